/*
 * Describes one environment read from JSON: its name, its domain and the list of country strings
 * given for it. The getter returns the stored list itself.
 */
package net.quamera.business.lib.data.config;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class Environment implements Serializable {

    @SerializedName("domain")
    private String domain;

    @SerializedName("name")
    private String name;

    @SerializedName("countries")
    private ArrayList<String> countries;

    public String getDomain() {
        return domain;
    }

    public String getName() {
        return name;
    }

    public ArrayList<String> getCountries() {
        return countries;
    }
}
