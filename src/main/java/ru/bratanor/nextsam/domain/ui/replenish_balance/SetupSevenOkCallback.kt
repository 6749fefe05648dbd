/*
 * A callback whose body is empty; calling it has no effect.
 */
package ru.bratanor.nextsam.domain.ui.replenish_balance

internal object SetupSevenOkCallback : () -> Unit {
    override fun invoke() {
    }
}
