/*
 * Opens a date picker when the park area's date field is released and writes the chosen date back
 * into that field as year/month/day.
 */
package app.wellevex.handlers

import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import app.ui.util.UiExtensionsKt
import com.alirezaafkar.sundatepicker.DatePicker
import com.alirezaafkar.sundatepicker.interfaces.DateSetListener
import ir.welsaza.wellevex.people.activity.AreaParkActivity
import java.util.Calendar

// The field holds the date as year/month/day; the picker is prefilled from it
class DatePickerTouchListener(private val activity: AreaParkActivity) : View.OnTouchListener {
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        val text = (view as EditText).text
        // Parsing runs on every touch event, not only on release, so the field must always hold
        // three slash-separated integers or toInt throws.
        val date = text.split("/").map { it.toInt() }
        if (MotionEvent.ACTION_UP == event.action) {
            val picker =
                DatePicker.Builder().apply { date(date[2], date[1], date[0]) }
                    .build(DatePickerSetListener(view))
            UiExtensionsKt.show(picker, activity.supportFragmentManager)
        }
        // Consuming every event keeps the EditText's own touch handling, such as focusing and
        // showing the keyboard, from running.
        return true
    }

    class DatePickerSetListener(private val view: View) : DateSetListener {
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
