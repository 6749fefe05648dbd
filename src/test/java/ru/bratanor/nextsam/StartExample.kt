/*
 * Opens the top-up screen against the stub server and waits for its data. It then prints every
 * visible text and the three pick lists, and saves a PNG of the window.
 */
package ru.bratanor.nextsam

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import ru.bratanor.nextsam.domain.models.ReplenishBalanceArgs
import ru.bratanor.nextsam.domain.ui.replenish_balance.ReplenishBalanceFragment
import ru.bratanor.nextsam.domain.ui.replenish_balance.ReplenishBalanceFragmentArgs
import java.io.File

/**
 * The start command of the README: the app as a user meets the top-up screen. Not a test (Surefire
 * picks it up only by name).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartExample {
    @Test
    fun showTopUpScreen() {
        val args = ReplenishBalanceArgs("park_1", "user_1", availableSbp = true, availableCards = true, isEnableBonusDialog = true)
        val (activity, screen) = openScreen(R.id.replenishBalanceFragment, ReplenishBalanceFragmentArgs(args).toBundle())
        val viewModel = (screen as ReplenishBalanceFragment).viewModel
        // A filled SBP accounts list is taken as the sign that the info response has been handled.
        waitUntil("the top-up info") { viewModel.sbpAccountsList.isNotEmpty() }

        val root = activity.window.decorView
        // Walks the view tree depth first. A view that is not VISIBLE hides its whole subtree, and
        // buttons and edit fields count as TextViews.
        fun texts(view: View): List<String> = when {
            view.visibility != View.VISIBLE -> emptyList()
            view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
            view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
            else -> emptyList()
        }
        println("The top-up screen shows:")
        texts(root).forEach { println("  $it") }
        println("Its pick lists (bottom sheets) hold:")
        println("  accounts: " + viewModel.accountsList.joinToString { "${it.name} (${it.balance})" })
        println("  cards: " + viewModel.cardsList.joinToString { it.name })
        println("  SBP cards: " + viewModel.sbpCardsList.joinToString { it.name })

        // Uses the decor view's laid-out size; NATIVE graphics mode makes draw render real pixels.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // A relative path, resolved against the test's working directory.
        val file = File("target/replenish_balance.png")
        // PNG is lossless, so the quality value of 100 is ignored.
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Picture: ${file.absolutePath}")
    }
}
