/*
 * Stores and reads poll answers as one JSON map under the "polls_answers" cache key, keyed by poll
 * name.
 */
package net.quamera.business.utils

import java.util.HashMap

import net.quamera.business.QuameraApplication
import net.quamera.business.lib.data.polls.Poll
import net.quamera.business.lib.data.polls.PollChoice
import net.quamera.business.mvvm.base.resolvers.CacheResolver
import net.quamera.common.base.utils.StringUtils

object PollsUtils {
    fun savePollAnswerInCache(poll: Poll, choices: List<PollChoice>, cacheResolver: CacheResolver) {
        // A poll with an empty name is not saved; otherwise the whole map is read, updated and
        // written back, replacing any earlier answer for the same name.
        StringUtils.letNotEmpty(poll.name) { name ->
            val answers = getCachedPollsAnswers(cacheResolver).toMutableMap()
            answers[name] = choices
            cacheResolver.commitObjectAsJson(
                "polls_answers",
                answers
            )
        }
    }

    /**
     * The application cache is read only when the resolver is null; a missing entry in either
     * cache gives an empty map.
     */
    fun getCachedPollsAnswers(cacheResolver: CacheResolver?): Map<String, List<PollChoice>> =
        cacheResolver?.run {
            getSerializedObject("polls_answers", PollAnswers::class.java)
                ?: emptyMap<String, List<PollChoice>>()
        }
            ?: QuameraApplication.getAppCache().getSerializedObject(
                "polls_answers",
                PollAnswers::class.java
            ) ?: emptyMap<String, List<PollChoice>>()

    private class PollAnswers : HashMap<String, List<PollChoice>>()
}
