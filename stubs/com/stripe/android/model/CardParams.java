// Stand-in for the Stripe Android SDK (a billing service; no Stripe SDK resolves here): only what this app calls.
package com.stripe.android.model;

/** A card; the stand-in checks only its number, so it keeps nothing else. */
public class CardParams
{
	public final String number;

	public CardParams(String number, int expMonth, int expYear, String cvc)
	{
		this.number = number;
	}
}
