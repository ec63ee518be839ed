/*
 * Shows a message dialog that cannot be cancelled, with a title, a message, an OK button and, for
 * the OK/cancel type only, a second button. Text given before onCreate is kept in fields and
 * applied when the layout is inflated. Setters called after that also update the views directly.
 * Either button dismisses the dialog and passes msgCode to the host context, which must be an
 * Activity that implements OnAlertDialogItemClick.
 */
package com.privenex.spintoearn.alertDialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.privenex.spintoearn.R;

public class AlertDialogMessage extends AlertDialog implements View.OnClickListener {

    private TextView msg_tv, title_tv;
    private Button ok_btn, start_ovr_btn;
    private Context mContext;
    private String mMessage;
    private String mTitle;
    private int dialogType;
    private String positiveButtonText = "";
    private String negativeButtonText = "";
    public static int DLG_CODE_USER_NOT_EXIST = 14;
    public static final int DLG_CODE_FINISH_FRAGMENT = 2;
    public static final int DLG_OK_CANCEL = 45;
    public static final int DLG_MESSAGE_IMG_OK = 373;
    public static final int DLG_CODE_OPEN_STEP_1 = 65;
    public static final int DLG_MESSAGE_CALL_OK_CANCEL = 18;
    /**
     * Passed back unchanged in both button callbacks, so one host can tell which dialog was
     * answered.
     */
    private int msgCode;

    public AlertDialogMessage(@NonNull Context _context, String _title, String _msg, int dialogType, int _msgCode) {
        super(_context);
        mContext = _context;
        mTitle = _title;
        mMessage = _msg;
        this.msgCode = _msgCode;
        this.dialogType = dialogType;
        // Default labels, loaded from string resources; the button-text setters can replace them
        // before or after onCreate.
        positiveButtonText = _context.getResources().getString(R.string.ok);
        negativeButtonText = _context.getResources().getString(R.string.cancel);
    }

    public void setTitle(String _title) {
        mTitle = _title;
        if (title_tv != null)
            title_tv.setText(_title);
    }

    public void setDialogMessage(String _msg) {
        mMessage = _msg;
        if (msg_tv != null)
            msg_tv.setText(_msg);

        // Only hides the second button once the views exist; before onCreate, its visibility is
        // decided by dialogType instead.
        if (start_ovr_btn != null)
            start_ovr_btn.setVisibility(View.GONE);
    }

    public void setMessageCode(int _msgCode) {
        this.msgCode = _msgCode;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.alert_msg_dlg);
        // Back press and outside taps cannot close the dialog, so it only closes through the two
        // buttons, and each of them reaches the host callback.
        setCancelable(false);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        title_tv = findViewById(R.id.title_tv);
        msg_tv = findViewById(R.id.msg_tv);
        start_ovr_btn = findViewById(R.id.start_ovr_btn);
        ok_btn = findViewById(R.id.ok_btn);
        title_tv.setText(mTitle);
        msg_tv.setText(mMessage);
        View divider = findViewById(R.id.divider);
        ok_btn.setVisibility(View.VISIBLE);

        // Only DLG_OK_CANCEL shows the second button and divider; for example DLG_MESSAGE_IMG_OK
        // (373) shows OK alone. A later setNegativeButtonText call makes the button visible but
        // leaves the divider hidden.
        if (dialogType == DLG_OK_CANCEL) {
            start_ovr_btn.setVisibility(View.VISIBLE);
            divider.setVisibility(View.VISIBLE);
        } else {
            start_ovr_btn.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
        }
        ok_btn.setText(positiveButtonText);
        start_ovr_btn.setText(negativeButtonText);
        ok_btn.setOnClickListener(this);
        start_ovr_btn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ok_btn: {
                // Casting requires mContext to be an Activity. Dismiss is skipped while the
                // Activity is finishing, but the callback below still fires in either case.
                if (!((Activity) mContext).isFinishing())
                    dismiss();

                ((OnAlertDialogItemClick) mContext).onPositiveButtonClick(msgCode);
            }
            break;
            case R.id.start_ovr_btn: {
                if (!((Activity) mContext).isFinishing())
                    dismiss();

                ((OnAlertDialogItemClick) mContext).onNegativeButtonClick(msgCode);
            }
            break;
            default:
                break;
        }
    }


    /**
     * Method to set the text to positive button.
     *
     * @param positiveButtonText
     */
    public void setPositiveButtonText(String positiveButtonText) {
        this.positiveButtonText = positiveButtonText;

        if (ok_btn != null) {
            ok_btn.setText(positiveButtonText);
            ok_btn.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Method to set the text to negative button.
     *
     * @param negativeButtonText
     */
    public void setNegativeButtonText(String negativeButtonText) {
        this.negativeButtonText = negativeButtonText;

        if (start_ovr_btn != null) {
            start_ovr_btn.setText(negativeButtonText);
            start_ovr_btn.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Implemented by the host Activity; the dialog casts its context to this type, so a host
     * without it fails on the first click.
     */
    public interface OnAlertDialogItemClick {
        public void onPositiveButtonClick(int msgCode);

        public void onNegativeButtonClick(int msgCode);
    }
}
