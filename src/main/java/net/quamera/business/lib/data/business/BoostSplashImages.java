/*
 * Pair of image strings that Gson fills from the keys value_1 and value_2; there are getters only.
 */
package net.quamera.business.lib.data.business;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BoostSplashImages implements Serializable{

    @SerializedName("value_1")
    private String image1;

    @SerializedName("value_2")
    private String image2;

    public String getImage1() {
        return image1;
    }

    public String getImage2() {
        return image2;
    }
}
