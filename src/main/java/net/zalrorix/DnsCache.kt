package net.zalrorix

import java.net.InetAddress
import java.net.UnknownHostException
import java.util.ArrayList
import java.util.LinkedHashMap
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import okhttp3.Dns

/**
 * A simple DNS cache. Use carefully! Before you decide to use this, you have to know how DNS
 * works and how it relates to topics like IP sharing and URL redirection.
 */
class DnsCache : Dns {
    private val ttl: Duration = cacheTtl
    /**
     * Entries are never evicted; expired or empty ones are replaced on the next lookup.
     */
    private val cache: LinkedHashMap<String, ResolvedHost> = LinkedHashMap()

    @Throws(UnknownHostException::class)
    override fun lookup(hostname: String): List<InetAddress> {
        synchronized(cache) {
        cache[hostname]?.let { host ->
            val addresses: ArrayList<InetAddress> = host.addresses
            // nanoTime is monotonic, so wall-clock changes do not affect expiry.
            val cacheLifetime: Duration = (System.nanoTime() - host.timestampNanos).toDuration(DurationUnit.NANOSECONDS)

            if (cacheLifetime < ttl && addresses.isNotEmpty()) {
                // Rotate the addresses so that the next lookup starts with another one
                addresses.removeFirstOrNull()?.let { address -> addresses.add(address) }
                // A copy, so callers cannot change the cached order. Cached [a, b, c] gives [b, c,
                // a], then [c, a, b].
                return addresses.toMutableList()
            }
        }
        }

        // A NullPointerException is turned into the UnknownHostException that lookup declares,
        // keeping the original as cause.
        val systemResolved: List<InetAddress> = try {
            InetAddress.getAllByName(hostname).toList()
        } catch (npe: NullPointerException) {
            // Broken system behaviour!
            UnknownHostException("Broken system behaviour for dns lookup of $hostname").apply {
                initCause(npe)
            }.let { e ->
                throw e
            }
        }

        // Caches a copy, timestamped after resolution finished.
        synchronized(cache) { cache[hostname] = ResolvedHost(hostname, ArrayList(systemResolved)) }

        return systemResolved
    }

    class ResolvedHost(val hostname: String, val addresses: ArrayList<InetAddress>) {
        val timestampNanos: Long = System.nanoTime()

        override fun equals(other: Any?): Boolean =
            this === other || (other is ResolvedHost && hostname == other.hostname && addresses == other.addresses)

        override fun hashCode() : Int = 31 * hostname.hashCode() + addresses.hashCode()

        override fun toString(): String = "ResolvedHost(hostname=$hostname, addresses=$addresses)"
    }

    private companion object {
        val cacheTtl: Duration = 30.toDuration(DurationUnit.MINUTES)
    }
}
