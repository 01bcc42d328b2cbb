// Part of a small working replacement for the Firebase Realtime Database (its server cannot be had here), kept in memory: see FirebaseDatabase.
package com.google.firebase.database;

/** The data at a key, as it was when the snapshot was taken. */
public class DataSnapshot
{
	private final String key;
	private final Object value;

	DataSnapshot(String key, Object value)
	{
		this.key = key;
		this.value = value;
	}

	public String getKey()
	{
		return key;
	}

	public Object getValue()
	{
		return value;
	}
}
