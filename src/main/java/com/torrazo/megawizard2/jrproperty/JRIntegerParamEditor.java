/*
 * Swing combo-box editor for a JRIntegerParameter that lists every integer in the parameter's
 * legal ranges, each as its own parameter copy. setValue rebuilds that list and selects the entry
 * whose value matches. Closing the popup or pressing Enter fires a property change from the
 * committed item to the current one, where the committed item is recorded by the overridden
 * setSelectedItem before the first change after a commit. getValue returns the selection, or a
 * new parameter holding 0 when nothing is selected.
 */
package com.torrazo.megawizard2.jrproperty;

import com.torrazo.entityinterfaces.IParameterDescriptor;
import com.l2fprod.common.beans.editor.AbstractPropertyEditor;

import java.awt.Component;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

/**
 * This class renders the value of an Integer parameter in UI.
 */
public class JRIntegerParamEditor extends AbstractPropertyEditor {
	  
	/**
	 * Holds the selection last committed by setValue or a fired change and serves as the old
	 * value of fired changes.
	 */
	private Object oldValue; 

	/**
	 * True while the selection is still the committed item.
	 */
	private boolean committed = true;
	   
	public JRIntegerParamEditor() {
		
		editor = new JComboBox() {
			
			static final long serialVersionUID = 1L;

			public void setSelectedItem(Object anObject) {
				// Captured before the superclass changes the selection, once after each commit, so
				// steps made before a commit keep the committed item.
				if (committed) {
					oldValue = getSelectedItem();
					committed = false;
				}
				super.setSelectedItem(anObject);
			}	
		};
		
       final JComboBox combo=((JComboBox)editor);
       
       combo.setRenderer(new JRIntegerParameterCellRenderer());
			
       combo.addPopupMenuListener(new PopupMenuListener(){
			public void popupMenuCanceled(PopupMenuEvent e) {
			}

			public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {				
				// Commits the choice when the popup closes, whether or not the selection changed.
				firePropertyChange(oldValue, combo.getSelectedItem());
				committed = true;
			}

			public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
			}
			
		});   
       
      combo.addKeyListener(new KeyAdapter(){
				public void keyPressed(KeyEvent e) {
					
					if(e.getKeyCode() == KeyEvent.VK_ENTER) {
					    firePropertyChange(oldValue, combo.getSelectedItem());
					    committed = true;
					}
					
				}	
			});
		
			combo.setSelectedIndex(-1);
		
	}
	
	/**
	 * Gets the value from the editor.
	 */
	public Object getValue() {
		
		 Object selected =  ((JComboBox)editor).getSelectedItem();
		
		if(selected == null) {
			// With no selection the editor still returns a parameter, unnamed and valued 0, so
			// callers get no null.
			JRIntegerParameter param = JRIntegerParameter.create();
			param.setValueString("0");
			return param;
		}
		return selected;
	}

	/**
	 * Sets the value in the editor.
	 */
	public void setValue(Object value) {
		
		JComboBox combo = ((JComboBox)editor);
		
			// The value must be a JRIntegerParameter; any other type fails this cast with
			// ClassCastException.
			JRIntegerParameter integerParam = (JRIntegerParameter)value;
			
			List<IParameterDescriptor.Range<Integer>> legalRanges = integerParam.getLegalRanges();
			
			// With no legal ranges, the entries already in the combo box are kept.
			if(legalRanges != null) {
				
				ArrayList<JRIntegerParameter> rangeList = new ArrayList<JRIntegerParameter>(); 
		
				Iterator<IParameterDescriptor.Range<Integer>> rangeIt = legalRanges.iterator();
				
				while(rangeIt.hasNext()) {
					
					IParameterDescriptor.Range<Integer> range = rangeIt.next();
					int intVal = range.getLow();
					
					// Each integer from low to high, inclusive, gets its own clone, so ranges 1..3
					// and 8..8 yield entries 1, 2, 3 and 8 in that order.
					while(intVal <= range.getHigh()) {
					
						 JRIntegerParameter param = integerParam.cloneThis();
						 param.setValueString(intVal+"");
						 rangeList.add(param);
						 intVal++;
						
					}
				
				}
				
				JRIntegerParameter availableValues[] = new JRIntegerParameter[0];
				availableValues = rangeList.toArray(availableValues);
				setAvailableValues(availableValues);
			
			}
                        JRIntegerParameter current = null;
			int index = -1;
			int size = combo.getModel().getSize();
			for (int i = 0; i < size; i++) {
			      current = (JRIntegerParameter) combo.getModel().getElementAt(i);
			      // Objects.equals compares by value and copes with null; when nothing matches,
			      // index stays -1 and the selection is cleared.
			      if (Objects.equals(integerParam.get(), current.get())) {
			        index = i;
			        break;
			      }
			}   

			combo.setSelectedIndex(index);
			committed = true;
		
	}

	/**
	 * Set the values in the combo box in the editor.
	 * This combo box is used to render allowable integer values.
	 * @param values Array of values
	 */
	public void setAvailableValues(Object[] values) {
		
		((JComboBox)editor).setModel(new DefaultComboBoxModel<Object>(values));
		
	}
	
	/**
	 * Renderer for cells in integer editor.
	 */
	class JRIntegerParameterCellRenderer extends JLabel implements ListCellRenderer
	{
		public static final long serialVersionUID = 1L;
		
		public JRIntegerParameterCellRenderer() {
			setOpaque(true);
		}
		
		public Component getListCellRendererComponent(JList list,
				                                      Object value,
				                                      int index,
				                                      boolean isSelected,
				                                      boolean cellHasFocus) {
		  
		  
		  String str = "";
		  // Null cells render as empty text; other values show their toString, which for
		  // JRIntegerParameter is the number.
		  if (value != null) {
				str = value.toString();
		  }
		  
		  setText(str);
		  setBackground(isSelected ? list.getSelectionBackground() : list.getBackground());
		  setForeground(isSelected ? list.getSelectionForeground() : list.getForeground());
		  
		  return this;
	  }
		
	}	
}
