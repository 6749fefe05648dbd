/*
 * Shows one banner as a pager page and reports its impressions and clicks to YandexMetrica.
 * newInstance packs the position and banner into the arguments, and onCreate unpacks them.
 * onCreateView sizes the image and web views to the screen, then loads either an animated banner
 * through a small HTML page or a static image through Glide, and wires the click handler. A click
 * opens the banner's destination link, except for the app-rating banner, which shows a rating
 * dialog and passes low ratings to the parent screen's feedback chat. Each onResume reports an
 * impression and sends a GET to the banner's view counter URL.
 */
package ru.bratanor.nextsam.domain.ui.banners

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.StringRequest
import com.android.volley.toolbox.Volley
import com.bumptech.glide.Glide
import com.yandex.metrica.YandexMetrica
import org.json.JSONObject
import ru.bratanor.nextsam.R
import ru.bratanor.nextsam.data.remote.models.Banner
import ru.bratanor.nextsam.databinding.FragmentBannerItemBinding
import ru.bratanor.nextsam.domain.ui.chats_list.ChatsListFragment
import ru.bratanor.nextsam.domain.ui.news_list.NewsListFragment
import ru.bratanor.nextsam.domain.ui.park_user_detail.ParkUserDetailFragment
import ru.bratanor.nextsam.domain.ui.partner_program.PartnerProgramFragment
import ru.bratanor.nextsam.domain.ui.payouts_list.PayoutsListFragment
import ru.bratanor.nextsam.domain.ui.rental_agreement.RentalAgreementFragment
import ru.bratanor.nextsam.domain.ui.request_payout.RequestPayoutFragment
import ru.bratanor.nextsam.domain.ui.requisites_list.RequisitesListFragment
import ru.bratanor.nextsam.domain.ui.tops.TopsFragment
import ru.bratanor.nextsam.utils.createAppRatingDialog
import ru.bratanor.nextsam.utils.loadFromLocal
import ru.bratanor.nextsam.utils.screenWidthInPx

class BannerItemFragment : Fragment() {
    companion object {
        private const val POSITION_KEY = "position"
        private const val BANNER_KEY = "banner"

        /**
         * Reference banner size in pixels; only the 90:728 ratio is used, to derive the displayed
         * height from the screen width.
         */
        private const val BANNER_WIDTH = 728
        private const val BANNER_HEIGHT = 90

        /**
         * The banner travels in the arguments Bundle so the system can rebuild the fragment with
         * it; putParcelable requires Banner to be Parcelable.
         */
        @JvmStatic
        fun newInstance(position: Int, banner: Banner) =
            BannerItemFragment().apply {
                arguments = Bundle().apply {
                    putInt(POSITION_KEY, position)
                    putParcelable(BANNER_KEY, banner)
                }
            }
    }

    private var position: Int = 0
    private var banner: Banner? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments, banner stays null: views are still sized, but nothing is loaded, no
        // click handler is set and no impression is sent.
        arguments?.let {
            position = it.getInt(POSITION_KEY)
            banner = it.getParcelable(BANNER_KEY)
        }
    }

    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentBannerItemBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentBannerItemBinding.inflate(inflater, container, false)

        val screenWidth = screenWidthInPx(requireContext())

        val bannerLayoutParams = (binding.banner.layoutParams as ConstraintLayout.LayoutParams)
        bannerLayoutParams.width = screenWidth
        // Multiplying before dividing keeps integer precision: on a 1080 px screen, 90 * 1080 /
        // 728 = 97200 / 728 = 133 px, while 90 / 728 first would give 0.
        val bannerHeight = BANNER_HEIGHT * screenWidth / BANNER_WIDTH
        bannerLayoutParams.height = bannerHeight
        binding.banner.layoutParams = bannerLayoutParams

        // The web view gets the same box, so whichever view is shown fills the same area.
        val bannerGifLayoutParams = (binding.bannerGif.layoutParams as ConstraintLayout.LayoutParams)
        bannerGifLayoutParams.width = screenWidth
        bannerGifLayoutParams.height = bannerHeight
        binding.bannerGif.layoutParams = bannerGifLayoutParams

        // Event names are resolved once here and captured by the click lambdas below.
        val eventBannerClicked = getString(R.string.metrica_event_banner_clicked)
        val eventAppRating = getString(R.string.metrica_event_app_rating)
        val eventBadRatingMessage = getString(R.string.metrica_event_bad_rating_message)

        banner?.let { banner ->
            if (banner.is_gif) {
                // The img is stretched to 100% of a margin-free body so the animated banner fills
                // the web view the way the static image fills the image view.
                val html =
                    "<html><head></head><body  style=\"margin: 0px;\"><img style=\"width: 100%;height: 100%;\" src=\"${banner.banner_url}\"></body></html>"
                // The image view shows only a transparent placeholder here, but the click listener
                // below is still attached to it in both branches.
                binding.banner.loadFromLocal(R.mipmap.transparent_banner)
                binding.bannerGif.loadDataWithBaseURL(
                    "",
                    html,
                    "text/html",
                    "UTF-8",
                    ""
                )
                binding.bannerGif.visibility = View.VISIBLE
            } else {
                // Static banners show a transparent placeholder while loading and the no_user
                // image if the load fails.
                Glide.with(this)
                    .load(banner.banner_url)
                    .placeholder(R.mipmap.transparent_banner)
                    .error(R.mipmap.no_user)
                    .into(binding.banner)

                binding.bannerGif.visibility = View.GONE
            }

            binding.banner.setOnClickListener {
                // Ignore repeated clicks within 200 ms
                if (lastClickedTime + 200L > System.currentTimeMillis()) {
                    return@setOnClickListener
                }
                // Only accepted clicks update the timestamp: taps at 0, 150 and 300 ms are
                // accepted at 0 and 300, because 150 falls inside the window opened at 0 but 300
                // does not.
                lastClickedTime = System.currentTimeMillis()

                // The payload puts the id and the word nextsam into one string value, giving
                // banner_app_id set to the id followed by ", nextsam".
                YandexMetrica.reportEvent(
                    eventBannerClicked,
                    "{\"banner_app_id\":\"${banner.banner_id}, nextsam\"}"
                )
                // Only this exact id opens the rating dialog; every other banner goes straight to
                // its destination link.
                if (banner.banner_id.equals("banner_app_rating")) {
                    // The first callback is left empty; the second receives the chosen rating and
                    // the typed feedback.
                    createAppRatingDialog(
                        requireContext(),
                        layoutInflater,
                        {

                        },
                        { rating, feedback ->
                            YandexMetrica.reportEvent(
                                eventAppRating,
                                "{\"Оценка\":\"${rating}\"}"
                            )

                            // Ratings 0 to 3 count as bad and send the feedback onward; any other
                            // value opens the destination link.
                            when (rating) {
                                in 0..3 -> {
                                    // JSONObject escapes the free-text feedback, unlike the
                                    // hand-built JSON strings used for the other events.
                                    YandexMetrica.reportEvent(
                                        eventBadRatingMessage,
                                        JSONObject().put("Отзыв", feedback).toString()
                                    )

                                    // Only these parent types receive the feedback; under any
                                    // other parent nothing matches, and the feedback exists only
                                    // in the logged event.
                                    when (parentFragment) {
                                        is RequestPayoutFragment -> (parentFragment as RequestPayoutFragment).createAppFeedbackChat(feedback)
                                        is ParkUserDetailFragment -> (parentFragment as ParkUserDetailFragment).createAppFeedbackChat(feedback)
                                        is PayoutsListFragment -> (parentFragment as PayoutsListFragment).createAppFeedbackChat(feedback)
                                        is RentalAgreementFragment -> (parentFragment as RentalAgreementFragment).createAppFeedbackChat(feedback)
                                        is PartnerProgramFragment -> (parentFragment as PartnerProgramFragment).createAppFeedbackChat(feedback)
                                        is TopsFragment -> (parentFragment as TopsFragment).createAppFeedbackChat(feedback)
                                        is RequisitesListFragment -> (parentFragment as RequisitesListFragment).createAppFeedbackChat(feedback)
                                        is ChatsListFragment -> (parentFragment as ChatsListFragment).createAppFeedbackChat(feedback)
                                        is NewsListFragment -> (parentFragment as NewsListFragment).createAppFeedbackChat(feedback)
                                    }

                                }
                                else -> {
                                    // startActivity throws ActivityNotFoundException if no
                                    // installed app handles ACTION_VIEW for this URI.
                                    startActivity(
                                        Intent(
                                            Intent.ACTION_VIEW,
                                            Uri.parse(banner.destination_url)
                                        )
                                    )
                                }
                            }
                        })
                } else {
                    startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse(banner.destination_url)
                        )
                    )
                }
            }
        }

        return binding.root
    }

    /**
     * Runs on every resume, so an impression is reported each time this page is resumed again, not
     * once per fragment.
     */
    override fun onResume() {
        super.onResume()

        val eventBannerShown = getString(R.string.metrica_event_banner_shown)
        bannerShown(eventBannerShown)
    }

    /**
     * Starting at zero lets the first click through; each fragment keeps its own value, so every
     * page debounces separately.
     */
    private var lastClickedTime: Long = 0

    /**
     * With a null banner nothing is sent; otherwise the analytics event and the counter request go
     * out on every call.
     */
    private fun bannerShown(eventBannerShown: String) {
        banner?.let { banner ->
            YandexMetrica.reportEvent(
                eventBannerShown,
                "{\"banner_app_id\":\"${banner.banner_id}, nextsam\"}"
            )

            // A new queue is created on each impression and stopped once the counter answers. The
            // counter response and any error are both ignored, so a failed count is never retried.
            val requestQueue = Volley.newRequestQueue(requireContext())
            val counterRequest =
                StringRequest(Request.Method.GET, banner.views_counter_url,
                    Response.Listener<String> { _ ->
                        requestQueue.stop()
                    },
                    Response.ErrorListener { _ ->
                        requestQueue.stop()
                    })

            requestQueue.add(counterRequest)
        }
    }
}
