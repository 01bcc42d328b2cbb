/*
 * Checks three things at start-up: Robolectric runs the app's own Application class; creating that
 * class started the three modules, each of which logs "inside onAppCreate" as the first line under
 * its own tag; and the opened launcher becomes TiApplication's current activity.
 */
package com.ixrenia.stlouisschool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;


import org.appcelerator.titanium.TiApplication;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class StartTest
{
	@Test
	public void theAppStartsItsModulesAndOpensTheLauncher()
	{
		assertTrue(RuntimeEnvironment.getApplication() instanceof StLouisCommunitySchoolApplication);
		for (String tag : new String[] { "TistripeModule", "TitaniumeventkitModule", "FiredbModule" }) {
			assertEquals(tag, "inside onAppCreate", ShadowLog.getLogsForTag(tag).get(0).msg);
		}
		StLouisCommunitySchoolActivity launcher = Host.openApp();
		assertSame(launcher, TiApplication.getInstance().getCurrentActivity());
	}
}
