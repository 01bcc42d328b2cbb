// Stand-in for Firebase Auth (a sign-in service, not served here): only what this app calls.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import org.json.JSONObject;

/**
 * Signs in with a custom token, a JWT whose payload carries the user's uid; it checks no signature, as no server is
 * here to hold the key. The user stays current until signOut.
 */
public class FirebaseAuth
{
	private static final FirebaseAuth instance = new FirebaseAuth();

	private FirebaseUser currentUser;

	public static FirebaseAuth getInstance()
	{
		return instance;
	}

	public Task<AuthResult> signInWithCustomToken(String token)
	{
		try {
			String[] parts = token.split("\\.");
			if (parts.length != 3) {
				throw new IllegalArgumentException("it has " + parts.length + " parts, not 3");
			}
			String payload = new String(Base64.getUrlDecoder().decode(parts[1]), StandardCharsets.UTF_8);
			currentUser = new FirebaseUser(new JSONObject(payload).getString("uid"));
			return Tasks.forResult(new AuthResult());
		} catch (Exception e) {
			return Tasks.forException(new IllegalArgumentException("The custom token is not a JWT with a uid: " + e.getMessage(), e));
		}
	}

	public FirebaseUser getCurrentUser()
	{
		return currentUser;
	}

	public void signOut()
	{
		currentUser = null;
	}
}
