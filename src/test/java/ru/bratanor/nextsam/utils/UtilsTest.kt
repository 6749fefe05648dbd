/*
 * Robolectric tests for three utility functions: the amount check behind the top-up preview, date
 * formatting and date validation for the filter, and killAuth clearing the preferences file.
 */
package ru.bratanor.nextsam.utils

import android.content.Context
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.bratanor.nextsam.R
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

@RunWith(RobolectricTestRunner::class)
class UtilsTest {
    // Job 6: the top-up preview reads an accepted amount with toDouble
    @Test
    fun isCorrectAmountAcceptsOnlyWhatToDoubleReadsAsPlainDigits() {
        for (ok in listOf("100", "99.5", "10.", "0.01")) {
            assertTrue(ok, isCorrectAmount(ok))
            ok.toDouble()
        }
        // Rejected input includes blanks, a decimal comma, signs, exponents, a leading dot,
        // repeated dots, NaN, Infinity, a trailing space and non-ASCII digits.
        for (bad in listOf("", " ", "1,5", "-", "-5", "+5", "1e5", ".5", "1.2.3", "NaN", "Infinity", "10 ", "١٠"))
            assertFalse(bad, isCorrectAmount(bad))
    }

    // Jobs 17, 31: the filter keeps a shown date only when isValidDate accepts it
    @Test
    fun formattedDatesAreValidAndOthersAreNot() {
        // The default locale and time zone are restored in finally, so the other tests are not
        // affected.
        val saved = Locale.getDefault()
        val savedZone = TimeZone.getDefault()
        try {
            // A non-Latin default locale checks that the output still uses the exact ASCII strings
            // asserted below.
            Locale.setDefault(Locale("ar", "EG"))
            TimeZone.setDefault(TimeZone.getTimeZone("UTC"))
            // Fourteen hours ahead of UTC it is already 1 January there while it is still 31
            // December in the default UTC zone. The expected text shows the calendar's own fields
            // are formatted.
            val early = Calendar.getInstance(TimeZone.getTimeZone("Pacific/Kiritimati")).apply { set(2024, Calendar.JANUARY, 1, 0, 30) }
            assertEquals("01.01.2024", getDayMonthYearCalendar(early))
            val leap = Calendar.getInstance().apply { set(2024, Calendar.FEBRUARY, 29) }
            assertEquals("29.02.2024", getDayMonthYearCalendar(leap))
            assertTrue(isValidDate(getDayMonthYearCalendar(Calendar.getInstance())))
            assertTrue(isValidDate("29.02.2024"))
        } finally {
            Locale.setDefault(saved)
            TimeZone.setDefault(savedZone)
        }
        val placeholder = RuntimeEnvironment.getApplication().getString(R.string.layout_filter_date_choose_text)
        // The placeholder, impossible days, missing zero padding, trailing text, another pattern
        // and the empty string are all rejected.
        for (bad in listOf(placeholder, "31.02.2024", "29.02.2023", "1.02.2024", "01.13.2024", "01.02.2024x", "2024-02-01", ""))
            assertFalse(bad, isValidDate(bad))
    }

    // Job 15: an expired session clears the whole "preferences" file
    @Test
    fun killAuthClearsThePreferencesFile() {
        val context = RuntimeEnvironment.getApplication()
        val prefs = context.getSharedPreferences("preferences", Context.MODE_PRIVATE)
        // commit() writes synchronously, so the values are stored before killAuth runs.
        prefs.edit().putString("auth_token", "t").putString("park_id", "p").commit()
        killAuth(prefs)
        assertTrue(context.getSharedPreferences("preferences", Context.MODE_PRIVATE).all.isEmpty())
    }
}
