/*
 * Holds one app-wide SingleLiveEvent of Unit in a static field.
 */
package app.util;

import kotlin.Unit;

public final class EventHolder {
    public static final EventHolder instance = null;
    public final static SingleLiveEvent<Unit> events = new SingleLiveEvent<>();
}
