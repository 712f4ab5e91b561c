/*
 * Abstract base for wizard parameters on JRPropertyImpl that adds checks on the declared value
 * type.
 */
package com.torrazo.megawizard2.jrproperty;

import com.torrazo.entityinterfaces.IParameterDescriptor;

/**
 * This class supports operations required by Megawizard based Parameter.
 */
public abstract class JRParameter<T> extends JRPropertyImpl<T> implements
		IParameterDescriptor<T> {

	protected JRParameter(Class<T> clazz)
	{
		super(clazz);
	}
	
	/**
	 * Numerical property check.
	 * @return True if property is of type Integer.
	 */
	public boolean isNumericType() {
		// Needs an exact class match, so only Integer counts as numeric and other number types
		// give false.
		return (getType().equals(Integer.class));
		
	}
	
	/**
	 * String property check.
	 * @return True if property is of type String.
	 */
	public boolean isStringType() {
		return getType().equals(String.class);
	}
	
}
