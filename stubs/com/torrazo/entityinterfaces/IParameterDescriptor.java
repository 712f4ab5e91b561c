/*
 * Stand-in for the host component builder's API, which cannot be had here: 
 * a parameter descriptor with its units and its legal ranges.
 */
package com.torrazo.entityinterfaces;

public interface IParameterDescriptor<T>
{
	public static enum EUnits
	{
	}

	public interface Range<T>
	{
		public T getLow();

		public T getHigh();
	}
}
