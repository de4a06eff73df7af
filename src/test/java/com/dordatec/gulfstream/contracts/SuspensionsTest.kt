/*
 * Drives the service-suspension screens of MainActivity under Robolectric and checks both the
 * screen and the server's JSON state after each action. openStops opens the More entry and waits
 * until the first tab's list has bound its rows and its days-left header. It returns the activity
 * and RecyclerView that most tests click through, while openPicker and tapDay work the period
 * picker's DatePeriodView. The server's suspension tasks are read and edited through StubState, so
 * a test can add tasks before openStops and inspect what the server stored after a confirm. Dates
 * are compared against today in UTC, and tapDay counts days in a GMT calendar, so both count from
 * the same day.
 */
package com.dordatec.gulfstream.contracts

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.briletec.ui.adapters.BaseHolder
import com.briletec.ui.utils.string
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.adapters.ContractStopAdapter
import com.dordatec.gulfstream.controls.BottomNavigation
import com.dordatec.gulfstream.controls.DatePeriodView
import com.dordatec.gulfstream.fragments.ContractStopFragment
import com.dordatec.gulfstream.fragments.ContractStopListFragment
import com.dordatec.gulfstream.fragments.PaymentSummaryFragment
import com.dordatec.gulfstream.fragments.SwitchTariffFragment
import com.dordatec.gulfstream.models.moremenu.MenuType
import com.dordatec.gulfstream.models.suspensions.SuspenseContract
import com.dordatec.gulfstream.screens.ConfirmSwitchTariffActivity
import com.dordatec.gulfstream.screens.MainActivity
import com.dordatec.gulfstream.screens.SuspendPickerActivity
import com.dordatec.gulfstream.screens.utils.ConnectionErrorActivity
import com.dordatec.gulfstream.stub.StubState
import com.google.android.material.tabs.TabLayout
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.time.LocalDate
import java.time.ZoneOffset
import java.util.Calendar
import java.util.TimeZone

/**
 * Suspending the service (More → "Приостановка обслуживания"): the list of planned and running
 * suspensions with the days left, cancelling and ending them, planning a new one in the period
 * picker, and the switch to the basic (anti-crisis) package.
 */
class SuspensionsTest : ContractsTestBase() {

    /**
     * Server dates are compared by their first ten characters (yyyy-MM-dd) against this value, so
     * it has to be the UTC day, the same one tapDay's GMT calendar starts from.
     */
    private val today = LocalDate.now(ZoneOffset.UTC)

    /**
     * The array under suspensions → tasks → "1" of the server root. Tests add tasks to it before
     * openStops so the app loads them, and read it after an action to see what the server kept.
     */
    private fun tasks() = StubState.arr(StubState.obj(StubState.obj(server.state().root, "suspensions"), "tasks"), "1")

    /**
     * Null once the server has dropped the task with that id, which is how the cancel step is
     * checked.
     */
    private fun task(id: Int): JsonObject? = StubState.byId(tasks(), id)

    /**
     * Opens the suspensions screen and returns the activity with the first tab's list, only after
     * its rows and header are both bound.
     */
    private fun openStops(): Pair<MainActivity, RecyclerView> {
        val main = openMore(MenuType.CONTRACT_STOP)
        shown<ContractStopFragment>(main)
        // The first tab's list: the planned and running suspensions
        val list = waitForValue {
            // Only the fragment whose "type" argument is 0 and whose view already exists is taken;
            // the history tab's fragment carries type 1, as the paging test looks it up.
            allFragments(main.supportFragmentManager).filterIsInstance<ContractStopListFragment>()
                .firstOrNull { it.arguments?.getInt("type") == 0 && it.view != null }
        }
        val rv = list.requireView().findViewById<RecyclerView>(R.id.rv_items)
        // The header is awaited too, because the days-left and banner checks read it straight
        // after this returns.
        waitFor { items(rv).isNotEmpty() && (rv.adapter as ContractStopAdapter).header != null }
        return main to rv
    }

    /**
     * Casts every item, so it only works while items(rv) holds nothing but SuspenseContract
     * entries.
     */
    private fun ids(rv: RecyclerView) = items(rv).map { (it as SuspenseContract).id }

    /** Taps the day cell of [day] (days from today) in the period picker. */
    private fun tapDay(picker: DatePeriodView, day: Long) {
        // Today in GMT moved forward by the given number of days; the Long is narrowed to Int for
        // Calendar.add, so 40 gives the cell forty days ahead.
        val date = Calendar.getInstance(TimeZone.getTimeZone("GMT")).apply { add(Calendar.DATE, day.toInt()) }
        // Scrolling first makes the month holding the date bound into child views; otherwise the
        // search below could never find its cell.
        picker.scrollTo(date)
        idle()
        // Retries until a bound child shows the date; matching YEAR and DAY_OF_YEAR ignores the
        // time of day, which can differ between the cell's Calendar and this one.
        val cell = waitForValue {
            (0 until picker.childCount).map { picker.getChildAt(it) }.firstOrNull { child ->
                val shown = (picker.getChildViewHolder(child) as? BaseHolder)?.item as? Calendar
                shown != null && shown[Calendar.YEAR] == date[Calendar.YEAR] && shown[Calendar.DAY_OF_YEAR] == date[Calendar.DAY_OF_YEAR]
            }
        }
        // The click goes to the tv_day view inside the cell, not to the cell itself.
        cell.findViewById<View>(R.id.tv_day).performClick()
        idle()
    }

    private fun openPicker(main: MainActivity): SuspendPickerActivity {
        val toolbar = shown<ContractStopFragment>(main).requireView().findViewById<Toolbar>(R.id.toolbar)
        // performIdentifierAction returns false when no item with that id is found, so the
        // assertion fails if the toolbar lacks the add action.
        assertTrue(toolbar.menu.performIdentifierAction(R.id.action_add, 0))
        return started<SuspendPickerActivity>(main)
    }

    // ---- the suspensions and the days left

    @Test
    fun plannedAndRunningSuspensionsWithDaysLeftThenCancelAndEndThem() {
        val (main, rv) = openStops()
        // The running suspension 902 comes before the planned 901.
        assertEquals(listOf(902, 901), ids(rv))
        // 60 days a year less this year's suspensions (8, 10 and 5 days long)
        val used = listOf(-3L to 8, 20L to 10, -60L to 5).filter { today.plusDays(it.first).year == today.year }.sumOf { it.second }
        // The header is non-null here because openStops waited for it.
        assertEquals(60 - used, (rv.adapter as ContractStopAdapter).header!!.days)

        // A planned one is cancelled: it is gone
        click(rv, R.id.btn_cancel) { (it as? SuspenseContract)?.id == 901 }
        confirm(main)
        waitFor { 901 !in ids(rv) }
        // Cancelling a planned suspension removes its task from the server altogether, unlike
        // ending a running one below.
        assertEquals(null, task(901))

        // A running one is ended today: the service resumes and it leaves the list
        click(rv, R.id.btn_cancel) { (it as? SuspenseContract)?.id == 902 }
        confirm(main)
        waitFor { 902 !in ids(rv) }
        // Ending keeps the task but moves its "to" date to today; take(10) compares only the
        // yyyy-MM-dd part, so any time suffix is ignored.
        assertEquals(today.toString(), task(902)!!["to"].asString.take(10))
    }

    @Test
    fun aSuspensionEndingTodayCanNotBeEdited() {
        tasks().add(JsonObject().apply {
            // A suspension that began two days before and ends on day 0, the case whose editing is
            // refused.
            addProperty("id", 905); addProperty("fromDay", -2); addProperty("toDay", 0); addProperty("reason", "Ремонт")
        })
        val (main, rv) = openStops()
        click(rv, R.id.btn_edit) { (it as? SuspenseContract)?.id == 905 }
        // The refusal is shown as a message instead of opening the picker.
        waitFor { shownText(main, string(R.string.error_change_suspension)) }
        // Drains every activity started for a result (the sequence stops at the first null) and
        // requires that none of them is the picker.
        assertTrue(generateSequence { shadowOf(main).nextStartedActivityForResult }
            .none { it.intent.component?.className == SuspendPickerActivity::class.java.name })
    }

    @Test
    fun aFailedNextPageOfTheHistoryIsAskedAgain() {
        // 20 ended suspensions besides the seed's one: three pages of 10 in the history tab
        repeat(20) { i ->
            tasks().add(JsonObject().apply {
                // Each seeded task is four days long, and each starts ten days before the previous
                // one (i = 1 runs from −410 to −406). With the seed's own ended task that makes 21
                // rows: pages of 10, 10 and 1.
                addProperty("id", 950 + i); addProperty("fromDay", -400 - 10 * i); addProperty("toDay", -396 - 10 * i); addProperty("reason", "Отпуск")
            })
        }
        val (main, _) = openStops()
        // Tab 1 is the history, whose list fragment carries type 1.
        shown<ContractStopFragment>(main).requireView().findViewById<TabLayout>(R.id.tab_layout).getTabAt(1)!!.select()
        val rv = waitForValue {
            allFragments(main.supportFragmentManager).filterIsInstance<ContractStopListFragment>()
                .firstOrNull { it.arguments?.getInt("type") == 1 && it.view != null }
        }.requireView().findViewById<RecyclerView>(R.id.rv_items)
        // Only the first page is loaded before any scrolling.
        waitFor { items(rv).size == 10 }

        // The next page is asked for while the server can't be reached: the connection error screen opens
        val port = server.port()
        server.stop()
        // The finally block restarts the server even when an assertion fails, so the rest of this
        // test still has it.
        try {
            // Reaching row 9 asks for the second page while the server is down.
            scrollRows(rv, 0 until 10)
            waitFor {
                generateSequence { shadowOf(main).nextStartedActivityForResult }
                    .any { it.intent.component?.className == ConnectionErrorActivity::class.java.name }
            }
            // The failed request added nothing; the list still holds the first page only.
            assertEquals(10, items(rv).size)
        } finally {
            server.start(port)
        }
        // Back to the top and down to the end again: the same page is asked for, then the last one
        scrollRows(rv, 9 downTo 0)
        scrollRows(rv, 0 until 10)
        waitFor { items(rv).size == 20 }
        scrollRows(rv, 10 until 20)
        // 21 rows: the 20 seeded tasks plus the seed's ended one.
        waitFor { items(rv).size == 21 }
        // Compared as sets, so the order of the history does not matter.
        assertEquals(((950..969) + 903).toSet(), ids(rv).toSet())
    }

    /** The user scrolls the list row by row, so each row coming into view is bound anew. */
    private fun scrollRows(rv: RecyclerView, positions: IntProgression) = positions.forEach {
        // The item index is shifted by the number of adapter rows that are not items, treating
        // them as rows above the items. With one extra row, item 9 is scrolled to position 10.
        rv.scrollToPosition(it + rv.adapter!!.itemCount - items(rv).size)
        idle()
    }

    // ---- planning a suspension

    @Test
    fun aNewSuspensionIsPlannedInThePickerAndListed() {
        val (main, rv) = openStops()
        val picker = openPicker(main)
        val days = picker.findViewById<DatePeriodView>(R.id.date_period_view)
        // The first tap picks the start day (today + 40) and the second the end day (today + 44).
        tapDay(days, 40)
        tapDay(days, 44)
        picker.findViewById<View>(R.id.btn_confirm).performClick()
        // The picker's result is handed back to MainActivity by hand, which then sends the new
        // suspension to the server.
        deliverResult(main, picker)

        // The new task is the only one with an id of at least 10000; intOf gives −1 for a missing
        // id, which never matches.
        val created = tasks().map { it.asJsonObject }.single { intOf(it, "id") >= 10000 }
        assertEquals(today.plusDays(40).toString(), created["from"].asString.take(10))
        assertEquals(today.plusDays(44).toString(), created["to"].asString.take(10))
        // No reason was picked in the picker, yet the server receives "Отпуск".
        assertEquals("Отпуск", created["reason"].asString)
        // The list reloads and shows the new task's id.
        waitFor { intOf(created, "id") in ids(rv) }
    }

    @Test
    fun aPeriodLongerThanTheDaysLeftIsRefusedInThePicker() {
        val (main, _) = openStops()
        val picker = openPicker(main)
        val days = picker.findViewById<DatePeriodView>(R.id.date_period_view)
        // Days 100 to 170 span about 70 days, more than the yearly 60 before any are used, so the
        // limit is exceeded whatever the seed uses up.
        tapDay(days, 100)
        tapDay(days, 170)
        picker.findViewById<View>(R.id.btn_confirm).performClick()

        val error = picker.findViewById<TextView>(R.id.tv_error)
        waitFor { error.visibility == View.VISIBLE }
        assertTrue(error.text.contains("Превышен лимит"))
        // The confirm button is disabled and the picker stays open, so nothing can be sent.
        assertFalse(picker.findViewById<View>(R.id.btn_confirm).isEnabled)
        assertFalse(picker.isFinishing)
        // Still only the seed's three tasks: the refused period never reached the server.
        assertEquals(3, tasks().size())
    }

    // ---- the basic package

    @Test
    fun switchToTheBasicPackageGivesATicketAndOnlyOnce() {
        val (main, rv) = openStops()
        val header = (rv.adapter as ContractStopAdapter).header!!
        // The header's tariff is read from the server's answer loaded in openStops.
        assertEquals("Базовый", header.tariff!!.name)
        // Position 0 is scrolled into view so the banner row is bound before it is searched for.
        rv.scrollToPosition(0)
        idle()
        val banner = waitForValue { findView(rv) { it.id == R.id.btn_banner && it.isShown } }
        banner.performClick()
        idle()

        val switch = shown<SwitchTariffFragment>(main).requireView()
        switch.findViewById<View>(R.id.btn_go_to_tariff).performClick()
        // The switch asks for confirmation, and only after it is confirmed does the ticket screen
        // open.
        confirm(main)
        // Drains the plainly started activities until ConfirmSwitchTariffActivity turns up.
        val confirmIntent = waitForValue {
            generateSequence { shadowOf(main).nextStartedActivity }
                .firstOrNull { it.component?.className == ConfirmSwitchTariffActivity::class.java.name }
        }
        // The ticket number arrives as the "id" extra; toInt makes a non-numeric id fail the test.
        val ticket = confirmIntent.getStringExtra("id")!!
        assertTrue(ticket.toInt() > 70000)
        val offer = StubState.obj(StubState.obj(server.state().root, "antiCrisisOffers"), "1")
        // The server records that the agreement is now on the basic package.
        assertTrue(offer["onBasic"].asBoolean)

        // Asked again, the server refuses: the agreement is already on the basic package
        switch.findViewById<View>(R.id.btn_go_to_tariff).performClick()
        confirm(main)
        // The second request is refused with this message instead of issuing another ticket.
        waitFor { shownText(main, "Договор уже обслуживается по базовому тарифу") }
    }

    @Test
    fun backFromTheBasicPackageTheConfirmReachesOnlyThePaymentsScreen() {
        val (main, rv) = openStops()
        rv.scrollToPosition(0)
        idle()
        waitForValue { findView(rv) { it.id == R.id.btn_banner && it.isShown } }.performClick()
        idle()
        shown<SwitchTariffFragment>(main).requireView().findViewById<View>(R.id.btn_go_to_tariff).performClick()
        confirm(main)
        val offer = StubState.obj(StubState.obj(server.state().root, "antiCrisisOffers"), "1")
        // Waits until the server has switched to the basic package before leaving the More tab.
        waitFor { StubState.boolOf(offer, "onBasic") }

        // The «Ещё» tab keeps the package's screen while «Оплата» asks to return
        main.findViewById<BottomNavigation>(R.id.navigation).selected = R.id.action_payment
        val payments = shown<PaymentSummaryFragment>(main).requireView()
        waitForValue { findView(payments) { it.id == R.id.btn_return_to_security && it.isShown } }.performClick()
        idle()
        confirm(main)
        // The return request flips the server flag back.
        waitFor { !StubState.boolOf(offer, "onBasic") }
        // settle lets any delayed work run, so the checks below also catch a later second request
        // made from the More tab's screen.
        settle()
        assertFalse(StubState.boolOf(offer, "onBasic"))
        // Neither the flag flipping back on nor the refusal message follows the confirm.
        assertFalse(shownText(main, "Договор уже обслуживается по базовому тарифу"))
    }

    /**
     * Gives −1 for a missing key, so a task without an id never counts as the new one.
     */
    private fun intOf(o: JsonObject, key: String) = StubState.intOf(o, key, -1)
}
