/*
 * Robolectric tests for the banner pager. Each test opens the start screen and adds a
 * RequestPayoutFragment as the host. It then places a ViewPager2 with a BannersPagerAdapter on the
 * activity's content view, and the banner pages live in the host's child fragment manager under
 * the tags "f0", "f1" and so on. The stub server serves the banner assets and records view-counter
 * hits and chats, and the tests poll it with waitUntil. showBanners must run first, because page,
 * bannerView and openedUrl read the lateinit fields it sets.
 */
package ru.bratanor.nextsam.domain.ui.banners

import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.EditText
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.getCustomView
import com.android.volley.CacheDispatcher
import com.android.volley.NetworkDispatcher
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import ru.bratanor.nextsam.MainActivity
import ru.bratanor.nextsam.R
import ru.bratanor.nextsam.data.remote.models.Banner
import ru.bratanor.nextsam.domain.ui.request_payout.RequestPayoutFragment
import ru.bratanor.nextsam.openScreen
import ru.bratanor.nextsam.stub
import ru.bratanor.nextsam.waitUntil
import java.util.UUID

@RunWith(RobolectricTestRunner::class)
class BannersTest {

    private lateinit var activity: MainActivity
    private lateinit var host: RequestPayoutFragment
    private lateinit var pager: ViewPager2

    /**
     * The image URL and the view-counter URL both point at the stub under banners/<id>, with a gif
     * or png extension chosen by the flag. The random default id keeps each banner's view count in
     * the stub apart from other banners.
     */
    private fun banner(id: String = UUID.randomUUID().toString(), gif: Boolean = false) =
        Banner(id, stub.baseUrl + "banners/$id." + (if (gif) "gif" else "png"), "https://example.org/$id", stub.baseUrl + "banners/$id/views", gif)

    /**
     * The host is added with commitNow, so it is attached before it is handed to the adapter. The
     * pager gets a generated id and fills android.R.id.content.
     */
    private fun showBanners(vararg banners: Banner) {
        activity = openScreen(R.id.startFragment, Bundle()).first
        host = RequestPayoutFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).commitNow()
        pager = ViewPager2(activity).apply { id = View.generateViewId() }
        activity.findViewById<ViewGroup>(android.R.id.content)
            .addView(pager, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // The adapter gets the page count, the banner list and the host whose child fragment
        // manager holds the pages.
        pager.adapter = BannersPagerAdapter(banners.size, banners.toList(), host)
        // Waiting for page 0 to be resumed lets every test read its views straight after this
        // call.
        waitUntil("the first page") { page(0)?.isResumed == true }
    }

    /**
     * Returns null until the pager has created the page at that position.
     */
    private fun page(position: Int): Fragment? = host.childFragmentManager.findFragmentByTag("f$position")

    /**
     * Throws if the page has not been created or has no view yet.
     */
    private fun bannerView(position: Int) = page(position)!!.requireView().findViewById<ImageView>(R.id.banner)

    /** The debounce reads the real clock. */
    private fun tapAfterDebounce(lastTap: Long) {
        // Waits until 250 ms have passed since the earlier tap, a 50 ms margin over the 200 ms
        // window, and only then clicks page 0 again.
        waitUntil("the end of the 200 ms window") { System.currentTimeMillis() > lastTap + 250 }
        bannerView(0).performClick()
    }

    /**
     * nextStartedActivity removes the intent it returns, so each call consumes one recorded start;
     * null means nothing was started since the last call. The intent must be ACTION_VIEW before
     * its data URI is returned.
     */
    private fun openedUrl(): String? = shadowOf(activity).nextStartedActivity
        ?.also { assertEquals(Intent.ACTION_VIEW, it.action) }?.dataString

    // 20, 21: one page per banner; an image is loaded from its URL, a GIF is shown in the WebView.
    @Test
    fun pagesShowImageOrGif() {
        val image = banner()
        val gif = banner(gif = true)
        showBanners(image, gif)
        assertEquals(2, pager.adapter!!.itemCount)

        // A decoded bitmap wider than 8 px is taken as the loaded banner image.
        waitUntil("the banner image") {
            ((bannerView(0).drawable as? BitmapDrawable)?.bitmap?.width ?: 0) > 8
        }
        assertEquals(View.GONE, page(0)!!.requireView().findViewById<WebView>(R.id.bannerGif).visibility)

        pager.setCurrentItem(1, false)
        waitUntil("the GIF page") { page(1)?.isResumed == true }
        val webView = page(1)!!.requireView().findViewById<WebView>(R.id.bannerGif)
        assertEquals(View.VISIBLE, webView.visibility)
        // The GIF is shown as HTML passed to loadDataWithBaseURL, and that HTML must reference the
        // banner's URL in a src attribute.
        assertTrue(shadowOf(webView).lastLoadDataWithBaseURL.data.contains("src=\"${gif.banner_url}\""))
        // The GIF view must be sized to the same width as the image view.
        assertEquals(bannerView(0).layoutParams.width, webView.layoutParams.width)
    }

    /**
     * Counts live Volley dispatcher threads, which a started RequestQueue creates. Comparing this
     * count before and after the test shows whether the counting queues were stopped.
     */
    private fun volleyThreads() = Thread.getAllStackTraces().keys.count { it is NetworkDispatcher || it is CacheDispatcher }

    // 22: every time a page becomes current again, its views_counter_url is asked; no counting threads are left behind.
    @Test
    fun eachResumeCountsAView() {
        val first = banner()
        val second = banner()
        val threadsBefore = volleyThreads()
        showBanners(first, second)
        waitUntil("the first view") { stub.viewsOf(first.banner_id) == 1 }

        pager.setCurrentItem(1, false)
        waitUntil("the second banner's view") { stub.viewsOf(second.banner_id) == 1 }
        pager.setCurrentItem(0, false)
        // Returning to page 0 must raise the first banner's count to 2, because each resume counts
        // a view and not only the first display.
        waitUntil("the first banner's second view") { stub.viewsOf(first.banner_id) == 2 }
        // Uses <= so that threads already running before the test don't make it fail.
        waitUntil("the counting threads to end") { volleyThreads() <= threadsBefore }
    }

    // 23: a tap opens the destination; another tap within 200 ms is ignored.
    @Test
    fun tapOpensDestinationWithDebounce() {
        val b = banner()
        showBanners(b)

        // Taken just before the click, so tapAfterDebounce measures its window from this tap.
        val firstTap = System.currentTimeMillis()
        bannerView(0).performClick()
        assertEquals(b.destination_url, openedUrl())
        // This click comes right after the first one, well inside 200 ms, so no second intent may
        // be recorded.
        bannerView(0).performClick()
        assertNull(openedUrl())
        tapAfterDebounce(firstTap)
        assertEquals(b.destination_url, openedUrl())
    }

    // 24: the app-rating banner opens the rating dialog; 2 stars send the feedback to a chat, 5 open the destination.
    @Test
    fun appRatingBannerRatesTheApp() {
        // This fixed id sends the tap to the rating dialog instead of opening the destination.
        val b = banner("banner_app_rating")
        showBanners(b)
        val feedback = "Отзыв ${UUID.randomUUID()}"

        val firstTap = System.currentTimeMillis()
        bannerView(0).performClick()
        var rating = (ShadowDialog.getLatestDialog() as MaterialDialog).getCustomView()
        rating.findViewById<View>(R.id.twoStar).performClick()
        assertEquals(View.VISIBLE, rating.findViewById<View>(R.id.feedbackContainer).visibility)
        rating.findViewById<EditText>(R.id.feedbackText).setText(feedback)
        rating.findViewById<View>(R.id.applyButton).performClick()
        // The feedback must arrive as the only message of the newest chat in the stub.
        waitUntil("the feedback chat") { stub.chats.lastOrNull()?.messages == listOf(feedback) }
        assertNull(openedUrl())

        tapAfterDebounce(firstTap)
        // The debounced tap shows a new dialog, so the custom view is read again from the latest
        // dialog.
        rating = (ShadowDialog.getLatestDialog() as MaterialDialog).getCustomView()
        rating.findViewById<View>(R.id.fiveStar).performClick()
        rating.findViewById<View>(R.id.applyButton).performClick()
        assertEquals(b.destination_url, openedUrl())
    }
}
