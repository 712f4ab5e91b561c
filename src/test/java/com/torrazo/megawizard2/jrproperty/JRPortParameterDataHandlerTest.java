/*
 * Tests the record parser for parameter and port strings. A string is a list of records separated
 * by '#', and each record is a list of key=value fields separated by '@'. A record with mfn sets
 * the module name returned by getExtractedModuleName, and each parse resets that name first.
 * Parameter records keyed by pmn become JRIntegerParameter or JRStringParameter, and records keyed
 * by ptn become JRPort. Records that lack a usable name, or that have an unsupported parameter
 * type, are dropped. Malformed fields surface as runtime exceptions.
 */
package com.torrazo.megawizard2.jrproperty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.torrazo.entityinterfaces.IParameterDescriptor;
import com.torrazo.entityinterfaces.IPort;

import java.util.List;

import org.junit.Test;

public class JRPortParameterDataHandlerTest
{
	/**
	 * One handler is shared by all calls within a test, which is why the name reset is checked
	 * separately.
	 */
	private final JRPortParameterDataHandler handler = JRPortParameterDataHandler.create();

	private static String ranges(JRParameter<?> parameter)
	{
		StringBuilder text = new StringBuilder();
		for (Object object : parameter.getLegalRanges())
		{
			IParameterDescriptor.Range<?> range = (IParameterDescriptor.Range<?>) object;
			text.append(range.getLow()).append("..").append(range.getHigh()).append(' ');
		}
		return text.toString().trim();
	}

	/**
	 * Asserts that exactly one parameter comes back, then casts it; a string record here would
	 * fail the cast.
	 */
	private JRIntegerParameter parseNumeric(String record)
	{
		List<JRParameter> parameters = handler.getModuleParamListFromParametersString(record);
		assertEquals(1, parameters.size());
		return (JRIntegerParameter) parameters.get(0);
	}

	@Test
	public void parsesParametersAndModuleName()
	{
		// The float record X is dropped, leaving 2 parameters. For WIDTH, "8|16|32" yields three
		// single-value ranges and 8 as both default and current value, while the quoted empty pmav
		// does not clear those ranges. For MODE, pmcv=slow sets the current value while the
		// default stays "fast". Without pmcu its usage stays UNDEFINED.
		List<JRParameter> parameters = handler.getModuleParamListFromParametersString(
				"mfn=fifo#pmn=WIDTH@pmt=numeric@pmdv=8|16|32@pmav=\"\"@pmcu=used"
				+ "#pmn=MODE@pmt=string@pmdv=fast@pmav=fast|slow@pmcv=slow#pmn=X@pmt=float");

		assertEquals("fifo", handler.getExtractedModuleName());
		assertEquals(2, parameters.size());
		JRIntegerParameter width = (JRIntegerParameter) parameters.get(0);
		assertEquals("WIDTH", width.getName());
		assertEquals(Integer.valueOf(8), width.get());
		assertEquals(Integer.valueOf(8), width.getDefValue());
		assertEquals("8..8 16..16 32..32", ranges(width));
		assertEquals(JRPropertyImpl.UsageState.USED, width.getCurUsageState());
		assertTrue(width.isNumericType());

		JRStringParameter mode = (JRStringParameter) parameters.get(1);
		assertEquals("MODE", mode.getName());
		assertEquals("slow", mode.get());
		assertEquals("fast", mode.getDefValue());
		assertEquals("fast..fast slow..slow", ranges(mode));
		assertEquals(JRPropertyImpl.UsageState.UNDEFINED, mode.getCurUsageState());
	}

	@Test
	public void parsesPortsAndModuleName()
	{
		// clk has no ptw, so its width string is "0" and its type is STD_LOGIC; with no ptdv or
		// ptcv both values are PORT_VALUE_NODEFVAL. data keeps "WIDTH-1" as its expression and
		// takes 8 from ptcw, which makes it a vector. Setting only ptau leaves the current usage
		// UNDEFINED and isUsed false.
		List<JRPort> ports = handler.getModulePortListFromPortString("mfn=fifo#ptn=clk@ptt=input@ptcu=used"
				+ "#ptn=data@ptt=output@ptw=WIDTH-1@ptcw=8@ptdv=GND@ptcv=VCC@ptau=variable");

		assertEquals("fifo", handler.getExtractedModuleName());
		assertEquals(2, ports.size());
		JRPort clk = ports.get(0);
		assertEquals("clk", clk.getName());
		assertEquals(IPort.Direction.Input, clk.getDirection());
		assertEquals("0", clk.getWidthString());
		assertEquals(IPort.VhdlType.STD_LOGIC, clk.getVhdlType());
		assertTrue(clk.isUsed());
		assertEquals(JRPort.PORT_VALUE_NODEFVAL, clk.getCurValue());
		assertEquals(JRPort.PORT_VALUE_NODEFVAL, clk.getDefValue());

		JRPort data = ports.get(1);
		assertEquals(IPort.Direction.Output, data.getDirection());
		assertEquals("WIDTH-1", data.getVhdlWidthExpression());
		assertEquals(8, data.getWidth());
		assertEquals(IPort.VhdlType.STD_LOGIC_VECTOR, data.getVhdlType());
		assertEquals("GND", data.getDefValue());
		assertEquals("VCC", data.getCurValue());
		assertEquals(JRPropertyImpl.UsageState.VARIABLE, data.getAltUsageState());
		assertEquals(JRPropertyImpl.UsageState.UNDEFINED, data.getCurUsageState());
		assertFalse(data.isUsed());
		assertEquals(0, data.getLowerBound());
	}

	@Test
	public void numericDefaultsComeFromRangesOrZero()
	{
		// "0..255" gives default 0, the low end of the range. A record with no pmdv gives default
		// 0 and range 0..0, and "UNUSED" gives value 0. When pmdv=4, pmcv=6 and pmav=2-6 are all
		// present, the value is 6, the default is 4 and the range is 2..6.
		JRIntegerParameter range = parseNumeric("pmn=A@pmt=numeric@pmdv=0..255");
		assertEquals("0..255", ranges(range));
		assertEquals(Integer.valueOf(0), range.getDefValue());

		JRIntegerParameter none = parseNumeric("pmn=A@pmt=numeric");
		assertEquals(Integer.valueOf(0), none.getDefValue());
		assertEquals("0..0", ranges(none));

		assertEquals(Integer.valueOf(0), parseNumeric("pmn=A@pmt=numeric@pmdv=UNUSED").get());

		JRIntegerParameter current = parseNumeric("pmn=A@pmt=numeric@pmdv=4@pmcv=6@pmav=2-6");
		assertEquals(Integer.valueOf(6), current.get());
		assertEquals(Integer.valueOf(4), current.getDefValue());
		assertEquals("2..6", ranges(current));
	}

	@Test
	public void stringWithoutDefaultTakesEmptyTextAsItsOnlyValue()
	{
		// With no default, the value and default are both "", and a single range with empty ends
		// prints as "..".
		JRStringParameter parameter = (JRStringParameter)
				handler.getModuleParamListFromParametersString("pmn=S@pmt=string").get(0);
		assertEquals("", parameter.getDefValue());
		assertEquals("", parameter.get());
		assertEquals("..", ranges(parameter));
	}

	@Test
	public void skipsUnnamedAndUnknownRecords()
	{
		// Each of these is dropped: a record with no pmn, a record whose pmn is blank, and a
		// record of float type. A port with no ptn is also dropped.
		assertTrue(handler.getModuleParamListFromParametersString(
				"pmt=numeric@pmdv=1#pmn= @pmt=string#pmn=F@pmt=float@pmdv=1.5").isEmpty());
		assertTrue(handler.getModulePortListFromPortString("ptt=input@ptw=8").isEmpty());

		// An unknown ptt still yields a port, with type UNDEFINED and direction Input.
		JRPort unknown = handler.getModulePortListFromPortString("ptn=p@ptt=sideways").get(0);
		assertEquals(JRPort.PortType.UNDEFINED, unknown.getPortType());
		assertEquals(IPort.Direction.Input, unknown.getDirection());
	}

	@Test
	public void moduleNameIsClearedForEachString()
	{
		handler.getModuleParamListFromParametersString("mfn=first#pmn=A@pmt=string");
		assertEquals("first", handler.getExtractedModuleName());
		handler.getModulePortListFromPortString("ptn=p@ptt=input");
		assertEquals("", handler.getExtractedModuleName());
	}

	@Test
	public void malformedFieldsThrow()
	{
		// Each record breaks in one way: a key with no '=', or non-numeric text in a numeric
		// field. The test accepts either ArrayIndexOutOfBoundsException or NumberFormatException
		// for every record.
		String[] records = {"pmn=A@pmt", "pmn=A@pmt=numeric@pmdv=abc", "pmn=A@pmt=numeric@pmcv=x",
				"ptn=a@ptw", "ptn=a@ptcw=wide"};
		for (String record : records)
		{
			try
			{
				if (record.startsWith("pt"))
				{
					handler.getModulePortListFromPortString(record);
				} else
				{
					handler.getModuleParamListFromParametersString(record);
				}
				// fail throws an AssertionError, which is not a RuntimeException, so the catch
				// below does not swallow it.
				fail(record);
			} catch (RuntimeException expected)
			{
				assertTrue(record, expected instanceof ArrayIndexOutOfBoundsException
						|| expected instanceof NumberFormatException);
			}
		}
	}
}
