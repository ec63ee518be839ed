// Stand-in for Firebase Realtime Database (not served by any registry here): hears the data at
// a path when it is added and after every change.
package com.google.firebase.database;

public interface ValueEventListener {
    void onDataChange(DataSnapshot dataSnapshot);

    void onCancelled(DatabaseError databaseError);
}
