// Stand-in for the Stripe Android SDK (a billing service; no Stripe SDK resolves here): only what this app calls.
package com.stripe.android.model;

/** The card of a payment method to create; the stand-in sends the billing details nowhere, so it keeps none. */
public class PaymentMethodCreateParams
{
	private final CardParams card;

	private PaymentMethodCreateParams(CardParams card)
	{
		this.card = card;
	}

	public static PaymentMethodCreateParams createCard(CardParams card)
	{
		return new PaymentMethodCreateParams(card);
	}

	public static PaymentMethodCreateParams create(CardParams card, PaymentMethod.BillingDetails billingDetails)
	{
		return new PaymentMethodCreateParams(card);
	}

	public CardParams getCard()
	{
		return card;
	}
}
