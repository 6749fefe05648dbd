/*
 * Carries the single required ChangeCarArgs value for the change-car screen and moves it into and
 * out of a Bundle or SavedStateHandle under the key "changeCarArgs". Writing picks the Parcelable
 * path first and falls back to Serializable. The type check uses reflection on the ChangeCarArgs
 * class, not on the runtime value. Reading requires the key to be present and its value to be
 * non-null, and throws IllegalArgumentException otherwise. The to-methods and from-methods must
 * use the same key for a round trip to work.
 */
package ru.bratanor.nextsam.domain.ui.change_car

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import java.io.Serializable
import ru.bratanor.nextsam.domain.models.ChangeCarArgs

data class ChangeCarFragmentArgs(
  val changeCarArgs: ChangeCarArgs
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
    // Parcelable wins when a type implements both interfaces.
    if (Parcelable::class.java.isAssignableFrom(ChangeCarArgs::class.java)) {
      result.putParcelable("changeCarArgs", this.changeCarArgs as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(ChangeCarArgs::class.java)) {
      result.putSerializable("changeCarArgs", this.changeCarArgs as Serializable)
    } else {
      // Thrown only if ChangeCarArgs implements neither interface, so every call fails the same
      // way.
      throw UnsupportedOperationException(ChangeCarArgs::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(ChangeCarArgs::class.java)) {
      result.set("changeCarArgs", this.changeCarArgs as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(ChangeCarArgs::class.java)) {
      result.set("changeCarArgs", this.changeCarArgs as Serializable)
    } else {
      throw UnsupportedOperationException(ChangeCarArgs::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): ChangeCarFragmentArgs {
      // Sets the class loader so the app's own ChangeCarArgs class can be restored from the
      // bundle.
      bundle.classLoader = ChangeCarFragmentArgs::class.java.classLoader
      val __changeCarArgs : ChangeCarArgs?
      if (bundle.containsKey("changeCarArgs")) {
        if (Parcelable::class.java.isAssignableFrom(ChangeCarArgs::class.java) ||
            Serializable::class.java.isAssignableFrom(ChangeCarArgs::class.java)) {
          // A stored value of another type fails this cast with ClassCastException.
          __changeCarArgs = bundle.get("changeCarArgs") as ChangeCarArgs?
        } else {
          throw UnsupportedOperationException(ChangeCarArgs::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key that is present but holds null is rejected.
        if (__changeCarArgs == null) {
          throw IllegalArgumentException("Argument \"changeCarArgs\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"changeCarArgs\" is missing and does not have an android:defaultValue")
      }
      return ChangeCarFragmentArgs(__changeCarArgs)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ChangeCarFragmentArgs {
      val __changeCarArgs : ChangeCarArgs?
      if (savedStateHandle.contains("changeCarArgs")) {
        if (Parcelable::class.java.isAssignableFrom(ChangeCarArgs::class.java) ||
            Serializable::class.java.isAssignableFrom(ChangeCarArgs::class.java)) {
          // Unlike fromBundle, this path sets no class loader and reads through the handle's typed
          // get.
          __changeCarArgs = savedStateHandle.get<ChangeCarArgs?>("changeCarArgs")
        } else {
          throw UnsupportedOperationException(ChangeCarArgs::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__changeCarArgs == null) {
          throw IllegalArgumentException("Argument \"changeCarArgs\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"changeCarArgs\" is missing and does not have an android:defaultValue")
      }
      return ChangeCarFragmentArgs(__changeCarArgs)
    }
  }
}
