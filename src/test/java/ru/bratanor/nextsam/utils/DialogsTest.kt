/*
 * Robolectric tests for the dialog builders in utils: the image picker, the OK, OK/Cancel and
 * Yes/No dialogs, the filter, the chat creation dialog and the app rating dialog. setUp builds a
 * fresh MainActivity for each test. Each test then calls a builder, takes the latest
 * MaterialDialog and binds its custom view to the matching generated binding. Callbacks append to
 * a list, so the assertions check which callback ran, in what order and how many times. pickRow
 * lays out a sheet's list, reads its rows and taps one, much as a user would.
 */
package ru.bratanor.nextsam.utils

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.afollestad.materialdialogs.customview.getCustomView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import ru.bratanor.nextsam.MainActivity
import ru.bratanor.nextsam.R
import ru.bratanor.nextsam.databinding.LayoutAppRatingBinding
import ru.bratanor.nextsam.databinding.LayoutCreateChatBinding
import ru.bratanor.nextsam.databinding.LayoutFilterDateBinding
import ru.bratanor.nextsam.databinding.LayoutImagePickerBinding
import ru.bratanor.nextsam.idle
import java.time.LocalDate
import java.time.format.DateTimeFormatter

@RunWith(RobolectricTestRunner::class)
class DialogsTest {
    private lateinit var activity: MainActivity

    @Before
    fun setUp() {
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    /**
     * idle() runs after the dialog is taken, so its pending work settles before its views are
     * read.
     */
    private fun latest() = (ShadowDialog.getLatestDialog() as MaterialDialog).also { idle() }

    /**
     * Walks the tree depth-first in child order and skips hidden subtrees and blank texts, so
     * title, message and button labels come out in layout order.
     */
    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Taps row [index] of the one-line list in the latest dialog; returns the rows shown. */
    private fun pickRow(index: Int): List<String> {
        // The list is measured and laid out at an exact 1080×1920 so view holders exist. The !!
        // fails for any row outside that height.
        val list = latest().getCustomView().findViewById<RecyclerView>(R.id.titlesRecycler)
        val spec = { size: Int -> View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY) }
        list.measure(spec(1080), spec(1920))
        list.layout(0, 0, 1080, 1920)
        val rows = (0 until list.adapter!!.itemCount).map {
            list.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.title).text.toString()
        }
        list.findViewHolderForAdapterPosition(index)!!.itemView.performClick()
        idle()
        return rows
    }

    /**
     * A chip counts as selected when its text uses the selected-chip color resource.
     */
    private fun isSelected(text: TextView) =
        text.currentTextColor == ContextCompat.getColor(activity, R.color.layout_filter_date_chip_selected_text)

    // Job 29
    @Test
    fun imagePickerRunsTheChosenOptionAndCloses() {
        val options = listOf("camera", "storage", "document")
        for (chosen in options) {
            val calls = mutableListOf<String>()
            // Each pass builds a new dialog, and the document option is requested only on the pass
            // that picks it.
            createImagePickerDialog(activity, activity.layoutInflater, chosen == "document", "Фото",
                { calls += "camera" }, { calls += "storage" }, { calls += "document" })
            val dialog = latest()
            val view = LayoutImagePickerBinding.bind(dialog.getCustomView())
            // The document row is visible exactly when it was requested.
            assertEquals(chosen == "document", view.document.visibility == View.VISIBLE)
            assertEquals("Фото", view.title.text.toString())
            // The option names and these views are in the same order, so indexOf picks the
            // matching view.
            listOf(view.camera, view.storage, view.document)[options.indexOf(chosen)].performClick()
            idle()
            // Only the tapped option's callback runs, and the dialog closes.
            assertEquals(listOf(chosen), calls)
            assertFalse(dialog.isShowing)
        }
    }

    /**
     * "yes" and "no" press the positive and negative buttons; any other value presses back.
     */
    private fun MaterialDialog.leave(way: String) {
        when (way) {
            "yes" -> getActionButton(WhichButton.POSITIVE).performClick()
            "no" -> getActionButton(WhichButton.NEGATIVE).performClick()
            else -> onBackPressed()
        }
        idle()
    }

    // Job 30
    @Test
    fun okOkCancelAndYesNoDialogsRunOneCallbackPerWayOut() {
        val calls = mutableListOf<String>()
        // The first OK dialog is closed with OK, which calls the ok callback.
        showOkDialog(activity, "Заголовок", "Текст", { calls += "ok" }, { calls += "cancel" })
        var dialog = latest()
        assertEquals(listOf("Заголовок", "Текст", "ОК"), texts(dialog.window!!.decorView))
        dialog.leave("yes")
        assertFalse(dialog.isShowing)
        // With a null title and HTML turned on, only the bold text, without its tags, and the OK
        // label are shown. Pressing back calls the cancel callback.
        showOkDialog(activity, null, "<b>Жирный</b>", { calls += "ok" }, { calls += "cancel" }, isHtml = true)
        dialog = latest()
        assertEquals(listOf("Жирный", "ОК"), texts(dialog.window!!.decorView))
        dialog.leave("back")
        // With cancelable = false, back leaves the dialog showing and calls nothing; OK then calls
        // ok. This gives ok, cancel, ok.
        showOkDialog(activity, "", "Текст", { calls += "ok" }, { calls += "cancel" }, cancelable = false)
        dialog = latest().apply { leave("back") }
        assertTrue(dialog.isShowing)
        dialog.leave("yes")
        assertEquals(listOf("ok", "cancel", "ok"), calls)

        calls.clear()
        // On the OK/Cancel dialog, both the negative button and back report cancel.
        for (way in listOf("yes", "no", "back")) {
            showOkCancelDialog(activity, "T", "M", { calls += "ok" }, { calls += "cancel" })
            latest().leave(way)
        }
        assertEquals(listOf("ok", "cancel", "cancel"), calls)
        calls.clear()
        // The Yes/No dialog has a separate callback for each way out.
        for (way in listOf("yes", "no", "back")) {
            showYesNoDialog(activity, "T", "M", { calls += "yes" }, { calls += "no" }, { calls += "cancel" })
            latest().leave(way)
        }
        assertEquals(listOf("yes", "no", "cancel"), calls)
    }

    /**
     * Records each applyFilter call as a list of its seven arguments. Judging by the assertions,
     * slots 0–3 carry the dates, the period and the payout method, and slots 4–5 carry the source
     * and status codes. resets counts the resetFilter calls.
     */
    private fun filter(
        selectedMethod: String? = null, source: String? = null, status: String? = null,
        applied: MutableList<List<String?>>, resets: MutableList<Unit> = mutableListOf(),
    ): LayoutFilterDateBinding {
        createFilterDialog(activity, activity.layoutInflater, selectedMethod = selectedMethod,
            photocontrolSource = source, photocontrolStatus = status,
            applyFilter = { a, b, c, d, e, f, g -> applied += listOf(a, b, c, d, e, f, g) },
            resetFilter = { resets += Unit })
        return LayoutFilterDateBinding.bind(latest().getCustomView())
    }

    // Job 31: photocontrol source and status lists map back to codes
    @Test
    fun photocontrolFilterMapsPickedLabelsBackToCodes() {
        val applied = mutableListOf<List<String?>>()
        val view = filter(source = "rent", status = "6", applied = applied)
        // Codes passed in are shown as their labels.
        assertEquals(listOf("Аренда", "Отменён"), listOf(view.source.text.toString(), view.status.text.toString()))
        view.applyButton.performClick(); idle()
        assertEquals(listOf("rent", "6"), applied.last().subList(4, 6))

        // The codes are listed in the same order as the sheet rows. For example, i = 2 picks the
        // third source and status rows and expects rent and 0.
        val sources = listOf("FALSE", "shift", "rent", "event")
        val statuses = listOf("FALSE", "1", "0", "6")
        for (i in 0..3) {
            val v = filter(source = "FALSE", status = "FALSE", applied = applied)
            v.sourceLayout.performClick(); idle()
            assertEquals(listOf("Любой", "Смена", "Аренда", "Событие"), pickRow(i))
            v.statusLayout.performClick(); idle()
            assertEquals(listOf("Любой", "Пройден", "Не пройден", "Отменён"), pickRow(i))
            v.applyButton.performClick(); idle()
            assertEquals(listOf(sources[i], statuses[i]), applied.last().subList(4, 6))
        }
    }

    // Job 31: payout chips, date chips (also job 17), the placeholder gives no date, reset
    @Test
    fun payoutAndDateChipsReportTheirChoiceAndResetReports() {
        val applied = mutableListOf<List<String?>>()
        var view = filter(selectedMethod = "card", applied = applied)
        // The lambda reads view on every call, so it follows the binding after view is reassigned.
        val chips = { listOf(view.chipCardText, view.chipBankText, view.chipQiwiText).map { isSelected(it) } }
        // The card method preselects the card chip. With no source given, the source row is
        // hidden.
        assertEquals(listOf(true, false, false), chips())
        assertEquals(View.GONE, view.sourceLayout.visibility)
        view.chipQiwi.performClick()
        assertEquals(listOf(false, false, true), chips())
        view.chipBank.performClick()
        assertEquals(listOf(false, true, false), chips())
        view.applyButton.performClick(); idle()
        // The last chip tapped wins: dates and period are null and the method is bank.
        assertEquals(listOf(null, null, null, "bank"), applied.last().subList(0, 4))

        // With no method, the payout label and chips are hidden and the method comes back null.
        view = filter(selectedMethod = null, applied = applied)
        assertEquals(View.GONE, view.payoutMethodLabel.visibility)
        assertEquals(View.GONE, view.chipCard.visibility)
        view.applyButton.performClick(); idle()
        assertEquals(listOf(null, null, null, null), applied.last().subList(0, 4))

        // Built with the same dd.MM.yyyy pattern the dialog is expected to use.
        val today = LocalDate.now().format(DateTimeFormatter.ofPattern("dd.MM.yyyy"))
        val resets = mutableListOf<Unit>()
        view = filter(applied = applied)
        view.chipToday.performClick()
        view.applyButton.performClick(); idle()
        // Today sends today's date as both the start and the end, with the period code today.
        assertEquals(listOf(today, today, "today"), applied.last().subList(0, 3))
        view = filter(applied = applied)
        view.chipToday.performClick()
        view.chipThisMonth.performClick()
        assertFalse(isSelected(view.chipTodayText))
        assertTrue(isSelected(view.chipThisMonthText))
        view.applyButton.performClick(); idle()
        // Tapping this month clears the today chip. The start date is today with its day replaced
        // by 01.
        assertEquals(listOf("01" + today.substring(2), today, "this_month"), applied.last().subList(0, 3))

        // Reset calls only resetFilter. applied stays at the four applies made above.
        filter(applied = applied, resets = resets).resetButton.performClick(); idle()
        assertEquals(1, resets.size)
        assertEquals(4, applied.size)
    }

    // Job 12
    @Test
    fun chatDialogEnablesWriteByModeAndSendsTheTopic() {
        val sent = mutableListOf<String>()
        val titles = listOf("Пополнение баланса", "Другая тема")
        createChatDialog(activity, activity.layoutInflater, titles) { sent += it }
        val dialog = latest()
        val view = LayoutCreateChatBinding.bind(dialog.getCustomView())
        // Typed text enables Write only from three characters: ab leaves it off, abc turns it on.
        view.newTopicText.setText("ab")
        assertFalse(view.writeButton.isEnabled)
        view.newTopicText.setText("abc")
        assertTrue(view.writeButton.isEnabled)

        // Picking the first listed topic hides the new-topic field and keeps Write enabled.
        view.chooseTopicContainer.performClick(); idle()
        assertEquals(titles, pickRow(0))
        assertTrue(view.writeButton.isEnabled)
        assertEquals(View.GONE, view.newTopicLayout.visibility)
        view.newTopicText.setText("abcd")
        view.chooseTopicContainer.performClick(); idle()
        // Picking the second title brings the new-topic field back.
        pickRow(1)
        assertTrue(view.writeButton.isEnabled)
        assertEquals(View.VISIBLE, view.newTopicLayout.visibility)
        view.newTopicText.setText("abcde")
        view.chooseTopicContainer.performClick(); idle()
        pickRow(0)
        // Once a listed topic is picked, Write sends that title instead of the typed text and
        // closes the dialog.
        view.writeButton.performClick(); idle()
        assertEquals(listOf("Пополнение баланса"), sent)
        assertFalse(dialog.isShowing)

        createChatDialog(activity, activity.layoutInflater, titles) { sent += it }
        val free = LayoutCreateChatBinding.bind(latest().getCustomView())
        // With no topic picked, the typed text itself is sent.
        free.newTopicText.setText("Мой вопрос")
        free.writeButton.performClick(); idle()
        assertEquals("Мой вопрос", sent.last())
    }

    // Job 24: the rating dialog
    @Test
    fun ratingDialogShowsFeedbackForLowStarsAndReportsOneOutcome() {
        val calls = mutableListOf<String>()
        createAppRatingDialog(activity, activity.layoutInflater, { calls += "cancel" }) { n, text -> calls += "$n:$text" }
        val dialog = latest()
        val view = LayoutAppRatingBinding.bind(dialog.getCustomView())
        // distinct().single() also checks that the feedback label and its container always share
        // one visibility.
        val shown = { listOf(view.feedbackLabel.visibility, view.feedbackContainer.visibility).distinct().single() }
        // Three and one stars show the feedback field; five stars hide it.
        view.threeStar.performClick(); assertEquals(View.VISIBLE, shown())
        view.fiveStar.performClick(); assertEquals(View.GONE, shown())
        view.oneStar.performClick(); assertEquals(View.VISIBLE, shown())
        view.feedbackText.setText("Плохо")
        view.twoStar.performClick()
        // Back does not close the rating dialog and reports nothing.
        dialog.onBackPressed(); idle()
        assertTrue(dialog.isShowing)
        view.applyButton.performClick(); idle()
        // Apply reports the last star count with the typed text, once, and closes the dialog.
        assertEquals(listOf("2:Плохо"), calls)
        assertFalse(dialog.isShowing)

        createAppRatingDialog(activity, activity.layoutInflater, { calls += "cancel" }) { n, text -> calls += "$n:$text" }
        // The cancel button reports only cancel.
        LayoutAppRatingBinding.bind(latest().getCustomView()).cancelButton.performClick(); idle()
        assertEquals(listOf("2:Плохо", "cancel"), calls)
    }
}
