// Stand-in for the Titanium SDK (not served anywhere reachable): only what this app and its modules call.
package org.appcelerator.kroll.util;

/** Reads the app's assets through the asset crypt that the application sets. */
public class KrollAssetHelper
{
	public interface AssetCrypt {
		/** The asset at this path as text, or null where there is none. */
		String readAsset(String path);
	}

	private static AssetCrypt assetCrypt;

	public static void setAssetCrypt(AssetCrypt crypt)
	{
		assetCrypt = crypt;
	}

	public static String readAsset(String path)
	{
		return assetCrypt.readAsset(path);
	}
}
