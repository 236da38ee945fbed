/*
 * Stand-in for the Firebase realtime database, written from the calls of this app; the real
 * SDK and its server are not to be had here. Data lives in memory for the life of the process.
 */
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class FirebaseDatabase {
	
	private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();
	
	/** The whole tree: each node is a TreeMap of its children by key, a leaf is its value. */
	final TreeMap<String, Object> root = new TreeMap<>();
	/** Child listeners by the path of the node whose children they watch. */
	final Map<String, List<ChildEventListener>> childListeners = new HashMap<>();
	
	public static FirebaseDatabase getInstance() {
		return INSTANCE;
	}
	
	public DatabaseReference getReference(String path) {
		return new DatabaseReference(this, path);
	}
	
	List<ChildEventListener> listenersOf(String path) {
		List<ChildEventListener> listeners = childListeners.get(path);
		if (listeners == null) {
			listeners = new ArrayList<>();
			childListeners.put(path, listeners);
		}
		return listeners;
	}
}
