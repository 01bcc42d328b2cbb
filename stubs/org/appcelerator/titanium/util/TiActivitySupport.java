// Stand-in for the Titanium SDK (not served anywhere reachable): only what this app and its modules call.
package org.appcelerator.titanium.util;

import android.content.Intent;

public interface TiActivitySupport
{
	void launchActivityForResult(Intent intent, int code, TiActivityResultHandler resultHandler);
}
