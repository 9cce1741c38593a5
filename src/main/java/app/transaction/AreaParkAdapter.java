/*
 * Lists AreaPark records in a RecyclerView with one item_area_park row each, showing address,
 * start and end time to the minute, and cost. A tap on a row hands its record to onClick through
 * AreaParkClickListener. The list starts empty, and items is a public field read on each count and
 * bind; assigning it sends no change notification.
 */
package app.transaction;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.format.DateTimeFormats;
import app.format.PriceFormatter;
import ir.welsaza.wellevex.people.R;
import ir.welsaza.wellevex.people.model.AreaPark;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

public final class AreaParkAdapter extends RecyclerView.Adapter<AreaParkAdapter.AreaParkViewHolder> {
    public final Function1<AreaPark, Unit> onClick;
    public List<AreaPark> items;

    /**
     * The cast only drops the wildcard so the stored function can take an AreaPark, and it has no
     * effect at run time because generics are erased.
     */
    @SuppressWarnings("unchecked")
    public AreaParkAdapter(Function1<? super AreaPark, Unit> onClick) {
        this.onClick = (Function1<AreaPark, Unit>) onClick;
        items = CollectionsKt.emptyList();
    }

    @Override
    public AreaParkViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent is passed so the row gets its layout params, and attachToRoot is false
        // because RecyclerView attaches rows itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_area_park, parent, false);
        return new AreaParkViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(AreaParkViewHolder holder, int position) {
        // The record is read from whatever list items holds at bind time, so position must be
        // below that list's size.
        AreaPark areaPark = items.get(position);
        TextView textViewAddress = (TextView) holder.itemView.findViewById(R.id.textViewAddress);
        textViewAddress.setText(areaPark.getAddress());
        TextView textViewStartTime = (TextView) holder.itemView.findViewById(R.id.textViewStartTime);
        // Both times go through toDate() into the shared minute-precision format.
        textViewStartTime.setText(DateTimeFormats.dateTimeMinuteFormat.format(areaPark.getStartTime().toDate()));
        TextView textViewEndTime = (TextView) holder.itemView.findViewById(R.id.textViewEndTime);
        textViewEndTime.setText(DateTimeFormats.dateTimeMinuteFormat.format(areaPark.getEndTime().toDate()));
        TextView textViewCost = (TextView) holder.itemView.findViewById(R.id.textViewCost);
        textViewCost.setText(PriceFormatter.formatPrice(areaPark.getParkCost()));
        // A new listener is set on every bind and captures this record, so a recycled row reports
        // the record it last showed, not an earlier one.
        holder.itemView.setOnClickListener(new AreaParkClickListener(holder, areaPark));
    }

    public final class AreaParkViewHolder extends RecyclerView.ViewHolder {

        public AreaParkViewHolder(View view) {
            super(view);
        }

        /**
         * The holder is an inner class, so each one keeps a reference to its adapter, and this
         * returns it.
         */
        public AreaParkAdapter getAdapter() {
            return AreaParkAdapter.this;
        }
    }
}
