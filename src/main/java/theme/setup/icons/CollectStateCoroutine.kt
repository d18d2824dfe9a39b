/*
 * Chains three coroutine blocks that feed the icons view model's state into ThemeIconsEmitter. The
 * outer block suspends in repeatOnLifecycle on the fragment's view lifecycle. Each time that
 * lifecycle reaches STARTED, a new coroutine collects the state; it is cancelled when the view
 * drops below STARTED.
 */
package theme.setup.icons

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class CollectStateCoroutine(
    val owner: IconsTabFragment,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        owner.viewLifecycleOwner.lifecycle.repeatOnLifecycle(
            Lifecycle.State.STARTED,
            RepeatOnStartedCoroutine(owner),
        )
    }
}

class RepeatOnStartedCoroutine(
    val owner: IconsTabFragment,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        scope.launch(block = StateCollectCoroutine(owner))
    }
}

class StateCollectCoroutine(
    val owner: IconsTabFragment,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        owner.viewModel.state.collect(ThemeIconsEmitter(owner))
    }
}
