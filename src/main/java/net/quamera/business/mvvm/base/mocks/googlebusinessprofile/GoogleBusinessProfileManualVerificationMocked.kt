/*
 * Builds entry data for the manual verification screen's view model. Its option list always starts
 * with SMS and, unless onlySmsOption is set, adds EMAIL and then PHONE_CALL. Each option is built
 * by MockedGoogleBusinessProfileHelper with its mocked contact value.
 */
package net.quamera.business.mvvm.base.mocks.googlebusinessprofile

import net.quamera.business.lib.data.business.googlebusinessprofile.GoogleBusinessProfileVerificationOptionMethod
import net.quamera.business.mvvm.googlebusinessprofile.GoogleBusinessProfileManualVerificationViewModel

object GoogleBusinessProfileManualVerificationMocked {

    fun getEntryDataObject(
        onlySmsOption: Boolean = false,
    ): GoogleBusinessProfileManualVerificationViewModel.EntryDataObject =
        GoogleBusinessProfileManualVerificationViewModel.EntryDataObject(
            entrySource = MockedGoogleBusinessProfileHelper.ENTRY_SOURCE,
            "location_selection",
            oauthToken = MockedGoogleBusinessProfileHelper.OAUTH_TOKEN,
            locationId = MockedGoogleBusinessProfileHelper.LOCATION_1_ID,
            options = buildList {
                add(
                    MockedGoogleBusinessProfileHelper.getVerificationOptionForMethod(
                        GoogleBusinessProfileVerificationOptionMethod.SMS
                    )
                )
                // With onlySmsOption true the list holds just SMS; otherwise it holds three
                // options in the order SMS, EMAIL, PHONE_CALL.
                if (!onlySmsOption) add(
                    MockedGoogleBusinessProfileHelper.getVerificationOptionForMethod(
                        GoogleBusinessProfileVerificationOptionMethod.EMAIL
                    )
                )
                if (!onlySmsOption) add(
                    MockedGoogleBusinessProfileHelper.getVerificationOptionForMethod(
                        GoogleBusinessProfileVerificationOptionMethod.PHONE_CALL
                    )
                )
            },
        )
}
