/*
 * Robolectric tests for the car-inspections list screen, opened at carInspectionsListFragment with
 * park_1/user_1 args against the stub server. The vm, ui, nav and rows getters are evaluated on
 * every use, so they read the screen's current state; they need open to have run first. The filter
 * tests drive the real dialogs. openFilter shows the date filter, pickStatus and pickDateFrom open
 * nested dialogs from it and click inside them, and apply submits the filter and waits for the
 * reload. Row clicks are checked through the NavController's current destination and its
 * Parcelable arguments.
 */
package ru.bratanor.nextsam.domain.ui.car_inspections_list

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.afollestad.date.DatePicker
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.afollestad.materialdialogs.customview.getCustomView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import ru.bratanor.nextsam.MainActivity
import ru.bratanor.nextsam.R
import ru.bratanor.nextsam.data.remote.models.CarInspectionsListItem
import ru.bratanor.nextsam.databinding.FragmentCarInspectionsListBinding
import ru.bratanor.nextsam.databinding.LayoutCreateChatBinding
import ru.bratanor.nextsam.databinding.LayoutFilterDateBinding
import ru.bratanor.nextsam.databinding.LayoutOneLineListBinding
import ru.bratanor.nextsam.domain.adapters.CarInspectionsListAdapter
import ru.bratanor.nextsam.domain.models.CarInspectionArgs
import ru.bratanor.nextsam.domain.models.CarInspectionDetailArgs
import ru.bratanor.nextsam.domain.models.CarInspectionsListArgs
import ru.bratanor.nextsam.domain.models.ChatArgs
import ru.bratanor.nextsam.idle
import ru.bratanor.nextsam.openScreen
import ru.bratanor.nextsam.stub
import ru.bratanor.nextsam.waitUntil
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class CarInspectionsListTest {
    private lateinit var activity: MainActivity
    private lateinit var screen: Fragment
    /**
     * ViewModelProvider on the same fragment returns the instance already in its store, so this
     * reads the screen's own view model and does not create a new one.
     */
    private val vm get() = ViewModelProvider(screen)[CarInspectionsListViewModel::class.java]
    private val ui get() = FragmentCarInspectionsListBinding.bind(screen.requireView())
    private val nav: NavController
        get() = (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
    /**
     * The adapter's currentList, meaning the items last submitted to it rather than the rows on
     * screen.
     */
    private val rows: List<CarInspectionsListItem>
        get() = (ui.carInspectionsListRecycler.adapter as CarInspectionsListAdapter).currentList

    /**
     * Today minus daysAgo in dd.MM.yyyy, the format the filter dates are held in; day(0) is today
     * and day(7) is the default start.
     */
    private fun day(daysAgo: Long): String = LocalDate.now().minusDays(daysAgo).format(DateTimeFormatter.ofPattern("dd.MM.yyyy"))

    /**
     * A null or different token, such as "expired", opens the screen under that session instead.
     */
    private fun open(token: String? = stub.token) {
        val args = CarInspectionsListFragmentArgs(CarInspectionsListArgs("park_1", "user_1")).toBundle()
        openScreen(R.id.carInspectionsListFragment, args, token).let { activity = it.first; screen = it.second }
    }

    /**
     * Requires both a list value and isLoading false, so the wait ends only once a load has
     * finished.
     */
    private fun waitLoaded() = waitUntil("the inspections list") { vm.carInspectionsList.value != null && vm.isLoading.value == false }

    private fun latestDialog() = ShadowDialog.getLatestDialog() as MaterialDialog

    /**
     * idle() runs the click's pending work so that the filter dialog is the latest dialog when it
     * is read.
     */
    private fun openFilter(): LayoutFilterDateBinding {
        ui.filterMenu.performClick()
        idle()
        return LayoutFilterDateBinding.bind(latestDialog().getCustomView())
    }

    /**
     * The recycler is measured and laid out at 1080x1920 px so its child rows exist before they
     * are searched. single() throws unless exactly one laid-out row matches.
     */
    private fun clickRow(recycler: RecyclerView, match: (View) -> Boolean) {
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        recycler.layout(0, 0, 1080, 1920)
        (0 until recycler.childCount).map { recycler.getChildAt(it) }.single(match).performClick()
        idle()
    }

    private fun pickStatus(filter: LayoutFilterDateBinding, text: String) {
        filter.carInspectionStatusLayout.performClick()
        idle()
        // The status list is a dialog of its own, so the latest dialog is now that list and not
        // the filter.
        val list = LayoutOneLineListBinding.bind(latestDialog().getCustomView())
        clickRow(list.titlesRecycler) { it.findViewById<TextView>(R.id.title)!!.text == text }
    }

    private fun pickDateFrom(filter: LayoutFilterDateBinding, daysAgo: Int) {
        filter.dateFromLayout.performClick()
        idle()
        val dialog = latestDialog()
        // A depth-first search of the dialog's view tree that returns the first DatePicker it
        // finds.
        fun find(v: View): DatePicker? = v as? DatePicker ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        find(dialog.view)!!.setDate(Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, -daysAgo) }, true)
        // The positive button confirms the picked date into the filter's dateFrom field.
        dialog.getActionButton(WhichButton.POSITIVE).performClick()
        idle()
    }

    private fun apply(filter: LayoutFilterDateBinding) {
        filter.applyButton.performClick()
        idle()
        waitLoaded()
    }

    private fun string(id: Int) = activity.getString(id)

    // 16, 18
    @Test
    fun defaultListIsLastSevenDaysAndNewInspectionOpensForm() {
        open()
        waitLoaded()
        // The default range runs from 7 days ago to today.
        assertEquals(day(7) to day(0), vm.filterDateStart to vm.filterDateEnd)
        assertEquals(listOf("101", "102"), rows.map { it.checkup_id })
        assertEquals(View.GONE, ui.noItemsText.visibility)
        assertEquals(View.VISIBLE, ui.newInspectionButton.visibility)

        ui.newInspectionButton.performClick()
        idle()
        assertEquals(R.id.carInspectionFragment, nav.currentDestination!!.id)
        // The new-inspection button passes true and two nulls, where a row click passes false, the
        // row's checkup_id and "car_1".
        assertEquals(CarInspectionArgs("park_1", "user_1", true, null, null),
            nav.currentBackStackEntry!!.arguments!!.getParcelable<CarInspectionArgs>("carInspectionArgs"))
    }

    // 16, 17: status filter; the reopened dialog shows the current status; "no items" when none match
    @Test
    fun statusFilterShowsOnlyThatStatus() {
        open()
        waitLoaded()
        val filter = openFilter()
        assertEquals(View.VISIBLE, filter.carInspectionStatusLayout.visibility)
        pickStatus(filter, string(R.string.layout_filter_date_car_inspection_status_passed))
        apply(filter)
        // Picking "passed" stores the status code "1", which leaves only inspection 102.
        assertEquals("1", vm.filterStatus)
        assertEquals(listOf("102"), rows.map { it.checkup_id })

        val again = openFilter()
        // The reopened dialog takes its status label from the view model's current filterStatus.
        assertEquals(string(R.string.layout_filter_date_car_inspection_status_passed), again.carInspectionStatus.text.toString())
        pickStatus(again, string(R.string.layout_filter_date_status_cancelled))
        apply(again)
        assertEquals(View.VISIBLE, ui.noItemsText.visibility)
    }

    // 17: preset chip changes the dates sent; reset restores the last 7 days and "FALSE"
    @Test
    fun presetChipSetsDatesAndResetRestoresDefaults() {
        open()
        waitLoaded()
        val filter = openFilter()
        // The chip sets the whole previous calendar month, and "new" maps to status "0".
        filter.chipLastMonth.performClick()
        pickStatus(filter, string(R.string.layout_filter_date_car_inspection_status_new))
        apply(filter)
        val lastMonth = LocalDate.now().minusMonths(1)
        val fmt = DateTimeFormatter.ofPattern("dd.MM.yyyy")
        assertEquals(lastMonth.withDayOfMonth(1).format(fmt) to lastMonth.withDayOfMonth(lastMonth.lengthOfMonth()).format(fmt),
            vm.filterDateStart to vm.filterDateEnd)
        assertEquals("last_month", vm.filterSelectedChip)
        assertEquals("0", vm.filterStatus)

        val reopened = openFilter()
        assertEquals(vm.filterDateStart, reopened.dateFrom.text.toString())
        reopened.resetButton.performClick()
        idle()
        waitLoaded()
        // Reset puts back the last 7 days, status "FALSE" and no chip, and reloads the default
        // rows.
        assertEquals(listOf(day(7), day(0), "FALSE"), listOf(vm.filterDateStart, vm.filterDateEnd, vm.filterStatus))
        assertNull(vm.filterSelectedChip)
        assertEquals(listOf("101", "102"), rows.map { it.checkup_id })
    }

    // 17 rules: an unknown status shows as "any" and comes back as "FALSE"; a picked date clears the chip
    @Test
    fun unknownStatusMapsToAnyAndPickedDateClearsChip() {
        open()
        waitLoaded()
        // "7" matches no known status, so the dialog shows "any" and applying it sends "FALSE".
        vm.filterStatus = "7"
        val filter = openFilter()
        assertEquals(string(R.string.layout_filter_date_source_any), filter.carInspectionStatus.text.toString())
        filter.chipThisWeek.performClick()
        // A date picked after a chip replaces the chip's range and clears the chip, and starting 2
        // days back leaves only 101.
        pickDateFrom(filter, 2)
        assertEquals(day(2), filter.dateFrom.text.toString())
        apply(filter)
        assertEquals("FALSE", vm.filterStatus)
        assertNull(vm.filterSelectedChip)
        assertEquals(day(2), vm.filterDateStart)
        assertEquals(listOf("101"), rows.map { it.checkup_id })
    }

    // 19: 0 and 2 open the editor, 1 the detail, another status nothing
    @Test
    fun rowsOpenEditorForNewAndAwaitingAndDetailForPassed() {
        open()
        waitLoaded()
        // Matches rows by their adapter position in rows, not by their text.
        fun click(id: String) = clickRow(ui.carInspectionsListRecycler) {
            ui.carInspectionsListRecycler.getChildAdapterPosition(it).let { p -> rows[p].checkup_id == id }
        }
        fun editorArgs() = nav.currentBackStackEntry!!.arguments!!.getParcelable<CarInspectionArgs>("carInspectionArgs")

        click("101")
        assertEquals(R.id.carInspectionFragment, nav.currentDestination!!.id)
        assertEquals(CarInspectionArgs("park_1", "user_1", false, "101", "car_1"), editorArgs())
        // Pops back to the list so the next click starts from the list screen.
        nav.popBackStack()
        idle()

        // Taken before the click because the detail args must carry this exact item.
        val passed = rows.single { it.checkup_id == "102" }
        click("102")
        assertEquals(R.id.carInspectionDetailFragment, nav.currentDestination!!.id)
        assertEquals(CarInspectionDetailArgs("park_1", "user_1", passed),
            nav.currentBackStackEntry!!.arguments!!.getParcelable<CarInspectionDetailArgs>("carInspectionDetailArgs"))
        nav.popBackStack()
        idle()

        val filter = openFilter()
        // Starting the range 30 days back brings in 103 and 104.
        pickDateFrom(filter, 30)
        apply(filter)
        click("104")
        // Inspection 104's status opens nothing, so the list stays the current destination.
        assertEquals(R.id.carInspectionsListFragment, nav.currentDestination!!.id)
        click("103")
        assertEquals(CarInspectionArgs("park_1", "user_1", false, "103", "car_1"), editorArgs())
    }

    // 12
    @Test
    fun createChatWithTypedTopicOpensChat() {
        open()
        // The menu becomes visible only once the chat titles have loaded.
        waitUntil("chat titles") { ui.createChatMenu.visibility == View.VISIBLE }
        ui.createChatMenu.performClick()
        idle()
        val chat = LayoutCreateChatBinding.bind(latestDialog().getCustomView())
        chat.newTopicText.setText("ab")
        // A two-letter topic leaves the write button disabled, while the longer title below
        // enables it.
        assertFalse(chat.writeButton.isEnabled)
        // nanoTime makes the title unique, so single() finds exactly the chat this test created.
        val title = "Осмотр ${System.nanoTime()}"
        chat.newTopicText.setText(title)
        assertTrue(chat.writeButton.isEnabled)
        chat.writeButton.performClick()

        waitUntil("the chat screen") { nav.currentDestination?.id == R.id.chatFragment }
        val args = nav.currentBackStackEntry!!.arguments!!.getParcelable<ChatArgs>("chatArgs")!!
        val created = stub.chats.single { it.title == title }
        assertEquals(ChatArgs("park_1", "user_1", created.id, title), args)
        assertEquals("park_1" to "user_1", created.parkId to created.userId)
    }

    // 13, 14
    @Test
    fun pullToRefreshReloadsAndBackPops() {
        open()
        waitLoaded()
        val before = vm.carInspectionsList.value
        // The private mListener field is read by reflection to fire onRefresh directly, which
        // stands in for a pull gesture.
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (listener.get(ui.swipeRefreshLayout) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        assertTrue(ui.swipeRefreshLayout.isRefreshing)
        // Uses reference inequality, so only a newly posted list object counts as reloaded.
        waitUntil("the reload") { vm.carInspectionsList.value !== before && !ui.swipeRefreshLayout.isRefreshing }
        assertEquals(2, rows.size)

        // The back menu pops to the start screen that openScreen left beneath.
        ui.navigateBackMenu.performClick()
        idle()
        assertEquals(R.id.startFragment, nav.currentDestination!!.id)
    }

    // 15
    @Test
    fun expiredSessionSignsOut() {
        open(token = "expired")
        waitUntil("sign-out") { activity.isFinishing }
        assertEquals(string(R.string.kill_auth_toast), ShadowToast.getTextOfLatestToast())
        // Sign-out must empty the whole "preferences" file.
        assertTrue(activity.getSharedPreferences("preferences", Context.MODE_PRIVATE).all.isEmpty())
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
