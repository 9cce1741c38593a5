package app.util;

import t.s_2;

public final class EventHolder {
    public static final EventHolder instance = null;
    /**
     * Each value posted here reaches one observer only once.
     */
    public final static SingleLiveEvent<s_2> events = new SingleLiveEvent<>();
}
