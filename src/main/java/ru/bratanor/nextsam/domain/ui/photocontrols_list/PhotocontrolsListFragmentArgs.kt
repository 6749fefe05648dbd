/*
 * Holds the one required navigation argument for the photocontrols list screen and converts it to
 * and from a Bundle or a SavedStateHandle under the key "photocontrolsListArgs". The writers pick
 * the storage form at runtime by checking whether PhotocontrolsListArgs is Parcelable, then
 * Serializable. The readers accept either form. They throw IllegalArgumentException if the key is
 * missing or holds null. A type implementing neither interface makes every method throw
 * UnsupportedOperationException. The key string must be identical in all four methods, or a
 * written argument cannot be read back.
 */
package ru.bratanor.nextsam.domain.ui.photocontrols_list

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import java.io.Serializable
import ru.bratanor.nextsam.domain.models.PhotocontrolsListArgs

data class PhotocontrolsListFragmentArgs(
  val photocontrolsListArgs: PhotocontrolsListArgs
) : NavArgs {
  /**
   * The unchecked-looking cast is only reached after isAssignableFrom has confirmed the interface.
   */
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
    // Parcelable is tested first, so a type implementing both interfaces is stored as Parcelable.
    if (Parcelable::class.java.isAssignableFrom(PhotocontrolsListArgs::class.java)) {
      result.putParcelable("photocontrolsListArgs", this.photocontrolsListArgs as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(PhotocontrolsListArgs::class.java)) {
      result.putSerializable("photocontrolsListArgs", this.photocontrolsListArgs as Serializable)
    } else {
      throw UnsupportedOperationException(PhotocontrolsListArgs::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(PhotocontrolsListArgs::class.java)) {
      result.set("photocontrolsListArgs", this.photocontrolsListArgs as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(PhotocontrolsListArgs::class.java)) {
      result.set("photocontrolsListArgs", this.photocontrolsListArgs as Serializable)
    } else {
      throw UnsupportedOperationException(PhotocontrolsListArgs::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): PhotocontrolsListFragmentArgs {
      // The class loader is set before reading, so a Parcelable of an app class can be
      // unmarshalled.
      bundle.setClassLoader(PhotocontrolsListFragmentArgs::class.java.classLoader)
      val __photocontrolsListArgs : PhotocontrolsListArgs?
      if (bundle.containsKey("photocontrolsListArgs")) {
        if (Parcelable::class.java.isAssignableFrom(PhotocontrolsListArgs::class.java) ||
            Serializable::class.java.isAssignableFrom(PhotocontrolsListArgs::class.java)) {
          // The value is cast to the nullable type, so a stored null reaches the explicit null
          // check below rather than failing the cast.
          __photocontrolsListArgs = bundle.get("photocontrolsListArgs") as PhotocontrolsListArgs?
        } else {
          throw UnsupportedOperationException(PhotocontrolsListArgs::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // The argument is non-null, so a present key holding null is rejected.
        if (__photocontrolsListArgs == null) {
          throw IllegalArgumentException("Argument \"photocontrolsListArgs\" is marked as non-null but was passed a null value.")
        }
      } else {
        // The argument has no default value, so an absent key is an error rather than a fallback.
        throw IllegalArgumentException("Required argument \"photocontrolsListArgs\" is missing and does not have an android:defaultValue")
      }
      return PhotocontrolsListFragmentArgs(__photocontrolsListArgs)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): PhotocontrolsListFragmentArgs {
      val __photocontrolsListArgs : PhotocontrolsListArgs?
      if (savedStateHandle.contains("photocontrolsListArgs")) {
        if (Parcelable::class.java.isAssignableFrom(PhotocontrolsListArgs::class.java) ||
            Serializable::class.java.isAssignableFrom(PhotocontrolsListArgs::class.java)) {
          __photocontrolsListArgs = savedStateHandle.get<PhotocontrolsListArgs?>("photocontrolsListArgs")
        } else {
          throw UnsupportedOperationException(PhotocontrolsListArgs::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__photocontrolsListArgs == null) {
          throw IllegalArgumentException("Argument \"photocontrolsListArgs\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"photocontrolsListArgs\" is missing and does not have an android:defaultValue")
      }
      // Reached only when a non-null value was found, so the constructor gets a non-null argument.
      return PhotocontrolsListFragmentArgs(__photocontrolsListArgs)
    }
  }
}
