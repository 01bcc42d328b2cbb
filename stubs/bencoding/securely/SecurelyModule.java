// Stand-in for the bencoding.securely Titanium module (third-party, not served): only what the application reaches.
package bencoding.securely;

import org.appcelerator.titanium.TiApplication;

public class SecurelyModule
{
	public static void onAppCreate(TiApplication app)
	{
	}
}
