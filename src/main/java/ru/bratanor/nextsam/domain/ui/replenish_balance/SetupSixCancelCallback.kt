/*
 * A callback whose body is empty, so calling it does nothing.
 */
package ru.bratanor.nextsam.domain.ui.replenish_balance

internal object SetupSixCancelCallback : () -> Unit {
    override fun invoke() {
    }
}
