package app.util;

import java.util.concurrent.atomic.AtomicBoolean;

import n.o.l_2;
import n.o.r_2;
import n.o.s_2;

public final class SingleLiveEvent<T> extends r_2<T> {

    public final AtomicBoolean pending = new AtomicBoolean(false);

    @Override
    public void d(final l_2 owner, final s_2<? super T> observer) {
        if (c > 0)
            y.a.a.d.i("Multiple observers registered but only one will be notified of changes.", new Object[0]);
        // Forward a value only once, when one is pending
        super.d(owner, t -> {
            // compareAndSet clears the flag atomically, so a value is delivered once. A later
            // observer gets nothing until the next h.
            if (pending.compareAndSet(true, false))
                observer.a(t);
        });
    }

    @Override
    public void h(T t) {
        // The flag is set before super.h, so the wrapped observer sees the value as pending.
        pending.set(true);
        super.h(t);
    }
}
