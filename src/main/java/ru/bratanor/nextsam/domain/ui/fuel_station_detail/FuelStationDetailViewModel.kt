/*
 * Loads one fuel station's column structure and fuel prices through the repository, and exposes
 * the repository's response LiveData for both. Both requests start once, at creation, in a single
 * coroutine. pingColumn sends a separate request, and no caller here receives its result.
 */
package ru.bratanor.nextsam.domain.ui.fuel_station_detail

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import ru.bratanor.nextsam.data.remote.models_fuels.ColumnInfoBenzuber
import ru.bratanor.nextsam.data.remote.models_fuels.FuelPriceFuelUp
import ru.bratanor.nextsam.data.remote.models_fuels.NetworkResponse
import ru.bratanor.nextsam.data.repositories.UserRepository
import ru.bratanor.nextsam.domain.models.FuelStationDetailArgs

class FuelStationDetailViewModel(
    private val userRepository: UserRepository,
    args: FuelStationDetailArgs
) : ViewModel() {

    val stationStructure: LiveData<NetworkResponse<List<ColumnInfoBenzuber>>> =
        userRepository.getStationStructureResponse()
    val stationFuelPrices: LiveData<NetworkResponse<List<FuelPriceFuelUp>>> =
        userRepository.getStationFuelPricesResponse()

    init {
        // The prices are asked after the structure, because the first stage writes them into the
        // columns that the structure builds.
        viewModelScope.launch {
            // Both calls share one coroutine, so if the first throws, the second request is never
            // sent.
            userRepository.getStationStructure(args.stationId, args.apiKey, args.service)
            userRepository.getStationFuelPrices(args.stationId, args.apiKey, args.service)
        }
    }

    /**
     * The request runs in viewModelScope rather than the view's scope, so it is cancelled only
     * when the model is cleared.
     */
    fun pingColumn(stationId: String, columnId: String, fuelId: String, apiKey: String, service: String) {
        viewModelScope.launch {
            userRepository.pingColumn(stationId, columnId, fuelId, apiKey, service)
        }
    }
}
