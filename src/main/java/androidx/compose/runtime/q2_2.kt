/*
 * Subclass of a9.e_2 that passes its kind straight to that constructor.
 */
package androidx.compose.runtime

class q2_2(kind: Int) : a9.e_2(kind)
