package com.taptap.sdk.servicemanager

import java.util.ServiceLoader
import java.util.concurrent.ConcurrentHashMap

/**
 * Finds SDK services by their interface. An implementation registers itself through
 * META-INF/services/<interface name>, as java.util.ServiceLoader reads it.
 */
object ServiceManager {
    private val services = ConcurrentHashMap<Class<*>, Any>()

    /**
     * The first registered implementation of clazz, or null when none is registered.
     */
    fun getService(clazz: Class<*>): Any? {
        services[clazz]?.let { return it }
        val service = ServiceLoader.load(clazz, clazz.classLoader).firstOrNull() ?: return null
        return services.putIfAbsent(clazz, service) ?: service
    }
}
