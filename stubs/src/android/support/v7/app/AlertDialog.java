package android.support.v7.app;

import android.content.Context;
import android.content.DialogInterface;

/**
 * Stand-in for the support library's AlertDialog: the platform's AlertDialog, built by Builder
 * from its params in field P.
 */
public class AlertDialog extends android.app.AlertDialog {
    /**
     * Unlike the support library's AlertDialog, which extends AppCompatDialog, this one is a
     * platform AlertDialog.
     */
    AlertDialog(Context context) {
        super(context);
    }

    /** The builder: setTitle, setMessage, setPositiveButton and setNegativeButton, then create. */
    public static class Builder {
        public final AlertController.AlertParams P;

        public Builder(Context context) {
            P = new AlertController.AlertParams(context);
        }

        public Builder setTitle(CharSequence title) {
            P.mTitle = title;
            return this;
        }

        public Builder setMessage(CharSequence message) {
            P.mMessage = message;
            return this;
        }

        public Builder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
            P.mPositiveButtonText = text;
            P.mPositiveButtonListener = listener;
            return this;
        }

        public Builder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
            P.mNegativeButtonText = text;
            P.mNegativeButtonListener = listener;
            return this;
        }

        public AlertDialog create() {
            AlertDialog dialog = new AlertDialog(P.mContext);
            dialog.setTitle(P.mTitle);
            dialog.setMessage(P.mMessage);
            if (P.mPositiveButtonText != null) {
                dialog.setButton(BUTTON_POSITIVE, P.mPositiveButtonText, P.mPositiveButtonListener);
            }
            if (P.mNegativeButtonText != null) {
                dialog.setButton(BUTTON_NEGATIVE, P.mNegativeButtonText, P.mNegativeButtonListener);
            }
            dialog.setOnCancelListener(P.mOnCancelListener);
            return dialog;
        }
    }
}
