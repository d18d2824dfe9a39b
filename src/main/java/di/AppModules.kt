package di

import app.definitions.AppModuleInit

object AppModules {
	/**
	 * Kotlin creates this value once, on first access to AppModules, and shares it afterwards.
	 */
	val module : a70.a_2 = h70.b_2.a(AppModuleInit(1))
}
