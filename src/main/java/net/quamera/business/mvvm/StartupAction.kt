/*
 * Each request is started from the previous one's completion callback, which is what keeps them in
 * order; consents come first, using the first-start flag.
 */
package net.quamera.business.mvvm

/**
 * Runs the startup requests one after another and finishes when all are done
 */
private class StartupAction(
    private val viewModel: LoggedInUserNavigatorViewModel,
    private val data: LoggedInUserNavigatorViewModel.EntryDataObject,
) : () -> Unit {

    override fun invoke() {
        viewModel.requestGetAndHandleConsents(data.firstStart) {
            viewModel.requestGetAndHandleBoostOverdue {
                // If a walkthrough or the reward modal starts, the rest of the chain is skipped,
                // including finish; because of the short-circuit, the modal is tried only when no
                // walkthrough started.
                if (viewModel.startWalkthroughs() || viewModel.startJumpstartRewardModal()) return@requestGetAndHandleBoostOverdue

                viewModel.requestNotificationListAndNavigateToContextualPromptIfNeeded {
                    viewModel.requestGetAndHandleSplash {
                        viewModel.requestGetAndShowEcommerceHint {
                            viewModel.requestQuameraGiftCardsWalkthrough {
                                // In-app notifications resume only at the very end, just before
                                // finish.
                                viewModel.resumeIterableInAppNotifications()
                                viewModel.finish()
                            }
                        }
                    }
                }
            }
        }
    }
}
