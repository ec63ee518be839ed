// Stand-in for Firebase Realtime Database (not served by any registry here): the in-memory
// database never cancels a listener, so this error is never made.
package com.google.firebase.database;

public class DatabaseError {
}
