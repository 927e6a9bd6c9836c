/*
 * Serializable record of a contact's structured name: a display name, given, middle and family
 * parts, a prefix and suffix, and phonetic spellings of the three name parts. The getters are
 * public but the setters are package-private, so only code in this package fills it in. Each field
 * stays null until set. Nothing here builds the display name from the parts or checks the parts
 * against each other.
 */
package net.quamera.business.manager;

import java.io.Serializable;

public class ContactName implements Serializable {

    /**
     * Stored apart from the parts, so it can differ from any combination of them.
     */
    private String mDisplayName;

    private String mFamilyName;
    private String mGivenName;

    private String mMiddleName;
    private String mPrefix;
    private String mSuffix;

    /**
     * Each phonetic field pairs with the plain field of the same name but is set on its own, so
     * one can be filled while the other is null.
     */
    private String mPhoneticFamilyName;
    private String mPhoneticGivenName;
    private String mPhoneticMiddleName;

    public String getDisplayName() {
        return mDisplayName;
    }

    void setDisplayName(String displayName) {
        mDisplayName = displayName;
    }

    public String getGivenName() {
        return mGivenName;
    }

    void setGivenName(String givenName) {
        mGivenName = givenName;
    }

    public String getFamilyName() {
        return mFamilyName;
    }

    void setFamilyName(String familyName) {
        mFamilyName = familyName;
    }

    public String getMiddleName() {
        return mMiddleName;
    }

    void setMiddleName(String middleName) {
        mMiddleName = middleName;
    }

    public String getPrefix() {
        return mPrefix;
    }

    void setPrefix(String prefix) {
        mPrefix = prefix;
    }

    public String getSuffix() {
        return mSuffix;
    }

    void setSuffix(String suffix) {
        mSuffix = suffix;
    }

    public String getPhoneticGivenName() {
        return mPhoneticGivenName;
    }

    void setPhoneticGivenName(String phoneticGivenName) {
        mPhoneticGivenName = phoneticGivenName;
    }

    public String getPhoneticFamilyName() {
        return mPhoneticFamilyName;
    }

    void setPhoneticFamilyName(String phoneticFamilyName) {
        mPhoneticFamilyName = phoneticFamilyName;
    }

    public String getPhoneticMiddleName() {
        return mPhoneticMiddleName;
    }

    void setPhoneticMiddleName(String phoneticMiddleName) {
        mPhoneticMiddleName = phoneticMiddleName;
    }


}
