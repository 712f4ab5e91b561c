/*
 * Stand-in for the host component builder's API, which cannot be had here: 
 * a port of a component.
 */
package com.torrazo.entityinterfaces;

public interface IPort
{
	public static enum Direction
	{
		Input,
		Output,
		Bidir
	}

	public static enum VhdlType
	{
		STD_LOGIC,
		STD_LOGIC_VECTOR
	}

	public IConnectionPoint getConnectionPoint();

	public Direction getDirection();

	public int getLowerBound();

	public String getRole();

	public VhdlType getVhdlType();

	public String getVhdlWidthExpression();

	public int getWidth();
}
