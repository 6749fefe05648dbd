/*
 * Backs a car inspections list screen by holding filter values and a loading flag and by exposing
 * repository LiveData for the inspection list, park chat titles and chat creation. On construction
 * it sets a seven-day date range, requests the list, then requests chat titles. Results reach
 * observers through the repository's LiveData, not through return values. Requests set isLoading
 * to true, and only stopLoading clears it, so the observing screen must call stopLoading once a
 * result arrives.
 */
package ru.bratanor.nextsam.domain.ui.car_inspections_list

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import java.util.Calendar
import ru.bratanor.nextsam.data.remote.models.CarInspectionsListFilter
import ru.bratanor.nextsam.data.remote.models.CarInspectionsListResponse
import ru.bratanor.nextsam.data.remote.models.ChatCreateResponse
import ru.bratanor.nextsam.data.remote.models.ParkChatTitlesResponse
import ru.bratanor.nextsam.data.repositories.UserRepository
import ru.bratanor.nextsam.domain.models.CarInspectionsListArgs
import ru.bratanor.nextsam.utils.getDayMonthYearCalendar

class CarInspectionsListViewModel(
    private val userRepository: UserRepository,
    private val args: CarInspectionsListArgs
) : ViewModel() {

    //filter chip
    var filterSelectedChip : String? = null
    private val _isLoading = MutableLiveData<Boolean>()
    val isLoading : LiveData<Boolean> = _isLoading


    /**
     * The LiveData comes from the repository, so it fills when getCarInspectionsList makes the
     * repository fetch.
     */
    val carInspectionsList: LiveData<CarInspectionsListResponse> = userRepository.getCarInspectionsListResponse()

    val parkChatTitles: LiveData<ParkChatTitlesResponse> = userRepository.getParkChatTitlesResponse()
    val createChat: LiveData<ChatCreateResponse> = userRepository.getChatCreateResponse()
    var newChatTitle : String = ""



    //var filter
    var filterDateStart : String = "FALSE"
    var filterDateEnd : String = "FALSE"
    var filterStatus : String = "FALSE"


    init {
        // default filter range: the last seven days
        val calendar = Calendar.getInstance()
        // For example, if today is the 10th, the start becomes the 3rd and the end stays the 10th.
        calendar.add(Calendar.DAY_OF_MONTH, -7 )
        filterDateEnd = getDayMonthYearCalendar(Calendar.getInstance())
        filterDateStart = getDayMonthYearCalendar(calendar)
        // Both dates are set before this call, so the first request already uses the seven-day
        // range.
        getCarInspectionsList()
        viewModelScope.launch { userRepository.getParkChatTitles(args.parkId, args.userId) }
    }

// JVM name differs from the carInspectionsList getter to avoid a signature clash
@JvmName("loadCarInspectionsList")
fun getCarInspectionsList(){
        // Set synchronously before the coroutine starts, so observers see loading at once.
        _isLoading.value = true
        //clear create inspection
        resetCarInspectionAll()
    viewModelScope.launch {
        // The filter reads the fields when the coroutine runs, so any change made before then is
        // included.
        val filter = CarInspectionsListFilter(
            filterDateStart,
            filterDateEnd,
            filterStatus
        )
        userRepository.getCarInspectionsList(args.parkId, args.userId, filter)
    }
}

    fun createChat(parkId: String,userId: String, title: String){
        _isLoading.value = true
        viewModelScope.launch {
            userRepository.createChat(parkId,userId,title)
        }
    }

    /**
     * Clears the chat message list as well as the create-chat result.
     */
    fun resetCreateChat(){
        userRepository.resetChatMessagesList()
        userRepository.resetCreateChat()
    }

    fun resetCarInspectionsList(){
        userRepository.resetCarInspectionsList()
    }

    fun stopLoading(){
        _isLoading.value = false
    }
  //clear create inspection
    fun resetCarInspectionAll(){
        userRepository.resetCarInspectionCreate()
        userRepository.resetCarInspectionSettings()
        userRepository.resetCarInspectionCarsList()
        userRepository.resetCarInspectionAddNewDefect()
        userRepository.resetCarInspectionUploadGeneralPhoto()
    }


}
