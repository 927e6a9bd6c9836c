/*
 * Maps the one-letter stock change codes in JSON to constants through Gson, while toString gives a
 * lowercase word: "S" parses to SOLD and prints "sold".
 */
package net.quamera.business.lib.data.business.pos;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Stock change types
 */
public enum PosProductStockChangeType implements Serializable {
    @SerializedName("S")
    SOLD("sold"),
    @SerializedName("A")
    ADDED("added"),
    @SerializedName("R")
    REMOVED("removed"),
    @SerializedName("T")
    RESET("reset"),
    @SerializedName("X")
    RESTORED("restored");

    private final String mValue;

    PosProductStockChangeType(String value) {
        mValue = value;
    }

    @Override
    public String toString() {
        return mValue;
    }
}
