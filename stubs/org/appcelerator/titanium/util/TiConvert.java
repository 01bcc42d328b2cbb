// Stand-in for the Titanium SDK (not served anywhere reachable): only what this app and its modules call.
package org.appcelerator.titanium.util;

/** Converts the values that arrive from JavaScript. */
public class TiConvert
{
	public static String toString(Object value)
	{
		return value == null ? null : value.toString();
	}

	public static boolean toBoolean(Object value)
	{
		return value instanceof Boolean ? (Boolean) value : Boolean.parseBoolean(toString(value));
	}

	public static int toInt(Object value)
	{
		return value instanceof Number ? ((Number) value).intValue() : Integer.parseInt(toString(value));
	}

	public static double toDouble(Object value)
	{
		return value instanceof Number ? ((Number) value).doubleValue() : Double.parseDouble(toString(value));
	}
}
