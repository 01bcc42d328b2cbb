// Stand-in for the Stripe Android SDK (a billing service; no Stripe SDK resolves here): only what this app calls.
package com.stripe.android.model;

public class PaymentMethod
{
	public final String id;

	public PaymentMethod(String id)
	{
		this.id = id;
	}

	/** Billing details; the stand-in sends them nowhere, so it keeps none of their parts. */
	public static class BillingDetails
	{
		public static class Builder
		{
			public Builder setEmail(String email) { return this; }

			public Builder setName(String name) { return this; }

			public Builder setPhone(String phone) { return this; }

			public Builder setAddress(Address address) { return this; }

			public BillingDetails build()
			{
				return new BillingDetails();
			}
		}
	}
}
