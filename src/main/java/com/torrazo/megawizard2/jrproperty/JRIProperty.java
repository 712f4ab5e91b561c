package com.torrazo.megawizard2.jrproperty;

import com.torrazo.entityinterfaces.IParameterDescriptor;

/**
 * Interface to hold features of a property and access it.
 *
 */
public interface JRIProperty<T> extends IParameterDescriptor<T> {
    
	/**
	 * Set property value.
	 * @param value
	 */
	public void set(T value);
	
	/**
	 * Get property value.
	 * @return property value.
	 */
	public T get();
	
	/**
	 * Gets property value as the given class.
	 * @param <E>
	 * @param clazz
	 * @return
	 */
	public <E> E getValue(Class<E> clazz);
	
	/**
	 * Sets property value.
	 * @param value
	 */
	public void setValue(Object value);
	
	/**
	 * Gets the property value as a string.
	 * @return String representation of value.
	 */
	public String getValueString();
	
	/**
	 * Sets value of the property from string.
	 * @param valueString value as a string.
	 */
	public void setValueString(String valueString);
	
	/**
	 * Gets the current name of property
	 * @return name of the property
	 */
	public String getName();
	
	/**
	 * Sets the name of the property.
	 * @param name name of property
	 */
	public void setName(String name);
	
	/**
	 * This function marks the property as active or inactive.
	 * @param active A boolean value indicating property state
	 */
	public void setActive(boolean active);
	
	/** 
	 * This function shall return true if the state of this property is marked as active.
	 * 
	 * @return True if this property is marked as active.
	 */
	public boolean isActive();
	
	/**
	 * This function shall return true if this property is a port property.
	 * 
	 * @return True if this property is a port property.
	 */
	public boolean isPortType();
	
	/**
	 * This function shall return true if this property is a parameter property.
	 * 
	 * @return True if this property is a parameter property.
	 */
	public boolean isParameterType();
	
	/**
	 * This function allows you to set a flag indicating that this property is derived from other properties.  
	 * 
	 * @param derived
	 */
	public void setDerived(boolean derived);
	
	/**
	 * This function allows you to set a flag that this property is enabled/disabled in the UI
	 * @param enabled
	 */
	public void setEnabled(boolean enabled);

	/**
	 * This function allows you to set a flag that this property is visible/hidden in the UI
	 * @param visible
	 */
	public void setVisible(boolean visible);
	
	/**
	 * After validation, this can indicate the property value is currently valid
	 * @param currentlyValid boolean value indicating currently is valid
	 */
	public void setCurrentlyValid(boolean currentlyValid);
	
	/**
	 * Sets the name of the property as if it was shown on the user interface.
	 * @param displayName
	 */
	public void setDisplayName(String displayName);
	
	/**
	 * Sets the allowable values of the property.
	 * @param parameterAltValues
	 */
	public void setAltValue(T[] parameterAltValues);
	
}
