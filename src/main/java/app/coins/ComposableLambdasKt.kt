/*
 * Holds shared composable lambdas for the coins screen: a centered title text and a back-arrow
 * icon, which TopBar passes as IconButton content.
 */
package app.coins

import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R

/**
 * Text and color are read from resources at composition, so they follow the current configuration,
 * such as the locale.
 */
val titleLambda: @Composable () -> Unit = {
	Text(
		text = stringResource(R.string.screen_get_coins_title),
		color = colorResource(R.color.black87Opacity),
		fontSize = 22.sp,
		fontWeight = FontWeight.W300,
		fontFamily = FontFamily.SansSerif,
		textAlign = TextAlign.Center,
	)
}

val backIconLambda: @Composable () -> Unit = {
	Icon(
		painter = painterResource(R.drawable.ic_keyboard_backspace),
		contentDescription = null,
	)
}
