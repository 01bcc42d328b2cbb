// Stand-in for the bencoding.securely Titanium module (third-party, not served): only what the application reaches.
package bencoding.securely;

import org.appcelerator.kroll.KrollExternalModule;

public class TiModuleBootstrap implements KrollExternalModule
{
	@Override
	public void bootstrap()
	{
	}
}
