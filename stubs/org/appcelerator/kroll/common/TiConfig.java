// Stand-in for the Titanium SDK (not served anywhere reachable): only what this app and its modules call.
package org.appcelerator.kroll.common;

public class TiConfig
{
	public static boolean LOGD = false;
}
