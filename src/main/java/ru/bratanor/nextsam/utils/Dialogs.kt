/*
 * Builds the app's Material Dialogs screens: an attachment picker, a star rating prompt, a chat
 * creation sheet with a topic list, a multi-section filter sheet, and plain OK, OK/Cancel and
 * Yes/No alerts. Each public function inflates a view binding or uses the library's text dialog
 * and shows its main dialog at once. It then wires click listeners that run the caller's lambdas
 * and dismiss the dialog, so results reach the caller only through those callbacks. The filter
 * sheet keeps its chip choices in local variables captured by its listeners, and on apply it turns
 * the shown localized labels back into filter codes. Three private helpers style the filter chips,
 * and calling them in release-then-select order keeps one chip per group highlighted.
 */
package ru.bratanor.nextsam.utils

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.afollestad.materialdialogs.LayoutMode.WRAP_CONTENT
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.bottomsheets.BottomSheet
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.datetime.datePicker
import java.util.Calendar
import java.util.Calendar.DAY_OF_MONTH
import java.util.Calendar.DAY_OF_WEEK
import java.util.Calendar.MONTH
import ru.bratanor.nextsam.R
import ru.bratanor.nextsam.databinding.LayoutAppRatingBinding
import ru.bratanor.nextsam.databinding.LayoutCreateChatBinding
import ru.bratanor.nextsam.databinding.LayoutFilterDateBinding
import ru.bratanor.nextsam.databinding.LayoutImagePickerBinding
import ru.bratanor.nextsam.databinding.LayoutOneLineListBinding
import ru.bratanor.nextsam.domain.adapters.OneLineListAdapter
import ru.bratanor.nextsam.domain.adapters.OneLineListAdapterClickListener

/**
 * Shows a bottom sheet with camera, storage and optional document choices. Each tap runs its own
 * callback first and only then dismisses the sheet, so the callback runs while the sheet is still
 * on screen. The document row is visible only when isVisibleDocument is true, so with the default
 * false, documentClick cannot be triggered.
 */
fun createImagePickerDialog(context: Context, layoutInflater: LayoutInflater, isVisibleDocument: Boolean = false, title: String, cameraClick: () -> Unit, storageClick: () -> Unit, documentClick: () -> Unit) {
    val binding = LayoutImagePickerBinding.inflate(layoutInflater, null, false)

    if (!isVisibleDocument) {
        binding.document.visibility = View.GONE
    } else {
        binding.document.visibility = View.VISIBLE
    }

    binding.title.text = title

    // BottomSheet(WRAP_CONTENT) sizes the sheet to the inflated content instead of expanding it.
    val dialog = MaterialDialog(context, BottomSheet(WRAP_CONTENT))
    dialog.cornerRadius(literalDp = 15f)
    dialog.customView(view = binding.root)
    dialog.show()

    // Listeners are attached after show(); this works because the views already exist once the
    // binding is inflated.
    binding.camera.setOnClickListener {
        cameraClick()
        dialog.dismiss()
    }

    binding.storage.setOnClickListener {
        storageClick()
        dialog.dismiss()
    }

    binding.document.setOnClickListener {
        documentClick()
        dialog.dismiss()
    }
}

/**
 * Shows a modal rating dialog that closes only through its cancel or apply buttons. Tapping star N
 * fills stars 1 to N and empties the rest. starCount keeps the last tapped value, and that value
 * is what apply reports.
 */
fun createAppRatingDialog(context: Context, layoutInflater: LayoutInflater, onCancelDialog: () -> Unit, feedback: (Int, String) -> Unit) {
    // Starts at 0, so pressing apply before tapping any star calls feedback with 0 plus whatever
    // text the field holds.
    var starCount = 0

    val binding = LayoutAppRatingBinding.inflate(layoutInflater, null, false)

    // A centred dialog rather than a bottom sheet. cancelable(false) blocks back press and
    // cancelOnTouchOutside(false) blocks outside taps.
    val dialog = MaterialDialog(context)
    dialog.cornerRadius(literalDp = 15f)
    dialog.customView(view = binding.root)
    dialog.cancelOnTouchOutside(false)
    dialog.cancelable(false)
    dialog.show()

    // Ratings of one to three reveal the feedback label and input, while four and five hide them.
    // Hiding does not clear feedbackText, so text typed after a low rating is still sent if the
    // user then picks four or five stars.
    binding.oneStar.setOnClickListener {
        starCount = 1
        binding.oneStar.setImageResource(R.drawable.ic_star_filled)
        binding.twoStar.setImageResource(R.drawable.ic_start_empty)
        binding.threeStar.setImageResource(R.drawable.ic_start_empty)
        binding.fourStar.setImageResource(R.drawable.ic_start_empty)
        binding.fiveStar.setImageResource(R.drawable.ic_start_empty)

        binding.feedbackLabel.visibility = View.VISIBLE
        binding.feedbackContainer.visibility = View.VISIBLE
    }

    binding.twoStar.setOnClickListener {
        starCount = 2
        binding.oneStar.setImageResource(R.drawable.ic_star_filled)
        binding.twoStar.setImageResource(R.drawable.ic_star_filled)
        binding.threeStar.setImageResource(R.drawable.ic_start_empty)
        binding.fourStar.setImageResource(R.drawable.ic_start_empty)
        binding.fiveStar.setImageResource(R.drawable.ic_start_empty)

        binding.feedbackLabel.visibility = View.VISIBLE
        binding.feedbackContainer.visibility = View.VISIBLE
    }

    binding.threeStar.setOnClickListener {
        starCount = 3
        binding.oneStar.setImageResource(R.drawable.ic_star_filled)
        binding.twoStar.setImageResource(R.drawable.ic_star_filled)
        binding.threeStar.setImageResource(R.drawable.ic_star_filled)
        binding.fourStar.setImageResource(R.drawable.ic_start_empty)
        binding.fiveStar.setImageResource(R.drawable.ic_start_empty)

        binding.feedbackLabel.visibility = View.VISIBLE
        binding.feedbackContainer.visibility = View.VISIBLE
    }

    // From four stars up the feedback field is hidden, but its text is kept.
    binding.fourStar.setOnClickListener {
        starCount = 4
        binding.oneStar.setImageResource(R.drawable.ic_star_filled)
        binding.twoStar.setImageResource(R.drawable.ic_star_filled)
        binding.threeStar.setImageResource(R.drawable.ic_star_filled)
        binding.fourStar.setImageResource(R.drawable.ic_star_filled)
        binding.fiveStar.setImageResource(R.drawable.ic_start_empty)

        binding.feedbackLabel.visibility = View.GONE
        binding.feedbackContainer.visibility = View.GONE
    }

    binding.fiveStar.setOnClickListener {
        starCount = 5
        binding.oneStar.setImageResource(R.drawable.ic_star_filled)
        binding.twoStar.setImageResource(R.drawable.ic_star_filled)
        binding.threeStar.setImageResource(R.drawable.ic_star_filled)
        binding.fourStar.setImageResource(R.drawable.ic_star_filled)
        binding.fiveStar.setImageResource(R.drawable.ic_star_filled)

        binding.feedbackLabel.visibility = View.GONE
        binding.feedbackContainer.visibility = View.GONE
    }

    // Cancel calls onCancelDialog before dismissing and reports no star count.
    binding.cancelButton.setOnClickListener {
        onCancelDialog()
        dialog.dismiss()
    }

    // Reads feedbackText at tap time, so the string sent is whatever the field holds, whether it
    // is visible or not.
    binding.applyButton.setOnClickListener {
        feedback(starCount, binding.feedbackText.text.toString())
        dialog.dismiss()
    }


}

/**
 * Shows a sheet for starting a chat, plus a second sheet that lists titles as topics. The topic
 * label starts as the "another topic" string, and the code compares against that string as a
 * marker. While the marker is shown, the typed topic is used and must be at least three characters
 * long. Once a listed title is picked, that title is used and writing stays enabled.
 */
fun createChatDialog(context: Context, layoutInflater: LayoutInflater, titles: List<String>, createChat: (String) -> Unit) {
    val createChatBinding = LayoutCreateChatBinding.inflate(layoutInflater, null, false)

    val dialog = MaterialDialog(context, BottomSheet(WRAP_CONTENT))
    dialog.cornerRadius(literalDp = 15f)
    dialog.customView(view = createChatBinding.root)
    dialog.show()

    // The label text doubles as the selection state, and later checks compare it with this same
    // string resource.
    createChatBinding.chooseTopic.text = context.getString(R.string.layout_create_chat_another_topic)

    createChatBinding.cancelButton.setOnClickListener {
        dialog.dismiss()
    }

    // Stays disabled until the typed topic reaches three characters or a listed title is picked.
    createChatBinding.writeButton.isEnabled = false
    createChatBinding.newTopicText.addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        // Only reacts while "another topic" is selected; with a listed title chosen, typing leaves
        // the button enabled. Example: "ab" keeps it disabled and "abc" enables it.
        override fun afterTextChanged(s: Editable?) {
            if (context.getString(R.string.layout_create_chat_another_topic) == createChatBinding.chooseTopic.text.toString())
                createChatBinding.writeButton.isEnabled = s.toString().length >= 3
        }
    })
    // Sends the typed text when the label still shows "another topic", and otherwise sends the
    // label itself, which holds the picked title. Either way the sheet closes afterwards.
    createChatBinding.writeButton.setOnClickListener {
        if (context.getString(R.string.layout_create_chat_another_topic) == createChatBinding.chooseTopic.text.toString()) {
            createChat(createChatBinding.newTopicText.text.toString())
        } else
            createChat(createChatBinding.chooseTopic.text.toString())
        dialog.dismiss()
    }

    val binding = LayoutOneLineListBinding.inflate(layoutInflater, null, false)

    // Built once and shown on every tap of the topic row, so the same list and adapter are reused
    // each time it opens.
    val topicsDialog = MaterialDialog(context, BottomSheet(WRAP_CONTENT))
    topicsDialog.cornerRadius(literalDp = 15f)
    topicsDialog.customView(view = binding.root)

    createChatBinding.chooseTopicContainer.setOnClickListener {
        topicsDialog.show()
    }

    // setHasFixedSize tells RecyclerView that changes to the items do not resize the list view
    // itself.
    binding.titlesRecycler.setHasFixedSize(true)
    binding.titlesRecycler.layoutManager = LinearLayoutManager(binding.root.context)
    // Picking an entry copies it into the topic label, then sets field visibility and button state
    // for that choice. If titles contains the "another topic" string, picking it brings the input
    // back and re-checks the three-character rule against text already typed.
    val adapter = OneLineListAdapter(OneLineListAdapterClickListener {
        createChatBinding.chooseTopic.text = it

        if (it == context.getString(R.string.layout_create_chat_another_topic)) {
            createChatBinding.newTopicLabel.visibility = View.VISIBLE
            createChatBinding.newTopicLayout.visibility = View.VISIBLE
            createChatBinding.writeButton.isEnabled = createChatBinding.newTopicText.text.toString().length >= 3
        } else {
            createChatBinding.newTopicLabel.visibility = View.GONE
            createChatBinding.newTopicLayout.visibility = View.GONE
            createChatBinding.writeButton.isEnabled = true
        }

        topicsDialog.dismiss()
    })
    binding.titlesRecycler.adapter = adapter
    // The list is filled here, but topicsDialog only appears after the topic row is tapped.
    adapter.submitList(titles)
}


/**
 * Shows the filter sheet prefilled from the given codes and returns the user's choices through
 * applyFilter. A section appears only when its argument is non-null: carInspectionStatus for the
 * inspection row, both photocontrolSource and photocontrolStatus for the source and status rows,
 * and selectedMethod for the payout chips. The date chips and date fields are never hidden here.
 * Rows show localized strings, which are converted back to codes on apply.
 */
fun createFilterDialog(context: Context, layoutInflater: LayoutInflater, selectedChip: String? = null, startDate: String? = null, endDate: String? = null,
                       selectedMethod: String? = null, photocontrolSource: String? = null, photocontrolStatus: String? = null,
                       carInspectionStatus: String? = null,
                       applyFilter: (String?, String?, String?, String?, String?, String?, String?) -> Unit, resetFilter: () -> Unit) {
    // The parameters are copied into vars because the chip and date listeners below change them.
    // The closures capture these vars, so the apply listener reads their latest values.
    var selectedChip = selectedChip
    var selectedMethod = selectedMethod

    val binding = LayoutFilterDateBinding.inflate(layoutInflater, null, false)

    val dialog = MaterialDialog(context, BottomSheet(WRAP_CONTENT))
    dialog.cornerRadius(literalDp = 15f)
    dialog.customView(view = binding.root)
    dialog.show()

    // Known codes map to display labels. "FALSE" and any unknown code both show the "any" label
    // from the source strings. Apply maps that same string back to "FALSE", so an unknown code
    // comes back as "FALSE".
    if (carInspectionStatus == null) {
        binding.carInspectionStatusLabel.visibility = View.GONE
        binding.carInspectionStatusLayout.visibility = View.GONE
    } else {
        val carInspectionStatusText = when (carInspectionStatus) {
            "0" -> context.getString(R.string.layout_filter_date_car_inspection_status_new)
            "1" -> context.getString(R.string.layout_filter_date_car_inspection_status_passed)
            "2" -> context.getString(R.string.layout_filter_date_car_inspection_status_awaiting)
            "6" -> context.getString(R.string.layout_filter_date_status_cancelled)
            "FALSE" -> context.getString(R.string.layout_filter_date_source_any)
            else -> context.getString(R.string.layout_filter_date_source_any)
        }

        binding.carInspectionStatus.text = carInspectionStatusText

        binding.carInspectionStatusLabel.visibility = View.VISIBLE
        binding.carInspectionStatusLayout.visibility = View.VISIBLE
    }

    // Source and status are shown or hidden together, so if either argument is null, all four
    // views disappear.
    if (photocontrolStatus == null || photocontrolSource == null) {
        binding.statusLabel.visibility = View.GONE
        binding.statusLayout.visibility = View.GONE
        binding.sourceLabel.visibility = View.GONE
        binding.sourceLayout.visibility = View.GONE
    } else {
        val sourceTitle = when (photocontrolSource) {
            "shift" -> context.getString(R.string.layout_filter_date_source_shift)
            "rent" -> context.getString(R.string.layout_filter_date_source_rent)
            "event" -> context.getString(R.string.layout_filter_date_source_event)
            "FALSE" -> context.getString(R.string.layout_filter_date_source_any)
            else -> context.getString(R.string.layout_filter_date_source_any)
        }
        // "FALSE" shows the status "any" label, which apply turns back into "FALSE".
        val status = when (photocontrolStatus) {
            "1" -> context.getString(R.string.layout_filter_date_status_passed)
            "0" -> context.getString(R.string.layout_filter_date_status_not_passed)
            "6" -> context.getString(R.string.layout_filter_date_status_cancelled)
            "FALSE" -> context.getString(R.string.layout_filter_date_status_any)
            else -> context.getString(R.string.layout_filter_date_source_any)
        }

        binding.status.text = status
        binding.source.text = sourceTitle

        binding.statusLabel.visibility = View.VISIBLE
        binding.statusLayout.visibility = View.VISIBLE
        binding.sourceLabel.visibility = View.VISIBLE
        binding.sourceLayout.visibility = View.VISIBLE
    }

    // A null method hides the payout label and chips. An empty string or an unknown value shows
    // them with no chip highlighted.
    if (selectedMethod == null) {
        binding.payoutMethodLabel.visibility = View.GONE
        binding.chipCard.visibility = View.GONE
        binding.chipBank.visibility = View.GONE
        binding.chipQiwi.visibility = View.GONE
    } else {
        if (selectedMethod.isNotEmpty()) {
            when (selectedMethod) {
                "card" -> setSelectedChip(context, binding.chipCard, binding.chipCardText)
                "bank" -> setSelectedChip(context, binding.chipBank, binding.chipBankText)
                "qiwi" -> setSelectedChip(context, binding.chipQiwi, binding.chipQiwiText)
            }
        }

        binding.payoutMethodLabel.visibility = View.VISIBLE
        binding.chipCard.visibility = View.VISIBLE
        binding.chipBank.visibility = View.VISIBLE
        binding.chipQiwi.visibility = View.VISIBLE
    }

    // Highlights the date chip named by selectedChip. An unknown name highlights nothing but is
    // still passed back unchanged on apply, unless a chip tap, a picked date or reset replaces it.
    if (!(selectedChip.isNullOrEmpty())) {
        when (selectedChip) {
            "today" -> setSelectedChip(context, binding.chipToday, binding.chipTodayText)
            "yesterday" -> setSelectedChip(context, binding.chipYesterday, binding.chipYesterdayText)
            "this_week" -> setSelectedChip(context, binding.chipThisWeek, binding.chipThisWeekText)
            "last_week" -> setSelectedChip(context, binding.chipLastWeek, binding.chipLastWeekText)
            "this_month" -> setSelectedChip(context, binding.chipThisMonth, binding.chipThisMonthText)
            "last_month" -> setSelectedChip(context, binding.chipLastMonth, binding.chipLastMonthText)
        }
    }

    // Null or empty dates show the placeholder text. The dates are not checked against
    // selectedChip, so both are shown exactly as given.
    binding.dateFrom.text = if (startDate.isNullOrEmpty()) context.getString(R.string.layout_filter_date_choose_text) else startDate
    binding.dateTo.text = if (endDate.isNullOrEmpty()) context.getString(R.string.layout_filter_date_choose_text) else endDate

    // Each tap builds a new list sheet. The chosen entry is written straight into the status
    // label, which apply decodes later.
    binding.statusLayout.setOnClickListener {
        val listBinding = LayoutOneLineListBinding.inflate(layoutInflater, null, false)

        val listDialog = MaterialDialog(context, BottomSheet(WRAP_CONTENT))
        listDialog.cornerRadius(literalDp = 15f)
        listDialog.customView(view = listBinding.root)
        listDialog.show()

        listBinding.titlesRecycler.setHasFixedSize(true)
        listBinding.titlesRecycler.layoutManager = LinearLayoutManager(listBinding.root.context)
        val adapter = OneLineListAdapter(OneLineListAdapterClickListener {
            binding.status.text = it
            listDialog.dismiss()
        })
        // These are the same four strings apply compares against, so any entry picked here decodes
        // to a code.
        val items = listOf(
                context.getString(R.string.layout_filter_date_status_any), context.getString(R.string.layout_filter_date_status_passed),
                context.getString(R.string.layout_filter_date_status_not_passed), context.getString(R.string.layout_filter_date_status_cancelled),
        )
        listBinding.titlesRecycler.adapter = adapter
        adapter.submitList(items)
    }

    // Same pattern as the status row, writing the chosen entry into the inspection label.
    binding.carInspectionStatusLayout.setOnClickListener {
        val listBinding = LayoutOneLineListBinding.inflate(layoutInflater, null, false)

        val listDialog = MaterialDialog(context, BottomSheet(WRAP_CONTENT))
        listDialog.cornerRadius(literalDp = 15f)
        listDialog.customView(view = listBinding.root)
        listDialog.show()

        listBinding.titlesRecycler.setHasFixedSize(true)
        listBinding.titlesRecycler.layoutManager = LinearLayoutManager(listBinding.root.context)
        val adapter = OneLineListAdapter(OneLineListAdapterClickListener {
            binding.carInspectionStatus.text = it
            listDialog.dismiss()
        })
        // The first item reuses the source "any" string, which matches the "FALSE" branch of the
        // inspection decoding in apply.
        val items = listOf(
                context.getString(R.string.layout_filter_date_source_any),
                context.getString(R.string.layout_filter_date_car_inspection_status_new),
                context.getString(R.string.layout_filter_date_car_inspection_status_passed),
                context.getString(R.string.layout_filter_date_car_inspection_status_awaiting),
                context.getString(R.string.layout_filter_date_status_cancelled),
        )
        listBinding.titlesRecycler.adapter = adapter
        adapter.submitList(items)
    }

    // Same pattern again for the source row; its four items match the strings apply decodes.
    binding.sourceLayout.setOnClickListener {
        val listBinding = LayoutOneLineListBinding.inflate(layoutInflater, null, false)

        val listDialog = MaterialDialog(context, BottomSheet(WRAP_CONTENT))
        listDialog.cornerRadius(literalDp = 15f)
        listDialog.customView(view = listBinding.root)
        listDialog.show()

        listBinding.titlesRecycler.setHasFixedSize(true)
        listBinding.titlesRecycler.layoutManager = LinearLayoutManager(listBinding.root.context)
        val adapter = OneLineListAdapter(OneLineListAdapterClickListener {
            binding.source.text = it
            listDialog.dismiss()
        })
        val items = listOf(
                context.getString(R.string.layout_filter_date_source_any), context.getString(R.string.layout_filter_date_source_shift), context.getString(R.string.layout_filter_date_source_rent), context.getString(R.string.layout_filter_date_source_event)
        )
        listBinding.titlesRecycler.adapter = adapter
        adapter.submitList(items)
    }

    // Reset clears the date chip highlight, selectedChip and both date labels, then dismisses and
    // calls resetFilter. It never calls applyFilter and leaves the status, source, inspection and
    // payout choices untouched.
    binding.resetButton.setOnClickListener {
        releaseSelectedDateChip(binding)
        selectedChip = null
        binding.dateFrom.text = context.getString(R.string.layout_filter_date_choose_text)
        binding.dateTo.text = context.getString(R.string.layout_filter_date_choose_text)

        dialog.dismiss()
        resetFilter()
    }

    binding.applyButton.setOnClickListener {
        // Each date label is passed on only when isValidDate accepts its text; otherwise that end
        // of the range is null.
        val startDate = if (isValidDate(binding.dateFrom.text.toString())) {
            binding.dateFrom.text.toString()
        } else null
        val endDate = if (isValidDate(binding.dateTo.text.toString())) {
            binding.dateTo.text.toString()
        } else null

        // Labels are decoded by comparing them with the current locale's strings. Text that
        // matches none of them yields null.
        val photoControlSource = when {
            binding.source.text == context.getString(R.string.layout_filter_date_source_any) -> "FALSE"
            binding.source.text == context.getString(R.string.layout_filter_date_source_shift) -> "shift"
            binding.source.text == context.getString(R.string.layout_filter_date_source_rent) -> "rent"
            binding.source.text == context.getString(R.string.layout_filter_date_source_event) -> "event"
            else -> null
        }
        val photoControlStatus = when {
            binding.status.text == context.getString(R.string.layout_filter_date_status_any) -> "FALSE"
            binding.status.text == context.getString(R.string.layout_filter_date_status_passed) -> "1"
            binding.status.text == context.getString(R.string.layout_filter_date_status_not_passed) -> "0"
            binding.status.text == context.getString(R.string.layout_filter_date_status_cancelled) -> "6"
            else -> null
        }

        val carInspectionStatus = when {
            binding.carInspectionStatus.text == context.getString(R.string.layout_filter_date_source_any) -> "FALSE"
            binding.carInspectionStatus.text == context.getString(R.string.layout_filter_date_car_inspection_status_new) -> "0"
            binding.carInspectionStatus.text == context.getString(R.string.layout_filter_date_car_inspection_status_passed) -> "1"
            binding.carInspectionStatus.text == context.getString(R.string.layout_filter_date_car_inspection_status_awaiting) -> "2"
            binding.carInspectionStatus.text == context.getString(R.string.layout_filter_date_status_cancelled) -> "6"
            else -> null
        }

        // Argument order is start date, end date, date chip, payout method, source, status,
        // inspection status.
        applyFilter(startDate, endDate, selectedChip, selectedMethod, photoControlSource, photoControlStatus, carInspectionStatus)
        dialog.dismiss()
    }

    // Opens a separate date picker; the local name shadows the sheet's dialog, so only the picker
    // is shown and closed here. Picking a date clears the highlighted date chip and selectedChip,
    // so no preset range is reported for a hand-picked date. The other end of the range keeps its
    // value.
    binding.dateFromLayout.setOnClickListener {
        val dialog = MaterialDialog(context)
        dialog.cornerRadius(literalDp = 15f)
        dialog.datePicker { _, datetime ->
            binding.dateFrom.text = getDayMonthYearCalendar(datetime)
            releaseSelectedDateChip(binding)
            selectedChip = null
        }
        dialog.show()
    }

    // Same as the start date picker, for the end of the range.
    binding.dateToLayout.setOnClickListener {
        val dialog = MaterialDialog(context)
        dialog.cornerRadius(literalDp = 15f)
        dialog.datePicker { _, datetime ->
            binding.dateTo.text = getDayMonthYearCalendar(datetime)
            releaseSelectedDateChip(binding)
            selectedChip = null
        }
        dialog.show()
    }

    // Sets both ends of the range to the current date.
    binding.chipToday.setOnClickListener {
        val calendar = Calendar.getInstance()
        binding.dateTo.text = getDayMonthYearCalendar(calendar)
        binding.dateFrom.text = getDayMonthYearCalendar(calendar)

        releaseSelectedDateChip(binding)
        setSelectedChip(binding.root.context, binding.chipToday, binding.chipTodayText)
        selectedChip = "today"
    }
    // add(DAY_OF_MONTH, -1) rolls back across month and year boundaries, so on the first of a
    // month both ends become the last day of the previous month.
    binding.chipYesterday.setOnClickListener {
        val calendar = Calendar.getInstance()
        calendar.add(DAY_OF_MONTH, -1)
        binding.dateTo.text = getDayMonthYearCalendar(calendar)
        binding.dateFrom.text = getDayMonthYearCalendar(calendar)

        releaseSelectedDateChip(binding)
        setSelectedChip(binding.root.context, binding.chipYesterday, binding.chipYesterdayText)
        selectedChip = "yesterday"
    }

    // dateTo is written before the calendar moves back. Example: on a Thursday, with Monday as the
    // locale's first day of week, the range runs from that Monday to the Thursday.
    binding.chipThisWeek.setOnClickListener {
        val calendar = Calendar.getInstance()
        binding.dateTo.text = getDayMonthYearCalendar(calendar)
        calendar.set(DAY_OF_WEEK, calendar.firstDayOfWeek)
        binding.dateFrom.text = getDayMonthYearCalendar(calendar)

        releaseSelectedDateChip(binding)
        setSelectedChip(binding.root.context, binding.chipThisWeek, binding.chipThisWeekText)
        selectedChip = "this_week"
    }
    // Example with Monday first: from a Thursday the calendar moves to this week's Monday, then
    // one day back to Sunday for dateTo, then six more days back to the previous Monday for
    // dateFrom. That gives a full seven-day week.
    binding.chipLastWeek.setOnClickListener {
        val calendar = Calendar.getInstance()
        calendar.set(DAY_OF_WEEK, calendar.firstDayOfWeek)
        calendar.add(DAY_OF_MONTH, -1)
        binding.dateTo.text = getDayMonthYearCalendar(calendar)
        calendar.add(DAY_OF_MONTH, -6)
        binding.dateFrom.text = getDayMonthYearCalendar(calendar)

        releaseSelectedDateChip(binding)
        setSelectedChip(binding.root.context, binding.chipLastWeek, binding.chipLastWeekText)
        selectedChip = "last_week"
    }
    // Replaces the first two characters of the formatted date with "01". This relies on
    // getDayMonthYearCalendar returning a string that starts with a two-digit day.
    binding.chipThisMonth.setOnClickListener {
        val calendar = Calendar.getInstance()
        binding.dateFrom.text = getDayMonthYearCalendar(calendar).replaceRange(0, 2, "01")
        binding.dateTo.text = getDayMonthYearCalendar(calendar)

        releaseSelectedDateChip(binding)
        setSelectedChip(binding.root.context, binding.chipThisMonth, binding.chipThisMonthText)
        selectedChip = "this_month"
    }
    // Moves back one month, then uses day "01" for the start and getActualMaximum for the end.
    // Example: on the 31st of a month that follows a 30-day month, Calendar clamps to the 30th and
    // the range runs from 01 to 30. The maximum is never below 28, so it always fills both
    // replaced characters.
    binding.chipLastMonth.setOnClickListener {
        val calendar = Calendar.getInstance()
        calendar.add(MONTH, -1)
        binding.dateFrom.text = getDayMonthYearCalendar(calendar).replaceRange(0, 2, "01")
        binding.dateTo.text = getDayMonthYearCalendar(calendar).replaceRange(0, 2, calendar.getActualMaximum(DAY_OF_MONTH).toString())

        releaseSelectedDateChip(binding)
        setSelectedChip(binding.root.context, binding.chipLastMonth, binding.chipLastMonthText)
        selectedChip = "last_month"
    }

    // Payout chips use the same release-then-select order, and selectedMethod is what apply sends.
    // Tapping the chip that is already selected keeps it selected.
    binding.chipBank.setOnClickListener {
        releaseSelectedPayoutMethodChip(binding)
        setSelectedChip(binding.root.context, binding.chipBank, binding.chipBankText)
        selectedMethod = "bank"
    }
    binding.chipCard.setOnClickListener {
        releaseSelectedPayoutMethodChip(binding)
        setSelectedChip(binding.root.context, binding.chipCard, binding.chipCardText)
        selectedMethod = "card"
    }
    binding.chipQiwi.setOnClickListener {
        releaseSelectedPayoutMethodChip(binding)
        setSelectedChip(binding.root.context, binding.chipQiwi, binding.chipQiwiText)
        selectedMethod = "qiwi"
    }
}

/**
 * Styles a single chip as selected and nothing else. Callers must reset the rest of its group
 * first, or several chips stay highlighted.
 */
private fun setSelectedChip(context: Context, layout: ConstraintLayout, textView: TextView) {
    layout.setBackgroundResource(R.drawable.layout_filter_date_chip_selected_bg)
    textView.setTextColor(ContextCompat.getColor(context, R.color.layout_filter_date_chip_selected_text))
}

/**
 * Resets the three payout chips to the unselected background and text colour.
 */
private fun releaseSelectedPayoutMethodChip(binding: LayoutFilterDateBinding) {
    binding.chipBank.setBackgroundResource(R.drawable.layout_filter_date_chip_bg)
    binding.chipBankText.setTextColor(ContextCompat.getColor(binding.root.context, R.color.layout_filter_date_chip_text))
    binding.chipCard.setBackgroundResource(R.drawable.layout_filter_date_chip_bg)
    binding.chipCardText.setTextColor(ContextCompat.getColor(binding.root.context, R.color.layout_filter_date_chip_text))
    binding.chipQiwi.setBackgroundResource(R.drawable.layout_filter_date_chip_bg)
    binding.chipQiwiText.setTextColor(ContextCompat.getColor(binding.root.context, R.color.layout_filter_date_chip_text))
}

/**
 * Resets all six date chips. It is called before a new chip is highlighted, when a date is picked
 * by hand and on reset.
 */
private fun releaseSelectedDateChip(binding: LayoutFilterDateBinding) {
    binding.chipToday.setBackgroundResource(R.drawable.layout_filter_date_chip_bg)
    binding.chipTodayText.setTextColor(ContextCompat.getColor(binding.root.context, R.color.layout_filter_date_chip_text))
    binding.chipYesterday.setBackgroundResource(R.drawable.layout_filter_date_chip_bg)
    binding.chipYesterdayText.setTextColor(ContextCompat.getColor(binding.root.context, R.color.layout_filter_date_chip_text))
    binding.chipThisWeek.setBackgroundResource(R.drawable.layout_filter_date_chip_bg)
    binding.chipThisWeekText.setTextColor(ContextCompat.getColor(binding.root.context, R.color.layout_filter_date_chip_text))
    binding.chipLastWeek.setBackgroundResource(R.drawable.layout_filter_date_chip_bg)
    binding.chipLastWeekText.setTextColor(ContextCompat.getColor(binding.root.context, R.color.layout_filter_date_chip_text))
    binding.chipThisMonth.setBackgroundResource(R.drawable.layout_filter_date_chip_bg)
    binding.chipThisMonthText.setTextColor(ContextCompat.getColor(binding.root.context, R.color.layout_filter_date_chip_text))
    binding.chipLastMonth.setBackgroundResource(R.drawable.layout_filter_date_chip_bg)
    binding.chipLastMonthText.setTextColor(ContextCompat.getColor(binding.root.context, R.color.layout_filter_date_chip_text))
}

/**
 * Shows a one-button alert. The title is set only when non-empty, so the default empty string
 * shows no title. With cancelable false, back press and outside touch are ignored, which leaves OK
 * as the only way to close it.
 */
fun showOkDialog(context: Context, title: String? = "", message: String, okClickListener: () -> Unit, onCancelDialog: () -> Unit, cancelable: Boolean = true, isHtml: Boolean = false) {
    val dialog = MaterialDialog(context)
    dialog.cornerRadius(literalDp = 15f)

    if (!title.isNullOrEmpty()) {
        dialog.title(text = title)
    }

    // The configuration lambda applies html() only when isHtml is true; otherwise the message is
    // shown as plain text.
    dialog.message(text = message) {
        if (isHtml) {
            html()
        }
    }
    dialog.positiveButton(text = context.getString(R.string.ok_button)) {
        okClickListener()
    }

    if (!cancelable) {
        dialog.cancelOnTouchOutside(false)
        dialog.cancelable(false)
    }

    dialog.show()
    // Set after show(). Android calls a cancel listener when the dialog is cancelled by back press
    // or outside touch, not on a plain dismiss.
    dialog.setOnCancelListener {
        onCancelDialog()
    }
}

/**
 * Shows an OK/Cancel alert that can always be cancelled. The Cancel button and a cancel by back
 * press or outside touch both call cancelClickListener, so callers handle a single "not confirmed"
 * path.
 */
fun showOkCancelDialog(context: Context, title: String? = "", message: String, okClickListener: () -> Unit, cancelClickListener: () -> Unit) {
    val dialog = MaterialDialog(context)
    dialog.cornerRadius(literalDp = 15f)

    if (!title.isNullOrEmpty()) {
        dialog.title(text = title)
    }

    dialog.message(text = message)
    dialog.positiveButton(text = context.getString(R.string.ok_button)) {
        okClickListener()
    }
    dialog.negativeButton(text = context.getString(R.string.cancel_button)) { cancelClickListener() }
    dialog.show()
    dialog.setOnCancelListener {
        cancelClickListener()
    }
}

/**
 * Shows a Yes/No alert with three separate outcomes: yes, no, and cancel through onCancelDialog.
 * Cancel can only happen while cancelable is true.
 */
fun showYesNoDialog(context: Context, title: String? = "", message: String, yesClickListener: () -> Unit, noClickListener: () -> Unit, onCancelDialog: () -> Unit, cancelable: Boolean = true) {
    val dialog = MaterialDialog(context)
    dialog.cornerRadius(literalDp = 15f)

    if (!title.isNullOrEmpty()) {
        dialog.title(text = title)
    }

    dialog.message(text = message)
    dialog.positiveButton(text = context.getString(R.string.yes_button)) { yesClickListener() }
    dialog.negativeButton(text = context.getString(R.string.no_button)) { noClickListener() }

    if (!cancelable) {
        dialog.cancelOnTouchOutside(false)
        dialog.cancelable(false)
    }

    dialog.show()
    dialog.setOnCancelListener {
        onCancelDialog()
    }
}
