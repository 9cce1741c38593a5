/*
 * Shows a list of credit transactions in a RecyclerView, one item_transaction row per entry.
 * setTransactions swaps in a new list and redraws every row, and getItemCount and onBindViewHolder
 * read that same list by position. Each holder caches its context, the green and red amount
 * colours and a fa_IR date format, so binding only reads them. Binding fills in the amount and its
 * colour, an optional plate, the change type, an optional invoice id and payment type, the time
 * and the area, and hides views whose source value is null.
 */
package app.transaction;

import android.annotation.SuppressLint;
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
import app.util.LocaleConstants;

import ir.welsaza.wellevex.people.R;
import ir.welsaza.wellevex.people.core.sealed.CreditChangeType;
import ir.welsaza.wellevex.people.core.sealed.PaymentType;
import ir.welsaza.wellevex.people.model.Transaction;
import ir.welsaza.wellevex.people.widget.PlateView;

import java.util.ArrayList;
import java.util.List;
import java.util.NoSuchElementException;

import com.ibm.icu.text.SimpleDateFormat;
import com.ibm.icu.util.Calendar;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

/**
 * Rows are recycled, so each bind sets every optional view's visibility both ways; setting only
 * one side would leave a reused row showing the previous transaction's data.
 */
public final class TransactionAdapter extends RecyclerView.Adapter<TransactionAdapter.TransactionViewHolder> {
    /**
     * Starts empty so getItemCount returns 0 until setTransactions is first called.
     */
    public List<Transaction> transactions = CollectionsKt.emptyList();

    /**
     * Created once per inflated row and reused across binds, so the colours and formatter are
     * resolved when the view is made, not for each transaction.
     */
    public final class TransactionViewHolder extends RecyclerView.ViewHolder {
        public final Context context;
        public final int greenColor;
        public final int redColor;
        public final SimpleDateFormat dateFormat;

        public TransactionViewHolder(final View view) {
            super(view);
            context = view.getContext();
            greenColor = CoroutineUtilsKt.colorOf(context, R.color.green_600);
            redColor = CoroutineUtilsKt.colorOf(context, R.color.red_600);
            // Produces text shaped as year/month/day then hour:minute on a 24-hour clock, using
            // fa_IR locale data.
            dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm", LocaleConstants.persianULocale);
        }
    }

    @Override
    public TransactionViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        final LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because RecyclerView adds the row itself; parent is passed only so
        // the layout params of item_transaction are applied.
        final View view = layoutInflater.inflate(R.layout.item_transaction, parent, false);
        return new TransactionViewHolder(view);
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onBindViewHolder(final TransactionViewHolder holder, final int position) {
        // position is in 0..getItemCount()-1 for the current list, provided setTransactions is the
        // only way the list changes.
        final Transaction transaction = transactions.get(position);
        final TextView textViewAmount;
        final int color;
        // An increase draws the amount in green, anything else in red; color is kept so the
        // compound drawable below gets the same tint.
        if(transaction.isIncrease()) {
            ((TextView) holder.itemView.findViewById(R.id.textViewAmount)).setTextColor(holder.greenColor);
            textViewAmount = (TextView) holder.itemView.findViewById(R.id.textViewAmount);
            color = holder.greenColor;
        }
        else {
            ((TextView) holder.itemView.findViewById(R.id.textViewAmount)).setTextColor(holder.redColor);
            textViewAmount = (TextView) holder.itemView.findViewById(R.id.textViewAmount);
            color = holder.redColor;
        }
        // Tints the amount's compound drawables with one colour for every state, matching the
        // text.
        TextViewCompat.setCompoundDrawableTintList(textViewAmount, ColorStateList.valueOf(color));
        final PlateView plateView = (PlateView) holder.itemView.findViewById(R.id.plateView);
        // The view is hidden when getPlateNumber is null, and setPlate runs only when it is not;
        // the check reads getPlateNumber while the view receives getPlate.
        plateView.setVisibility(transaction.getPlateNumber() != null ? View.VISIBLE : View.GONE);
        if(transaction.getPlateNumber() != null) {
            final PlateView visiblePlateView = (PlateView) holder.itemView.findViewById(R.id.plateView);
            visiblePlateView.setPlate(transaction.getPlate());
        }
        final TextView textViewAmountValue = (TextView) holder.itemView.findViewById(R.id.textViewAmount);
        textViewAmountValue.setText(PriceFormatter.formatPrice(transaction.getAmount()));
        final TextView textViewChangeType = (TextView) holder.itemView.findViewById(R.id.textViewChangeType);
        // Resolve the change type among the objects of the sealed hierarchy by its id
        final List<CreditChangeType> creditChangeTypes = new ArrayList<>();
        // Collects each sealed subclass of CreditChangeType that is a Kotlin object
        // (getObjectInstance is null for ordinary classes), then takes the first whose id equals
        // the transaction's.
        for (final Object kClass : Reflection.getOrCreateKotlinClass(CreditChangeType.class).getSealedSubclasses()) {
            final CreditChangeType objectInstance = (CreditChangeType) ((KClass<?>) kClass).getObjectInstance();
            if (objectInstance != null) {
                creditChangeTypes.add(objectInstance);
            }
        }
        CreditChangeType creditChangeType = null;
        for (final CreditChangeType type : creditChangeTypes) {
            if (type.getId() == transaction.getCreditChangeTypeId()) {
                creditChangeType = type;
                break;
            }
        }
        // An id with no matching object throws, so binding fails for that row; every
        // getCreditChangeTypeId in the list must match a CreditChangeType object.
        if (creditChangeType == null) {
            throw new NoSuchElementException("Collection contains no element matching the predicate.");
        }
        textViewChangeType.setText(creditChangeType.getText());
        // One view serves as both label and value: it is hidden when there is no invoice id,
        // otherwise it shows the id as text through String.valueOf.
        if(transaction.getInvoiceId() == null) {
            final TextView textViewInvoiceId = (TextView) holder.itemView.findViewById(R.id.textViewInvoiceId);
            textViewInvoiceId.setVisibility(View.GONE);
        }
        else {
            final TextView textViewInvoiceId = (TextView) holder.itemView.findViewById(R.id.textViewInvoiceId);
            textViewInvoiceId.setVisibility(View.VISIBLE);
            final TextView textViewInvoiceIdValue = (TextView) holder.itemView.findViewById(R.id.textViewInvoiceId);
            textViewInvoiceIdValue.setText(String.valueOf(transaction.getInvoiceId()));
        }
        // A null payment type id hides the view; a non-null one is resolved like the change type
        // and must match a PaymentType object, or binding throws.
        if(transaction.getPaymentTypeId() == null) {
            final TextView textViewPaymentType = (TextView) holder.itemView.findViewById(R.id.textViewPaymentType);
            textViewPaymentType.setVisibility(View.GONE);
        }
        else {
            final TextView textViewPaymentType = (TextView) holder.itemView.findViewById(R.id.textViewPaymentType);
            textViewPaymentType.setVisibility(View.VISIBLE);
            final TextView textViewPaymentTypeValue = (TextView) holder.itemView.findViewById(R.id.textViewPaymentType);
            // Resolve the payment type among the objects of the sealed hierarchy by its id
            final List<PaymentType> paymentTypes = new ArrayList<>();
            for (final Object kClass : Reflection.getOrCreateKotlinClass(PaymentType.class).getSealedSubclasses()) {
                final PaymentType objectInstance = (PaymentType) ((KClass<?>) kClass).getObjectInstance();
                if (objectInstance != null) {
                    paymentTypes.add(objectInstance);
                }
            }
            PaymentType paymentType = null;
            for (final PaymentType type : paymentTypes) {
                // The id is a boxed Byte, compared by its byteValue; the null check guards that
                // unboxing.
                final Byte paymentTypeId = transaction.getPaymentTypeId();
                if (paymentTypeId != null && type.getId() == paymentTypeId.byteValue()) {
                    paymentType = type;
                    break;
                }
            }
            if (paymentType == null) {
                throw new NoSuchElementException("Collection contains no element matching the predicate.");
            }
            // A fixed Persian label prefix is joined to the payment type's text.
            textViewPaymentTypeValue.setText("شیوه پرداخت: "+ paymentType.getText());
        }
        // The timestamp is read as epoch milliseconds into an ICU Calendar, which the holder's ICU
        // formatter then renders.
        final Calendar transactionTime = Calendar.getInstance();
        transactionTime.setTimeInMillis(transaction.getTimestamp().getMillis());
        final TextView textViewTimestamp = (TextView) holder.itemView.findViewById(R.id.textViewTimestamp);
        textViewTimestamp.setText(holder.dateFormat.format(transactionTime));
        final TextView textViewAreaName = (TextView) holder.itemView.findViewById(R.id.textViewAreaName);
        // Joined by string concatenation, so a null area name prints as the text null after the
        // label.
        textViewAreaName.setText("شهر: "+transaction.getAreaName());
    }

    @Override
    public int getItemCount() {
        return transactions.size();
    }

    /**
     * Keeps the caller's list as given and redraws every row; changing that list later without
     * calling this again leaves getItemCount and the rows out of step.
     */
    public final void setTransactions(final List<Transaction> transactions) {
        this.transactions = transactions;
        notifyDataSetChanged();
    }
}
