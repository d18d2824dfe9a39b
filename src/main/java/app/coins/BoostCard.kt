/*
 * Draws one store row for a free item: a tinted rounded row holding an icon, a weighted label, a
 * spacer and a button whose body BoostCardButtonContent builds from buttonWidth, enabled and
 * model. Each parameter is folded into a dirty bit mask that decides whether the body runs or is
 * skipped. The row's emitting calls keep a fixed order between m() and h(). After either branch, a
 * BoostCardRestart holding the same arguments is handed to the scope returned by B, when B returns
 * one.
 */
package app.coins

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R

import d0.f1_2
import d0.i1_2
import d0.o0_2
import d0.z0_2

import app.draw.f2_2
import app.draw.i2_2

import s0.j4_2

import app.coins2.StoreItem

import z.t0_2

/**
 * Store row for a free item: icon, label and a rounded button whose content
 * depends on [buttonWidth], [enabled] and [model].
 */
fun BoostCard(
    modifier: i1.g_2?,
    buttonWidth: Float,
    model: StoreItem.FreeItem,
    onClick: () -> Unit,
    enabled: Boolean,
    iconSize: Float,
    composer: androidx.compose.runtime.a_2?,
    changed: Int
) {
    val restarted = composer!!.y(1847856060)
    // Each parameter owns a slot of bits: buttonWidth 16/32, model 128/256, onClick 1024/2048,
    // enabled 8192/16384 and iconSize 65536/131072. A slot takes the higher value when its check
    // returns true, and 6 is always set.
    val dirty = changed or 6 or
            (if (restarted.u(buttonWidth)) 32 else 16) or
            (if (restarted.r(model)) 256 else 128) or
            (if (restarted.M(onClick)) 2048 else 1024) or
            (if (restarted.t(enabled)) 16384 else 8192) or
            (if (restarted.u(iconSize)) 131072 else 65536)
    val resultModifier: i1.g_2?
    // Runs the body unless nothing changed and the group may be skipped
    if (restarted.E(dirty and 1, (0x12493 and dirty) != 74898)) {
        val background = z.s_2.b(f1_2.a, p1.b0_2.b(m2.a_2.a(R.color.jordy_blue, restarted), 0.15f), i0.f_2.a(12))
        val padding = 8f
        val paddedModifier = o0_2.c(background, padding, 0.0f, 2)
        val measurePolicy = z0_2.a(d0.c_2.a, restarted, 48)
        val compositeKeyHash = restarted.d().hashCode()
        val localMap = restarted.e()
        val materialized = i1.f_2.b(restarted, paddedModifier)
        val constructor = h2.e_2.a_2.b_5
        // When A returns null, f4.o_2.a runs and a NullPointerException ends the call before any
        // node is emitted.
        if (restarted.A() == null) {
            f4.o_2.a()
            throw NullPointerException()
        }
        // Emits the row layout node
        restarted.m()
        // The five j4_2 writes below follow this branch in either case. The h() after the button
        // pairs with m(), so new children belong between them.
        if (restarted.x()) {
            restarted.O(constructor)
        } else {
            restarted.f()
        }
        j4_2.b(restarted, measurePolicy, h2.e_2.a_2.e_4)
        j4_2.b(restarted, localMap, h2.e_2.a_2.d_4)
        j4_2.b(restarted, compositeKeyHash, h2.e_2.a_2.f)
        j4_2.a(restarted, h2.e_2.a_2.g)
        j4_2.b(restarted, materialized, h2.e_2.a_2.c_5)

        //icon
        val iconModifier = f1_2.d(iconSize)
        t0_2.a(m2.c_2.a(model.icon, restarted, 0), iconModifier, null, 0.0f, restarted, 24632, 104)

        //label
        if (!(1.0f > 0.0)) {
            e0.a_2.a("invalid weight; must be greater than zero")
        }
        val weight = d0.d0_2(1.0f, true)
        val label = model.label
        val labelSize = c3.t_2.b(15)
        val fontFamily = u2.f_2.b
        val fontWeight = u2.o_2.c
        i2_2.a(label, weight, m2.a_2.a(R.color.black87Opacity, restarted), labelSize, fontWeight, fontFamily, 0L, null, 0L, 0, false, 1, 0, null, restarted,
                1597440, 24576, 245544)

        //spacer
        i1_2.a(restarted, f1_2.d(padding))

        //button
        val buttonShape = i0.f_2.a(padding)
        val buttonColor = m2.a_2.a(R.color.jordy_blue_cold, restarted)
        val buttonContent = c1.h_2.b(-1081781653, BoostCardButtonContent(buttonWidth, enabled, model), restarted)
        val companion = i1.g_2.a_2.a
        // Shifting by 9 moves onClick's slot to bits 2 and 4 (2048 shr 9 = 4, 1024 shr 9 = 2), and
        // 0xe drops the other parameters' slots, so only that slot travels with 0x30.
        f2_2.a(onClick, companion, false, buttonShape, buttonColor, 0L, 0.0f, null, buttonContent, restarted, ((dirty shr 9) and 0xe) or 0x30, 996)
        restarted.h()
        resultModifier = companion
    } else {
        restarted.n()
        resultModifier = modifier
    }
    // The restart receives the original changed, not dirty. It also gets resultModifier, which is
    // the companion after the body ran and the passed modifier after a skip.
    val scope = restarted.B()
    if (scope != null) {
        scope.d = BoostCardRestart(resultModifier, buttonWidth, model, onClick, enabled, iconSize, changed)
    }
}
