/*
 * Passes the runtime's bootstrap call for this module on to a native method.
 */
package com.welbelix.cookies;

import org.appcelerator.kroll.KrollExternalModule;

public class AndroidBootstrap implements KrollExternalModule {
	public void bootstrap()
	{
	    nativeBootstrap();
	}

	private native void nativeBootstrap();
}
