/*
 * Tests behaviour shared through JRPropertyImpl. It covers the validity and usage flags and
 * case-insensitive usage parsing, with UNDEFINED as the fallback. It checks that getLegalRanges
 * hands out a copy, and that setValue keeps only values of the right type. It also checks the
 * parameter and port kind flags, range-text detection, and the defaults of JRConnectionPoint.
 */
package com.torrazo.megawizard2.jrproperty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.torrazo.megawizard2.mwinterfaces.JRIModule;

import org.junit.Test;

public class JRPropertyImplTest
{
	@Test
	public void propertyStateReadsBackAndRangesAreCopies()
	{
		JRIntegerParameter parameter = JRIntegerParameter.create("N");
		parameter.setCurrentlyValid(false);
		assertFalse(parameter.isCurrentlyValid());
		parameter.setCurUsageState(JRPropertyImpl.getUsageStateFromString("Variable"));
		assertEquals(JRPropertyImpl.UsageState.VARIABLE, parameter.getCurUsageState());
		assertEquals(JRPropertyImpl.UsageState.UNDEFINED, JRPropertyImpl.getUsageStateFromString("nope"));

		parameter.setAltValue("1..3");
		// Clearing the returned list leaves the stored ranges intact, while setLegalRanges(null)
		// leaves none.
		parameter.getLegalRanges().clear();
		assertEquals(1, parameter.getLegalRanges().size());
		parameter.setLegalRanges(null);
		assertTrue(parameter.getLegalRanges().isEmpty());

		parameter.setValue("7");
		// A String passed to an integer parameter is not converted; the value becomes null.
		assertEquals(null, parameter.get());
		parameter.setValue(7);
		assertEquals(Integer.valueOf(7), parameter.get());

		assertTrue(parameter.isParameterType());
		assertFalse(parameter.isPortType());
		assertTrue(JRPort.create().isPortType());
		assertFalse(JRIntProperty.create("n").isParameterType());
	}

	@Test
	public void rangeTextNeedsADelimiter()
	{
		// Text counts as a range only if it holds "..", "|" or "-", so plain "8" and "" do not.
		for (String range : new String[] {"0..255", "8|16", "3-7"})
		{
			assertTrue(range, JRPropertyImpl.isRangeValue(range));
		}
		assertFalse(JRPropertyImpl.isRangeValue("8"));
		assertFalse(JRPropertyImpl.isRangeValue(""));
	}

	@Test
	public void connectionPointBelongsToItsModule()
	{
		JRIModule module = new JRIModule() {};
		JRConnectionPoint point = new JRConnectionPoint(module);
		assertSame(module, point.getModule());
		// A new point has type "wire", accepts a null far side, and fails validation with a null
		// logger.
		assertEquals("wire", point.getType());
		assertTrue(point.isConnectable(null));
		assertFalse(point.validate(null));
	}
}
