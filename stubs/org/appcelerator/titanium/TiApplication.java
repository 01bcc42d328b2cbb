// Stand-in for the Titanium SDK (not served anywhere reachable): only what this app and its modules call.
package org.appcelerator.titanium;

import android.app.Activity;
import android.app.Application;

/** The Titanium application: it knows its instance and the current (root) activity. */
public class TiApplication extends Application
{
	private static TiApplication instance;

	protected ITiAppInfo appInfo;
	Activity currentActivity;

	public TiApplication()
	{
		instance = this;
	}

	public static TiApplication getInstance()
	{
		return instance;
	}

	public Activity getCurrentActivity()
	{
		return currentActivity;
	}

	public static Activity getAppCurrentActivity()
	{
		return instance.getCurrentActivity();
	}

	public void postAppInfo()
	{
	}

	public void postOnCreate()
	{
	}

	public void verifyCustomModules(TiRootActivity rootActivity)
	{
	}
}
