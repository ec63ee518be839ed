/*
 * Robolectric tests of the spin screen and of the ad screen it opens. The Choreographer is paused
 * with a 16 ms frame delay, so the wheel's animation moves only as Screens.idle advances the
 * clock. spin presses Spin, waits five seconds and parses the earned points from the dialog. The
 * tests then compare those points with the coins and spin count stored for the user and shown as
 * total earnings. They also check when the ad screen opens and which ad it loads.
 */
package com.privenex.spintoearn;

import static com.privenex.spintoearn.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.Intent;

import com.privenex.spintoearn.activity.AdsActivity;
import com.privenex.spintoearn.activity.SpinActivity;
import com.privenex.spintoearn.model.CoinsBean;
import com.privenex.spintoearn.utills.Constants;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

/** Spinning the wheel, the coins it stores, and the ad after every second spin. */
@RunWith(RobolectricTestRunner.class)
public class SpinTest {

    @Before
    public void letTheWheelTurnFrameByFrame() {
        // Frames are drawn only as looper time advances, so the 3000 ms wheel animation finishes
        // within idle(5).
        ShadowChoreographer.setPaused(true);
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16));
    }

    private SpinActivity openSpin() {
        click(start(), "Spin");
        return next(start(), SpinActivity.class);
    }

    /** presses Spin, waits for the wheel to stop, and returns the points the dialog says were earned */
    private int spin(SpinActivity spin) {
        click(spin, "Spin");
        idle(5);
        String message = dialogMessage();
        // The message must read like YOU Earned 7 Points, with the space before Points optional;
        // removing every non-digit then leaves 7.
        assertTrue(message, message.matches("YOU Earned \\d+ ?Points"));
        return Integer.parseInt(message.replaceAll("\\D", ""));
    }

    @Test
    public void spinsAddUpTheirCoinsAndEverySecondSpinShowsAnAd() {
        String id = signIn();
        SpinActivity spin = openSpin();
        assertEquals("0", text(spin, R.id.totalearning));

        int first = spin(spin);
        // Points from one spin fall between 0 and 11.
        assertTrue(first >= 0 && first < 12);
        CoinsBean coins = stored(id, Constants.COINS_DETAILS, CoinsBean.class);
        assertEquals(first, coins.coins);
        assertEquals(1, coins.spin);
        assertEquals("" + first, text(spin, R.id.totalearning));
        clickInDialog(R.id.ok_btn);
        // No ad opens after the first spin.
        assertNull(shadowOf(spin).getNextStartedActivity());

        int second = spin(spin);
        coins = stored(id, Constants.COINS_DETAILS, CoinsBean.class);
        assertEquals(first + second, coins.coins);
        assertEquals(2, coins.spin);
        assertEquals("" + (first + second), text(spin, R.id.totalearning));
        clickInDialog(R.id.ok_btn);
        // After the second OK the ad screen opens, naming the second spin's points, and it closes
        // itself within a second.
        AdsActivity ads = next(spin, AdsActivity.class);
        assertEquals("Congratulation you earned " + second + " coins", text(ads, R.id.message));
        idle(1);
        assertTrue(ads.isFinishing());
    }

    @Test
    public void aPressWhileTheWheelTurnsIsIgnored() {
        String id = signIn();
        SpinActivity spin = openSpin();
        click(spin, "Spin");
        // The second press lands one second into the spin, while the wheel still turns; ten more
        // seconds would let any extra spin finish, yet only one spin is stored.
        idle(1);
        click(spin, "Spin");
        idle(10);
        assertEquals(1, stored(id, Constants.COINS_DETAILS, CoinsBean.class).spin);
    }

    @Test
    public void withNoNetworkTheDialogShowsAndNothingIsStored() {
        String id = signIn();
        SpinActivity spin = openSpin();
        noNetwork();
        // Without a network the spin shows the no-internet dialog and writes no coins node.
        click(spin, "Spin");
        idle(5);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.err_no_internet), dialogMessage());
        assertNull(stored(id, Constants.COINS_DETAILS, CoinsBean.class));
    }

    @Test
    public void evenCoinsTakeTheInterstitialAndOddCoinsTheRewardedVideo() {
        for (int coins = 4; coins <= 5; coins++) {
            AdsActivity ads = Robolectric.buildActivity(AdsActivity.class,
                    new Intent().putExtra(Constants.Coins, "" + coins)).setup().get();
            ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
            assertTrue(progress.isShowing());
            // The ad choice is read from private fields: 4 coins, even, sets only the
            // interstitial, and 5 coins, odd, sets only the rewarded video.
            assertEquals(coins % 2 == 0, ReflectionHelpers.getField(ads, "mInterstitialAd") != null);
            assertEquals(coins % 2 == 1, ReflectionHelpers.getField(ads, "mRewardedVideoAd") != null);
            // A second later the progress dialog is gone and the ad screen has finished.
            idle(1);
            assertFalse(progress.isShowing());
            assertTrue(ads.isFinishing());
        }
    }

    @Test
    public void aClosedSpinScreenStopsHearingTheCoins() {
        String id = signIn();
        // The screen is destroyed before any coins are written, so its total stays 0 after 30
        // coins are stored.
        SpinActivity spin = Robolectric.buildActivity(SpinActivity.class).setup().pause().stop().destroy().get();
        earned(id, 0, 30);
        assertEquals("0", text(spin, R.id.totalearning));
    }
}
