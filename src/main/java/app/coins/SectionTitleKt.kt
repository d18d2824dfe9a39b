/*
 * Draws a header that splits groups in the store list as bold 13 sp start-aligned text.
 */
package app.coins

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R

@Composable
internal fun SectionTitle(
    title: String,
    modifier: Modifier = Modifier,
) {
    // The padding is chained after the caller's modifier, so it sits inside any size or background
    // the caller sets. For example, a background from the caller also covers the 10 dp and 8 dp
    // padding.
    Text(
        text = title,
        modifier = modifier.padding(horizontal = 10.dp, vertical = 8.dp),
        color = colorResource(id = R.color.black87Opacity),
        fontSize = 13.sp,
        fontWeight = FontWeight.W700,
        fontFamily = FontFamily.SansSerif,
        textAlign = TextAlign.Start,
    )
}
