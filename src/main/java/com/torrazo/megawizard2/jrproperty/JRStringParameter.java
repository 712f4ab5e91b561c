/*
 * String-valued JRParameter that also keeps a default value and its own list of allowed values.
 * setAltValue parses a pipe-separated list into single-value ranges, keeps them for isValueValid
 * and also sets them as the legal ranges. setValueString, getValueString and toString all read or
 * write the same value held by the base class through set and get. cloneThis builds a complete new
 * copy, while cloneModelSection copies only model state into an existing object.
 */
package com.torrazo.megawizard2.jrproperty;

import com.torrazo.entityinterfaces.IParameterDescriptor;
import com.torrazo.sopcmodel.util.ParameterDescriptor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class JRStringParameter extends JRParameter<String>{
	
	private String m_defValue = null;
	
	/**
	 * Filled only by setAltValue; each entry is a range whose low and high ends are the same
	 * string.
	 */
	private List<ParameterDescriptor.Range<String>> m_validValuesList = new ArrayList<ParameterDescriptor.Range<String>>();
	

	  /**
	   * Factory method to create a new JRStringParameter object, and take care of the generic type of the template.
	   *
	   * @param name name of the variable.
	   * @return New String parameter of name name.
	   */
	  public static <T> JRStringParameter create(String name)
	  {	    
	    return new JRStringParameter(name);
	  }

	  /**
	   * Factory method to create a new JRStringParameter object with an empty name.
	   *
	   * @return empty string parameter
	   */
	  public static JRStringParameter create()
	  {
	    return create("");
	  }

	
	  /**
	   * Creates a string parameter with the given name.
	   */
	  public JRStringParameter(String parameterName)
	  {	    
	    super(String.class);
	    setName(parameterName);
	  }  

	  public JRStringParameter cloneThis(){
	    //Clone this parameter...
		  JRStringParameter param = create();
		  
		  // Copies each attribute onto a new empty-named parameter, including the legal ranges and
		  // the valid values that isValueValid reads.
		  param.setName(this.getName());
		  param.setActive( this.isActive() );
		  param.setEnabled(this.isEnabled());
		  param.setVisible(this.isVisible());

		  param.setAltUsageState(this.getAltUsageState());
		  param.setCurrentlyValid(this.isCurrentlyValid());
		  param.setCurUsageState(this.getCurUsageState());
		  param.setDefValue(this.getDefValue());
		  param.setDerived(this.isDerived());
		  param.setDisplayName(this.getDisplayName());
		  param.setLegalRanges(this.getParameterDescriptorBasedLegalRanges());
		  param.m_validValuesList.addAll(this.m_validValuesList);
		  param.setType(this.getType());
		  param.setRelatedToError(this.isRelatedToError());
		  param.setUnits(this.getUnits());
		  param.setValue(this.getValue(String.class));
		  param.setValueString(this.getValueString());
		  param.set(this.get());    
	    return param;		  	    
	  }
	  	  
	  /**
	   * Copies value, default, units, usage states, validity and legal ranges from cloned into
	   * this object, leaving name, display name, active, enabled, visible, derived, type and error
	   * flags unchanged.
	   */
	  public void cloneModelSection(JRStringParameter cloned) {

		  setAltUsageState(cloned.getAltUsageState());
		  setCurrentlyValid(cloned.isCurrentlyValid());
		  setCurUsageState(cloned.getCurUsageState());
		  setDefValue(cloned.getDefValue());
		  setLegalRanges(cloned.getParameterDescriptorBasedLegalRanges());
		  setUnits(cloned.getUnits());
		  setValue(cloned.getValue(String.class));
		  setValueString(cloned.getValueString());
		  set(cloned.get());    
	  }
	  
	  public void setDefValue(String parameterDefValue) {
		  m_defValue = parameterDefValue;
	  }
	  
	  public void setAltValue(String parameterAltValue) {
		  
		    // The text is split on "|" and each piece is trimmed, so "a | b" gives ranges (a,a)
		    // and (b,b), and an empty input gives one range of the empty string. The list is
		    // cleared first, so each call replaces the earlier values. A null argument fails at
		    // the split.
		    // Convert alt value string into array of strings
		    String stringValues[] = parameterAltValue.split("\\|");
		    
		    // Construct list for valid values		    
		    m_validValuesList.clear();
		    for (String stringVal : stringValues){
		      
		      // Clean up the start and end
		      stringVal=stringVal.trim();
		      ParameterDescriptor.Range<String> strRange= new ParameterDescriptor.Range<String>(stringVal, stringVal);
		      m_validValuesList.add(strRange);		      
		    }
		    //Set legal range based on the valid Values List
		    setLegalRanges(m_validValuesList);		  
	  }
	  
	  public String getDefValue(){
		  return m_defValue;
	  }
	  
	  @Override
	  public void setValueString(String valueString){
	    set(valueString);
	  }
	  
	  @Override
	  public String getValueString(){
		return get();
	  }

	  /**
	   * True only when value equals, case-sensitively, the low end of an entry in
	   * m_validValuesList; ranges set through setLegalRanges by other callers are not checked.
	   */
	  public boolean isValueValid(String value){
		  
		  boolean rtnResult = false;
		  
	    //Check whether the value matches one of the valid values
	    Iterator<ParameterDescriptor.Range<String>> iterator = m_validValuesList.iterator();
	    while(iterator.hasNext())
	    {
	      IParameterDescriptor.Range<String> range = iterator.next();

	      if(range.getLow().equals(value))
	      {
	    	rtnResult=true;
	        break;
	      }
	    }
	    return rtnResult;
	}	 
	  
	  
	  @Override
	  public String toString() {
	    // Lets list cells and text fields show the raw value string.
	    return getValueString();
	  }



}
