package app.apollo.adapters

import app.graphql.ExtraPropertiesInput
import app.helpers.CallbackHelper
import com.apollographql.apollo3.api.a_2
import com.apollographql.apollo3.api.c_2
import com.apollographql.apollo3.api.m_2
import com.apollographql.apollo3.api.x_2
import json.JsonInput
import json.JsonOutput

object AppInfoInputAdapter : a_2<ExtraPropertiesInput> {
        override fun d(reader: JsonInput, customScalarAdapters: m_2): ExtraPropertiesInput {
                // This type is only ever written as input, so reading it always throws.
                throw CallbackHelper.createError(reader, "reader", customScalarAdapters, "customScalarAdapters", "Input type used in output position")
        }

        override fun b(writer: JsonOutput, customScalarAdapters: m_2, value: ExtraPropertiesInput) {
                // All values are read first, then written in the reverse of this order:
                // desktopAppOs goes out first and selectedWorkspaceId last.
                val `$selectedWorkspaceId`: x_2<String> = value.selectedWorkspaceId
                val `$loomSDKVersion`: x_2<String> = value.loomSDKVersion
                val `$slackTeamId`: x_2<String> = value.slackTeamId
                val `$integrationSubscriptionName`: x_2<String> = value.integrationSubscriptionName
                val `$integrationSubscriptionId`: x_2<String> = value.integrationSubscriptionId
                val `$cpuArch`: x_2<String> = value.cpuArch
                val `$compiledArch`: x_2<String> = value.compiledArch
                val `$androidAppVersion`: x_2<String> = value.androidAppVersion
                val `$iOSSystemVersion`: x_2<String> = value.iOSSystemVersion
                val `$iOSAppVersion`: x_2<String> = value.iOSAppVersion
                val `$desktopAppVersion`: x_2<String> = value.desktopAppVersion
                val `$desktopAppOsVersion`: x_2<String> = value.desktopAppOsVersion
                val `$desktopAppOs`: x_2<String> = value.desktopAppOs
                // Only fields held as x_2.b_2 are written. Any other value leaves the key out
                // entirely.
                if (`$desktopAppOs` is x_2.b_2) {
                        // The name must be written immediately before its value. A name without a
                        // value, or a value without a name, leaves the JSON object malformed.
                        writer.name("desktopAppOs")
                        // Every field uses the same call, so a new field needs its own check, name
                        // and value, written together.
                        c_2.d(c_2.f).g(writer, customScalarAdapters, `$desktopAppOs`)
                }
                if (`$desktopAppOsVersion` is x_2.b_2) {
                        writer.name("desktopAppOsVersion")
                        c_2.d(c_2.f).g(writer, customScalarAdapters, `$desktopAppOsVersion`)
                }
                if (`$desktopAppVersion` is x_2.b_2) {
                        writer.name("desktopAppVersion")
                        c_2.d(c_2.f).g(writer, customScalarAdapters, `$desktopAppVersion`)
                }
                if (`$iOSAppVersion` is x_2.b_2) {
                        writer.name("iOSAppVersion")
                        c_2.d(c_2.f).g(writer, customScalarAdapters, `$iOSAppVersion`)
                }
                if (`$iOSSystemVersion` is x_2.b_2) {
                        writer.name("iOSSystemVersion")
                        c_2.d(c_2.f).g(writer, customScalarAdapters, `$iOSSystemVersion`)
                }
                if (`$androidAppVersion` is x_2.b_2) {
                        writer.name("androidAppVersion")
                        c_2.d(c_2.f).g(writer, customScalarAdapters, `$androidAppVersion`)
                }
                if (`$compiledArch` is x_2.b_2) {
                        writer.name("compiledArch")
                        c_2.d(c_2.f).g(writer, customScalarAdapters, `$compiledArch`)
                }
                if (`$cpuArch` is x_2.b_2) {
                        writer.name("cpuArch")
                        c_2.d(c_2.f).g(writer, customScalarAdapters, `$cpuArch`)
                }
                if (`$integrationSubscriptionId` is x_2.b_2) {
                        writer.name("integrationSubscriptionId")
                        c_2.d(c_2.f).g(writer, customScalarAdapters, `$integrationSubscriptionId`)
                }
                if (`$integrationSubscriptionName` is x_2.b_2) {
                        writer.name("integrationSubscriptionName")
                        c_2.d(c_2.f).g(writer, customScalarAdapters, `$integrationSubscriptionName`)
                }
                if (`$slackTeamId` is x_2.b_2) {
                        writer.name("slackTeamId")
                        c_2.d(c_2.f).g(writer, customScalarAdapters, `$slackTeamId`)
                }
                if (`$loomSDKVersion` is x_2.b_2) {
                        writer.name("loomSDKVersion")
                        c_2.d(c_2.f).g(writer, customScalarAdapters, `$loomSDKVersion`)
                }
                if (`$selectedWorkspaceId` is x_2.b_2) {
                        // Keys must match the input field names exactly; a misspelt key is sent as
                        // an unknown field.
                        writer.name("selectedWorkspaceId")
                        c_2.d(c_2.f).g(writer, customScalarAdapters, `$selectedWorkspaceId`)
                }
        }
}
