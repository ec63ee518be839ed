/*
 * Gates the home screen on saved login data. With no stored unique id, it opens LoginActivity and
 * closes itself. Otherwise it shows the home layout, where the spin view starts SpinActivity and
 * the more view opens MoreItemAlertDialog.
 */
package com.privenex.spintoearn.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.privenex.spintoearn.R;
import com.privenex.spintoearn.alertDialog.MoreItemAlertDialog;
import com.privenex.spintoearn.utills.AppPrefs;

public class HomeActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A null uniqueId means saveLoginUserData never stored one, or the key was removed, so the
        // user counts as logged out.
        if (AppPrefs.getInstance(this).getLoginUserData().uniqueId == null) {
            startActivity(new Intent(this, LoginActivity.class));
            finish();
            // Returning here skips setContentView, so a finishing activity never inflates the
            // layout or binds listeners.
            return;
        }
        setContentView(R.layout.activity_home);
        findViewById(R.id.spin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(HomeActivity.this, SpinActivity.class));
            }
        });
        findViewById(R.id.more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new MoreItemAlertDialog(HomeActivity.this).show();
            }
        });
    }
}
