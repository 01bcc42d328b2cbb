// Stand-in for the Stripe Android SDK (a billing service; no Stripe SDK resolves here): only what this app calls.
package com.stripe.android.model;

/** A billing address; the stand-in sends it nowhere, so it keeps none of its parts. */
public class Address
{
	public static class Builder
	{
		public Builder setPostalCode(String postalCode) { return this; }

		public Builder setLine1(String line1) { return this; }

		public Builder setLine2(String line2) { return this; }

		public Builder setCity(String city) { return this; }

		public Builder setState(String state) { return this; }

		public Builder setCountry(String country) { return this; }

		public Address build()
		{
			return new Address();
		}
	}
}
