/*
 * Stand-in for the host component builder's API, which cannot be had here: the descriptor that
 * stores a parameter's name, type, default, units, UI flags and legal ranges.
 */
package com.torrazo.sopcmodel.util;

import com.torrazo.entityinterfaces.IParameterDescriptor;

import java.util.List;

public class ParameterDescriptor<T> implements IParameterDescriptor<T>
{
	private String m_name;
	private String m_displayName;
	private Class<T> m_type;
	private T m_defaultValue;
	private IParameterDescriptor.EUnits m_units;
	private boolean m_derived;
	private boolean m_visible = true;
	private boolean m_enabled = true;
	private boolean m_currentlyValid = true;
	private boolean m_relatedToError;
	private List<Range<T>> m_legalRanges;

	public static <T> ParameterDescriptor<T> create()
	{
		return new ParameterDescriptor<T>();
	}

	public static class Range<T> implements IParameterDescriptor.Range<T>
	{
		private final T m_low;
		private final T m_high;

		public Range(T low, T high)
		{
			m_low = low;
			m_high = high;
		}

		public T getLow()
		{
			return m_low;
		}

		public T getHigh()
		{
			return m_high;
		}
	}

	public String getName() { return m_name; }
	public void setName(String name) { m_name = name; }
	public String getDisplayName() { return m_displayName; }
	public void setDisplayName(String displayName) { m_displayName = displayName; }
	public Class<T> getType() { return m_type; }
	public void setType(Class<T> type) { m_type = type; }
	public T getDefaultValue() { return m_defaultValue; }
	public void setDefaultValue(T defaultValue) { m_defaultValue = defaultValue; }
	public IParameterDescriptor.EUnits getUnits() { return m_units; }
	public void setUnits(IParameterDescriptor.EUnits units) { m_units = units; }
	public boolean isDerived() { return m_derived; }
	public void setDerived(boolean derived) { m_derived = derived; }
	public boolean isVisible() { return m_visible; }
	public void setVisible(boolean visible) { m_visible = visible; }
	public boolean isEnabled() { return m_enabled; }
	public void setEnabled(boolean enabled) { m_enabled = enabled; }
	public boolean isCurrentlyValid() { return m_currentlyValid; }
	public void setCurrentlyValid(boolean currentlyValid) { m_currentlyValid = currentlyValid; }
	public boolean isRelatedToError() { return m_relatedToError; }
	public void setRelatedToError(boolean relatedToError) { m_relatedToError = relatedToError; }
	public List<Range<T>> getLegalRanges() { return m_legalRanges; }
	public void setLegalRanges(List<Range<T>> legalRanges) { m_legalRanges = legalRanges; }

	public String getDefaultValueString()
	{
		return (m_defaultValue == null) ? "" : m_defaultValue.toString();
	}

	/**
	 * A descriptor's extensions are the types it can be viewed as.
	 */
	public boolean hasExtension(Class clazz)
	{
		return clazz.isInstance(this);
	}

	public <E> E getExtension(Class<E> clazz)
	{
		return hasExtension(clazz) ? clazz.cast(this) : null;
	}
}
