// Stand-in for the firebase.cloudmessaging Titanium module (third-party, not served): only what the application reaches.
package firebase.cloudmessaging;

import org.appcelerator.kroll.KrollExternalModule;

public class TiModuleBootstrap implements KrollExternalModule
{
	@Override
	public void bootstrap()
	{
	}
}
