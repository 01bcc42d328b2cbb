/*
 * Checks that addEvent puts each option of its dict as an extra on one ACTION_INSERT intent for
 * the calendar Events URI. The test reads that intent back from the launcher's started activities,
 * so the launcher is opened first.
 */
package com.obsato.titaniumeventkit;

import static com.ixrenia.stlouisschool.Host.dict;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.provider.CalendarContract;
import android.provider.CalendarContract.Events;

import com.ixrenia.stlouisschool.Host;

import org.appcelerator.kroll.KrollDict;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TitaniumeventkitModuleTest
{
	@Test
	public void anEventOpensTheCalendarWithEachOptionGiven()
	{
		Activity root = Host.openApp();
		// The double times become long milliseconds: 1.7651E12 gives 1765100000000. The module's
		// AVAILABILITY_FREE and ACCESS_PUBLIC map to the Events constants of the same names.
		new TitaniumeventkitModule().addEvent(new KrollDict(dict("title", "Sports day", "description", "All classes",
			"beginTime", 1.7651E12, "endTime", 1.7652E12, "location", "Field", "timezone", "Europe/Dublin",
			"availability", TitaniumeventkitModule.AVAILABILITY_FREE, "accessLevel", TitaniumeventkitModule.ACCESS_PUBLIC,
			"email", "office@example.org")));

		Intent intent = shadowOf(root).getNextStartedActivity();
		assertEquals(Intent.ACTION_INSERT, intent.getAction());
		assertEquals(Events.CONTENT_URI, intent.getData());
		assertEquals("Sports day", intent.getStringExtra(Events.TITLE));
		assertEquals("All classes", intent.getStringExtra(Events.DESCRIPTION));
		assertEquals(1765100000000L, intent.getLongExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, 0));
		assertEquals(1765200000000L, intent.getLongExtra(CalendarContract.EXTRA_EVENT_END_TIME, 0));
		assertEquals("Field", intent.getStringExtra(Events.EVENT_LOCATION));
		assertEquals("Europe/Dublin", intent.getStringExtra(Events.EVENT_TIMEZONE));
		// The default of -1 makes the check fail if the extra was not put.
		assertEquals(Events.AVAILABILITY_FREE, intent.getIntExtra(Events.AVAILABILITY, -1));
		assertEquals(Events.ACCESS_PUBLIC, intent.getIntExtra(Events.ACCESS_LEVEL, -1));
		// The email is carried as a single string extra, not as an array.
		assertEquals("office@example.org", intent.getStringExtra(Intent.EXTRA_EMAIL));
	}
}
