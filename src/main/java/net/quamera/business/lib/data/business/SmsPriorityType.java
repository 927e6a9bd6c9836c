/*
 * Three SMS priority levels. Each is read from and written to JSON as a one-letter code that
 * toString also returns, e.g. PRIORITY_ECO gives "P".
 */
package net.quamera.business.lib.data.business;

import com.google.gson.annotations.SerializedName;

public enum SmsPriorityType {
    @SerializedName("O")PRIORITY_OFF("O"),
    @SerializedName("P")PRIORITY_ECO("P"),
    @SerializedName("S")PRIORITY_ON("S");

    private final String mValue;

    SmsPriorityType(String mValue) {
        this.mValue = mValue;
    }

    @Override
    public String toString() {
        return mValue;
    }
}
