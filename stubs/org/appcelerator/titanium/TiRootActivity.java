// Stand-in for the Titanium SDK (not served anywhere reachable): only what this app and its modules call.
package org.appcelerator.titanium;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

import org.appcelerator.titanium.util.TiActivityResultHandler;
import org.appcelerator.titanium.util.TiActivitySupport;

/** The app's launcher activity: it becomes the current activity, and starts activities for a result for modules. */
public class TiRootActivity extends Activity implements TiActivitySupport
{
	private final Map<Integer, TiActivityResultHandler> resultHandlers = new HashMap<>();

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		TiApplication app = TiApplication.getInstance();
		app.currentActivity = this;
		app.verifyCustomModules(this);
	}

	@Override
	public void launchActivityForResult(Intent intent, int code, TiActivityResultHandler resultHandler)
	{
		resultHandlers.put(code, resultHandler);
		try {
			startActivityForResult(intent, code);
		} catch (Exception e) {
			resultHandlers.remove(code);
			resultHandler.onError(this, code, e);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		TiActivityResultHandler resultHandler = resultHandlers.remove(requestCode);
		if (resultHandler != null) {
			resultHandler.onResult(this, requestCode, resultCode, data);
		}
	}
}
