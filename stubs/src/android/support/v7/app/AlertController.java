package android.support.v7.app;

import android.content.Context;
import android.content.DialogInterface;

/**
 * Stand-in for the support library's AlertController: only the params an AlertDialog.Builder
 * gathers.
 */
public final class AlertController {
    /** The dialog's params: its context, title and message, the two buttons and the cancel listener. */
    public static final class AlertParams {
        public final Context mContext;
        public CharSequence mTitle;
        public CharSequence mMessage;
        public CharSequence mPositiveButtonText;
        public DialogInterface.OnClickListener mPositiveButtonListener;
        public CharSequence mNegativeButtonText;
        public DialogInterface.OnClickListener mNegativeButtonListener;
        public DialogInterface.OnCancelListener mOnCancelListener;

        AlertParams(Context context) {
            mContext = context;
        }
    }
}
