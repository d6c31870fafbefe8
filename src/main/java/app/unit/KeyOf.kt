package app.unit

import app.keyevent.Key

/**
 * The [Key] for an Android key code: the code sits in the upper 32 bits of the key's value.
 */
fun keyOf(nativeKeyCode: Int): Key = Key(nativeKeyCode.toLong() shl 32)
