// Stand-in for the Stripe Android SDK (a billing service; no Stripe SDK resolves here): only what this app calls.
package com.stripe.android;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.stripe.android.model.ConfirmSetupIntentParams;
import com.stripe.android.model.PaymentIntent;
import com.stripe.android.model.PaymentMethod;
import com.stripe.android.model.PaymentMethodCreateParams;
import com.stripe.android.model.SetupIntent;
import com.stripe.android.model.StripeIntent;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Calls no server. Each intent has a status by its client secret: requires_payment_method (unpaid) unless a test's
 * own call to {@link #setIntentStatus} set another. Confirming a setup intent and authenticating a payment start an
 * activity for a result from the app's activity, as Stripe does; the result hands back the intent's status then.
 */
public class Stripe
{
	private static final int SETUP_REQUEST_CODE = 50000;
	private static final int PAYMENT_REQUEST_CODE = 50001;
	private static final Pattern PAYMENT_INTENT_CLIENT_SECRET = Pattern.compile("(pi_[A-Za-z0-9]+)_secret_[A-Za-z0-9]+");
	private static final Map<String, StripeIntent.Status> statuses = new HashMap<>();

	private String clientSecret;

	public Stripe(Context context, String publishableKey)
	{
	}

	public Stripe(Context context, String publishableKey, String stripeAccount)
	{
	}

	/** For tests only: the status that the intent of this client secret has from now on. */
	public static void setIntentStatus(String clientSecret, StripeIntent.Status status)
	{
		statuses.put(clientSecret, status);
	}

	private static StripeIntent.Status statusOf(String clientSecret)
	{
		return statuses.getOrDefault(clientSecret, StripeIntent.Status.RequiresPaymentMethod);
	}

	public void createPaymentMethod(PaymentMethodCreateParams params, ApiResultCallback<PaymentMethod> callback)
	{
		String number = params.getCard().number;
		if (number == null || number.isEmpty()) {
			callback.onError(new IllegalArgumentException("The card has no number."));
		} else {
			callback.onSuccess(new PaymentMethod("pm_" + UUID.randomUUID().toString().replace("-", "")));
		}
	}

	public void confirmSetupIntent(Activity activity, ConfirmSetupIntentParams params)
	{
		startForResult(activity, params.clientSecret, SETUP_REQUEST_CODE);
	}

	public boolean onSetupResult(int requestCode, Intent data, ApiResultCallback<SetupIntentResult> callback)
	{
		if (requestCode != SETUP_REQUEST_CODE) {
			return false;
		}
		callback.onSuccess(new SetupIntentResult(new SetupIntent(statusOf(clientSecret))));
		return true;
	}

	public PaymentIntent retrievePaymentIntentSynchronous(String clientSecret)
	{
		Matcher matcher = PAYMENT_INTENT_CLIENT_SECRET.matcher(String.valueOf(clientSecret));
		if (!matcher.matches()) {
			throw new IllegalArgumentException("Not a payment intent's client secret: " + clientSecret);
		}
		return new PaymentIntent(matcher.group(1), clientSecret, statusOf(clientSecret));
	}

	public void handleNextActionForPayment(Activity activity, String clientSecret, String stripeAccount)
	{
		startForResult(activity, clientSecret, PAYMENT_REQUEST_CODE);
	}

	public boolean onPaymentResult(int requestCode, Intent data, ApiResultCallback<PaymentIntentResult> callback)
	{
		if (requestCode != PAYMENT_REQUEST_CODE) {
			return false;
		}
		callback.onSuccess(new PaymentIntentResult(retrievePaymentIntentSynchronous(clientSecret)));
		return true;
	}

	private void startForResult(Activity activity, String clientSecret, int requestCode)
	{
		this.clientSecret = clientSecret;
		activity.startActivityForResult(new Intent("com.stripe.android.AUTHENTICATE").putExtra("client_secret", clientSecret), requestCode);
	}
}
