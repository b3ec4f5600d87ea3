// Stand-in for the support library's AlertDialog.Builder, under the short names the app calls;
// the platform AlertDialog.Builder does the work.
package android.support.v7.app.c;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class a_2 {

    private final AlertDialog.Builder builder;

    public a_2(Context context) {
        builder = new AlertDialog.Builder(context);
    }

    /** The message. */
    public a_2 b(CharSequence message) {
        builder.setMessage(message);
        return this;
    }

    /** The positive button. */
    public a_2 a(DialogInterface.OnClickListener listener) {
        builder.setPositiveButton(android.R.string.ok, listener);
        return this;
    }

    /** The negative button. */
    public a_2 b(DialogInterface.OnClickListener listener) {
        builder.setNegativeButton(android.R.string.cancel, listener);
        return this;
    }

    public AlertDialog a() {
        return builder.create();
    }
}
