/*
 * Connection point tied to one module, which is its only state. It gives fixed answers: type
 * "wire", connectable to any far side, fannable and a start. Lookups return null, validate returns
 * false, and the setter and listener methods do nothing.
 */
package com.torrazo.megawizard2.jrproperty;

import com.torrazo.entityinterfaces.IConnectionPoint;
import com.torrazo.entityinterfaces.IElementClass;
import com.torrazo.entityinterfaces.IParameterDescriptor;
import com.torrazo.entityinterfaces.IPort;
import com.torrazo.entityinterfaces.message.IMessageLogger;
import com.torrazo.megawizard2.mwinterfaces.JRIModule;

import java.beans.PropertyChangeListener;
import java.util.Collection;
import java.util.List;

public class JRConnectionPoint implements IConnectionPoint {

	    private JRIModule m_module = null;

	    public JRConnectionPoint(JRIModule module)
	    {
	        // Stored as given and only handed back by getModule.
	        m_module = module;
	    }

	    public IConnectionPoint getAssociatedClockReset() {
	        return null;
	    }

	    public JRIModule getModule() {
	        return m_module;
	    }

	    public List<IPort> getPorts() {
	        return null;
	    }

	    public String getType() {
	        return "wire";
	    }
	    
	    /**
	     * The far side is not examined; every pairing is reported as connectable.
	     */
	    public boolean isConnectable(IConnectionPoint farSide) {
	        return true;
	    }
	    
	    
	    public boolean isFannable() {
	        return true;
	    }

	    public boolean isStart() {
	        return true;
	    }

	    public void addChangeListener(PropertyChangeListener listener) {
	    }

	    public IElementClass getElementClass() {
	        return null;
	    }

	    public String getName() {
	        return null;
	    }

	    public Collection<IParameterDescriptor> getParameterDescriptors() {
	        return null;
	    }

	    /**
	     * Returns null for every name and class, so callers cannot read parameters through this
	     * point.
	     */
	    public <T> T getValue(String parameterName, Class<T> clazz) {
	        return null;
	    }

	    public String getValueString(String parameterName) {
	        return null;
	    }

	    public void removeChangeListener(PropertyChangeListener listener) {
	    }

	    public void setValue(String parameterName, Object parameterValue) {
	    }

	    public void setValueString(String parameterName, String parameterValue) {
	    }

	    /**
	     * Always false and writes nothing to the logger.
	     */
	    public boolean validate(IMessageLogger logger) {
	        return false;
	    }

	    public <T> T  getExtension(Class<T> clazz) {
	        return null;
	    }

	    public boolean hasExtension(Class clazz) {
	        return false;
	    }

	    public void setName(String name) {
	    }

}
