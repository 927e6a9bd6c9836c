/*
 * Pairs a hashtag name with its count for JSON; count is boxed, so it is null when the key is
 * missing.
 */
package net.quamera.business.lib.data.business;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class HashTag implements Serializable {
    @SerializedName("name")
    private String name;

    @SerializedName("count")
    private Integer count;

    public String getName() {
        return name;
    }

    public Integer getCount() {
        return count;
    }

    public HashTag(String name, Integer count) {
        this.name = name;
        this.count = count;
    }

}
