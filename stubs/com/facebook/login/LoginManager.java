// Stand-in for the Facebook login SDK (a sign-in service, not rebuilt; no Facebook server is
// reached): signing in starts an activity for a result, and the profile comes back as extras
// of the result Intent (id, first_name, last_name, email); none there means cancelled.
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;

import com.facebook.Profile;

import java.util.Collection;

public class LoginManager {

    public static final String ACTION_LOGIN = "com.facebook.LOGIN";
    public static final int REQUEST_CODE = 64206;
    private static final LoginManager instance = new LoginManager();

    public static LoginManager getInstance() {
        return instance;
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        activity.startActivityForResult(new Intent(ACTION_LOGIN), REQUEST_CODE);
    }

    /**
     * the signed-in profile in a sign-in result, or null when the sign-in was cancelled
     */
    public Profile getProfile(Intent data) {
        return data == null || !data.hasExtra("id") ? null : new Profile(data.getExtras());
    }

    public void logOut() {
    }
}
