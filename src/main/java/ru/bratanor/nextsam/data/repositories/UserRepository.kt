/*
 * Carries each server call from a screen to the API and back as LiveData. A screen calls a suspend
 * method, which reads the token from the preferences, runs the Api call through fetch (for models
 * with a success flag) or fetchFuel (for the fuel answers) and posts the result to a private
 * MutableLiveData that a matching getter exposes read-only. createAppFeedbackChat alone returns
 * its result instead of posting it. getRepository must run first, since the constructor is private
 * and the first call fixes the Api and preferences for the rest of the process.
 */
package ru.bratanor.nextsam.data.repositories

import android.content.SharedPreferences
import android.database.sqlite.SQLiteDatabase
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.CancellationException
import retrofit2.Response
import ru.bratanor.nextsam.data.remote.Api
import ru.bratanor.nextsam.data.remote.ApiService
import ru.bratanor.nextsam.data.remote.models.CarInspectionsListFilter
import ru.bratanor.nextsam.data.remote.models.CarInspectionsListResponse
import ru.bratanor.nextsam.data.remote.models.ChatCreateResponse
import ru.bratanor.nextsam.data.remote.models.DeletePayoutRequisitesResponse
import ru.bratanor.nextsam.data.remote.models.ParkChatTitlesResponse
import ru.bratanor.nextsam.data.remote.models.PhotoControlPhotosResponse
import ru.bratanor.nextsam.data.remote.models.ReplenishBalanceInfoResponse
import ru.bratanor.nextsam.data.remote.models.ReplenishBalanceResponse
import ru.bratanor.nextsam.data.remote.models_fuels.ColumnInfoBenzuber
import ru.bratanor.nextsam.data.remote.models_fuels.FuelPriceFuelUp
import ru.bratanor.nextsam.data.remote.models_fuels.NetworkResponse

/**
 * One per process. Each call posts its response to the matching LiveData, with code set to the
 * HTTP status, so a 401 reaches the screens as such; a request that gets no answer posts a failed
 * response with code 0. The resets set a LiveData to null (on the main thread).
 */
class UserRepository private constructor(
    private val api: Api,
    private val prefs: SharedPreferences
) {

    companion object {
        /**
         * Volatile so a thread that sees a non-null instance outside the lock also sees it fully
         * built.
         */
        @Volatile
        private var instance: UserRepository? = null

        /**
         * Returns the instance made by the first call; later arguments are ignored. The database
         * and the test client are not used here.
         */
        @Suppress("UNUSED_PARAMETER")
        fun getRepository(
            retrofitApi: Api,
            retrofitApiTest: Api,
            db: SQLiteDatabase,
            prefs: SharedPreferences
        ): UserRepository = instance ?: synchronized(this) {
            // Checked again inside the lock, so two threads that both passed the first check still
            // build one instance.
            instance ?: UserRepository(retrofitApi, prefs).also { instance = it }
        }
    }

    /**
     * Each holds the last answer of one call; screens observe it through its getter and clear some
     * through the resets.
     */
    private val carInspectionsListResponse = MutableLiveData<CarInspectionsListResponse>()
    private val parkChatTitlesResponse = MutableLiveData<ParkChatTitlesResponse>()
    private val chatCreateResponse = MutableLiveData<ChatCreateResponse>()
    private val replenishBalanceInfoResponse = MutableLiveData<ReplenishBalanceInfoResponse>()
    private val replenishBalanceResponse = MutableLiveData<ReplenishBalanceResponse>()
    private val deleteSavedCardResponse = MutableLiveData<DeletePayoutRequisitesResponse>()
    private val stationStructureResponse = MutableLiveData<NetworkResponse<List<ColumnInfoBenzuber>>>()
    private val stationFuelPricesResponse = MutableLiveData<NetworkResponse<List<FuelPriceFuelUp>>>()
    private val pingColumnResponse = MutableLiveData<NetworkResponse<String>>()
    private val photoControlPhotosResponse = MutableLiveData<PhotoControlPhotosResponse>()

    // Results of screens that are not part of this code; only their resets are called here.
    private val chatMessagesList = MutableLiveData<Any?>()
    private val carInspectionCreate = MutableLiveData<Any?>()
    private val carInspectionSettings = MutableLiveData<Any?>()
    private val carInspectionCarsList = MutableLiveData<Any?>()
    private val carInspectionAddNewDefect = MutableLiveData<Any?>()
    private val carInspectionUploadGeneralPhoto = MutableLiveData<Any?>()

    /**
     * Read on each request, so a token saved later is used by the next call; a missing key gives
     * an empty token, which is sent as is.
     */
    private val token: String
        get() = prefs.getString("auth_token", "") ?: ""

    /**
     * Exposed as LiveData so only this class can set values.
     */
    fun getCarInspectionsListResponse(): LiveData<CarInspectionsListResponse> = carInspectionsListResponse
    fun getParkChatTitlesResponse(): LiveData<ParkChatTitlesResponse> = parkChatTitlesResponse
    fun getChatCreateResponse(): LiveData<ChatCreateResponse> = chatCreateResponse
    fun getReplenishBalanceInfoResponse(): LiveData<ReplenishBalanceInfoResponse> = replenishBalanceInfoResponse
    fun getReplenishBalanceResponse(): LiveData<ReplenishBalanceResponse> = replenishBalanceResponse
    fun getDeleteSavedCardResponse(): LiveData<DeletePayoutRequisitesResponse> = deleteSavedCardResponse
    fun getStationStructureResponse(): LiveData<NetworkResponse<List<ColumnInfoBenzuber>>> = stationStructureResponse
    fun getStationFuelPricesResponse(): LiveData<NetworkResponse<List<FuelPriceFuelUp>>> = stationFuelPricesResponse
    fun getPingColumnResponse(): LiveData<NetworkResponse<String>> = pingColumnResponse
    fun getPhotoControlPhotosResponse(): LiveData<PhotoControlPhotosResponse> = photoControlPhotosResponse

    suspend fun getCarInspectionsList(parkId: String, userId: String, filter: CarInspectionsListFilter) {
        // postValue may run on any thread and hands the value to the main thread; if two posts
        // land before it runs, observers see only the second.
        carInspectionsListResponse.postValue(
            fetch({ code, message -> CarInspectionsListResponse(false, message, null, code) }, { code = it }) {
                // The filter's fields go out unchanged; this class does not check the dates.
                api.getCarInspectionsList(token, parkId, userId, filter.date_start, filter.date_end, filter.status)
            }
        )
    }

    suspend fun getParkChatTitles(parkId: String, userId: String) {
        parkChatTitlesResponse.postValue(
            fetch({ code, message -> ParkChatTitlesResponse(false, message, null, code) }, { code = it }) {
                api.getParkChatTitles(token, parkId, userId)
            }
        )
    }

    suspend fun createChat(parkId: String, userId: String, title: String) {
        chatCreateResponse.postValue(
            fetch({ code, message -> ChatCreateResponse(false, message, null, code) }, { code = it }) {
                api.createChat(token, parkId, userId, title)
            }
        )
    }

    /**
     * Creates a chat about the app whose first message is the feedback; the response is returned,
     * not posted.
     */
    suspend fun createAppFeedbackChat(feedback: String): ChatCreateResponse =
        fetch({ code, message -> ChatCreateResponse(false, message, null, code) }, { code = it }) {
            // Same failure shape as createChat, but the caller gets the value directly, so
            // chatCreateResponse is left untouched.
            api.createAppFeedbackChat(token, feedback)
        }

    suspend fun getReplenishBalanceInfo(parkId: String, userId: String) {
        replenishBalanceInfoResponse.postValue(
            fetch({ code, message -> ReplenishBalanceInfoResponse(false, message, null, code) }, { code = it }) {
                api.getReplenishBalanceInfo(token, parkId, userId)
            }
        )
    }

    /**
     * A failed response carries the request's type, so the screen knows which tab sent it.
     */
    suspend fun replenishBalance(
        parkId: String,
        userId: String,
        accountId: String,
        cardId: String,
        saveCard: Boolean,
        amount: String,
        totalSum: String,
        type: String
    ) {
        // For example, a card request that gets no answer becomes success false, type "card", code
        // 0.
        replenishBalanceResponse.postValue(
            fetch({ code, message -> ReplenishBalanceResponse(false, message, type, null, code) }, { code = it }) {
                api.replenishBalance(token, parkId, userId, accountId, cardId, saveCard, amount, totalSum, type)
            }
        )
    }

    suspend fun deleteSavedCard(parkId: String, userId: String, cardId: String) {
        // On failure the third argument is the current time in whole seconds: 12 345 ms since the
        // epoch gives 12.
        deleteSavedCardResponse.postValue(
            fetch({ code, message ->
                DeletePayoutRequisitesResponse(false, message, System.currentTimeMillis() / 1000, code)
            }, { code = it }) {
                api.deleteSavedCard(token, parkId, userId, cardId)
            }
        )
    }

    suspend fun getStationStructure(stationId: String, apiKey: String, service: String) {
        // fetchFuel does not read error bodies, so a non-2xx answer leaves only its status in the
        // NetworkResponse.
        stationStructureResponse.postValue(fetchFuel { api.getStationStructure(token, stationId, apiKey, service) })
    }

    suspend fun getStationFuelPrices(stationId: String, apiKey: String, service: String) {
        stationFuelPricesResponse.postValue(fetchFuel { api.getStationFuelPrices(token, stationId, apiKey, service) })
    }

    suspend fun pingColumn(stationId: String, columnId: String, fuelId: String, apiKey: String, service: String) {
        // The 2xx body is the JSON string the Moshi converter reads; otherwise response is null
        // and code tells 0 (no answer) from an HTTP status.
        pingColumnResponse.postValue(fetchFuel { api.pingColumn(token, stationId, columnId, fuelId, apiKey, service) })
    }

    suspend fun getPhotoControlPhotos(parkId: String, userId: String, photoControlId: String) {
        photoControlPhotosResponse.postValue(
            fetch({ code, message -> PhotoControlPhotosResponse(false, message, null, code) }, { code = it }) {
                api.getPhotoControlPhotos(token, parkId, userId, photoControlId)
            }
        )
    }

    /**
     * Resets use setValue, which LiveData allows only on the main thread and which observers see
     * at once, unlike postValue.
     */
    fun resetChatMessagesList() { chatMessagesList.value = null }
    /**
     * Clearing matters because LiveData replays its last value to each new observer.
     */
    fun resetCreateChat() { chatCreateResponse.value = null }
    fun resetCarInspectionsList() { carInspectionsListResponse.value = null }
    fun resetCarInspectionCreate() { carInspectionCreate.value = null }
    fun resetCarInspectionSettings() { carInspectionSettings.value = null }
    fun resetCarInspectionCarsList() { carInspectionCarsList.value = null }
    fun resetCarInspectionAddNewDefect() { carInspectionAddNewDefect.value = null }
    fun resetCarInspectionUploadGeneralPhoto() { carInspectionUploadGeneralPhoto.value = null }
    fun resetReplenishBalanceInfo() { replenishBalanceInfoResponse.value = null }
    fun resetReplenishBalance() { replenishBalanceResponse.value = null }
    fun resetDeleteSavedCard() { deleteSavedCardResponse.value = null }

    /**
     * Runs one request. A 2xx body, or an error body that reads as the same type, comes back with
     * code set to the HTTP status; otherwise [failed] makes the response: with the status and its
     * reason, or with code 0 and the exception's message when no answer could be read.
     */
    private suspend inline fun <reified T : Any> fetch(
        failed: (code: Int, message: String) -> T,
        setCode: T.(Int) -> Unit,
        request: () -> Response<T>
    ): T {
        // A 2xx answer whose JSON Moshi cannot read throws here too, since Retrofit converts the
        // body inside the call, so it also ends as code 0.
        val response = try {
            request()
        } catch (e: CancellationException) {
            // Must precede the Exception catch, which would otherwise take it because
            // CancellationException is an Exception; rethrowing lets cancellation stop the caller
            // instead of posting a failure.
            throw e
        } catch (e: Exception) {
            // For example, an unreachable server ends here; a null message is replaced by the
            // exception's toString, its class name.
            return failed(0, e.message ?: e.toString())
        }
        // T::class.java needs T reified, hence inline; a 401 whose error body is this model's JSON
        // keeps its success and message.
        val body = if (response.isSuccessful) response.body() else try {
            response.errorBody()?.string()?.let { ApiService.moshi.adapter(T::class.java).fromJson(it) }
        } catch (e: Exception) {
            // An error body that is not this JSON, such as an HTML page, falls through to failed.
            null
        }
        // For example, a 500 with an unreadable body gives failed(500, reason), and a blank reason
        // gives "HTTP 500"; a 2xx with no body, such as 204, also goes to failed.
        return body?.apply { setCode(response.code()) }
            ?: failed(response.code(), response.message().ifBlank { "HTTP ${response.code()}" })
    }

    /**
     * Fuel answers carry no success flag: the status and the 2xx body are passed on as they are.
     */
    private suspend inline fun <T> fetchFuel(request: () -> Response<T>): NetworkResponse<T> = try {
        // Retrofit's body() is null on a non-2xx answer, so a 404 becomes NetworkResponse(404,
        // null).
        request().let { NetworkResponse(it.code(), it.body()) }
    } catch (e: CancellationException) {
        // Rethrown before the general catch for the same reason as in fetch.
        throw e
    } catch (e: Exception) {
        // A failure without an answer loses its message here; only code 0 remains.
        NetworkResponse(0, null)
    }
}
