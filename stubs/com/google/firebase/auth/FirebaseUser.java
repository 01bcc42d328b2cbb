// Stand-in for Firebase Auth (a sign-in service, not served here): only what this app calls.
package com.google.firebase.auth;

/** A user signed in with a custom token: it has the token's uid and none of the profile that other providers give. */
public class FirebaseUser
{
	private final String uid;

	FirebaseUser(String uid)
	{
		this.uid = uid;
	}

	public String getUid()
	{
		return uid;
	}

	public String getEmail()
	{
		return null;
	}

	public String getPhoneNumber()
	{
		return null;
	}

	public String getProviderId()
	{
		return "firebase";
	}

	public String getDisplayName()
	{
		return null;
	}
}
