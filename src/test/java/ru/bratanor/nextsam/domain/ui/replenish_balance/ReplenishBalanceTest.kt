/*
 * Robolectric tests that drive the balance top-up screen through its real views, sheets, dialogs
 * and web client against the shared stub server. Each test calls open(), which navigates to the
 * fragment with the given args and token and replaces the activity field, so started(), host() and
 * destination() always refer to the screen opened last. Views are read through the fragment
 * extensions. Sheet rows are found by their title text, and every dialog helper reads only the
 * latest shown dialog, so a check has to come right after the action that showed it. Results are
 * asserted on view visibility and text, on view-model state, and on the stub's cards, balances and
 * chats.
 */
package ru.bratanor.nextsam.domain.ui.replenish_balance

import android.content.Context
import android.content.Intent.ACTION_VIEW
import android.net.Uri
import android.view.View
import android.view.View.*
import android.view.View.MeasureSpec.*
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.afollestad.materialdialogs.customview.getCustomView
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import ru.bratanor.nextsam.domain.models.ChatArgs
import ru.bratanor.nextsam.domain.models.ReplenishBalanceArgs
import ru.bratanor.nextsam.*
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class ReplenishBalanceTest {
    /**
     * Set by each open(); because it is lateinit, any helper that reads it before the first open()
     * throws.
     */
    private lateinit var activity: MainActivity

    /**
     * Defaults give a bonus, the stub's valid token and SBP enabled. The wait for sbpAccountsList
     * runs only with the stub's token, so the expired-session test, which passes another token,
     * does not wait for a load.
     */
    private fun open(bonus: Boolean = true, token: String = stub.token, sbp: Boolean = true): ReplenishBalanceFragment {
        // The park and user ids here are the ones expected back in ChatArgs by
        // createChatFromToolbar.
        val args = ReplenishBalanceArgs("park_1", "user_1", sbp, true, bonus)
        val (a, f) = openScreen(R.id.replenishBalanceFragment, ReplenishBalanceFragmentArgs(args).toBundle(), token)
        activity = a
        // This smart cast lets the method return a typed fragment, and it throws at once if the
        // destination holds a different fragment.
        f as ReplenishBalanceFragment
        if (token == stub.token) waitUntil("the top-up info") { f.viewModel.sbpAccountsList.isNotEmpty() }
        return f
    }

    /**
     * The !! makes a wrong id fail at the lookup instead of at a later assertion.
     */
    private fun <T : View> ReplenishBalanceFragment.v(id: Int): T = requireView().findViewById<T>(id)!!
    private fun ReplenishBalanceFragment.vis(id: Int) = v<View>(id).visibility
    /**
     * Each click is followed by idle(), so the assertion after it sees whatever that call lets
     * run.
     */
    private fun ReplenishBalanceFragment.click(id: Int) { v<View>(id).performClick(); idle() }
    private fun ReplenishBalanceFragment.text(id: Int) = v<TextView>(id).text.toString()
    /**
     * This cast throws if the latest dialog is not a MaterialDialog.
     */
    private fun dialog() = ShadowDialog.getLatestDialog() as MaterialDialog
    /**
     * Gives null for a dialog that has no message view, such as a sheet that shows only a list.
     */
    private fun MaterialDialog.messageText() = findViewById<TextView>(R.id.md_text_message)?.text?.toString()
    private fun MaterialDialog.ok() { getActionButton(WhichButton.POSITIVE).performClick(); idle() }
    /**
     * getCustomView throws when the latest dialog has no custom view, and the cast can throw too.
     * runCatching turns both into null, so null means no bonus dialog is on top.
     */
    private fun bonusButton(id: Int) = runCatching { dialog().getCustomView().findViewById<View>(id) }.getOrNull()
    /**
     * nextStartedActivity removes the intent it returns, so each call yields the next launch, and
     * null means nothing was started since the last read.
     */
    private fun started() = shadowOf(activity).nextStartedActivity
    private fun host() = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
    private fun destination() = host().navController.currentDestination?.id

    /**
     * The sheet's list is measured 1080 px wide and up to 5000 px tall and then laid out, so its
     * children exist without a real window. Only rows that fit are counted. associateBy keeps the
     * last row for a duplicate title, and a row with no title view is keyed by its name view.
     */
    private fun rows(): Map<String, View> {
        val list = dialog().getCustomView().findViewById<RecyclerView>(R.id.titlesRecycler)!!
        list.measure(makeMeasureSpec(1080, EXACTLY), makeMeasureSpec(5000, AT_MOST))
        list.layout(0, 0, 1080, list.measuredHeight)
        return (0 until list.childCount).map { list.getChildAt(it) }
            .associateBy { (it.findViewById<TextView>(R.id.title) ?: it.findViewById(R.id.name)).text.toString() }
    }

    /**
     * getValue throws NoSuchElementException when no row has that text.
     */
    private fun pick(name: String) { rows().getValue(name).performClick(); idle() }

    /**
     * A request for the main frame made by a gesture, using GET, with no redirect and no headers,
     * so only the URL differs between calls.
     */
    private fun request(url: String) = object : WebResourceRequest {
        override fun getUrl(): Uri = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = true
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }

    // Jobs 2, 3, 10, 11 (choose bonus), 13: a saved card pays at once; pull to refresh brings the balance and the server's defaults.
    @Test
    fun savedCardPaysAtOnceAndRefreshReloads() {
        val s = open()
        s.click(R.id.tabCardContainer)
        // Pairing two values lets one assertEquals check both visibilities.
        assertEquals(VISIBLE to GONE, s.vis(R.id.cardSettingsLayout) to s.vis(R.id.sbpSettingsLayout))
        s.click(R.id.chooseAccountContainer)
        pick("Депозит")
        // savedCards maps a card id to the text shown in the rows. This same value is later
        // matched against chooseCardText and chosenCard.id.
        val card = stub.savedCards("card").getValue("card_1")
        s.click(R.id.chooseCardContainer)
        pick(card)
        // A saved card shows the delete button and hides the save toggle.
        assertEquals(VISIBLE to GONE, s.vis(R.id.deleteCardButtonButton) to s.vis(R.id.saveCardContainer))
        // Read before paying so the stub's balance can be compared after the payment with a
        // tolerance of 0.001 for the doubles.
        val before = stub.balanceOf("acc_deposit")
        s.v<EditText>(R.id.amountText).setText("100")
        s.click(R.id.replenishBalanceButton)
        // No payment form opens; the paid message is the sign that the saved card was charged
        // directly.
        waitUntil("the paid message") { dialog().messageText() == "Баланс пополнен на 100 ₽" }
        val paid = dialog()
        assertEquals(before + 100, stub.balanceOf("acc_deposit"), 0.001)

        // Switching to a new card before the refresh means the assertions below can only pass if
        // the refresh restores the server's defaults.
        s.click(R.id.chooseCardContainer)
        pick("Новая карта")
        // mListener is SwipeRefreshLayout's private field. Calling the listener the fragment
        // registered stands in for a pull gesture.
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (listener.get(s.v<View>(R.id.swipeRefreshLayout)) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        waitUntil("the reloaded defaults") { s.text(R.id.chooseAccountTitle) == "Основной счёт" }
        // After the reload the chosen card is card_1 again, both in the label and in the view
        // model.
        assertEquals(card to "card_1", s.text(R.id.chooseCardText) to s.viewModel.chosenCard?.id)
        assertEquals(VISIBLE to GONE, s.vis(R.id.deleteCardButtonButton) to s.vis(R.id.saveCardContainer))
        s.click(R.id.chooseAccountContainer)
        // Locale.US fixes the decimal point: if before were 500.0, the expected text is the
        // balance prefix with 600.00 and the ruble sign.
        val balance = "Баланс: ${String.format(Locale.US, "%.2f", before + 100)} ₽"
        // Rows are read again on every poll, and the safe calls keep a row that is not built yet
        // from throwing.
        waitUntil("the new balance in the sheet") { rows()["Депозит"]?.findViewById<TextView>(R.id.balance)?.text.toString() == balance }

        // The paid dialog kept from before is confirmed here, which is what brings up the bonus
        // dialog this test opens by default.
        paid.ok()
        bonusButton(R.id.chooseBonusButton)!!.performClick()
        idle()
        // Choosing the bonus pops back to the start screen and launches a VIEW intent for an
        // external https page.
        assertEquals(R.id.startFragment, destination())
        val link = started()
        assertEquals(ACTION_VIEW, link.action)
        assertTrue(link.dataString!!.startsWith("https://share.flocktory.com/"))
    }

    // Jobs 1, 3, 6, 8: SBP with a picked account and the default new card opens the form in ReplenishWebViewClient.
    @Test
    fun sbpPaymentOpensFormInWebView() {
        val s = open()
        // With SBP enabled the SBP tab is shown first, and its card choice starts on the new-card
        // row.
        assertEquals(VISIBLE, s.vis(R.id.sbpSettingsLayout))
        assertEquals("Новая карта", s.text(R.id.sbpChooseCardText))
        s.click(R.id.sbpChooseAccountContainer)
        pick("Депозит")
        assertEquals("Депозит" to "acc_deposit", s.text(R.id.sbpChooseAccountTitle) to s.viewModel.sbpChosenAccount?.id)
        s.v<EditText>(R.id.sbpAmountText).setText("50")
        // SBP adds no commission, so the button shows the bare 50 with two decimals.
        assertEquals("0.00 ₽" to "Пополнить на 50.00 ₽", s.text(R.id.sbpCommissionText) to s.text(R.id.sbpReplenishBalanceText))
        s.click(R.id.sbpReplenishBalanceButton)
        waitUntil("the payment form") { s.vis(R.id.replenishBalanceWebViewContainer) == VISIBLE }
        // The web form takes the place of the swipe layout.
        assertEquals(GONE, s.vis(R.id.swipeRefreshLayout))
        val web = shadowOf(s.v<WebView>(R.id.replenishBalanceWebView))
        assertTrue(web.webViewClient is ReplenishWebViewClient)
        // The form is loaded from the stub's base URL, carrying a payment parameter.
        assertTrue(web.lastLoadedUrl.startsWith(stub.baseUrl + "pay/form?payment="))
    }

    // Jobs 2 (new card), 4, 5 (card tab): the toggle decides whether the new card is saved; delete drops it from the lists.
    @Test
    fun newCardSaveToggleAndDelete() {
        // Opens a fresh screen and pays 200 with a new card after clicking each view in toggles.
        // It returns the ids of cards that are new or renamed in the stub compared with the
        // snapshot taken just before paying.
        fun payNewCard(vararg toggles: Int): Set<String> {
            val s = open()
            s.click(R.id.tabCardContainer)
            s.click(R.id.chooseCardContainer)
            pick("Новая карта")
            assertEquals(VISIBLE to GONE, s.vis(R.id.saveCardContainer) to s.vis(R.id.deleteCardButtonButton))
            toggles.forEach { s.click(it) }
            val before = stub.savedCards("card")
            s.v<EditText>(R.id.amountText).setText("200")
            s.click(R.id.replenishBalanceButton)
            waitUntil("the payment form") { s.vis(R.id.replenishBalanceWebViewContainer) == VISIBLE }
            return stub.savedCards("card").filter { before[it.key] != it.value }.keys
        }
        // Both the container and the label flip the save toggle. Two clicks bring it back to off,
        // so nothing is saved; three clicks leave it on, and single() demands exactly one new
        // card.
        assertEquals(emptySet<String>(), payNewCard(R.id.saveCardContainer, R.id.saveCardLabel))
        val saved = payNewCard(R.id.saveCardContainer, R.id.saveCardLabel, R.id.saveCardLabel).single()

        // A third screen picks the newly saved card by its shown name.
        val s = open()
        s.click(R.id.tabCardContainer)
        s.click(R.id.chooseCardContainer)
        pick(stub.savedCards("card").getValue(saved))
        s.click(R.id.deleteCardButtonButton)
        waitUntil("the delete message") { dialog().messageText() == s.getString(R.string.f_replenish_balance_delete_success) }
        // The stub drops the card at once, but the view model's list reloads later, hence the
        // wait.
        assertFalse(saved in stub.savedCards("card"))
        waitUntil("the reloaded cards") { s.viewModel.cardsList.none { it.id == saved } }
        s.click(R.id.chooseCardContainer)
        // The sheet's rows must match the reloaded names exactly, with no leftover row.
        waitUntil("the sheet without the card") { rows().keys == s.viewModel.cardsList.map { it.name }.toSet() }
    }

    // Job 5 (SBP tab) and the payment error path: paying with a method deleted meanwhile shows the server message and the button again.
    @Test
    fun deleteSbpMethodAndStaleChoiceFails() {
        val name = stub.savedCards("sbp").getValue("sbp_1")
        // This screen keeps its choice of sbp_1 and its amount but does not pay until the method
        // is deleted from another screen.
        val stale = open()
        stale.click(R.id.sbpChooseCardContainer)
        pick(name)
        stale.v<EditText>(R.id.sbpAmountText).setText("50")

        val s = open()
        s.click(R.id.sbpChooseCardContainer)
        pick(name)
        s.click(R.id.sbpDeleteCardButtonButton)
        waitUntil("the delete message") { dialog().messageText() == s.getString(R.string.f_replenish_balance_delete_sbp_success) }
        assertFalse("sbp_1" in stub.savedCards("sbp"))

        // There is no idle() here, so the button is caught INVISIBLE while the payment request is
        // running.
        stale.v<View>(R.id.sbpReplenishBalanceButton).performClick()
        assertEquals(INVISIBLE, stale.vis(R.id.sbpReplenishBalanceButton))
        waitUntil("the server's refusal") { dialog().messageText() == "Карта не найдена" }
        // After the server refuses, the button is visible again so the user can retry.
        assertEquals(VISIBLE, stale.vis(R.id.sbpReplenishBalanceButton))
    }

    // Job 1: without SBP the card tab is the one chosen, and the SBP tab is hidden.
    @Test
    fun onlyCardsOpensTheCardTab() {
        val s = open(sbp = false)
        val tabs = listOf(R.id.tabSbpContainer, R.id.tabCardContainer, R.id.sbpSettingsLayout, R.id.cardSettingsLayout)
        // Both the SBP tab and its settings are GONE, and only the card views are VISIBLE.
        assertEquals(listOf(GONE, VISIBLE, GONE, VISIBLE), tabs.map { s.vis(it) })
        assertEquals(ReplenishBalanceType.CARD, s.viewModel.replenishType)
    }

    // Jobs 6, 7, 14 and the amount rule: preview while typing, info messages, invalid amounts send nothing, back pops.
    @Test
    fun previewMessagesInvalidAmountAndBack() {
        val s = open()
        // Both info messages end with a newline, which the exact comparisons include.
        assertEquals(VISIBLE to "Пополнение через СБП без комиссии.\n", s.vis(R.id.sbpMessageContainer) to s.text(R.id.sbpMessage))
        s.click(R.id.tabCardContainer)
        assertEquals(VISIBLE to "Комиссия при пополнении картой — 2,5%.\n", s.vis(R.id.messageContainer) to s.text(R.id.message))
        val amount = s.v<EditText>(R.id.amountText)
        amount.setText("1000")
        // 1000 at 2.5% gives 25.00 of commission, and the button shows 1000 + 25 = 1025.00.
        assertEquals("25.00 ₽" to "Пополнить на 1025.00 ₽", s.text(R.id.cardCommissionText) to s.text(R.id.replenishBalanceText))
        amount.setText("1.2.3")
        // An amount that does not parse resets the preview to zero commission and the default
        // button text.
        assertEquals("0.00 ₽" to s.getString(R.string.f_replenish_balance_replenish_text), s.text(R.id.cardCommissionText) to s.text(R.id.replenishBalanceText))
        // Zero and malformed input both show the incorrect-amount dialog, keep the button visible
        // and leave isLoading false, so no request is sent.
        for (wrong in listOf("0", "1.2.3")) {
            amount.setText(wrong)
            s.click(R.id.replenishBalanceButton)
            assertEquals(s.getString(R.string.f_replenish_balance_incorrect_amount), dialog().messageText())
            assertEquals(VISIBLE to false, s.vis(R.id.replenishBalanceButton) to s.viewModel.isLoading().value)
        }
        s.click(R.id.navigateBackMenu)
        assertEquals(R.id.startFragment, destination())
    }

    // Jobs 9, 11 (close): a bank link asks first, then opens the app and the bonus (or "no bank app"); success URL → bonus; close pops back.
    @Test
    fun webClientWithBonus() {
        val s = open(bonus = true)
        val web = s.v<WebView>(R.id.replenishBalanceWebView)
        // The client is built over the fragment and called directly, without the WebView loading
        // anything.
        val client = ReplenishWebViewClient(s)
        // Returning false lets the WebView load an ordinary https page itself.
        assertFalse(client.shouldOverrideUrlLoading(web, request("https://example.com/pay")))
        // A bank scheme is taken over: first the SBP notice is shown, and nothing is launched
        // until OK is pressed.
        assertTrue(client.shouldOverrideUrlLoading(web, request("bank100000000004://pay?id=1")))
        idle()
        assertEquals(s.getString(R.string.f_replenish_balance_sbp_message), dialog().messageText())
        assertNull(started())
        dialog().ok()
        assertEquals(ACTION_VIEW to "bank100000000004://pay?id=1", started().let { it.action to it.dataString })
        // After the bank app is started, the bonus dialog follows.
        waitUntil("the bonus after the bank app") { bonusButton(R.id.chooseBonusButton) != null }

        // With checkActivities(true), Robolectric fails a start for an intent that no activity
        // handles, so this bank scheme finds no app.
        shadowOf(activity.application).checkActivities(true)
        client.shouldOverrideUrlLoading(web, request("bank100000000111://pay"))
        idle()
        dialog().ok()
        // The failed launch is reported with the no-bank-app message instead.
        assertEquals(s.getString(R.string.f_replenish_balance_not_bank_message), dialog().messageText())

        // A success URL is taken over as well and shows the bonus dialog; closing it pops back
        // without starting anything.
        assertTrue(client.shouldOverrideUrlLoading(web, request("https://park.taxicrm.ru/profile#success")))
        idle()
        bonusButton(R.id.closeButton)!!.performClick()
        idle()
        assertEquals(R.id.startFragment, destination())
        assertNull(started())
    }

    // Job 9 without the bonus: VTB/Halva/Payecom links go to apps, then the SBP notice; success URL → success dialog, OK pops back.
    @Test
    fun webClientWithoutBonus() {
        val s = open(bonus = false)
        val web = s.v<WebView>(R.id.replenishBalanceWebView)
        val client = ReplenishWebViewClient(s)
        // These https links are each taken over and opened right away as VIEW intents, with no
        // confirmation first.
        for (link in listOf("https://online.vtb.ru/i/sbp?id=1", "https://halvacard.ru/pay", "https://payecom.ru/pay?x=2")) {
            assertTrue(client.shouldOverrideUrlLoading(web, request(link)))
            assertEquals(ACTION_VIEW to link, started().let { it.action to it.dataString })
        }
        val notice = s.getString(R.string.f_replenish_balance_sbp_message)
        // One notice follows each link; getShownDialogs counts them all, since the latest dialog
        // alone would show just one.
        waitUntil("three SBP notices") { ShadowDialog.getShownDialogs().count { (it as? MaterialDialog)?.messageText() == notice } == 3 }
        // With bonus = false no bonus dialog appears.
        assertNull(bonusButton(R.id.chooseBonusButton))

        assertTrue(client.shouldOverrideUrlLoading(web, request("https://park.taxicrm.ru/profile#success")))
        idle()
        // Without a bonus, the success URL shows a dialog with the success title and message, and
        // its OK pops back.
        assertEquals(s.getString(R.string.f_replenish_balance_success_title), dialog().findViewById<TextView>(R.id.md_text_title)!!.text.toString())
        assertEquals(s.getString(R.string.f_replenish_balance_success_message), dialog().messageText())
        dialog().ok()
        assertEquals(R.id.startFragment, destination())
    }

    // Job 12: the toolbar chat menu appears once topics load; a listed topic opens the new chat with that title.
    @Test
    fun createChatFromToolbar() {
        val s = open()
        waitUntil("the chat menu") { s.vis(R.id.createChatMenu) == VISIBLE }
        // The second loaded topic is used, so the test does not depend on the first row's special
        // role.
        val topic = s.viewModel.parkChatTitles.value!!.data!![1]
        val chatsBefore = stub.chats.size
        s.click(R.id.createChatMenu)
        val form = dialog().getCustomView()
        form.findViewById<View>(R.id.chooseTopicContainer)!!.performClick()
        idle()
        // The topic sheet opens over the form, which keeps its reference in form.
        pick(topic)
        form.findViewById<View>(R.id.writeButton)!!.performClick()
        waitUntil("the chat screen") { destination() == R.id.chatFragment }
        assertEquals(chatsBefore + 1, stub.chats.size)
        val chat = stub.chats.last()
        // Reads the arguments the chat fragment was started with, to compare them with the chat
        // the stub created.
        val args = host().childFragmentManager.primaryNavigationFragment!!.requireArguments().getParcelable("chatArgs", ChatArgs::class.java)
        assertEquals(ChatArgs("park_1", "user_1", chat.id, topic) to topic, args to chat.title)
    }

    // Job 15: an expired session shows the toast, clears the preferences and restarts MainActivity.
    @Test
    fun expiredSessionRestarts() {
        // Any token other than the stub's skips the wait in open().
        open(token = "expired")
        waitUntil("the expired-session toast") { ShadowToast.getTextOfLatestToast() == activity.getString(R.string.kill_auth_toast) }
        assertTrue(activity.getSharedPreferences("preferences", Context.MODE_PRIVATE).all.isEmpty())
        assertEquals(MainActivity::class.java.name, started().component?.className)
        // The old activity finishes after the restart intent for MainActivity has been started.
        assertTrue(activity.isFinishing)
    }
}
