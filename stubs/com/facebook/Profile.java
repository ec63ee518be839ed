// Stand-in for the Facebook login SDK (a sign-in service, not rebuilt): the signed-in profile,
// read from the extras of the sign-in result.
package com.facebook;

import android.os.Bundle;

public class Profile {

    private final Bundle extras;

    public Profile(Bundle extras) {
        this.extras = extras;
    }

    public String getId() {
        return extras.getString("id");
    }

    public String getFirstName() {
        return extras.getString("first_name");
    }

    public String getLastName() {
        return extras.getString("last_name");
    }

    /**
     * Reads the email extra; the Facebook SDK's Profile has no email getter.
     */
    public String getEmail() {
        return extras.getString("email");
    }
}
