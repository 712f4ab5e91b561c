/*
 * Generic property that keeps a typed value, an active flag and current and alternate usage states
 * in its own fields. It forwards name, type, visibility, enablement, units, legal ranges and
 * extension lookups to a private ParameterDescriptor made in the constructor. Subclasses such as
 * JRPort store their value through set/get and override the value methods, whose base versions
 * here do no string conversion. The static helpers turn usage-state names into UsageState values
 * and recognise range text, for the parsers that build these properties.
 */
package com.torrazo.megawizard2.jrproperty;

import com.torrazo.entityinterfaces.IParameterDescriptor;
import com.torrazo.megawizard2.jrextensions.JRExtension;
import com.torrazo.sopcmodel.util.ParameterDescriptor;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public class JRPropertyImpl <T> extends JRExtension implements JRIProperty<T>
{
	/**
	 * The value itself lives here, not in the descriptor, and is null until set.
	 */
	private T m_value;
	private boolean m_isActive;
	
	/**
	 * Created once per instance and never replaced; every descriptor-backed getter and setter
	 * below reads or writes it.
	 */
	private final ParameterDescriptor<T>    m_parameterDescriptor;
    
	protected JRPropertyImpl (Class<T> clazz)
	{
		m_value=null;
		m_isActive = true;
		
	    //Instantiate private descriptor
	    m_parameterDescriptor = ParameterDescriptor.create();
	    // The descriptor's type is what setValue tests incoming values against.
	    this.setType(clazz); //Set the type so the descriptor know how to interpret the returned type
	}
	
	protected JRPropertyImpl ()
	{
		m_value=null;
		m_isActive = true;
		
	    //Instantiate private descriptor
	    m_parameterDescriptor = ParameterDescriptor.create();
	    this.setType(null); //Set the type so the descriptor know how to interpret the returned type
	}
	
    @Override
	public void set(T t) {
		this.m_value = t;
	}

	@Override
	public T get() {
		return this.m_value;
	}
	
	@Override
	 public <E> E getValue (Class<E> clazz)
	 {
		 // Unchecked cast with no type test; since generics are erased, a mismatch surfaces as
		 // ClassCastException only where the caller uses the result.
		 return (E) this.get ();
	 }

    @Override
	 public void setValue (Object value)
	 {
	 	// Null and values whose class is neither the declared type nor a subtype of it are ignored.
	 	if (this.getType().isInstance(value))
	 	{
	 		this.set ((T) value);
	 	}
	 }

      @Override
	 public String getValueString ()
	 {
		 // The base class has no string form; JRPort overrides both string methods.
		 return ""; 
	 }

      @Override
	 public void setValueString (String value)
	 {
	 }
	  
	  @Override
	  public void setActive (boolean setIt)
	  {
		  m_isActive = setIt;
	  }
	  
	  @Override
	  public boolean isActive ()
	  {
		  return m_isActive;
	  }
	  
	  /*
	   * Checks the type by class rather than with instanceof
	   */
	  @Override
	  public boolean isPortType()
	  {
		  // True for JRPort and any subclass of it, tested on the runtime class.
		  return (JRPort.class.isAssignableFrom(this.getClass()));
	  }
	  
	  @Override
	  public boolean isParameterType ()
	  {
		  return (JRParameter.class.isAssignableFrom(this.getClass()));
	  }
	  
	  /**
	   * String value is a range if it contains one of the three range delimiters
	   * @param valueString
	   * @return
	   */
	  public static boolean isRangeValue(String valueString) 
	  {
		  // Example: "0..255", "8|16" and "3-7" count as ranges; "8" and "" do not.
		  return ((!valueString.equals("")) &&
			  (valueString.contains (MEGA_RANGE_DASH_DELIMITER) ||
			   valueString.contains (MEGA_RANGE_DOT_DOT_DELIMITER) ||
			   valueString.contains (MEGA_RANGE_BAR_DELIMITER)));
	  }
	  
	  /*
	   * Returns 	an enum of UsageState given a string
	   */
		public static UsageState getUsageStateFromString (String usageStateString)
		{
			// Case-insensitive match on the constant name, e.g. "used" gives USED; unknown text
			// gives UNDEFINED.
			UsageState retType = UsageState.UNDEFINED;
			
			for(UsageState en : UsageState.values()) 
	        {
	            if(en.toString().equalsIgnoreCase (usageStateString)) 
	            {
	            	retType = en;
	            }
	        }
			
			return retType;
		}

		/*
		 * Accessor calls to underlying ParameterDescriptor implementation
		 */
	  public boolean isDerived ()
	  {
		  return m_parameterDescriptor.isDerived();
	  }
	  
	  public boolean isVisible() {
			return m_parameterDescriptor.isVisible();
		  }
	  
	  public boolean isEnabled() {
			return m_parameterDescriptor.isEnabled();
		  }
	  
	  
	  public boolean isCurrentlyValid() {
			return m_parameterDescriptor.isCurrentlyValid();
	  }
	  
	  public boolean isRelatedToError() {
			return m_parameterDescriptor.isRelatedToError();
		  }
	  
	  public IParameterDescriptor.EUnits getUnits ()
	  {
		  return m_parameterDescriptor.getUnits();
	  }
	  
	  @Override
	 public String getName() {
			return m_parameterDescriptor.getName();
	  }
	  
	  public String getDefaultValueString ()
	  {
		  return m_parameterDescriptor.getDefaultValueString();
	  }
	  
	  public String getDisplayName() {
		 return m_parameterDescriptor.getDisplayName();
	}
	  
	  public Class<T> getType() {
			return m_parameterDescriptor.getType();
	  }
	  
	  public T getDefaultValue() 
	  {
		  // With assertions enabled this throws AssertionError; without them it prints the warning
		  // and still returns the descriptor's default.
		  assert (false);
		  System.out.println("Do not use this function as some default values need a wider " +
		  		"range of values than what is permitted by the generic type class (e.g port 'USED' vs. true/false" +
		  		" dictated by the type Boolean.Use setDefValue() instead");
		  
		  return m_parameterDescriptor.getDefaultValue();
	  }
	  
	  public boolean hasExtension (Class clazz)
	  {
		  return m_parameterDescriptor.hasExtension(clazz);
	  }
	  
	  public <E> E getExtension (Class<E> clazz)
	  {
		  return (E) m_parameterDescriptor.getExtension(clazz);
	  }
	  public List<IParameterDescriptor.Range<T>> getLegalRanges ()
	  {
		  // Copies the descriptor's ranges into a new list, so the result is never null and adding
		  // to it leaves the descriptor unchanged; the Range objects themselves are shared.
		  List<IParameterDescriptor.Range<T>> retList = new ArrayList<IParameterDescriptor.Range<T>>();
		  List<ParameterDescriptor.Range<T>> legalList = m_parameterDescriptor.getLegalRanges();
		  if (legalList != null)
		  {
			  Iterator<ParameterDescriptor.Range<T>> iterator = legalList.iterator();
			  while (iterator.hasNext())
			  {
				  ParameterDescriptor.Range<T> legalRange = iterator.next();
				  retList.add(legalRange);
			  }
		  }
		  return retList;
	  }
	  
	  public List<ParameterDescriptor.Range<T>> getParameterDescriptorBasedLegalRanges ()
	  {
		 // Returns the descriptor's list as it is, without the null check and copy that
		 // getLegalRanges applies.
		 return m_parameterDescriptor.getLegalRanges();
	  }
	  
	  /**
	   * Usage states are held here, not in the descriptor, and start as UNDEFINED.
	   */
	  private UsageState m_altUsageState = UsageState.UNDEFINED;
	  private UsageState m_curUsageState = UsageState.UNDEFINED;
	  
	  public UsageState getAltUsageState ()
	  {
		  return m_altUsageState;
	  }
	  
	  public UsageState getCurUsageState ()
	  {
		  return m_curUsageState;
	  }
	  
	  /*
	   * Setters
	   */
	  
	  public void setDerived (boolean setIt)
	  {
		  m_parameterDescriptor.setDerived(setIt);
	  }
	  
	  public void setName (String aName)
	  {
		  m_parameterDescriptor.setName (aName);
	  }
	  
	  public void setEnabled(boolean setIt) 
	  {
		  m_parameterDescriptor.setEnabled (setIt);
	  }
	  
	  public void setVisible(boolean setIt) 
	  {
		  m_parameterDescriptor.setVisible (setIt);
	  }
	  
	  public void setCurrentlyValid(boolean setIt) 
	  {
		  m_parameterDescriptor.setCurrentlyValid (setIt);
	  }
	  
	  public void setDisplayName(String displayName) 
	  {
		 m_parameterDescriptor.setDisplayName (displayName);
	  }
	  public void setLegalRanges (Collection<ParameterDescriptor.Range<T>> legalRanges)
	  {
		  // Each range is rebuilt from its low and high ends, so the descriptor shares no Range
		  // objects with the caller; a null argument stores an empty list.
		  List<ParameterDescriptor.Range<T>> legalList  = new ArrayList<ParameterDescriptor.Range<T>>();
		  if (legalRanges != null)
		  {
			  Iterator<ParameterDescriptor.Range<T>> iterator = legalRanges.iterator();
			  while (iterator.hasNext())
			  {
				  ParameterDescriptor.Range<T> legalRange = iterator.next();
				  legalList.add (new ParameterDescriptor.Range<T> (legalRange.getLow(), legalRange.getHigh()));
			  }
		  }
		  m_parameterDescriptor.setLegalRanges (legalList);
	  }
	  public void setAltValue (T[] parameterAltValues)
	  {
	  }
	  public void setType(Class<T> type) 
	  {
		  m_parameterDescriptor.setType(type);
	  }
	  
	  public void setDefaultValue(T defaultValue) 
	  {
		  assert (false);
		  System.out.println("Do not use this function as some default values need a wider " +
		  		"range of values than what is permitted by the generic type class " +
		  		"(e.g port 'USED' vs. true/false" +
		  		" dictated by the type Boolean.Use setDefValue() instead");
		  m_parameterDescriptor.setDefaultValue(defaultValue);
	  }
	  
	  
	  public void setRelatedToError(boolean relatedToError) 
	  {
		  m_parameterDescriptor.setRelatedToError (relatedToError);
	  }
	  
	  public void setUnits (IParameterDescriptor.EUnits units)
	  {
		  m_parameterDescriptor.setUnits(units);
	  }

		public void setAltUsageState (UsageState altUsageState)
		{
			this.m_altUsageState = altUsageState;
		}

		public void setCurUsageState (UsageState curUsageState)
		{
			this.m_curUsageState = curUsageState;
		}
	  
	  /**
	   * Delimiters that isRangeValue looks for.
	   */
	  public static final String MEGA_RANGE_BAR_DELIMITER = "|";
	  public static final String MEGA_RANGE_DOT_DOT_DELIMITER = "..";
	  public static final String MEGA_RANGE_DASH_DELIMITER = "-";
	  
	  
	  public static enum UsageState
	  {
	  	UNDEFINED,
	  	USED,
	  	UNUSED,
	  	VARIABLE,
	  	CONSTANT
	  };
	  
	  public String toString ()
	  {
		  // Prints the descriptor's name; JRPort overrides this to print its used flag instead.
		  return getName(); 
	  }
	  
}
