// Stand-in for the outside payment SDK (com.valdano.intent.sdk): the SDK's object registry, one
// instance per class, handed to its checkout activity in the "data_factory" extra.
package com.valdano.intent.sdk.core

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class ObjectFactory : Parcelable {
    /** The one instance of type, made with its no-argument constructor on first use. */
    fun <T> get(type: Class<T>): T = type.cast(instances.getOrPut(type) { type.getDeclaredConstructor().newInstance() as Any })

    companion object {
        private val instances = HashMap<Class<*>, Any>()
        private val factory = ObjectFactory()

        fun get(): ObjectFactory = factory
    }
}
