/*
 * Saves and reads the logged-in user's fields in the private "AppPrefs" SharedPreferences file.
 * The four UserBean fields are stored under Constants keys and read back with null for any absent
 * key. removeKeyData deletes a single key. Every getInstance call builds a new wrapper, yet all of
 * them share the same named file.
 */
package com.privenex.spintoearn.utills;

import android.content.Context;
import android.content.SharedPreferences;

import com.privenex.spintoearn.model.UserBean;

public class AppPrefs {

    private SharedPreferences preferences;

    private AppPrefs(Context context) {
        preferences = context.getSharedPreferences("AppPrefs", Context.MODE_PRIVATE);
    }

    public static AppPrefs getInstance(Context context) {
        return new AppPrefs(context);
    }

    public void saveLoginUserData(UserBean bean) {
        // apply commits in memory at once and writes to disk asynchronously, so later reads see
        // the values immediately.
        preferences.edit()
                .putString(Constants.UNIQUE_ID, bean.uniqueId)
                .putString(Constants.USER_NAME, bean.userName)
                .putString(Constants.LAST_NAME, bean.lastName)
                .putString(Constants.EMAIL_ID, bean.emailId)
                .apply();
    }

    public UserBean getLoginUserData() {
        UserBean bean = new UserBean();
        bean.uniqueId = preferences.getString(Constants.UNIQUE_ID, null);
        bean.userName = preferences.getString(Constants.USER_NAME, null);
        bean.lastName = preferences.getString(Constants.LAST_NAME, null);
        bean.emailId = preferences.getString(Constants.EMAIL_ID, null);
        return bean;
    }

    public void removeKeyData(String key) {
        preferences.edit().remove(key).apply();
    }
}
