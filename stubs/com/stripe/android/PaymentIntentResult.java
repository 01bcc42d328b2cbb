// Stand-in for the Stripe Android SDK (a billing service; no Stripe SDK resolves here): only what this app calls.
package com.stripe.android;

import com.stripe.android.model.PaymentIntent;

public class PaymentIntentResult
{
	private final PaymentIntent intent;

	PaymentIntentResult(PaymentIntent intent)
	{
		this.intent = intent;
	}

	public PaymentIntent getIntent()
	{
		return intent;
	}
}
