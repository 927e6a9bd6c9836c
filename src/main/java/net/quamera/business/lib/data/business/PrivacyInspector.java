/*
 * Holds three Gson-mapped inspector strings, first name, last name and email, each with a plain
 * getter and setter. It extends BaseResponse, so one object also carries whatever that class
 * declares.
 */
package net.quamera.business.lib.data.business;

import com.google.gson.annotations.SerializedName;

import net.quamera.common.base.networking.response.BaseResponse;

/** The business's data protection inspector, read and saved as a whole. */
public class PrivacyInspector extends BaseResponse {

    /**
     * Each field stays null until it is set or read from JSON.
     */
    @SerializedName("inspector_first_name")
    private String mInspectorFirstName;

    @SerializedName("inspector_last_name")
    private String mInspectorLastName;

    @SerializedName("inspector_email")
    private String mInspectorEmail;

    public String getInspectorFirstName() {
        return mInspectorFirstName;
    }

    /**
     * The setters store values as given, with no checks, so empty or null values pass through
     * unchanged.
     */
    public void setInspectorFirstName(String inspectorFirstName) {
        mInspectorFirstName = inspectorFirstName;
    }

    public String getInspectorLastName() {
        return mInspectorLastName;
    }

    public void setInspectorLastName(String inspectorLastName) {
        mInspectorLastName = inspectorLastName;
    }

    public String getInspectorEmail() {
        return mInspectorEmail;
    }

    public void setInspectorEmail(String inspectorEmail) {
        mInspectorEmail = inspectorEmail;
    }
}
