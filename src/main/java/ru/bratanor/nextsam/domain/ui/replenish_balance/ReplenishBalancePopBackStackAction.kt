/*
 * When invoked, pops the fragment's navigation back stack through its NavController, leaving the
 * current destination and returning to the previous one.
 */
package ru.bratanor.nextsam.domain.ui.replenish_balance

import androidx.navigation.fragment.findNavController

internal class ReplenishBalancePopBackStackAction(
    private val fragment: ReplenishBalanceFragment
) : Function0<Unit> {
    override fun invoke() {
        fragment.findNavController().popBackStack()
    }
}
