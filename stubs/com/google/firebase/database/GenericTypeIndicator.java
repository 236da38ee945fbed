/*
 * Stand-in for the Firebase realtime database, written from the calls of this app; the real
 * SDK and its server are not to be had here. Data lives in memory for the life of the process.
 */
package com.google.firebase.database;

/** Names the type that DataSnapshot.getValue hands back; subclassed anonymously by callers. */
public abstract class GenericTypeIndicator<T> {
}
