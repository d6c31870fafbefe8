/*
 * Serializes the extra-properties input object into JSON for outgoing GraphQL variables, and
 * refuses to read it back. toJson first copies every field of the value into a local, then writes
 * them in exactly the reverse of that order, so the output starts with desktopAppOs and ends with
 * selectedWorkspaceId. Each field goes through the same check-and-write step, and the object keeps
 * no state between calls.
 */
package app.apollo.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present
import app.graphql.ExtraPropertiesInputV4

object AppInfoInputAdapter : Adapter<ExtraPropertiesInputV4> {
        /**
         * Reading always throws, so this adapter must never be attached to a response field. It
         * only works for values sent out.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ExtraPropertiesInputV4 {
                throw IllegalStateException("Input type used in output position")
        }

        /**
         * Only name and value pairs are written here. Nothing calls beginObject or endObject, so
         * the caller must already have an object open on the writer.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ExtraPropertiesInputV4) {
                val `$selectedWorkspaceId`: Optional<String?> = value.selectedWorkspaceId
                val `$loomSDKVersion`: Optional<String?> = value.loomSDKVersion
                val `$slackTeamId`: Optional<String?> = value.slackTeamId
                val `$integrationSubscriptionName`: Optional<String?> = value.integrationSubscriptionName
                val `$integrationSubscriptionId`: Optional<String?> = value.integrationSubscriptionId
                val `$cpuArch`: Optional<String?> = value.cpuArch
                val `$compiledArch`: Optional<String?> = value.compiledArch
                val `$androidAppVersion`: Optional<String?> = value.androidAppVersion
                val `$iOSSystemVersion`: Optional<String?> = value.iOSSystemVersion
                val `$iOSAppVersion`: Optional<String?> = value.iOSAppVersion
                val `$desktopAppVersion`: Optional<String?> = value.desktopAppVersion
                val `$desktopAppOsVersion`: Optional<String?> = value.desktopAppOsVersion
                // A new field needs both a local here and its own Present block below. Leaving out
                // either step silently drops it from the output.
                val `$desktopAppOs`: Optional<String?> = value.desktopAppOs
                // Only fields held as Optional.Present are written. Any other value leaves the key out
                // entirely.
                if (`$desktopAppOs` is Optional.Present) {
                        // The key has to go out before its value. A value that is Present("arm")
                        // becomes "desktopAppOs":"arm", and a value that is Present(null) still
                        // writes the key, as "desktopAppOs":null.
                        writer.name("desktopAppOs")
                        // present() unwraps the Optional.Present and hands the inner String? to
                        // NullableStringAdapter. That adapter writes a null as a JSON null instead
                        // of skipping it.
                        NullableStringAdapter.present().toJson(writer, customScalarAdapters, `$desktopAppOs`)
                }
                if (`$desktopAppOsVersion` is Optional.Present) {
                        writer.name("desktopAppOsVersion")
                        NullableStringAdapter.present().toJson(writer, customScalarAdapters, `$desktopAppOsVersion`)
                }
                if (`$desktopAppVersion` is Optional.Present) {
                        writer.name("desktopAppVersion")
                        NullableStringAdapter.present().toJson(writer, customScalarAdapters, `$desktopAppVersion`)
                }
                if (`$iOSAppVersion` is Optional.Present) {
                        writer.name("iOSAppVersion")
                        NullableStringAdapter.present().toJson(writer, customScalarAdapters, `$iOSAppVersion`)
                }
                if (`$iOSSystemVersion` is Optional.Present) {
                        writer.name("iOSSystemVersion")
                        NullableStringAdapter.present().toJson(writer, customScalarAdapters, `$iOSSystemVersion`)
                }
                if (`$androidAppVersion` is Optional.Present) {
                        writer.name("androidAppVersion")
                        NullableStringAdapter.present().toJson(writer, customScalarAdapters, `$androidAppVersion`)
                }
                if (`$compiledArch` is Optional.Present) {
                        writer.name("compiledArch")
                        NullableStringAdapter.present().toJson(writer, customScalarAdapters, `$compiledArch`)
                }
                if (`$cpuArch` is Optional.Present) {
                        writer.name("cpuArch")
                        NullableStringAdapter.present().toJson(writer, customScalarAdapters, `$cpuArch`)
                }
                if (`$integrationSubscriptionId` is Optional.Present) {
                        writer.name("integrationSubscriptionId")
                        NullableStringAdapter.present().toJson(writer, customScalarAdapters, `$integrationSubscriptionId`)
                }
                if (`$integrationSubscriptionName` is Optional.Present) {
                        writer.name("integrationSubscriptionName")
                        NullableStringAdapter.present().toJson(writer, customScalarAdapters, `$integrationSubscriptionName`)
                }
                if (`$slackTeamId` is Optional.Present) {
                        writer.name("slackTeamId")
                        NullableStringAdapter.present().toJson(writer, customScalarAdapters, `$slackTeamId`)
                }
                if (`$loomSDKVersion` is Optional.Present) {
                        writer.name("loomSDKVersion")
                        NullableStringAdapter.present().toJson(writer, customScalarAdapters, `$loomSDKVersion`)
                }
                // This is read first above but written last, which keeps the output order reversed
                // from the read order.
                if (`$selectedWorkspaceId` is Optional.Present) {
                        writer.name("selectedWorkspaceId")
                        NullableStringAdapter.present().toJson(writer, customScalarAdapters, `$selectedWorkspaceId`)
                }
        }
}
