/*
 * Holds a fixed set of six poll choices for the boost claim poll and builds a Poll from them. The
 * first three are exposed as constants, each with an index matching its position in getChoices, so
 * tests can refer to a choice by object, text or list index. getPoll can also return a poll with
 * no choices.
 */
package net.quamera.business.mvvm.base.mocks.boost

import net.quamera.business.lib.data.polls.Poll
import net.quamera.business.lib.data.polls.PollChoice

object MockedBoostClaimPollHelper {

    val CHOICE_1 = PollChoice(id = 1, internalName = "Existing client")

    /**
     * Each index constant must match its choice's position in getChoices. Reordering that list
     * breaks the lookups that rely on these indexes.
     */
    const val CHOICE_1_INDEX = 0

    const val CHOICE_2_TEXT = "Walk-in client"

    val CHOICE_2 = PollChoice(
        id = 2,
        internalName = CHOICE_2_TEXT,
        description = "Walked into my shop off the street"
    )

    const val CHOICE_2_INDEX = 1

    val CHOICE_3 = PollChoice(
        id = 3,
        internalName = "Referral client",
        description = "Another client referred this client"
    )

    const val CHOICE_3_INDEX = 2

    /**
     * Each call returns a new list. The first three entries are the same shared choice objects as
     * the constants above.
     */
    fun getChoices() = listOf(
        CHOICE_1,
        CHOICE_2,
        CHOICE_3,
        PollChoice(
            id = 4,
            internalName = "Instagram",
            description = "Found me on Instagram"
        ),
        PollChoice(
            id = 5,
            internalName = "Facebook",
            description = "Found me on Facebook"
        ),
        PollChoice(
            id = 6,
            internalName = "Other",
            description = "Eg. Yelp, Groupon, etc."
        )
    )

    /**
     * With withEmptyChoices set to true, the poll has an empty choice list; otherwise it has all
     * six choices.
     */
    fun getPoll(withEmptyChoices: Boolean = false) = Poll(
        choices = if (withEmptyChoices) emptyList() else getChoices()
    )
}
