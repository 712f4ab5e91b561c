/*
 * Parses text made of '#'-separated records, each a list of '@'-separated key=value fields, into
 * lists of parameter descriptors or ports. Each record is read field by field into local variables
 * that are reset per record. A record becomes one JRIntegerParameter, JRStringParameter or JRPort
 * only if it has a non-blank name and was not marked to be skipped. A record carrying the mfn key
 * instead supplies the module name kept in m_extractedModuleName and adds no entry. Keys match
 * ignoring case, and a key repeated within a record keeps its last value.
 */
package com.torrazo.megawizard2.jrproperty;

import com.torrazo.entityinterfaces.IParameterDescriptor;
import com.torrazo.megawizard2.jrutilities.JRMegaUtilities;

import java.util.ArrayList;
import java.util.List;

public class JRPortParameterDataHandler
{
	/**
	 * Field keys of the parameter text; mfn carries the module name and is also read by the port
	 * parser.
	 */
	public static final String MF_NAME_ATTRIBUTE = "mfn";
	public static final String PARAM_NAME_ATTRIBUTE = "pmn";
	private static final String PARAM_TYPE_ATTRIBUTE = "pmt";
	private static final String PARAM_DEFVALUE_ATTRIBUTE = "pmdv";
	private static final String PARAM_CURVALUE_ATTRIBUTE = "pmcv";
	private static final String PARAM_CUR_USAGE_STATE_ATTRIBUTE = "pmcu";
	private static final String PARAM_ALTVALUE_ATTRIBUTE = "pmav";
	
	/**
	 * The only accepted pmt values; any other type drops the whole record.
	 */
	private static final String PARAM_TYPE_STRING = "string";
	private static final String PARAM_TYPE_NUMERIC = "numeric";
	
	/**
	 * Defaults used when a record has no pmdv, picked by the parsed type.
	 */
	private static final String PARAM_DEFVALUE_STRING = "";
	private static final String PARAM_DEFVALUE_NUMERIC = "0";
	
	
	//Port attributes parameter tokens
	public static final String PORT_NAME_ATTRIBUTE = "ptn";
	private static final String PORT_TYPE_ATTRIBUTE = "ptt";
	private static final String PORT_DEFVALUE_ATTRIBUTE = "ptdv";
	private static final String PORT_WIDTH_ATTRIBUTE = "ptw";
	private static final String PORT_CUR_WIDTH_ATTRIBUTE = "ptcw";
	private static final String PORT_CUR_VALUE_ATTRIBUTE = "ptcv";
	private static final String PORT_ALT_USAGE_STATE_ATTRIBUTE = "ptau";
	private static final String PORT_CUR_USAGE_STATE_ATTRIBUTE = "ptcu";

	/**
	 * Set by both parse methods; stays empty until an mfn field is read.
	 */
	private String m_extractedModuleName = "";
	
	public static JRPortParameterDataHandler create ()
	{
		return new JRPortParameterDataHandler ();
	}
	
	private JRPortParameterDataHandler ()
	{
	}
	
	/**
	 * @return the MF block name extracted from the last parsed string
	 */
	public String getExtractedModuleName ()
	{
		return m_extractedModuleName;
	}
	
	/**
	 * Builds one descriptor per record. For example, "pmn=WIDTH@pmt=numeric@pmdv=8#mfn=m1" gives,
	 * with values as returned by cleanUpEmptyString, a JRIntegerParameter named WIDTH whose
	 * default and current value are 8, while the second record only sets the module name. A record
	 * without pmn, or whose pmt is neither string nor numeric, adds nothing.
	 */
	public List<JRParameter> getModuleParamListFromParametersString (String allParamsInfoString)
	{
		boolean okToAddParameter = true;
		
		List<JRParameter> paramDescList = new ArrayList<JRParameter>();
	    
	    // split takes a regular expression, so the separator is escaped to be read as a plain
	    // character.
	    String[] allParamsInfoStringlist = allParamsInfoString.split("\\#"); 
	      
	    Class<?> parameterType = null;
	    JRStringParameter parameterDescriptor = null;
	    JRIntegerParameter integerParameterDescriptor = null;
	    // Cleared once before the loop, so the last mfn among all records is kept.
	    m_extractedModuleName = "";
	    
	    for (String paramInfo : allParamsInfoStringlist) 
	    {
	      String[] paramInfoStringList = paramInfo.split("@"); 
	      
	      String parameterName = "";
	      String parameterTypeString = "";
	      String parameterCurValue = "";
	      String parameterDefValue = "";
	      parameterType = null;
	      JRPropertyImpl.UsageState parameterCurUsageState = JRPropertyImpl.UsageState.UNDEFINED;
	      String parameterAltValue = "";
	      okToAddParameter = true;
	      
	      for (String paramInfoString : paramInfoStringList)
	      {
	    	// Once a record is marked to be skipped, its remaining fields are not read.
	    	if (!okToAddParameter)
	    	{
	    		break;
	    	}
	    	
	        // Each field needs '=' followed by a non-empty value, or tokens has a single element
	        // and tokens[1] throws ArrayIndexOutOfBoundsException; for "a=b=c" the value taken is
	        // "b".
	        String[] tokens = paramInfoString.split("=");
	        
	        //Clean up the value tokens[1]
	        tokens[1] = JRMegaUtilities.cleanUpEmptyString (tokens[1]); 

	        if (tokens[0].equalsIgnoreCase(PARAM_NAME_ATTRIBUTE))
	        {
	      	  parameterName = tokens[1];
	        } else if (tokens[0].equalsIgnoreCase(PARAM_TYPE_ATTRIBUTE))
	        {
	      	  parameterTypeString = tokens[1];
	      	  if (parameterTypeString.equalsIgnoreCase(PARAM_TYPE_STRING))
	      	  {
	      		  parameterType = String.class;
	      	  } else if (parameterTypeString.equalsIgnoreCase(PARAM_TYPE_NUMERIC))
	      	  {
	      		  parameterType = Integer.class;
	      	  } else
	      	  {
	      		  okToAddParameter = false; //We don't know how to handle other types, so skip completely
	      	  }
	        } else if (tokens[0].equalsIgnoreCase (PARAM_DEFVALUE_ATTRIBUTE))
	        {
	           parameterDefValue = tokens[1].trim();
	        } else if (tokens[0].equalsIgnoreCase (PARAM_CURVALUE_ATTRIBUTE))
	        {
	           parameterCurValue = tokens[1].trim();
	        } else if (tokens[0].equalsIgnoreCase (PARAM_CUR_USAGE_STATE_ATTRIBUTE))
	        {
	        	parameterCurUsageState = JRParameter.getUsageStateFromString (tokens[1].trim());
	        } else if (tokens[0].equalsIgnoreCase (PARAM_ALTVALUE_ATTRIBUTE))
	        {
	           parameterAltValue = tokens[1].trim();
	        } else if (tokens[0].equalsIgnoreCase (MF_NAME_ATTRIBUTE))
	        {
	        	m_extractedModuleName = tokens[1];
	        	okToAddParameter = false; //Skip and add the rest of the parameters
	        } 
	      }
	      
	      // Drops records with a blank name, an unknown type or an mfn field.
	      if ((okToAddParameter == true) && (parameterName.trim().length() > 0))
	      {    
	    	  /**
	    	   * Make sure we setup the DefValue properly within the ParameterDescriptor
	    	   * by converting the format expected by the parameter type class
		       * String->"" default, Integer->0
	    	   */
		      if (parameterDefValue.length() == 0)
		      {
		    	  // With no pmt the default stays empty and the record later takes the String
		    	  // branch.
		    	  if (parameterType != null)
		    	  {
			    	  if (parameterType.equals(String.class))
			    	  {
			    		  parameterDefValue = PARAM_DEFVALUE_STRING;
			    	  } else if (parameterType.equals(Integer.class))
			    	  {
			    		  parameterDefValue = PARAM_DEFVALUE_NUMERIC;
			    	  }
		    	  }
		      } else 
		      {
		    	  /**
		    	   * We will have a defvalue contraining a | which means this could be a range value
		    	   */
		    	  if (parameterDefValue.contains("|"))
		    	  {
		    		  // Example: "8|16|32" gives default "8", and if pmav was the two-character
		    		  // quoted text "" the alt value becomes the whole "8|16|32". A lone "|"
		    		  // splits to an empty array, because trailing empty strings are removed, and
		    		  // sets the default to "UNUSED".
		    		  String defValue[] = parameterDefValue.split ("\\|");
		    		  if (defValue.length > 0)
		    		  {
		    			  //Also make sure we set the alt value corresponding the range and that the current default value is taken when there
		    			  //is no range
		    			  if (parameterAltValue.trim().equals("\"\""))
		    			  {
		    				  parameterAltValue = parameterDefValue;
		    			  }
			    		  parameterDefValue = defValue[0]; //assume we have [0] which is the default value
		    		  } else
		    		  {
		    			  parameterDefValue = "UNUSED";
		    		  }
		    	  }
		      }
	    	  
		      //Instantiate the proper descriptor by looking at the parameter type
		      if (parameterType != null)
		      {
			      if (parameterType.equals(Integer.class))
			      {
			        integerParameterDescriptor = JRIntegerParameter.create();
			        //Only if the defValue is a range value
			        boolean isDefValueRange = JRIntegerParameter.isRangeValue(parameterDefValue);
			        
			        //If alt value is empty, do not overwrite the parsed info
			        if ((isDefValueRange) && (parameterAltValue.equals ("")))
			        {
			        	// An empty alt value takes the range text, e.g. "0..255", so setAltValue
			        	// receives it.
			        	parameterAltValue = parameterDefValue;
			        }
			        integerParameterDescriptor.setAltValue(parameterAltValue);
			        
			        Integer intDefValue = 0;
			        if (isDefValueRange)
			        {
			        	// The default becomes the low end of the first legal range the descriptor
			        	// holds after setAltValue; if the list is null the default stays 0.
			        	List<IParameterDescriptor.Range<Integer>> legalRanges = integerParameterDescriptor.getLegalRanges();
			        	if (legalRanges != null)
			        	{
			        		intDefValue = legalRanges.get(0).getLow();
			        	}
			        } else
			        {
				        // "UNUSED" maps to default 0; any other non-integer text throws
				        // NumberFormatException.
				        if (!parameterDefValue.equalsIgnoreCase ("UNUSED"))
				        {
				        	intDefValue = Integer.parseInt(parameterDefValue);
				        }
			        }
			        integerParameterDescriptor.setDefValue (intDefValue);
			        
			        // An empty pmcv falls back to the integer default; otherwise the text must
			        // parse as an int.
			        Integer intCurValue = (parameterCurValue.equalsIgnoreCase("") ? 
			        		intDefValue.intValue() : Integer.parseInt(parameterCurValue));
			        integerParameterDescriptor.set (intCurValue);
			        integerParameterDescriptor.setName(parameterName);
			        integerParameterDescriptor.setCurUsageState (parameterCurUsageState);
			        paramDescList.add (integerParameterDescriptor);
		      } else
		      {
		    	//Default to String
		        parameterDescriptor = JRStringParameter.create();  
		        parameterDescriptor.setDefValue (parameterDefValue);
		    	parameterDescriptor.set ((parameterCurValue.equalsIgnoreCase("") ? parameterDefValue : parameterCurValue));
		    	parameterDescriptor.setName(parameterName);
		    	parameterDescriptor.setCurUsageState (parameterCurUsageState);
		    	// An empty alt value falls back to the default value.
		    	parameterDescriptor.setAltValue (parameterAltValue.equalsIgnoreCase ("") ? 
		    			parameterDefValue : parameterAltValue);
		    	paramDescList.add (parameterDescriptor);
		      }
		    }
	      }
	    }
	    
	    return paramDescList;
	 }
	  
	  /**
	   * Builds one JRPort per record with a non-blank ptn. For example,
	   * "ptn=clk@ptt=input@ptcu=used@ptcw=1" gives, with values as returned by cleanUpEmptyString,
	   * port clk of type INPUT with current width 1, usage USED and used flag true, while its
	   * current and default values stay NODEFVAL and its width "0".
	   */
	  public List<JRPort> getModulePortListFromPortString (String allPortsInfoString)
	  {
		boolean okToAddPort = true;
		 
	    List<JRPort> portDescList = new ArrayList<JRPort>();
	      
	    String[] allPortsInfoStringlist = allPortsInfoString.split("\\#");
	    
		String portName = "";
		JRPort.PortType portType = JRPort.PortType.UNDEFINED;
		String portCurValue = JRPort.PORT_VALUE_NODEFVAL;
		String portDefValue = JRPort.PORT_VALUE_NODEFVAL;
		JRPropertyImpl.UsageState portAltUsageState = JRPropertyImpl.UsageState.UNDEFINED;
		JRPropertyImpl.UsageState portCurUsageState = JRPropertyImpl.UsageState.UNDEFINED;
		String portWidth = "";
		int portCurWidth = 0;
		// Cleared once before the loop, as in the parameter parser, so the last mfn among all
		// records is kept.
		m_extractedModuleName = "";
	    
	    for (String portInfo : allPortsInfoStringlist) 
	    {
	    	// Reset per record so no field value carries over into the next port.
	    	portName = "";
	    	portType = JRPort.PortType.UNDEFINED;
	    	portCurValue = JRPort.PORT_VALUE_NODEFVAL;
	    	portDefValue = JRPort.PORT_VALUE_NODEFVAL;
	    	portAltUsageState = JRPropertyImpl.UsageState.UNDEFINED;
	    	portCurUsageState = JRPropertyImpl.UsageState.UNDEFINED;
	    	portWidth = "";
	    	portCurWidth = 0;
	    	okToAddPort = true;
	    	
	    	String[] portInfoStringList = portInfo.split("@");
	    	
	    	for (String portInfoString : portInfoStringList)
	    	{
	    		// Same '=' requirement as in the parameter parser: a field without a value after
	    		// '=' throws.
	    		String[] tokens = portInfoString.split("=");
	    		
		        //Clean up the value tokens[1]
		        tokens[1] = JRMegaUtilities.cleanUpEmptyString (tokens[1]); 
	    		
	    		if (tokens[0].equalsIgnoreCase(PORT_NAME_ATTRIBUTE))
	    		{
					  portName = tokens[1];
				  } else if (tokens[0].equalsIgnoreCase(PORT_TYPE_ATTRIBUTE))
				  {
					  // Unknown type text gives UNDEFINED, which getDirection reports as Input.
					  portType = JRPort.getPortTypeFromString (tokens[1]);
				  } else if (tokens[0].equalsIgnoreCase (PORT_DEFVALUE_ATTRIBUTE))
				  {
					 portDefValue = tokens[1].trim();
				  } else if (tokens[0].equalsIgnoreCase (PORT_CUR_VALUE_ATTRIBUTE))
				  {
					 portCurValue = tokens[1].trim();
				  } else if (tokens[0].equalsIgnoreCase (PORT_CUR_USAGE_STATE_ATTRIBUTE))
				  {
					  portCurUsageState = JRPort.getUsageStateFromString(tokens[1].trim());
				  } else if (tokens[0].equalsIgnoreCase (PORT_ALT_USAGE_STATE_ATTRIBUTE))
				  {
					  portAltUsageState = JRPort.getUsageStateFromString(tokens[1].trim());
				  } else if (tokens[0].equalsIgnoreCase (PORT_WIDTH_ATTRIBUTE))
				  {
					  portWidth = tokens[1];
				  } else if (tokens[0].equalsIgnoreCase (PORT_CUR_WIDTH_ATTRIBUTE))
				  {
					  // Must be an integer; other text throws NumberFormatException.
					  portCurWidth = Integer.valueOf (tokens[1]);
				  } else if (tokens[0].equalsIgnoreCase (MF_NAME_ATTRIBUTE))
				  {
				       m_extractedModuleName = tokens[1];
					   okToAddPort = false; //Skip and add the rest of the parameters
				  }
	    	}
	    	
		      if ((okToAddPort == true) && (portName.trim().length() > 0))
		      {      
			     // A missing ptw is stored as "0".
			     if (portWidth.length() == 0)
			     {
			    	 portWidth = "0";
			     }
		         JRPort portDescriptor = JRPort.create();
		         portDescriptor.setName(portName);
		         portDescriptor.setPortType (portType);
		         portDescriptor.setWidthString(portWidth);
		         // Every parsed port gets width base "0".
		         portDescriptor.setWidthBaseString("0");
		         portDescriptor.setCurWidth (portCurWidth);
		         portDescriptor.setCurUsageState (portCurUsageState);
		         portDescriptor.setAltUsageState (portAltUsageState);
		         portDescriptor.setCurValue (portCurValue);
		         portDescriptor.setDefValue (portDefValue);
		         // The used flag follows the current usage state: only USED gives true, while
		         // UNUSED, VARIABLE, CONSTANT and UNDEFINED give false.
		         portDescriptor.set (portCurUsageState == JRPropertyImpl.UsageState.USED);
			     portDescList.add (portDescriptor);
		      }
	    }
	    
	    return portDescList;
	  }
}
