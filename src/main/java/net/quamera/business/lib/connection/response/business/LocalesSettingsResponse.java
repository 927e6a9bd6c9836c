/*
 * Holds the locale settings the server returns: the current language, currency and time zone
 * codes. Each code comes with a list of CodeAndName entries the user may choose from.
 */
package net.quamera.business.lib.connection.response.business;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import net.quamera.common.base.networking.response.BaseResponse;
import net.quamera.business.lib.data.business.CodeAndName;

public class LocalesSettingsResponse extends BaseResponse {

    /**
     * Holds the current value as a plain string. Any key missing from the JSON leaves its field
     * null, so callers must check before use.
     */
    @SerializedName("language")
    private String mLanguage;

    @SerializedName("language_choices")
    private List<CodeAndName> mLanguageChoices;

    @SerializedName("currency")
    private String mCurrency;

    @SerializedName("currency_choices")
    private List<CodeAndName> mCurrencyChoices;

    @SerializedName("timezone")
    private String mTimeZone;

    @SerializedName("timezone_choices")
    private List<CodeAndName> mTimezonesChoices;

    public String getLanguage() {
        return mLanguage;
    }

    public List<CodeAndName> getLanguageChoices() {
        return mLanguageChoices;
    }

    public String getCurrency() {
        return mCurrency;
    }

    public List<CodeAndName> getCurrencyChoices() {
        return mCurrencyChoices;
    }

    public String getTimeZone() {
        return mTimeZone;
    }

    public List<CodeAndName> getTimezonesChoices() {
        return mTimezonesChoices;
    }

}
