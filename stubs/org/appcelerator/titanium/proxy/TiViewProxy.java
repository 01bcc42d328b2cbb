// Stand-in for the Titanium SDK (not served anywhere reachable): only what this app and its modules call.
package org.appcelerator.titanium.proxy;

import android.app.Activity;

import org.appcelerator.kroll.KrollProxy;
import org.appcelerator.titanium.view.TiUIView;

/** A proxy that shows a view. */
public abstract class TiViewProxy extends KrollProxy
{
	public abstract TiUIView createView(Activity activity);
}
