// Stand-in for Google sign-in (a sign-in service, not rebuilt; no Google server is reached):
// signing in starts an activity for a result, and the account comes back as extras of the
// result Intent (id, given_name, family_name, email); none there means no account.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;

public class GoogleSignIn {

    public static GoogleSignInClient getClient(Activity activity) {
        return new GoogleSignInClient();
    }

    /**
     * the signed-in account in a sign-in result, or null when none came back
     */
    public static GoogleSignInAccount getSignedInAccountFromIntent(Intent data) {
        // Here the account or null is returned; the real call returns a Task.
        return data == null || !data.hasExtra("id") ? null : new GoogleSignInAccount(data.getExtras());
    }
}
