/*
 * Sends a click on a plate row to the onClick callback of the adapter that created the holder,
 * passing the PlateInfo captured at bind time.
 */
package app.transaction;

import android.view.View;

import ir.welsaza.wellevex.people.model.PlateInfo;

public final class PlateInfoClickListener implements View.OnClickListener {
    public final PlateInfoAdapter.PlateInfoViewHolder holder;
    public final PlateInfo plateInfo;

    public PlateInfoClickListener(PlateInfoAdapter.PlateInfoViewHolder holder, PlateInfo plateInfo) {
        this.holder = holder;
        this.plateInfo = plateInfo;
    }

    @Override
    public void onClick(View view) {
        holder.getAdapter().onClick.invoke(plateInfo);
    }
}
