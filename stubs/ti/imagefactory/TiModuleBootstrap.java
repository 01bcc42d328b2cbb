// Stand-in for the ti.imagefactory Titanium module (third-party, not served): only what the application reaches.
package ti.imagefactory;

import org.appcelerator.kroll.KrollExternalModule;

public class TiModuleBootstrap implements KrollExternalModule
{
	@Override
	public void bootstrap()
	{
	}
}
