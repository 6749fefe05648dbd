/*
 * Intercepts page navigation in the replenish-balance WebView and decides, from the requested URL,
 * whether the WebView loads the page or the app takes over. Three fixed https prefixes are opened
 * in an outside app through an ACTION_VIEW intent, and a task is queued on the shared timer. Links
 * starting with "bank" need a confirmation first. A success URL ends the flow with a dialog. Every
 * matched URL returns true.
 */
package ru.bratanor.nextsam.domain.ui.replenish_balance

import android.content.ActivityNotFoundException
import android.content.Intent
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.navigation.fragment.findNavController
import java.util.Timer
import kotlin.concurrent.schedule
import ru.bratanor.nextsam.R
import ru.bratanor.nextsam.utils.showOkDialog

class ReplenishWebViewClient(private val fragment: ReplenishBalanceFragment) : WebViewClient() {

    /**
     * One timer thread, started at the first link, for all the delayed notices of this form.
     */
    private val timer by lazy { Timer() }

    /**
     * The checks run in order and the first match wins. A null request or URL, or a URL that
     * matches nothing, falls through to the default handling at the end.
     */
    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        val url = request?.url
        if (url != null) {

            if (url.toString().startsWith("https://online.vtb.ru")) {
                val intent = Intent(Intent.ACTION_VIEW, url)
                fragment.startActivity(intent)
                // The task runs on the timer's own thread 1000 ms after the intent is started, not
                // on the UI thread.
                timer.schedule(VtbBankTask(fragment), 1000)
                return true
            }

            if (url.toString().startsWith("https://halvacard.ru")) {
                val intent = Intent(Intent.ACTION_VIEW, url)
                fragment.startActivity(intent)
                timer.schedule(HalvaCardTask(fragment), 1000)
                return true
            }

            if (url.toString().startsWith("https://payecom.ru")) {
                val intent = Intent(Intent.ACTION_VIEW, url)
                fragment.startActivity(intent)
                timer.schedule(PayecomTask(fragment), 1000)
                return true
            }

            // Bank app links: confirm first, then hand the link to the bank app
            if (url.toString().startsWith("bank")) {
                // The intent is started only when OK is pressed in this non-cancelable dialog. If
                // no app can handle the link, the exception is caught and a second dialog reports
                // it.
                showOkDialog(
                    fragment.requireContext(),
                    message = fragment.getString(R.string.f_replenish_balance_sbp_message),
                    okClickListener = {
                        try {
                            val intent = Intent(Intent.ACTION_VIEW, url)
                            fragment.startActivity(intent)
                            // Timer callbacks run off the main thread, so the bonus dialog is
                            // posted back to the UI thread. If the fragment has no activity by
                            // then, nothing is shown.
                            timer.schedule(1000) {
                                fragment.activity?.runOnUiThread {
                                    if (fragment.args.isEnableBonusDialog) {
                                        fragment.showBonusSuccessDialog()
                                    }
                                }
                            }
                        } catch (e: ActivityNotFoundException) {
                            showOkDialog(
                                fragment.requireContext(),
                                message = fragment.getString(R.string.f_replenish_balance_not_bank_message),
                                okClickListener = {},
                                onCancelDialog = {}
                            )
                        }
                    },
                    onCancelDialog = {},
                    cancelable = false
                )
                return true
            }

            // The check uses contains rather than startsWith, so any URL with a host ending in
            // this suffix and carrying this path and fragment counts as success.
            if (url.toString().contains(".taxicrm.ru/profile#success")) {
                if (fragment.args.isEnableBonusDialog) {
                    fragment.showBonusSuccessDialog()
                } else {
                    // When the bonus flag is off, a non-cancelable success dialog appears, and its
                    // OK leaves the screen by popping the back stack.
                    showOkDialog(
                        fragment.requireContext(),
                        title = fragment.getString(R.string.f_replenish_balance_success_title),
                        message = fragment.getString(R.string.f_replenish_balance_success_message),
                        okClickListener = {
                            fragment.findNavController().popBackStack()
                        },
                        onCancelDialog = {},
                        cancelable = false
                    )
                }
                // Returning true keeps the WebView from loading the success page itself.
                return true
            }

        }
        // WebViewClient's default returns false, which lets the WebView load the URL on its own.
        return super.shouldOverrideUrlLoading(view, request)
    }
}
