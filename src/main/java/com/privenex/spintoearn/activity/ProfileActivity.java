/*
 * Shows the logged-in user's name and email from AppPrefs and listens to the database for that
 * user's coin totals and redemption record. Each database update refreshes the spin, coin and
 * pending-request views and stores the beans in fields. The withdraw button reads those fields to
 * decide whether to open ReedemCoinActivity or show a toast. The listener is added in onCreate and
 * removed in onDestroy.
 */
package com.privenex.spintoearn.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.privenex.spintoearn.R;
import com.privenex.spintoearn.model.CoinsBean;
import com.privenex.spintoearn.model.RedeemCoinHistory;
import com.privenex.spintoearn.model.UserBean;
import com.privenex.spintoearn.utills.AppPrefs;
import com.privenex.spintoearn.utills.Constants;

public class ProfileActivity extends AppCompatActivity {

    private DatabaseReference mDatabase;
    /**
     * Read from AppPrefs in onCreate; its fields are used directly, so a saved login must exist
     * before this screen opens.
     */
    UserBean userBean;
    /**
     * Null until the first onDataChange, after which it is never null because a zero bean replaces
     * a missing record.
     */
    private CoinsBean coinsBean;
    /**
     * Non-null whenever a record exists at uniqueId/REDEEM_DETAILS.
     */
    private RedeemCoinHistory redeemCoinHistory;
    /**
     * Kept in a field so onDestroy removes the same instance that was added.
     */
    private ValueEventListener postListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        userBean =  AppPrefs.getInstance(this).getLoginUserData();
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        findViewById(R.id.withdrawbutton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the redeem screen only at 10000 or more coins: 9999 is rejected and 10000
                // passes. Before the first snapshot arrives, coinsBean is null and the else branch
                // runs.
                if(coinsBean !=null && coinsBean.coins >9999) {
                    startActivity(new Intent(ProfileActivity.this, ReedemCoinActivity.class));
                }else{
                    // Below the threshold, an existing redemption record picks the pending-request
                    // toast. ReedemCoinActivity sets the balance to 0 when it writes such a
                    // record.
                    if(redeemCoinHistory !=null ){
                        Toast.makeText(ProfileActivity.this,"You have previous request pending",Toast.LENGTH_SHORT).show();
                    }else{
                        Toast.makeText(ProfileActivity.this,"Minimum 10000 coins is needed for redemption ",Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

        ((TextView)findViewById(R.id.emailid)).setText(userBean.emailId);
        ((TextView)findViewById(R.id.username)).setText(userBean.userName + " " +userBean.lastName);
        mDatabase = FirebaseDatabase.getInstance().getReference();
        // The listener is attached to the database root, so each snapshot holds every user; the
        // code reads only the child named by this user's uniqueId.
        postListener = new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
             coinsBean = dataSnapshot.child(userBean.uniqueId).child(Constants.COINS_DETAILS).getValue(CoinsBean.class);
                redeemCoinHistory = dataSnapshot.child(userBean.uniqueId).child(Constants.REDEEM_DETAILS).getValue(RedeemCoinHistory.class);
                if(redeemCoinHistory !=null ){
                    // The history text and the withdrawn count are set only when a record exists;
                    // otherwise the history view is hidden.
                    findViewById(R.id.history).setVisibility(View.VISIBLE);
                    ((TextView)findViewById(R.id.history)).setText("Your request for redemption of "+ redeemCoinHistory.redeemedCoins +" coins on date "+ redeemCoinHistory.redeemDate + " is under process.");
                    ((TextView)findViewById(R.id.withdrawnnumber)).setText(""+ redeemCoinHistory.redeemedCoins);
                }else{
                    findViewById(R.id.history).setVisibility(View.GONE);
                }
                // A missing coins record is shown as 0 spins and 0 coins, and the withdraw check
                // then sees 0.
                if(coinsBean == null){
                    coinsBean = new CoinsBean();
                    coinsBean.spin = 0;
                    coinsBean.coins = 0;
                }

                ((TextView)findViewById(R.id.spinnumber)).setText(""+coinsBean.spin);
                ((TextView)findViewById(R.id.pointnumber)).setText(""+coinsBean.coins);


            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        };
        // A value listener fires once with the current data and again after every change until it
        // is removed.
        mDatabase.addValueEventListener(postListener);
        loadAds();
    }

    @Override
    protected void onDestroy() {
        // Removed before super.onDestroy(), so no update reaches this activity's views after
        // destruction.
        mDatabase.removeEventListener(postListener);
        super.onDestroy();
    }

    private void loadAds() {
        AdView mAdView = findViewById(R.id.adView1);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        AdView mAdView2 = findViewById(R.id.adView2);
        AdRequest adRequest2 = new AdRequest.Builder().build();
        mAdView2.loadAd(adRequest2);
    }
}
