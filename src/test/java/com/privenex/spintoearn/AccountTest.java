/*
 * Robolectric tests of the account screen and of coin redemption. Each test signs in a fresh user
 * and writes its spins and coins to the database. It then opens the account screen from the home
 * screen's More dialog, and the redeem screen from that screen's Withdraw button. Checks read what
 * the screens show and toast, and what the database then holds under the user's id. They therefore
 * cover the screens' live reading of coins as well as the records a redemption writes.
 */
package com.privenex.spintoearn;

import static com.privenex.spintoearn.Screens.*;
import static org.junit.Assert.*;

import android.view.View;
import android.widget.TextView;

import com.privenex.spintoearn.activity.ProfileActivity;
import com.privenex.spintoearn.activity.ReedemCoinActivity;
import com.privenex.spintoearn.model.CoinsBean;
import com.privenex.spintoearn.model.RedeemCoinHistory;
import com.privenex.spintoearn.utills.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;

/** My account and redeeming coins by Paytm, bank account and PayPal. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /**
     * Expected toast below the minimum; the trailing space is part of the compared text.
     */
    private static final String MINIMUM = "Minimum 10000 coins is needed for redemption ";

    /** signs in a new user who has spun and earned this much, and returns its id */
    private String userWith(int spins, int coins) {
        String id = signIn();
        // Coins are written after sign-in so the screens opened later read them from the user's
        // node.
        earned(id, spins, coins);
        return id;
    }

    private ProfileActivity openAccount() {
        click(start(), "More");
        // The account screen is reached only through the More dialog, whose item is clicked by id
        // rather than by label.
        clickInDialog(R.id.id_my_account);
        return next(start(), ProfileActivity.class);
    }

    private ReedemCoinActivity openRedeem(ProfileActivity account) {
        click(account, "Withdraw");
        return next(account, ReedemCoinActivity.class);
    }

    private void type(ReedemCoinActivity redeem, int id, String text) {
        ((TextView) redeem.findViewById(id)).setText(text);
    }

    /** what a redemption of 12000 coins stored, once the screen says so and has gone back */
    private RedeemCoinHistory redeemed(String id, ReedemCoinActivity redeem) {
        click(redeem, "Withdraw");
        assertEquals("You have successfully redeemed your coins ", ShadowToast.getTextOfLatestToast());
        assertTrue(redeem.isFinishing());
        // A redemption takes all coins, so the stored balance drops to zero and the record holds
        // 12000; this helper therefore fits only users given exactly 12000 coins.
        assertEquals(0, stored(id, Constants.COINS_DETAILS, CoinsBean.class).coins);
        RedeemCoinHistory history = stored(id, Constants.REDEEM_DETAILS, RedeemCoinHistory.class);
        assertEquals(12000, history.redeemedCoins);
        // The stored date is compared with today's date in day-month-year form, so a run crossing
        // midnight could see two different days.
        assertEquals(new SimpleDateFormat("dd-MM-yyyy").format(new Date()), history.redeemDate);
        return history;
    }

    @Test
    public void myAccountShowsTheUserAndTheCoins() {
        userWith(7, 350);
        ProfileActivity account = openAccount();
        assertEquals("asha@example.com", text(account, R.id.emailid));
        assertEquals("Asha Rao", text(account, R.id.username));
        assertEquals("7", text(account, R.id.spinnumber));
        assertEquals("350", text(account, R.id.pointnumber));
        // With no redemption yet the history line stays hidden; 350 coins is below the 10000
        // minimum, so Withdraw only toasts.
        assertEquals(View.GONE, account.findViewById(R.id.history).getVisibility());
        assertNotNull(account.findViewById(R.id.adView1));
        assertNotNull(account.findViewById(R.id.adView2));
        click(account, "Withdraw");
        assertEquals(MINIMUM, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void paytmRedemptionIsStoredAndShownAsPending() {
        String id = userWith(40, 12000);
        ProfileActivity account = openAccount();
        ReedemCoinActivity redeem = openRedeem(account);
        assertEquals("12000", text(redeem, R.id.pointnumber));
        // Seven digits are refused and nothing is written; the eight-digit number below is
        // accepted.
        type(redeem, R.id.mobile_no, "1234567");
        click(redeem, "Withdraw");
        assertEquals("Enter A valid No.", ShadowToast.getTextOfLatestToast());
        assertNull(stored(id, Constants.REDEEM_DETAILS, RedeemCoinHistory.class));

        type(redeem, R.id.mobile_no, "98765432");
        RedeemCoinHistory history = redeemed(id, redeem);
        assertEquals("98765432", history.mobileNo);

        // The account screen, still open behind the redeem screen, updates from the database:
        // history line shown, 12000 withdrawn, 0 coins left.
        assertEquals(View.VISIBLE, account.findViewById(R.id.history).getVisibility());
        assertEquals("Your request for redemption of 12000 coins on date " + history.redeemDate + " is under process.",
                text(account, R.id.history));
        assertEquals("12000", text(account, R.id.withdrawnnumber));
        assertEquals("0", text(account, R.id.pointnumber));
        // A pending request blocks a second one.
        click(account, "Withdraw");
        assertEquals("You have previous request pending", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void bankAccountAndPaypalShowTheirOwnFieldsAndStoreThem() {
        String id = userWith(40, 12000);
        ReedemCoinActivity redeem = openRedeem(openAccount());
        // Picking an option shows only that option's fields.
        click(redeem, "Bank account");
        assertEquals(View.GONE, redeem.findViewById(R.id.layout_paytm).getVisibility());
        assertEquals(View.VISIBLE, redeem.findViewById(R.id.layout_bank).getVisibility());
        assertEquals(View.GONE, redeem.findViewById(R.id.layout_paypal).getVisibility());
        // Empty bank fields are refused before anything is written, so the coins stay at 12000.
        click(redeem, "Withdraw");
        assertEquals("Enter all the details", ShadowToast.getTextOfLatestToast());
        assertEquals(12000, stored(id, Constants.COINS_DETAILS, CoinsBean.class).coins);
        assertNull(stored(id, Constants.REDEEM_DETAILS, RedeemCoinHistory.class));
        type(redeem, R.id.account_no, "001122334455");
        type(redeem, R.id.name, "Asha Rao");
        type(redeem, R.id.account_type, "Savings");
        type(redeem, R.id.icfc, "SBIN0001234");
        RedeemCoinHistory history = redeemed(id, redeem);
        assertEquals("001122334455", history.AccountNo);
        assertEquals("Asha Rao", history.BeneficiaryName);
        assertEquals("Savings", history.AccountType);
        assertEquals("SBIN0001234", history.ICFC);

        // A second fresh user is needed, because the first now has no coins and a pending request.
        id = userWith(40, 12000);
        redeem = openRedeem(openAccount());
        // The mobile number is typed before switching option, yet the stored record has no mobile
        // number, so only the chosen option's fields are saved.
        type(redeem, R.id.mobile_no, "98765432");
        click(redeem, "PayPal");
        assertEquals(View.GONE, redeem.findViewById(R.id.layout_paytm).getVisibility());
        assertEquals(View.GONE, redeem.findViewById(R.id.layout_bank).getVisibility());
        assertEquals(View.VISIBLE, redeem.findViewById(R.id.layout_paypal).getVisibility());
        type(redeem, R.id.paypal_email, "asha@example.com");
        history = redeemed(id, redeem);
        assertEquals("asha@example.com", history.EmailId);
        assertNull(history.mobileNo);
    }

    @Test
    public void theRedeemScreenRefusesUnder10000Coins() {
        // 9999 is one coin under the minimum; the redeem screen is opened directly to check that
        // it refuses on its own, not only behind the account screen.
        String id = userWith(3, 9999);
        ReedemCoinActivity redeem = Robolectric.buildActivity(ReedemCoinActivity.class).setup().get();
        type(redeem, R.id.mobile_no, "98765432");
        click(redeem, "Withdraw");
        assertEquals(MINIMUM, ShadowToast.getTextOfLatestToast());
        assertNull(stored(id, Constants.REDEEM_DETAILS, RedeemCoinHistory.class));
    }

    @Test
    public void closedAccountAndRedeemScreensStopHearingTheCoins() {
        String id = userWith(7, 12000);
        // Both screens are destroyed before the coins change; their texts keep 12000 after 12005
        // is written, which shows they no longer update from the database.
        ProfileActivity account = Robolectric.buildActivity(ProfileActivity.class).setup().pause().stop().destroy().get();
        ReedemCoinActivity redeem = Robolectric.buildActivity(ReedemCoinActivity.class).setup().pause().stop().destroy().get();
        earned(id, 8, 12005);
        assertEquals("12000", text(account, R.id.pointnumber));
        assertEquals("12000", text(redeem, R.id.pointnumber));
    }
}
