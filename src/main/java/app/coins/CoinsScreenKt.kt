/*
 * Builds the coins store screen. CoinsScreen measures the longest price and free-coin strings to
 * size the rows and picks a spacing from the screen width. It then passes the ViewState items to a
 * LazyColumn inside a Scaffold whose top bar shows the balance. Each row is drawn through
 * CoinsListItemRenderer, and taps and daily-gift timer expiry reach the caller through the
 * callbacks. Rows are disabled while the state reports progress.
 */
package app.coins

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.coins2.StoreItem
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.coins.CoinsViewModel.ViewState

/**
 * Sizes, the enabled flag and the callbacks go unchanged to every row, and an empty list gives an
 * empty column.
 */
@Composable
internal fun CoinsListContent(
    modifier: Modifier,
    filteredData: List<StoreItem>,
    enabled: Boolean,
    spacing: Dp,
    itemWidth: Dp,
    itemHeight: Dp,
    onItemClick: (StoreItem) -> Unit,
    onTimerFinished: () -> Unit,
) {
    // A new renderer is built for each composed item and called at once. Count and indexing use
    // the same filteredData list, so every index stays in range.
    LazyColumn(
        modifier = modifier,
        contentPadding = PaddingValues(
            start = 16.dp,
            top = 4.dp,
            end = 16.dp,
            bottom = 4.dp,
        ),
        verticalArrangement = Arrangement.spacedBy(8.dp, Alignment.Top),
        content = {
            items(
                count = filteredData.count(),
                itemContent = { index -> CoinsListItemRenderer(
                    items = filteredData,
                    spacing = spacing,
                    onItemClick = onItemClick,
                    itemWidth = itemWidth,
                    itemHeight = itemHeight,
                    enabled = enabled,
                    onTimerFinished = onTimerFinished,
                )(this, index) },
            )
        }
    )
}

@Composable
internal fun CoinsScreen(
    uiState: ViewState,
    onBackIconClick: () -> Unit,
    onItemClick: (StoreItem)->Unit,
    onDailyGiftTimeAlarm: () -> Unit,
) {
    // This style is used here only to measure the two reference strings below.
    val style = TextStyle(fontSize = 15.sp, fontWeight = FontWeight.W700)

    // Row width is the measured width of maxCharPrice plus 24 dp. For example, a price string that
    // measures 60 dp gives 84 dp.
    val itemWidth = textWidth(text = uiState.maxCharPrice, style = style) + 24.dp
    // Height is derived from the measured width, not the height, of maxCharFree, plus 40 dp. For
    // example, a string 50 dp wide gives a 90 dp row height.
    val itemHeight = textWidth(text = uiState.maxCharFree, style = style) + 40.dp
    // Only screens wider than 360 dp get 65 dp. A screen exactly 360 dp wide, or narrower, gets 40
    // dp.
    val spacing = if (LocalConfiguration.current.screenWidthDp > 360) 65.dp else 40.dp

    // The rows get !hasProgress as enabled, so they stop reacting while progress is shown. The
    // timer callback is wrapped so that expiry calls onDailyGiftTimeAlarm.
    Scaffold(
        modifier = Modifier.background(
            color = colorResource(R.color.background_screen)
        ).fillMaxSize(),
        topBar = { TopBar(
            title = uiState.balance,
            onBack = onBackIconClick,
            )
        },
        content = { paddingValues ->
            CoinsListContent(
                modifier = Modifier.padding(paddingValues),
                filteredData = uiState.items,
                enabled =  !uiState.hasProgress,
                spacing = spacing,
                itemWidth = itemWidth,
                itemHeight = itemHeight,
                onItemClick = onItemClick,
                onTimerFinished = { onDailyGiftTimeAlarm() },
            )
        }
    )
}

/**
 * Shows the title with backIconLambda inside the navigation IconButton. The bar uses
 * background_screen, the same color as the screen behind it.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun TopBar(
    modifier: Modifier = Modifier,
    title: String,
    onBack: () -> Unit,
) {
    TopAppBar(
        title = { Text(text = title) },
        modifier = Modifier.padding(horizontal = 15.dp),
        navigationIcon = { IconButton(onClick = onBack, content = backIconLambda) },
        colors = TopAppBarDefaults.topAppBarColors(
            containerColor = colorResource(R.color.background_screen),
            titleContentColor = colorResource(R.color.black87Opacity),
        ),
    )
}

/**
 * Ширина текста [text] в стиле [style] при измерении без ограничений.
 */
@Composable
fun textWidth(text: String, style: TextStyle): Dp {
    // The measurer is kept across recompositions, but measure runs again on every recomposition.
    // With no width limit, text wraps only at explicit line breaks.
    val textMeasurer = rememberTextMeasurer()
    val width = textMeasurer.measure(text = text, style = style).size.width
    // Pixel width becomes dp through the current density. For example, 150 px at density 2.0 gives
    // 75 dp.
    return with(LocalDensity.current) { width.toDp() }
}
