/*
 * Draws a store row for a locked daily gift and keeps its countdown going. The row repeats the
 * free-item layout, but with another button color, a click action built once, and button content
 * from CountdownBarButtonContent bound to a timer seeded from the model's remaining time. After
 * the row is closed, the timer's current value and a ticker from countdownTicker go to n0_2.b.
 * That ticker lowers the timer by 1000 on each pass and calls onTimerAlarm once the timer is at
 * zero or less.
 */
package app.coins

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R

import d0.f1_2
import d0.i1_2
import d0.o0_2
import d0.z0_2

import d50.i0_2

import app.draw.f2_2
import app.draw.i2_2

import s0.j4_2
import s0.n0_2
import s0.u1_2

import app.coins2.StoreItem

import z.t0_2

/**
 * Store row for a locked daily gift: icon, label and a button showing the
 * remaining time, which counts down once per second and calls [onTimerAlarm]
 * when it runs out.
 */
@Suppress("UNCHECKED_CAST")
fun CountdownBar(
    modifier: i1.g_2?,
    model: StoreItem.LockedDailyGiftItem,
    onTimerAlarm: () -> Unit,
    iconSize: Float,
    composer: androidx.compose.runtime.a_2?,
    changed: Int
) {
    val remainingTime = model.remainingTime
    val restarted = composer!!.y(2016468073)
    // The slots are model 16/32, onTimerAlarm 128/256 and iconSize 1024/2048. 0x493 is 1171 and
    // 1170 lacks only bit 1, so the body is skipped only when all three slots hold their lower
    // value and bit 1 is clear.
    val dirty = changed or 6 or
            (if (restarted.r(model)) 32 else 16) or
            (if (restarted.M(onTimerAlarm)) 256 else 128) or
            (if (restarted.u(iconSize)) 2048 else 1024)
    val resultModifier: i1.g_2?
    // Runs the body unless nothing changed and the group may be skipped
    if (restarted.E(dirty and 1, (dirty and 0x493) != 1170)) {
        // Timer state, recreated whenever the model's remaining time changes
        val timeChanged = restarted.w(remainingTime)
        var timerState = restarted.K()
        val empty = androidx.compose.runtime.a_2.a_3.a
        // timerState is rebuilt only when w reports a change in remainingTime or K returns the
        // empty marker. Otherwise the previous timer, already lowered by the ticker, is kept.
        if (timeChanged || timerState === empty) {
            timerState = androidx.compose.runtime.h_2.a(remainingTime)
            restarted.F(timerState)
        }
        val timer = timerState as u1_2
        val background = z.s_2.b(f1_2.a, p1.b0_2.b(m2.a_2.a(R.color.jordy_blue, restarted), 0.15f), i0.f_2.a(12))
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

        //spacer
        i1_2.a(restarted, f1_2.d(padding))

        //button
        val buttonShape = i0.f_2.a(padding)
        val buttonColor = m2.a_2.a(R.color.boston_blue, restarted)
        var clickAction = restarted.K()
        // This action is built only when K returns the empty marker, so no parameter change
        // replaces it, unlike the timer and the ticker.
        if (clickAction === empty) {
            clickAction = CountdownBarClickAction(0)
            restarted.F(clickAction)
        }
        val buttonContent = c1.h_2.b(-1210235688, CountdownBarButtonContent(timer), restarted)
        val companion = i1.g_2.a_2.a
        f2_2.a(clickAction as () -> Unit, companion, false, buttonShape, buttonColor, 0L, 0.0f, null, buttonContent, restarted, 438, 992)
        restarted.h()

        //timer update after composition
        val time: Long = timer.h()
        // The mask 0x380 equals 256 when onTimerAlarm's check returned true and bits 128 and 512
        // are clear. In that case, or when r on timer returns true, a fresh ticker replaces the
        // stored one.
        val tickerChanged = restarted.r(timer) or ((dirty and 0x380) == 256)
        var ticker = restarted.K()
        if (tickerChanged || ticker === empty) {
            ticker = countdownTicker(onTimerAlarm, timer)
            restarted.F(ticker)
        }
        n0_2.b(restarted, time, ticker as suspend i0_2.() -> Unit)
        resultModifier = companion
    } else {
        restarted.n()
        resultModifier = modifier
    }
    // The restart receives the original changed and resultModifier, which is the companion after
    // the body ran and modifier after a skip.
    val scope = restarted.B()
    if (scope != null) {
        scope.d = CountdownBarRestart(resultModifier, model, onTimerAlarm, iconSize, changed)
    }
}
