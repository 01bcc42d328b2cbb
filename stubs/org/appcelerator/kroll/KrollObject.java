// Stand-in for the Titanium SDK (not served anywhere reachable): only what this app and its modules call.
package org.appcelerator.kroll;

/** The JavaScript side of a proxy; no JavaScript engine runs here, so it holds nothing. */
public class KrollObject
{
}
