/*
 * Supplies a fixed onboarding poll asking which other tools a business used before, as a list of
 * eleven choices.
 */
package net.quamera.business.mvvm.base.mocks.polls

import net.quamera.business.lib.data.polls.Poll
import net.quamera.business.lib.data.polls.PollChoice

object OnBoardingOtherAppPollMocked {
    fun getPoll(): Poll {
        // Each choice holds an ordinal, a key and a display label; only the first choice has a
        // word key, and the rest use their ordinal as a string for the key.
        return Poll(
            name = "registration_other_apps",
            choices = listOf(
                PollChoice(1, "no_i_havent", "No, I haven’t"),
                PollChoice(2, "2", "Yes, I have"),
                PollChoice(3, "3", "Styleseat"),
                PollChoice(4, "4", "Mindbody"),
                PollChoice(5, "5", "Calendly"),
                PollChoice(6, "6", "StyleseSquareat"),
                PollChoice(7, "7", "Facebook (reviews)"),
                PollChoice(8, "8", "Google (reviews)"),
                PollChoice(9, "9", "Improve financial performance"),
                PollChoice(10, "10", "Yelp (reviews)"),
                PollChoice(11, "11", "Other"),
            ),
            description = "Have you previously used other tools to support your business?",
            maxSelections = 9,
        )
    }

}
