/*
 * Koin extensions that add extra types to a definition's secondaryTypes and save a module mapping
 * for each, keyed as full name, qualifier value and scope qualifier joined by colons; the
 * suppression lets the file use Koin's internal members.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.module.registry

import org.koin.core.definition.KoinDefinition
import org.koin.ext.getFullName
import kotlin.reflect.KClass

fun KoinDefinition<*>.registerClass(clazz: KClass<*>) {
    val holder = factory
    val beanDefinition = holder.beanDefinition
    beanDefinition.secondaryTypes = beanDefinition.secondaryTypes + clazz
    val qualifier = holder.beanDefinition.qualifier
    val scopeQualifier = holder.beanDefinition.scopeQualifier
    // A missing qualifier leaves an empty middle part, e.g. "com.example.Foo::" followed by the
    // scope qualifier.
    module.saveMapping("${clazz.getFullName()}:${qualifier?.value ?: ""}:$scopeQualifier", holder)
}

fun KoinDefinition<*>.registerClasses(classes: Array<KClass<*>>) {
    val holder = factory
    val beanDefinition = holder.beanDefinition
    beanDefinition.secondaryTypes = ArrayList(beanDefinition.secondaryTypes).apply {
        addAll(classes)
    }
    // Save a mapping key for each class
    classes.forEach {
        val qualifier = holder.beanDefinition.qualifier
        val scopeQualifier = holder.beanDefinition.scopeQualifier
        module.saveMapping("${it.getFullName()}:${qualifier?.value ?: ""}:$scopeQualifier", holder)
    }
}
