// Stand-in for the Titanium SDK (not served anywhere reachable): only what this app and its modules call.
package org.appcelerator.kroll.util;

import android.content.Context;

/** Titanium caches assets ahead here; the stand-in reads each when asked, so there is nothing to set up. */
public class KrollAssetCache
{
	public static void init(Context context)
	{
	}
}
