/*
 * Generic typed property on JRPropertyImpl that adds a default value, a serializable flag and a
 * list of valid ranges. setAltValue turns an array of allowed values into one-point ranges, stores
 * them and passes them on as legal ranges; isValueValid walks that list and asks isValueinRange
 * about each entry, which subclasses override to compare values of their own type. Text goes in
 * through getValueFromString and out through get() joined to an empty string; in this base class
 * parsing yields null and every range check passes.
 */
package com.torrazo.megawizard2.jrproperty;

import com.torrazo.entityinterfaces.IParameterDescriptor;
import com.torrazo.sopcmodel.util.ParameterDescriptor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Class that handles generic parameter operations.
 * Holds basic parameter related information.
 */
public class JRGenericProperty<T> extends JRPropertyImpl<T> 
{
	protected boolean m_serializable = false;
	protected T m_defValue = null;
	/**
	 * Filled by the setAltValue methods and read by isValueValid.
	 */
	protected List<ParameterDescriptor.Range<T>> m_validValuesList = new ArrayList<ParameterDescriptor.Range<T>>();
	
	/**
	 * Creates a property of Generic type.
	 * @param name Name of the property
	 * @param clazz Class that represents the property
	 * @return property created
	 */
	public static <E> JRGenericProperty<E> create(String name, Class<E> clazz) {
		
		return new JRGenericProperty<E>(name, clazz);
	}
	
	/**
	 * Constructor for Generic property.
	 * Takes care of base property related information.
	 * @param parameterName Name of the parameter
	 */
	protected JRGenericProperty(String parameterName, Class<T> clazz) {
		super(clazz);
		setName(parameterName);
	}
	
	/**
	 * Converts a string representation into a value of the property.
	 * @param valueString String representation of the value.
	 * @return value of the property.
	 */
	public T getValueFromString(String valueString) {
		// Base version returns null, so setValueString on a plain generic property sets the value
		// to null; typed subclasses override it.
		return null;
	}
	
	/**
	 * Checks if value of the parameter in within range specified by lower and upper values
	 * @param value Value of the parameter
	 * @param lowerValue lower value of the range
	 * @param upperValue upper value of the range
	 * @return true if value is within range otherwise false.
	 */
	public boolean isValueinRange(T value, T lowerValue, T upperValue) {
		// Accepts everything, so with this base check any non-empty valid-values list makes
		// isValueValid true.
		return true; 
	}
	
	/**
	 * Creates a copy of the generic property. All information related to generic property is 
	 * copied.
	 * @param clonedVersion property receiving the copy.
	 */
	public void cloneThis(JRGenericProperty<T> clonedVersion)
	{		
		
		// Copies from this property into the argument; the argument's name is not set here, so
		// callers create it with the name first.
		clonedVersion.setActive(isActive());
		clonedVersion.setEnabled(isEnabled());
		clonedVersion.setVisible(isVisible());

		clonedVersion.setAltUsageState(getAltUsageState());
		clonedVersion.setCurrentlyValid(isCurrentlyValid());
		clonedVersion.setCurUsageState(getCurUsageState());
		clonedVersion.setDefValue(getDefValue());
		clonedVersion.setDerived(isDerived());
		clonedVersion.setDisplayName(getDisplayName());
		clonedVersion.setLegalRanges(getParameterDescriptorBasedLegalRanges());
		clonedVersion.m_validValuesList = new ArrayList<ParameterDescriptor.Range<T>>(m_validValuesList);
		clonedVersion.setSerializable(isSerializable());
		
		clonedVersion.setType(getType());
		clonedVersion.setRelatedToError(isRelatedToError());
		
		clonedVersion.setUnits(getUnits());
		clonedVersion.setValue(getValue(Integer.class));
		clonedVersion.setValueString(getValueString());		
		// Runs last so the copy ends with this property's current value, whatever the earlier
		// setValue and setValueString calls stored.
		clonedVersion.set(get());
		
	}	
	
	/**
	 * This creates a copy of only model specific section of generic property.
	 * @param cloned property to be cloned.
	 */
	public void cloneModelSection(JRGenericProperty<T> cloned) {
				
		// State flows the reverse way from cloneThis, from the argument into this property, and
		// name, active, enabled, visible, derived and display name stay as they are.
		setAltUsageState(cloned.getAltUsageState());
		setCurrentlyValid(cloned.isCurrentlyValid());
		setCurUsageState(cloned.getCurUsageState());
		setDefValue(cloned.getDefValue());		
		setLegalRanges(cloned.getParameterDescriptorBasedLegalRanges());
		setValue(cloned.getValue(String.class));
		setValueString(cloned.getValueString());
		
		set(cloned.get());
		
	}
	
	/**
	 * Sets the default value of parameter.
	 * @param parameterDefValue Default value of parameter
	 */
	public void setDefValue(T parameterDefValue) {
		m_defValue = parameterDefValue;
	}
	
	/**
	 * Set the alternate value of the parameter.
	 * @param parameterAltValues Alternate values of parameter
	 */
	public void setAltValue(T[] parameterAltValues) {
		
		// Clearing first makes each call replace earlier alternatives rather than add to them; a
		// null array throws NullPointerException in the loop after the list has been emptied.
		m_validValuesList.clear();
		
		for(T altValue : parameterAltValues ) {		
			// Each allowed value becomes a range whose low and high are that value, so {1, 4}
			// gives ranges 1..1 and 4..4.
			ParameterDescriptor.Range<T> valueRange = new ParameterDescriptor.Range<T>(altValue, altValue);
			m_validValuesList.add(valueRange);
				
		}
		// Passes the field itself on as the legal ranges.
		setLegalRanges(m_validValuesList);
	}
	
	
	/**
	 * Gets the default value of parameter.
	 * @return
	 * 	Default value of parameter
	 */
	public T getDefValue() {
		return m_defValue;
	}

	/**
	 * Set the parameter value based on string representation.
	 */
	public void setValueString(String valueString) {
		set(getValueFromString(valueString));
	}
	
	
	/**
	 * Returns the string representation of the value.
	 */
	public String getValueString() {
		// Concatenation turns a null value into the text "null" instead of throwing.
		return get()+"";
	}
	
	
	/**
	 * Sets the serialization state of the parameter.
	 * @param value boolean flag that indicates serialization state.
	 */
	public void setSerializable(boolean value) 
	{
	   this.m_serializable = value;
	}

	/**
	 * Gets the serialization state of parameter.
	 * @return True if serializable otherwise false.
	 */
	public boolean isSerializable()
	{
		return m_serializable;
	}
	
	/**
	 * Checks if parameter value is within any of the allowable range.
	 * Based on the parameter type helps identify if a particular value
	 * is within a certain range of allowable values.
	 * @param value Parameter value
	 * @return true if parameter value is within a range otherwise false.
	 */
	public boolean isValueValid(T value)
	{
		// Returns true at the first range isValueinRange accepts; with an empty list the result is
		// false.
		boolean isValid = false;
		Iterator<ParameterDescriptor.Range<T>> iterator = m_validValuesList.iterator();
		while (iterator.hasNext()) {
			IParameterDescriptor.Range<T> subRange = iterator.next();
			if(isValueinRange(value,subRange.getLow(),subRange.getHigh()))
			{
				isValid = true;
				break;
			}
		}
		
		return isValid;
	}
	
	/**
	 * Returns the string representation of the value.
	 */
	public String toString()
	{
		// Displaying the property shows its value text, not its name.
		return getValueString();
	}
}
