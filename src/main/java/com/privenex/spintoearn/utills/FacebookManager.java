/*
 * Runs a Facebook sign-in for an activity: doLogin asks for public profile and email read
 * permissions, and the activity must pass its result to onActivityResult. That method copies the
 * returned profile into the shared UserBean and tells the listener, or reports a cancel when no
 * profile comes back. The listener must be set before a result arrives, since both outcomes call
 * it.
 */
package com.privenex.spintoearn.utills;

import android.app.Activity;
import android.content.Intent;

import com.facebook.Profile;
import com.facebook.login.LoginManager;
import com.privenex.spintoearn.callbacks.OnFacebookLoginListener;
import com.privenex.spintoearn.model.UserBean;

import java.util.Arrays;

public class FacebookManager {

    private Activity activity;
    private OnFacebookLoginListener onLoginListener;

    public FacebookManager(Activity activity) {
        this.activity = activity;
    }

    public void setOnLoginListener(OnFacebookLoginListener onLoginListener) {
        this.onLoginListener = onLoginListener;
    }

    public void doLogin() {
        LoginManager.getInstance().logInWithReadPermissions(activity, Arrays.asList("public_profile", "email"));
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Profile profile = LoginManager.getInstance().getProfile(data);
        // The request and result codes are not read; only whether data yields a profile decides
        // the outcome.
        if (profile == null) {
            onLoginListener.onError("Facebook login cancelled");
            return;
        }
        UserBean bean = UserBean.getObject();
        bean.uniqueId = profile.getId();
        bean.userName = profile.getFirstName();
        bean.lastName = profile.getLastName();
        bean.emailId = profile.getEmail();
        onLoginListener.onFacebookLogin();
    }

    public void doLogout() {
        LoginManager.getInstance().logOut();
    }
}
