/*
 * Takes a chat title and asks the fragment's view model to create a chat for the park and user
 * from the navigation args. It then stores the same text as the new chat title.
 */
package ru.bratanor.nextsam.domain.ui.replenish_balance

internal class CreateChatCallback(private val fragment: ReplenishBalanceFragment) : (String) -> Unit {
    override fun invoke(it: String) {
        fragment.viewModel.createChat(fragment.args.parkId, fragment.args.userId, it)
        fragment.viewModel.setNewChatTitle(it)
    }
}
