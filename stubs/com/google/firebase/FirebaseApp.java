/*
 * Stand-in for the Firebase realtime database, written from the calls of this app; the real
 * SDK and its server are not to be had here. Data lives in memory for the life of the process.
 */
package com.google.firebase;

import android.content.Context;

public class FirebaseApp {
	
	private static final FirebaseApp INSTANCE = new FirebaseApp();
	
	/** The local store needs no set-up: this hands back the one app of the process. */
	public static FirebaseApp initializeApp(Context context) {
		return INSTANCE;
	}
}
