/*
 * Carries the top-up screen's Parcelable arguments in a Bundle under one fixed key. fromBundle
 * sets the class loader, then rejects a missing key and a null value, each with an
 * IllegalArgumentException.
 */
package ru.bratanor.nextsam.domain.ui.replenish_balance

import android.os.Bundle
import androidx.navigation.NavArgs
import ru.bratanor.nextsam.domain.models.ReplenishBalanceArgs

/**
 * Wraps the one required navigation argument, stored under the key "replenishBalanceArgs".
 */
data class ReplenishBalanceFragmentArgs(
  val replenishBalanceArgs: ReplenishBalanceArgs
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    // StartExample builds the screen's bundle through this method.
    result.putParcelable("replenishBalanceArgs", this.replenishBalanceArgs)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): ReplenishBalanceFragmentArgs {
      // The bundle must unparcel ReplenishBalanceArgs with this app's class loader.
      bundle.classLoader = ReplenishBalanceFragmentArgs::class.java.classLoader
      // A key that is present but holds null passes this check and fails at the null test below.
      if (!bundle.containsKey("replenishBalanceArgs")) {
        throw IllegalArgumentException("Required argument \"replenishBalanceArgs\" is missing and does not have an android:defaultValue")
      }
      val __replenishBalanceArgs = bundle.getParcelable<ReplenishBalanceArgs>("replenishBalanceArgs")
        ?: throw IllegalArgumentException("Argument \"replenishBalanceArgs\" is marked as non-null but was passed a null value.")
      return ReplenishBalanceFragmentArgs(__replenishBalanceArgs)
    }
  }
}
