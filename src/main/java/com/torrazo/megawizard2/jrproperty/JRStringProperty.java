/*
 * String-typed property whose allowed values come from an alternate-value string. setAltValue
 * turns that string into ranges and passes them to setLegalRanges, and isValueinRange tests a
 * value against one such range. The constructor is private, so instances come from create or
 * cloneThis.
 */
package com.torrazo.megawizard2.jrproperty;

import com.torrazo.megawizard2.jrutilities.JRMegaUtilities;
import com.torrazo.sopcmodel.util.ParameterDescriptor;

public class JRStringProperty extends JRGenericProperty<String> implements JRIProperty<String>{


  public static JRStringProperty create(String name)
  {	    
	  return new JRStringProperty(name);
  }

  private JRStringProperty(String parameterName)
  {	    
    // New properties start with an empty value and an empty default.
    super(parameterName, String.class);
    set("");
    setDefValue("");
  }
  
  @Override
  public String getValueFromString(String valueString){
	  return valueString;
  }  
  
@Override
public boolean isValueinRange(String value, String lowerValue,
		String upperValue) {

	// Both ends are inclusive and compared ignoring case, so "c" and "F" lie in the range ("A","f").
	return ((value.compareToIgnoreCase(lowerValue) >= 0) && (value.compareToIgnoreCase(upperValue) <= 0));
}

public void setAltValue(String parameterAltValue) {
	  
    // "UNUSED" becomes an empty string, which splits into one empty piece that the loop skips, so
    // no valid values are stored.
    String localParameterAltValue= JRMegaUtilities.cleanUpEmptyString(parameterAltValue);
    
    //Special case to handle UNUSED
    if (localParameterAltValue.equals("UNUSED"))
    {
        localParameterAltValue= "";

    }
    
    // Convert alt value string into array of strings
    String stringValues[] = localParameterAltValue.split("\\|");
    
    // Construct list for valid values		    
    m_validValuesList.clear();
    // Example: "0..7 | A-F | X" gives ranges (0,7), (A,F) and (X,X). ".." is checked before "-",
    // so "a-b..c" is split at the dots, and only the first two pieces of either split are used;
    // "a.." gives the range (a,"").
    for (String stringVal : stringValues){
      
      // Clean up the start and end
      stringVal=stringVal.trim();
      //Ignore string values of ""
      if (!stringVal.equals("")){
        
        //Handle possible  validity range
        if (stringVal.contains("..")){              
          String[] rangeEnds= stringVal.split("\\.\\.", -1);
          ParameterDescriptor.Range<String> strRange = new ParameterDescriptor.Range<String>(rangeEnds[0], rangeEnds[1]);
          m_validValuesList.add(strRange);
        }else if(stringVal.contains("-")){
        	String[] rangeEnds= stringVal.split("\\-");        	
          ParameterDescriptor.Range<String> strRange = new ParameterDescriptor.Range<String>(rangeEnds[0], rangeEnds[1]);          
          m_validValuesList.add(strRange);
      	}
        //handle single valid value
        else {
        	ParameterDescriptor.Range<String> strRange = new ParameterDescriptor.Range<String>(stringVal, stringVal);
        	m_validValuesList.add(strRange);
        }
      }
    }
    //Set legal range based on the valid Values List
    setLegalRanges(m_validValuesList);		  
}  

/**
 * Builds a new property with the same name and passes it to the base class's cloneThis to receive
 * the remaining state.
 */
public JRStringProperty cloneThis(){
    //Clone this parameter...
	 JRStringProperty clonedVersion  = create(getName());
	 super.cloneThis(clonedVersion);
    return clonedVersion;		  	    
  }

}
