// Stand-in for the Stripe Android SDK (a billing service; no Stripe SDK resolves here): only what this app calls.
package com.stripe.android;

import android.content.Context;

/** Keeps the publishable key that the app sets. */
public class PaymentConfiguration
{
	private static PaymentConfiguration instance;

	private final String publishableKey;

	private PaymentConfiguration(String publishableKey)
	{
		this.publishableKey = publishableKey;
	}

	public static void init(Context context, String publishableKey)
	{
		instance = new PaymentConfiguration(publishableKey);
	}

	public static PaymentConfiguration getInstance(Context context)
	{
		return instance;
	}

	public String getPublishableKey()
	{
		return publishableKey;
	}
}
