// Stand-in for the ti.paint Titanium module (third-party, not served): only what the application reaches.
package ti.paint;

import org.appcelerator.kroll.KrollExternalModule;

public class TiModuleBootstrap implements KrollExternalModule
{
	@Override
	public void bootstrap()
	{
	}
}
