/*
 * Titanium calls bootstrap on load, which only invokes the native nativeBootstrap.
 */
package com.obsato.tistripe;

import org.appcelerator.kroll.KrollExternalModule;

public class TiModuleBootstrap implements KrollExternalModule {

	@Override
	public void bootstrap() {
		nativeBootstrap();
	}

	private native void nativeBootstrap();

}
