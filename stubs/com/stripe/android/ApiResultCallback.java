// Stand-in for the Stripe Android SDK (a billing service; no Stripe SDK resolves here): only what this app calls.
package com.stripe.android;

public interface ApiResultCallback<ResultType>
{
	void onSuccess(ResultType result);

	void onError(Exception e);
}
