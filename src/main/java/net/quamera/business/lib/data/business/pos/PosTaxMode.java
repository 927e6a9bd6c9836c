/*
 * Maps the tax mode codes "E" and "I" in JSON to EXCLUDED and INCLUDED through Gson.
 */
package net.quamera.business.lib.data.business.pos;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Possible POS tax modes
 */
public enum PosTaxMode implements Serializable {

    @SerializedName("E") EXCLUDED,
    @SerializedName("I") INCLUDED
}
