/*
 * Counts each share and code report call, starting from 0, so tests can check how often the view
 * model reported them.
 */
package net.quamera.business.viewmodels.mock

import net.quamera.business.viewmodels.ReferralViewModel

class MockEventsReporter : ReferralViewModel.EventsReporter {

    var shareClickedCounter: Int = 0

    override fun reportShareClicked() {
        shareClickedCounter++
    }

    var codeClickedCounter: Int = 0

    override fun reportCodeClicked() {
        codeClickedCounter++
    }
}
