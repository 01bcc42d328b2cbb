/*
 * Reads the module's JavaScript from bundled assets under Resources/ti.bottomsheet; the
 * no-argument call loads ti.bottomsheet.js.
 */
package ti.bottomsheet;

import org.appcelerator.kroll.common.KrollSourceCodeProvider;
import org.appcelerator.kroll.util.KrollAssetHelper;

public class CommonJsSourceProvider implements KrollSourceCodeProvider {

  public CommonJsSourceProvider() {}

  @Override
  public String getSourceCode() {
    return getSourceCode("ti.bottomsheet");
  }

  @Override
  public String getSourceCode(String moduleId) {
    // The literal ${moduleid}/ti.bottomsheet id maps to ti.bottomsheet; any other id, such as foo,
    // is used as the file name, giving foo.js.
    String fileName = moduleId.equals("${moduleid}/ti.bottomsheet") ? "ti.bottomsheet" : moduleId;

    return KrollAssetHelper.readAsset("Resources/ti.bottomsheet/" + fileName + ".js");
  }
}
