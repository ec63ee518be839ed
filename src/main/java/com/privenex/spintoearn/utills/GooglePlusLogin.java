/*
 * Runs Google sign-in for a fragment activity: signIn starts the client's sign-in screen for a
 * result with RC_SIGN_IN, and the activity passes that result back to onActivityResult. There the
 * account read from the result intent fills the shared UserBean and the listener hears of success,
 * or of failure when no account comes back. signOut ends the client's session.
 */
package com.privenex.spintoearn.utills;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.privenex.spintoearn.model.UserBean;

public class GooglePlusLogin {

    // LoginActivity hands this request code back to onActivityResult
    public static final int RC_SIGN_IN = 9001;
    private FragmentActivity activity;
    private OnClientConnectedListener listener;
    private GoogleSignInClient signInClient;

    public GooglePlusLogin(FragmentActivity activity, OnClientConnectedListener listener) {
        this.activity = activity;
        this.listener = listener;
        // The client is made once here, so signIn and signOut act on the same one.
        signInClient = GoogleSignIn.getClient(activity);
    }

    public void signIn() {
        activity.startActivityForResult(signInClient.getSignInIntent(), RC_SIGN_IN);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        GoogleSignInAccount account = GoogleSignIn.getSignedInAccountFromIntent(data);
        if (account == null) {
            listener.onClientFailed();
            return;
        }
        UserBean bean = UserBean.getObject();
        bean.uniqueId = account.getId();
        bean.userName = account.getGivenName();
        bean.lastName = account.getFamilyName();
        bean.emailId = account.getEmail();
        listener.onGoogleProfileFetchComplete();
    }

    public void signOut() {
        signInClient.signOut();
    }

    public interface OnClientConnectedListener {
        void onGoogleProfileFetchComplete();

        void onClientFailed();
    }
}
