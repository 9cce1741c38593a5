/*
 * Lists plates with their debt and park count, drawing each plate in a PlateView and colouring the
 * debt text and its compound drawable red when the debt is above zero and green otherwise. Each
 * view holder resolves both colours once when it is created, and binding only chooses between
 * them. Taps go through PlateInfoClickListener, which reaches this adapter via the holder's
 * getAdapter and hands the row's PlateInfo to the onClick callback passed at construction.
 */
package app.transaction;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.widget.TextViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.format.PriceFormatter;
import app.wellevex.handlers.CoroutineUtilsKt;
import ir.welsaza.wellevex.people.R;
import ir.welsaza.wellevex.people.model.PlateInfo;
import ir.welsaza.wellevex.people.widget.PlateView;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

public final class PlateInfoAdapter extends RecyclerView.Adapter<PlateInfoAdapter.PlateInfoViewHolder> {
    public final Function1<PlateInfo, Unit> onClick;
    public List<PlateInfo> items;

    @SuppressWarnings("unchecked")
    public PlateInfoAdapter(Function1<? super PlateInfo, Unit> onClick) {
        // Narrows the wildcard so the stored callback can be invoked with a PlateInfo, which any
        // function accepting a supertype of PlateInfo takes.
        this.onClick = (Function1<PlateInfo, Unit>) onClick;
        items = CollectionsKt.emptyList();
    }

    @Override
    public PlateInfoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_plate, parent, false);
        return new PlateInfoViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(PlateInfoViewHolder holder, int position) {
        PlateInfo plateInfo = items.get(position);
        ((PlateView) holder.itemView.findViewById(R.id.plateView)).setPlate(plateInfo.getPlate());

        long debt = plateInfo.getDebtAmount();
        TextView textViewDebt = (TextView) holder.itemView.findViewById(R.id.textViewDebt);
        int debtColor;
        // Only a strictly positive debt counts as owed: 1 shows red, while 0 or any negative
        // amount shows green.
        if (debt > 0L) {
            textViewDebt.setTextColor(holder.redColor);
            debtColor = holder.redColor;
        } else {
            textViewDebt.setTextColor(holder.greenColor);
            debtColor = holder.greenColor;
        }
        // Tints the compound drawable with the chosen colour as a single-state list, so the icon
        // matches the text in every view state.
        TextViewCompat.setCompoundDrawableTintList((TextView) holder.itemView.findViewById(R.id.textViewDebt), ColorStateList.valueOf(debtColor));
        TextView textViewDebtAmount = (TextView) holder.itemView.findViewById(R.id.textViewDebt);
        // The formatted amount goes into the same textViewDebt view whose colour was just set.
        textViewDebtAmount.setText(PriceFormatter.formatPrice(plateInfo.getDebtAmount()));
        TextView textViewParkCount = (TextView) holder.itemView.findViewById(R.id.textViewParkCount);
        textViewParkCount.setText("\u062a\u0639\u062f\u0627\u062f \u067e\u0627\u0631\u06a9: " + String.valueOf(plateInfo.getParkCount()));

        // The listener is replaced on each bind, so a recycled row reports the plate it shows now.
        holder.itemView.setOnClickListener(new PlateInfoClickListener(holder, plateInfo));
    }

    public final class PlateInfoViewHolder extends RecyclerView.ViewHolder {
        public final Context context;
        public final int greenColor;
        public final int redColor;

        public PlateInfoViewHolder(View view) {
            super(view);
            context = view.getContext();
            greenColor = CoroutineUtilsKt.colorOf(context, R.color.green_600);
            redColor = CoroutineUtilsKt.colorOf(context, R.color.red_600);
        }

        public PlateInfoAdapter getAdapter() {
            return PlateInfoAdapter.this;
        }
    }
}
