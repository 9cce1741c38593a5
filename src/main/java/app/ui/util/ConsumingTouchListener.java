/*
 * Touch listener that consumes every event by returning true, so a view using it ignores touches;
 * one static instance is kept for reuse.
 */
package app.ui.util;

import android.view.MotionEvent;
import android.view.View;

public final class ConsumingTouchListener implements View.OnTouchListener {
    public static final ConsumingTouchListener instance = new ConsumingTouchListener();

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        return true;
    }
}
