package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.cartoon

import cartoon.standin.CartoonService
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.provider.StringProvider
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.data.gateway.CartoonGatewayImpl
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.domain.gateway.CartoonGateway
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.cartoon.result.CartoonResultViewModel
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.cartoon.select.SelectToonifyViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * The cartoon screens' view models and the cartoon service's gateway (one, so the style picked on
 * the select screen is the one the result screen's photo gets); a saved cartoon is named by time.
 */
val cartoonModule = module {
    single<CartoonGateway> { CartoonGatewayImpl(CartoonService()) }
    viewModel { SelectToonifyViewModel(get(), get(), get()) }
    viewModel { (photoPath: String) ->
        CartoonResultViewModel(photoPath, get(), StringProvider { "Cartoon_${System.currentTimeMillis()}" }, get(), get(), get())
    }
}
