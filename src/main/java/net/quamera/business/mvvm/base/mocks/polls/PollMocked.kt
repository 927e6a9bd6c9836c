/*
 * Supplies fixed polls for tests: a team-size poll allowing one answer, a goals poll allowing up
 * to five answers, and a bare poll that carries only a name.
 */
package net.quamera.business.mvvm.base.mocks.polls

import net.quamera.business.lib.data.polls.Poll
import net.quamera.business.lib.data.polls.PollChoice

object PollMocked {
    /**
     * Four choices with maxSelections of 1 drive the single-selection case; each key is the
     * ordinal as a string, so key "3" is the 4-6 staff answer.
     */
    fun getSingleSelectionPollNumberOfStaffers(): Poll {
        return Poll(
            name = "registration_number_of_staffers",
            choices = listOf(
                PollChoice(1, "1", "Just me"),
                PollChoice(2, "2", "2-3 staff members"),
                PollChoice(3, "3", "4-6 staff members"),
                PollChoice(4, "4", "More than 6 staff members"),
            ),
            description = "What’s your team size?",
            maxSelections = 1,
        )
    }

    /**
     * Ten choices with at most five selectable, so a test can reach the selection limit before
     * running out of choices.
     */
    fun getMultiSelectionPollRegistrationGoals(): Poll {
        return Poll(
            name = "registration_goals",
            choices = listOf(
                PollChoice(1, "1", "More self-booked clients"),
                PollChoice(2, "2", "Selling products"),
                PollChoice(3, "3", "Less canceled or missed appointments"),
                PollChoice(4, "4", "Simplified payment processing"),
                PollChoice(5, "5", "Tracking business statistics"),
                PollChoice(6, "6", "Attract new clients"),
                PollChoice(7, "7", "Engage clients"),
                PollChoice(8, "8", "Social media integration"),
                PollChoice(9, "9", "Improve financial performance"),
                PollChoice(10, "10", "Other"),
            ),
            description = "How do you hope Quamera can help you?",
            maxSelections = 5,
        )
    }

    /**
     * Every field except the name keeps the Poll constructor's defaults, so this suits checks that
     * only look at the name.
     */
    fun getPollWithName(name: String): Poll {
        return Poll(
            name = name,
        )
    }
}
