// Stand-in for the Titanium SDK (not served anywhere reachable): only what this app and its modules call.
package org.appcelerator.kroll.common;

/** Gives a module's CommonJS source. */
public interface KrollSourceCodeProvider
{
	String getSourceCode();

	String getSourceCode(String resourcePath);
}
