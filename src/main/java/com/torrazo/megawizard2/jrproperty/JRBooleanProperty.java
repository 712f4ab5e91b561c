/*
 * Boolean property built on JRGenericProperty: the factory starts each instance at false for both
 * value and default, text converts through Boolean.valueOf, and copies go through the shared base
 * cloneThis.
 */
package com.torrazo.megawizard2.jrproperty;

/**
 * Boolean parameter.
 */
public class JRBooleanProperty extends JRGenericProperty<Boolean> implements JRIProperty<Boolean>
{
	
	/**
	 * 
	 * @param name Name of the property
	 * @return Boolean Property.
	 */
	public static JRBooleanProperty create(String name) {
		
		return new JRBooleanProperty(name);
		
	}
	

	/**
	 * @param parameterName
	 */
	private JRBooleanProperty(String parameterName) {
		super(parameterName, Boolean.class);
		set(false);
		// Setting the default here replaces the base field's null with false.
		setDefValue(false);		
	}

	/* (non-Javadoc)
	 * @see com.torrazo.megawizard2.jrproperty.JRGenericProperty#getValueFromString(java.lang.String)
	 */
	@Override
	public Boolean getValueFromString(String valueString) {
		// Per Boolean.valueOf, only "true" in any letter case gives true; null and any other text
		// give false.
		return Boolean.valueOf(valueString);
	}

	/* (non-Javadoc)
	 * @see com.torrazo.megawizard2.jrproperty.JRGenericProperty#isValueinRange(java.lang.Object, java.lang.Object, java.lang.Object)
	 */
	@Override
	public boolean isValueinRange(Boolean value, Boolean lowerValue,	Boolean upperValue) {
		// Compares by identity, so with the one-value ranges setAltValue builds, a value passes
		// only when it is the same Boolean object as an allowed value.
		return (value == lowerValue || value == upperValue); 
	}
	
	/**
	 * Create a copy of current Boolean property.
	 * @return copy of current Boolean property.
	 */
	public JRBooleanProperty cloneThis()
	{		
		JRBooleanProperty clonedVersion=create(getName());
		super.cloneThis(clonedVersion);	
		return clonedVersion;
	}
}
