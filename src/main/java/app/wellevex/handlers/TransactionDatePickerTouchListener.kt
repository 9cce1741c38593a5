/*
 * Opens a date picker when the transactions date field is released and writes the picked date back
 * as year/month/day, which is the same format the touch handler parses.
 */
package app.wellevex.handlers

import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import app.ui.util.UiExtensionsKt
import com.alirezaafkar.sundatepicker.DatePicker
import com.alirezaafkar.sundatepicker.interfaces.DateSetListener
import ir.welsaza.wellevex.people.activity.TransactionsActivity
import java.util.Calendar

// The field holds the date as year/month/day; the picker is prefilled from it
class TransactionDatePickerTouchListener(private val activity: TransactionsActivity) :
    View.OnTouchListener {
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        val text = (view as EditText).text
        // Runs for every touch event, so any text that does not split into three integers makes
        // toInt throw, even before the finger is lifted.
        val date = text.split("/").map { it.toInt() }
        if (MotionEvent.ACTION_UP == event.action) {
            val picker =
                DatePicker.Builder()
                    .apply { date(date[2], date[1], date[0]) }
                    .build(TransactionDatePickerSetListener(view))
            UiExtensionsKt.show(picker, activity.supportFragmentManager)
        }
        // Returning true consumes the event, so the EditText never processes touches itself.
        return true
    }

    class TransactionDatePickerSetListener(private val view: View) : DateSetListener {
        override fun onDateSet(
            id: Int,
            calendar: Calendar?,
            day: Int,
            month: Int,
            year: Int
        ) {
            (view as EditText).setText("$year/$month/$day")
        }
    }
}
