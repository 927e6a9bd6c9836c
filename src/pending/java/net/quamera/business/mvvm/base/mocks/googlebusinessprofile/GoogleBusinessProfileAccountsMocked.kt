package net.quamera.business.mvvm.base.mocks.googlebusinessprofile

import net.quamera.business.lib.data.business.googlebusinessprofile.GoogleBusinessProfileAccount
import net.quamera.business.mvvm.googlebusinessprofile.GoogleBusinessProfileAccountsViewModel

/** Mocked entry data for [GoogleBusinessProfileAccountsViewModel]. */
object GoogleBusinessProfileAccountsMocked {

    /** Returns a list of Google business accounts. */
    val MOCK_ACCOUNTS: List<GoogleBusinessProfileAccount> = listOf(
        GoogleBusinessProfileAccount(id = "1", name = "Jordan Smith"),
        GoogleBusinessProfileAccount(id = "2", name = "Jordan S")
    )

    /** Returns valid object for Google business accounts fragment opening. */
    val entryDataObject: GoogleBusinessProfileAccountsViewModel.EntryDataObject
        get() = GoogleBusinessProfileAccountsViewModel.EntryDataObject(
            source = MockedGoogleBusinessProfileHelper.ENTRY_SOURCE,
            tokenData = "oauth_token",
            accounts = MOCK_ACCOUNTS
        )
}
