/*
 * Sets a Json builder's serializers module from the runner's serializersModule property, not from
 * runner.json.
 */
package com.rennonix.nortevia.data

import kotlinx.serialization.json.JsonBuilder

class JsonModuleInitializerCopy(private val runner: PostRecordActionRunner) :
    (JsonBuilder) -> Unit {
    override fun invoke(builder: JsonBuilder) {
        builder.serializersModule = runner.serializersModule
    }
}
