/*
 * Exposes to JavaScript the cookies that Android's WebView CookieManager holds for a URL, as a
 * name-to-value map.
 */
package com.welbelix.cookies;

import android.webkit.CookieManager;

import java.util.HashMap;

import org.appcelerator.kroll.KrollModule;
import org.appcelerator.kroll.annotations.Kroll;
import org.appcelerator.titanium.TiApplication;

@Kroll.module(name="android", id="com.welbelix.cookies")
public class AndroidModule extends KrollModule {
	private static final String LCAT = "CookiesModule";
	
	@Kroll.onAppCreate
	public static void onAppCreate(TiApplication app) {}
	
	@Kroll.method
	public HashMap getCookie(String url){
		final HashMap dicc = new HashMap();
		String rawCookies = CookieManager.getInstance().getCookie(url);
		// No cookies stored for this URL
		if (rawCookies == null) {
			return dicc;
		}
		// Cookies are split on a semicolon and an optional space, then each is split on its first
		// "=" only. So "a=1; b=x=y" gives {a: "1", b: "x=y"}, and a repeated name keeps its last
		// value.
		for (String cookie : rawCookies.split("; ?")) {
			String cs[] = cookie.split("[=]", 2);
			dicc.put(cs[0], cs[1]);
		}
		return dicc;
	}
}
