/*
 * Implements three two-argument functions chosen by branch: a Glide request for an icon pack
 * item's preview, the merge step that folds one element into a coroutine context, and a Koin
 * definition that builds a WidgetDataSource from the scope.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.binding

import app.locale.ModuleProvider
import app.locale.ResourceProvider
import app.widget.RemoteViewsRouter
import app.widget.data.WidgetRemoteSource
import app.widget.iconpack.IconPackItem
import app.widget.iconpack.IconPackUi
import app.widget.repository.WidgetRepository
import app.widgets.data.WidgetDataSource
import com.bumptech.glide.RequestManager
import kotlin.coroutines.CombinedContext
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ServiceLocatorLambda(private val branch: Int) : (Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (branch) {
            0 -> {
                p1 as RequestManager
                p2 as IconPackItem
                // Only IconPackUi items carry a preview; any other item still gets a request, with
                // a null model.
                return when (p2) {
                    is IconPackUi -> p1.load(p2.preview)

                    else -> p1.load(null as String?)
                }
            }
            1 -> {
                p1 as CoroutineContext
                p2 as CoroutineContext.Element
                // Merges the element into the accumulated context, keeping the interceptor last
                var combined: CoroutineContext = p2
                // Dropping p2's key first lets p2 replace any element of the same kind; if nothing
                // else is left, p2 alone is the result.
                val left = p1.minusKey(p2.key)
                if (left !== EmptyCoroutineContext) {
                    val interceptorKey = ContinuationInterceptor.Key
                    val interceptor = left[interceptorKey]
                    combined = if (interceptor == null) CombinedContext(left, p2) else {
                        val leftForInterceptor = left.minusKey(interceptorKey)
                        // With a Job plus Dispatchers.Default as p1 and a CoroutineName as p2,
                        // this gives ((Job, name), Default), keeping the interceptor as the
                        // outermost element.
                        if (leftForInterceptor === EmptyCoroutineContext) CombinedContext(p2, interceptor) else {
                            CombinedContext(CombinedContext(leftForInterceptor, p2), interceptor)
                        }
                    }
                }
                return combined
            }
            else -> {
                p1 as Scope
                p2 as ParametersHolder
                // All five dependencies are resolved from the scope by class, with no qualifier or
                // parameters, in constructor order.
                return WidgetDataSource(p1.get(clazz = WidgetRemoteSource::class, qualifier = null, parameters = null), p1.get(clazz = ModuleProvider::class, qualifier = null, parameters = null), p1.get(clazz = ResourceProvider::class, qualifier = null, parameters = null), p1.get(clazz = WidgetRepository::class, qualifier = null, parameters = null), p1.get(clazz = RemoteViewsRouter::class, qualifier = null, parameters = null))
            }
        }
    }
}
