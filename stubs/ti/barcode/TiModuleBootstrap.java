// Stand-in for the ti.barcode Titanium module (third-party, not served): only what the application reaches.
package ti.barcode;

import org.appcelerator.kroll.KrollExternalModule;

public class TiModuleBootstrap implements KrollExternalModule
{
	@Override
	public void bootstrap()
	{
	}
}
