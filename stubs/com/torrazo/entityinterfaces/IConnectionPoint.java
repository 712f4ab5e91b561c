/*
 * Stand-in for the host component builder's API, which cannot be had here: 
 * a point where a module connects, with its ports and parameters.
 */
package com.torrazo.entityinterfaces;

import com.torrazo.entityinterfaces.message.IMessageLogger;

import java.beans.PropertyChangeListener;
import java.util.Collection;
import java.util.List;

public interface IConnectionPoint
{
	public IConnectionPoint getAssociatedClockReset();

	public List<IPort> getPorts();

	public String getType();

	public boolean isConnectable(IConnectionPoint farSide);

	public boolean isFannable();

	public boolean isStart();

	public void addChangeListener(PropertyChangeListener listener);

	public void removeChangeListener(PropertyChangeListener listener);

	public IElementClass getElementClass();

	public String getName();

	public void setName(String name);

	public Collection<IParameterDescriptor> getParameterDescriptors();

	public <T> T getValue(String parameterName, Class<T> clazz);

	public String getValueString(String parameterName);

	public void setValue(String parameterName, Object parameterValue);

	public void setValueString(String parameterName, String parameterValue);

	public boolean validate(IMessageLogger logger);

	public <T> T getExtension(Class<T> clazz);

	public boolean hasExtension(Class clazz);
}
