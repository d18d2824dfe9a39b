/*
 * Compose rows for the coins list, all drawn by CoinsRow: a card tinted with the row's colour, a
 * 40 dp icon, a title that takes the free width, and a trailing slot that each public row fills
 * with its own button. The free row's button is fixed in width and half the item height. The paid
 * row may put a discount badge before its price button. The locked row keeps its own millisecond
 * countdown, restarted for each new item, and reports once when it runs out.
 */
package app.coins

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.coins2.StoreItem
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import kotlinx.coroutines.delay
import java.util.Locale

/*
 * The coins list rows (free, paid, locked daily gift). The first commit holds them only as
 * decompiled Compose code in this package: icon, label and a rounded button on a 15% tinted
 * card with 12 dp corners.
 */

/** The buttons are sized to their measured text plus 24 dp (CoinsScreen), so each side keeps 12 dp. */
private val ButtonPadding = PaddingValues(horizontal = 12.dp)

/**
 * [tint] is a colour resource id, not a colour. [button] is composed after the weighted title, so
 * it always sits at the right end of the row.
 */
@Composable
private fun CoinsRow(tint: Int, iconResId: Int, title: String, button: @Composable () -> Unit) {
    Row(
        modifier = Modifier.fillMaxWidth()
            .background(colorResource(tint).copy(alpha = 0.15f), RoundedCornerShape(12.dp))
            .padding(horizontal = 12.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Image(painterResource(iconResId), contentDescription = null, modifier = Modifier.size(40.dp))
        // weight(1f) gives the title whatever width the icon and button leave, so a long title
        // wraps and never pushes the button out of the row.
        Text(title, modifier = Modifier.weight(1f).padding(horizontal = 12.dp),
            color = colorResource(R.color.black87Opacity), fontSize = 15.sp, fontWeight = FontWeight.W700)
        button()
    }
}

@Composable
internal fun CoinsListItem(itemHeight: Dp, item: StoreItem.FreeItem, onClick: () -> Unit, enabled: Boolean, itemWidth: Dp) =
    CoinsRow(R.color.jordy_blue, item.iconResId, item.title) {
        // The height is half the row height: an itemHeight of 64 dp gives a 32 dp button. With
        // enabled false the button is drawn disabled and does not call onClick.
        Button(onClick, modifier = Modifier.width(itemWidth).height(itemHeight / 2), enabled = enabled, shape = RoundedCornerShape(8.dp), contentPadding = ButtonPadding,
            colors = ButtonDefaults.buttonColors(containerColor = colorResource(R.color.jordy_blue_cold))) { Text(item.coins) }
    }

@Composable
internal fun PaidListItem(spacing: Dp, item: StoreItem.PaidItem, onClick: () -> Unit, itemWidth: Dp) =
    CoinsRow(R.color.blush, item.iconResId, item.title) {
        // An empty discount string means neither the badge nor the spacer is shown, so the price
        // button then sits right after the title.
        if (item.discount.isNotEmpty()) {
            Text(item.discount, color = colorResource(R.color.white), fontSize = 11.sp,
                modifier = Modifier.background(colorResource(R.color.cinnabar), RoundedCornerShape(7.dp)).padding(5.dp, 2.dp))
            // The gap is an eighth of spacing: a spacing of 16 dp gives 2 dp between the badge and
            // the button.
            Spacer(Modifier.width(spacing / 8))
        }
        Button(onClick, modifier = Modifier.width(itemWidth), shape = RoundedCornerShape(8.dp), contentPadding = ButtonPadding,
            colors = ButtonDefaults.buttonColors(containerColor = colorResource(R.color.blush))) { Text(item.price) }
    }

/**
 * Counts the time left down once a second and calls [onTimerIsFinished] when it reaches zero. Its button is at least
 * as wide as the others and grows to keep the countdown on one line.
 */
@Composable
internal fun LockedItem(item: StoreItem.LockedDailyGiftItem, onTimerIsFinished: () -> Unit, itemWidth: Dp) {
    // Keyed on item, so a new item restarts the count from its leftMillis. The same item keeps the
    // running value across recompositions.
    var left by remember(item) { mutableLongStateOf(item.leftMillis) }
    // The loop restarts when item changes and is cancelled when the row leaves composition. If
    // leftMillis is already 0 or less, the loop never runs and onTimerIsFinished is not called.
    LaunchedEffect(item) {
        while (left > 0L) {
            delay(1000L)
            left -= 1000L
            // This fires only on the tick that crosses zero, so at most once per run. With 2500 ms
            // the ticks are 1500, 500 and -500, and the call comes at -500.
            if (left <= 0L) onTimerIsFinished()
        }
    }
    CoinsRow(R.color.jordy_blue, item.iconResId, item.title) {
        // This clamps the value that overshoots below zero, so the last tick shows 00:00:00 rather
        // than a negative time.
        val seconds = maxOf(left, 0L) / 1000
        // The onClick is empty, so the button is only a display for the countdown.
        Button({}, modifier = Modifier.widthIn(min = itemWidth), shape = RoundedCornerShape(8.dp), contentPadding = ButtonPadding,
            colors = ButtonDefaults.buttonColors(containerColor = colorResource(R.color.boston_blue))) {
            // Hours are not wrapped at 24: 3725 s shows 01:02:05 and 90000 s shows 25:00:00.
            // Locale.US keeps the digits ASCII whatever the device locale is.
            Text(String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60))
        }
    }
}
