/*
 * Loads the module's bundled JavaScript from app assets under Resources/com.obsato.tifirebase/,
 * and maps the module-ID placeholder path to the module's main file.
 */
package com.obsato.tifirebase;

import org.appcelerator.kroll.common.KrollSourceCodeProvider;
import org.appcelerator.kroll.util.KrollAssetHelper;

public class CommonJsSourceProvider implements KrollSourceCodeProvider
{	
	@Override
	public String getSourceCode()
	{
		return getSourceCode("com.obsato.tifirebase");
	}

	@Override
	public String getSourceCode(String resourcePath)
	{
		// For example, "lib/util" reads Resources/com.obsato.tifirebase/lib/util.js, and the
		// no-argument overload reads com.obsato.tifirebase.js.
		String fullCommonJsPath = "Resources/com.obsato.tifirebase/"
			+ ((resourcePath.equals("${moduleid}/com.obsato.tifirebase")) ? "com.obsato.tifirebase" : resourcePath) + ".js";
		return KrollAssetHelper.readAsset(fullCommonJsPath);
	}
}
