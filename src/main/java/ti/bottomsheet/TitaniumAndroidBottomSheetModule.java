package ti.bottomsheet;

import org.appcelerator.kroll.KrollModule;
import org.appcelerator.kroll.common.TiConfig;

public class TitaniumAndroidBottomSheetModule extends KrollModule {

  // Standard Debugging variables
  private static final String LCAT = "TitaniumAndroidBottomSheetModule";
  private static final boolean DBG = TiConfig.LOGD;

  public TitaniumAndroidBottomSheetModule() {
    super();
  }
}
