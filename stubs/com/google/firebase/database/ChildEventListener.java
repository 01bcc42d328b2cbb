// Part of a small working replacement for the Firebase Realtime Database (its server cannot be had here), kept in memory: see FirebaseDatabase.
package com.google.firebase.database;

public interface ChildEventListener
{
	void onChildAdded(DataSnapshot snapshot, String previousChildKey);

	void onChildChanged(DataSnapshot snapshot, String previousChildKey);

	void onChildRemoved(DataSnapshot snapshot);

	void onChildMoved(DataSnapshot snapshot, String previousChildKey);

	void onCancelled(DatabaseError error);
}
