/*
 * Draws a store row for a paid item: a tinted rounded row with an icon, a weighted label, a badge
 * shown only for non-empty badge text, a spacer and a button. SubtitleCardButtonContent builds the
 * button body from buttonWidth, two values computed through the object S returns, and model. The
 * skip test, the row emission order and the restart hand-off follow the same scheme as the
 * free-item row, with four parameter slots instead of five.
 */
package app.coins

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R

import d0.f1_2
import d0.i1_2
import d0.o0_2
import d0.z0_2

import app.lifecycle.support.h1_2

import app.draw.f2_2
import app.draw.i2_2

import s0.j4_2

import app.coins2.StoreItem

import z.t0_2

/**
 * Store row for a paid item: icon, label, an optional badge and a buy button.
 */
fun SubtitleCard(
    modifier: i1.g_2?,
    buttonWidth: Float,
    model: StoreItem.PaidItem,
    onClick: () -> Unit,
    iconSize: Float,
    composer: androidx.compose.runtime.a_2?,
    changed: Int
) {
    val restarted = composer!!.y(1376722944)
    // The slots are buttonWidth 16/32, model 128/256, onClick 1024/2048 and iconSize 8192/16384.
    // 0x2493 is 9363, so the body is skipped only when all four slots hold their lower value and
    // bit 1 is clear.
    val dirty = changed or 6 or
            (if (restarted.u(buttonWidth)) 32 else 16) or
            (if (restarted.r(model)) 256 else 128) or
            (if (restarted.M(onClick)) 2048 else 1024) or
            (if (restarted.u(iconSize)) 16384 else 8192)
    val resultModifier: i1.g_2?
    // Runs the body unless nothing changed and the group may be skipped
    if (restarted.E(dirty and 1, (dirty and 0x2493) != 9362)) {
        val background = z.s_2.b(f1_2.a, p1.b0_2.b(m2.a_2.a(R.color.blush, restarted), 0.15f), i0.f_2.a(12))
        val padding = 8f
        val paddedModifier = o0_2.c(background, padding, 0.0f, 2)
        val measurePolicy = z0_2.a(d0.c_2.a, restarted, 48)
        val compositeKeyHash = restarted.d().hashCode()
        val localMap = restarted.e()
        val materialized = i1.f_2.b(restarted, paddedModifier)
        val constructor = h2.e_2.a_2.b_5
        if (restarted.A() == null) {
            f4.o_2.a()
            throw NullPointerException()
        }
        // Emits the row layout node
        restarted.m()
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

        //badge (only if it has text)
        val badgeLength = model.badge.length
        val companion = i1.g_2.a_2.a
        // An empty badge string, of length 0, takes the else branch and emits no text. Each branch
        // passes its own number to s and ends with p.
        if (badgeLength > 0) {
            restarted.s(-961889699)
            val badgeModifier = o0_2.b(z.s_2.b(companion, m2.a_2.a(R.color.cinnabar, restarted), i0.f_2.a(7)), 5f, 2f)
            val badge = model.badge
            val badgeSize = c3.t_2.b(13)
            val badgeColor = m2.a_2.a(com.ironsource.sdk.mediation.R.color.white, restarted)
            val badgeAlign = b3.h_2(3)
            // resultModifier is set to the companion in both branches and later serves as the
            // button's modifier.
            resultModifier = companion
            i2_2.a(badge, badgeModifier, badgeColor, badgeSize, fontWeight, fontFamily, 0L, badgeAlign, 0L, 0, false, 1, 0, null, restarted, 1597440, 24576, 244520)
            restarted.p()
        } else {
            resultModifier = companion
            restarted.s(-961294530)
            restarted.p()
        }

        //spacer
        i1_2.a(restarted, f1_2.d(padding))

        //button
        val density = h1_2.h_4
        // Both values come from the same object that S returns for h1_2.h_4, one from buttonWidth
        // and one from the fixed 34f. Both are passed on to SubtitleCardButtonContent.
        val buttonWidthPx = (restarted.S(density) as c3.d_2).T0(buttonWidth)
        val doublePaddingPx = (restarted.S(density) as c3.d_2).T0(34f)
        // The onClick slot reaches f2_2.a shifted by 9 and masked with 0xe, so 2048 becomes 4 and
        // 1024 becomes 2, combined with 0x30.
        f2_2.a(onClick, resultModifier, false, i0.f_2.a(padding), 0L, 0L, 0.0f, null,
                c1.h_2.b(-153254481, SubtitleCardButtonContent(buttonWidth, buttonWidthPx, doublePaddingPx, model), restarted), restarted, ((dirty shr 9) and 0xe) or 0x30, 1012)
        restarted.h()
    } else {
        restarted.n()
        resultModifier = modifier
    }
    val scope = restarted.B()
    if (scope != null) {
        // The restart gets resultModifier, which is the companion after the body ran and modifier
        // after a skip, plus the original changed rather than dirty.
        scope.d = SubtitleCardRestart(resultModifier, buttonWidth, model, onClick, iconSize, changed)
    }
}
