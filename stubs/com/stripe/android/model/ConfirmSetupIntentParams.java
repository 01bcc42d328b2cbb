// Stand-in for the Stripe Android SDK (a billing service; no Stripe SDK resolves here): only what this app calls.
package com.stripe.android.model;

public class ConfirmSetupIntentParams
{
	public final String paymentMethodId;
	public final String clientSecret;

	private ConfirmSetupIntentParams(String paymentMethodId, String clientSecret)
	{
		this.paymentMethodId = paymentMethodId;
		this.clientSecret = clientSecret;
	}

	public static ConfirmSetupIntentParams create(String paymentMethodId, String clientSecret)
	{
		return new ConfirmSetupIntentParams(paymentMethodId, clientSecret);
	}
}
