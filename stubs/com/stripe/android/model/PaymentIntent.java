// Stand-in for the Stripe Android SDK (a billing service; no Stripe SDK resolves here): only what this app calls.
package com.stripe.android.model;

public class PaymentIntent implements StripeIntent
{
	private final String id;
	private final String clientSecret;
	private final Status status;

	public PaymentIntent(String id, String clientSecret, Status status)
	{
		this.id = id;
		this.clientSecret = clientSecret;
		this.status = status;
	}

	public String getId()
	{
		return id;
	}

	public String getClientSecret()
	{
		return clientSecret;
	}

	@Override
	public Status getStatus()
	{
		return status;
	}
}
