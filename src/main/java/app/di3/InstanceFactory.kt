package app.di3

import app.component.PinShortcutCreator

/**
 * Each call builds a new PinShortcutCreator; the parameters argument is ignored.
 */
class InstanceFactory : (g70.b_2, c70.a_2) -> PinShortcutCreator {
    override fun invoke(factory: g70.b_2, parameters: c70.a_2): PinShortcutCreator {
        return PinShortcutCreator(p60.c_2.b(factory))
    }
}
