/*
 * Wraps a single language string under the JSON key language.
 */
package net.quamera.business.lib.data.business;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LanguageInput implements Serializable {

    @SerializedName("language")
    private String mLanguage;

    public LanguageInput(String language) {
        mLanguage = language;
    }
}
