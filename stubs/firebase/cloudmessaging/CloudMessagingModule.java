// Stand-in for the firebase.cloudmessaging Titanium module (third-party, not served): only what the application reaches.
package firebase.cloudmessaging;

import org.appcelerator.titanium.TiApplication;

public class CloudMessagingModule
{
	public static void onAppCreate(TiApplication app)
	{
	}
}
