// Stands in for Firebase Crashlytics' FirebaseCrashlytics (the served one needs a real Firebase project and its network).
package com.google.firebase.crashlytics;

import java.util.ArrayDeque;
import java.util.logging.Level;
import java.util.logging.Logger;

/** Keeps the latest log lines in memory and writes each recorded exception, with them, to java.util.logging. */
public class FirebaseCrashlytics {
    private static final int KEPT_LINES = 64;
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    private final Logger logger = Logger.getLogger("FirebaseCrashlytics");
    private final ArrayDeque<String> lines = new ArrayDeque<>();

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public synchronized void log(String message) {
        if (lines.size() == KEPT_LINES) {
            lines.removeFirst();
        }
        lines.addLast(message);
        logger.fine(message);
    }

    /** A non-fatal report: the throwable and the log lines kept before it. */
    public synchronized void recordException(Throwable throwable) {
        logger.log(Level.WARNING, "Non-fatal exception; log:\n" + String.join("\n", lines), throwable);
    }
}
