/*
 * Confirms a Stripe SetupIntent for a caller that starts this activity with paymentMethodId,
 * clientSecret and an optional stripeAccount as extras. onCreate builds the Stripe client, tied to
 * that connected account when one is given, and starts confirmation, which may open further
 * authentication screens. onActivityResult passes their outcome to onSetupResult. Both outcomes
 * return RESULT_OK, so the caller tells success from failure by whether the returned intent
 * carries a "status" or an "error" extra.
 */
package com.obsato.tistripe;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.stripe.android.ApiResultCallback;
import com.stripe.android.PaymentConfiguration;
import com.stripe.android.SetupIntentResult;
import com.stripe.android.Stripe;
import com.stripe.android.model.ConfirmSetupIntentParams;
import com.stripe.android.model.StripeIntent;

public class MainActivity extends AppCompatActivity {


  String paymentMethodId;
  String clientSecret;
  String stripeAccount;

  private Stripe mStripe;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_main);


    Intent returnIntent = getIntent();
		paymentMethodId = returnIntent.getStringExtra("paymentMethodId");
		clientSecret = returnIntent.getStringExtra("clientSecret");
		stripeAccount = returnIntent.getStringExtra("stripeAccount");

    if( stripeAccount != null ) {
      // The publishable key comes from PaymentConfiguration, which must already be initialized
      // before this activity starts.
      mStripe = new Stripe(this, PaymentConfiguration.getInstance(this).getPublishableKey() , stripeAccount);
    } else {
      mStripe = new Stripe(this, PaymentConfiguration.getInstance(this).getPublishableKey());
    }

		ConfirmSetupIntentParams confirmParams = ConfirmSetupIntentParams.create(paymentMethodId, clientSecret);
		
		mStripe.confirmSetupIntent(this, confirmParams);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    Log.v("####ANDROID", (requestCode + ""));

    mStripe.onSetupResult(requestCode, data, new ApiResultCallback<SetupIntentResult>() {


      @Override
					public void onSuccess(@androidx.annotation.NonNull SetupIntentResult result) {
						StripeIntent.Status status = result.getIntent().getStatus();

            
            Intent returnIntent = new Intent();
						// Sends the status's code string rather than the enum constant.
						returnIntent.putExtra("status", status.getCode().toString());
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
