/*
 * Holds a user that Gson reads from JSON. It derives two display forms of the name: an initial for
 * the last name, and a full name joined from both parts.
 */
package net.quamera.business.lib.data.business.review;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import net.quamera.business.lib.utils.StringJavaUtils;

public class User implements Serializable {

    @SerializedName("first_name")
    private String mFirstName;

    @SerializedName("id")
    private Integer mId;

    @SerializedName("avatar")
    private String mAvatar; //avatar url

    @SerializedName("email")
    private String mEmail;

    @SerializedName("last_name")
    private String mLastName;

    /*
     * Getters
     */
    public String getFirstName() {
        return mFirstName;
    }

    public Integer getId() {
        return mId;
    }

    public String getAvatar() {
        return mAvatar;
    }

    public String getEmail() {
        return mEmail;
    }

    public String getLastName() {
        return mLastName;
    }

    public String getFirstLetterOfLastName(){
        // Returns the first character plus a dot, so "Smith" gives "S.". A null or empty last name
        // is returned unchanged.
        return !StringJavaUtils.isNullOrEmpty(mLastName) ? mLastName.charAt(0) + "." : mLastName;
    }

    public String getFullName() {
        // The result starts empty, so it is never null. Each part is added only when present, and
        // the space goes in only when both are present: first name "Ann" with no last name gives
        // "Ann", and no names at all give "".
        String name = "";

        if (!StringJavaUtils.isNullOrEmpty(mFirstName)) {
            name += mFirstName;
        }

        if (!StringJavaUtils.isNullOrEmpty(mLastName)) {
            if (!name.isEmpty()) {
                name += " ";
            }
            name += mLastName;
        }

        return name;
    }
}
