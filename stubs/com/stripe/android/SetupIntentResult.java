// Stand-in for the Stripe Android SDK (a billing service; no Stripe SDK resolves here): only what this app calls.
package com.stripe.android;

import com.stripe.android.model.SetupIntent;

public class SetupIntentResult
{
	private final SetupIntent intent;

	SetupIntentResult(SetupIntent intent)
	{
		this.intent = intent;
	}

	public SetupIntent getIntent()
	{
		return intent;
	}
}
