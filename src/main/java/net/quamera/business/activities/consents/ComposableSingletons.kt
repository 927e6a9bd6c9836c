package net.quamera.business.activities.consents

import androidx.compose.runtime.Composable
import net.quamera.business.lib.data.business.consents.AllowedConsentAction
import net.quamera.business.mvvm.base.mocks.consents.ConsentMocked
import net.quamera.business.mvvm.consents.ConsentDialogViewModel
import net.quamera.business.mvvm.consents.ConsentViewModel
import net.quamera.business.mvvm.consents.WebViewConsentViewModel

// Actions run on the mocked view models of the consent dialog previews.
internal object ConsentDialogPreviewActions {

    /**
     * Reports scroll position 1 of 2. The two dialog previews differ only in this call, so they
     * can be compared side by side.
     */
    val scrollPositionOneOfTwo: ConsentDialogViewModel.() -> Unit = {
        onScrollPositionChanged(1, 2)
    }

    /**
     * Reports scroll position 1 of 1, for the same consent text as the first preview.
     */
    val scrollPositionOneOfOne: ConsentDialogViewModel.() -> Unit = {
        onScrollPositionChanged(1, 1)
    }

}

// Actions run on the mocked view models of the consent previews.
internal object ConsentPreviewActions {

    /**
     * Starts with the default mocked consent first, then types into field 0, then clicks agree.
     */
    val agreedWithText: ConsentViewModel.() -> Unit = {
        start(
            ConsentViewModel.EntryDataObject(
                ConsentMocked.getConsent()
            )
        )
        onTextChange(0, "12345")
        onAgreeClicked()
    }

    /**
     * Uses a consent that allows both agree and disagree. It fills field 0 and ticks checkbox 1
     * but never clicks agree.
     */
    val checkboxCheckedWithText: ConsentViewModel.() -> Unit = {
        start(
            ConsentViewModel.EntryDataObject(
                ConsentMocked.getConsent(
                    listOf(AllowedConsentAction.AGREE, AllowedConsentAction.DISAGREE),
                    true,
                    true
                )
            )
        )
        onTextChange(0, "123456789")
        onCheckboxChange(1)
    }

}

// Actions run on the mocked view models of the web view consent previews.
internal object WebViewConsentPreviewActions {

    /**
     * Starts with an empty link, the only entry data this preview gets.
     */
    val startedWithEmptyLink: WebViewConsentViewModel.() -> Unit = {
        start(WebViewConsentViewModel.EntryDataObject(
            "",
        ))
    }

}
