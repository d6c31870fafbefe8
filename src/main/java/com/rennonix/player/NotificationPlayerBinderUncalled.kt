/*
 * Holds one target object chosen at construction, and each method casts that target to the type it
 * needs before acting on it. setPlayer moves a t6.m_2 target's listener from the old player to the
 * new one, and may run only on the main thread. d, f and j change an sb.n1_2 target's fields only
 * while holding its owner.s lock.
 */
package com.rennonix.player

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.media3.common.Player
import androidx.media3.common.util.Assertions

class NotificationPlayerBinder : sb.t0_2 {
    /**
     * When i is 3, target is a k_2 built from ri.d_2.h; for any other value it is a Handler on the
     * main looper.
     */
    constructor(i: Int) {
        when (i) {
            3 -> {
                target = okhttp3.internal.connection.k_2(ri.d_2.h)
            }
            else -> {
                val mainLooper = Looper.getMainLooper()
                target = Handler(mainLooper)
            }
        }
    }

    fun setPlayer(p: Player?) {
        val manager = this.target as t6.m_2
        val listener = manager.h
        // Must be called on the main thread with a player on the main looper.
        Assertions.checkState(Looper.myLooper() == Looper.getMainLooper())
        Assertions.checkArgument(p == null || p.getApplicationLooper() == Looper.getMainLooper())
        val p1 = manager.p
        // Passing the player that is already set returns before any listener is touched.
        if (p1 == p) return
        if (p1 != null) {
            p1.removeListener(listener)
            // Clearing the player (p is null) also calls manager.c(), after the old player's
            // listener has been removed.
            if (p == null) manager.c()
        }
        manager.p = p
        if (p != null) {
            p.addListener(listener)
            val handler = manager.e
            // Message 0 is sent only when none is already queued.
            if (!handler.hasMessages(0)) handler.sendEmptyMessage(0)
        }
    }

    /**
     * d ignores the bundle and stores rb.a_2.o as q before calling sb.n1_2.i; j does the same with
     * the result it is given.
     */
    override fun d(bundle: Bundle?) {
        val owner = this.target as sb.n1_2
        owner.s.lock()
        try {
            owner.q = rb.a_2.o
            sb.n1_2.i(owner)
        } finally {
            owner.s.unlock()
        }
    }

    /**
     * Each call flips owner.r. From true, it calls owner.h.f(i) and clears q and p; from false, it
     * calls owner.j.k(i).
     */
    override fun f(i: Int) {
        val owner = this.target as sb.n1_2
        owner.s.lock()
        try {
            if (owner.r) {
                owner.r = false
                owner.h.f(i)
                owner.q = null
                owner.p = null
            } else {
                owner.r = true
                owner.j.k(i)
            }
        } finally {
            owner.s.unlock()
        }
    }

    override fun j(result: rb.a_2) {
        val owner = this.target as sb.n1_2
        owner.s.lock()
        try {
            owner.q = result
            sb.n1_2.i(owner)
        } finally {
            owner.s.unlock()
        }
    }
}
