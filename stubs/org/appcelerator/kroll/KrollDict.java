// Stand-in for the Titanium SDK (not served anywhere reachable): only what this app and its modules call.
package org.appcelerator.kroll;

import java.util.HashMap;
import java.util.Map;

import org.appcelerator.titanium.util.TiConvert;

/** The dictionary that JavaScript objects arrive as. */
public class KrollDict extends HashMap<String, Object>
{
	public KrollDict()
	{
	}

	public KrollDict(Map<? extends String, ?> map)
	{
		super(map);
	}

	public String getString(String key)
	{
		return TiConvert.toString(get(key));
	}

	public Integer getInt(String key)
	{
		return TiConvert.toInt(get(key));
	}

	public Double getDouble(String key)
	{
		return TiConvert.toDouble(get(key));
	}
}
