/*
 * Passes its arguments to EffectConfigBase and keeps effectsEnabled set to true.
 */
package app.camera

class EffectfulConfig(list: ArrayList<Any?>?, effects: List<Any?>) : EffectConfigBase(list, effects) {
    val effectsEnabled: Boolean = true
}
