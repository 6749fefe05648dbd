/*
 * When the timer fires, posts ReplenishBalanceSbpMessageRunnable2 to the UI thread, or does
 * nothing if the fragment has no activity.
 */
package ru.bratanor.nextsam.domain.ui.replenish_balance

import java.util.TimerTask

class HalvaCardTask(
    private val fragment: ReplenishBalanceFragment
) : TimerTask() {
    override fun run() {
        fragment.activity?.runOnUiThread(ReplenishBalanceSbpMessageRunnable2(fragment))
    }
}
