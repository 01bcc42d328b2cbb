// Stand-in for the av.imageview Titanium module (third-party, not served): only what the application reaches.
package av.imageview;

import org.appcelerator.titanium.TiApplication;

public class ImageViewModule
{
	public static void onAppCreate(TiApplication app)
	{
	}
}
