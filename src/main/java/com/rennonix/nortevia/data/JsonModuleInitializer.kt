/*
 * Sets a Json builder's serializers module to the one used by the runner's own Json instance.
 */
package com.rennonix.nortevia.data

import kotlinx.serialization.json.JsonBuilder

class JsonModuleInitializer(private val runner: PostRecordActionRunner) :
    (JsonBuilder) -> Unit {
    override fun invoke(builder: JsonBuilder) {
        builder.serializersModule = runner.json.serializersModule
    }
}
