/*
 * Runs a prize wheel screen: twelve coloured segments are loaded into the wheel, and a tap picks a
 * random index and spins to it. When the wheel stops, the index is shown as points and added to
 * the user's coin record in Firebase Realtime Database. A value listener on the database root
 * keeps the local record and the shown total in step, and creates a zeroed record when none is
 * stored. The isWheelRotating flag blocks new spins until one second after a stop, and pressing OK
 * on the result dialog after an even number of stops opens AdsActivity with the won points.
 */
package com.privenex.spintoearn.activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.bluehomestudio.luckywheel.LuckyWheel;
import com.bluehomestudio.luckywheel.OnLuckyWheelReachTheTarget;
import com.bluehomestudio.luckywheel.WheelItem;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.privenex.spintoearn.R;
import com.privenex.spintoearn.alertDialog.AlertDialogMessage;
import com.privenex.spintoearn.model.CoinsBean;
import com.privenex.spintoearn.model.UserBean;
import com.privenex.spintoearn.utills.AppPrefs;
import com.privenex.spintoearn.utills.Constants;
import com.privenex.spintoearn.utills.Utility;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class SpinActivity extends AppCompatActivity implements AlertDialogMessage.OnAlertDialogItemClick {
    private LuckyWheel luckyWheel;
    /**
     * Index from 0 to 11 picked for the current spin; the same number is later added as points and
     * passed to AdsActivity as the coin extra.
     */
    private int random = 0;

    private AlertDialogMessage alertDialogMessage;
    CoinsBean coinsBean;
    UserBean userBean;
    private DatabaseReference mDatabase;
    private ValueEventListener postListener;
    TextView totalearning;
    /**
     * Counts stops in this activity instance only; it is separate from the stored spin count in
     * coinsBean.
     */
    int totalSpin = 0;
    /**
     * Set when a spin starts and cleared one second after the wheel stops, so taps in between are
     * ignored.
     */
    boolean isWheelRotating = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spin);
        userBean = AppPrefs.getInstance(this).getLoginUserData();
        // The spin target is random + 1, so the order of this list decides which segment matches
        // each points value.
        List<WheelItem> wheelItems = new ArrayList<>();
        wheelItems.add(new WheelItem(Color.RED, BitmapFactory.decodeResource(getResources(), R.drawable.zero)));
        wheelItems.add(new WheelItem(Color.YELLOW, BitmapFactory.decodeResource(getResources(), R.drawable.one)));
        wheelItems.add(new WheelItem(Color.GREEN, BitmapFactory.decodeResource(getResources(), R.drawable.two)));
        wheelItems.add(new WheelItem(Color.CYAN, BitmapFactory.decodeResource(getResources(), R.drawable.three)));
        wheelItems.add(new WheelItem(Color.RED, BitmapFactory.decodeResource(getResources(), R.drawable.four)));
        wheelItems.add(new WheelItem(Color.BLUE, BitmapFactory.decodeResource(getResources(), R.drawable.five)));
        wheelItems.add(new WheelItem(Color.MAGENTA, BitmapFactory.decodeResource(getResources(), R.drawable.six)));
        wheelItems.add(new WheelItem(Color.YELLOW, BitmapFactory.decodeResource(getResources(), R.drawable.seven)));
        wheelItems.add(new WheelItem(Color.RED, BitmapFactory.decodeResource(getResources(), R.drawable.eight)));
        wheelItems.add(new WheelItem(Color.YELLOW, BitmapFactory.decodeResource(getResources(), R.drawable.nine)));
        wheelItems.add(new WheelItem(Color.GREEN, BitmapFactory.decodeResource(getResources(), R.drawable.ten)));
        wheelItems.add(new WheelItem(Color.CYAN, BitmapFactory.decodeResource(getResources(), R.drawable.eleven)));
        luckyWheel = findViewById(R.id.lwv);
        luckyWheel.addWheelItems(wheelItems);
        totalearning = findViewById(R.id.totalearning);

        alertDialogMessage = new AlertDialogMessage(this, getString(R.string.app_name), "", AlertDialogMessage.DLG_MESSAGE_IMG_OK, AlertDialogMessage.DLG_MESSAGE_IMG_OK);
        mDatabase = FirebaseDatabase.getInstance().getReference();
        luckyWheel.setLuckyWheelReachTheTarget(new OnLuckyWheelReachTheTarget() {
            @Override
            public void onReachTarget() {
                totalSpin++;
                try {
                    alertDialogMessage.setDialogMessage("YOU Earned "+ random + "Points");
                    alertDialogMessage.setMessageCode(AlertDialogMessage.DLG_MESSAGE_IMG_OK);
                    alertDialogMessage.show();
                    // coinsBean stays null until the first onDataChange, so a stop before that
                    // shows the dialog but stores nothing.
                    if (coinsBean != null) {
                        coinsBean.coins = coinsBean.coins + random;
                        coinsBean.spin = coinsBean.spin + 1;
                        // Writes the whole bean under uniqueId/COINS_DETAILS; the root listener
                        // then fires again and refreshes the shown total.
                        mDatabase.child(userBean.uniqueId).child(Constants.COINS_DETAILS).setValue(coinsBean);
                    }
                    // Keeps the flag set for 1000 ms after the stop, so a tap right after the
                    // dialog appears cannot start a new spin.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            isWheelRotating = false;
                        }
                    },1000);
                } catch (Exception e){

                }

            }
        });

        postListener = new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // The listener sits on the database root, so the snapshot covers everything and
                // the user's node is read from it; a missing node gives null and falls through to
                // a zeroed bean.
                coinsBean = dataSnapshot.child(userBean.uniqueId).child(Constants.COINS_DETAILS).getValue(CoinsBean.class);
                if (coinsBean == null) {
                    coinsBean = new CoinsBean();
                    coinsBean.spin = 0;
                    coinsBean.coins = 0;
                }
                totalearning.setText("" + coinsBean.coins);
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
            }
        };
        // Registered on the root reference and removed in onDestroy; until the first callback,
        // coinsBean stays null.
        mDatabase.addValueEventListener(postListener);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        loadAds();
    }

    public void rotateWheel(View view) {
        if (Utility.isConnection(this)) {

            if (!isWheelRotating) {
                isWheelRotating = true;
                // nextInt(12) yields 0 to 11, one value per segment; for example, 7 spins to
                // position 8 and later awards 7 points.
                random = new Random().nextInt(12);
                luckyWheel.rotateWheelTo(random + 1);

            }
        } else {
            showAlertDialog(getResources().getString(R.string.err_no_internet));
        }
    }

    public void showAlertDialog(String message) {
        // Skips the message when a dialog is already open or the activity is closing, so a result
        // dialog is not overwritten.
        if (!alertDialogMessage.isShowing() && !isFinishing()) {
            alertDialogMessage.setDialogMessage(message);
            // The code is a string resource id rather than DLG_MESSAGE_IMG_OK, so
            // onPositiveButtonClick does not open ads for this dialog.
            alertDialogMessage.setMessageCode(R.string.err_no_internet);
            alertDialogMessage.show();
        }
    }

    @Override
    public void onPositiveButtonClick(int _msgCode) {
        // Example: after the second stop totalSpin is 2, so OK opens AdsActivity; after the first
        // stop 1 % 2 is 1 and nothing happens.
        if (_msgCode == AlertDialogMessage.DLG_MESSAGE_IMG_OK && totalSpin % 2 == 0) {
            Intent intent = new Intent(this, AdsActivity.class);
            intent.putExtra(Constants.Coins, ("" + random));
            startActivity(intent);
        }
    }

    @Override
    public void onNegativeButtonClick(int _msgCode) {
    }

    @Override
    protected void onDestroy() {
        // Detaching the listener stops later database changes from updating this destroyed
        // screen's views.
        mDatabase.removeEventListener(postListener);
        super.onDestroy();
    }

    private void loadAds() {
    }
}
