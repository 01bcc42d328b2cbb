/*
 * Supplies a module's CommonJS source by reading Resources/<module id>/<id>.js from the app
 * assets. An id carrying the ${moduleid}/ prefix is first mapped back to the plain module id.
 */
package com.obsato.tistripe;

import org.appcelerator.kroll.common.KrollSourceCodeProvider;
import org.appcelerator.kroll.util.KrollAssetHelper;

public class CommonJsSourceProvider implements KrollSourceCodeProvider {

    @Override
    public String getSourceCode() {
        return getSourceCode(BuildConfig.TI_MODULE_ID);
    }

    @Override
    public String getSourceCode(String moduleId) {
        if (moduleId.equals("${moduleid}/" + BuildConfig.TI_MODULE_ID)) {
            moduleId = BuildConfig.TI_MODULE_ID;
        }
        return KrollAssetHelper.readAsset("Resources/" + BuildConfig.TI_MODULE_ID + "/" + moduleId + ".js");
    }
}
