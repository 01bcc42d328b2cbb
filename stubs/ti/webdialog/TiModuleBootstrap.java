// Stand-in for the ti.webdialog Titanium module (third-party, not served): only what the application reaches.
package ti.webdialog;

import org.appcelerator.kroll.KrollExternalModule;

public class TiModuleBootstrap implements KrollExternalModule
{
	@Override
	public void bootstrap()
	{
	}
}
