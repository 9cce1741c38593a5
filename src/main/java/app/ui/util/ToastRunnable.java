/*
 * Runnable that shows a short toast of the message's string form. run() needs a thread with a
 * Looper, such as the main thread, or Toast.makeText throws.
 */
package app.ui.util;

import android.content.Context;
import android.widget.Toast;

public final class ToastRunnable implements Runnable {
    public final Context context;
    public final Object message;

    public ToastRunnable(Context context, Object message) {
        this.context = context;
        this.message = message;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // String.valueOf turns a null message into the text
        // "null".
        Toast.makeText(this.context, String.valueOf(this.message), Toast.LENGTH_SHORT).show();
    }
}
