/*
 * Converts between a model holding a collection of strings and a protobuf form holding an array of
 * byte arrays.
 */
package io.appmetrica.analytics.remotepermissions.impl

import io.appmetrica.analytics.coreapi.internal.data.ProtobufConverter

class c_2 : ProtobufConverter<a_2, f> {

    override fun fromModel(model: a_2) = a(model)

    override fun toModel(proto: f) = a(proto)

    fun a(model: a_2): f {
        val proto = f()
        proto.a = model.a.map { it.toByteArray() }.toTypedArray()
        return proto
    }

    fun a(protoStrings: f): a_2 {
        // A null array on the proto side becomes an empty set, and duplicate strings merge into
        // one entry when collected.
        val strings = protoStrings.a?.map { String(it) }?.toSet() ?: setOf()
        return a_2(strings)
    }
}
