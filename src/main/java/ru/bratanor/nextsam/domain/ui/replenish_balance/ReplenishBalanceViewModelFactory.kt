/*
 * Supplies ReplenishBalanceViewModel with the repository and top-up arguments, and other classes
 * throw IllegalArgumentException. A model already in the owner's store is returned without calling
 * create.
 */
package ru.bratanor.nextsam.domain.ui.replenish_balance

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import ru.bratanor.nextsam.data.repositories.UserRepository
import ru.bratanor.nextsam.domain.models.ReplenishBalanceArgs

class ReplenishBalanceViewModelFactory(
    private val userRepository: UserRepository,
    private val args: ReplenishBalanceArgs
) : ViewModelProvider.Factory {
    override fun <T : ViewModel?> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(ReplenishBalanceViewModel::class.java)) {
            return ReplenishBalanceViewModel(userRepository, args) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
