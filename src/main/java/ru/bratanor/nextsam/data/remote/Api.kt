/*
 * Declares the server calls that UserRepository makes through the single client ApiService builds.
 * Each suspend function sends the form fields named in its @Field annotations and returns
 * Retrofit's Response, so a non-2xx answer arrives as a value with its status and error body
 * instead of an exception; a failed connection still throws. The fuel endpoints answer with bare
 * lists or a string instead of a success and message wrapper.
 */
package ru.bratanor.nextsam.data.remote

import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import ru.bratanor.nextsam.data.remote.models.CarInspectionsListResponse
import ru.bratanor.nextsam.data.remote.models.ChatCreateResponse
import ru.bratanor.nextsam.data.remote.models.DeletePayoutRequisitesResponse
import ru.bratanor.nextsam.data.remote.models.ParkChatTitlesResponse
import ru.bratanor.nextsam.data.remote.models.PhotoControlPhotosResponse
import ru.bratanor.nextsam.data.remote.models.ReplenishBalanceInfoResponse
import ru.bratanor.nextsam.data.remote.models.ReplenishBalanceResponse
import ru.bratanor.nextsam.data.remote.models_fuels.ColumnInfoBenzuber
import ru.bratanor.nextsam.data.remote.models_fuels.FuelPriceFuelUp

/**
 * The server's endpoints. Every request is a form post carrying the session token auth_token;
 * the paths are relative to ApiService.baseUrl.
 */
interface Api {

    /**
     * The filter's three fields go out as separate form fields, date_start, date_end and status,
     * with the values the caller passes.
     */
    @FormUrlEncoded
    @POST("car_inspections/list")
    suspend fun getCarInspectionsList(
        @Field("auth_token") authToken: String,
        @Field("park_id") parkId: String,
        @Field("user_id") userId: String,
        @Field("date_start") dateStart: String,
        @Field("date_end") dateEnd: String,
        @Field("status") status: String
    ): Response<CarInspectionsListResponse>

    /**
     * UserRepository posts this answer to its chat titles LiveData.
     */
    @FormUrlEncoded
    @POST("chats/titles")
    suspend fun getParkChatTitles(
        @Field("auth_token") authToken: String,
        @Field("park_id") parkId: String,
        @Field("user_id") userId: String
    ): Response<ParkChatTitlesResponse>

    /**
     * Shares ChatCreateResponse with createAppFeedbackChat, so both answers are read by the same
     * Moshi adapter.
     */
    @FormUrlEncoded
    @POST("chats/create")
    suspend fun createChat(
        @Field("auth_token") authToken: String,
        @Field("park_id") parkId: String,
        @Field("user_id") userId: String,
        @Field("title") title: String
    ): Response<ChatCreateResponse>

    /**
     * Sends only the token and the text, without park_id or user_id.
     */
    @FormUrlEncoded
    @POST("chats/create_app_feedback")
    suspend fun createAppFeedbackChat(
        @Field("auth_token") authToken: String,
        @Field("feedback") feedback: String
    ): Response<ChatCreateResponse>

    /**
     * Its data carries the card and the sbp_ variants together, so one call fills both payment
     * methods.
     */
    @FormUrlEncoded
    @POST("replenish_balance/info")
    suspend fun getReplenishBalanceInfo(
        @Field("auth_token") authToken: String,
        @Field("park_id") parkId: String,
        @Field("user_id") userId: String
    ): Response<ReplenishBalanceInfoResponse>

    /**
     * Retrofit sends saveCard as the text "true" or "false"; amount and totalSum go as the strings
     * the caller formats, and type names the method that ReplenishBalanceResponse.type echoes.
     */
    @FormUrlEncoded
    @POST("replenish_balance/replenish")
    suspend fun replenishBalance(
        @Field("auth_token") authToken: String,
        @Field("park_id") parkId: String,
        @Field("user_id") userId: String,
        @Field("account_id") accountId: String,
        @Field("card_id") cardId: String,
        @Field("save_card") saveCard: Boolean,
        @Field("amount") amount: String,
        @Field("total_sum") totalSum: String,
        @Field("type") type: String
    ): Response<ReplenishBalanceResponse>

    /**
     * The answer is read as DeletePayoutRequisitesResponse.
     */
    @FormUrlEncoded
    @POST("replenish_balance/delete_card")
    suspend fun deleteSavedCard(
        @Field("auth_token") authToken: String,
        @Field("park_id") parkId: String,
        @Field("user_id") userId: String,
        @Field("card_id") cardId: String
    ): Response<DeletePayoutRequisitesResponse>

    /**
     * Takes a station id, an apikey and a service instead of park and user ids; the answer is a
     * bare JSON array of columns.
     */
    @FormUrlEncoded
    @POST("fuel/station_structure")
    suspend fun getStationStructure(
        @Field("auth_token") authToken: String,
        @Field("station_id") stationId: String,
        @Field("apikey") apiKey: String,
        @Field("service") service: String
    ): Response<List<ColumnInfoBenzuber>>

    /**
     * Same parameters as getStationStructure; findFuelById picks an entry of this list by fuel id.
     */
    @FormUrlEncoded
    @POST("fuel/station_prices")
    suspend fun getStationFuelPrices(
        @Field("auth_token") authToken: String,
        @Field("station_id") stationId: String,
        @Field("apikey") apiKey: String,
        @Field("service") service: String
    ): Response<List<FuelPriceFuelUp>>

    /**
     * The body of a 200 is a JSON string.
     */
    @FormUrlEncoded
    @POST("fuel/ping_column")
    suspend fun pingColumn(
        @Field("auth_token") authToken: String,
        @Field("station_id") stationId: String,
        @Field("column_id") columnId: String,
        @Field("fuel_id") fuelId: String,
        @Field("apikey") apiKey: String,
        @Field("service") service: String
    ): Response<String>

    /**
     * photo_control_id selects which photo set is listed.
     */
    @FormUrlEncoded
    @POST("photocontrol/photos")
    suspend fun getPhotoControlPhotos(
        @Field("auth_token") authToken: String,
        @Field("park_id") parkId: String,
        @Field("user_id") userId: String,
        @Field("photo_control_id") photoControlId: String
    ): Response<PhotoControlPhotosResponse>
}
