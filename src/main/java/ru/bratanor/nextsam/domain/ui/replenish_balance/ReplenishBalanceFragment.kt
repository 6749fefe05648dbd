/*
 * Lets the user top up an account balance either through SBP or by card, showing the commission
 * and the total before sending the request. onCreate builds ReplenishBalanceViewModel, and
 * onCreateView requests the replenish info, wires every view in setupUI and then registers one
 * LiveData observer per request. The four request observers share one pattern: a 401 code logs the
 * user out and restarts MainActivity, and any other code stops loading and shows the result. The
 * view model holds the state that click handlers and observers share: the lists, the chosen
 * account and card, both commissions and the selected method. Most card handlers have an SBP twin
 * that works on the sbp-prefixed views and view-model fields.
 */
package ru.bratanor.nextsam.domain.ui.replenish_balance

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.afollestad.materialdialogs.LayoutMode.WRAP_CONTENT
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.bottomsheets.BottomSheet
import com.afollestad.materialdialogs.customview.customView
import com.yandex.metrica.YandexMetrica
import ru.bratanor.nextsam.MainActivity
import ru.bratanor.nextsam.R
import ru.bratanor.nextsam.data.db.getDatabase
import ru.bratanor.nextsam.data.remote.ApiService
import ru.bratanor.nextsam.data.repositories.UserRepository
import ru.bratanor.nextsam.databinding.FragmentReplenishBalanceBinding
import ru.bratanor.nextsam.databinding.LayoutOneLineListBinding
import ru.bratanor.nextsam.databinding.LayoutRequestPayoutSuccessBonusBinding
import ru.bratanor.nextsam.domain.adapters.ReplenishBalanceAccountsListAdapter
import ru.bratanor.nextsam.domain.adapters.ReplenishBalanceAccountsListAdapterClickListener
import ru.bratanor.nextsam.domain.adapters.ReplenishBalanceCardsListAdapter
import ru.bratanor.nextsam.domain.adapters.ReplenishBalanceCardsListAdapterClickListener
import ru.bratanor.nextsam.domain.models.ChatArgs
import ru.bratanor.nextsam.domain.models.ReplenishBalanceAccountsListItem
import ru.bratanor.nextsam.domain.models.ReplenishBalanceArgs
import ru.bratanor.nextsam.domain.models.ReplenishBalanceCardsListItem
import ru.bratanor.nextsam.data.remote.models.ReplenishBalanceInfoData
import ru.bratanor.nextsam.utils.createChatDialog
import ru.bratanor.nextsam.utils.hideKeyboard
import ru.bratanor.nextsam.utils.isCorrectAmount
import ru.bratanor.nextsam.utils.killAuth
import ru.bratanor.nextsam.utils.showOkDialog

/**
 * Holds two parallel payment forms, SBP and card, and shows only one settings layout at a time,
 * chosen by the tab helpers further down.
 */
class ReplenishBalanceFragment : Fragment() {

    private lateinit var binding: FragmentReplenishBalanceBinding
    /**
     * These are internal rather than private, so module classes that are handed this fragment, as
     * CreateChatCallback and ReplenishWebViewClient are, can reach the view model and the
     * arguments.
     */
    internal lateinit var viewModel: ReplenishBalanceViewModel
    internal lateinit var args: ReplenishBalanceArgs
    /**
     * All four adapters are assigned in setupUI and used again by processCardType and
     * processSbpType, so setupUI has to run before any info response is handled.
     */
    private lateinit var accountsAdapter: ReplenishBalanceAccountsListAdapter
    private lateinit var cardsAdapter: ReplenishBalanceCardsListAdapter
    private lateinit var sbpAccountsAdapter: ReplenishBalanceAccountsListAdapter
    private lateinit var sbpCardsAdapter: ReplenishBalanceCardsListAdapter


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The navigation arguments carry parkId, userId and the two availability flags that decide
        // which tabs setupUI shows.
        args = ReplenishBalanceFragmentArgs.fromBundle(requireArguments()).replenishBalanceArgs

        val prefs =
            requireActivity().getSharedPreferences("preferences", Context.MODE_PRIVATE)

        val retrofitApi = ApiService.retrofitApi
        val retrofitApiTest = ApiService.retrofitApiTest

        val db = getDatabase(requireActivity().application)
        // The repository gets the same "preferences" file that the 401 handlers later pass to
        // killAuth.
        val userRepository = UserRepository.getRepository(retrofitApi, retrofitApiTest, db, prefs)
        val factory = ReplenishBalanceViewModelFactory(userRepository, args)
        // The provider is scoped to this fragment, so the view model and its lists outlive a
        // recreated view, such as after a rotation.
        viewModel = ViewModelProvider(this, factory).get(ReplenishBalanceViewModel::class.java)
    }

    /**
     * Builds the view, then requests fresh info each time the view is created, including when the
     * user comes back from the back stack.
     */
    @SuppressLint("SetTextI18n")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentReplenishBalanceBinding.inflate(inflater, container, false)

        viewModel.getReplenishBalanceInfo(args.parkId, args.userId)

        // A metrics event is reported on every view creation, not once per fragment.
        YandexMetrica.reportEvent(getString(R.string.metrica_screen_replenish_balance))

        // setupUI comes before the observers, because the info observer fills adapters that
        // setupUI creates.
        setupUI()

        observeDeleteSavedCard()
        observeCreateChatChange()
        observeReplenishBalance()
        observeReplenishBalanceInfoChange()
        observeLoadingChange()
        observeParkChatTitlesChange()

        return binding.root
    }


    /**
     * Sets up the tabs, the two replenish buttons, the amount watchers and the four bottom-sheet
     * pickers. Each picker is built once per view and reused every time it opens.
     */
    private fun setupUI() {
        binding.tabSbpContainer.visibility = GONE
        binding.tabCardContainer.visibility = GONE


        // When both methods are available, SBP is the one selected, because the card branch
        // selects only when SBP is off. When neither is available, both tabs stay gone and this
        // code selects no tab.
        if (args.availableSbp) {
            binding.tabSbpContainer.visibility = View.VISIBLE
            clearReplenishType()
            setSbpReplenishType()
        }

        if (args.availableCards) {
            binding.tabCardContainer.visibility = View.VISIBLE
            if (!args.availableSbp) {
                clearReplenishType()
                setCardReplenishType()
            }
        }


        // A pull to refresh asks for the info again, and the loading LiveData later turns the
        // spinner off.
        binding.swipeRefreshLayout.setOnRefreshListener {
            viewModel.getReplenishBalanceInfo(args.parkId, args.userId)
        }

        binding.navigateBackMenu.setOnClickListener {
            findNavController().popBackStack()
        }

        binding.createChatMenu.setOnClickListener {
            // Reads the titles already loaded, so a tap does nothing until a response with data
            // has arrived.
            val response = viewModel.parkChatTitles.value

            if (response?.data != null) {
                createChatDialog(
                    requireContext(),
                    layoutInflater,
                    response.data,
                    CreateChatCallback(this)
                )
            }
        }


        binding.tabSbpContainer.setOnClickListener {
            clearReplenishType()
            setSbpReplenishType()
        }

        binding.tabCardContainer.setOnClickListener {
            clearReplenishType()
            setCardReplenishType()
        }


        // Card flow: it reads the chosen account and card, checks the amount, and sends the
        // entered amount together with the total including the card commission.
        binding.replenishBalanceButton.setOnClickListener {
            activity?.let { hideKeyboard(it) }

            val accountId = viewModel.chosenAccount?.id
            val cardId = viewModel.chosenCard?.id
            // Saving is requested only while the save option is shown and its check image is
            // visible. The image acts as a checkbox that the container and label clicks toggle.
            val saveCard =
                binding.saveCardContainer.visibility == View.VISIBLE && binding.saveCardImage.visibility == View.VISIBLE
            // A comma is turned into a dot, so "12,5" is both checked and sent as "12.5".
            val amount = binding.amountText.text.toString().replace(",", ".")

            if (!validAmount(amount)) {
                showOkDialog(
                    requireContext(),
                    null,
                    getString(R.string.f_replenish_balance_incorrect_amount),
                    {},
                    {}
                )
                return@setOnClickListener
            }

            val amountDouble = amount.toDouble()
            // Worked example with a card commission of 0.025: an amount of 1000 gives a commission
            // of 25.0 and a total of 1025.0. The request gets the entered amount as a string and
            // the total with two decimals, as the button shows it, here "1025.00".
            val commission = amountDouble * viewModel.cardCommission
            val totalSum = amountDouble + commission

            // Without a chosen account or card the tap does nothing and shows no message. The
            // second validAmount check always passes here, because failures returned above.
            if (
                accountId != null && cardId != null && validAmount(amount)
            ) {
                // While the button is hidden it can't be tapped again. observeReplenishBalance
                // shows it again only after a failed response of the card type.
                binding.replenishBalanceButton.visibility = INVISIBLE
                viewModel.replenishBalance(
                    args.parkId,
                    args.userId,
                    accountId,
                    cardId,
                    saveCard,
                    amount,
                    String.format("%.2f", totalSum).replace(',', '.')
                )
            }
        }


        // SBP twin of the card button: it uses the sbp choices, the sbp save option and
        // sbpCommission, and sends the same kind of request.
        binding.sbpReplenishBalanceButton.setOnClickListener {
            activity?.let { hideKeyboard(it) }

            val accountId = viewModel.sbpChosenAccount?.id
            val cardId = viewModel.sbpChosenCard?.id
            val saveCard =
                binding.sbpSaveCardContainer.visibility == View.VISIBLE && binding.sbpSaveCardImage.visibility == View.VISIBLE
            val amount = binding.sbpAmountText.text.toString().replace(",", ".")

            if (!validAmount(amount)) {
                showOkDialog(
                    requireContext(),
                    null,
                    getString(R.string.f_replenish_balance_incorrect_amount),
                    {},
                    {}
                )
                return@setOnClickListener
            }

            val amountDouble = amount.toDouble()
            // With sbpCommission 0.01, an amount of 500 gives a commission of 5.0 and a total sent
            // as "505.00".
            val commission = amountDouble * viewModel.sbpCommission
            val totalSum = amountDouble + commission

            if (
                accountId != null && cardId != null && validAmount(amount)
            ) {
                binding.sbpReplenishBalanceButton.visibility = INVISIBLE
                viewModel.replenishBalance(
                    args.parkId,
                    args.userId,
                    accountId,
                    cardId,
                    saveCard,
                    amount,
                    String.format("%.2f", totalSum).replace(',', '.')
                )
            }
        }


        // Deletes the card chosen in the card form. The outcome arrives through
        // observeDeleteSavedCard.
        binding.deleteCardButtonButton.setOnClickListener {
            viewModel.chosenCard?.id?.let {
                viewModel.replenishBalanceDeleteSavedCard(args.parkId, args.userId, it)
            }
        }

        // The container and the label both toggle the same image, so a tap on either one flips the
        // save choice.
        binding.saveCardContainer.setOnClickListener {
            binding.saveCardImage.visibility =
                if (binding.saveCardImage.visibility == VISIBLE) INVISIBLE else VISIBLE
        }
        binding.saveCardLabel.setOnClickListener {
            binding.saveCardImage.visibility =
                if (binding.saveCardImage.visibility == VISIBLE) INVISIBLE else VISIBLE
        }

        binding.sbpDeleteCardButtonButton.setOnClickListener {
            viewModel.sbpChosenCard?.id?.let {
                viewModel.replenishBalanceDeleteSavedCard(args.parkId, args.userId, it)
            }
        }

        binding.sbpSaveCardContainer.setOnClickListener {
            binding.sbpSaveCardImage.visibility =
                if (binding.sbpSaveCardImage.visibility == VISIBLE) INVISIBLE else VISIBLE
        }
        binding.sbpSaveCardLabel.setOnClickListener {
            binding.sbpSaveCardImage.visibility =
                if (binding.sbpSaveCardImage.visibility == VISIBLE) INVISIBLE else VISIBLE
        }

        // Both commission labels start at 0.00 before any input. String.format uses the default
        // locale, which may write a decimal comma, so commas are swapped for dots.
        binding.sbpCommissionText.text =
            getString(R.string.ruble_sum_value, String.format("%.2f", 0.0)).replace(',', '.')
        binding.cardCommissionText.text =
            getString(R.string.ruble_sum_value, String.format("%.2f", 0.0)).replace(',', '.')

        // Recomputes the SBP commission and the button text on every edit, using the same formula
        // as the SBP button.
        binding.sbpAmountText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(text: Editable?) {
                val enteredSum = text.toString()
                val isCorrectSum = isCorrectAmount(enteredSum)

                // An amount of 200 with sbpCommission 0.02 shows a commission of 4.00 and a button
                // total of 204.00.
                if (isCorrectSum && enteredSum.isNotBlank()) {
                    val commissionSum = enteredSum.toDouble() * viewModel.sbpCommission
                    val totalSum = enteredSum.toDouble() + commissionSum

                    binding.sbpCommissionText.text =
                        getString(R.string.ruble_sum_value, String.format("%.2f", commissionSum)).replace(',', '.')
                    binding.sbpReplenishBalanceText.text = getString(
                        R.string.f_replenish_balance_sbp_replenish_button_text1,
                        String.format("%.2f", totalSum).replace(',', '.')
                    )

                } else {
                    // Blank or rejected input resets the commission to 0.00 and puts back the
                    // plain replenish text, without a total.
                    binding.sbpCommissionText.text =
                        getString(R.string.ruble_sum_value, String.format("%.2f", 0.0)).replace(',', '.')
                    binding.sbpReplenishBalanceText.text =
                        getString(R.string.f_replenish_balance_replenish_text)
                }
            }
        })

        // Card twin of the SBP watcher, using cardCommission and the card labels.
        binding.amountText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(text: Editable?) {
                val enteredSum = text.toString()
                val isCorrectSum = isCorrectAmount(enteredSum)

                if (isCorrectSum && enteredSum.isNotBlank()) {
                    val commissionSum = enteredSum.toDouble() * viewModel.cardCommission
                    val totalSum = enteredSum.toDouble() + commissionSum

                    binding.cardCommissionText.text =
                        getString(R.string.ruble_sum_value, String.format("%.2f", commissionSum)).replace(',', '.')
                    binding.replenishBalanceText.text = getString(
                        R.string.f_replenish_balance_sbp_replenish_button_text1,
                        String.format("%.2f", totalSum).replace(',', '.')
                    )

                } else {
                    binding.cardCommissionText.text =
                        getString(R.string.ruble_sum_value, String.format("%.2f", 0.0)).replace(',', '.')
                    binding.replenishBalanceText.text =
                        getString(R.string.f_replenish_balance_replenish_text)
                }
            }
        })


        // The dialog and its list binding are created once per view and reused on every open. Its
        // adapter click closes the dialog.
        val cardsBinding = LayoutOneLineListBinding.inflate(layoutInflater, null, false)
        val cardsDialog =
            MaterialDialog(requireContext(), BottomSheet(WRAP_CONTENT)).apply {
                cornerRadius(15f)
                customView(view = cardsBinding.root)
            }
        cardsBinding.titlesRecycler.setHasFixedSize(true)
        cardsBinding.titlesRecycler.layoutManager =
            LinearLayoutManager(cardsBinding.root.context)
        cardsAdapter =
            ReplenishBalanceCardsListAdapter(ReplenishBalanceCardsListAdapterClickListener {
                // The choice is stored in the view model first, because the card button and the
                // delete button read it from there.
                viewModel.setChosenCard(it)
                // Choosing the "new_card" item offers saving (when the server allows binding) and
                // hides delete. Any other card hides saving and offers delete.
                if (it.id == "new_card") {
                    val saveVisibility = if (viewModel.replenishBalanceInfo.value?.data?.allow_bindings == true) VISIBLE else GONE
                    binding.saveCardContainer.visibility = saveVisibility
                    binding.saveCardLabel.visibility = saveVisibility
                    binding.deleteCardButtonButton.visibility = GONE
                } else {
                    binding.saveCardContainer.visibility = GONE
                    binding.saveCardLabel.visibility = GONE
                    binding.deleteCardButtonButton.visibility = VISIBLE
                }
                binding.chooseCardText.text = it.name
                cardsDialog.dismiss()
            })
        cardsBinding.titlesRecycler.adapter = cardsAdapter

        // The current view-model list is resubmitted just before showing, so the sheet reflects
        // the latest info response.
        binding.chooseCardContainer.setOnClickListener {
            cardsAdapter.submitList(viewModel.cardsList)
            cardsDialog.show()
        }


        // SBP card picker. It follows the card picker, but decides the save option by
        // sbp_allow_bindings.
        val sbpCardsBinding = LayoutOneLineListBinding.inflate(layoutInflater, null, false)
        val sbpCardsDialog =
            MaterialDialog(requireContext(), BottomSheet(WRAP_CONTENT)).apply {
                cornerRadius(15f)
                customView(view = sbpCardsBinding.root)
            }
        sbpCardsBinding.titlesRecycler.setHasFixedSize(true)
        sbpCardsBinding.titlesRecycler.layoutManager =
            LinearLayoutManager(cardsBinding.root.context)
        sbpCardsAdapter =
            ReplenishBalanceCardsListAdapter(ReplenishBalanceCardsListAdapterClickListener {
                viewModel.setSbpChosenCard(it)
                if (it.id == "new_card") {
                    val saveVisibility = if (viewModel.replenishBalanceInfo.value?.data?.sbp_allow_bindings == true) VISIBLE else GONE
                    binding.sbpSaveCardContainer.visibility = saveVisibility
                    binding.sbpSaveCardLabel.visibility = saveVisibility
                    binding.sbpDeleteCardButtonButton.visibility = GONE
                } else {
                    binding.sbpSaveCardContainer.visibility = GONE
                    binding.sbpSaveCardLabel.visibility = GONE
                    binding.sbpDeleteCardButtonButton.visibility = VISIBLE
                }
                binding.sbpChooseCardText.text = it.name
                sbpCardsDialog.dismiss()
            })
        sbpCardsBinding.titlesRecycler.adapter = sbpCardsAdapter

        binding.sbpChooseCardContainer.setOnClickListener {
            sbpCardsAdapter.submitList(viewModel.sbpCardsList)
            sbpCardsDialog.show()
        }


        // Account picker: a choice updates the view model and the title, and shows the account
        // balance in the subtitle.
        val accountsBinding = LayoutOneLineListBinding.inflate(layoutInflater, null, false)
        val accountsDialog =
            MaterialDialog(requireContext(), BottomSheet(WRAP_CONTENT)).apply {
                cornerRadius(15f)
                customView(view = accountsBinding.root)
            }
        accountsBinding.titlesRecycler.setHasFixedSize(true)
        accountsBinding.titlesRecycler.layoutManager =
            LinearLayoutManager(accountsBinding.root.context)
        accountsAdapter =
            ReplenishBalanceAccountsListAdapter(ReplenishBalanceAccountsListAdapterClickListener {
                viewModel.setChosenAccount(it)
                binding.chooseAccountTitle.text = it.name
                binding.chooseAccountSubtitle.text = getString(
                    R.string.f_replenish_balance_accounts_list_subtitle,
                    it.balance
                )
                accountsDialog.dismiss()
            })
        accountsBinding.titlesRecycler.adapter = accountsAdapter

        binding.chooseAccountContainer.setOnClickListener {
            accountsAdapter.submitList(viewModel.accountsList)
            accountsDialog.show()
        }


        // SBP account picker, which stores its choice in the separate sbp account fields.
        val sbpAccountsBinding = LayoutOneLineListBinding.inflate(layoutInflater, null, false)
        val sbpAccountsDialog =
            MaterialDialog(requireContext(), BottomSheet(WRAP_CONTENT)).apply {
                cornerRadius(15f)
                customView(view = sbpAccountsBinding.root)
            }
        sbpAccountsBinding.titlesRecycler.setHasFixedSize(true)
        sbpAccountsBinding.titlesRecycler.layoutManager =
            LinearLayoutManager(sbpAccountsBinding.root.context)
        sbpAccountsAdapter =
            ReplenishBalanceAccountsListAdapter(ReplenishBalanceAccountsListAdapterClickListener {
                viewModel.setSbpChosenAccount(it)
                binding.sbpChooseAccountTitle.text = it.name
                binding.sbpChooseAccountSubtitle.text = getString(
                    R.string.f_replenish_balance_accounts_list_subtitle,
                    it.balance
                )
                sbpAccountsDialog.dismiss()
            })
        sbpAccountsBinding.titlesRecycler.adapter = sbpAccountsAdapter

        binding.sbpChooseAccountContainer.setOnClickListener {
            sbpAccountsAdapter.submitList(viewModel.sbpAccountsList)
            sbpAccountsDialog.show()
        }
    }


    /**
     * Puts both tabs into the unselected style and hides both settings layouts. It must come
     * before setCardReplenishType or setSbpReplenishType, which only show their own layout.
     */
    private fun clearReplenishType() {
        binding.sbpSettingsLayout.visibility = GONE
        binding.cardSettingsLayout.visibility = GONE

        binding.tabSbpImage.setImageDrawable(
            ContextCompat.getDrawable(
                requireContext(),
                R.drawable.ic_replenish_balance_sbp_not_selected
            )
        )
        binding.tabSbpText.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.f_replenish_balance_tab_not_selected_text
            )
        )
        binding.tabSbpContainer.background =
            ContextCompat.getDrawable(
                requireContext(),
                R.drawable.f_replenish_balance_tab_not_selected_bg
            )

        // The card icon is tinted in place, while the SBP tab swaps whole drawables. The selected
        // style tints the same drawable again.
        DrawableCompat.setTint(
            DrawableCompat.wrap(binding.tabCardImage.drawable),
            ContextCompat.getColor(
                requireContext(),
                R.color.f_replenish_balance_tab_not_selected_text
            )
        )
        binding.tabCardText.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.f_replenish_balance_tab_not_selected_text
            )
        )
        binding.tabCardContainer.background =
            ContextCompat.getDrawable(
                requireContext(),
                R.drawable.f_replenish_balance_tab_not_selected_bg
            )
    }


    /**
     * Shows the card form, styles its tab as selected and records CARD in the view model.
     */
    private fun setCardReplenishType() {
        binding.cardSettingsLayout.visibility = VISIBLE

        // observeDeleteSavedCard reads this type to choose its success message.
        viewModel.setReplenishType(ReplenishBalanceType.CARD)

        DrawableCompat.setTint(
            DrawableCompat.wrap(binding.tabCardImage.drawable),
            ContextCompat.getColor(
                requireContext(),
                R.color.f_replenish_balance_tab_selected_text
            )
        )
        binding.tabCardText.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.f_replenish_balance_tab_selected_text
            )
        )
        binding.tabCardContainer.background =
            ContextCompat.getDrawable(
                requireContext(),
                R.drawable.f_replenish_balance_tab_selected_bg
            )
    }


    /**
     * Shows the SBP form, styles its tab as selected and records SBP in the view model.
     */
    private fun setSbpReplenishType() {
        binding.sbpSettingsLayout.visibility = VISIBLE

        viewModel.setReplenishType(ReplenishBalanceType.SBP)

        binding.tabSbpImage.setImageDrawable(
            ContextCompat.getDrawable(
                requireContext(),
                R.drawable.ic_replenish_balance_sbp_selected
            )
        )
        binding.tabSbpText.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.f_replenish_balance_tab_selected_text
            )
        )
        binding.tabSbpContainer.background =
            ContextCompat.getDrawable(
                requireContext(),
                R.drawable.f_replenish_balance_tab_selected_bg
            )
    }


    // Only digits and at most one decimal separator, with at least one non-zero digit
    private fun validAmount(amount: String): Boolean {
        // Traced cases: "0,50" becomes "0.50" and passes, with one non-zero digit and one dot.
        // "0.00" fails because zeros are not counted. "1.2.3" fails on two dots. "1e5" fails on
        // the letter. An empty string fails because it has no digits.
        val cleanAmount = amount.replace(",", ".")
        var digitCount = 0
        var dotCount = 0

        for (ch in cleanAmount) {
            // Only 1 through 9 raise the count, so zeros never make an amount valid on their own.
            if (ch in '1'..'9') digitCount++

            if (ch == '.') dotCount++
            else if (ch !in '0'..'9') return false
        }

        when {
            digitCount == 0 -> return false
            dotCount >= 2 -> return false
        }

        return true
    }


    /**
     * Handles the result of deleting a saved card from either form.
     */
    private fun observeDeleteSavedCard() {
        viewModel.deleteSavedCard.observe(viewLifecycleOwner) { response ->
            response?.let {
                // A 401 shows a toast, reports a metrics event, clears auth through killAuth,
                // starts MainActivity and finishes this activity.
                if (it.code == 401) {

                    val prefs =
                        requireActivity().getSharedPreferences(
                            "preferences",
                            Context.MODE_PRIVATE
                        )

                    Toast.makeText(
                        requireContext(),
                        getString(R.string.kill_auth_toast),
                        Toast.LENGTH_SHORT
                    ).show()
                    YandexMetrica.reportEvent(getString(R.string.kill_auth_toast))
                    killAuth(prefs)

                    startActivity(
                        Intent(
                            requireContext(),
                            MainActivity::class.java
                        )
                    )
                    requireActivity().finish()
                } else {
                    viewModel.stopLoading()

                    // A failure shows the server message, and the delete request has no button to
                    // restore.
                    if (!it.success) {
                        showOkDialog(
                            requireContext(),
                            null,
                            it.message,
                            {},
                            {}
                        )
                        viewModel.resetDeleteSavedCard()
                    } else {
                        // The success text follows the tab selected now, not the form the deleted
                        // card came from.
                        showOkDialog(
                            requireContext(),
                            null,
                            if (viewModel.replenishType == ReplenishBalanceType.SBP) getString(R.string.f_replenish_balance_delete_sbp_success) else getString(
                                R.string.f_replenish_balance_delete_success
                            ),
                            {},
                            {}
                        )
                        // The info is fetched again, so the lists, the chosen card and the save
                        // option are rebuilt without the deleted card.
                        viewModel.getReplenishBalanceInfo(args.parkId, args.userId)
                        viewModel.resetDeleteSavedCard()
                    }
                }
            }
        }
    }


    /**
     * Handles the create-chat request started from the dialog opened by the chat menu.
     */
    private fun observeCreateChatChange() {
        viewModel.createChat.observe(viewLifecycleOwner) { response ->
            response?.let {
                if (response.code == 401) {
                    val prefs =
                        requireActivity().getSharedPreferences(
                            "preferences",
                            Context.MODE_PRIVATE
                        )
                    Toast.makeText(
                        requireContext(),
                        getString(R.string.kill_auth_toast),
                        Toast.LENGTH_SHORT
                    ).show()
                    YandexMetrica.reportEvent(getString(R.string.kill_auth_toast))
                    killAuth(prefs)
                    startActivity(
                        Intent(
                            requireContext(),
                            MainActivity::class.java
                        )
                    )
                    requireActivity().finish()
                } else {
                    viewModel.stopLoading()

                    if (it.success && it.data != null) {
                        // The result is reset before navigating. LiveData hands its latest value
                        // to a new observer, so a value left in place would be handled again when
                        // this view comes back.
                        viewModel.resetCreateChat()
                        // The chat screen gets the new chat data from the response and the title
                        // stored in the view model.
                        findNavController().navigate(
                            ReplenishBalanceFragmentDirections.toChatFragment(
                                ChatArgs(
                                    args.parkId,
                                    args.userId,
                                    it.data,
                                    viewModel.newChatTitle
                                )
                            )
                        )
                    } else {
                        showOkDialog(
                            requireContext(),
                            null,
                            it.message,
                            {},
                            {}
                        )
                        viewModel.resetCreateChat()
                    }
                }
            }
        }
    }


    /**
     * Handles the replenish request from either button and decides between an in-app result dialog
     * and the payment page.
     */
    private fun observeReplenishBalance() {
        viewModel.replenishBalance.observe(viewLifecycleOwner) { response ->
            response?.let {
                if (it.code == 401) {
                    val prefs =
                        requireActivity().getSharedPreferences(
                            "preferences",
                            Context.MODE_PRIVATE
                        )
                    Toast.makeText(
                        requireContext(),
                        getString(R.string.kill_auth_toast),
                        Toast.LENGTH_SHORT
                    ).show()
                    YandexMetrica.reportEvent(getString(R.string.kill_auth_toast))
                    killAuth(prefs)
                    startActivity(
                        Intent(
                            requireContext(),
                            MainActivity::class.java
                        )
                    )
                    requireActivity().finish()
                } else {
                    viewModel.stopLoading()

                    if (!it.success || it.data == null) {
                        showOkDialog(
                            requireContext(),
                            null,
                            it.message,
                            {},
                            {}
                        )

                        // The response type is compared with the enum values, so only the button
                        // that sent the request is shown again.
                        if (it.type == ReplenishBalanceType.SBP.value)
                            binding.sbpReplenishBalanceButton.visibility = VISIBLE
                        if (it.type == ReplenishBalanceType.CARD.value)
                            binding.replenishBalanceButton.visibility = VISIBLE

                        viewModel.resetReplenishBalance()
                    } else {
                        // An empty formUrl together with the message "OK" counts as done without a
                        // payment page. Confirming the dialog opens showBonusSuccessDialog.
                        if (it.data.formUrl == "" && it.message == "OK") {
                            showOkDialog(
                                requireContext(),
                                null,
                                it.data.message,
                                { showBonusSuccessDialog() },
                                {},
                                false
                            )
                            viewModel.resetReplenishBalance()
                        } else {
                            // Otherwise the payment form takes the place of the screen content.
                            // ReplenishWebViewClient keeps page navigation inside the WebView, hands
                            // bank links to their apps and catches the success page; JavaScript is
                            // enabled before loading.
                            binding.swipeRefreshLayout.visibility = GONE
                            binding.replenishBalanceWebViewContainer.visibility = VISIBLE

                            binding.replenishBalanceWebView.webViewClient =
                                ReplenishWebViewClient(this)

                            binding.replenishBalanceWebView.settings.javaScriptEnabled =
                                true

                            // From here on the page runs inside the WebView, and this screen's
                            // list content stays hidden.
                            binding.replenishBalanceWebView.loadUrl(it.data.formUrl)
                            viewModel.resetReplenishBalance()
                        }
                    }
                }
            }
        }
    }


    /**
     * Shows the success dialog with the bonus layout. The payout-history button is hidden but
     * keeps its space.
     */
    internal fun showBonusSuccessDialog() {
        val payoutBinding = LayoutRequestPayoutSuccessBonusBinding.inflate(layoutInflater, null, false)
        payoutBinding.subtitleMessage.visibility = VISIBLE
        payoutBinding.payoutHistoryButton.visibility = INVISIBLE
        payoutBinding.title.text = getString(R.string.layout_request_payout_success_replenish_title)
        payoutBinding.subtitle3.text = getString(R.string.layout_request_payout_success_replenish_subtitle_2)
        val alertDialog = MaterialDialog(requireContext())
            .apply {
                cornerRadius(15f)
                customView(view = payoutBinding.root)
                // The dialog can't be closed by the back key or an outside tap, so one of its two
                // buttons must be used.
                cancelOnTouchOutside(false)
                cancelable(false)
                show()
            }

        payoutBinding.closeButton.setOnClickListener {
            alertDialog.dismiss()
            // Closing the dialog also leaves this screen.
            findNavController().popBackStack()
        }

        // Choosing the bonus also leaves the screen, then opens an external page with ACTION_VIEW
        // in whatever app handles it.
        payoutBinding.chooseBonusButton.setOnClickListener {
            alertDialog.dismiss()
            findNavController().popBackStack()
            if ("nextsam" == "taxicrm")
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://share.flocktory.com/exchange/login?ssid=FLOCKTORY_SITE_ID&bid=FLOCKTORY_BONUS_ID_TAXICRM")))
            else
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://share.flocktory.com/exchange/login?ssid=FLOCKTORY_SITE_ID&bid=FLOCKTORY_BONUS_ID_NEXTSAM")))
        }
    }


    @SuppressLint("SetTextI18n")
    private fun observeReplenishBalanceInfoChange() {
        // Receives the info that fills both payment forms.
        viewModel.replenishBalanceInfo.observe(viewLifecycleOwner) { response ->
            response?.let {
                if (response.code == 401) {
                    val prefs =
                        requireActivity().getSharedPreferences(
                            "preferences",
                            Context.MODE_PRIVATE
                        )
                    Toast.makeText(
                        requireContext(),
                        getString(R.string.kill_auth_toast),
                        Toast.LENGTH_SHORT
                    ).show()
                    YandexMetrica.reportEvent(getString(R.string.kill_auth_toast))
                    killAuth(prefs)
                    startActivity(
                        Intent(
                            requireContext(),
                            MainActivity::class.java
                        )
                    )
                    requireActivity().finish()
                } else {
                    viewModel.stopLoading()

                    if (!it.success || it.data == null) {
                        showOkDialog(
                            requireContext(),
                            null,
                            it.message,
                            {},
                            {}
                        )
                        // The value is reset only on failure. After success it stays, because the
                        // card picker clicks read allow_bindings and sbp_allow_bindings from it.
                        viewModel.resetReplenishBalanceInfo()
                    } else {
                        // Card data is processed first, then SBP data. processSbpType sets both
                        // commissions.
                        processCardType(it.data)

                        processSbpType(it.data)
                    }
                }
            }
        }
    }


    /**
     * Rebuilds the card form from the info: the lists, the default choices, the server messages
     * and the save option.
     */
    private fun processCardType(data: ReplenishBalanceInfoData) {
        binding.deleteCardButtonButton.visibility = GONE

        // The lists are cleared and refilled in place. The adapters and pickers keep working with
        // these same list objects.
        viewModel.cardsList.clear()
        viewModel.accountsList.clear()

        if(data.cards_list != null)
        for ((k, v) in data.cards_list)
            // The map key becomes the card id and the value becomes its name. Accounts also carry
            // a balance.
            viewModel.cardsList.add(ReplenishBalanceCardsListItem(k, v))

        if(data.accounts != null)
        for ((k, v) in data.accounts)
            viewModel.accountsList.add(ReplenishBalanceAccountsListItem(k, v.name, v.balance))

        cardsAdapter.submitList(viewModel.cardsList)
        accountsAdapter.submitList(viewModel.accountsList)

        if (viewModel.cardsList.isNotEmpty()) {
            // With cards {"new_card", "abc"} and last_payment_card "abc", card "abc" is chosen,
            // delete is shown and saving is hidden. If the id is not in the list, this call
            // chooses nothing and the view model keeps its earlier card.
            if (!data.last_payment_card.isNullOrEmpty()) {
                val chosenCard =
                    viewModel.cardsList.find { item -> item.id == data.last_payment_card }
                chosenCard?.let { lastPaymentCard ->
                    viewModel.setChosenCard(lastPaymentCard)
                    binding.chooseCardText.text = lastPaymentCard.name
                    binding.deleteCardButtonButton.visibility = VISIBLE
                    binding.saveCardContainer.visibility = GONE
                    binding.saveCardLabel.visibility = GONE
                }
            } else {
                // With no last card, the first entry in the map's order is chosen, and the delete
                // button stays gone.
                viewModel.setChosenCard(viewModel.cardsList[0])
                binding.chooseCardText.text = viewModel.cardsList[0].name
            }
        }
        // The first account is chosen on every response, which replaces an account the user picked
        // before a refresh.
        if (viewModel.accountsList.isNotEmpty()) {
            viewModel.setChosenAccount(viewModel.accountsList[0])
            binding.chooseAccountTitle.text = viewModel.accountsList[0].name
            binding.chooseAccountSubtitle.text = getString(
                R.string.f_replenish_balance_accounts_list_subtitle,
                viewModel.accountsList[0].balance
            )
        }


        // Each message gets a trailing newline, so ["A", "B"] is shown as "A\nB\n".
        if (!data.messages.isNullOrEmpty()) {
            var message = ""
            data.messages.forEach {
                message += it + "\n"
            }
            binding.message.text = message
            binding.messageContainer.visibility = VISIBLE
        } else binding.messageContainer.visibility = GONE



        // The save option depends only on allow_bindings and on there being no last card, not on
        // which card ended up chosen.
        if (data.allow_bindings == true && data.last_payment_card.isNullOrEmpty()) {
            binding.saveCardContainer.visibility = VISIBLE
            binding.saveCardLabel.visibility = VISIBLE
        } else {
            binding.saveCardContainer.visibility = GONE
            binding.saveCardLabel.visibility = GONE
        }
    }


    /**
     * SBP twin of processCardType. It also derives both commission rates used by the watchers and
     * buttons.
     */
    private fun processSbpType(data: ReplenishBalanceInfoData) {
        binding.sbpDeleteCardButtonButton.visibility = GONE

        // Commissions arrive as percent strings: "2.5" becomes 0.025. A null or non-numeric value
        // gives 0.0, so no commission is added.
        viewModel.sbpCommission = (data.sbp_commission?.toDoubleOrNull() ?: 0.0) / 100
        viewModel.cardCommission = (data.commission?.toDoubleOrNull() ?: 0.0) / 100

        viewModel.sbpCardsList.clear()
        viewModel.sbpAccountsList.clear()

        if(data.sbp_cards_list != null)
        for ((k, v) in data.sbp_cards_list)
            viewModel.sbpCardsList.add(ReplenishBalanceCardsListItem(k, v))

        if(data.sbp_accounts != null)
        for ((k, v) in data.sbp_accounts)
            viewModel.sbpAccountsList.add(ReplenishBalanceAccountsListItem(k, v.name, v.balance))


        sbpCardsAdapter.submitList(viewModel.sbpCardsList)
        sbpAccountsAdapter.submitList(viewModel.sbpAccountsList)



        // The SBP default card is chosen by the same rules as the card form, using
        // sbp_last_payment_card.
        if (viewModel.sbpCardsList.isNotEmpty()) {
            if (!data.sbp_last_payment_card.isNullOrEmpty()) {
                val chosenCard =
                    viewModel.sbpCardsList.find { item -> item.id == data.sbp_last_payment_card }
                chosenCard?.let { lastPaymentCard ->
                    viewModel.setSbpChosenCard(lastPaymentCard)
                    binding.sbpChooseCardText.text = lastPaymentCard.name
                    binding.sbpDeleteCardButtonButton.visibility = VISIBLE
                    binding.sbpSaveCardContainer.visibility = GONE
                    binding.sbpSaveCardLabel.visibility = GONE
                }
            } else {
                viewModel.setSbpChosenCard(viewModel.sbpCardsList[0])
                binding.sbpChooseCardText.text = viewModel.sbpCardsList[0].name
            }
        }
        if (viewModel.sbpAccountsList.isNotEmpty()) {
            viewModel.setSbpChosenAccount(viewModel.sbpAccountsList[0])
            binding.sbpChooseAccountTitle.text = viewModel.sbpAccountsList[0].name
            binding.sbpChooseAccountSubtitle.text = getString(
                R.string.f_replenish_balance_accounts_list_subtitle,
                viewModel.sbpAccountsList[0].balance
            )
        }


        if (!data.sbp_messages.isNullOrEmpty()) {
            var message = ""
            data.sbp_messages.forEach {
                message += it + "\n"
            }
            binding.sbpMessage.text = message
            binding.sbpMessageContainer.visibility = VISIBLE
        } else binding.sbpMessageContainer.visibility = GONE



        // The SBP save option is shown only when SBP binding is allowed and no last SBP card
        // exists.
        if (data.sbp_allow_bindings == true && data.sbp_last_payment_card.isNullOrEmpty()) {
            binding.sbpSaveCardContainer.visibility = VISIBLE
            binding.sbpSaveCardLabel.visibility = VISIBLE
        } else {
            binding.sbpSaveCardContainer.visibility = GONE
            binding.sbpSaveCardLabel.visibility = GONE
        }
    }


    /**
     * Drives the refresh spinner. The request observers call stopLoading once a non-401 response
     * arrives.
     */
    private fun observeLoadingChange() {
        viewModel.isLoading().observe(viewLifecycleOwner) {
            it?.let { loadingState ->
                binding.swipeRefreshLayout.isRefreshing = loadingState
            }
        }
    }


    private fun observeParkChatTitlesChange() {
        viewModel.parkChatTitles.observe(viewLifecycleOwner) {
            it?.let {
                // The visibility follows the success flag, so the menu appears even when data is
                // null, but then a tap does nothing. INVISIBLE keeps the menu's space in the
                // toolbar.
                binding.createChatMenu.visibility =
                    if (viewModel.parkChatTitles.value?.success == true) VISIBLE else INVISIBLE
            }
        }
    }
}
