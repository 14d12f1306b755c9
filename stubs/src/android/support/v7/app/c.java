package android.support.v7.app;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Stand-in for the support library's obfuscated AlertDialog: the platform's AlertDialog, built by
 * a_2 from its params in field a.
 */
public class c extends AlertDialog {
    c(Context context) {
        super(context);
    }

    /** The dialog's params: a the context, i and k the positive button, l and n the negative, s on cancel. */
    public static final class Params {
        public final Context a;
        public CharSequence title;
        public CharSequence message;
        public CharSequence i;
        public DialogInterface.OnClickListener k;
        public CharSequence l;
        public DialogInterface.OnClickListener n;
        public DialogInterface.OnCancelListener s;

        Params(Context context) {
            a = context;
        }
    }

    /** The builder: a(title), b(message), a(text, listener) and b(text, listener) for the buttons, a() to make the dialog. */
    public static class a_2 {
        public final Params a;

        public a_2(Context context) {
            a = new Params(context);
        }

        public a_2 a(CharSequence title) {
            a.title = title;
            return this;
        }

        public a_2 b(CharSequence message) {
            a.message = message;
            return this;
        }

        public a_2 a(CharSequence text, DialogInterface.OnClickListener listener) {
            a.i = text;
            a.k = listener;
            return this;
        }

        public a_2 b(CharSequence text, DialogInterface.OnClickListener listener) {
            a.l = text;
            a.n = listener;
            return this;
        }

        public c a() {
            c dialog = new c(a.a);
            dialog.setTitle(a.title);
            dialog.setMessage(a.message);
            if (a.i != null) {
                dialog.setButton(BUTTON_POSITIVE, a.i, a.k);
            }
            if (a.l != null) {
                dialog.setButton(BUTTON_NEGATIVE, a.l, a.n);
            }
            dialog.setOnCancelListener(a.s);
            return dialog;
        }
    }
}
