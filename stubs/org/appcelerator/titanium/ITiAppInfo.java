// Stand-in for the Titanium SDK (not served anywhere reachable): only what this app and its modules call.
package org.appcelerator.titanium;

/** The app's info (id, name, version...), which the application hands to Titanium. */
public interface ITiAppInfo
{
}
