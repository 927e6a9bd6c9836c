/*
 * Shows a list of poll choices, lets the user pick one and hands the pick back to the caller. The
 * list and the current pick are held in two state flows. Combining them rebuilds every row
 * whenever either changes, and each row's click writes back into the pick flow. start must run
 * first to fill the list. An empty list closes the screen at once with no pick. The confirm button
 * is enabled only while a pick exists.
 */
package net.quamera.business.mvvm.boost

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import net.quamera.business.R
import net.quamera.business.lib.data.polls.PollChoice
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.utils.NavigationUtils
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.ui.listings.ListingBasicParams
import net.quamera.common.ui.listings.TextParams
import net.quamera.common.ui.listings.TextsParams
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.QuameraTextStyle
import net.quamera.common.ui.utils.ClickableContent
import net.quamera.common.ui.utils.IconParams

class BoostClaimPollSelectionViewModel : BaseViewModel<BoostClaimPollSelectionViewModel.EntryDataObject>() {

    /**
     * Stays null until start sets it, and orEmpty in the combine turns that into zero rows.
     */
    private val choices = MutableStateFlow<List<PollChoice>?>(null)
    /**
     * Written both by start and by each row's onClick; listingParams and buttonEnabled both derive
     * from it.
     */
    internal val selectedChoice = MutableStateFlow<PollChoice?>(null)
    /**
     * Example: with choices A and B and B selected, two rows come out and only B's row gets the
     * tick. A row whose description is empty gets no second line.
     */
    val listingParams: StateFlow<List<ListingBasicParams>> = choices
        .combine(selectedChoice) { choices, selectedChoice ->
            choices.orEmpty().map { choice ->
                ListingBasicParams(
                    verticalAlign = ListingBasicParams.VerticalAlign.Center,
                    mainTextsParams = TextsParams(
                        line1 = TextParams.Basic(choice.choice.orEmpty(), QuameraTextStyle.LabelL),
                        line2 = TextParams.Basic(
                            text = choice.description.orEmpty(),
                            style = QuameraTextStyle.ParagraphL,
                            color = QuameraColor.ContentSecondary
                        ).takeIf { it.text.isNotEmpty() }
                    ),
                    endIcon = choice.takeIf { it == selectedChoice }?.let {
                        // The tick is chosen with ==, so a selection passed in from entry data
                        // shows only if it equals a listed choice under PollChoice's equals.
                        ClickableContent(
                            content = IconParams(
                                iconId = R.drawable.control_tick_small,
                                iconTint = QuameraColor.ContentPrimary
                            )
                        )
                    },
                    onClick = { this@BoostClaimPollSelectionViewModel.selectedChoice.value = choice }
                )
            }
        }.legacyStateInViewModelScope(initialValue = listOf())
    val buttonEnabled: StateFlow<Boolean> = selectedChoice.map { it != null }.legacyStateInViewModelScope(false)

    override fun start(data: EntryDataObject) {
        // An empty list has nothing to choose, so the screen closes through backPressed with a
        // null selection.
        if (data.choices.isEmpty()) {
            backPressed()
        } else {
            choices.value = data.choices
            selectedChoice.value = data.selectedChoice
        }
    }

    fun buttonClicked() {
        // Guards against closing with no pick even if the button is tapped while disabled.
        if (selectedChoice.value != null) {
            finishWithResult(ExitDataObject(selectedChoice.value))
        }
    }

    override fun backPressed() {
        // A null selectedChoice lets the caller tell a cancel apart from a real pick.
        finishWithResult(ExitDataObject())
    }

    class ExitDataObject(val selectedChoice: PollChoice? = null) : BaseExitDataObject()
    class EntryDataObject(
        val choices: List<PollChoice>,
        val selectedChoice: PollChoice?,
    ) : BaseEntryDataObject(NavigationUtils.ActivityStartParams.BOOST_CLAIM_POLL_SELECTION)

}
