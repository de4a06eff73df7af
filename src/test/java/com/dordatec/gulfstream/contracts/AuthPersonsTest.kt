/*
 * Drives the authorised-persons screens from the main screen's More tab and checks both what the
 * list shows and what the stub server stores for agreement 1. Each test opens the list with
 * openPersons, then reaches the person form through a row click or the toolbar's add action, and
 * waits until the form's confirm button exists before typing. The list view is fetched anew on
 * every read, and names reads each row by scrolling to it, starting over when the row count
 * changes mid-read. The stored order is taken from each seed entry's index field.
 */
package com.dordatec.gulfstream.contracts

import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.briletec.ui.utils.string
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.fragments.AuthPersonFragment
import com.dordatec.gulfstream.fragments.AuthPersonsFragment
import com.dordatec.gulfstream.models.moremenu.MenuType
import com.dordatec.gulfstream.screens.MainActivity
import com.dordatec.gulfstream.viewmodels.ButtonViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * The object's authorised persons (More → "Доверенные лица"): the list in call order, adding a
 * person at a place in the order, editing and deleting one, and the form's checks.
 */
class AuthPersonsTest : ContractsTestBase() {

    private fun openPersons(): MainActivity {
        val main = openMore(MenuType.AUTH_PERSONS)
        // Rows appear only after the list has loaded. Reading names before any row exists would
        // return an empty list.
        waitFor { list(main).adapter!!.itemCount > 0 }
        return main
    }

    /** The list as shown now (the screen's view is made anew when the person's screen closes). */
    private fun list(main: MainActivity): RecyclerView =
        shown<AuthPersonsFragment>(main).requireView().findViewById(R.id.rv_items)

    private fun openPerson(main: MainActivity, position: Int) {
        val rv = list(main)
        // Only laid-out rows have a view holder, so the row is scrolled into place first and the
        // click waits until its holder appears.
        rv.scrollToPosition(position)
        waitForValue { rv.findViewHolderForAdapterPosition(position) }.itemView.performClick()
        idle()
    }

    /** The names the list shows, top to bottom, read again when the list changes while being read. */
    private fun names(main: MainActivity): List<String> = waitForValue {
        val rv = list(main)
        // The count is taken before reading so that an insertion or removal during the scroll can
        // be caught at the end.
        val count = rv.adapter!!.itemCount
        val holders = (0 until count).map { position ->
            rv.scrollToPosition(position)
            idle()
            // A position that is not bound yet ends this attempt with null, and the whole read is
            // retried from the first row.
            rv.findViewHolderForAdapterPosition(position) ?: return@waitForValue null
        }
        // If the count changed while scrolling, the collected holders may be stale, so null starts
        // the read over. Otherwise each row's tv_name text is returned in adapter order.
        holders.takeIf { rv.adapter!!.itemCount == count }
            ?.map { it.itemView.findViewById<TextView>(R.id.tv_name).text.toString() }
    }

    /**
     * Agreement 1's authPersons seed entries are sorted by index, so the comparison uses the
     * stored call order rather than the array order.
     */
    private fun stored() = seedList("authPersons", 1).map { it.asJsonObject }
        .sortedBy { it["index"].asInt }.map { it["name"].asString }

    private fun form(main: MainActivity): RecyclerView {
        val rv = shown<AuthPersonFragment>(main).requireView().findViewById<RecyclerView>(R.id.rv_items)
        // The form is ready once a ButtonViewModel item exists. Typing earlier would find no field
        // rows.
        waitFor { items(rv).any { it is ButtonViewModel } }
        return rv
    }

    // ---- authorised persons

    @Test
    fun aPersonIsAddedFirstInTheOrderThenEditedAndDeleted() {
        val main = openPersons()
        assertEquals(listOf("Петрова Анна Викторовна", "Петров Сергей Иванович"), names(main))

        val toolbar = shown<AuthPersonsFragment>(main).requireView().findViewById<Toolbar>(R.id.toolbar)
        assertTrue(toolbar.menu.performIdentifierAction(R.id.action_add, 0))
        var form = form(main)
        // Two persons are seeded, so a new person defaults to the next place and the index field
        // shows 3.
        assertEquals("3", field(form, string(R.string.auth_person_index)).text)
        type(form, string(R.string.client), "Кузнецова Мария")
        type(form, string(R.string.phone), "+79991234567")
        // Place 1 puts the new person first, and both existing persons are expected to move down
        // one place.
        type(form, string(R.string.auth_person_index), "1")
        click(form, R.id.btn_confirm) { it is ButtonViewModel }
        waitFor { names(main).size == 3 }
        assertEquals(listOf("Кузнецова Мария", "Петрова Анна Викторовна", "Петров Сергей Иванович"), names(main))

        // Moved to the end of the order
        openPerson(main, 0)
        form = form(main)
        assertEquals("Кузнецова Мария", field(form, string(R.string.client)).text)
        // Moving from place 1 to 3, the last of three places, is checked first in the stored order
        // and then in the shown list.
        type(form, string(R.string.auth_person_index), "3")
        click(form, R.id.btn_confirm) { it is ButtonViewModel }
        waitFor { stored().last() == "Кузнецова Мария" }
        waitFor { names(main).last() == "Кузнецова Мария" }

        // Deleted after the confirmation
        openPerson(main, 2)
        form(main)
        val personToolbar = shown<AuthPersonFragment>(main).requireView().findViewById<Toolbar>(R.id.toolbar)
        assertTrue(personToolbar.menu.performIdentifierAction(R.id.action_delete, 0))
        confirm(main)
        waitFor { names(main) == listOf("Петрова Анна Викторовна", "Петров Сергей Иванович") }
        // Comparing the shown names with the stored ones checks that the list and the server agree
        // on the order after deletion.
        assertEquals(names(main), stored())
    }

    @Test
    fun anEmptyNameAndAPlaceOutOfTheOrderAreRefusedBeforeSaving() {
        val main = openPersons()
        openPerson(main, 1)
        val form = form(main)
        type(form, string(R.string.client), "")
        // Only two persons are stored, so 5 is past the end. The expected error message takes 2 as
        // its argument.
        type(form, string(R.string.auth_person_index), "5")
        click(form, R.id.btn_confirm) { it is ButtonViewModel }

        waitFor { !field(form, string(R.string.client)).error.isNullOrEmpty() }
        assertEquals(string(R.string.auth_person_index_error, 2), field(form, string(R.string.auth_person_index)).error)
        settle()
        // The stored names must be unchanged and the form must still be resumed, showing that
        // neither field error let the save through or closed the screen.
        assertEquals(listOf("Петрова Анна Викторовна", "Петров Сергей Иванович"), stored())
        assertTrue(shown<AuthPersonFragment>(main).isResumed)
    }
}
