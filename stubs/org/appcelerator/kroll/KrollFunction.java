// Stand-in for the Titanium SDK (not served anywhere reachable): only what this app and its modules call.
package org.appcelerator.kroll;

import java.util.HashMap;

/** A JavaScript function handed to native code, called with a dictionary. */
public interface KrollFunction
{
	Object call(KrollObject krollObject, HashMap args);

	void callAsync(KrollObject krollObject, HashMap args);
}
