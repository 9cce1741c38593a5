package app.map.fragment;

import java.util.List;

/**
 * Only logs the list's string form. Nothing in the UI changes.
 */
public final class LogListObserver<T> implements n.o.s_2 {
    @Override
    public void a(Object t2) {
        y.a.a.d.a(((List) t2).toString(), new Object[0]);
    }

    public static final LogListObserver instance = new LogListObserver();
}
