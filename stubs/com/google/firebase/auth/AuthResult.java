// Stand-in for Firebase Auth (a sign-in service, not served here): only what this app calls.
package com.google.firebase.auth;

/** What a sign-in gives; the app reads the user from FirebaseAuth instead. */
public class AuthResult
{
}
