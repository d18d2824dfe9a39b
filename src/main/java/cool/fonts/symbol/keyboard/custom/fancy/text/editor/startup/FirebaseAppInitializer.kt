/*
 * Creates the FirebaseApp during androidx.startup from options read from app resources, and fails
 * startup with an exception when those options are missing.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.startup

import android.content.Context
import androidx.startup.Initializer
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions

class FirebaseAppInitializer : Initializer<FirebaseApp> {
    override fun create(context: Context): FirebaseApp {
        val options = FirebaseOptions.fromResource(context)
            ?: throw Exception("cannot get firebase options from resource")
        return FirebaseApp.initializeApp(context, options)
    }

    /**
     * Depends on no other initializer.
     */
    override fun dependencies(): List<Class<out Initializer<*>>> = emptyList()
}
