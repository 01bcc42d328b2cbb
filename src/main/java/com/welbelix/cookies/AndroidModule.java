package com.welbelix.cookies;

import android.webkit.CookieManager;

import java.util.HashMap;

import org.appcelerator.kroll.KrollModule;
import org.appcelerator.titanium.TiApplication;

public class AndroidModule extends KrollModule {
	private static final String LCAT = "CookiesModule";
	
	public static void onAppCreate(TiApplication app) {}
	
	public HashMap getCookie(String url){
		final HashMap dicc = new HashMap();
		String rawCookies = CookieManager.getInstance().getCookie(url);
		// No cookies stored for this URL
		if (rawCookies == null) {
			return dicc;
		}
		for (String cookie : rawCookies.split("[;]")) {
			String cs[] = cookie.split("[=]");
			dicc.put(cs[0], cs[1]);
		}
		return dicc;
	}
}
