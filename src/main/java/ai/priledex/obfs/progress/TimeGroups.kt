package ai.priledex.obfs.progress

/**
 * Messages of one author sent within a minute of the first of them share a bubble group.
 */
internal object TimeGroups {
    private const val GROUP_SPAN_MILLIS = 60_000L

    fun sameGroup(firstMillis: Long, secondMillis: Long): Boolean =
        kotlin.math.abs(secondMillis - firstMillis) < GROUP_SPAN_MILLIS
}
