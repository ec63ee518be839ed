/*
 * Offers two sign-in buttons. Each one checks connectivity through Utility.isConnection and then
 * hands off to FacebookManager or GooglePlusLogin. Those helpers report back through listener
 * callbacks on this activity, and both success callbacks read the signed-in profile from
 * UserBean.getObject(). makeUserLogin then stores that profile in the database and in AppPrefs,
 * opens HomeActivity and finishes. onActivityResult must forward results to the right helper so
 * those callbacks can fire. Failures show one shared alert dialog, and two banner ads load when
 * the screen is created.
 */
package com.privenex.spintoearn.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.privenex.spintoearn.R;
import com.privenex.spintoearn.alertDialog.AlertDialogMessage;
import com.privenex.spintoearn.callbacks.OnFacebookLoginListener;
import com.privenex.spintoearn.model.UserBean;
import com.privenex.spintoearn.utills.AppPrefs;
import com.privenex.spintoearn.utills.Constants;
import com.privenex.spintoearn.utills.FacebookManager;
import com.privenex.spintoearn.utills.GooglePlusLogin;
import com.privenex.spintoearn.utills.Utility;

/**
 * class for Login Activity
 */
public class LoginActivity extends FragmentActivity implements
        View.OnClickListener, OnFacebookLoginListener, GooglePlusLogin.OnClientConnectedListener, AlertDialogMessage.OnAlertDialogItemClick {

    FacebookManager facebookManager;
    /**
     * One dialog instance is reused for every message; its text is replaced before each show().
     */
    private AlertDialogMessage alertDialogMessage;
    private GooglePlusLogin plusLogin;
    private DatabaseReference mDatabase;

    public LoginActivity() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        findViewById(R.id.bu_LoginFacebook).setOnClickListener(this);
        findViewById(R.id.bu_LoginGoogle).setOnClickListener(this);
        facebookManager = new FacebookManager(this);
        facebookManager.setOnLoginListener(this);
        // Created with an empty message; showAlertDialog, onError and onClientFailed set the text
        // before showing it.
        alertDialogMessage = new AlertDialogMessage(this, getString(R.string.app_name), "", AlertDialogMessage.DLG_MESSAGE_IMG_OK, AlertDialogMessage.DLG_MESSAGE_IMG_OK);
        // This activity is passed as both the context and the OnClientConnectedListener that
        // receives the sign-in outcome.
        plusLogin = new GooglePlusLogin(this, this);

        // Root reference; makeUserLogin writes user records directly beneath it, keyed by
        // uniqueId.
        mDatabase = FirebaseDatabase.getInstance().getReference();
        loadAds();
    }

    private void loadAds() {
        AdView mAdView = findViewById(R.id.adView1);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        AdView mAdView2 = findViewById(R.id.adView2);
        AdRequest adRequest2 = new AdRequest.Builder().build();
        mAdView2.loadAd(adRequest2);
    }

    /**
     * function show alert dialog
     *
     * @param message
     */
    public void showAlertDialog(final String message) {
        // Skipped when a message is already visible or the activity is finishing, so a visible
        // message is never replaced and no dialog is attached to a closing window.
        if (!alertDialogMessage.isShowing() && !isFinishing()) {
            alertDialogMessage.setDialogMessage(message);
            alertDialogMessage.show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // RC_SIGN_IN results go to plusLogin, and every other request code goes to
        // facebookManager.
        if (requestCode == GooglePlusLogin.RC_SIGN_IN) {
            plusLogin.onActivityResult(requestCode, resultCode, data);
        } else {
            facebookManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bu_LoginFacebook:
                // Without a connection no sign-in starts; only the no-internet message is shown.
                if (Utility.isConnection(this)) {
                    facebookManager.doLogin();
                } else {
                    showAlertDialog(getResources().getString(R.string.err_no_internet));
                }
                break;

            case R.id.bu_LoginGoogle:
                if (Utility.isConnection(this)) {
                    showProgressBar();
                    plusLogin.signIn();
                } else {
                    showAlertDialog(getResources().getString(R.string.err_no_internet));
                }
                break;

            default:
                break;
        }
    }

    private void showProgressBar() {

    }

    @Override
    public void onFacebookLogin() {
        // The profile is saved before doLogout(), so the stored login outlives the provider
        // session.
        makeUserLogin(UserBean.getObject());
        facebookManager.doLogout();
    }

    @Override
    public void onError(String message) {
        // The message argument is not displayed; the generic error string is shown instead.
        alertDialogMessage.setDialogMessage(getResources().getString(R.string.an_error_has_ocooured));
        alertDialogMessage.show();
    }

    @Override
    public void onGoogleProfileFetchComplete() {
        makeUserLogin(UserBean.getObject());
        // After the profile is stored, the provider session is signed out, the same way as the
        // other sign-in path.
        plusLogin.signOut();
    }

    @Override
    public void onClientFailed() {
        alertDialogMessage.setDialogMessage(getResources().getString(R.string.an_error_has_ocooured));
        alertDialogMessage.show();
    }

    @Override
    public void onPositiveButtonClick(int _msgCode) {

    }

    @Override
    public void onNegativeButtonClick(int _msgCode) {

    }

    /**
     * stores the user, saves the login and opens the home screen
     */
    private void makeUserLogin(UserBean bean) {
        // setValue replaces the whole node at uniqueId/USER_DETAIL on every login, so the latest
        // profile overwrites the previous one.
        mDatabase.child(bean.uniqueId).child(Constants.USER_DETAIL).setValue(bean);
        AppPrefs.getInstance(this).saveLoginUserData(bean);
        startActivity(new Intent(this, HomeActivity.class));
        // finish() removes this screen from the back stack, so pressing back from HomeActivity
        // does not return here.
        finish();
    }

}
