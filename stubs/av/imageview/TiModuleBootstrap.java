// Stand-in for the av.imageview Titanium module (third-party, not served): only what the application reaches.
package av.imageview;

import org.appcelerator.kroll.KrollExternalModule;

public class TiModuleBootstrap implements KrollExternalModule
{
	@Override
	public void bootstrap()
	{
	}
}
