/*
 * Checks the country picker dialog inside a real activity. It shows one row per ISO country plus a
 * DEFAULT row, and preselected codes sort first. Typing filters the rows by display name, checkbox
 * taps edit the selection, and Done hands the selection to the listener as a string and closes the
 * dialog.
 */
package app.dialog

import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.callback.CountrySelectionListener
import com.BrisaDex.R
import com.BrisaDex.dashboard.activity.DashboardActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import testsupport.AppTestRunner
import testsupport.TestApp
import java.util.Locale

@RunWith(AppTestRunner::class)
class CountryListDialogTest {

    @Before
    fun setUp() {
        TestApp.reset()
    }

    @Test
    fun listsEveryCountryFieldCodesFirstFiltersByNameAndConfirmsTheSelection() {
        var confirmed: String? = null
        val activity = Robolectric.buildActivity(DashboardActivity::class.java).setup().get()
        val dialog = CountryListDialog(activity, object : CountrySelectionListener {
            override fun onCountrySelected(countryCodes: String?) {
                confirmed = countryCodes
            }
        }, listOf("US", "00"))
        dialog.show()
        val list = dialog.findViewById<RecyclerView>(R.id.rvCountryList)!!
        TestApp.idleUntil { list.adapter != null && list.childCount > 0 }
        // One row per Locale.getISOCountries() entry plus the DEFAULT row; the first three rows
        // put the two preselected entries ahead of the alphabetical rest.
        assertEquals(Locale.getISOCountries().size + 1, list.adapter!!.itemCount)
        assertEquals(listOf("DEFAULT" to true, "United States" to true, "Andorra" to false), rows(list).take(3))

        val search = dialog.findViewById<EditText>(R.id.edtSearchCountry)!!
        search.setText("united")
        TestApp.idleUntil { list.adapter!!.itemCount == 3 }
        assertEquals(listOf("United States" to true, "United Arab Emirates" to false, "United Kingdom" to false), rows(list))
        // Child 2 is United Kingdom and child 0 is United States, so these taps check one and
        // uncheck the other while the filtered order stays put.
        list.getChildAt(2).performClick()
        list.getChildAt(0).performClick()
        assertEquals(listOf("United States" to false, "United Arab Emirates" to false, "United Kingdom" to true), rows(list))

        search.setText("")
        TestApp.idleUntil { list.adapter!!.itemCount > 3 }
        assertEquals(Locale.getISOCountries().size + 1, list.adapter!!.itemCount)
        dialog.findViewById<TextView>(R.id.tvDone)!!.performClick()
        // The checked set survives clearing the filter, and the listener gets its string form,
        // with the DEFAULT row reported as 00 and United Kingdom as GB.
        assertEquals("[00, GB]", confirmed)
        assertFalse(dialog.isShowing)
    }

    /**
     * Waits for layout to settle, then reads the name and checkbox state from the attached child
     * views only, so the result reflects what is on screen rather than the whole adapter.
     */
    private fun rows(list: RecyclerView): List<Pair<String, Boolean>> {
        TestApp.idleUntil { !list.isLayoutRequested }
        return (0 until list.childCount).map { list.getChildAt(it) }.map {
            it.findViewById<TextView>(R.id.tvCountryName)!!.text.toString() to it.findViewById<CheckBox>(R.id.cbOption)!!.isChecked
        }
    }
}
