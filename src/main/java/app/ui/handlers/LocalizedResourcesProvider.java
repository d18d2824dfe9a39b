/*
 * Builds a Resources object that resolves against English, from the view model's application
 * context, whatever locale the device uses. Each invoke builds a fresh configuration context.
 */
package app.ui.handlers;

import android.content.res.Configuration;

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.widgets.presentation.refine.WidgetsRefineViewModel;

import java.util.Locale;

import kotlin.jvm.functions.Function0;

public final class LocalizedResourcesProvider implements Function0 {
    public final WidgetsRefineViewModel this$0;

    public LocalizedResourcesProvider(WidgetsRefineViewModel widgetsRefineViewModel) {
        this.this$0 = widgetsRefineViewModel;
    }

    @Override
    public final Object invoke() {
        // Copying the configuration lets the locale change without altering the application
        // context's own configuration.
        Configuration configuration = new Configuration(this.this$0.resourceProvider.getApplicationContext().getResources().getConfiguration());
        configuration.setLocale(Locale.ENGLISH);
        // createConfigurationContext gives a separate context that carries the English
        // configuration, and its Resources come from that context.
        return this.this$0.resourceProvider.getApplicationContext().createConfigurationContext(configuration).getResources();
    }
}
