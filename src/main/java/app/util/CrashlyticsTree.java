package app.util;

import android.util.Log;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import timber.log.Timber;

public final class CrashlyticsTree extends Timber.Tree {

    @Override
    public boolean isLoggable(final String tag, final int priority) {
        // Only Log.ERROR and above is accepted.
        return priority >= Log.ERROR;
    }

    @Override
    public void log(int priority, String tag, String message, Throwable t) {
        FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
        String msg = tag + ": " + message;
        // Append the message to the Crashlytics log
        crashlytics.log(msg);
        // The message is always logged, and a throwable is recorded only when one is passed.
        if (t != null) {
            // Record the throwable as a non-fatal exception
            crashlytics.recordException(t);
        }
    }
}
