package app.module.registry

import x60.c_2

fun c_2.registerClass(clazz: i20.d_2) {
    val holder = b
    val beanDefinition = holder.a
    beanDefinition.f = beanDefinition.f + clazz
    val qualifier = holder.a.c
    val scopeQualifier = holder.a.a
    // The key is class:qualifier:scopeQualifier, and a null qualifier leaves the middle segment
    // empty.
    a.b("${i70.a_2.a(clazz)}:${qualifier?.value ?: ""}:$scopeQualifier", holder)
}

fun c_2.registerClasses(classes: Array<i20.d_2>) {
    val holder = b
    val beanDefinition = holder.a
    // Builds a new list rather than adding to the existing one.
    beanDefinition.f = ArrayList(beanDefinition.f).apply {
        addAll(classes)
    }
    // Save a mapping key for each class
    classes.forEach {
        val qualifier = holder.a.c
        val scopeQualifier = holder.a.a
        a.b("${i70.a_2.a(it)}:${qualifier?.value ?: ""}:$scopeQualifier", holder)
    }
}
