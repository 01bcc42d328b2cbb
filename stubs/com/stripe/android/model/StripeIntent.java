// Stand-in for the Stripe Android SDK (a billing service; no Stripe SDK resolves here): only what this app calls.
package com.stripe.android.model;

/** A setup or payment intent. */
public interface StripeIntent
{
	Status getStatus();

	enum Status {
		Canceled("canceled"),
		Processing("processing"),
		RequiresAction("requires_action"),
		RequiresConfirmation("requires_confirmation"),
		RequiresPaymentMethod("requires_payment_method"),
		Succeeded("succeeded");

		private final String code;

		Status(String code)
		{
			this.code = code;
		}

		public String getCode()
		{
			return code;
		}
	}
}
