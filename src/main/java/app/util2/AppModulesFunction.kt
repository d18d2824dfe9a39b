/*
 * Configures one of two builders handed in as an untyped argument, with the constructor's type
 * choosing which. Type 0 treats the argument as a kotlinx.serialization JsonBuilder and sets its
 * format flags and polymorphic serializers. Any other type treats it as a Koin Module and
 * registers the app's singletons and factories on it. Either way the receiver is changed in place
 * and Unit is returned, so an instance can stand in for a builder lambda such as the one passed to
 * Json { } or module { }. A receiver of the wrong kind makes the cast fail with
 * ClassCastException.
 */
package app.util2

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.keyboard.CaseSelector
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.keyboard.VariationSelector
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.text.composing.Appender
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.text.keyboard.AutoTextKeyData
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.text.keyboard.BasicTextKeyData
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.text.keyboard.MultiTextKeyData

import app.support2.SupportFunction

import storage.StorageFunction

import app.state.RequestSource
import app.state.Storage
import app.config.AppMapSource
import app.state.Catalog
import app.state.Library as LabelTextBinder
import app.state.Toggleable
import app.state.ScreenController
import app.state.SessionManager
import app.state.UriHandler
import app.state.Labeled
import app.state.StepRepository
import app.state.AdHost

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.JsonBuilder
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.modules.polymorphic

import app.keyboard.text2.KeyAction

import app.di3.ExchangeServiceFactory
import app.di3.BannerDownloadDefinition
import app.di3.SwitchedServiceDefinition
import app.di3.SwitchedBannerDefinition
import app.di3.SwitchedSessionDefinition
import app.di3.DeviceFactory
import app.di3.ScreenControllerDefinition
import app.di3.StorageDefinition
import app.di3.KeyboardThemeInteractorDefinition
import app.di3.LocalizationRepositoryDefinition
import app.di3.StepRepositoryDefinition
import app.di3.AnalyticsTrackerDefinition
import app.di3.LabeledDefinition
import app.di3.ThemeDraftRepositoryDefinition
import app.di3.MandatoryEventsInteractorDefinition

import app.keyboard.theme5.ThemeDraftRepository
import app.repository.LocalizationRepository
import app.async.suspend.SuspendAction
import app.domain.mandatory.MandatoryEventsInteractor
import app.keyboard.presentation.KeyboardConfig
import app.gesture.EntryComparatorOrFactory
import analytics.interactor.AnalyticsTracker
import content.update.ContentUpdateListener
import coins2.CoinsScreenLambda
import app.keyboard.interactor.KeyboardThemeInteractor
import composer.ComposingStep as ComposingKey
import org.koin.core.definition.Definition
import org.koin.core.module.Module
import org.koin.dsl.binds
import interactor.AdsInteractor

/**
 * The type is fixed when the instance is built, so each instance always runs the same branch.
 */
class AppModulesFunction(val type: Int) : Function1<Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any {
        // Only 0 selects the JSON branch; every other value, negatives included, runs the Koin
        // registrations.
        when (type) {
            0 -> {
                val builder = value as JsonBuilder
                // Lets maps whose keys are not primitives be encoded as arrays of alternating keys
                // and values instead of failing.
                builder.allowStructuredMapKeys = true
                // The JSON property that names a polymorphic subtype is "$" rather than the
                // default "type", so stored data must use that key.
                builder.classDiscriminator = "\$"
                // Extra properties in the input are skipped instead of raising a
                // SerializationException.
                builder.ignoreUnknownKeys = true
                builder.isLenient = true
                builder.serializersModule = SerializersModule {
                    // A discriminator naming none of these five subclasses, or a missing one, is
                    // handed to the default deserializer, which gets that name or null.
                    polymorphic(KeyboardConfig::class) {
                        subclass(BasicTextKeyData::class, BasicTextKeyData.Companion.serializer())
                        subclass(AutoTextKeyData::class, AutoTextKeyData.Companion.serializer())
                        subclass(MultiTextKeyData::class, MultiTextKeyData.Companion.serializer())
                        subclass(CaseSelector::class, CaseSelector.Companion.serializer())
                        subclass(VariationSelector::class, VariationSelector.Companion.serializer())
                        defaultDeserializer(KeyboardConfigDefaultDeserializer(0))
                    }
                    // The same three text-key classes also serve as KeyAction, but selector data
                    // tagged with a KeyAction base does not decode through these registrations.
                    polymorphic(KeyAction::class) {
                        subclass(BasicTextKeyData::class, BasicTextKeyData.Companion.serializer())
                        subclass(AutoTextKeyData::class, AutoTextKeyData.Companion.serializer())
                        subclass(MultiTextKeyData::class, MultiTextKeyData.Companion.serializer())
                        defaultDeserializer(KeyActionDefaultDeserializer())
                    }
                    polymorphic(ComposingKey::class) {
                        subclass(Appender::class, Appender.Companion.serializer())
                        // SemanticsFunction(0) ignores the name it gets and always returns
                        // Appender's serializer, so any unknown or missing discriminator for
                        // ComposingKey decodes as an Appender. The cast is unchecked and is not
                        // verified at runtime.
                        defaultDeserializer(SemanticsFunction(0) as (String?) -> DeserializationStrategy<ComposingKey>?)
                    }
                }
            }
            else -> {
                val module = value as Module
                // A single is created on first request and then shared by the container, while
                // each factory below builds a new instance on every get.
                module.single<ScreenController>(definition = ScreenControllerDefinition() as Definition<ScreenController>)
                module.single<ContentUpdateListener>(definition = EntryComparatorOrFactory(1) as Definition<ContentUpdateListener>)
                module.single<AppMapSource>(definition = StorageDefinition())
                module.factory<KeyboardThemeInteractor>(definition = KeyboardThemeInteractorDefinition() as Definition<KeyboardThemeInteractor>)
                module.factory<RequestSource>(definition = ExchangeServiceFactory() as Definition<RequestSource>)
                module.single<LabelTextBinder>(definition = BannerDownloadDefinition(0) as Definition<LabelTextBinder>)
                module.factory<SuspendAction>(definition = CoinsScreenLambda(1) as Definition<SuspendAction>)
                module.single<Toggleable>(definition = SwitchedServiceDefinition(0) as Definition<Toggleable>)
                module.factory<Catalog>(definition = SwitchedBannerDefinition(0) as Definition<Catalog>)
                module.single<SessionManager>(definition = SwitchedSessionDefinition(0) as Definition<SessionManager>)
                module.factory<UriHandler>(definition = DeviceFactory() as Definition<UriHandler>)
                module.single<LocalizationRepository>(definition = LocalizationRepositoryDefinition() as Definition<LocalizationRepository>)
                module.single<Storage>(definition = StorageFunction(1))
                module.single<StepRepository>(definition = StepRepositoryDefinition() as Definition<StepRepository>)
                module.single<AnalyticsTracker>(definition = AnalyticsTrackerDefinition() as Definition<AnalyticsTracker>)
                module.factory<Labeled>(definition = LabeledDefinition() as Definition<Labeled>)
                module.single<ThemeDraftRepository>(definition = ThemeDraftRepositoryDefinition() as Definition<ThemeDraftRepository>)
                module.single<MandatoryEventsInteractor>(definition = MandatoryEventsInteractorDefinition() as Definition<MandatoryEventsInteractor>)
                // binds adds AdsInteractor as a second type for this one singleton, so
                // get<AdHost>() and get<AdsInteractor>() return the same instance.
                module.single<AdHost>(definition = SupportFunction(2) as Definition<AdHost>) binds arrayOf(AdsInteractor::class)
            }
        }
        // Both branches configure by side effect, so the result is always Unit.
        return Unit
    }
}
