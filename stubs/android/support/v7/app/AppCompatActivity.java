// Stand-in for the Android support library's AppCompatActivity (not served whole by any registry here): hands on to the framework's Activity.
package android.support.v7.app;

import android.support.v4.app.FragmentActivity;

public class AppCompatActivity extends FragmentActivity {
}
