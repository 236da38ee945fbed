/*
 * Stand-in for the Firebase realtime database, written from the calls of this app; the real
 * SDK and its server are not to be had here. Data lives in memory for the life of the process.
 */
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DataSnapshot {
	
	private final String key;
	/** A copy of the node: a map of its children by key (sorted), or a leaf value. */
	private final Object value;
	
	DataSnapshot(String key, Object value) {
		this.key = key;
		this.value = value;
	}
	
	public String getKey() {
		return key;
	}
	
	/** The node as a map of its children: a fresh one each call, that the caller may change. */
	@SuppressWarnings("unchecked")
	public <T> T getValue(GenericTypeIndicator<T> type) {
		return value instanceof Map ? (T) new HashMap<>((Map<String, Object>) value) : (T) value;
	}
	
	/** The children, in key order. */
	@SuppressWarnings("unchecked")
	public Iterable<DataSnapshot> getChildren() {
		List<DataSnapshot> children = new ArrayList<>();
		if (value instanceof Map) {
			for (Map.Entry<String, Object> entry : ((Map<String, Object>) value).entrySet()) {
				children.add(new DataSnapshot(entry.getKey(), entry.getValue()));
			}
		}
		return children;
	}
}
