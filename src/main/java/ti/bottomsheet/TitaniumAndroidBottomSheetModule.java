/*
 * Registers a Kroll module named TitaniumAndroidBottomSheet under id ti.bottomsheet, holding only
 * a log tag and a debug flag on top of what its parent provides.
 */
package ti.bottomsheet;

import org.appcelerator.kroll.KrollModule;
import org.appcelerator.kroll.annotations.Kroll;
import org.appcelerator.kroll.common.TiConfig;

@Kroll.module(name = "TitaniumAndroidBottomSheet", id = "ti.bottomsheet")
public class TitaniumAndroidBottomSheetModule extends KrollModule {

  // Standard Debugging variables
  private static final String LCAT = "TitaniumAndroidBottomSheetModule";
  /**
   * Takes the value of TiConfig.LOGD once, when the class loads.
   */
  private static final boolean DBG = TiConfig.LOGD;

  public TitaniumAndroidBottomSheetModule() {
    super();
  }
}
