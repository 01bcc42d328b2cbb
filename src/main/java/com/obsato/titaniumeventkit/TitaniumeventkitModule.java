/*
 * Exposes calendar availability and access-level constants to JavaScript and opens the system's
 * event-insert screen, prefilled from an options map. addEvent builds an ACTION_INSERT intent for
 * the events content URI and adds an extra only for each key present. It then starts the intent
 * from the module's activity, so whichever calendar app handles it saves the event, not this code.
 */
package com.obsato.titaniumeventkit;

import android.content.Intent;
import android.provider.CalendarContract;
import android.provider.CalendarContract.Events;

import java.util.Calendar;

import org.appcelerator.kroll.KrollDict;
import org.appcelerator.kroll.KrollModule;
import org.appcelerator.kroll.annotations.Kroll;
import org.appcelerator.kroll.common.Log;
import org.appcelerator.titanium.TiApplication;

@Kroll.module(name = "Titaniumeventkit", id = "com.obsato.titaniumeventkit")
public class TitaniumeventkitModule extends KrollModule {
	private static final String LCAT = "TitaniumeventkitModule";
    
    /**
     * Values copied from CalendarContract so scripts can pass them back unchanged as the
     * availability and accessLevel options.
     */
    @Kroll.constant
	public static final int AVAILABILITY_BUSY = CalendarContract.EventsEntity.AVAILABILITY_BUSY;
	@Kroll.constant 
	public static final int AVAILABILITY_FREE = CalendarContract.EventsEntity.AVAILABILITY_FREE;
	@Kroll.constant 
	public static final int AVAILABILITY_TENTATIVE = CalendarContract.EventsEntity.AVAILABILITY_TENTATIVE;
	@Kroll.constant 
	public static final int ACCESS_DEFAULT = CalendarContract.EventsEntity.ACCESS_DEFAULT;
	@Kroll.constant 
	public static final int ACCESS_CONFIDENTIAL = CalendarContract.EventsEntity.ACCESS_CONFIDENTIAL;
	@Kroll.constant 
	public static final int ACCESS_PRIVATE = CalendarContract.EventsEntity.ACCESS_PRIVATE;
	@Kroll.constant 
	public static final int ACCESS_PUBLIC = CalendarContract.EventsEntity.ACCESS_PUBLIC;

	public TitaniumeventkitModule() {
		super();
	}
	
	@Kroll.onAppCreate
	public static void onAppCreate(TiApplication app) {
		Log.d(LCAT, "inside onAppCreate");
	}
	
	@Kroll.method
	public void addEvent(KrollDict eventOptions) {
		
		
		Intent addEventIntent = new Intent(Intent.ACTION_INSERT)
				.setData(Events.CONTENT_URI);
		if (eventOptions.containsKey("title")) {
			addEventIntent.putExtra(Events.TITLE, eventOptions.getString("title"));
		}
		if (eventOptions.containsKey("description")) {
			addEventIntent.putExtra(Events.DESCRIPTION, eventOptions.getString("description"));
		}
		// Times arrive as JavaScript numbers of epoch milliseconds. The cast to long drops any
		// fraction, so 1000.9 becomes 1000, and the Calendar round trip returns that same value.
		if (eventOptions.containsKey("beginTime")) {
			double beginTime = eventOptions.getDouble("beginTime");
			Calendar beginTimeCalendar = Calendar.getInstance();
			beginTimeCalendar.setTimeInMillis((long) beginTime);
			addEventIntent.putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME,
					beginTimeCalendar.getTimeInMillis());
		}
		if (eventOptions.containsKey("endTime")) {
			double endTime = eventOptions.getDouble("endTime");
			Calendar endTimeCalendar = Calendar.getInstance();
			endTimeCalendar.setTimeInMillis((long) endTime);
			addEventIntent.putExtra(CalendarContract.EXTRA_EVENT_END_TIME,
					endTimeCalendar.getTimeInMillis());
		}
		if (eventOptions.containsKey("location")) {
			addEventIntent.putExtra(Events.EVENT_LOCATION, eventOptions.getString("location"));
		}
		if (eventOptions.containsKey("availability")) {
			// getInt returns a boxed Integer, unboxed here so the extra is stored as an int, the
			// type these event columns use.
			addEventIntent.putExtra(Events.AVAILABILITY, eventOptions.getInt("availability").intValue());
		}
		if (eventOptions.containsKey("timezone")) {
			addEventIntent.putExtra(Events.EVENT_TIMEZONE, eventOptions.getString("timezone"));
		}
		if (eventOptions.containsKey("accessLevel")) {
			addEventIntent.putExtra(Events.ACCESS_LEVEL, eventOptions.getInt("accessLevel").intValue());
		}
		if (eventOptions.containsKey("email")) {
			// The address goes in as a single String under EXTRA_EMAIL.
			addEventIntent.putExtra(Intent.EXTRA_EMAIL, eventOptions.getString("email"));
		}
		
		
		getActivity().startActivity(addEventIntent);
	}
	
}
