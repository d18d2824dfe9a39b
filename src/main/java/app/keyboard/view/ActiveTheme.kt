package app.keyboard.view

import android.view.View

/** The keyboard view whose theme the key styles dress their keys with. */
class ActiveTheme(val view: View)
