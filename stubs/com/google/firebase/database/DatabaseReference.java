/*
 * Stand-in for the Firebase realtime database, written from the calls of this app; the real
 * SDK and its server are not to be had here. Data lives in memory for the life of the process.
 */
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.atomic.AtomicLong;

public class DatabaseReference {
	
	/** Push keys: of one length and rising, so that children sort in the order they were made. */
	private static final AtomicLong lastKey = new AtomicLong(System.currentTimeMillis() * 1000);
	
	private final FirebaseDatabase database;
	private final String path;
	
	DatabaseReference(FirebaseDatabase database, String path) {
		this.database = database;
		this.path = path;
	}
	
	public DatabaseReference push() {
		return new DatabaseReference(database, path + "/-" + lastKey.incrementAndGet());
	}
	
	/** Stores a copy of the values under this node, then tells the parent's child listeners. */
	@SuppressWarnings("unchecked")
	public void updateChildren(Map<String, Object> values) {
		synchronized (database) {
			int slash = path.lastIndexOf('/');
			String parentPath = slash < 0 ? "" : path.substring(0, slash);
			String key = path.substring(slash + 1);
			TreeMap<String, Object> parent = slash < 0 ? database.root : node(parentPath, true);
			boolean added = !(parent.get(key) instanceof TreeMap);
			node(path, true).putAll((Map<String, Object>) copy(values));
			DataSnapshot snapshot = new DataSnapshot(key, copy(parent.get(key)));
			String previousKey = parent.lowerKey(key);
			for (ChildEventListener listener : new ArrayList<>(database.listenersOf(parentPath))) {
				if (added) {
					listener.onChildAdded(snapshot, previousKey);
				} else {
					listener.onChildChanged(snapshot, previousKey);
				}
			}
		}
	}
	
	/** Tells the listener of each child there now, then of each child added later. */
	public void addChildEventListener(ChildEventListener listener) {
		synchronized (database) {
			database.listenersOf(path).add(listener);
			String previousKey = null;
			for (DataSnapshot child : new DataSnapshot(path, copy(node(path, false))).getChildren()) {
				listener.onChildAdded(child, previousKey);
				previousKey = child.getKey();
			}
		}
	}
	
	/** Hands the node to the listener later on the main thread, as an answer from a server comes. */
	public void addListenerForSingleValueEvent(final ValueEventListener listener) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				DataSnapshot snapshot;
				synchronized (database) {
					snapshot = new DataSnapshot(path.substring(path.lastIndexOf('/') + 1), copy(node(path, false)));
				}
				listener.onDataChange(snapshot);
			}
		});
	}
	
	public void removeEventListener(ChildEventListener listener) {
		synchronized (database) {
			database.listenersOf(path).remove(listener);
		}
	}
	
	/** The node at a path; a missing one is made when create is set, else read as empty. */
	@SuppressWarnings("unchecked")
	private TreeMap<String, Object> node(String nodePath, boolean create) {
		TreeMap<String, Object> node = database.root;
		for (String key : nodePath.split("/")) {
			Object child = node.get(key);
			if (!(child instanceof TreeMap)) {
				if (!create) {
					return new TreeMap<>();
				}
				child = new TreeMap<String, Object>();
				node.put(key, child);
			}
			node = (TreeMap<String, Object>) child;
		}
		return node;
	}
	
	/** A deep copy, so that no caller changes the store through what it is given. */
	@SuppressWarnings("unchecked")
	static Object copy(Object value) {
		if (!(value instanceof Map)) {
			return value;
		}
		TreeMap<String, Object> copy = new TreeMap<>();
		for (Map.Entry<String, Object> entry : ((Map<String, Object>) value).entrySet()) {
			copy.put(entry.getKey(), copy(entry.getValue()));
		}
		return copy;
	}
}
