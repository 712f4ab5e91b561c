/*
 * Text helpers shared by the property classes and the record parser.
 */
package com.torrazo.megawizard2.jrutilities;

public class JRMegaUtilities
{
	/**
	 * @param value text to clean up
	 * @return "" when value is null or holds only white space, otherwise value unchanged
	 */
	public static String cleanUpEmptyString(String value)
	{
		return (value == null || value.trim().isEmpty()) ? "" : value;
	}
}
