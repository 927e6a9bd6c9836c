/*
 * Holds a service that Gson reads from JSON by id and name. Its name comes through NamedObject, so
 * it can be handled alongside Staff.
 */
package net.quamera.business.lib.data.business.review;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Service implements NamedObject, Serializable {

    @SerializedName("id")
    private Integer mId;

    @SerializedName("name")
    private String mName;

    /*
     * Getters
     */
    @Override
    public String getName() {
        return mName;
    }

    public Integer getId() {
        return mId;
    }
}
