/*
 * Integer parameter on JRParameter that keeps its own default and its own list of valid ranges.
 * setAltValue parses text such as "1..4|8" into ranges, stores them and passes them on as legal
 * ranges; isValueValid checks a number against that stored list. Values go in and out as decimal
 * text through Integer.parseInt and concatenation. cloneThis copies all state into a fresh
 * instance, while cloneModelSection copies only the model fields from another parameter into this
 * one.
 */
package com.torrazo.megawizard2.jrproperty;

import com.torrazo.entityinterfaces.IParameterDescriptor;
import com.torrazo.megawizard2.jrutilities.JRMegaUtilities;
import com.torrazo.sopcmodel.util.ParameterDescriptor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Extends JRParameter to handle integer parameter.
 */
public class JRIntegerParameter extends JRParameter<Integer> 
{
	
	/**
	 * Parameter default value.
	 */
	private Integer m_defValue = 0;
	
	/**
	 * A List of ranges of valid values of the parameter.
	 */
	private List<ParameterDescriptor.Range<Integer>> m_validValuesList = new ArrayList<ParameterDescriptor.Range<Integer>>();

	/**
	 * Parameter factory method
	 * @param name
	 * @return JRParameter.
	 */
	public static JRIntegerParameter create(String name) {
		
		return new JRIntegerParameter(name);
		
	}
	
	/**
	 * Parameter factory method.
	 */
	public static JRIntegerParameter create() {
		// Gives an empty name; the editor uses this for its fallback value.
		return create("");		
	}
	
	/**
	 * Create a copy of current integer parameter.
	 * @return copy of integer parameter.
	 */
	public JRIntegerParameter cloneThis()
	{
		
		// Created with an empty name, so the name is copied explicitly on the next line.
		JRIntegerParameter param=create();
		
		param.setName(getName());
		
		param.setActive(isActive());
		param.setEnabled(isEnabled());
		param.setVisible(isVisible());
		
		param.setAltUsageState(getAltUsageState());
		param.setCurrentlyValid(isCurrentlyValid());
		param.setCurUsageState(getCurUsageState());
		param.setDefValue(getDefValue());
		param.setDerived(isDerived());
		param.setDisplayName(getDisplayName());
		param.setLegalRanges(getParameterDescriptorBasedLegalRanges());
		param.m_validValuesList.addAll(m_validValuesList);
		param.setType(getType());
		param.setRelatedToError(isRelatedToError());		
		param.setUnits(getUnits());
		
		// Copies run in this order so that set(get()) at the end decides the copy's value,
		// whatever setValue and setValueString stored before it.
		param.setValue(getValue(Integer.class));
		param.setValueString(getValueString());		
		param.set(get());
		
		return param;
		
	}
	
	/**
	 * This creates a copy of only model specific section.
	 * 
	 * @param cloned
	 */
	public void cloneModelSection(JRIntegerParameter cloned) {
		
		// State flows from the argument into this parameter; name, active, enabled, visible,
		// derived and display name stay unchanged.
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
	 * Constructor
	 * @param parameterName
	 */
	public JRIntegerParameter(String parameterName)
	{
		super(Integer.class);
		setName(parameterName);
	}
		
	/**
	 * Sets the default value of parameter.
	 * @param parameterDefValue Default value of parameter
	 */
	public void setDefValue(Integer parameterDefValue)
	{
		m_defValue = parameterDefValue;
	}
	
	/**
	 * Set the alternate value of the parameter.
	 * @param parameterAltValue Alternate value of parameter
	 */
	public void setAltValue(String parameterAltValue)
	{
		
		String localParameterAltValue = JRMegaUtilities.cleanUpEmptyString(parameterAltValue);
		
		// Empty text and "UNUSED" both become "0", so 0 is then the only valid value.
		if(localParameterAltValue.equals(""))
		{
			localParameterAltValue = "0";
		}
		
		if(localParameterAltValue.equals("UNUSED")) 
		{
			localParameterAltValue = "0";
		}
		
		// Example: "1..4|8" gives ranges 1..4 and 8..8, "2-5" gives 2..5, and empty pieces between
		// bars are skipped; parts that are not integers throw NumberFormatException after the list
		// has already been cleared.
		String[] stringValues = localParameterAltValue.split("\\|");
		m_validValuesList.clear();
		
		for(String stringVal : stringValues)
		{
			stringVal = stringVal.trim();
			if(stringVal.equals(""))
			{
				continue;
			}
			if(stringVal.contains(".."))
			{				
				// The regex is a literal dot followed by any character, which matches the two dots
				// between the range ends.
				String[] rangeEnds = stringVal.split("\\..");
				ParameterDescriptor.Range<Integer> intRange = new ParameterDescriptor.Range<Integer>(Integer.valueOf(rangeEnds[0]), Integer.valueOf(rangeEnds[1]));
				m_validValuesList.add(intRange);
			}
			
			else if(stringVal.contains("-"))
			{
				String[] rangeEnds = stringVal.split("\\-");
				ParameterDescriptor.Range<Integer> intRange = new ParameterDescriptor.Range<Integer>(Integer.valueOf(rangeEnds[0]), Integer.valueOf(rangeEnds[1]));
				m_validValuesList.add(intRange);
			}
			
			else
			{
				ParameterDescriptor.Range<Integer> intRange = new ParameterDescriptor.Range<Integer>(Integer.valueOf(stringVal),Integer.valueOf(stringVal));
				m_validValuesList.add(intRange);
			}
		}
		// Passes the field itself on as the legal ranges.
		setLegalRanges(m_validValuesList);
	
	}
	
	
	/**
	 * Gets the default value of parameter.
	 * @return
	 * 	Default value of parameter
	 */
	public Integer getDefValue()
	{
		return m_defValue;
	}

	/**
	 * Set the parameter value based on string representation.
	 */
	public void setValueString(String valueString) {
		set(Integer.parseInt(valueString));
	}
	
	
	/**
	 * Returns the string representation of the value.
	 */
	public String getValueString() {
		// A null value becomes the text "null".
		String retValue = get()+"";
		if(retValue.equalsIgnoreCase("UNUSED")) 
		{
			retValue = "0";
		}
		
		return retValue;
	}
	
	/**
	 * Checks if parameter value is within any of the allowable range.
	 * Based on the parameter type helps identify if a particular value
	 * is within a certain range of allowable values.
	 * @param value Parameter value
	 * @return true if parameter value is within a range otherwise false.
	 */
	public boolean isValueValid(String value)
	{
		boolean rtnResult = false;
		try
		{
			// Non-numeric or null text makes parseInt throw; the exception is swallowed and the
			// result stays false.
			rtnResult = isValueValid(Integer.parseInt(value));
		}
		catch(Exception e)
		{
			
		}
		return rtnResult;
	}
	
	/**
	 * Numeric operation to determine if the parameter value is within legal ranges.
	 * @param value Parameter value
	 * @return true if parameter value is within a range otherwise false.
	 */
	public boolean isValueValid(int value)
	{
		boolean isValid = false;
		Iterator<ParameterDescriptor.Range<Integer>> iterator = m_validValuesList.iterator();
		while (iterator.hasNext()) {
			IParameterDescriptor.Range<Integer> subRange = iterator.next();
			// Both bounds are inclusive: after setAltValue("1..4|8"), 4 and 8 are valid and 5 is
			// not. An empty list makes every value invalid.
			if(value >= subRange.getLow() && value <= subRange.getHigh())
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
		// The editor's cell renderer shows this text, so each entry appears as its number.
		return getValueString();
	}

}
