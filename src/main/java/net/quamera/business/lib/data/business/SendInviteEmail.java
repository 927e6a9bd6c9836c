/*
 * Builds the JSON body for an invitation email. The scenario and template are always "invitation"
 * and "invitation_base", while title, body, receivers and language come from the caller.
 */
package net.quamera.business.lib.data.business;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SendInviteEmail {

    @SerializedName("scenario")
    private String mScenario;
    @SerializedName("template")
    private String mTemplate;
    @SerializedName("title")
    private String mTitle;
    @SerializedName("body")
    private String mBody;
    @SerializedName("receivers")
    private List<String> mReceivers;
    @SerializedName("language")
    private String mLanguage;

    public SendInviteEmail(String title, String body, List<String> receivers, String language) {
        mScenario = "invitation";
        mTemplate = "invitation_base";
        mTitle = title;
        mBody = body;
        // The caller's list is kept as it is, not copied. Later changes to that list show up in
        // what gets serialized.
        mReceivers = receivers;
        mLanguage = language;
    }
}
