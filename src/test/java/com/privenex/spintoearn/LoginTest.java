/*
 * Robolectric tests of sign-in, the home screen and logout. firstStart shows that with no saved
 * user the home screen closes and opens the login screen. signInWith then clicks a sign-in button
 * and feeds a made-up result back to the login screen. A successful sign-in must save the user
 * both locally and in the database and open home. A cancel or a lost network must show an error
 * dialog and open nothing.
 */
package com.privenex.spintoearn;

import static com.privenex.spintoearn.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.privenex.spintoearn.activity.FAQActivity;
import com.privenex.spintoearn.activity.HomeActivity;
import com.privenex.spintoearn.activity.LoginActivity;
import com.privenex.spintoearn.activity.SpinActivity;
import com.privenex.spintoearn.model.UserBean;
import com.privenex.spintoearn.utills.AppPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** Start, sign-in with Facebook and Google, the home screen, FAQs and logout. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    private LoginActivity firstStart() {
        HomeActivity home = start();
        // With no saved user, home finishes at once and hands over to the login screen.
        assertTrue(home.isFinishing());
        return next(home, LoginActivity.class);
    }

    /** clicks a sign-in button and answers the sign-in it starts; returns its request code */
    private int signInWith(LoginActivity login, String button, Intent result) {
        click(login, button);
        // A start for result is also recorded as a started activity; dropping that record here
        // lets a later next() find the activity opened after sign-in.
        shadowOf(login).getNextStartedActivity();
        ShadowActivity.IntentForResult signIn = shadowOf(login).getNextStartedActivityForResult();
        // A null result is answered as a cancel: RESULT_CANCELED with no data.
        shadowOf(login).receiveResult(signIn.intent, result == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK, result);
        return signIn.requestCode;
    }

    private void assertSignedIn(LoginActivity login, String id, String firstName, String lastName) {
        next(login, HomeActivity.class);
        assertTrue(login.isFinishing());
        UserBean saved = AppPrefs.getInstance(login).getLoginUserData();
        UserBean stored = stored(id, "USER_DETAIL", UserBean.class);
        // The same user must come back from the local preferences and from the database node
        // USER_DETAIL under its id.
        for (UserBean bean : new UserBean[]{saved, stored}) {
            assertEquals(id, bean.uniqueId);
            assertEquals(firstName, bean.userName);
            assertEquals(lastName, bean.lastName);
            assertEquals("e@example.com", bean.emailId);
        }
        // Once a user is signed in, a new home screen stays open instead of redirecting.
        assertFalse(start().isFinishing());
    }

    @Test
    public void facebookSignInStoresTheUserAndOpensHome() {
        LoginActivity login = firstStart();
        signInWith(login, "Login with Facebook", new Intent().putExtra("id", "fb1")
                .putExtra("first_name", "Ravi").putExtra("last_name", "Kumar").putExtra("email", "e@example.com"));
        assertSignedIn(login, "fb1", "Ravi", "Kumar");
    }

    @Test
    public void googleSignInStoresTheUserAndOpensHome() {
        LoginActivity login = firstStart();
        int requestCode = signInWith(login, "Login with Google", new Intent().putExtra("id", "g1")
                .putExtra("given_name", "Mira").putExtra("family_name", "Shah").putExtra("email", "e@example.com"));
        // 9001 is GooglePlusLogin.RC_SIGN_IN, the code the login screen must hand back.
        assertEquals(9001, requestCode);
        assertSignedIn(login, "g1", "Mira", "Shah");
    }

    @Test
    public void cancelledSignInShowsTheErrorDialog() {
        String error = RuntimeEnvironment.getApplication().getString(R.string.an_error_has_ocooured);
        for (String button : new String[]{"Login with Facebook", "Login with Google"}) {
            LoginActivity login = firstStart();
            signInWith(login, button, null);
            assertEquals(error, dialogMessage());
            // Nothing is started after a failure, so the user stays on the login screen.
            assertNull(shadowOf(login).getNextStartedActivity());
        }
    }

    @Test
    public void noNetworkShowsTheDialogInsteadOfSigningIn() {
        String error = RuntimeEnvironment.getApplication().getString(R.string.err_no_internet);
        // With no active network, the buttons show the dialog before any sign-in screen starts.
        noNetwork();
        for (String button : new String[]{"Login with Facebook", "Login with Google"}) {
            LoginActivity login = firstStart();
            click(login, button);
            assertEquals(error, dialogMessage());
            assertNull(shadowOf(login).getNextStartedActivity());
        }
    }

    @Test
    public void homeOpensTheSpinScreenAndTheFaqs() {
        signIn();
        HomeActivity home = start();
        click(home, "Spin");
        next(home, SpinActivity.class);
        click(home, "More");
        clickInDialog(R.id.id_faqs);
        FAQActivity faq = next(home, FAQActivity.class);
        assertNotNull(find(faq, "10000 coins"));
        assertNotNull(find(faq, "Paytm, bank account or PayPal"));
        click(faq, "Back");
        assertTrue(faq.isFinishing());
    }

    @Test
    public void logoutOpensTheLoginScreenAndTheNextStartShowsIt() {
        signIn();
        HomeActivity home = start();
        click(home, "More");
        clickInDialog(R.id.id_logout);
        // peek leaves the intent queued, so next() below can still open it; the two flags clear
        // the back stack.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK,
                shadowOf(home).peekNextStartedActivity().getFlags());
        // Logout clears the saved user, so its email reads back as null.
        assertNull(AppPrefs.getInstance(home).getLoginUserData().emailId);
        next(home, LoginActivity.class);
        // firstStart again checks that home now redirects to login.
        firstStart();
    }
}
