/*
 * Builds the navigation actions that start from the car inspections list. Each companion factory
 * wraps its argument in a private NavDirections class. That class gives the action ID and puts the
 * argument in a Bundle under a fixed key. The keys are chatArgs, carInspectionArgs and
 * carInspectionDetailArgs; each must match the key that the destination reads, just as
 * CarInspectionsListFragmentArgs.fromBundle reads its own key.
 */
package ru.bratanor.nextsam.domain.ui.car_inspections_list

import android.os.Bundle
import androidx.navigation.NavDirections
import ru.bratanor.nextsam.R
import ru.bratanor.nextsam.domain.models.CarInspectionArgs
import ru.bratanor.nextsam.domain.models.CarInspectionDetailArgs
import ru.bratanor.nextsam.domain.models.ChatArgs

/**
 * Private constructor: directions are only built through the companion factories.
 */
class CarInspectionsListFragmentDirections private constructor() {
  /**
   * As a data class, two directions with equal arguments are equal and have the same hash code.
   */
  private data class ToChatFragment(
    val chatArgs: ChatArgs
  ) : NavDirections {
    override fun getActionId(): Int = R.id.toChatFragment

    /**
     * A new Bundle is built on each call and holds the single argument under its key.
     */
    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putParcelable("chatArgs", this.chatArgs)
      return result
    }
  }

  private data class ToCarInspectionFragment(
    val carInspectionArgs: CarInspectionArgs
  ) : NavDirections {
    override fun getActionId(): Int = R.id.toCarInspectionFragment

    /**
     * The key here must stay carInspectionArgs, because the receiving side reads it by that exact
     * name.
     */
    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putParcelable("carInspectionArgs", this.carInspectionArgs)
      return result
    }
  }

  private data class ToCarInspectionDetailFragment(
    val carInspectionDetailArgs: CarInspectionDetailArgs
  ) : NavDirections {
    override fun getActionId(): Int = R.id.toCarInspectionDetailFragment

    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putParcelable("carInspectionDetailArgs", this.carInspectionDetailArgs)
      return result
    }
  }

  /**
   * The factories return the NavDirections interface, so callers never see or build the private
   * classes themselves.
   */
  companion object {
    fun toChatFragment(chatArgs: ChatArgs): NavDirections = ToChatFragment(chatArgs)

    fun toCarInspectionFragment(carInspectionArgs: CarInspectionArgs): NavDirections =
      ToCarInspectionFragment(carInspectionArgs)

    fun toCarInspectionDetailFragment(carInspectionDetailArgs: CarInspectionDetailArgs): NavDirections =
      ToCarInspectionDetailFragment(carInspectionDetailArgs)
  }
}
