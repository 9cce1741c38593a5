/*
 * Drives the screens the account tab opens, using the shared steps in AccountSteps: the credit
 * list per area, the transaction list with its date-range search, and the profile editor. Each
 * test opens its screen from the main activity and waits with settle until the stub server's data
 * is shown. It then reads texts from RecyclerView rows or fields. Amounts are compared as
 * displayed, with Persian digits and the rial unit, and requests as the exact path or JSON body
 * the server logged.
 */
package ir.welsaza.wellevex.people.account

import android.view.View
import android.widget.EditText
import android.widget.Spinner
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.view.menu.ActionMenuItemView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputLayout
import ir.welsaza.wellevex.people.R
import ir.welsaza.wellevex.people.activity.AreaCreditActivity
import ir.welsaza.wellevex.people.activity.EditUserActivity
import ir.welsaza.wellevex.people.activity.TransactionsActivity
import ir.welsaza.wellevex.people.widget.PlateView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.LocalDate
import java.time.format.DateTimeFormatter

/** The screens the account tab opens: credits, transactions and the profile editor. */
class AccountScreensTest : AccountSteps() {

    @Test
    fun creditPerArea() {
        accountTab()
        menu("مشاهده اعتبار")
        val list = opened(AreaCreditActivity::class.java).findViewById<RecyclerView>(R.id.recyclerView)
        // settle keeps idling until the adapter holds both areas.
        settle { list.adapter!!.itemCount == 2 }
        // Area 1: 50,000 in, 5,000 taken off by hand, a 6,000 park paid; area 2: 30,000 in, a 1,500 park paid.
        assertEquals(listOf(listOf("Gorgan Center", "۳۹٬۰۰۰ ریال"), listOf("Valiasr", "۲۸٬۵۰۰ ریال")), rows(list).map { texts(it) })
    }

    fun transactions(): TransactionsActivity {
        accountTab()
        menu("گردش حساب")
        return opened(TransactionsActivity::class.java)
    }

    @Test
    fun transactionsBetweenPickedDates() {
        val screen = transactions()
        val list = screen.findViewById<RecyclerView>(R.id.recyclerViewTransactions)
        // The first search (yesterday to today) finds nothing.
        settle { screen.findViewById<View>(R.id.textViewNoTransaction).visibility == View.VISIBLE }
        tap(screen.findViewById(R.id.editTextFromDate))
        // persian(15) gives the date 15 days back, matching minusDays(15) in the request check
        // below.
        pickDate(screen, persian(15))
        screen.findViewById<View>(R.id.buttonSearch).performClick()
        settle { list.visibility == View.VISIBLE && list.adapter!!.itemCount == 4 }

        // The query uses Gregorian yyyy/MM/dd. Its slashes arrive encoded as %2F and are decoded
        // before the comparison.
        val day = DateTimeFormatter.ofPattern("yyyy/MM/dd")
        assertEquals("GET /users/1/transactions?fromDate=${LocalDate.now().minusDays(15).format(day)}&toDate=${LocalDate.now().format(day)}",
            server.requests().last().replace("%2F", "/"))
        // Amount, type and plate of each, newest first.
        val seen = rows(list).map { row ->
            texts(row).filter { "ریال" in it || "اعتبار" in it } + find<PlateView>(row).filter { it.visibility == View.VISIBLE }.map { it.contentDescription.toString() }
        }
        assertEquals(listOf(
            listOf("۱٬۵۰۰ ریال", "کاهش اعتبار برای پرداخت هزینه پارک", "12345678"),
            listOf("۵٬۰۰۰ ریال", "کاهش دستی اعتبار توسط حسابداری"),
            listOf("۳۰٬۰۰۰ ریال", "افزایش اعتبار توسط پارکبان"),
            listOf("۶٬۰۰۰ ریال", "کاهش اعتبار برای پرداخت هزینه پارک", "12ب34567")), seen)
        val areas = screen.findViewById<Spinner>(R.id.spinnerArea).adapter
        // The area filter lists the all-cities entry first, then the areas.
        assertEquals(listOf("همه شهرها", "Valiasr", "Gorgan Center"), (0 until areas.count).map { areas.getItem(it) })
    }

    @Test
    fun transactionRangeRules() {
        val screen = transactions()
        // Counted before the loop, so none of the three rejected ranges may send a request.
        val sent = server.requests().count { "transactions" in it }
        // Three ranges rejected locally: a 40-day span, a start one day after the end, and two
        // days in month 10 of 1399.
        for ((dates, message) in listOf(
            listOf(persian(40), persian(0)) to "حداکثر بازه زمانی 30 روز می باشد.",
            listOf(persian(0), persian(1)) to "زمان شروع نمی تواند از زمان پایان بزرگتر باشد.",
            listOf(listOf(1399, 10, 1), listOf(1399, 10, 5)) to "در حال حاضر تاریخ های قبل از 11 دی 1399 پشتیبانی نمی شود.")) {
            tap(screen.findViewById(R.id.editTextFromDate))
            pickDate(screen, dates[0])
            tap(screen.findViewById(R.id.editTextToDate))
            pickDate(screen, dates[1])
            screen.findViewById<View>(R.id.buttonSearch).performClick()
            settle()
            assertEquals(message, ShadowToast.getTextOfLatestToast())
        }
        assertEquals(sent, server.requests().count { "transactions" in it })
    }

    fun editProfile(): EditUserActivity {
        accountTab()
        // Tapping the user info header opens the editor.
        main.findViewById<View>(R.id.viewGroupUserInfo).performClick()
        return opened(EditUserActivity::class.java).also { screen ->
            settle { screen.findViewById<EditText>(R.id.editTextFirstName).text.isNotEmpty() }
        }
    }

    fun save(screen: EditUserActivity) {
        // The toolbar holds a single action item, save; single() fails if more are present.
        find<ActionMenuItemView>(screen.window.decorView).single().performClick()
        settle()
    }

    @Test
    fun editProfile_fillsPicksAndSaves() {
        val screen = editProfile()
        val field = { id: Int -> screen.findViewById<EditText>(id) }
        assertEquals(listOf("Ali", "Rezaei", "09121111111", "مرد", "۱۳۶۹/۱/۲۳"),
            listOf(R.id.editTextFirstName, R.id.editTextLastName, R.id.editTextPhoneNumber, R.id.editTextGender, R.id.editTextBirthDate).map { field(it).text.toString() })

        tap(field(R.id.editTextGender))
        // Item 1 of the gender list, which the body then sends as genderId 2.
        shadowOf((dialog() as AlertDialog).listView).performItemClick(1)
        settle()
        assertEquals("زن", field(R.id.editTextGender).text.toString())
        tap(field(R.id.editTextBirthDate))
        // Persian date 1370/6/31, which the request body carries as September 22, 1991.
        pickDate(screen, listOf(1370, 6, 31))
        assertEquals("1370/6/31", field(R.id.editTextBirthDate).text.toString())
        field(R.id.editTextFirstName).setText("Reza")
        save(screen)

        settle { screen.isFinishing }
        assertEquals("حساب کاربری شما با موفقیت ویرایش شد.", ShadowToast.getTextOfLatestToast())
        assertEquals("Reza Rezaei", preferences.getString("FULL_NAME", null))
        assertEquals("{\"firstName\":\"Reza\",\"lastName\":\"Rezaei\",\"genderId\":2,\"birthDate\":\"September 22, 1991\"}", server.lastBody("users/EditUser"))
    }

    @Test
    fun editProfile_requiresNames() {
        val screen = editProfile()
        val error = { id: Int -> screen.findViewById<TextInputLayout>(id).error?.toString() }
        // A single space is refused like an empty name.
        screen.findViewById<EditText>(R.id.editTextFirstName).setText(" ")
        save(screen)
        assertEquals("لطفا نام خود را وارد نمایید.", error(R.id.layoutFirstName))
        screen.findViewById<EditText>(R.id.editTextFirstName).setText("Ali")
        screen.findViewById<EditText>(R.id.editTextLastName).setText("")
        save(screen)
        // The first-name error clears once that field is valid, while the emptied last name now
        // shows its error.
        assertEquals(listOf(null, "لطفا نام خانوادگی خود را وارد نمایید."), listOf(error(R.id.layoutFirstName), error(R.id.layoutLastName)))
        // Neither invalid save sent an edit request, and the screen stays open.
        assertNull(server.lastBody("users/EditUser"))
        assertFalse(screen.isFinishing)
    }
}
