package app.map.fragment;

import androidx.lifecycle.Observer;

import java.util.List;

import timber.log.Timber;

/**
 * Only logs the list's string form. Nothing in the UI changes.
 */
public final class LogListObserver<T> implements Observer<T> {
    @Override
    public void onChanged(Object t2) {
        Timber.d(((List) t2).toString(), new Object[0]);
    }

    public static final LogListObserver instance = new LogListObserver();
}
