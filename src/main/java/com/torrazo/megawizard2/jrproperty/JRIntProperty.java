/*
 * Integer property on JRGenericProperty that starts at 0, parses text with Integer.valueOf and
 * checks ranges inclusively. Besides the inherited array form, it takes its allowed values as text
 * such as "1..4|8", parses that text into ranges, stores them and passes them on as legal ranges.
 */
package com.torrazo.megawizard2.jrproperty;

import com.torrazo.megawizard2.jrutilities.JRMegaUtilities;
import com.torrazo.sopcmodel.util.ParameterDescriptor;

/**
 * Integer parameter.
 */
public class JRIntProperty extends JRGenericProperty<Integer> implements JRIProperty<Integer>
{
	
	/**
	 * Creates an integer property.
	 * @param name Name of the property
	 * @return Integer property.
	 */
	public static JRIntProperty create(String name) {
		
		return new JRIntProperty(name);
		
	}
	
	/**
	 * @param parameterName
	 */
	private JRIntProperty(String parameterName) {
		super(parameterName, Integer.class);
		set(0);
		setDefValue(0);		
	}


   @Override
   public Integer getValueFromString(String valueString) {
	   // Non-numeric or null text throws NumberFormatException, which the inherited setValueString
	   // passes on to its caller.
	   return Integer.valueOf(valueString);
	}
   

   @Override
   public boolean isValueinRange(Integer value, Integer lowerValue, Integer upperValue) {
	   
	   // Both ends are inclusive, so 4 lies in 1..4; unboxing a null argument throws
	   // NullPointerException.
	   return (value >= lowerValue && value <= upperValue); 
	}
	
   /**
	 * Set the alternate value of the parameter.
	 * @param parameterAltValue Alternate value of parameter
	 */
	public void setAltValue(String parameterAltValue) {
		
		String localParameterAltValue = JRMegaUtilities.cleanUpEmptyString(parameterAltValue);
		// Empty text and the marker "UNUSED" both fall back to "0", leaving 0 as the single
		// allowed value.
		if(localParameterAltValue.equals(""))
		{
			localParameterAltValue = "0";
		}
		
		if(localParameterAltValue.equals("UNUSED")) 
		{
			localParameterAltValue = "0";
		}
		
		// Example: "1..4|8" splits into "1..4", read as range 1..4, and "8", read as 8..8; "2-5"
		// gives 2..5, and empty pieces between bars are skipped. Parts that are not integers throw
		// NumberFormatException after the list has already been cleared.
		String[] stringValues = localParameterAltValue.split("\\|");
		m_validValuesList.clear();
		
		for(String stringVal : stringValues) {		
			stringVal = stringVal.trim();
			if(stringVal.equals(""))
			{
				continue;
			}
			if(stringVal.contains(".."))
			{				
				// The pattern is a literal dot followed by any character, which matches the two
				// dots between the range ends.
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
		setLegalRanges(m_validValuesList);
	
	}
	
	
	/**
	 * Create a copy of current integer property.
	 * @return copy of current integer property.
	 */
	public JRIntProperty cloneThis()
	{		
		// Builds a fresh property with the same name, then the base cloneThis copies the remaining
		// state into it.
		JRIntProperty clonedVersion=create(getName());
		super.cloneThis(clonedVersion);	
		return clonedVersion;
	}
}
