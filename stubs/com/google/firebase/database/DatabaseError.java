/*
 * Stand-in for the Firebase realtime database, written from the calls of this app; the real
 * SDK and its server are not to be had here. Data lives in memory for the life of the process.
 */
package com.google.firebase.database;

/** Why a read was refused; the local store refuses none, so it makes none. */
public class DatabaseError {
}
