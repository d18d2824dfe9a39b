/*
 * Builds a value on demand, chosen by the case fixed at construction. The choices are the main
 * activity's nav controller, Koin parameters holding the fragment's THEME_ID argument, or a
 * keyboard-layout DAO built on the database instance.
 */
package app.consent

import androidx.navigation.fragment.NavHostFragment
import app.keyboard.db.KeyboardLayoutDaoImpl
import app.widget5.ThemeSetupWidgetsTabFragment
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.database.AppDatabase_Impl
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.activity.MainActivity
import org.koin.core.parameter.parametersOf

class ProviderFunction(
  @JvmField val target: Any,
  @JvmField val p0Case: Int,
) : Function0<Any> {
  override fun invoke(): Any {
    when (p0Case) {
      0 -> {
        val target = target as MainActivity
        // Throws if the nav host fragment is absent or has another type, so this must run only
        // after that fragment has been added.
        return (target.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
      }
      1 -> {
        val target = target as ThemeSetupWidgetsTabFragment
        // requireArguments throws if the fragment has no arguments. A missing THEME_ID key passes
        // null into the parameters.
        return parametersOf(target.requireArguments().getString("THEME_ID"))
      }
      else -> {
        val target = target as AppDatabase_Impl
        return KeyboardLayoutDaoImpl(target)
      }
    }
  }
}
