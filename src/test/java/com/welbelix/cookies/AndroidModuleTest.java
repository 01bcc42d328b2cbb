/*
 * Checks that AndroidModule.getCookie splits the cookie string that CookieManager keeps for a URL
 * into a map from name to value.
 */
package com.welbelix.cookies;

import static com.ixrenia.stlouisschool.Host.dict;
import static org.junit.Assert.assertEquals;

import android.webkit.CookieManager;

import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AndroidModuleTest
{
	@Test
	public void theCookiesOfAUrlComeBackByName()
	{
		CookieManager.getInstance().setCookie("https://school.example.org/", "session=abc");
		CookieManager.getInstance().setCookie("https://school.example.org/", "lang=en");
		// An empty value gives "", and a value holding "=" and "?" stays whole, so each cookie is
		// split only at its first "=".
		CookieManager.getInstance().setCookie("https://school.example.org/", "seen=");
		CookieManager.getInstance().setCookie("https://school.example.org/", "next=/news?page=2");

		AndroidModule module = new AndroidModule();
		assertEquals(dict("session", "abc", "lang", "en", "seen", "", "next", "/news?page=2"), module.getCookie("https://school.example.org/"));
		// A URL with no cookies gives an empty map, not null.
		assertEquals(new HashMap<>(), module.getCookie("https://other.example.org/"));
	}
}
