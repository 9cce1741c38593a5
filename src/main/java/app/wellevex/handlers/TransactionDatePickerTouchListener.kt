package app.wellevex.handlers

import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import app.ui.util.show
import ir.welsaza.wellevex.people.activity.TransactionsActivity
import java.util.Calendar

// The field holds the date as year/month/day; the picker is prefilled from it
class TransactionDatePickerTouchListener(private val activity: TransactionsActivity) :
    View.OnTouchListener {
    /**
     * The field is parsed on every touch, not only on ACTION_UP. Any text that is not three
     * slash-separated integers cannot be handled here.
     */
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        val tv = (view as EditText).text
        val date = tv.split("/").map { it.toInt() }
        if (MotionEvent.ACTION_UP == event.action) {
            val picker =
                q.a.a.a.a_2()
                    .apply { b(date[2], date[1], date[0]) }
                    .a(TransactionDatePickerSetListener(view))
            picker.show(activity.supportFragmentManager)
        }
        // Returning true keeps the EditText from handling touches itself.
        return true
    }

    class TransactionDatePickerSetListener(private val view: View) : q.a.a.f.b {
        /**
         * Keeps the year/month/day layout that onTouch parses, with no zero padding.
         */
        override fun a(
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
