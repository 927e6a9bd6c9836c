/*
 * Holds one region record read from JSON by Gson, which matches each snake_case key to a field
 * through its @SerializedName annotation. Every field starts as null and there are no setters, so
 * values arrive only through Gson or Java serialization. A key missing from the JSON leaves its
 * getter returning null.
 */
package net.quamera.business.lib.data.business;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class RegionDetailed implements Serializable {

    @SerializedName("id")
    private Integer mId = null;

    @SerializedName("city")
    private String mCity = null;

    @SerializedName("name")
    private String mName = null;

    @SerializedName("city_full_name")
    private String mCityFullName = null;

    /**
     * Read from the "_score" key, leading underscore included, so changing this annotation would
     * stop the value from loading.
     */
    @SerializedName("_score")
    private Integer mScore = null;

    @SerializedName("latitude")
    private Double mLatitude = null;

    @SerializedName("longitude")
    private Double mLongitude = null;

    @SerializedName("county")
    private String mCounty = null;

    @SerializedName("abbrev")
    private String mAbbrev = null;

    @SerializedName("parents")
    private List<Integer> mParentsIds = null;

    @SerializedName("full_name")
    private String mFullName = null;

    @SerializedName("type")
    private RegionType mType = null;

    @SerializedName("show_county")
    private Boolean mShowCounty = null;

    public Integer getId() {
        return mId;
    }

    public String getCity() {
        return mCity;
    }

    public String getName() {
        return mName;
    }

    public String getCityFullName() {
        return mCityFullName;
    }

    public Integer getScore() {
        return mScore;
    }

    public Double getLatitude() {
        return mLatitude;
    }

    public Double getLongitude() {
        return mLongitude;
    }

    public String getCounty() {
        return mCounty;
    }

    public String getAbbrev() {
        return mAbbrev;
    }

    public List<Integer> getParentsIds() {
        return mParentsIds;
    }

    public String getFullName() {
        return mFullName;
    }

    public Boolean getShowCounty() {
        return mShowCounty;
    }

    public RegionType getType() {
        return mType;
    }
}
