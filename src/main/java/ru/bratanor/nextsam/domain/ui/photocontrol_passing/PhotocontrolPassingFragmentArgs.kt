/*
 * Converts the photocontrol passing screen's Parcelable argument to and from a Bundle under a
 * fixed key. fromBundle rejects a missing key and a null value, each with its own
 * IllegalArgumentException message.
 */
package ru.bratanor.nextsam.domain.ui.photocontrol_passing

import android.os.Bundle
import androidx.navigation.NavArgs
import ru.bratanor.nextsam.domain.models.PhotocontrolPassingArgs

/**
 * Wraps the one required navigation argument, stored under the key "photocontrolPassingArgs".
 */
data class PhotocontrolPassingFragmentArgs(
  val photocontrolPassingArgs: PhotocontrolPassingArgs
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    // This is the same key that fromBundle checks, so changing it in one place breaks every round
    // trip.
    result.putParcelable("photocontrolPassingArgs", this.photocontrolPassingArgs)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): PhotocontrolPassingFragmentArgs {
      // The bundle must unparcel PhotocontrolPassingArgs with this app's class loader.
      bundle.classLoader = PhotocontrolPassingFragmentArgs::class.java.classLoader
      // containsKey separates a missing argument from one stored as null, which the next step
      // rejects.
      if (!bundle.containsKey("photocontrolPassingArgs")) {
        throw IllegalArgumentException("Required argument \"photocontrolPassingArgs\" is missing and does not have an android:defaultValue")
      }
      val __photocontrolPassingArgs = bundle.getParcelable<PhotocontrolPassingArgs>("photocontrolPassingArgs")
        ?: throw IllegalArgumentException("Argument \"photocontrolPassingArgs\" is marked as non-null but was passed a null value.")
      return PhotocontrolPassingFragmentArgs(__photocontrolPassingArgs)
    }
  }
}
