/*
 * Draws the title chip of the top app bar: a row on a white rounded background holding a fixed gem
 * icon sized 24f and the title in size 13 black text. It runs inside a row scope handed in by its
 * caller but reads nothing from that scope; only title comes from the constructor.
 */
package app.coins

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R

import d0.c1_2
import d0.f1_2
import d0.o0_2
import d0.z0_2

import app.draw.i2_2

import s0.j4_2

import z.t0_2

/**
 * Title chip of the centered top app bar: a gem icon followed by [title]
 * on a white rounded background.
 */
class TitleAppBarContent(
    val title: String
) : b20.n_2<c1_2, androidx.compose.runtime.a_2, Int, Unit> {

    override fun invoke(
        rowScope: c1_2,
        composer: androidx.compose.runtime.a_2,
        changed: Int
    ) {
        // Only changed decides skipping here: the body is skipped when changed masked with 0x11
        // equals 16, that is, bit 16 set and bit 1 clear.
        if (composer.E(changed and 1, (changed and 0x11) != 16)) {
            val background = m2.a_2.a(com.ironsource.sdk.mediation.R.color.white, composer)
            val shape = i0.f_2.a(13)
            val companion = i1.g_2.a_2.a
            val chip = z.s_2.b(companion, background, shape)
            val verticalPadding = 2f
            // The padding mixes 1.7f and 5f with verticalPadding 2f, which is passed in the second
            // and fourth places.
            val paddedModifier = o0_2.d(chip, 1.7f, verticalPadding, 5f, verticalPadding)
            val measurePolicy = z0_2.a(d0.c_2.a, composer, 48)
            val compositeKeyHash = composer.d().hashCode()
            val localMap = composer.e()
            val materialized = i1.f_2.b(composer, paddedModifier)
            val constructor = h2.e_2.a_2.b_5
            // A null from A runs f4.o_2.a and throws before m(), so no node is emitted.
            if (composer.A() == null) {
                f4.o_2.a()
                throw NullPointerException()
            }
            // Emits the row layout node
            composer.m()
            if (composer.x()) {
                composer.O(constructor)
            } else {
                composer.f()
            }
            j4_2.b(composer, measurePolicy, h2.e_2.a_2.e_4)
            j4_2.b(composer, localMap, h2.e_2.a_2.d_4)
            j4_2.b(composer, compositeKeyHash, h2.e_2.a_2.f)
            j4_2.a(composer, h2.e_2.a_2.g)
            j4_2.b(composer, materialized, h2.e_2.a_2.c_5)

            //icon
            t0_2.a(m2.c_2.a(R.drawable.icon_gem, composer, 6), o0_2.e(f1_2.b(companion, 24f), 0.0f, 0.0f, 3f, 11), null, 0.0f, composer, 25016, 104)

            //title text
            val textSize = c3.t_2.b(13)
            val fontFamily = u2.f_2.b
            val fontWeight = u2.o_2.f
            val textColor = m2.a_2.a(com.ironsource.sdk.mediation.R.color.black, composer)
            val textAlign = b3.h_2(3)
            i2_2.a(title, null, textColor, textSize, fontWeight, fontFamily, 0L, textAlign, 0L, 0, false, 0, 0, null, composer, 1597440, 0, 260906)
            composer.h()
        } else {
            composer.n()
        }
    }

}
