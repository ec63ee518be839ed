// Stand-in for the Android support library's FragmentActivity (not served whole by any registry here): hands on to the framework's Activity.
package android.support.v4.app;

import android.app.Activity;

public class FragmentActivity extends Activity {
}
