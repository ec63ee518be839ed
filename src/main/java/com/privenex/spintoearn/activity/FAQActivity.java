/*
 * Shows the activity_faq layout and makes its back view behave like the system back button.
 */
package com.privenex.spintoearn.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.privenex.spintoearn.R;

public class FAQActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_faq);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Going through onBackPressed makes the tap act the same as the hardware back key,
                // which by default finishes this screen.
                onBackPressed();
            }
        });
    }
}
