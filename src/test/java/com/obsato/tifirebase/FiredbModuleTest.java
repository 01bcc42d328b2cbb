/*
 * Checks FiredbModule's custom-token sign-in and its sign-out, reading one shared Host.Callback.
 * signIn opens the app, gets the auth instance, signs in, and then idles the main looper, because
 * the result reaches the callback only after that looper work.
 */
package com.obsato.tifirebase;

import static com.ixrenia.stlouisschool.Host.dict;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ixrenia.stlouisschool.Host;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FiredbModuleTest
{
	private final FiredbModule module = new FiredbModule();
	private final Host.Callback callback = new Host.Callback();

	private void signIn(String token)
	{
		Host.openApp();
		module.getAuthInstance(dict());
		module.signInWithCustomToken(dict("custom_token", token, "callback", callback));
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void aCustomTokenSignsItsUserInUntilSignOut()
	{
		Base64.Encoder base64 = Base64.getUrlEncoder().withoutPadding();
		// Only the uid in the payload counts. The callback's "token" entry then carries that uid.
		String payload = base64.encodeToString("{\"uid\":\"teacher-7\",\"claims\":{}}".getBytes(StandardCharsets.UTF_8));
		signIn("eyJhbGciOiJSUzI1NiJ9." + payload + ".c2lnbmF0dXJl");

		assertEquals(dict("success", true, "token", "teacher-7"), callback.last());
		// A custom-token user has the provider id "firebase" and null display name, email and
		// phone number.
		assertEquals(dict("uid", "teacher-7", "providerID", "firebase", "displayName", null, "email", null, "phoneNumber", null),
			module.getCurrentUser());
		module.signOut();
		assertNull(module.getCurrentUser());
	}

	@Test
	public void aTokenThatIsNoJwtFailsWithAMessage()
	{
		assertNull(module.getCurrentUser());
		// "not-a-token" has a single part instead of three, so sign-in fails and no user is set.
		signIn("not-a-token");

		assertEquals(false, callback.last().get("success"));
		assertTrue(((String) callback.last().get("message")).startsWith("The custom token is not a JWT"));
		assertNull(module.getCurrentUser());
	}
}
