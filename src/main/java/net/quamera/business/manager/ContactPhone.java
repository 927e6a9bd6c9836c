/*
 * Serializable record of one phone number of a contact, with a numeric type, label and display
 * name, filled in through package-private setters.
 */
package net.quamera.business.manager;

import java.io.Serializable;

public class ContactPhone implements Serializable {

    private String mPhone;
    /**
     * Is 0 unless setType is called, and the setter accepts any int.
     */
    private int mType;
    private String mLabel;
    private String mDisplayName;

    public String getPhone() {
        return mPhone;
    }

    void setPhone(String phone) {
        mPhone = phone;
    }

    public int getType() {
        return mType;
    }

    void setType(int type) {
        mType = type;
    }

    public String getLabel() {
        return mLabel;
    }

    void setLabel(String label) {
        mLabel = label;
    }

    public String getDisplayName() {
        return mDisplayName;
    }

    void setDisplayName(String displayName) {
        mDisplayName = displayName;
    }

}
