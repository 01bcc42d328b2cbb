// Stand-in for the firebase.analytics Titanium module (third-party, not served): only what the application reaches.
package firebase.analytics;

import org.appcelerator.kroll.KrollExternalModule;

public class TiModuleBootstrap implements KrollExternalModule
{
	@Override
	public void bootstrap()
	{
	}
}
