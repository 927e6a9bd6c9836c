/*
 * Builds entry data for the poll selection screen from the helper's full choice list, preselecting
 * CHOICE_3 only when choiceSelected is true.
 */
package net.quamera.business.mvvm.base.mocks.boost

import net.quamera.business.lib.data.polls.PollChoice
import net.quamera.business.mvvm.boost.BoostClaimPollSelectionViewModel

object BoostClaimPollSelectionMocked {

    fun getEntryDataObject(choiceSelected: Boolean) = BoostClaimPollSelectionViewModel.EntryDataObject(
        choices = MockedBoostClaimPollHelper.getChoices(),
        selectedChoice = if (choiceSelected) MockedBoostClaimPollHelper.CHOICE_3 else null
    )
}
