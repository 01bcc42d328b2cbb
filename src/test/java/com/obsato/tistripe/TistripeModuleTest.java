/*
 * Checks TistripeModule's payment calls and how it turns activity results into callback dicts.
 * Before each test the launcher is opened and the publishable key is set, because the flows start
 * activities from that root and read the key back through PaymentConfiguration.
 * Stripe.setIntentStatus sets an intent's outcome in advance, keyed by client secret.
 * Host.runStarted and handBack then play out the activities, and the callback is read once the
 * result has reached root.
 */
package com.obsato.tistripe;

import static com.ixrenia.stlouisschool.Host.dict;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.ixrenia.stlouisschool.Host;
import com.stripe.android.PaymentConfiguration;
import com.stripe.android.Stripe;
import com.stripe.android.model.StripeIntent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TistripeModuleTest
{
	private Activity root;
	private final TistripeModule module = new TistripeModule();
	private final Host.Callback callback = new Host.Callback();

	@Before
	public void openApp()
	{
		root = Host.openApp();
		// The second argument is an account id that is passed along with the key.
		module.setPublishableKey("pk_test_school", "acct_school");
	}

	@Test
	public void thePublishableKeyIsKeptForTheActivities()
	{
		assertEquals("pk_test_school", PaymentConfiguration.getInstance(root).getPublishableKey());
	}

	@Test
	public void aCardWithANumberMakesAPaymentMethodAndOneWithoutGivesAnError()
	{
		module.createPaymentMethod(dict("cardNumber", "4242424242424242", "month", 12, "expiryYear", 2030, "cvc", "123",
			"name", "Ann", "country", "US", "paymentMethodCallback", callback));
		// A created payment method's id starts with "pm_".
		assertTrue(((String) callback.last().get("paymentMethodId")).startsWith("pm_"));

		// A card with no number gives a dict holding only the error.
		module.createPaymentMethod(dict("month", 12, "paymentMethodCallback", callback));
		assertEquals(dict("error", "The card has no number."), callback.last());
	}

	@Test
	public void aConfirmedSetupIntentGivesItsStatus()
	{
		Stripe.setIntentStatus("seti_1_secret_a", StripeIntent.Status.Succeeded);
		module.confirmSetupIntent(dict("clientSecret", "seti_1_secret_a", "paymentId", "pm_1",
			"confirmSetupIntentCallback", callback));
		// MainActivity first gets RESULT_OK from the activity it started itself, then hands its
		// own result back to root.
		MainActivity confirming = Host.runStarted(root, MainActivity.class);
		Host.handBack(confirming, Activity.RESULT_OK, new Intent());
		Host.handBack(root, confirming);

		assertEquals(dict("status", "succeeded", "success", true), callback.last());
	}

	@Test
	public void aPaymentThatNeedsAuthenticationGivesItsStatusAfterIt() throws Exception
	{
		Stripe.setIntentStatus("pi_42_secret_b", StripeIntent.Status.RequiresAction);
		module.handleNextActionForPaymentIntentWithAuthentication(dict("clientSecret", "pi_42_secret_b",
			"handleNextActionForPaymentIntentCallback", callback));
		PIntentActivity paying = Host.runStarted(root, PIntentActivity.class);
		// The test waits until PIntentActivity has started its own authentication activity. Only
		// then is the status switched to Succeeded, so the final status read after authentication
		// is succeeded.
		Host.waitFor(() -> shadowOf(paying).peekNextStartedActivityForResult() != null);
		Stripe.setIntentStatus("pi_42_secret_b", StripeIntent.Status.Succeeded);
		Host.handBack(paying, Activity.RESULT_OK, new Intent());
		Host.handBack(root, paying);

		// The pid here is pi_42, the client secret without its "_secret_b" end.
		assertEquals(dict("status", "succeeded", "success", true, "pid", "pi_42"), callback.last());
	}

	@Test
	public void aClientSecretThatIsNoPaymentIntentsGivesAnError() throws Exception
	{
		// A secret beginning with seti_ is refused: PIntentActivity finishes by itself, and the
		// callback gets a null status and an error.
		module.handleNextActionForPaymentIntentWithAuthentication(dict("clientSecret", "seti_1_secret_a",
			"handleNextActionForPaymentIntentCallback", callback));
		PIntentActivity paying = Host.runStarted(root, PIntentActivity.class);
		Host.waitFor(paying::isFinishing);
		Host.handBack(root, paying);

		assertEquals(dict("status", null, "error", "Not a payment intent's client secret: seti_1_secret_a"), callback.last());
	}

	@Test
	public void eachResultAndErrorReachesTheCallbackOfItsRequest()
	{
		String wrong = "Something went wrong. Please try again.";
		// This call only registers the callback. The onResult calls below then feed it results
		// directly, without starting any activity.
		module.confirmSetupIntent(dict("confirmSetupIntentCallback", callback));
		// canceled brings the error "Cancelled", processing brings the general message, and with
		// no status the intent's error is passed through as it is.
		Object[][] setupResults = {
			{ "canceled", null, dict("status", "canceled", "error", "Cancelled") },
			{ "processing", null, dict("status", "processing", "error", wrong) },
			{ null, "declined", dict("status", null, "error", "declined") } };
		for (Object[] result : setupResults) {
			module.onResult(root, TistripeModule.CONFIRM_SETUP_INTENT_REQUEST, Activity.RESULT_OK,
				new Intent().putExtra("status", (String) result[0]).putExtra("error", (String) result[1]));
			assertEquals(result[2], callback.last());
		}
		// RESULT_CANCELED with no data gives a null status and "Cancelled".
		module.onResult(root, TistripeModule.CONFIRM_SETUP_INTENT_REQUEST, Activity.RESULT_CANCELED, null);
		assertEquals(dict("status", null, "error", "Cancelled"), callback.last());
		// onError gives a dict holding only the exception's message.
		module.onError(root, TistripeModule.CONFIRM_SETUP_INTENT_REQUEST, new Exception("no activity"));
		assertEquals(dict("error", "no activity"), callback.last());

		Host.Callback payment = new Host.Callback();
		module.handleNextActionForPaymentIntentWithAuthentication(dict("handleNextActionForPaymentIntentCallback", payment));
		// requires_confirmation adds a true flag and the pid. For a payment, canceled brings the
		// general message rather than "Cancelled".
		Object[][] paymentResults = {
			{ "requires_confirmation", null, dict("status", "requires_confirmation", "requires_confirmation", true, "pid", "pi_7") },
			{ "canceled", null, dict("status", "canceled", "error", wrong) },
			{ null, "declined", dict("status", null, "error", "declined") } };
		for (Object[] result : paymentResults) {
			module.onResult(root, TistripeModule.HANDLE_NEXT_PAYMENT_INTENT_ACTION_REQUEST, Activity.RESULT_OK,
				new Intent().putExtra("status", (String) result[0]).putExtra("error", (String) result[1]).putExtra("pid", "pi_7"));
			assertEquals(result[2], payment.last());
		}
		module.onError(root, TistripeModule.HANDLE_NEXT_PAYMENT_INTENT_ACTION_REQUEST, new Exception("no activity"));
		assertEquals(dict("error", "no activity"), payment.last());
	}
}
