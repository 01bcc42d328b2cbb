// Part of a small working replacement for the Firebase Realtime Database (its server cannot be had here), kept in memory: see FirebaseDatabase.
package com.google.firebase.database;

/** Why a listener was cancelled; the in-memory database refuses no one, so it cancels no listener. */
public class DatabaseError
{
	private String message;

	public String getMessage()
	{
		return message;
	}
}
