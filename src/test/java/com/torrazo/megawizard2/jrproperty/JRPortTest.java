/*
 * Tests JRPort. Port type decides direction, and width decides VHDL type. The width base string
 * decides the lower bound independently of the current width base. cloneModelSection copies model
 * state but keeps the target's own name. The value accepts only Boolean objects.
 */
package com.torrazo.megawizard2.jrproperty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.torrazo.entityinterfaces.IPort;

import org.junit.Test;

public class JRPortTest
{
	@Test
	public void portKeepsDirectionWidthAndModelState()
	{
		JRPort port = JRPort.create();
		// OUTPUT_CLK_INT maps to Output, and a current width of 8 gives STD_LOGIC_VECTOR.
		port.setPortType(JRPort.PortType.OUTPUT_CLK_INT);
		assertEquals(IPort.Direction.Output, port.getDirection());
		port.setCurWidth(8);
		assertEquals(IPort.VhdlType.STD_LOGIC_VECTOR, port.getVhdlType());
		port.setWidthBaseString("3");
		port.setCurWidthBase(4);
		// The lower bound comes from the base string "3", not from the current width base 4.
		assertEquals(3, port.getLowerBound());
		assertEquals(4, port.getCurWidthBase());
		assertEquals("3", port.getWidthBaseString());
		assertEquals(JRPort.PortType.INPUT_CLK_EXT, JRPort.getPortTypeFromString("input_clk_ext"));

		port.setName("clk");
		port.setUsed(true);
		port.setDefValue("VCC");
		port.setAltUsageState(JRPropertyImpl.UsageState.CONSTANT);
		port.setCurrentlyValid(false);
		JRPort model = JRPort.create();
		model.setName("other");
		model.cloneModelSection(port);
		// The name stays "other", while the used flag, default, alternative usage and validity
		// come from the source port.
		assertEquals("other", model.getName());
		assertTrue(model.isUsed());
		assertEquals("VCC", model.getDefValue());
		assertEquals(JRPropertyImpl.UsageState.CONSTANT, model.getAltUsageState());
		assertFalse(model.isCurrentlyValid());
	}

	@Test
	public void directionAndTypeFallBacks()
	{
		JRPort port = JRPort.create();
		assertEquals(IPort.Direction.Input, port.getDirection());
		assertEquals(IPort.VhdlType.STD_LOGIC, port.getVhdlType());
		port.setPortType(JRPort.PortType.BIDIR);
		assertEquals(IPort.Direction.Bidir, port.getDirection());
		assertEquals(JRPort.PortType.UNDEFINED, JRPort.getPortTypeFromString("bogus"));
		port.setWidthBaseString("N");
		// A base string that is not a number gives -1.
		assertEquals(-1, port.getLowerBound());
	}

	@Test
	public void valueTakesBooleansOnly()
	{
		JRPort port = JRPort.create();
		port.cloneModelSection(JRPort.create());
		// Before any value is set, get is null but getValueString reads "false". A String "true"
		// is ignored, and only a Boolean is stored.
		assertNull(port.get());
		assertEquals("false", port.getValueString());
		port.setValue("true");
		assertNull(port.get());
		port.setValue(Boolean.TRUE);
		assertEquals(Boolean.TRUE, port.getValue(Boolean.class));
		assertNull(port.getValue(String.class));
	}
}
