/*
 * Shows area credits in a RecyclerView, one row per AreaCreditModel with the area name and the
 * credit amount formatted by PriceFormatter.formatPrice. Rows alternate between two background
 * colours that each view holder resolves once when it is created, so binding only picks one of
 * them by position.
 */
package app.transaction;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.format.PriceFormatter;
import app.wellevex.handlers.CoroutineUtilsKt;
import ir.welsaza.wellevex.people.R;
import ir.welsaza.wellevex.people.model.AreaCreditModel;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class AreaCreditAdapter extends RecyclerView.Adapter<AreaCreditAdapter.CreditViewHolder> {
    /**
     * Starts empty, so getItemCount returns 0 until a list is assigned; nothing in this class
     * notifies RecyclerView when the list is replaced.
     */
    public List<AreaCreditModel> items = CollectionsKt.emptyList();

    @Override
    public CreditViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_area_credit, parent, false);
        return new CreditViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(CreditViewHolder holder, int position) {
        AreaCreditModel credit = items.get(position);
        // Stripes by the holder's adapter position: positions 0 and 2 get grey_200, and 1 and 3
        // get grey_50. A holder with no position (-1) gives -1 % 2 == -1 in Java, so it also gets
        // grey_50.
        holder.itemView.setBackgroundColor(holder.getAdapterPosition() % 2 == 0 ? holder.evenRowColor : holder.oddRowColor);
        TextView textViewAreaName = (TextView) holder.itemView.findViewById(R.id.textViewAreaName);
        textViewAreaName.setText(credit.getAreaName());
        TextView textViewCreditAmount = (TextView) holder.itemView.findViewById(R.id.textViewCreditAmount);
        textViewCreditAmount.setText(PriceFormatter.formatPrice(credit.getCreditAmount()));
    }

    public static final class CreditViewHolder extends RecyclerView.ViewHolder {
        public final int evenRowColor;
        public final int oddRowColor;

        public CreditViewHolder(View view) {
            super(view);
            // Both colours are looked up once per holder rather than on every bind.
            evenRowColor = CoroutineUtilsKt.colorOf(view.getContext(), R.color.grey_200);
            oddRowColor = CoroutineUtilsKt.colorOf(itemView.getContext(), R.color.grey_50);
        }
    }
}
