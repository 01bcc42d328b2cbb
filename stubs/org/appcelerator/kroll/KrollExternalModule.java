// Stand-in for the Titanium SDK (not served anywhere reachable): only what this app and its modules call.
package org.appcelerator.kroll;

/** A module's bootstrap class, which binds its natives into the JavaScript engine. */
public interface KrollExternalModule
{
	void bootstrap();
}
