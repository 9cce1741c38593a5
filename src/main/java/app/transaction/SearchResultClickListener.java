/*
 * Passes a click on a search result row to the onClick callback of the adapter behind the captured
 * holder, with the SearchResult fixed at bind time.
 */
package app.transaction;

import android.view.View;

import ir.welsaza.wellevex.people.model.SearchResult;

public final class SearchResultClickListener implements View.OnClickListener {
    public final SearchResultAdapter.SearchResultViewHolder holder;
    public final SearchResult result;

    public SearchResultClickListener(SearchResultAdapter.SearchResultViewHolder holder, SearchResult result) {
        this.holder = holder;
        this.result = result;
    }

    @Override
    public void onClick(View view) {
        holder.getAdapter().onClick.invoke(result);
    }
}
