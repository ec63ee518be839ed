// Stand-in for the Android support library's AlertDialog (not served whole by any registry here): hands on to the framework's AlertDialog.
package android.support.v7.app;

import android.content.Context;

public class AlertDialog extends android.app.AlertDialog {

    protected AlertDialog(Context context) {
        super(context);
    }
}
