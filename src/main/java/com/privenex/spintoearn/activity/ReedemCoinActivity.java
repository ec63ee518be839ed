/*
 * Shows the user's current coin balance and collects payout details for one of three methods
 * chosen in a radio group. When the balance reaches 10000 and the chosen method's fields are
 * filled, sendDataToServer writes a RedeemCoinHistory for the whole balance under the user's
 * REDEEM_DETAILS node. It then sets the stored balance to 0 and leaves the screen. The balance
 * comes from a database value listener that runs from onCreate to onDestroy. selectedType, set by
 * the radio listener, decides which fields are validated and copied.
 */
package com.privenex.spintoearn.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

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

import java.text.SimpleDateFormat;
import java.util.Date;

public class ReedemCoinActivity extends AppCompatActivity {

    private DatabaseReference mDatabase;
    private UserBean userBean;
    private CoinsBean coinsBean;
    /**
     * Kept so onDestroy removes exactly this listener.
     */
    private ValueEventListener postListener;
    // 1 = Paytm, 2 = bank account, 3 = PayPal
    int selectedType = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reedem_coin);
        userBean =  AppPrefs.getInstance(this).getLoginUserData();
        mDatabase = FirebaseDatabase.getInstance().getReference();
        postListener = new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                 // Same path as on the profile screen, uniqueId/COINS_DETAILS, read from a
                 // snapshot of the root.
                 coinsBean = dataSnapshot.child(userBean.uniqueId).child(Constants.COINS_DETAILS).getValue(CoinsBean.class);
                // With no stored record, the balance is treated as 0, so the withdraw button below
                // rejects the request.
                if(coinsBean == null){
                    coinsBean = new CoinsBean();
                    coinsBean.spin = 0;
                    coinsBean.coins = 0;
                }
                ((TextView)findViewById(R.id.pointnumber)).setText(""+coinsBean.coins);

            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        };
        mDatabase.addValueEventListener(postListener);
        RadioGroup radiogroup = findViewById(R.id.radio_group);
        // Maps the checked radio id to selectedType and shows only the input layout for that
        // method; any other id leaves the state unchanged.
        radiogroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener(){
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_paytm) {
                    selectedType = 1;
                    findViewById(R.id.layout_paytm).setVisibility(View.VISIBLE);
                    findViewById(R.id.layout_paypal).setVisibility(View.GONE);
                    findViewById(R.id.layout_bank).setVisibility(View.GONE);
                }else if ( checkedId == R.id.rb_bank_account)
                {
                    selectedType = 2;
                    findViewById(R.id.layout_paytm).setVisibility(View.GONE);
                    findViewById(R.id.layout_paypal).setVisibility(View.GONE);
                    findViewById(R.id.layout_bank).setVisibility(View.VISIBLE);
                }else if ( checkedId == R.id.rb_paypal)
                {
                    selectedType = 3;
                    findViewById(R.id.layout_paytm).setVisibility(View.GONE);
                    findViewById(R.id.layout_paypal).setVisibility(View.VISIBLE);
                    findViewById(R.id.layout_bank).setVisibility(View.GONE);
                }

            }
        });
        findViewById(R.id.withdrawbutton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Requires at least 10000 coins, the same threshold as on the profile screen; a
                // null coinsBean before the first snapshot is also rejected.
                if(coinsBean !=null && coinsBean.coins >9999) {
                    // Type 1 has its own length check and message, while types 3 and 2 fall
                    // through to the "Enter all the details" toast when a field is empty.
                    if(selectedType == 1) {
                        if(isValidPaytmData()){
                            RedeemCoinHistory redeemCoinHistory = new RedeemCoinHistory();
                            // The full balance is redeemed, not a chosen amount: 12500 coins gives
                            // redeemedCoins 12500 and a stored balance of 0.
                            redeemCoinHistory.redeemedCoins = coinsBean.coins;
                            redeemCoinHistory.mobileNo = ((TextView)(findViewById(R.id.mobile_no))).getText().toString();
                            sendDataToServer(redeemCoinHistory);
                        }else{
                            Toast.makeText(ReedemCoinActivity.this,"Enter A valid No.", Toast.LENGTH_SHORT).show();
                        }
                    }else if(selectedType == 3 && isFilled(R.id.paypal_email)) {
                        RedeemCoinHistory redeemCoinHistory = new RedeemCoinHistory();
                        redeemCoinHistory.redeemedCoins = coinsBean.coins;
                        redeemCoinHistory.EmailId = ((TextView)(findViewById(R.id.paypal_email))).getText().toString();
                        sendDataToServer(redeemCoinHistory);
                    }else if(selectedType == 2 && isFilled(R.id.account_no, R.id.name, R.id.account_type, R.id.icfc)) {
                        RedeemCoinHistory redeemCoinHistory = new RedeemCoinHistory();
                        redeemCoinHistory.redeemedCoins = coinsBean.coins;
                        redeemCoinHistory.AccountNo = ((TextView)(findViewById(R.id.account_no))).getText().toString();
                        redeemCoinHistory.BeneficiaryName = ((TextView)(findViewById(R.id.name))).getText().toString();
                        redeemCoinHistory.AccountType= ((TextView)(findViewById(R.id.account_type))).getText().toString();
                        redeemCoinHistory.ICFC= ((TextView)(findViewById(R.id.icfc))).getText().toString();
                        sendDataToServer(redeemCoinHistory);
                    }else{
                        Toast.makeText(ReedemCoinActivity.this,"Enter all the details", Toast.LENGTH_SHORT).show();
                    }
                    }else{
                    Toast.makeText(ReedemCoinActivity.this,"Minimum 10000 coins is needed for redemption ",Toast.LENGTH_SHORT).show();
                }
            }
        });
        loadAds();
    }

    private void sendDataToServer(RedeemCoinHistory redeemCoinHistory) {
        // The date is stored as text in day-month-year order, with two-digit day and month.
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
        redeemCoinHistory.redeemDate = sdf.format(new Date());
        // setValue replaces any earlier record at uniqueId/REDEEM_DETAILS, so only the latest
        // request is kept there.
        mDatabase.child(userBean.uniqueId).child(Constants.REDEEM_DETAILS).setValue(redeemCoinHistory);
        // The balance is zeroed in memory and written as a separate setValue after the history
        // record; the active listener then shows 0.
        coinsBean.coins = 0;
        mDatabase.child(userBean.uniqueId).child(Constants.COINS_DETAILS).setValue(coinsBean);
        Toast.makeText(this,"You have successfully redeemed your coins ",Toast.LENGTH_SHORT).show();
        // Leaves this screen right after queuing both writes, without waiting for them to
        // complete.
        onBackPressed();
    }

    private boolean isValidPaytmData() {
        // Accepts 8 or more characters of any kind: "1234567" fails and "12345678" passes.
        return ((TextView)findViewById(R.id.mobile_no)).getText().length() > 7;
    }

    /**
     * Returns false at the first empty field among the given view ids and true when all are
     * non-empty, including when no ids are passed.
     */
    private boolean isFilled(int... ids) {
        for (int id : ids) {
            if (((TextView)findViewById(id)).getText().length() == 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    protected void onDestroy() {
        // Detaches the balance listener before the activity is destroyed.
        mDatabase.removeEventListener(postListener);
        super.onDestroy();
    }

    private void loadAds() {
    }
}
