/*
 * Describes one consent to show a user: its code, the actions allowed, its title and texts, the
 * input fields it asks for, and the title, text and icon for the success screen. Each value is
 * read from the JSON key named in its SerializedName, and being Serializable lets the whole object
 * be passed on.
 */
package net.quamera.business.lib.data.business.consents

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Only isCustom has a non-null default, so a payload without is_custom gives false, while any
 * other missing key leaves null and lists and texts need null checks.
 */
class Consent(
    @SerializedName("consent_code")
    val consentCode: String? = null,

    @SerializedName("allowed_actions")
    val allowedActions: List<AllowedConsentAction>? = null,

    @SerializedName("title")
    val title: String? = null,

    @SerializedName("info_text")
    val infoText: String? = null,

    @SerializedName("fields")
    val fields: List<ConsentField>? = null,

    @SerializedName("disclaimer")
    val disclaimer: String? = null,

    @SerializedName("success_text")
    val successText: String? = null,

    @SerializedName("success_title")
    val successTitle: String? = null,

    @SerializedName("success_icon")
    val successIcon: ConsentSuccessIcon? = null,

    @SerializedName("is_custom")
    val isCustom: Boolean = false,

    /** Where a custom consent is shown: the auth token is appended to it. */
    @SerializedName("url")
    val url: String? = null,

    ) : Serializable
