/*
 * Converts the argument of the car inspections list screen to a Bundle and back. toBundle puts the
 * Parcelable under its key. fromBundle sets the class loader, requires the key, reads the value
 * and rejects a null value. Bundles written by toBundle pass the checks in fromBundle.
 */
package ru.bratanor.nextsam.domain.ui.car_inspections_list

import android.os.Bundle
import androidx.navigation.NavArgs
import ru.bratanor.nextsam.domain.models.CarInspectionsListArgs

/**
 * Wraps the one required navigation argument, stored under the key "carInspectionsListArgs".
 */
data class CarInspectionsListFragmentArgs(
  val carInspectionsListArgs: CarInspectionsListArgs
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putParcelable("carInspectionsListArgs", this.carInspectionsListArgs)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): CarInspectionsListFragmentArgs {
      // The bundle must unparcel CarInspectionsListArgs with this app's class loader.
      bundle.classLoader = CarInspectionsListFragmentArgs::class.java.classLoader
      // Two cases fail with different messages. A missing key fails here. A key that is present
      // but holds null passes this check and fails right after the read.
      if (!bundle.containsKey("carInspectionsListArgs")) {
        throw IllegalArgumentException("Required argument \"carInspectionsListArgs\" is missing and does not have an android:defaultValue")
      }
      // If the stored value is null, getParcelable returns null, and the elvis operator turns that
      // into an exception.
      val __carInspectionsListArgs = bundle.getParcelable<CarInspectionsListArgs>("carInspectionsListArgs")
        ?: throw IllegalArgumentException("Argument \"carInspectionsListArgs\" is marked as non-null but was passed a null value.")
      return CarInspectionsListFragmentArgs(__carInspectionsListArgs)
    }
  }
}
