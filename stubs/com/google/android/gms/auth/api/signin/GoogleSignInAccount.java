// Stand-in for Google sign-in (a sign-in service, not rebuilt): the signed-in account, read
// from the extras of the sign-in result.
package com.google.android.gms.auth.api.signin;

import android.os.Bundle;

public class GoogleSignInAccount {

    private final Bundle extras;

    GoogleSignInAccount(Bundle extras) {
        this.extras = extras;
    }

    public String getId() {
        return extras.getString("id");
    }

    public String getGivenName() {
        return extras.getString("given_name");
    }

    public String getFamilyName() {
        return extras.getString("family_name");
    }

    public String getEmail() {
        return extras.getString("email");
    }
}
