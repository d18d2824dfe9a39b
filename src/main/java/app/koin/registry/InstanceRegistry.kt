/*
 * Stores instance factories in a concurrent map under string keys and looks them up by type,
 * qualifier and scope qualifier.
 */
package app.koin.registry

import org.koin.ext.getFullName
import org.koin.core.Koin as KoinApplicationHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.instance.InstanceFactory
import java.util.concurrent.ConcurrentHashMap
import kotlin.reflect.KClass

class InstanceRegistry(val koin: KoinApplicationHolder) {

    val instances = ConcurrentHashMap<String, InstanceFactory<*>>()
    val scopes = ConcurrentHashMap<Any, Any>()

    fun findInstance(clazz: KClass<*>, qualifier: Qualifier?, scopeQualifier: Qualifier): InstanceFactory<*>? {
        val typeName = clazz.getFullName()
        val qualifierName = qualifier?.value ?: ""
        // A lookup succeeds only when a stored key matches this exact colon-joined form of full
        // type name, qualifier value and scope qualifier; otherwise it returns null.
        val compoundKey = typeName + ":" + qualifierName + ":" + scopeQualifier
        return instances[compoundKey]
    }
}
