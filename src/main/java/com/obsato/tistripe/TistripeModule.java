/*
 * Connects a Titanium JavaScript app to the Stripe Android SDK. setPublishableKey builds the
 * Stripe client that createPaymentMethod later uses, so it has to be called first. The two
 * confirmation methods each store a JavaScript callback in a field, then launch an activity for
 * result with a request code. onResult and onError use that code to pick which stored callback
 * receives a map of status, success or error fields. Stored callbacks persist across calls until
 * replaced.
 */
package com.obsato.tistripe;

import android.app.Activity;
import android.content.Intent;

import com.stripe.android.ApiResultCallback;
import com.stripe.android.PaymentConfiguration;
import com.stripe.android.Stripe;
import com.stripe.android.model.Address;
import com.stripe.android.model.CardParams;
import com.stripe.android.model.PaymentMethod;
import com.stripe.android.model.PaymentMethodCreateParams;

import java.util.HashMap;

import org.appcelerator.kroll.KrollDict;
import org.appcelerator.kroll.KrollFunction;
import org.appcelerator.kroll.KrollModule;
import org.appcelerator.kroll.annotations.Kroll;
import org.appcelerator.kroll.common.Log;
import org.appcelerator.kroll.common.TiConfig;
import org.appcelerator.titanium.TiApplication;
import org.appcelerator.titanium.util.TiActivityResultHandler;
import org.appcelerator.titanium.util.TiActivitySupport;

@Kroll.module(name = "Tistripe", id = "com.obsato.tistripe")
public class TistripeModule extends KrollModule implements TiActivityResultHandler {
	// Standard Debugging variables
	private static final String LCAT = "TistripeModule";
	private static final boolean DBG = TiConfig.LOGD;

	/**
	 * Request codes passed to launchActivityForResult; onResult and onError compare against them
	 * to decide which stored callback receives the outcome.
	 */
	public static final int CONFIRM_SETUP_INTENT_REQUEST = 11;
	public static final int HANDLE_NEXT_PAYMENT_INTENT_ACTION_REQUEST = 12;
	private Stripe mStripe;
	/**
	 * JavaScript callbacks kept between calls. Each is replaced only when a later call passes a
	 * function under its key, so a call without one reuses the previous callback, and a
	 * non-function value leaves the field unchanged.
	 */
	private KrollFunction paymentMethodCallback = null;
	private KrollFunction handleNextActionForPaymentIntentCallback = null;
	private KrollFunction confirmSetupIntentCallback = null;
	public TistripeModule() {
		super();
	}

	@Kroll.onAppCreate
	public static void onAppCreate(TiApplication app) {
		Log.d(LCAT, "inside onAppCreate");
	}

	/**
	 * Initializes PaymentConfiguration with the key and rebuilds mStripe from the key read back
	 * from it. With a non-null stripeAccount the client is created with that account id; with null
	 * it is created without one.
	 */
	@Kroll.method
	public void setPublishableKey(String publishableKey, String stripeAccount) {
		PaymentConfiguration.init(
				getActivity(),
				publishableKey
				);

		// The Stripe client is constructed with the app's current activity, while the
		// configuration above is initialized with the module's activity.
		Activity currentActivity = TiApplication.getInstance().getCurrentActivity();

		if(stripeAccount != null) {
			mStripe = new Stripe(
					currentActivity,
					PaymentConfiguration.getInstance(currentActivity).getPublishableKey(),
					stripeAccount
			);
		} else {
			mStripe = new Stripe(
					currentActivity,
					PaymentConfiguration.getInstance(currentActivity).getPublishableKey()
					);
		}
	}
	/**
	 * Overload for callers with no account. It always replaces mStripe, dropping any account set
	 * by an earlier two-argument call.
	 */
	@Kroll.method
	public void setPublishableKey(String publishableKey) {
		PaymentConfiguration.init(
				getActivity(),
				publishableKey
				);

		Activity currentActivity = TiApplication.getInstance().getCurrentActivity();

		
		mStripe = new Stripe(
			currentActivity,
			PaymentConfiguration.getInstance(currentActivity).getPublishableKey()
			);
		
	}

	/**
	 * Builds card and billing-detail params from a flat options map and asks mStripe to create a
	 * payment method asynchronously. The result reaches paymentMethodCallback as either a
	 * paymentMethodId or an error message. Absent keys leave strings null and the expiry fields 0,
	 * so incomplete input is passed on as is.
	 */
	@Kroll.method
	public void createPaymentMethod(HashMap args) {
		KrollDict props = new KrollDict(args);

		String cardNumber = null;

		if (props.containsKey("cardNumber")) {
			 cardNumber = props.getString("cardNumber");
		}

		// The expiry keys differ in style: the month is read from "month" but the year from
		// "expiryYear".
		int expMonth = 0;

		if (props.containsKey("month")) {
			expMonth = props.getInt("month");
		}

		int expYear = 0;

		if (props.containsKey("expiryYear")) {
			expYear = props.getInt("expiryYear");
		}

		String cvc = null;

		if (props.containsKey("cvc")) {
			cvc = props.getString("cvc");
		}

		String cardHolderName = null;

		if (props.containsKey("name")) {
			cardHolderName = props.getString("name");
		}

		String phoneNumber = null;

		if (props.containsKey("phone")) {
			phoneNumber = props.getString("phone");
		}

		String email = null;

		if (props.containsKey("email")) {
			email = props.getString("email");
		}

		String state = null;

		if (props.containsKey("state")) {
			state = props.getString("state");
		}

		String line2 = null;

		if (props.containsKey("line2")) {
			line2 = props.getString("line2");
		}

		String line1 = null;

		if (props.containsKey("line1")) {
			line1 = props.getString("line1");
		}

		String city = null;

		if (props.containsKey("city")) {
			city = props.getString("city");
		}

		String country = null;

		if (props.containsKey("country")) {
			country = props.getString("country");
		}

		String postalCode = null;

		if (props.containsKey("postalCode")) {
			postalCode = props.getString("postalCode");
		}

		if (props.containsKey("paymentMethodCallback")) {
			Object source = props.get("paymentMethodCallback");
			if (source instanceof KrollFunction) {
				paymentMethodCallback = (KrollFunction) source;
			}
		}
		
		// createCard is used only to build the card part, which getCard unwraps below and
		// recombines with the billing details.
		PaymentMethodCreateParams paymentMethodCreateParams = PaymentMethodCreateParams.createCard(
				new CardParams(
					cardNumber,
					expMonth,
					expYear,
					cvc
				)
		);

		Address address = new Address.Builder()
				.setPostalCode(postalCode)
				.setLine1(line1)
				.setLine2(line2)
				.setCity(city)
				.setState(state)
				.setCountry(country)
				.build();

		PaymentMethod.BillingDetails billingDetails = new PaymentMethod.BillingDetails.Builder()
			.setEmail(email)
			.setName(cardHolderName)
			.setPhone(phoneNumber)
			.setAddress(address)
			.build();


		// Replaces the card-only params with ones carrying the same card plus the billing details.
		paymentMethodCreateParams = PaymentMethodCreateParams.create(
			paymentMethodCreateParams.getCard(),
			billingDetails
		);

		// Both branches read the field when Stripe responds, so they report to whichever callback
		// is stored at that moment. If createPaymentMethod is called again in between, that may
		// not be the one passed in this call.
		ApiResultCallback<PaymentMethod> callback = new ApiResultCallback<PaymentMethod>() {
			@Override
			public void onSuccess(PaymentMethod paymentMethod) {
				if (paymentMethodCallback != null) {
					HashMap paymentMethodCreateMap = new HashMap(); 
					paymentMethodCreateMap.put("paymentMethodId", paymentMethod.id);
					paymentMethodCallback.call(getKrollObject(), paymentMethodCreateMap);
				}
			}
			@Override
			public void onError(Exception e) {
				if (paymentMethodCallback != null) {
					HashMap eventMap = new HashMap();
					eventMap.put("error", e.getLocalizedMessage()); 
					paymentMethodCallback.call(getKrollObject(), eventMap);
				}
			}
		};

		// mStripe is assigned only by setPublishableKey, so that must have run before this call.
		mStripe.createPaymentMethod(paymentMethodCreateParams, callback);

	}

	/**
	 * Collects the client secret, the payment method id (key "paymentId") and an optional account,
	 * then launches MainActivity with them as extras. The outcome comes back through onResult or
	 * onError under CONFIRM_SETUP_INTENT_REQUEST.
	 */
	@Kroll.method
	public void confirmSetupIntent(HashMap args) {

		KrollDict props = new KrollDict(args);

		String paymentIntentClientSecret = null;

		if (props.containsKey("clientSecret")) {
			paymentIntentClientSecret = props.getString("clientSecret");
		}

		String paymentMethodId = null;

		if (props.containsKey("paymentId")) {
			paymentMethodId = props.getString("paymentId");
		}

		String stripeAccount = null;
		if (props.containsKey("stripeAccount")) {
			stripeAccount = props.getString("stripeAccount");
		}

		if (props.containsKey("confirmSetupIntentCallback")) {
			Object source = props.get("confirmSetupIntentCallback");
			if (source instanceof KrollFunction) {
				confirmSetupIntentCallback = (KrollFunction) source;
			}
		}


		Log.d(LCAT, "[KROLLDEMO] confirmSetupIntent called");
		// The cast requires the current activity to implement TiActivitySupport. Passing this as
		// the handler routes the activity's result back to this module.
		Activity currentActivity = TiApplication.getAppCurrentActivity();
		TiActivitySupport activity = (TiActivitySupport) currentActivity;

		Intent intent = new Intent(currentActivity, MainActivity.class);
		intent.putExtra("paymentMethodId", paymentMethodId);
		intent.putExtra("clientSecret", paymentIntentClientSecret);
		intent.putExtra("stripeAccount", stripeAccount);


		activity.launchActivityForResult(intent, CONFIRM_SETUP_INTENT_REQUEST, this);
		
	}
	/**
	 * Same flow as confirmSetupIntent, for a payment intent. It launches PIntentActivity with the
	 * client secret and optional account and reports under
	 * HANDLE_NEXT_PAYMENT_INTENT_ACTION_REQUEST.
	 */
	@Kroll.method
	public void handleNextActionForPaymentIntentWithAuthentication(HashMap args) {
        KrollDict props = new KrollDict(args);

		String paymentIntentClientSecret = null;

		if (props.containsKey("clientSecret")) {
			paymentIntentClientSecret = props.getString("clientSecret");
		}

		String stripeAccount = null;
		if (props.containsKey("stripeAccount")) {
			stripeAccount = props.getString("stripeAccount");
		}


		if (props.containsKey("handleNextActionForPaymentIntentCallback")) {
			Object source = props.get("handleNextActionForPaymentIntentCallback");
			if (source instanceof KrollFunction) {
				handleNextActionForPaymentIntentCallback = (KrollFunction) source;
			}
		}

		Log.d(LCAT, "[KROLLDEMO] confirmSetupIntent called");
		Activity currentActivity = TiApplication.getAppCurrentActivity();
		TiActivitySupport activity = (TiActivitySupport) currentActivity;

		Intent intent = new Intent(currentActivity, PIntentActivity.class);
		intent.putExtra("clientSecret", paymentIntentClientSecret);
		intent.putExtra("stripeAccount", stripeAccount);

		activity.launchActivityForResult(intent, HANDLE_NEXT_PAYMENT_INTENT_ACTION_REQUEST, this);
    }
	
	/**
	 * Called when the launched activity fails. It sends {error: message} to the callback matching
	 * the request code and ignores any other code.
	 */
	@Override
	public void onError(Activity activity, int requestCode, Exception e) {
		Log.d(LCAT, "inside onError" + e.getLocalizedMessage());
		HashMap eventMap = new HashMap();
		eventMap.put("error", e.getLocalizedMessage()); 
		if (requestCode == CONFIRM_SETUP_INTENT_REQUEST) {
			if (confirmSetupIntentCallback != null) {
				confirmSetupIntentCallback.call(getKrollObject(), eventMap);
			}
		} else if(requestCode == HANDLE_NEXT_PAYMENT_INTENT_ACTION_REQUEST) {
			if (handleNextActionForPaymentIntentCallback != null) {
				handleNextActionForPaymentIntentCallback.call(getKrollObject(), eventMap);
			}
		}
	}


	/**
	 * Turns the returned extras into a map for the matching callback. resultCode is only logged;
	 * the branch is chosen from the "status" extra alone. Any request code other than
	 * CONFIRM_SETUP_INTENT_REQUEST takes the payment-intent branch.
	 */
	@Override
	public void onResult(Activity activity, int requestCode, int resultCode, Intent data) {
		// The substitute intent carries no status, so it falls to the final else in either branch.
		// For example, pressing back yields {status: null, error: "Cancelled"}.
		if (data == null) {
			// Closed with no result, as by the back button
			data = new Intent().putExtra("error", "Cancelled");
		}
		if(requestCode == CONFIRM_SETUP_INTENT_REQUEST) {
			Log.i(LCAT, "###################################### inside onResult requestCode: " + requestCode + " resultCode " + resultCode+ " Data: "  + data.getExtras().getString("status") + " CONFIRM_SETUP_INTENT_REQUEST: " + CONFIRM_SETUP_INTENT_REQUEST);
			HashMap eventMap = new HashMap(); 		
				// status is set before any branch, so every path reports it, as null when the
				// extra is absent.
				eventMap.put("status", data.getExtras().getString("status"));

				// Setup status mapping: "succeeded" adds success true, "canceled" adds error
				// "Cancelled", any other status adds a generic error, and no status copies the
				// activity's own "error" extra.
				if(data.getExtras().getString("status") != null && data.getExtras().getString("status").equals("succeeded")) {
					eventMap.put("status", data.getExtras().getString("status"));
					eventMap.put("success", true);
					Log.i(LCAT, " 1 ###################################### inside onResult requestCode: " + requestCode + " resultCode " + resultCode+ " Data: "  + data.getExtras().getString("status") + " CONFIRM_SETUP_INTENT_REQUEST: ");

				} else if(data.getExtras().getString("status") != null && data.getExtras().getString("status").equals("canceled")) {
					eventMap.put("status", data.getExtras().getString("status"));
					eventMap.put("error", "Cancelled"); 
					Log.i(LCAT, " 2 ###################################### inside onResult requestCode: " + requestCode + " resultCode " + resultCode+ " Data: "  + data.getExtras().getString("status") + " CONFIRM_SETUP_INTENT_REQUEST: ");

				} else if (data.getExtras().getString("status") != null){
					eventMap.put("status", data.getExtras().getString("status"));
					eventMap.put("error", "Something went wrong. Please try again."); 
					Log.i(LCAT, " 3 ###################################### inside onResult requestCode: " + requestCode + " resultCode " + resultCode+ " Data: "  + data.getExtras().getString("status") + " CONFIRM_SETUP_INTENT_REQUEST: ");
				}  else {
				   eventMap.put("error", data.getExtras().getString("error")); 	
				   Log.i(LCAT, " 4 ###################################### inside onResult requestCode: " + requestCode + " resultCode " + resultCode+ " Data: "  + data.getExtras().getString("status") + " CONFIRM_SETUP_INTENT_REQUEST: ");
				}

			if (confirmSetupIntentCallback != null) {
				confirmSetupIntentCallback.call(getKrollObject(), eventMap);
			}
		} else {
			Log.d(LCAT, "###################################### inside onResult requestCode: " + requestCode + " resultCode " + resultCode+ " Data: "  + data.getExtras().getString("status") + " CONFIRM_SETUP_INTENT_REQUEST: " + CONFIRM_SETUP_INTENT_REQUEST + " PID: " + data.getExtras().getString("pid"));
			HashMap eventMap = new HashMap(); 		
				eventMap.put("status", data.getExtras().getString("status"));

				// Payment status mapping: "succeeded" and "requires_confirmation" each add their
				// own flag plus the "pid" extra. Any other status gets a generic error, and no
				// status copies the "error" extra.
				if(data.getExtras().getString("status") != null && data.getExtras().getString("status").equals("succeeded")) {
					eventMap.put("success", true);
					eventMap.put("pid", data.getExtras().getString("pid"));	
				} else if(data.getExtras().getString("status") != null && data.getExtras().getString("status").equals("requires_confirmation")) {
					eventMap.put("requires_confirmation", true);
					eventMap.put("pid", data.getExtras().getString("pid"));	
				} 
				else if (data.getExtras().getString("status") != null){
					eventMap.put("status", data.getExtras().getString("status"));
					eventMap.put("error", "Something went wrong. Please try again."); 
					Log.i(LCAT, " 3 ###################################### inside onResult requestCode: " + requestCode + " resultCode " + resultCode+ " Data: "  + data.getExtras().getString("status") + " CONFIRM_SETUP_INTENT_REQUEST: ");
				}  else {
				   eventMap.put("error", data.getExtras().getString("error")); 	
				}

			if (handleNextActionForPaymentIntentCallback != null) {
				handleNextActionForPaymentIntentCallback.call(getKrollObject(), eventMap);
			}
		}
	}

}
