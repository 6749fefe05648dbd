/*
 * Does nothing when invoked; it serves as a reusable no-op callback object.
 */
package ru.bratanor.nextsam.domain.ui.replenish_balance

internal object DeleteSavedCardEmptyAction3 : Function0<Unit> {
    override fun invoke() = Unit
}
