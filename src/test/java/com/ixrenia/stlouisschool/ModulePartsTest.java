/*
 * Checks two things the modules have in common. Each example view proxy takes its layout
 * arrangement from the "layout" key of its creation dict. Each CommonJsSourceProvider gives back
 * the module's CommonJS source text. Every view is created against a freshly opened launcher
 * activity.
 */
package com.ixrenia.stlouisschool;

import static com.ixrenia.stlouisschool.Host.dict;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.appcelerator.kroll.KrollDict;
import org.appcelerator.titanium.proxy.TiViewProxy;
import org.appcelerator.titanium.view.TiCompositeLayout;
import org.appcelerator.titanium.view.TiCompositeLayout.LayoutArrangement;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** What the modules share: their example views, and their CommonJS sources read from the app's assets. */
@RunWith(RobolectricTestRunner.class)
public class ModulePartsTest
{
	/**
	 * handleCreationDict runs before createView, so the native TiCompositeLayout is built with the
	 * layout property already in place.
	 */
	private static LayoutArrangement arrangementOf(TiViewProxy proxy, Object... creationDict)
	{
		proxy.handleCreationDict(new KrollDict(dict(creationDict)));
		return ((TiCompositeLayout) proxy.createView(Host.openApp()).getNativeView()).getArrangement();
	}

	@Test
	public void anExampleViewIsLaidOutAsItsLayoutPropertySays()
	{
		assertEquals(LayoutArrangement.HORIZONTAL, arrangementOf(new com.obsato.tistripe.ExampleProxy(), "layout", "horizontal"));
		assertEquals(LayoutArrangement.VERTICAL, arrangementOf(new com.obsato.tifirebase.ExampleProxy(), "layout", "vertical"));
		// "composite", and a dict with no layout key at all, both leave the arrangement at
		// DEFAULT.
		assertEquals(LayoutArrangement.DEFAULT, arrangementOf(new com.obsato.tistripe.ExampleProxy(), "layout", "composite"));
		assertEquals(LayoutArrangement.DEFAULT, arrangementOf(new com.obsato.tifirebase.ExampleProxy(), "message", "hi"));
	}

	@Test
	public void eachModuleReadsItsCommonJsSourceFromItsResources()
	{
		assertEquals("exports.id = 'com.obsato.tistripe';\n", new com.obsato.tistripe.CommonJsSourceProvider().getSourceCode());
		// The tifirebase provider is asked with a module id path, and ti.bottomsheet with its own
		// id.
		assertEquals("exports.id = 'com.obsato.tifirebase';\n",
			new com.obsato.tifirebase.CommonJsSourceProvider().getSourceCode("${moduleid}/com.obsato.tifirebase"));
		assertEquals("exports.id = 'com.obsato.titaniumeventkit';\n",
			new com.obsato.titaniumeventkit.CommonJsSourceProvider().getSourceCode());
		assertEquals("exports.id = 'ti.bottomsheet';\n", new ti.bottomsheet.CommonJsSourceProvider().getSourceCode("ti.bottomsheet"));
		// An id that is not the module's own, here "sheet", gives null.
		assertNull(new ti.bottomsheet.CommonJsSourceProvider().getSourceCode("sheet"));
	}
}
