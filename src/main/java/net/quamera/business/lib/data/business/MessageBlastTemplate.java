/*
 * Holds a message blast template that Gson maps to and from JSON and that Java serialization can
 * also carry, with an optional image, recipients and automated campaign. Business name, address,
 * logo and the SMS page count are transient, so neither serializer carries them and callers must
 * set them again after deserializing. The image is created on demand by setImageUrl and
 * setImageId, and getFullImageUrl turns a relative image path into a media URL.
 * isBodyLengthCorrect checks the body against the limit for the template's type, relying on
 * mSmsPages being kept current for SMS.
 */
package net.quamera.business.lib.data.business;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import net.quamera.business.lib.connection.request.Request;

public class MessageBlastTemplate implements Serializable {

    public static final String KEY_IMAGE = "image";

    /**
     * These are limits for bodies. A push body may hold at most PUSH_MAX_LENGTH characters, and an
     * SMS at most SMS_MAX_PAGE pages; these two are the only ones read in this class. The page
     * lengths give characters per page for single- and multi-page messages, with separate, smaller
     * values named for non-ASCII text.
     */
    public static final int PUSH_MAX_LENGTH = 1000;
    public static final int SMS_SINGLE_PAGE_LENGTH = 160;
    public static final int SMS_MULTI_PAGE_LENGTH = 153;
    public static final int SMS_NOT_ASCII_SINGLE_PAGE_LENGTH = 70;
    public static final int SMS_NOT_ASCII_MULTI_PAGE_LENGTH = 63;
    public static final int SMS_MAX_PAGE = 2;

    /**
     * Matches a whole string only if every character, including CR and LF, belongs to the listed
     * set. An empty string also matches because of the * quantifier.
     */
    public static final String SMS_REGEX = "^[@£$¥èéùìòÇ\\r\\nØøÅå\u0394_\u03A6\u0393\u039B\u03A9\u03A0\u03A8\u03A3\u0398\u039EÆæßÉ !\\\\\"#¤%&'()*+,-.\\/0123456789:;<=>?¡ABCDEFGHIJKLMNOPQRSTUVWXYZÄÖÑÜ§¿abcdefghijklmnopqrstuvwxyzäöñüà\\|\\^€\\{\\}\\[\\]~]*$";
    public static final String SMS_DOUBLE_COUNT_REGEX = "/[\\|\\^€\\{\\}\\[\\]~]/g";

    @SerializedName("id")
    private Integer mId;

    @SerializedName("image")
    private MessageBlastTemplateImage mImage;

    @SerializedName("type")
    private String mType;

    @SerializedName("name")
    private String mName;

    @SerializedName("title")
    private String mTitle;

    @SerializedName("body")
    private String mBody;

    @SerializedName("recipients")
    private Recipients mRecipients;

    @SerializedName("automatedCampaign")
    private AutomatedCampaign mAutomatedCampaign;

    @SerializedName("business")
    private Integer mBusinessId;

    /**
     * Filled in by callers rather than from JSON. The transient modifier keeps these out of both
     * Gson output and Java serialization, and clone does not copy them.
     */
    private transient String mBusinessName;
    private transient String mBusinessAddress;
    private transient String mBusinessLogoUrl;

    /**
     * Defaults to one page. Nothing in this class computes it; it changes only through
     * setSmsPages, and isBodyLengthCorrect reads it for SMS templates instead of measuring the
     * body.
     */
    private transient int mSmsPages = 1;

    public MessageBlastTemplate() {}

    /**
     * Sets only the type; a null type leaves mType null.
     */
    public MessageBlastTemplate(NotificationType notificationType) {
        setType(notificationType);
    }

    public Integer getId() {
        return mId;
    }

    public String getType() {
        return mType;
    }

    public String getName() {
        return mName;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getBody() {
        return mBody;
    }

    public Recipients getRecipients() {
        return mRecipients;
    }

    public AutomatedCampaign getAutomatedCampaign() {
        return mAutomatedCampaign;
    }

    public String getBusinessName() {
        return mBusinessName;
    }

    public void setImage(MessageBlastTemplateImage image) {
        mImage = image;
    }

    public MessageBlastTemplateImage getImage() {
        return mImage;
    }

    public void setBusinessName(String mBusinessName) {
        this.mBusinessName = mBusinessName;
    }

    public String getBusinessAddress() {
        return mBusinessAddress;
    }

    public void setBusinessAddress(String mBusinessAddress) {
        this.mBusinessAddress = mBusinessAddress;
    }

    public String getBusinessLogoUrl() {
        return mBusinessLogoUrl;
    }

    public void setBusinessLogoUrl(String mBusinessLogoUrl) {
        this.mBusinessLogoUrl = mBusinessLogoUrl;
    }

    /**
     * Stores the enum's string value, which is what the JSON type field carries, and clears the
     * type when given null.
     */
    public void setType(NotificationType notificationType) {
        this.mType = notificationType == null ? null : notificationType.getValue();
    }

    public void setName(String mName) {
        this.mName = mName;
    }

    public void setTitle(String mTitle) {
        this.mTitle = mTitle;
    }

    public void setBody(String body) {
        mBody = body;
    }

    public void setRecipients(Recipients mRecipients) {
        this.mRecipients = mRecipients;
    }

    public void setAutomatedCampaign(AutomatedCampaign mAutomatedCampaign) {
        this.mAutomatedCampaign = mAutomatedCampaign;
    }

    /**
     * Returns null when there is no image or no URL. A URL starting with http, which also covers
     * https, is returned unchanged; anything else is prefixed with the media base, so photo.jpg
     * becomes the media base URL plus /photo.jpg.
     */
    public String getFullImageUrl() {
        if (mImage == null) {
            return null;
        }

        String url = mImage.getUrl();
        if (url == null) {
            return null;
        }
        // Absolute URLs are returned as they are
        if (url.startsWith("http")) {
            return url;
        }

        return Request.getBaseRequestUrl("media") + "/" + url;

    }

    /**
     * Creates an empty image on first use, so a URL can be set before any id exists. setImageId
     * does the same, so either setter can be called first and both write to the same image object.
     */
    public void setImageUrl(String url) {
        if (mImage == null) {
            mImage = new MessageBlastTemplateImage();
        }

        mImage.setUrl(url);
    }

    public Integer getImageId() {
        if (mImage == null) {
            return null;
        } else {
            return mImage.getId();
        }
    }

    public void setImageId(Integer imageId) {
        if (mImage == null) {
            mImage = new MessageBlastTemplateImage();
        }

        mImage.setId(imageId);
    }

    public int getSmsPages() {
        return mSmsPages;
    }

    public void setSmsPages(int mSmsPages) {
        this.mSmsPages = mSmsPages;
    }

    /**
     * Returns false only for a push template whose body exceeds 1000 characters, or an SMS
     * template whose mSmsPages exceeds 2. Any other type passes, and so does a null body. For
     * example, an SMS with mSmsPages of 3 fails even when its body is short, because the body
     * itself is not measured here.
     */
    public boolean isBodyLengthCorrect() {

        if (NotificationType.PUSH.equals(NotificationType.fromValue(mType))) {
            if (mType == null || mBody == null || mBody.length() <= PUSH_MAX_LENGTH) {
                return true;
            } else {
                return false;
            }
        }

        if (NotificationType.SMS.equals(NotificationType.fromValue(mType))) {
            if (mType == null || mBody == null || mSmsPages <= SMS_MAX_PAGE) {
                return true;
            } else {
                return false;
            }
        }

        return true;
    }

    /**
     * Copies id, type, name, title and body by reference, which suffices for immutable String and
     * Integer values. Image, recipients and campaign each get their own copy through their clone
     * methods, so edits to the copy do not reach the original. Fields not assigned here keep their
     * defaults: business name, address, logo and business id stay null, and mSmsPages is 1.
     */
    @Override
    public MessageBlastTemplate clone() {
        MessageBlastTemplate clone = new MessageBlastTemplate();

        clone.mId = this.mId;
        if (this.mImage != null) {
            clone.mImage = mImage.clone();
        }
        clone.mType = this.mType;
        clone.mName = this.mName;
        clone.mTitle = this.mTitle;
        clone.mBody = this.mBody;
        if (this.mRecipients != null) {
            clone.mRecipients = mRecipients.clone();
        }
        if (this.mAutomatedCampaign != null) {
            clone.mAutomatedCampaign = this.mAutomatedCampaign.clone();
        }

        return clone;
    }

    public Integer getBusinessId() {
        return mBusinessId;
    }
}
