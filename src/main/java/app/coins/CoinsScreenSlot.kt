/*
 * Supplies the scaffold's body: given the content padding, it places the store list on the screen
 * background color. It forwards the view state's items and enabled flag together with the sizes
 * and callbacks held in the constructor.
 */
package app.coins

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.coins.CoinsContract

import d0.f1_2
import d0.o0_2
import d0.r0_2

import p1.a1_2

import app.coins2.StoreItem

/**
 * Screen body placed inside the scaffold: the store list on the screen
 * background, padded by the scaffold's content padding.
 */
class CoinsScreenContent(
    val state: CoinsContract.ViewState,
    val iconSize: Float,
    val buttonWidth: Float,
    val spacing: Float,
    val onItemSelected: (StoreItem) -> Unit,
    val onBack: () -> Unit
) : b20.n_2<r0_2, androidx.compose.runtime.a_2, Int, Unit> {

    override fun invoke(
        contentPadding: r0_2,
        composer: androidx.compose.runtime.a_2,
        changed: Int
    ) {
        var dirty = changed
        // contentPadding is checked only when changed carries neither bit 2 nor bit 4; it adds 4
        // when r returns true and 2 otherwise.
        if ((dirty and 6) == 0) {
            dirty = dirty or (if (composer.r(contentPadding)) 4 else 2)
        }
        // The body is skipped only when bits 16 and 2 are set and bit 1 is clear, so that 0x13
        // masks to 18.
        if (composer.E(dirty and 1, (dirty and 0x13) != 18)) {
            val modifier = o0_2.a(z.s_2.b(f1_2.b,
                    m2.a_2.a(R.color.background_screen, composer), a1_2.a),
                    contentPadding)
            val current = state
            StoreList(modifier, current.items, current.enabled, iconSize, buttonWidth, spacing, onItemSelected, onBack, composer, 0)
        } else {
            composer.n()
        }
    }

}
