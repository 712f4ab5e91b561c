/*
 * Swing property-sheet editor that shows a JRStringParameter as a drop-down list of its legal
 * values and reports changes to the property framework. setValue builds the list from the
 * parameter's legal ranges and selects the entry with a matching value. The overridden
 * setSelectedItem saves the committed selection in oldValue before the first change after a
 * commit. When the popup closes or Enter is pressed, the framework receives both the old and the
 * new item. getValue returns the selected
 * parameter object, or a parameter with an empty value when nothing is selected.
 */
package com.torrazo.megawizard2.jrproperty;

import com.torrazo.entityinterfaces.IParameterDescriptor;
import com.l2fprod.common.beans.editor.AbstractPropertyEditor;

import java.awt.Component;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

public class JRStringParamEditor extends AbstractPropertyEditor {

	/**
	 * Item last committed by setValue or a fired change; used as the old value in change
	 * notifications.
	 */
	private Object oldValue;

	/**
	 * True while the selection is still the committed item.
	 */
	private boolean committed = true;

	public JRStringParamEditor() {
		
		editor = new JComboBox() {
			static final long serialVersionUID = 1L;

			// JComboBox routes setSelectedIndex through setSelectedItem, so every selection
			// change, including those made in setValue, first saves the current item here.
			@Override
			public void setSelectedItem(Object anObject) {
				
				// backup old value once, so steps made before a commit keep the committed item
				if (committed) {
					JRStringParamEditor.this.oldValue = getSelectedItem();
					committed = false;
				}
				// set new value
				super.setSelectedItem(anObject);				
			}
		};
		
		final JComboBox combo = (JComboBox) editor;
		combo.setRenderer(new JRStringParameterCellRenderer());
		
			
		combo.addPopupMenuListener(new PopupMenuListener() {
			
			@Override
			public void popupMenuCanceled(PopupMenuEvent e) {			

			}


			// Runs whenever the popup closes, so choosing an entry with the mouse is committed at
			// once.
			@Override
			public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
				
				// notify framework of change in value
				firePropertyChange(oldValue, combo.getSelectedItem());
				committed = true;
				
			}


			@Override
			public void popupMenuWillBecomeVisible(PopupMenuEvent e) {

				
			}
		});
		
		combo.addKeyListener(new KeyAdapter() {
			@Override
			public void keyPressed(KeyEvent e) {
				
				// handle commit of value
		        if(e.getKeyCode() == KeyEvent.VK_ENTER){
					firePropertyChange(oldValue, combo.getSelectedItem());
					committed = true;
		        }				
			}
		});
		
		// Starts with no selection, so getValue yields an empty-valued parameter until setValue
		// selects an item.
		combo.setSelectedIndex(-1);
		
	}

	public Object getValue() {
		Object selected = ((JComboBox) editor).getSelectedItem();
		// if nothing is selected, return an empty string parameter
		if(selected == null){
			JRStringParameter param = JRStringParameter.create();
			param.setValueString("");
			return param;
		}
		else{
			return selected;
		}
	}

	public void setValue(Object value) {
	    JComboBox combo = (JComboBox) editor;
		// value must be a JRStringParameter; any other type fails this cast.
		JRStringParameter stringParam = (JRStringParameter)value;
		List<IParameterDescriptor.Range<String>> legalRanges = stringParam.getLegalRanges();
		// Each legal range becomes one entry: a copy of the parameter whose value is the range's
		// high end, so ranges ("A","A") and ("B","B") show as A and B. When the ranges are null,
		// the existing list is kept.
		if(legalRanges != null){
			// convert limits into list of String params
			ArrayList<JRStringParameter> rangeList = new ArrayList<JRStringParameter>();
			for(IParameterDescriptor.Range<String> range: legalRanges){
				JRStringParameter param = stringParam.cloneThis();
				param.setValueString(range.getHigh());				
				rangeList.add(param);
			}
			JRStringParameter[] availableValues = rangeList.toArray(new JRStringParameter[0]);
			setAvailableValues(availableValues);
		}
		
		// find the object that matches the current value
		// and use it as the current selection
		JRStringParameter current = null;
		// Stays -1 when no entry's value equals the parameter's value, which leaves the combo with
		// no selection.
		int index = -1;
		int c = combo.getModel().getSize();
		for(int i = 0 ; i < c; i++){
			current = (JRStringParameter)combo.getModel().getElementAt(i);
			if(stringParam.get().equals(current.get())){
				index = i;
				break;
			}
		}
		combo.setSelectedIndex(index);		
		committed = true;
	}

	public void setAvailableValues(Object[] values) {
		((JComboBox) editor).setModel(new DefaultComboBoxModel(values));
	}

	/**
	 * Shows each entry as its toString text, which for JRStringParameter is the value string; a
	 * null entry shows as blank.
	 */
	class JRStringParameterCellRenderer extends JLabel implements ListCellRenderer
	{
		public static final long serialVersionUID = 1L;
	    public JRStringParameterCellRenderer() 
	    {
	        setOpaque(true);
	    }
	    
	    @Override
	    public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected,boolean cellHasFocus) 
	    {
	    	String labelText = "";
	    	if(value != null){
	    	    labelText = value.toString();
	    	}
	        setText(labelText);
	        setBackground(isSelected ? list.getSelectionBackground() : list.getBackground());
	        setForeground(isSelected ? list.getSelectionForeground() : list.getForeground());
	        return this;
	    }
	}	
}
