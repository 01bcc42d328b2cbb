package com.ixrenia.stlouisschool;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.appcelerator.kroll.KrollFunction;
import org.appcelerator.kroll.KrollObject;
import org.robolectric.Robolectric;

/** Plays the parts of the app's JavaScript and of Android that Robolectric leaves out, for the tests and the example. */
public final class Host
{
	/** A JavaScript callback: it keeps what it is called with. */
	public static final class Callback implements KrollFunction
	{
		public final List<HashMap> calls = new ArrayList<>();

		@Override
		public Object call(KrollObject krollObject, HashMap args)
		{
			calls.add(args);
			return null;
		}

		@Override
		public void callAsync(KrollObject krollObject, HashMap args)
		{
			calls.add(args);
		}

		public HashMap last()
		{
			return calls.isEmpty() ? null : calls.get(calls.size() - 1);
		}
	}

	/** A JavaScript object: keys and values in turn. */
	public static HashMap<String, Object> dict(Object... keysAndValues)
	{
		HashMap<String, Object> dict = new HashMap<>();
		for (int i = 0; i < keysAndValues.length; i += 2) {
			dict.put((String) keysAndValues[i], keysAndValues[i + 1]);
		}
		return dict;
	}

	/** The launcher activity, opened as Android opens it. */
	public static StLouisCommunitySchoolActivity openApp()
	{
		return Robolectric.buildActivity(StLouisCommunitySchoolActivity.class).setup().get();
	}

	/** Runs the activity that the caller started for a result. */
	public static <T extends Activity> T runStarted(Activity caller, Class<T> activityClass)
	{
		Intent intent = shadowOf(caller).peekNextStartedActivityForResult().intent;
		return Robolectric.buildActivity(activityClass, intent).setup().get();
	}

	/** Hands the caller the result of the activity it started for one, which has finished with resultCode and data. */
	public static void handBack(Activity caller, int resultCode, Intent data)
	{
		shadowOf(caller).receiveResult(shadowOf(caller).getNextStartedActivityForResult().intent, resultCode, data);
		shadowOf(Looper.getMainLooper()).idle();
	}

	public static void handBack(Activity caller, Activity finished)
	{
		handBack(caller, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
	}

	/** Waits for work on another thread, with the main looper running. */
	public static void waitFor(BooleanSupplier done) throws InterruptedException
	{
		for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
	}
}
