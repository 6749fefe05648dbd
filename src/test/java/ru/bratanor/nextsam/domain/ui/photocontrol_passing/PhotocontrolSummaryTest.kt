/*
 * Robolectric tests for the photo-control summary page. openSummary opens
 * photocontrolPassingFragment for StubServer.PHOTO_CONTROL_ID, waits for the pager's first page
 * and then for its aspects list to show the stub's four photos. rows reads each row's title and
 * status text by adapter position, so every row must already have a view holder, which that wait
 * for four children provides. Upload states are fed in by adding pairs to host.uploadingStatus and
 * then setting photoUploadingStatusChanged to true.
 */
package ru.bratanor.nextsam.domain.ui.photocontrol_passing

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import com.afollestad.materialdialogs.MaterialDialog
import ru.bratanor.nextsam.R
import ru.bratanor.nextsam.domain.models.PhotocontrolPassingArgs
import ru.bratanor.nextsam.domain.ui.open_shift.UploadStatus
import ru.bratanor.nextsam.idle
import ru.bratanor.nextsam.openScreen
import ru.bratanor.nextsam.stubs.StubServer
import ru.bratanor.nextsam.waitUntil

@RunWith(RobolectricTestRunner::class)
class PhotocontrolSummaryTest {

    /**
     * Set by openSummary; the tests read its pager, its upload status list and its private flag.
     */
    private lateinit var host: PhotocontrolPassingFragment

    private fun openSummary(): RecyclerView {
        val args = PhotocontrolPassingArgs("park_1", "user_1", StubServer.PHOTO_CONTROL_ID)
        host = openScreen(R.id.photocontrolPassingFragment, PhotocontrolPassingFragmentArgs(args).toBundle())
            .second as PhotocontrolPassingFragment
        waitUntil("the summary") { host.childFragmentManager.findFragmentByTag("f0")?.view != null }
        val list = host.childFragmentManager.findFragmentByTag("f0")!!.requireView()
            .findViewById<RecyclerView>(R.id.aspectsRecycler)
        // Rows can be read only after all four photos are laid out as children.
        waitUntil("the photos") { list.childCount == 4 }
        return list
    }

    /**
     * Throws on any row that has no bound view holder.
     */
    private fun rows(list: RecyclerView) = (0 until list.adapter!!.itemCount).map {
        val row = list.findViewHolderForAdapterPosition(it)!!.itemView
        row.findViewById<TextView>(R.id.title).text.toString() to row.findViewById<TextView>(R.id.status).text.toString()
    }

    private fun text(id: Int) = host.getString(id)

    // 28: the summary lists the server's photos with their upload state.
    @Test
    fun summaryListsPhotosWithStatus() {
        val list = openSummary()
        val uploaded = text(R.string.f_photocontrol_summary_status_uploaded)
        val missing = text(R.string.f_photocontrol_summary_status_not_uploaded)
        // Rows follow the server's order: front and back are uploaded, left and right are not.
        assertEquals(listOf("Спереди" to uploaded, "Сзади" to uploaded, "Слева" to missing, "Справа" to missing), rows(list))
    }

    // 28: tapping a row reopens that aspect (the pager stays within its pages) and marks the way back to the summary.
    @Test
    fun tapReopensAspect() {
        val list = openSummary()
        // Taps the last row, the "right" aspect.
        list.findViewHolderForAdapterPosition(3)!!.itemView.performClick()
        idle()
        val pager = host.requireView().findViewById<ViewPager2>(R.id.stagesViewPager)
        // The summary pager is expected to stay on page 0.
        assertEquals(0, pager.currentItem)
        // navigateToSummary is private, so it is read by reflection.
        val flag = PhotocontrolPassingFragment::class.java.getDeclaredField("navigateToSummary")
            .apply { isAccessible = true }
        assertTrue(flag.getBoolean(host))
    }

    // 28: an upload status change re-submits the list (a photo's first status wins) and resets the change flag.
    @Test
    fun uploadStatusChangeUpdatesRows() {
        val list = openSummary()
        host.uploadingStatus.add("left" to UploadStatus.UPLOADING)
        host.uploadingStatus.add("right" to UploadStatus.ERROR)
        host.uploadingStatus.add("front" to UploadStatus.ERROR) // the first status of a photo wins
        // Adding to the list alone does nothing; setting this value to true makes the summary
        // re-submit its rows.
        host.photoUploadingStatusChanged.value = true
        // The wait ends once row 3 shows the error text from the "right" pair.
        waitUntil("the new statuses") { rows(list)[3].second == text(R.string.f_photocontrol_summary_status_error) }
        assertEquals(text(R.string.f_photocontrol_summary_status_uploading), rows(list)[2].second)
        assertEquals(text(R.string.f_photocontrol_summary_status_uploaded), rows(list)[0].second)
        // Once the change is handled, the flag is set back to null, not to false.
        assertNull(host.photoUploadingStatusChanged.value)
    }

    // 28, error path: a failed load shows the server's message.
    @Test
    fun failedLoadShowsMessage() {
        // "pc_unknown" is an id the stub does not know, so the load fails.
        openScreen(R.id.photocontrolPassingFragment,
            PhotocontrolPassingFragmentArgs(PhotocontrolPassingArgs("park_1", "user_1", "pc_unknown")).toBundle())
        waitUntil("the message") { ShadowDialog.getLatestDialog()?.isShowing == true }
        val message = (ShadowDialog.getLatestDialog() as MaterialDialog).view
            .findViewById<TextView>(com.afollestad.materialdialogs.R.id.md_text_message)
        assertEquals("Фотоконтроль не найден", message.text.toString())
    }
}
