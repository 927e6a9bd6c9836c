/*
 * Builds the JSON body for sending a message blast from a MessageBlastTemplate. The three factory
 * methods decide which template fields are filled. An email test sends to one staffer address, an
 * SMS test to one staffer phone, and a real send to the template's recipients.
 */
package net.quamera.business.lib.data.business;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SendBlastParams implements Serializable {

    @SerializedName("body")
    private String mTemplateBody;
    @SerializedName("image")
    private SendBlastImage mTemplateImage;
    @SerializedName("name")
    private String mTemplateName;
    @SerializedName("type")
    private String mNotificationType;
    @SerializedName("staffer_email")
    private String mStafferEmail;
    @SerializedName("staffer_phone")
    private String mStafferPhone;
    @SerializedName("recipients")
    private Recipients mRecipients;
    @SerializedName("title")
    private String mTemplateTitle;
    /**
     * A primitive, so it is false unless setIgnoreAgreements is called after a factory method.
     */
    @SerializedName("ignore_agreements")
    private boolean ignoreAgreements;

    private SendBlastParams(final String body, final Integer imageId, final String name, final String type,
                            final String email, final String phone, final Recipients recipients, final String title) {

        mTemplateBody = body;
        // A null image id leaves no image object. Any other id is wrapped so it serializes as a
        // nested object with the key "image_id".
        mTemplateImage = imageId != null ? new SendBlastImage(imageId)  : null;
        mTemplateName = name;
        mNotificationType = type;
        mStafferEmail = email;
        mStafferPhone = phone;
        mRecipients = recipients;
        mTemplateTitle = title;
    }

    public static SendBlastParams createEmailTestParams(final MessageBlastTemplate template, final String testerMail) {
        return new SendBlastParams(template.getBody(), template.getImageId(), template.getName(),
                template.getType(), testerMail, null, null, template.getTitle());
    }

    /**
     * Only the body, type and phone are passed. Image, name and title stay null, since an SMS test
     * carries no such parts.
     */
    public static SendBlastParams createSmsTestParams(final MessageBlastTemplate template, final String testerPhone) {
        return new SendBlastParams(template.getBody(), null, null,
                template.getType(), null, testerPhone, null, null);
    }

    /**
     * No staffer email or phone is set here, so the blast goes to the template's recipients
     * instead of to a tester.
     */
    public static SendBlastParams createParams(final MessageBlastTemplate template) {
        return new SendBlastParams(template.getBody(), template.getImageId(), template.getName(),
                template.getType(), null, null, template.getRecipients(), template.getTitle());
    }

    public void setIgnoreAgreements(boolean ignoreAgreements) {
        this.ignoreAgreements = ignoreAgreements;
    }

    private static class SendBlastImage implements Serializable {

        @SerializedName("image_id")
        private Integer mId;

        private SendBlastImage(final Integer id) {
            mId = id;
        }
    }

}
