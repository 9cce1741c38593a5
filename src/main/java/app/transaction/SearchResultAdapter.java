/*
 * Lists search results as rows that show each result's display name in textViewAddress. A tap goes
 * through a SearchResultClickListener, which uses the holder's getAdapter to reach this adapter
 * and passes the result bound to that row to the onClick callback supplied at construction.
 */
package app.transaction;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ir.welsaza.wellevex.people.R;
import ir.welsaza.wellevex.people.model.SearchResult;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

public final class SearchResultAdapter extends RecyclerView.Adapter<SearchResultAdapter.SearchResultViewHolder> {
    public final Function1<SearchResult, Unit> onClick;
    public List<SearchResult> items;

    @SuppressWarnings("unchecked")
    public SearchResultAdapter(Function1<? super SearchResult, Unit> onClick) {
        // Narrowing the wildcard lets the callback be stored and called with a SearchResult.
        this.onClick = (Function1<SearchResult, Unit>) onClick;
        items = CollectionsKt.emptyList();
    }

    @Override
    public SearchResultViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_result, parent, false);
        return new SearchResultViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(SearchResultViewHolder holder, int position) {
        SearchResult result = items.get(position);
        TextView textViewAddress = (TextView) holder.itemView.findViewById(R.id.textViewAddress);
        textViewAddress.setText(result.getDisplayName());
        // The listener is set anew on each bind, so a recycled row never reports a result it
        // showed earlier.
        holder.itemView.setOnClickListener(new SearchResultClickListener(holder, result));
    }

    public final class SearchResultViewHolder extends RecyclerView.ViewHolder {

        public SearchResultViewHolder(View view) {
            super(view);
        }

        public SearchResultAdapter getAdapter() {
            // Gives listeners outside the adapter a way back to the enclosing instance and its
            // onClick callback.
            return SearchResultAdapter.this;
        }
    }
}
