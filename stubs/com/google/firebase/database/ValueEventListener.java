// Part of a small working replacement for the Firebase Realtime Database (its server cannot be had here), kept in memory: see FirebaseDatabase.
package com.google.firebase.database;

public interface ValueEventListener
{
	void onDataChange(DataSnapshot snapshot);

	void onCancelled(DatabaseError error);
}
