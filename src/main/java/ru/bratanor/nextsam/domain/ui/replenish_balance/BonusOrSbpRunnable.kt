/*
 * A Runnable that checks the fragment's isEnableBonusDialog argument each time it runs, and then
 * shows either the bonus success dialog or a notice dialog.
 */
package ru.bratanor.nextsam.domain.ui.replenish_balance

import ru.bratanor.nextsam.R
import ru.bratanor.nextsam.utils.showOkDialog

/**
 * Shows the bonus dialog when enabled, otherwise a non-cancelable SBP notice handled by
 * ReplenishBalancePopBackStackAction and ReplenishBalanceSbpEmptyAction1.
 */
internal class BonusOrSbpRunnable(private val fragment: ReplenishBalanceFragment) : Runnable {
    override fun run() {
        if (fragment.args.isEnableBonusDialog) {
            fragment.showBonusSuccessDialog()
        } else {
            // The notice reuses the message string of the bank-link confirmation in
            // ReplenishWebViewClient and is shown with cancelable = false, like that confirmation.
            showOkDialog(
                fragment.requireContext(),
                message = fragment.getString(R.string.f_replenish_balance_sbp_message),
                okClickListener = ReplenishBalancePopBackStackAction(fragment),
                onCancelDialog = ReplenishBalanceSbpEmptyAction1,
                cancelable = false
            )
        }
    }
}
