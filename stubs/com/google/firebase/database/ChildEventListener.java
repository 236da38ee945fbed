/*
 * Stand-in for the Firebase realtime database, written from the calls of this app; the real
 * SDK and its server are not to be had here. Data lives in memory for the life of the process.
 */
package com.google.firebase.database;

public interface ChildEventListener {
	void onChildAdded(DataSnapshot snapshot, String previousChildName);
	
	void onChildChanged(DataSnapshot snapshot, String previousChildName);
	
	void onChildRemoved(DataSnapshot snapshot);
	
	void onChildMoved(DataSnapshot snapshot, String previousChildName);
	
	void onCancelled(DatabaseError error);
}
