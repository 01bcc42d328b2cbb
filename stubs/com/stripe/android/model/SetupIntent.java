// Stand-in for the Stripe Android SDK (a billing service; no Stripe SDK resolves here): only what this app calls.
package com.stripe.android.model;

public class SetupIntent implements StripeIntent
{
	private final Status status;

	public SetupIntent(Status status)
	{
		this.status = status;
	}

	@Override
	public Status getStatus()
	{
		return status;
	}
}
