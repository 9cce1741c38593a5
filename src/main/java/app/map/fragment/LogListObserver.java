/*
 * Logs each emitted list at debug level through Timber. It keeps no fragment reference, so one
 * shared instance can serve every observation.
 */
package app.map.fragment;

import androidx.lifecycle.Observer;

import java.util.List;

import timber.log.Timber;

public final class LogListObserver<T> implements Observer<T> {
    @Override
    public void onChanged(Object value) {
        // The value must be a List, or the cast fails; it is logged through its toString form.
        Timber.d(((List) value).toString(), new Object[0]);
    }

    public static final LogListObserver instance = new LogListObserver();
}
