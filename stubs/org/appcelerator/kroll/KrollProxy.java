// Stand-in for the Titanium SDK (not served anywhere reachable): only what this app and its modules call.
package org.appcelerator.kroll;

import android.app.Activity;

import org.appcelerator.titanium.TiApplication;

/** A native object that JavaScript sees; it keeps its creation dict as its properties. */
public class KrollProxy
{
	protected KrollDict properties = new KrollDict();
	private final KrollObject krollObject = new KrollObject();

	public void handleCreationDict(KrollDict dict)
	{
		properties.putAll(dict);
	}

	public boolean hasProperty(String name)
	{
		return properties.containsKey(name);
	}

	public Object getProperty(String name)
	{
		return properties.get(name);
	}

	public KrollObject getKrollObject()
	{
		return krollObject;
	}

	public Activity getActivity()
	{
		return TiApplication.getAppCurrentActivity();
	}
}
