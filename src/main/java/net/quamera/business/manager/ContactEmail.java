/*
 * Serializable record of one email address of a contact, with a display name, numeric type and
 * label, settable only from this package.
 */
package net.quamera.business.manager;

import java.io.Serializable;

public class ContactEmail implements Serializable {
    private String mAddress;
    private String mDisplayName;
    /**
     * Is 0 unless setType is called, and no range is checked.
     */
    private int mType;
    private String mLabel;


    public String getAddress() {
        return mAddress;
    }

    void setAddress(String address) {
        mAddress = address;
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
