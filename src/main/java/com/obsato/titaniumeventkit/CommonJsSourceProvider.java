/*
 * Supplies the module's bundled CommonJS source by reading Resources/<module id>/<bundle id>.js
 * from assets; the no-argument form reads the module's own file.
 */
package com.obsato.titaniumeventkit;

import org.appcelerator.kroll.common.KrollSourceCodeProvider;
import org.appcelerator.kroll.util.KrollAssetHelper;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public class CommonJsSourceProvider implements KrollSourceCodeProvider {
  public String getSourceCode() {
    return getSourceCode(BuildConfig.TI_MODULE_ID);
  }

  public String getSourceCode(String bundleId) {
    // An id prefixed with the literal "${moduleid}/" for this module is mapped to the plain module
    // id.
    if (bundleId.equals("${moduleid}/" + BuildConfig.TI_MODULE_ID)) {
      bundleId = BuildConfig.TI_MODULE_ID;
    }

    return KrollAssetHelper.readAsset("Resources/" + BuildConfig.TI_MODULE_ID + "/" + bundleId + ".js");
  }
}
