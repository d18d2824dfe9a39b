/*
 * Navigation directions for global actions. Companion factory methods build one NavDirections
 * object per destination, each pairing a fixed action id with typed arguments. The arguments
 * Bundle is rebuilt on every read, storing each argument as Parcelable or Serializable according
 * to its declared class, and reading it throws if that class is neither. Value equality over the
 * arguments makes two directions to the same destination with equal inputs compare equal.
 */
package app.init

import android.os.Bundle
import android.os.Parcelable
import androidx.annotation.CheckResult
import androidx.navigation.NavDirections
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.common.AppPlacementValue
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.common.AppValueOpenedFrom
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.domain.OpenGetCoinsScreenSource
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.domain.model.BannerType
import java.io.Serializable

/**
 * The private constructor leaves the class as a holder for the companion factories and the
 * direction types, and nothing here creates an instance.
 */
public class GlobalNavDirections private constructor() {
  public companion object {
        @CheckResult
        public fun openGetCoins(source: OpenGetCoinsScreenSource): OpenGetCoinsDirections =
                OpenGetCoinsDirections(source)

        @CheckResult
        public fun openGarmeLix(placement: AppPlacementValue, bannerType: BannerType): OpenGarmeLixDirections =
                OpenGarmeLixDirections(placement, bannerType)

        /**
         * Settings takes no arguments, so a plain ActionOnlyNavDirections holding just the action
         * id is enough.
         */
        @CheckResult
        public fun globalOpenSettings(): NavDirections = androidx.navigation.ActionOnlyNavDirections(R.id.globalOpenSettings)

        /**
         * Despite its name, this builds OpenSetupKeyboardDirections, which target the
         * globalOpenSetupKeyboard action.
         */
        @CheckResult
        public fun openAppValue(from: AppValueOpenedFrom): OpenSetupKeyboardDirections =
                OpenSetupKeyboardDirections(from)
  }

  /**
   * Directions to the setup keyboard action, carrying one argument under the key "from".
   */
  public class OpenSetupKeyboardDirections(
    public val from: AppValueOpenedFrom,
  ) : NavDirections {
    override val actionId: Int = R.id.globalOpenSetupKeyboard

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // The check is on the declared class AppValueOpenedFrom, not the runtime object, so every
        // instance takes the same branch, and Parcelable wins when the class implements both.
        if (Parcelable::class.java.isAssignableFrom(AppValueOpenedFrom::class.java)) {
          result.putParcelable("from", this.from as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(AppValueOpenedFrom::class.java)) {
          result.putSerializable("from", this.from as Serializable)
        } else {
          // Reached only when the declared type is neither Parcelable nor Serializable, and the
          // error shows up when arguments is read rather than when the directions object is built.
          throw UnsupportedOperationException(AppValueOpenedFrom::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }

    /**
     * Equal when the other object is also OpenSetupKeyboardDirections with an equal from value;
     * actionId is fixed per class, so it is not compared.
     */
    override fun equals(other: Any?): Boolean {
      if (this === other) {
          return true
      }
      if (other !is OpenSetupKeyboardDirections) {
          return false
      }
      if (this.from != other.from) {
          return false
      }

      return true
    }

    override fun hashCode(): Int {
      val result = this.from.hashCode()

      return result
    }

    override fun toString(): String = "GlobalOpenSetupKeyboard(from=$from)"
  }

  /**
   * Carries two arguments, "placement" and "bannerType", each bundled by the same
   * Parcelable-then-Serializable rule.
   */
  public class OpenGarmeLixDirections(
    public val placement: AppPlacementValue,
    public val bannerType: BannerType,
  ) : NavDirections {
    override val actionId: Int = R.id.globalOpenGarmeLix

    override val arguments: Bundle
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(AppPlacementValue::class.java)) {
          result.putParcelable("placement", this.placement as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(AppPlacementValue::class.java)) {
          result.putSerializable("placement", this.placement as Serializable)
        } else {
          throw UnsupportedOperationException(AppPlacementValue::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // Placement is written first, so if both types are unsupported the exception names
        // AppPlacementValue.
        if (Parcelable::class.java.isAssignableFrom(BannerType::class.java)) {
          result.putParcelable("bannerType", this.bannerType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(BannerType::class.java)) {
          result.putSerializable("bannerType", this.bannerType as Serializable)
        } else {
          throw UnsupportedOperationException(BannerType::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }

    override fun equals(other: Any?): Boolean {
      if (this === other) {
          return true
      }
      if (other !is OpenGarmeLixDirections) {
          return false
      }
      if (this.placement != other.placement) {
          return false
      }
      if (this.bannerType != other.bannerType) {
          return false
      }

      return true
    }

    override fun hashCode(): Int {
      var result = this.placement.hashCode()
      // Placement hash 2 and bannerType hash 5 give 31*2+5 = 67, while swapped they give 31*5+2 =
      // 157, so the order of the fields matters.
      result = 31 * result + this.bannerType.hashCode()

      return result
    }

    override fun toString(): String = "GlobalOpenGarmeLix(placement=$placement, bannerType=$bannerType)"
  }

  /**
   * Directions to the get-coins action, carrying one argument under the key "source".
   */
  public class OpenGetCoinsDirections(
    public val source: OpenGetCoinsScreenSource,
  ) : NavDirections {
    override val actionId: Int = R.id.globalOpenGetCoins

    override val arguments: Bundle
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(OpenGetCoinsScreenSource::class.java)) {
          result.putParcelable("source", this.source as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(OpenGetCoinsScreenSource::class.java)) {
          result.putSerializable("source", this.source as Serializable)
        } else {
          throw UnsupportedOperationException(OpenGetCoinsScreenSource::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }

    override fun equals(other: Any?): Boolean {
      if (this === other) {
          return true
      }
      if (other !is OpenGetCoinsDirections) {
          return false
      }
      if (this.source != other.source) {
          return false
      }

      return true
    }

    override fun hashCode(): Int {
      // The hash is just the hash of source, which matches equals comparing only source.
      val result = this.source.hashCode()

      return result
    }

    override fun toString(): String = "GlobalOpenGetCoins(source=$source)"
  }
}
