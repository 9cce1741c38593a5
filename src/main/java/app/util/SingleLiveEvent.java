package app.util;

import java.util.concurrent.atomic.AtomicBoolean;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import timber.log.Timber;

public final class SingleLiveEvent<T> extends MutableLiveData<T> {

    public final AtomicBoolean pending = new AtomicBoolean(false);

    @Override
    public void observe(final LifecycleOwner owner, final Observer<? super T> observer) {
        if (hasActiveObservers())
            Timber.w("Multiple observers registered but only one will be notified of changes.", new Object[0]);
        // Forward a value only once, when one is pending
        super.observe(owner, t -> {
            // compareAndSet clears the flag atomically, so a value is delivered once. A later
            // observer gets nothing until the next setValue.
            if (pending.compareAndSet(true, false))
                observer.onChanged(t);
        });
    }

    @Override
    public void setValue(T t) {
        // The flag is set before super.setValue, so the wrapped observer sees the value as pending.
        pending.set(true);
        super.setValue(t);
    }
}
