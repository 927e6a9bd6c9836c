package net.quamera.business.mvvm.base.mocks.googlebusinessprofile

import net.quamera.business.lib.data.business.googlebusinessprofile.GoogleBusinessProfileAccount
import net.quamera.business.mvvm.googlebusinessprofile.GoogleBusinessProfileAccountsViewModel

/** Mocked entry data for [GoogleBusinessProfileAccountsViewModel]. */
object GoogleBusinessProfileAccountsMocked {

    /** Returns a list of Google business accounts. */
    val MOCK_ACCOUNTS: List<GoogleBusinessProfileAccount> = listOf(
        GoogleBusinessProfileAccount(accountId = "1", accountName = "Jordan Smith"),
        GoogleBusinessProfileAccount(accountId = "2", accountName = "Jordan S")
    )

    /** Returns valid object for Google business accounts fragment opening. */
    val entryDataObject: GoogleBusinessProfileAccountsViewModel.EntryDataObject
        get() = GoogleBusinessProfileAccountsViewModel.EntryDataObject(
            entrySource = MockedGoogleBusinessProfileHelper.ENTRY_SOURCE,
            oauthToken = "oauth_token",
            accounts = MOCK_ACCOUNTS
        )
}
