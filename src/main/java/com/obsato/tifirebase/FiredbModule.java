/*
 * Exposes Firebase Authentication to Titanium JavaScript as the Firedb module. A script first
 * calls getAuthInstance to fill the shared FirebaseAuth field, and then signInWithCustomToken,
 * signOut and the currentUser property all act on that same instance. Sign-in is asynchronous: its
 * outcome returns through the callback taken from the params map, as a dictionary holding a
 * success flag plus either the user's uid or the error message. The currentUser property turns the
 * signed-in user into a plain dictionary of profile fields.
 */
package com.obsato.tifirebase;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import java.util.HashMap;

import org.appcelerator.kroll.KrollDict;
import org.appcelerator.kroll.KrollFunction;
import org.appcelerator.kroll.KrollModule;
import org.appcelerator.kroll.annotations.Kroll;
import org.appcelerator.kroll.common.Log;
import org.appcelerator.kroll.common.TiConfig;
import org.appcelerator.titanium.TiApplication;

@Kroll.module(name="Firedb", id="com.obsato.tifirebase", propertyAccessors={
	"exampleProperty"
})
public class FiredbModule extends KrollModule {

	// Set only by getAuthInstance. signInWithCustomToken and signOut dereference it without a null
	// check, so getAuthInstance must run before them.
	private FirebaseAuth mAuth;
	
	@Kroll.method
	public String getLanguageCode(){
		return null;
	}

	private static final String LCAT = "FiredbModule";
	private static final boolean DBG = TiConfig.LOGD;

	public FiredbModule() {
		super();
	}

	@Kroll.onAppCreate
	public static void onAppCreate(TiApplication app) {
		Log.d(LCAT, "inside onAppCreate");
	}

	@Kroll.method
 public void getAuthInstance(HashMap params){
 	mAuth = FirebaseAuth.getInstance();
 }

	// Holds the callback of the most recent sign-in request, and the completion listener reads
	// this field when the task finishes.
	private KrollFunction authCallback = null;

	@Kroll.method
	public void signInWithCustomToken(HashMap params){
		String token = (String) params.get("custom_token");
		authCallback = (KrollFunction) params.get("callback");
		Activity act = TiApplication.getInstance().getCurrentActivity();
			mAuth.signInWithCustomToken(token)
			.addOnCompleteListener(act, new OnCompleteListener<AuthResult>() {
				@Override
				public void onComplete(@NonNull Task<AuthResult> task) {
					if (task.isSuccessful()) {
						FirebaseUser user = mAuth.getCurrentUser();
						KrollDict response = new KrollDict();
						response.put("success", task.isSuccessful());
						// The uid is sent under the key "token", not "uid".
						response.put("token", user.getUid());
						authCallback.callAsync(getKrollObject(), response);
					} else {
						KrollDict response = new KrollDict();
						response.put("success", task.isSuccessful());
						response.put("message", task.getException().getMessage());
						authCallback.callAsync(getKrollObject(), response);
					}
				}
			});
	}

	@Kroll.method
	public void signOut(){
		mAuth.signOut();
	}


	@Kroll.method
	public String getExampleProp() {
		Log.d(LCAT, "get example property");
		return "hello world";
	}

	@Kroll.setProperty @Kroll.method
	public void setExampleProp(String value) {
		Log.d(LCAT, "set example property: " + value);
	}

	@Kroll.getProperty @Kroll.method
	public KrollDict getCurrentUser() {
		if(mAuth == null){
			return null;
		}
		if(mAuth.getCurrentUser() == null){
			return null;
		}
    return dictionaryFromUser(mAuth.getCurrentUser());
	}

	private KrollDict dictionaryFromUser(FirebaseUser user) {
    if (user == null) {
      return null;
    };
    KrollDict response = new KrollDict();
    response.put("email", user.getEmail());
    response.put("phoneNumber", user.getPhoneNumber());
    response.put("providerID", user.getProviderId());
    response.put("uid", user.getUid());
    response.put("displayName", user.getDisplayName());
    return response;
  }
}
