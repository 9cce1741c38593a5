package ir.welsaza.wellevex.people.account

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewRootImpl
import android.widget.NumberPicker
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.alirezaafkar.sundatepicker.DatePicker
import com.ibm.icu.util.Calendar
import com.ibm.icu.util.ULocale
import ir.welsaza.wellevex.people.AppTest
import ir.welsaza.wellevex.people.R
import ir.welsaza.wellevex.people.activity.MainActivity
import ir.welsaza.wellevex.people.activity.SplashActivity
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNumberPicker

/** Steps a signed-in user takes from the account tab; a phone screen tall enough for the whole menu. */
@Config(qualifiers = "w411dp-h891dp")
abstract class AccountSteps : AppTest() {
    lateinit var main: MainActivity

    /** Signs in, starts the app from its splash screen (which opens MainActivity) and taps the account tab. */
    fun accountTab() {
        signIn()
        start(SplashActivity::class.java)
        main = Robolectric.buildActivity(MainActivity::class.java, nextActivity()).setup().get()
        // The window manager shows the window to its views, as on a device (Robolectric reports it hidden).
        (main.window.decorView.parent as ViewRootImpl).dispatchAppVisibility(true)
        main.findViewById<View>(R.id.accountFragment).performClick()
        settle { main.findViewById<RecyclerView?>(R.id.recyclerViewSetting)?.childCount == 5 }
        // The map tab's location permission request is left unanswered.
        while (shadowOf(app).nextStartedActivity != null || shadowOf(main).nextStartedActivityForResult != null) continue
    }

    /** Waits for [done], letting frames (layout) run too. */
    fun settle(done: () -> Boolean = { true }) = waitUntil { idle(50); done() }

    fun menu(title: String) {
        main.findViewById<RecyclerView>(R.id.recyclerViewSetting).run { tree(this).first { it.parent == this && title in texts(it) } }.performClick()
        settle()
    }

    /** Shows the screen the app opened next, checking that it is a [type]. */
    fun <T : Activity> opened(type: Class<T>): T {
        val next = nextActivity()
        assertEquals(type.name, next.component!!.className)
        return Robolectric.buildActivity(type, next).setup().get().also { settle() }
    }

    fun tree(root: View): List<View> = listOf(root) + ((root as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { tree(g.getChildAt(it)) } } ?: emptyList())

    /** The views of type [T] in [root]'s tree. */
    inline fun <reified T : View> find(root: View): List<T> = tree(root).filterIsInstance<T>()

    fun dialog(): Dialog = ShadowDialog.getLatestDialog()

    fun tap(view: View) {
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 1f, 1f, 0))
        settle()
    }

    /** The Persian year, month and day [daysAgo] days before today. */
    fun persian(daysAgo: Int): List<Int> = Calendar.getInstance(ULocale("fa_IR@calendar=persian")).run {
        add(Calendar.DAY_OF_MONTH, -daysAgo)
        listOf(get(Calendar.YEAR), get(Calendar.MONTH) + 1, get(Calendar.DAY_OF_MONTH))
    }

    /** Turns the open date picker's year, month and day wheels to [date] and presses OK. */
    fun pickDate(activity: AppCompatActivity, date: List<Int>) {
        val dialog = activity.supportFragmentManager.fragments.filterIsInstance<DatePicker>().last().dialog as AlertDialog
        find<NumberPicker>(dialog.window!!.decorView).zip(date).forEach { (picker, value) ->
            val old = picker.value
            picker.value = value
            Shadow.extract<ShadowNumberPicker>(picker).onValueChangeListener?.onValueChange(picker, old, value)
        }
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        settle()
    }

    /** Every row of [list], scrolling each into view. */
    fun rows(list: RecyclerView) = (0 until list.adapter!!.itemCount).map {
        list.scrollToPosition(it)
        settle()
        list.findViewHolderForAdapterPosition(it)!!.itemView
    }
}
