// Part of a small working replacement for the Firebase Realtime Database (its server cannot be had here), kept in memory: see FirebaseDatabase.
package com.google.firebase.database;

import java.util.Collections;
import java.util.Map;

public class ServerValue
{
	/** A placeholder that a write replaces with the time of the write, in milliseconds. */
	public static final Map<String, String> TIMESTAMP = Collections.singletonMap(".sv", "timestamp");
}
