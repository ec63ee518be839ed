/*
 * Pops up a small menu with three entries: account profile, FAQs and logout. Any tap closes the
 * menu first and then starts the matching screen. Logout removes four stored user keys and opens
 * the login screen in a new, emptied task.
 */
package com.privenex.spintoearn.alertDialog;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.privenex.spintoearn.R;
import com.privenex.spintoearn.activity.FAQActivity;
import com.privenex.spintoearn.activity.LoginActivity;
import com.privenex.spintoearn.activity.ProfileActivity;
import com.privenex.spintoearn.utills.AppPrefs;
import com.privenex.spintoearn.utills.Constants;

public class MoreItemAlertDialog extends AlertDialog implements View.OnClickListener {

    private Context mContext;
    public MoreItemAlertDialog(@NonNull Context _context) {
        super(_context);
        mContext = _context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.alert_more_dlg);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        findViewById(R.id.id_my_account).setOnClickListener(this);
        findViewById(R.id.id_faqs).setOnClickListener(this);
        findViewById(R.id.id_logout).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Dismissing before the switch closes the menu for every tap, including ids that match no
        // case.
        dismiss();
        switch (v.getId()){
            case R.id.id_my_account:{
                mContext.startActivity(new Intent(mContext, ProfileActivity.class));
            }
            break;
            case R.id.id_faqs:{
                mContext.startActivity(new Intent(mContext, FAQActivity.class));
            }
            break;

            case R.id.id_logout:{
                // Only these four keys are removed; other stored values such as USER_ID are left
                // in place.
                AppPrefs.getInstance(mContext).removeKeyData(Constants.UNIQUE_ID);
                AppPrefs.getInstance(mContext).removeKeyData(Constants.USER_NAME);
                AppPrefs.getInstance(mContext).removeKeyData(Constants.LAST_NAME);
                AppPrefs.getInstance(mContext).removeKeyData(Constants.EMAIL_ID);
                // CLEAR_TASK together with NEW_TASK drops all existing activities, so pressing
                // back cannot return to the logged-in screens; NEW_TASK also lets a non-Activity
                // context start this.
                mContext.startActivity(new Intent(mContext, LoginActivity.class)
                        .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
            }
            break;
            default:break;
        }

    }
}
