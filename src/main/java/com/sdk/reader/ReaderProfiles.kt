/*
 * Wraps a list of ReaderProfile entries, which Gson serializes under a fixed field name, and gives
 * the wrapper value semantics through equals, hashCode and toString. Equality and hashing defer to
 * the list, so two wrappers match when their lists hold equal profiles in the same order. toString
 * puts the list between a prefix and a suffix that the private decode routine rebuilds at runtime
 * from a character table. Each of these methods also steps the shared callCycle and callTurn
 * counters modulo 128, so their values depend on how many calls came before, across all instances.
 */
package com.sdk.reader

import android.graphics.Color
import android.os.Process
import android.os.SystemClock
import android.text.TextUtils
import android.view.KeyEvent
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.google.gson.annotations.SerializedName
import com.sdk.decode.IndexHolder
import com.sdk.reflect.MethodCache
import java.lang.reflect.Method
import kotlin.math.sign

/**
 * The SerializedName annotation targets the backing field, which is what Gson reads and writes, so
 * the JSON key stays fixed even if the property is renamed.
 */
class ReaderProfiles(
    @field:SerializedName("READER_INITIALISE_PROFILES") private val profiles: List<ReaderProfile>
) : ReaderSetting() {

    override fun equals(other: Any?): Boolean {
        // Worked example: with callTurn at its initial 1, step is 90 and callCycle becomes 90.
        val step = callTurn + 89
        var state = step % 128
        callCycle = state
        if (this === other) {
            state += 43
            callTurn = state % 128
            return state % 2 != 0
        }
        // Null and values of other types are unequal. Subclass instances pass this check, because
        // "is" accepts them.
        if (other !is ReaderProfiles) {
            return false
        }
        // List equality compares the elements pairwise and in order, using each profile's own
        // equals.
        if (profiles != other.profiles) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        callCycle = (callTurn + 117) % 128
        // List.hashCode combines the element hashes in order, which keeps it consistent with the
        // list comparison in equals.
        val hashCode = profiles.hashCode()
        val step = callCycle + 77
        callTurn = step % 128
        if (step % 2 == 0) {
            throw NullPointerException()
        }
        return hashCode
    }

    override fun toString(): String {
        val list = profiles
        val builder = StringBuilder(59)
        // The decode arguments come from platform calls. A positive elapsed CPU time has sign 1,
        // which makes the offset 1 - 1 = 0.
        val elapsedCpuTime = Process.getElapsedCpuTime()
        val prefix = arrayOfNulls<Any>(1)
        decode(
            1 - elapsedCpuTime.sign,
            KeyEvent.getModifierMetaStateMask().toByte() + 43,
            (ViewConfiguration.getScrollBarFadeDuration() shr 16).toChar(),
            prefix
        )
        // intern() returns the pooled instance of the decoded prefix, and the list's own toString
        // text follows it.
        val withList = builder.append((prefix[0] as String).intern()).append(list)
        val suffix = arrayOfNulls<Any>(1)
        // TextUtils.getOffsetBefore on an empty string at position 0 yields 0, giving offset 42.
        // The length is the sign of the nanosecond clock, which is 1 whenever that clock is
        // positive.
        decode(
            TextUtils.getOffsetBefore("", 0) + 42,
            SystemClock.elapsedRealtimeNanos().sign,
            (TextUtils.lastIndexOf("", '0') + 23580).toChar(),
            suffix
        )
        val result = withList.append((suffix[0] as String).intern()).toString()
        val step = callCycle + 57
        callTurn = step % 128
        if (step % 2 == 0) {
            throw NullPointerException()
        }
        return result
    }

    companion object {
        /**
         * These four counters are shared by all instances. They start at 0 or 1, and every later
         * update is a non-negative sum taken modulo 128, so each stays within 0..127.
         */
        private var decodeCycle = 0
        private var decodeTurn = 1
        private var callCycle = 0
        private var callTurn = 1
        private val encodedChars = charArrayOf()
        private val decodeKey = -4971749253953825534L

        // Builds a string of [length] chars taken from [encodedChars] at [offset], each one transformed
        // by reflectively resolved helpers together with [key]; the result is stored in out[0].
        private fun decode(offset: Int, length: Int, key: Char, out: Array<Any?>) {
            // IndexHolder carries the loop index so that the reflected advance method can move it.
            // Neither loop increments index directly, so both loops rely on that call to finish.
            val state = IndexHolder()
            val values = LongArray(length)
            state.index = 0
            try {
                while (state.index < length) {
                    val step = decodeTurn + 123
                    decodeCycle = step % 128
                    val position = state.index
                    val source = encodedChars[offset + position]
                    // Each helper method is fetched from MethodCache by a numeric id, and
                    // MethodCache.load runs only when that lookup returns null.
                    val mapper = MethodCache.cached(-1825016860) ?: MethodCache.load(
                        (ExpandableListView.getPackedPositionType(0L) + 19486).toChar(),
                        34 - (ViewConfiguration.getJumpTapTimeout() shr 16),
                        15361 - Color.blue(0),
                        900526407,
                        false,
                        "",
                        arrayOf<Class<*>>(Int::class.java)
                    )
                    // The mapper is called statically, with a null receiver, and receives the
                    // source char's code as an Int.
                    val mapped = (mapper as Method).invoke(null, source.code) as Long
                    val mixer = MethodCache.cached(-1510719093) ?: MethodCache.load(
                        (TextUtils.indexOf("", '0', 0, 0) + 34393).toChar(),
                        22 - ExpandableListView.getPackedPositionType(0L),
                        KeyEvent.getDeadChar(0, 0) + 14504,
                        56673064,
                        false,
                        "",
                        arrayOf<Class<*>>(Long::class.java, Long::class.java, Long::class.java, Int::class.java)
                    )
                    // The mixer combines the mapped value with the char's position, the fixed
                    // decodeKey and the caller's key, so identical source chars at different
                    // positions can produce different values.
                    values[position] = (mixer as Method).invoke(null, mapped, position.toLong(), decodeKey, key.code) as Long
                    val advance = MethodCache.cached(-1464463161) ?: MethodCache.load(
                        (ViewConfiguration.getEdgeSlop() shr 16).toChar(),
                        24 - (ViewConfiguration.getScrollBarFadeDuration() shr 16),
                        (ViewConfiguration.getScrollBarFadeDuration() shr 16) + 30649,
                        237146724,
                        false,
                        "",
                        arrayOf<Class<*>>(Any::class.java, Any::class.java)
                    )
                    (advance as Method).invoke(null, state, state)
                }
                val chars = CharArray(length)
                // The first loop leaves index at length, so it must be reset here, or the second
                // pass would convert nothing.
                state.index = 0
                while (state.index < length) {
                    // Only the low 16 bits of each Long survive the conversion through Int to
                    // Char.
                    chars[state.index] = values[state.index].toInt().toChar()
                    val advance = MethodCache.cached(-1464463161) ?: MethodCache.load(
                        Color.green(0).toChar(),
                        24 - ExpandableListView.getPackedPositionForGroup(0).sign,
                        ExpandableListView.getPackedPositionChild(0L) + 30650,
                        237146724,
                        false,
                        "",
                        arrayOf<Class<*>>(Any::class.java, Any::class.java)
                    )
                    (advance as Method).invoke(null, state, state)
                    val step = decodeCycle + 27
                    decodeTurn = step % 128
                }
                // The result is handed back through out[0] rather than as a return value, which is
                // why callers pass a one-element array.
                out[0] = String(chars)
            } catch (e: Throwable) {
                // Reflective invocation wraps thrown errors in InvocationTargetException.
                // Rethrowing the cause surfaces the underlying exception, and e itself is rethrown
                // when it has no cause.
                throw e.cause ?: e
            }
        }
    }
}
