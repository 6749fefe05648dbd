/*
 * Holds the top-up screen's state: the chosen method, the chosen cards and accounts for the card
 * and SBP tabs, the commissions, the pick lists and a loading flag. Request methods set the flag
 * on the calling thread, then start repository calls in viewModelScope. Results come back through
 * the repository's LiveData fields, and the reset methods leave clearing them to the repository.
 * Only stopLoading sets the flag back to false.
 */
package ru.bratanor.nextsam.domain.ui.replenish_balance

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import ru.bratanor.nextsam.data.remote.models.ChatCreateResponse
import ru.bratanor.nextsam.data.remote.models.DeletePayoutRequisitesResponse
import ru.bratanor.nextsam.data.remote.models.ParkChatTitlesResponse
import ru.bratanor.nextsam.data.remote.models.ReplenishBalanceInfoResponse
import ru.bratanor.nextsam.data.remote.models.ReplenishBalanceResponse
import ru.bratanor.nextsam.data.repositories.UserRepository
import ru.bratanor.nextsam.domain.models.ReplenishBalanceAccountsListItem
import ru.bratanor.nextsam.domain.models.ReplenishBalanceArgs
import ru.bratanor.nextsam.domain.models.ReplenishBalanceCardsListItem

/**
 * The responses are the repository's LiveData; this model starts the requests, keeps the choices
 * of both tabs and the lists the bottom sheets show. Each request sets the loading flag, and the
 * screen clears it with stopLoading when the response arrives.
 */
class ReplenishBalanceViewModel(
    private val userRepository: UserRepository,
    args: ReplenishBalanceArgs
) : ViewModel() {

    private val _isLoading = MutableLiveData<Boolean>()
    fun isLoading(): LiveData<Boolean> = _isLoading

    /**
     * These LiveData belong to the repository and can outlive this model. A value from an earlier
     * screen may still reach a new observer.
     */
    val replenishBalanceInfo: LiveData<ReplenishBalanceInfoResponse> = userRepository.getReplenishBalanceInfoResponse()
    val replenishBalance: LiveData<ReplenishBalanceResponse> = userRepository.getReplenishBalanceResponse()
    val deleteSavedCard: LiveData<DeletePayoutRequisitesResponse> = userRepository.getDeleteSavedCardResponse()
    val parkChatTitles: LiveData<ParkChatTitlesResponse> = userRepository.getParkChatTitlesResponse()
    val createChat: LiveData<ChatCreateResponse> = userRepository.getChatCreateResponse()

    // Private setters are not compiled to methods, so the set functions below do not clash with
    // them on the JVM.
    var newChatTitle: String = ""
        private set
    /**
     * Null until the user picks. The card tab and the SBP tab each keep their own choice, so
     * switching tabs loses neither.
     */
    var chosenCard: ReplenishBalanceCardsListItem? = null
        private set
    var sbpChosenCard: ReplenishBalanceCardsListItem? = null
        private set
    var chosenAccount: ReplenishBalanceAccountsListItem? = null
        private set
    var sbpChosenAccount: ReplenishBalanceAccountsListItem? = null
        private set
    /**
     * SBP until setReplenishType is called; replenishBalance sends this value's string.
     */
    var replenishType: ReplenishBalanceType = ReplenishBalanceType.SBP
        private set

    /**
     * Fractions of the amount (the server's percentage divided by 100).
     */
    var cardCommission: Double = 0.0
    /**
     * Both commissions stay 0.0, meaning no commission, until something assigns them; this class
     * never does.
     */
    var sbpCommission: Double = 0.0

    /**
     * This class never writes these four lists; callers fill them. StartExample waits on
     * sbpAccountsList as the sign that the top-up info has been handled.
     */
    val cardsList = mutableListOf<ReplenishBalanceCardsListItem>()
    val sbpCardsList = mutableListOf<ReplenishBalanceCardsListItem>()
    val accountsList = mutableListOf<ReplenishBalanceAccountsListItem>()
    val sbpAccountsList = mutableListOf<ReplenishBalanceAccountsListItem>()

    /**
     * Unlike the request methods, this leaves the loading flag untouched.
     */
    init {
        // The create-chat menu appears once the titles have loaded.
        viewModelScope.launch { userRepository.getParkChatTitles(args.parkId, args.userId) }
    }

    fun setNewChatTitle(title: String) {
        newChatTitle = title
    }

    fun setChosenCard(card: ReplenishBalanceCardsListItem) {
        chosenCard = card
    }

    fun setSbpChosenCard(card: ReplenishBalanceCardsListItem) {
        sbpChosenCard = card
    }

    fun setChosenAccount(account: ReplenishBalanceAccountsListItem) {
        chosenAccount = account
    }

    fun setSbpChosenAccount(account: ReplenishBalanceAccountsListItem) {
        sbpChosenAccount = account
    }

    fun setReplenishType(type: ReplenishBalanceType) {
        replenishType = type
    }

    fun getReplenishBalanceInfo(parkId: String, userId: String) {
        // Set before launch, on the calling thread. setValue needs the main thread, so these
        // methods must be called from it.
        _isLoading.value = true
        viewModelScope.launch {
            userRepository.getReplenishBalanceInfo(parkId, userId)
        }
    }

    /**
     * Sent as the tab chosen now, so the response's type tells which tab's button to bring back.
     */
    fun replenishBalance(
        parkId: String,
        userId: String,
        accountId: String,
        cardId: String,
        saveCard: Boolean,
        amount: String,
        totalSum: String
    ) {
        _isLoading.value = true
        // Read now rather than inside the coroutine, so the request keeps the tab chosen at the
        // time of the call.
        val type = replenishType.value
        viewModelScope.launch {
            userRepository.replenishBalance(parkId, userId, accountId, cardId, saveCard, amount, totalSum, type)
        }
    }

    fun replenishBalanceDeleteSavedCard(parkId: String, userId: String, cardId: String) {
        _isLoading.value = true
        viewModelScope.launch {
            userRepository.deleteSavedCard(parkId, userId, cardId)
        }
    }

    fun createChat(parkId: String, userId: String, title: String) {
        _isLoading.value = true
        viewModelScope.launch {
            userRepository.createChat(parkId, userId, title)
        }
    }

    /**
     * Delegates to the repository, which owns the LiveData above. LiveData gives its last value to
     * each new observer, so a response left in place would reach the next observer again.
     */
    fun resetReplenishBalanceInfo() {
        userRepository.resetReplenishBalanceInfo()
    }

    fun resetReplenishBalance() {
        userRepository.resetReplenishBalance()
    }

    fun resetDeleteSavedCard() {
        userRepository.resetDeleteSavedCard()
    }

    fun resetCreateChat() {
        userRepository.resetChatMessagesList()
        userRepository.resetCreateChat()
    }

    /**
     * The only place the flag turns false; a request whose response is never handled leaves it
     * true.
     */
    fun stopLoading() {
        _isLoading.value = false
    }
}
