/*
 * Models a port as a boolean property whose stored Boolean says whether the port is used, while
 * separate string and int fields hold its declared width, width base, current and default values
 * and a connected flag. The PortType enum and its static classifiers drive getDirection and the
 * text-to-type lookup used when ports are parsed. Value access goes through the inherited set/get,
 * with getValue, setValue and the string accessors overridden to accept only Boolean data and to
 * render a missing value as "false". The width is kept twice: as a string, and as a separate int
 * current width, which getWidth and getVhdlType read.
 */
package com.torrazo.megawizard2.jrproperty;

import com.torrazo.entityinterfaces.IConnectionPoint;
import com.torrazo.entityinterfaces.IPort;

/**
 * <p>Description:
 * This class encapsulates MATLAB info about a port.
 */
public class JRPort extends JRPropertyImpl<Boolean> implements IPort
{
    public static final String PORT_VALUE_NODEFVAL = "NODEFVAL";
    public static final String PORT_VALUE_GND = "GND";
    public static final String PORT_VALUE_VCC = "VCC";
    
    /**
     * UNDEFINED after create() until setPortType is called; UNDEFINED matches none of the input,
     * output or bidir classifiers.
     */
    private PortType m_portType; //TODO:Make this comply with as IParameterDescriptor something
   private String m_portWidth;
   private String m_portWidthBase; 
   private String m_curValue;
   private String m_defValue;
   
   /**
    * Int width returned by getWidth and read by getVhdlType; it is separate from m_portWidth, so
    * setting one never updates the other.
    */
   private int m_curWidth;
   private int m_curWidthBase;
   private boolean m_connected;
  
   /**
    * Yields a port with empty name, width "0", width base "0", UNDEFINED port type, and default and
    * current value "0".
    */
   public static JRPort create()
   {
	   return new JRPort ();
   }
   
   private JRPort ()
   {
  		this ("", "0", "0", PortType.UNDEFINED, "0");
   }
   private JRPort (String name, String width, String widthBase, PortType portType, String portDefValue)
   {
  		// Registers the primitive boolean class as the descriptor type; JRPort overrides setValue,
  		// so the inherited check against this type is not applied here.
  		super (boolean.class);
  		m_portWidth = "0";
  		m_portWidthBase = "0";
  		m_curValue = PORT_VALUE_NODEFVAL;
  		m_defValue = PORT_VALUE_NODEFVAL;
  		m_curWidth = 0;
  		m_curWidthBase = 0;
  		m_connected = false;
  		// The placeholders above are overwritten from the arguments, so the current value always
  		// starts equal to the default value.
  		setName (name);
  		m_portWidth = width;
  		m_portWidthBase = widthBase;
  		m_portType = portType;
  		m_defValue = portDefValue;
  		m_curValue = m_defValue;
   }

   /**
    * Copies usage states, validity, default value and the boolean value from the given port; name,
    * port type, widths, current value and connected flag are left unchanged. setValue,
    * setValueString and set all write the same boolean, and the final set leaves this port holding
    * the source's stored object.
    */
   public void cloneModelSection (JRPort cloned)
   {
		setAltUsageState (cloned.getAltUsageState());
		setCurrentlyValid (cloned.isCurrentlyValid());
		setCurUsageState (cloned.getCurUsageState());
		setDefValue (cloned.getDefValue());
		setValue (cloned.getValue(Boolean.class));
		setValueString (cloned.getValueString());
	    set (cloned.get());
   }
   
   @Override
	 public void setValueString (String valueString)
	 {
		 // Boolean.valueOf gives true only for "true" in any letter case; any other text, null
		 // included, stores false.
		 this.set (Boolean.valueOf (valueString));
	 }

   @Override
	 public String getValueString ()
	 {
		 // An unset value renders as "false", which setValueString turns back into false.
		 String retValue = "false";
		 Boolean val = get ();
		 if (val != null)
		 {
			 retValue = String.valueOf (val);
		 }

		 return retValue;
	 }
   
	 @Override
	 public <E> E getValue (Class<E> clazz)
	 {
		 E retValue = null;
		 
		 // Passes for Boolean, boolean or a supertype such as Object; any other requested class
		 // yields null instead of a cast failure.
		 if (clazz.isAssignableFrom(Boolean.class) || clazz.isAssignableFrom(Boolean.TYPE))
		 {
		 	retValue = (E) this.get ();
		 }
		 
		 return retValue;
	 }

	 @Override
	 public void setValue (Object value)
	 {
	 	// Null and non-Boolean objects are ignored without error.
	 	if (value instanceof Boolean)
	 	{
	 		this.set ((Boolean) value);
	 	}
	 }
   
	public enum PortType
	{
		UNDEFINED,
		INPUT,
		INPUT_INT,    
		INPUT_EXT,
		INPUT_CLK_INT,
		INPUT_CLK_EXT,
		OUTPUT,
		OUTPUT_INT,
		OUTPUT_EXT,
		OUTPUT_CLK_INT,
		OUTPUT_CLK_EXT,
		BIDIR
	}

	public PortType getPortType ()
	 {
	  return this.m_portType;
	 }
	public String getPortTypeString ()
	 {
	  return getPortType().toString ();
	 }
	
	/**
	 * Case-insensitive match on the constant name, e.g. "input_clk_ext" gives INPUT_CLK_EXT;
	 * unknown text or null gives UNDEFINED.
	 */
	public static PortType getPortTypeFromString (String portTypeString)
	{
		PortType retType = PortType.UNDEFINED;
		
		for(PortType en : PortType.values()) 
        {
            if(en.toString().equalsIgnoreCase (portTypeString)) 
            {
            	retType = en;
            }
        }
		
		return retType;
	}
	
	public static boolean isInputPortType (PortType portType)
	{
		// True for the five INPUT variants only; UNDEFINED, null, the OUTPUT variants and BIDIR
		// give false.
		return (portType == PortType.INPUT) || (portType == PortType.INPUT_INT) ||
			((portType == PortType.INPUT_EXT) ||  (portType == PortType.INPUT_CLK_INT) || (portType == PortType.INPUT_CLK_EXT));
	}
	
	public static boolean isOutputPortType (PortType portType)
	{
		return (portType == PortType.OUTPUT) || (portType == PortType.OUTPUT_INT) ||
			((portType == PortType.OUTPUT_CLK_EXT) ||  (portType == PortType.OUTPUT_CLK_INT) || (portType == PortType.OUTPUT_EXT));
	}
	
	public static boolean isBidirPortType (PortType portType)
	{
		return portType == PortType.BIDIR;
	}
	
	/*
	 * IPort Interface Methods
	 */
	 public IConnectionPoint getConnectionPoint ()
	 {
	   return null; //Not implemented
	 }
	 
	 public Direction getDirection ()
	 {
	  // Input is the fallback, so an UNDEFINED or null port type reports Input.
	  Direction direction = Direction.Input;
	  
	  if (JRPort.isInputPortType(m_portType))
	  {
		  direction = Direction.Input;
	  } else if (JRPort.isOutputPortType(m_portType))
	  {
		  direction = Direction.Output;
	  } else if (isBidirPortType(m_portType))
	  {
		  direction = Direction.Bidir;
	  }
	  
	  return direction;
	 }

	 public int getLowerBound ()
	 {
	  // Parses the width-base string: "0" gives 0, while text that is not an integer gives -1.
	  int retValue = -1;
	  
		try
		{
			retValue = Integer.parseInt(this.m_portWidthBase);
  		} catch (NumberFormatException nfe)
  		{
		} 

	  return retValue;
	 }

	 public String getRole ()
	 {
	  return "";
	 }
	 
	 public IPort.VhdlType getVhdlType ()
	 {
		 // Decided by the int current width, not the width string: current width 0 gives
		 // STD_LOGIC, current width 8 gives STD_LOGIC_VECTOR.
		 return (getWidth() == 0) ?
		    	IPort.VhdlType.STD_LOGIC : IPort.VhdlType.STD_LOGIC_VECTOR;
	 }
	 
	 public String getVhdlWidthExpression ()
	 {
		 return String.valueOf (m_portWidth);
	 }
	  
	 public int getWidth ()
	 {
	 	return this.m_curWidth;
	 }
	 
	 public String getWidthBaseString ()
	 {
	 	return this.m_portWidthBase;
	 }
	 
	 public String getWidthString ()
	 {
	  return this.m_portWidth;
	 }
	 
	 public String getDefValue ()
	 {
	  return this.m_defValue;
	 }
	 
	 public String getCurValue ()
	 {
	  return this.m_curValue;
	 }
	 
	 public boolean isUsed ()
	 {
	 	// Unboxes the stored Boolean, so a value must have been set first.
	 	return this.get ().booleanValue();
	 }
	 
	 public int getCurWidth ()
	 {
	  return this.m_curWidth;
	 }

	 public int getCurWidthBase ()
	 {
	  return this.m_curWidthBase;
	 }
	 
	 public void setPortType (PortType portType)
	 {
	  m_portType = portType;
	 }
	 
	 public void setDefValue (String defValue)
	 {
	  this.m_defValue = defValue;
	 }
	 public void setCurValue (String curValue)
	 {
	  this.m_curValue = curValue;
	 }
	 
	 public void setWidthString (String portWidth)
	 {
	  this.m_portWidth = portWidth;
	 }
	 
	 public void setWidthBaseString (String widthBase)
	 {
		 this.m_portWidthBase = widthBase;
	 }
	 
	 public void setWidth (int portWidth)
	 {
	  // Writes only the declared width string; getWidth still returns m_curWidth.
	  this.m_portWidth = String.valueOf(portWidth);
	 }
	 
	 public void setWidthBase (int widthBase)
	 {
		 this.m_portWidthBase = String.valueOf(widthBase);
	 }
	 
	 public void setUsed (boolean setIt)
	 {
	  this.set (Boolean.valueOf(setIt));
	 }
	 
	 public void setConnected (boolean setIt)
	 {
	  this.m_connected = setIt;
	 }
	 
	 public boolean isConnected ()
	 {
	  return this.m_connected;
	 }
	 
	 public void setCurWidth (int curWidth)
	 {
	  this.m_curWidth = curWidth;
	 }
	 
	 public void setCurWidthBase (int curWidthBase)
	 {
	  this.m_curWidthBase = curWidthBase;
	 }
	 
	 public String toString ()
	 {
	  // Prints the used flag as "true" or "false", not the port name.
	  return this.getValueString();
	 }
}
