/*
 * Tests the integer and string combo-box editors for parameters. Each fills its combo box with
 * every value allowed by the parameter's legal ranges and selects the current value. It fires a
 * single property change only when a choice is committed: on the popup closing for the integer
 * editor, or on Enter. combo() registers the shared events list as a listener before returning the
 * editor's component, so each test sees every change in firing order. press() hands synthetic key
 * events straight to the combo box's key listeners, so no focus or visible window is needed.
 */
package com.torrazo.megawizard2.jrproperty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.l2fprod.common.beans.editor.AbstractPropertyEditor;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.beans.PropertyChangeEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComboBox;

import org.junit.Test;

public class JRParamEditorTest
{
	/**
	 * JUnit creates a new instance for each test method, so this list starts empty in every test.
	 */
	private final List<PropertyChangeEvent> events = new ArrayList<PropertyChangeEvent>();

	private JComboBox combo(AbstractPropertyEditor editor)
	{
		editor.addPropertyChangeListener(events::add);
		return (JComboBox) editor.getCustomEditor();
	}

	/**
	 * Item texts are joined with single spaces, for example "1 2 3 8" for the ranges 1..3 and
	 * 8..8.
	 */
	private static String offered(JComboBox combo)
	{
		StringBuilder text = new StringBuilder();
		for (int i = 0; i < combo.getItemCount(); i++)
		{
			text.append(combo.getItemAt(i)).append(' ');
		}
		return text.toString().trim();
	}

	private static void press(JComboBox combo, int keyCode)
	{
		for (KeyListener listener : combo.getKeyListeners())
		{
			listener.keyPressed(new KeyEvent(combo, KeyEvent.KEY_PRESSED, 0, 0, keyCode, KeyEvent.CHAR_UNDEFINED));
		}
	}

	@Test
	public void integerEditorOffersRangeValuesAndFiresChange()
	{
		JRIntegerParamEditor editor = new JRIntegerParamEditor();
		JComboBox combo = combo(editor);
		JRIntegerParameter parameter = JRIntegerParameter.create("N");
		// The text "1..3|8" expands to the ranges 1..3 and 8..8, and the integer editor offers
		// each integer in them. The current value 2 therefore sits at index 1.
		parameter.setAltValue("1..3|8");
		parameter.set(2);
		editor.setValue(parameter);

		assertEquals("1 2 3 8", offered(combo));
		assertEquals(1, combo.getSelectedIndex());
		// Two selection changes happen, but only the popup closing commits, so exactly one event
		// arrives. Its old value still holds 2, its new value keeps the name N, and the editor
		// then holds 8.
		combo.setSelectedIndex(0);
		combo.setSelectedIndex(3);
		combo.firePopupMenuWillBecomeInvisible();
		assertEquals(1, events.size());
		assertEquals(Integer.valueOf(2), ((JRIntegerParameter) events.get(0).getOldValue()).get());
		assertEquals(Integer.valueOf(8), ((JRIntegerParameter) editor.getValue()).get());
		assertEquals("N", ((JRIntegerParameter) events.get(0).getNewValue()).getName());
	}

	@Test
	public void stringEditorOffersRangeValuesAndFiresChange()
	{
		JRStringParamEditor editor = new JRStringParamEditor();
		JComboBox combo = combo(editor);
		JRStringParameter parameter = JRStringParameter.create("S");
		parameter.setAltValue("a|b|c");
		parameter.set("b");
		editor.setValue(parameter);

		assertEquals("a b c", offered(combo));
		assertEquals(1, combo.getSelectedIndex());
		// The intermediate selection "a" fires nothing; Enter commits only the final choice, "c".
		combo.setSelectedIndex(0);
		combo.setSelectedIndex(2);
		press(combo, KeyEvent.VK_ENTER);
		assertEquals(1, events.size());
		assertEquals("b", ((JRStringParameter) events.get(0).getOldValue()).get());
		assertEquals("c", ((JRStringParameter) editor.getValue()).get());
	}

	@Test
	public void valueOutsideRangesSelectsNothingAndOnlyEnterFires()
	{
		JRIntegerParamEditor integerEditor = new JRIntegerParamEditor();
		JComboBox integerCombo = combo(integerEditor);
		JRIntegerParameter integer = JRIntegerParameter.create("N");
		integer.setAltValue("1..2");
		// Because 5 lies outside 1..2, nothing is selected and the editor's value reads 0. The
		// string case below behaves the same way with "z", giving "".
		integer.set(5);
		integerEditor.setValue(integer);
		assertEquals(-1, integerCombo.getSelectedIndex());
		assertEquals(Integer.valueOf(0), ((JRIntegerParameter) integerEditor.getValue()).get());

		JRStringParamEditor stringEditor = new JRStringParamEditor();
		JComboBox stringCombo = combo(stringEditor);
		JRStringParameter string = JRStringParameter.create("S");
		string.setAltValue("a|b");
		string.set("z");
		stringEditor.setValue(string);
		assertEquals(-1, stringCombo.getSelectedIndex());
		assertEquals("", ((JRStringParameter) stringEditor.getValue()).get());

		// A key other than Enter commits nothing, even while the box shows no selection.
		press(integerCombo, KeyEvent.VK_A);
		press(stringCombo, KeyEvent.VK_A);
		assertEquals(0, events.size());
		integerCombo.setSelectedIndex(1);
		press(integerCombo, KeyEvent.VK_ENTER);
		stringCombo.setSelectedIndex(0);
		press(stringCombo, KeyEvent.VK_ENTER);
		assertEquals(2, events.size());
		assertEquals("2", events.get(0).getNewValue().toString());
		assertEquals("a", events.get(1).getNewValue().toString());
		// For the string editor the committed event carries a null old value; this test checks
		// that only for the string event.
		assertNull(events.get(1).getOldValue());
	}
}
