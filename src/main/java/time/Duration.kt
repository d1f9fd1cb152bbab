/*
 * Packs a duration into one Long: the lowest bit marks nanoseconds (0) or milliseconds (1), and
 * the remaining bits hold the amount. The init block checks the range, and compareTo and toString
 * unpack the same two fields.
 */
package time

import kotlin.time.DurationUnit
import kotlin.time.toDuration

@JvmInline
public value class Duration internal constructor(internal val rawValue: Long) : Comparable<Duration> {

    /**
     * Validates the value according to the internal representation: the lowest bit selects
     * nanoseconds (0) or milliseconds (1), the remaining bits hold the value.
     */
    init {
        if (rawValue.toInt() and 1 == 0) {
            val ns = rawValue shr 1
            if (ns !in -4611686018426999999..4611686018426999999) {
                throw AssertionError("$ns ns is out of nanoseconds range")
            }
        } else {
            val millis = rawValue shr 1
            if (millis !in -4611686018427387903..4611686018427387903) {
                throw AssertionError("$millis ms is out of milliseconds range")
            }
            if (millis in -4611686018426L..4611686018426L) {
                throw AssertionError("$millis ms is denormalized")
            }
        }
    }

    override operator fun compareTo(other: Duration): Int {
        val thisRaw = this.rawValue
        val otherRaw = other.rawValue
        // values in the same unit, or of opposite signs, are compared directly
        val delta = thisRaw xor otherRaw
        // Differing signs make the xor negative, and matching units make its low bit 0. In both
        // cases the raw longs already order correctly.
        if (delta < 0 || delta.toInt() and 1 == 0) return thisRaw.compareTo(otherRaw)

        val thisUnitBit = thisRaw.toInt() and 1
        val otherUnitBit = otherRaw.toInt() and 1

        // Here the units differ and the signs match. If both are positive, with this in ms and
        // other in ns, the result is 1 - 0 = 1, so this is larger; if both are negative, it flips
        // to 0 - 1 = -1.
        return if (thisRaw < 0) otherUnitBit - thisUnitBit else thisUnitBit - otherUnitBit
    }

    override fun toString(): String
    {
        return (rawValue shr 1).toDuration(if (rawValue.toInt() and 1 == 0) DurationUnit.NANOSECONDS else DurationUnit.MILLISECONDS).toString()
    }

    public companion object {
        public val ZERO: Duration = Duration(0L)

        /**
         * The raw value is odd, so this is milliseconds, at the top of the allowed range.
         */
        public val INFINITE: Duration = Duration(Long.MAX_VALUE)

        public val NEG_INFINITE: Duration = Duration(-9223372036854775805L)
    }
}
