/*
 * Helpers that drive the app's screens under Robolectric as a user would and read back the
 * results. signIn and earned seed a user in the app's preferences and its coins in the database.
 * start, next, click and clickInDialog move through screens, while text, find and dialogMessage
 * read them. idle and noNetwork control time and connectivity, and stored reads one database node.
 * Clicks idle the main looper, so posted work is done before the test checks.
 */
package com.privenex.spintoearn;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.privenex.spintoearn.activity.HomeActivity;
import com.privenex.spintoearn.model.CoinsBean;
import com.privenex.spintoearn.model.UserBean;
import com.privenex.spintoearn.utills.AppPrefs;
import com.privenex.spintoearn.utills.Constants;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;

/** What a user does and sees in the tests: start the app, move between screens, read them. */
class Screens {

    /**
     * Counts users made in this process so that ids stay distinct.
     */
    private static int users;

    /** saves a new made-up user as signed in, and returns its id */
    static String signIn() {
        UserBean bean = new UserBean();
        // The counter plus the clock time gives each user its own database node, e.g. user1-
        // followed by the nanoseconds.
        bean.uniqueId = "user" + ++users + "-" + System.nanoTime();
        bean.userName = "Asha";
        bean.lastName = "Rao";
        bean.emailId = "asha@example.com";
        AppPrefs.getInstance(RuntimeEnvironment.getApplication()).saveLoginUserData(bean);
        return bean.uniqueId;
    }

    /** stores that this user has spun and earned this much */
    static void earned(String id, int spins, int coins) {
        CoinsBean bean = new CoinsBean();
        bean.spin = spins;
        bean.coins = coins;
        FirebaseDatabase.getInstance().getReference().child(id).child(Constants.COINS_DETAILS).setValue(bean);
    }

    static HomeActivity start() {
        return Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    /** the activity that from started last, opened */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        // Removes the start record it reads, so each started activity is opened once.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // The activity is built with the started intent, so that intent's extras reach it.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** the first view on the screen whose text holds this text, or null */
    static View find(Activity activity, String text) {
        ArrayList<View> views = new ArrayList<>();
        // Matching is by containment and ignores case, so a label may be part of a longer text.
        activity.getWindow().getDecorView().findViewsWithText(views, text, View.FIND_VIEWS_WITH_TEXT);
        return views.isEmpty() ? null : views.get(0);
    }

    static void click(Activity activity, String label) {
        // Throws if no view holds the label.
        find(activity, label).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void clickInDialog(int id) {
        // Acts on the most recently shown dialog.
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static String dialogMessage() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.msg_tv)).getText().toString();
    }

    /** lets time pass in steps, so that an animation gets its frames */
    static void idle(int seconds) {
        // Ten 100 ms steps per second, e.g. idle(5) makes 50 steps; time advances piecewise, so
        // each step can run the frames and delayed work due by then.
        for (int step = 0; step < seconds * 10; step++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    static void noNetwork() {
        // A null active network makes the app see no connection.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    /** what the database holds at uniqueId/key */
    static <T> T stored(String uniqueId, String key, final Class<T> type) {
        final ArrayList<T> value = new ArrayList<>();
        FirebaseDatabase.getInstance().getReference().child(uniqueId).child(key).addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // A node with no data gives null, which the tests check as nothing stored.
                value.add(0, dataSnapshot.getValue(type));
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
            }
        });
        // get(0) throws unless the listener ran during addValueEventListener, so this read needs
        // the database to answer at once.
        return value.get(0);
    }
}
