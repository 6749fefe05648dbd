package ru.bratanor.nextsam.utils

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import com.bumptech.glide.Glide
import java.text.ParsePosition
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

private const val DATE_PATTERN = "dd.MM.yyyy"

/**
 * Ends the session: clears the whole "preferences" file, the token with it.
 */
fun killAuth(prefs: SharedPreferences) {
    prefs.edit().clear().apply()
}

fun hideKeyboard(activity: Activity) {
    val view = activity.currentFocus ?: View(activity)
    val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow(view.windowToken, 0)
}

/**
 * True for digits with at most one dot between or after them ("100", "99.5", "10."), so the
 * text can be read with toDouble as it is; false for blank text, a comma, a sign, an exponent,
 * NaN or Infinity.
 */
fun isCorrectAmount(amount: String): Boolean = Regex("""\d+(\.\d*)?""").matches(amount)

/**
 * "dd.MM.yyyy" in the calendar's own time zone, always with ASCII digits.
 */
fun getDayMonthYearCalendar(calendar: Calendar): String {
    val format = SimpleDateFormat(DATE_PATTERN, Locale.US)
    format.timeZone = calendar.timeZone
    return format.format(calendar.time)
}

/**
 * True only for an existing date written exactly as "dd.MM.yyyy" (e.g. not "31.02.2024").
 */
fun isValidDate(date: String): Boolean {
    if (!Regex("""\d{2}\.\d{2}\.\d{4}""").matches(date)) return false
    val format = SimpleDateFormat(DATE_PATTERN, Locale.US)
    format.isLenient = false
    val position = ParsePosition(0)
    return format.parse(date, position) != null && position.index == date.length
}

fun getAppLanguage(): String = Locale.getDefault().language

fun screenWidthInPx(context: Context): Int = context.resources.displayMetrics.widthPixels

fun ImageView.loadFromLocal(resId: Int) {
    Glide.with(this).load(resId).into(this)
}
