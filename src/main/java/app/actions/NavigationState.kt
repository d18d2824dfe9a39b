/*
 * Navigation states. The four singletons give short names from toString, and None is
 * NavigationStateHolder's starting value.
 */
package app.actions

internal sealed interface NavigationState {
    data object NavigationNone : NavigationState {
        override fun toString(): String {
            return "None"
        }
    }

    data object NavigationStart : NavigationState {
        override fun toString(): String {
            return "StartNavigation"
        }
    }

    data object NavigationBanner: NavigationState {
        override fun toString(): String {
            return "Banner"
        }
    }

    data object NavigationMain : NavigationState {
        override fun toString(): String {
            return "Main"
        }
    }

    /**
     * Not a data object, so each instance equals only itself and keeps the default toString. A new
     * instance therefore always counts as a state change.
     */
    class NavigationUnknown: NavigationState
}
