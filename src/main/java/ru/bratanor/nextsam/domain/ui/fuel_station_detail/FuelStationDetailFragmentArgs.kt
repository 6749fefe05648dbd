/*
 * Moves the fuel station detail argument between a Bundle and a typed object. toBundle stores it
 * under fuelStationDetailArgs. fromBundle reads it back with this app's class loader and throws
 * IllegalArgumentException if the key is absent or holds null. FuelStationDetailFragment.onCreate
 * calls fromBundle.
 */
package ru.bratanor.nextsam.domain.ui.fuel_station_detail

import android.os.Bundle
import androidx.navigation.NavArgs
import ru.bratanor.nextsam.domain.models.FuelStationDetailArgs

/**
 * Wraps the one required navigation argument, stored under the key "fuelStationDetailArgs".
 */
data class FuelStationDetailFragmentArgs(
  val fuelStationDetailArgs: FuelStationDetailArgs
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putParcelable("fuelStationDetailArgs", this.fuelStationDetailArgs)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): FuelStationDetailFragmentArgs {
      // The bundle must unparcel FuelStationDetailArgs with this app's class loader.
      bundle.classLoader = FuelStationDetailFragmentArgs::class.java.classLoader
      // containsKey separates an absent argument from one that was stored as null, which the read
      // below rejects.
      if (!bundle.containsKey("fuelStationDetailArgs")) {
        throw IllegalArgumentException("Required argument \"fuelStationDetailArgs\" is missing and does not have an android:defaultValue")
      }
      val __fuelStationDetailArgs = bundle.getParcelable<FuelStationDetailArgs>("fuelStationDetailArgs")
        ?: throw IllegalArgumentException("Argument \"fuelStationDetailArgs\" is marked as non-null but was passed a null value.")
      // At this point the value is known to be non-null.
      return FuelStationDetailFragmentArgs(__fuelStationDetailArgs)
    }
  }
}
