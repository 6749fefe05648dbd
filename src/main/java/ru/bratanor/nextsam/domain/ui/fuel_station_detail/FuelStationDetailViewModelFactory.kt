/*
 * Builds FuelStationDetailViewModel from the repository and station arguments it was given.
 * ViewModelProvider calls create only when its store has no model of that class, so a stored model
 * keeps its first arguments.
 */
package ru.bratanor.nextsam.domain.ui.fuel_station_detail

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import ru.bratanor.nextsam.data.repositories.UserRepository
import ru.bratanor.nextsam.domain.models.FuelStationDetailArgs

class FuelStationDetailViewModelFactory(
    private val userRepository: UserRepository,
    private val args: FuelStationDetailArgs
) : ViewModelProvider.Factory {
    override fun <T : ViewModel?> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(FuelStationDetailViewModel::class.java)) {
            return FuelStationDetailViewModel(userRepository, args) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
