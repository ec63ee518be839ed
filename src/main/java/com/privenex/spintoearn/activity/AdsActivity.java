/*
 * Shows a congratulation message with the coin count passed in the launching intent, then plays
 * one full-screen ad and closes itself. The parity of that count picks the ad type: even counts
 * use an interstitial, odd counts use a rewarded video. A non-cancelable progress dialog covers
 * the screen while the ad loads, and the ad listener callbacks dismiss it. Both paths finish the
 * activity after a 100 ms delay once the ad closes or fails to load. The rewarded path also
 * finishes after the video completes or leaves the app.
 */
package com.privenex.spintoearn.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.privenex.spintoearn.R;
import com.privenex.spintoearn.utills.Constants;

public class AdsActivity extends AppCompatActivity {

    /**
     * Created only on the even-count path by loadAD(), so it stays null when the rewarded video
     * path runs.
     */
    private InterstitialAd mInterstitialAd;
    /**
     * Shared by both ad paths; every callback checks isShowing() first because several of them may
     * try to dismiss it.
     */
    private ProgressDialog progress;
    /**
     * Created only on the odd-count path by showVideoAd().
     */
    private RewardedVideoAd mRewardedVideoAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ads);

        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        TextView message = findViewById(R.id.message);
        message.setText("Congratulation you earned "+getIntent().getStringExtra(Constants.Coins) +" coins");
        progress = new ProgressDialog(this);
        // The back key cannot dismiss the dialog, so only the ad callbacks below can remove it.
        progress.setCancelable(false);
        progress.setMessage("Loadin Ad please  Wait...");
        // The Coins extra must be a decimal integer string, because Integer.parseInt throws
        // NumberFormatException on null or non-numeric text. For example, "20" % 2 == 0 loads an
        // interstitial, while "15" gives 1 and plays a rewarded video.
        if(Integer.parseInt(getIntent().getStringExtra(Constants.Coins))%2 == 0){
            progress.show();
            loadAD();
        }else{
                progress.show();
            showVideoAd();
        }

    }

    private void showVideoAd(){
        // The rewarded video instance is bound to this activity; the listener must be attached
        // before loadAd at the end of this method.
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);

        mRewardedVideoAd.setRewardedVideoAdListener(new RewardedVideoAdListener() {
            @Override
            public void onRewardedVideoAdLoaded() {
                if(progress.isShowing()){
                    progress.dismiss();
                }
                // The video is shown as soon as it loads, with no user action in between.
                mRewardedVideoAd.show();
            }

            @Override
            public void onRewardedVideoAdOpened() {
                if(progress.isShowing()){
                    progress.dismiss();
                }
            }

            @Override
            public void onRewardedVideoStarted() {

            }

            @Override
            public void onRewardedVideoAdClosed() {
                if(progress.isShowing()){
                    progress.dismiss();
                }
                // finish() is posted 100 ms later through a Handler on the current thread's
                // looper, so the dialog dismissal is processed first.
                new Handler() .postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                }, 100);
            }

            // The reward callback only clears the dialog; no coins are credited here.
            @Override
            public void onRewarded(RewardItem rewardItem) {
                if(progress.isShowing()){
                    progress.dismiss();
                }
            }

            @Override
            public void onRewardedVideoAdLeftApplication() {
                if(progress.isShowing()){
                    progress.dismiss();
                }
                new Handler() .postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                }, 100);
            }

            @Override
            public void onRewardedVideoAdFailedToLoad(int i) {
                if(progress.isShowing()){
                    progress.dismiss();
                }
                new Handler() .postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                }, 100);
            }

            @Override
            public void onRewardedVideoCompleted() {
                if(progress.isShowing()){
                    progress.dismiss();
                }
                // Completion also schedules finish(), without waiting for onRewardedVideoAdClosed.
                new Handler() .postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                }, 100);
            }
        });
        mRewardedVideoAd.loadAd(getResources().getString(R.string.video_add),
                new AdRequest.Builder().build());
    }

    private void loadAD(){
        mInterstitialAd = new InterstitialAd(this);
        // The ad unit id is read from the Interstitial_add string resource.
        mInterstitialAd.setAdUnitId(getResources().getString(R.string.Interstitial_add));

        mInterstitialAd.loadAd(new AdRequest.Builder().build());

        new Handler() .postDelayed(new Runnable() {
            @Override
            public void run() {

            }
        }, 500);
        mInterstitialAd.setAdListener(new AdListener(){
            @Override
            public void onAdLoaded() {
                // show() runs only when the SDK reports the ad as loaded.
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                }
                // The dialog stays up for 2 seconds after show() instead of being dismissed at
                // once.
                new Handler() .postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if(progress.isShowing()){
                            progress.dismiss();
                        }
                    }
                }, 2000);
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // When the ad fails to load, the dialog is dismissed right away and the activity
                // finishes 100 ms later, so the user returns to the previous screen.
                new Handler() .postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                }, 100);
                if(progress.isShowing()){
                    progress.dismiss();
                }
            }

            @Override
            public void onAdOpened() {
                new Handler() .postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if(progress.isShowing()){
                            progress.dismiss();
                        }
                    }
                }, 2000);
            }

            @Override
            public void onAdLeftApplication() {
                new Handler() .postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if(progress.isShowing()){
                            progress.dismiss();
                        }
                    }
                }, 2000);
            }

            @Override
            public void onAdClosed() {
                // Closing the interstitial is the normal exit on this path: finish() is queued and
                // the dialog is cleared if it is still up.
                new Handler() .postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                }, 100);
                if(progress.isShowing()){
                    progress.dismiss();
                }
            }
        });
    }
}
