/*
 * Treats the end of a touch on a park row as a tap and hands the captured AreaPark to the owning
 * adapter's onClick callback.
 */
package app.transaction;

import android.view.MotionEvent;
import android.view.View;

import ir.welsaza.wellevex.people.model.AreaPark;

public final class AreaParkTouchListener implements View.OnTouchListener {
    public final AreaParkAdapter.AreaParkViewHolder holder;
    public final AreaPark park;

    public AreaParkTouchListener(AreaParkAdapter.AreaParkViewHolder holder, AreaPark park) {
        this.holder = holder;
        this.park = park;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            holder.getAdapter().onClick.invoke(park);
        }
        // Returns true for every event, down and move included, so the view's own click and press
        // handling never receives them.
        return true;
    }
}
