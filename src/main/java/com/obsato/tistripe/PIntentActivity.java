/*
 * Completes a Stripe PaymentIntent for a caller that passes clientSecret and an optional
 * stripeAccount as intent extras. onCreate builds the Stripe client and fetches the intent on a
 * background thread. When the intent's status is RequiresAction, the activity hands off to
 * Stripe's next-action flow, whose outcome arrives in onActivityResult through onPaymentResult.
 * Success returns the status code and the intent id, and a failed fetch or result returns an
 * "error" extra, both under RESULT_OK. Back presses are ignored.
 */
package com.obsato.tistripe;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.stripe.android.ApiResultCallback;
import com.stripe.android.PaymentConfiguration;
import com.stripe.android.PaymentIntentResult;
import com.stripe.android.Stripe;
import com.stripe.android.model.PaymentIntent;
import com.stripe.android.model.StripeIntent;

public class PIntentActivity extends AppCompatActivity {


  String paymentMethodId;
  String clientSecret;
  String stripeAccount;

  private Stripe mStripe;

  
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_p_intent);
    Intent returnIntent = getIntent();
    		clientSecret = returnIntent.getStringExtra("clientSecret");
		stripeAccount = returnIntent.getStringExtra("stripeAccount");

    if( stripeAccount != null ) {
      mStripe = new Stripe(this, PaymentConfiguration.getInstance(this).getPublishableKey() , stripeAccount);
    } else {
      mStripe = new Stripe(this, PaymentConfiguration.getInstance(this).getPublishableKey());
    }

    // retrievePaymentIntentSynchronous makes a blocking network call, so it runs off the main
    // thread. Any exception, including a failed lookup, ends the activity with an "error" extra.
    AsyncTask.execute(new Runnable() {
      public void run() {
        try {
              final PaymentIntent paymentIntent = mStripe.retrievePaymentIntentSynchronous(clientSecret);
              processPaymentIntent(paymentIntent);
        } catch( Exception e ) {
          Log.v("####ANDROID", (e.getLocalizedMessage() + ""));
          Intent returnIntent = new Intent();
          returnIntent.putExtra("error", e.getLocalizedMessage());
          setResult(RESULT_OK, returnIntent);
          finish();
        }
      }
    });
  }

  /**
   * The empty body swallows the back button, so the activity stays open until a Stripe result or
   * an error finishes it.
   */
  @Override
    public void onBackPressed() {
    }

  private void processPaymentIntent(PaymentIntent paymentIntent) {
        final PaymentIntent.Status status =
            paymentIntent.getStatus();
        // Only RequiresAction starts the next-action flow, passing stripeAccount so that a
        // connected-account intent is handled under that account. Any other status takes no step
        // here.
        if (status == PaymentIntent.Status.RequiresAction) {
      
            mStripe.handleNextActionForPayment(
                this,
                paymentIntent.getClientSecret(),
                stripeAccount
            );
        } else if (status == PaymentIntent.Status.Succeeded) {
        } else {}
    }
      

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    Log.v("####ANDROID", (requestCode + ""));

    mStripe.onPaymentResult(requestCode, data, new ApiResultCallback<PaymentIntentResult>() {


      @Override
					public void onSuccess(@androidx.annotation.NonNull PaymentIntentResult result) {
						Log.v("####----ANDROID ", result.toString() + "");
            StripeIntent.Status status = result.getIntent().getStatus();

            if (StripeIntent.Status.RequiresPaymentMethod == status) {
            } else if (StripeIntent.Status.RequiresConfirmation == status) {
            } else if (StripeIntent.Status.Succeeded == status) {
            }

						
            Intent returnIntent = new Intent();
						// Returns the status code string and the PaymentIntent id together in the
						// result intent.
						returnIntent.putExtra("status", status.getCode().toString());
						returnIntent.putExtra("pid", result.getIntent().getId().toString());
						setResult(RESULT_OK, returnIntent);
            finish();
					}

					@Override
					public void onError(@androidx.annotation.NonNull Exception e) {
            Intent returnIntent = new Intent();
						returnIntent.putExtra("error", e.getLocalizedMessage());
						setResult(RESULT_OK, returnIntent);
            finish();
					}
				});


  }


}
