/*
 * Gives a ViewModelProvider a CarInspectionsListViewModel built with the repository and arguments
 * it holds, because that ViewModel's constructor takes parameters.
 */
package ru.bratanor.nextsam.domain.ui.car_inspections_list

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import ru.bratanor.nextsam.data.repositories.UserRepository
import ru.bratanor.nextsam.domain.models.CarInspectionsListArgs

class CarInspectionsListViewModelFactory(
    private val userRepository: UserRepository,
    private val args: CarInspectionsListArgs
) : ViewModelProvider.Factory {
    override fun <T : ViewModel?> create(modelClass: Class<T>): T {
        if(modelClass.isAssignableFrom(CarInspectionsListViewModel::class.java)) {
            // The unchecked cast holds because the class check above passed.
            return CarInspectionsListViewModel(userRepository, args) as T
        }
        // Any other requested class is rejected.
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
