// Stand-in for Material Dialogs' MaterialDialog, under the obfuscated names the app calls, on top
// of the framework's AlertDialog.
package com.afollestad.materialdialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

public class f {
    private AlertDialog dialog;

    public void dismiss() {
        dialog.dismiss();
    }

    /** A button callback. */
    public interface i {
        void a(f dialog);
    }

    /** The builder: title, content, positive and negative button, each text with its colour. */
    public static class a {
        private final Context context;
        private final CharSequence[] texts = new CharSequence[4];
        private final int[] colors = new int[4];
        private i positive, negative;

        public a(Context context) {
            this.context = context;
        }

        public a a(CharSequence title) {
            texts[0] = title;
            return this;
        }

        public a a(int color) {
            colors[0] = color;
            return this;
        }

        public a b(CharSequence content) {
            texts[1] = content;
            return this;
        }

        public a b(int color) {
            colors[1] = color;
            return this;
        }

        public a c(CharSequence text) {
            texts[2] = text;
            return this;
        }

        public a c(int color) {
            colors[2] = color;
            return this;
        }

        public a d(CharSequence text) {
            texts[3] = text;
            return this;
        }

        public a d(int color) {
            colors[3] = color;
            return this;
        }

        public a a(i callback) {
            positive = callback;
            return this;
        }

        public a b(i callback) {
            negative = callback;
            return this;
        }

        private CharSequence colored(int k) {
            SpannableString s = new SpannableString(texts[k]);
            s.setSpan(new ForegroundColorSpan(colors[k]), 0, s.length(), 0);
            return s;
        }

        /** Builds and shows the dialog. */
        public f b() {
            final f result = new f();
            DialogInterface.OnClickListener click = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface d, int which) {
                    i callback = which == DialogInterface.BUTTON_POSITIVE ? positive : negative;
                    if (callback != null)
                        callback.a(result);
                }
            };
            result.dialog = new AlertDialog.Builder(context).setTitle(colored(0)).setMessage(colored(1))
                    .setPositiveButton(colored(2), click).setNegativeButton(colored(3), click).show();
            return result;
        }
    }
}
