/*
 * Drives each module the way the app's JavaScript would, in one pass inside Robolectric, and
 * prints each result as "call -> result". The launcher activity is opened first through Host,
 * because the Stripe flows start their activities from it and the calendar intent is read back
 * from it. Every JavaScript callback is a Host.Callback that records its arguments. The code reads
 * its last call only after the main looper has been idled or activity results have been handed
 * back, since that is when those callbacks fire. The database listeners are added before the write
 * so that they hear it.
 */
package com.ixrenia.stlouisschool;

import static com.ixrenia.stlouisschool.Host.dict;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.webkit.CookieManager;

import com.obsato.tifirebase.FirebaseDatabaseProxy;
import com.obsato.tifirebase.FiredbModule;
import com.obsato.tistripe.ExampleProxy;
import com.obsato.tistripe.MainActivity;
import com.obsato.tistripe.PIntentActivity;
import com.obsato.tistripe.TistripeModule;
import com.obsato.titaniumeventkit.TitaniumeventkitModule;
import com.welbelix.cookies.AndroidModule;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import org.appcelerator.kroll.KrollDict;
import org.appcelerator.titanium.view.TiCompositeLayout;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start: runs the app in its host, Robolectric, then does what the app's JavaScript does with each module, once,
 * and prints what comes back. Not a test: run it by name, as the README says.
 */
@RunWith(RobolectricTestRunner.class)
public class AppExample
{
	/**
	 * Writes one line per module call, for example "Firedb.signOut, then currentUser -> null".
	 */
	private static void print(String call, Object result)
	{
		System.out.println(call + " -> " + result);
	}

	@Test
	public void run() throws Exception
	{
		// Later steps need this root activity: the Stripe calls start their activities from it,
		// and addEvent's intent is taken from its started activities.
		StLouisCommunitySchoolActivity root = Host.openApp();
		print("start", RuntimeEnvironment.getApplication().getClass().getSimpleName() + " opened " + root.getClass().getSimpleName());

		TistripeModule stripe = new TistripeModule();
		stripe.setPublishableKey("pk_test_school");
		Host.Callback paymentMethod = new Host.Callback();
		// The callback is read straight after this call, with no looper work in between, so the
		// payment method arrives before createPaymentMethod returns. Its paymentMethodId then
		// feeds confirmSetupIntent.
		stripe.createPaymentMethod(dict("cardNumber", "4242424242424242", "month", 12, "expiryYear", 2030, "cvc", "123",
			"name", "Ann Lee", "email", "ann@example.org", "country", "IE", "paymentMethodCallback", paymentMethod));
		print("Tistripe.createPaymentMethod", paymentMethod.last());
		Host.Callback setup = new Host.Callback();
		stripe.confirmSetupIntent(dict("clientSecret", "seti_1_secret_a", "paymentId", paymentMethod.last().get("paymentMethodId"),
			"confirmSetupIntentCallback", setup));
		// confirmSetupIntent starts MainActivity for a result from root. The first handBack gives
		// MainActivity RESULT_OK for the activity it started itself. The second hands
		// MainActivity's own result back to root, and only then does setup hear the outcome.
		MainActivity confirming = Host.runStarted(root, MainActivity.class);
		Host.handBack(confirming, Activity.RESULT_OK, new Intent());
		Host.handBack(root, confirming);
		print("Tistripe.confirmSetupIntent", setup.last());
		Host.Callback payment = new Host.Callback();
		stripe.handleNextActionForPaymentIntentWithAuthentication(dict("clientSecret", "pi_42",
			"handleNextActionForPaymentIntentCallback", payment));
		PIntentActivity paying = Host.runStarted(root, PIntentActivity.class);
		// PIntentActivity does its work on another thread and here finishes by itself. The code
		// polls isFinishing while idling the looper, at most 500 rounds of 10 ms, and only then
		// passes the result on to root.
		Host.waitFor(paying::isFinishing);
		Host.handBack(root, paying);
		print("Tistripe.handleNextActionForPaymentIntentWithAuthentication", payment.last());
		ExampleProxy view = new ExampleProxy();
		view.handleCreationDict(new KrollDict(dict("layout", "vertical")));
		// With "layout" set to "vertical", the example view's TiCompositeLayout has the VERTICAL
		// arrangement.
		print("Tistripe.createExample", ((TiCompositeLayout) view.createView(root).getNativeView()).getArrangement());

		FiredbModule firedb = new FiredbModule();
		firedb.getAuthInstance(dict());
		Host.Callback signIn = new Host.Callback();
		// The token has three dot-separated parts. The middle part is JSON holding the uid,
		// encoded as URL-safe Base64 without padding, so teacher-7 becomes the signed-in user.
		String payload = Base64.getUrlEncoder().withoutPadding().encodeToString("{\"uid\":\"teacher-7\"}".getBytes(StandardCharsets.UTF_8));
		firedb.signInWithCustomToken(dict("custom_token", "eyJhbGciOiJSUzI1NiJ9." + payload + ".c2lnbmF0dXJl", "callback", signIn));
		// The sign-in result reaches signIn only after the main looper runs its queued work.
		shadowOf(Looper.getMainLooper()).idle();
		print("Firedb.signInWithCustomToken", signIn.last());
		print("Firedb.currentUser", firedb.getCurrentUser());

		FirebaseDatabaseProxy database = new FirebaseDatabaseProxy();
		database.setPersistenceEnabled(dict("persistenceEnabled", true));
		database.createDatabaseReference(dict("path", "school/news"));
		Host.Callback added = new Host.Callback(), first = new Host.Callback(), written = new Host.Callback();
		database.addChildEventListenerOnDatabaseReference(dict("child_added_callback", added));
		// The query orders children by title and keeps only the first one.
		database.createDatabaseQuery(dict("orderByChild", "title", "limitToFirst", 1));
		database.addValueEventListenerOnDatabaseQuery(dict("value_event_callback", first));
		// child_with_unique_key writes the value under a newly generated key. serverTimestamp is
		// stored as the current time in milliseconds.
		database.setValueInDatabase(dict("value", dict("title", "Sports day", "at", database.serverTimestamp()),
			"child_with_unique_key", true, "value_write_callback", written));
		// Idling delivers the write callback and both listeners' calls before they are printed.
		shadowOf(Looper.getMainLooper()).idle();
		print("Firedb.Database.setValueInDatabase", written.last());
		print("Firedb.Database child_added_callback", added.last());
		print("Firedb.Database value_event_callback of the query", first.last());
		// Once signOut has run, getCurrentUser gives null.
		database.removeListener();
		firedb.signOut();
		print("Firedb.signOut, then currentUser", firedb.getCurrentUser());

		// addEvent starts an ACTION_INSERT intent for the calendar. The double times arrive as
		// long milliseconds, so 1.7651E12 becomes 1765100000000.
		new TitaniumeventkitModule().addEvent(new KrollDict(dict("title", "Sports day", "beginTime", 1.7651E12,
			"endTime", 1.7652E12, "location", "Field", "availability", TitaniumeventkitModule.AVAILABILITY_BUSY)));
		// getNextStartedActivity also removes the intent from the activity's list of started
		// intents.
		Intent event = shadowOf(root).getNextStartedActivity();
		print("Titaniumeventkit.addEvent", event.getAction() + " " + event.getData() + " " + event.getExtras());

		CookieManager.getInstance().setCookie("https://school.example.org/", "session=abc");
		CookieManager.getInstance().setCookie("https://school.example.org/", "lang=en");
		// getCookie gives a map from cookie name to value, here session and lang.
		print("Cookies.getCookie", new AndroidModule().getCookie("https://school.example.org/"));
	}
}
