/*
 * Runs on the UI thread, as posted by VtbBankTask, and shows the payment result. When the
 * navigation args set isEnableBonusDialog, it shows the fragment's bonus success dialog. Otherwise
 * it shows a non-cancelable OK dialog with the SBP message, and pressing OK pops the back stack.
 */
package ru.bratanor.nextsam.domain.ui.replenish_balance

import ru.bratanor.nextsam.R
import ru.bratanor.nextsam.utils.showOkDialog

internal class ReplenishBalanceSbpMessageRunnable1(
    private val fragment: ReplenishBalanceFragment
) : Runnable {
    override fun run() {
        if (fragment.args.isEnableBonusDialog) {
            fragment.showBonusSuccessDialog()
        } else {
            showOkDialog(
                context = fragment.requireContext(),
                message = fragment.getString(R.string.f_replenish_balance_sbp_message),
                okClickListener = ReplenishBalanceSbpPopBackStackAction1(fragment),
                onCancelDialog = ReplenishBalanceSbpEmptyAction1,
                cancelable = false
            )
        }
    }
}
