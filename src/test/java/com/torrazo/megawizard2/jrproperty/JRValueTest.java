/*
 * Tests the integer, string and boolean value classes. Alternative-value text is parsed into legal
 * ranges, and values are checked against those ranges. Values convert to and from text. cloneThis
 * copies everything including the name, while cloneModelSection copies everything except the name.
 * The integer classes throw NumberFormatException on bad numbers. The string parameter matches
 * values exactly, while the string property compares them with its ranges ignoring case.
 */
package com.torrazo.megawizard2.jrproperty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.torrazo.entityinterfaces.IParameterDescriptor;

import org.junit.Test;

public class JRValueTest
{
	private static String ranges(JRPropertyImpl<?> property)
	{
		StringBuilder text = new StringBuilder();
		for (IParameterDescriptor.Range<?> range : property.getLegalRanges())
		{
			text.append(range.getLow()).append("..").append(range.getHigh()).append(' ');
		}
		return text.toString().trim();
	}

	@Test
	public void integerParameterTakesRangesChecksAndClones()
	{
		JRIntegerParameter parameter = JRIntegerParameter.create("N");
		// "1..4|8" yields the ranges 1..4 and 8..8. So 4 and the text "8" are valid, while 5 lies
		// in neither range.
		parameter.setAltValue("1..4|8");
		parameter.setValueString("4");
		parameter.setDefValue(2);
		parameter.setCurrentlyValid(false);

		assertEquals("1..4 8..8", ranges(parameter));
		assertTrue(parameter.isValueValid(4));
		assertFalse(parameter.isValueValid(5));
		assertTrue(parameter.isValueValid("8"));
		assertEquals("4", parameter.getValueString());

		// The copy takes the value 4, the default 2, both ranges and the false validity flag.
		JRIntegerParameter copy = parameter.cloneThis();
		assertEquals("N", copy.getName());
		assertEquals(Integer.valueOf(4), copy.get());
		assertEquals(Integer.valueOf(2), copy.getDefValue());
		assertEquals("1..4 8..8", ranges(copy));
		assertTrue(copy.isValueValid(8));
		assertFalse(copy.isCurrentlyValid());

		JRIntegerParameter model = JRIntegerParameter.create("M");
		model.cloneModelSection(parameter);
		assertEquals("M", model.getName());
		assertEquals(Integer.valueOf(4), model.get());
		assertEquals("1..4 8..8", ranges(model));
		assertFalse(model.isCurrentlyValid());
	}

	@Test
	public void integerPropertyTakesRangesChecksAndClones()
	{
		JRIntProperty property = JRIntProperty.create("n");
		assertEquals(Integer.valueOf(0), property.get());
		// A dash range is inclusive, so "2-5" accepts 5 but rejects 6.
		property.setAltValue("2-5");
		property.setValueString("3");
		property.setSerializable(true);

		assertTrue(property.isValueValid(5));
		assertFalse(property.isValueValid(6));
		JRIntProperty copy = property.cloneThis();
		assertEquals("n", copy.getName());
		assertEquals("3", copy.getValueString());
		assertEquals("2..5", ranges(copy));
		assertTrue(copy.isValueValid(5));
		assertTrue(copy.isSerializable());
	}

	@Test
	public void integerRangeTextRules()
	{
		JRIntegerParameter parameter = JRIntegerParameter.create("N");
		// Empty text, blank text and UNUSED each leave the single range 0..0. An empty piece
		// between bars is skipped, so "1||3" gives 1 and 3. Non-numeric or null text is reported
		// as invalid instead of throwing.
		for (String unused : new String[] {"", " ", "UNUSED"})
		{
			parameter.setAltValue(unused);
			assertEquals("0..0", ranges(parameter));
		}
		parameter.setAltValue("1||3");
		assertEquals("1..1 3..3", ranges(parameter));
		assertFalse(parameter.isValueValid("x"));
		assertFalse(parameter.isValueValid((String) null));

		JRIntProperty property = JRIntProperty.create("n");
		// For JRIntProperty, UNUSED means only 0 is valid.
		property.setAltValue("UNUSED");
		assertTrue(property.isValueValid(0));
		assertFalse(property.isValueValid(1));

		// Every entry must throw NumberFormatException, and an empty value string counts as
		// malformed for an integer parameter. The AssertionError raised when nothing is thrown is
		// not caught here.
		for (Runnable malformed : new Runnable[] {
				() -> JRIntegerParameter.create("N").setAltValue("1..x"),
				() -> JRIntProperty.create("n").setAltValue("a-b"),
				() -> JRIntProperty.create("n").setValueString("x"),
				() -> JRIntegerParameter.create("N").setValueString("")})
		{
			try
			{
				malformed.run();
				throw new AssertionError("no NumberFormatException");
			} catch (NumberFormatException expected)
			{
			}
		}
	}

	@Test
	public void stringParameterTakesValuesChecksAndClones()
	{
		JRStringParameter parameter = JRStringParameter.create("S");
		// Spaces around '|' are trimmed, but matching is exact, so "B" is rejected. toString gives
		// the current value.
		parameter.setAltValue("a | b");
		parameter.setValueString("b");
		parameter.setDefValue("a");

		assertEquals("a..a b..b", ranges(parameter));
		assertTrue(parameter.isValueValid("b"));
		assertFalse(parameter.isValueValid("B"));
		assertEquals("b", parameter.toString());

		JRStringParameter copy = parameter.cloneThis();
		assertEquals("S", copy.getName());
		assertEquals("b", copy.get());
		assertEquals("a", copy.getDefValue());
		assertEquals("a..a b..b", ranges(copy));
		assertTrue(copy.isValueValid("b"));

		JRStringParameter model = JRStringParameter.create("T");
		model.cloneModelSection(parameter);
		assertEquals("T", model.getName());
		assertEquals("b", model.get());
		assertEquals("a..a b..b", ranges(model));
	}

	@Test
	public void stringPropertyTakesRangesChecksAndClones()
	{
		JRStringProperty property = JRStringProperty.create("s");
		assertEquals("", property.get());
		// This yields the ranges 0..7, A..F and X..X. Checks ignore case, so "a", "c" and "f" fall
		// in A..F and "3" falls in 0..7, while "8" fits none.
		property.setAltValue("0..7 | A-F | X");
		property.setValueString("F");

		assertEquals("0..7 A..F X..X", ranges(property));
		assertTrue(property.isValueValid("a"));
		assertTrue(property.isValueValid("c"));
		assertTrue(property.isValueValid("f"));
		assertTrue(property.isValueValid("3"));
		assertFalse(property.isValueValid("8"));

		JRStringProperty copy = property.cloneThis();
		assertEquals("s", copy.getName());
		assertEquals("F", copy.get());
		assertEquals("0..7 A..F X..X", ranges(copy));
		assertTrue(copy.isValueValid("c"));

		// Range ends are kept as text: "1.5..2" stays as written, and "a.." gets an empty high
		// end.
		property.setAltValue("1.5..2 | a..");
		assertEquals("1.5..2 a..", ranges(property));

		// For a string property, UNUSED clears all ranges, and "UNUSED" itself is then invalid.
		property.setAltValue("UNUSED");
		assertEquals("", ranges(property));
		assertFalse(property.isValueValid("UNUSED"));
	}

	@Test
	public void booleanPropertyReadsTextChecksAndClones()
	{
		JRBooleanProperty property = JRBooleanProperty.create("b");
		// The value starts false. "TRUE" is read ignoring case and reads back as "true". An
		// alternative set of just TRUE makes FALSE invalid, and text other than true, such as
		// "yes", gives false.
		assertEquals(Boolean.FALSE, property.get());
		property.setValueString("TRUE");
		assertEquals("true", property.getValueString());
		property.setAltValue(new Boolean[] {Boolean.TRUE});

		assertTrue(property.isValueValid(Boolean.TRUE));
		assertFalse(property.isValueValid(Boolean.FALSE));
		JRBooleanProperty copy = property.cloneThis();
		assertEquals("b", copy.getName());
		assertEquals(Boolean.TRUE, copy.get());
		assertEquals("true..true", ranges(copy));

		property.setValueString("yes");
		assertEquals(Boolean.FALSE, property.get());
	}
}
