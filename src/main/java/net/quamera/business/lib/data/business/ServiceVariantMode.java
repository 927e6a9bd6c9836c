/*
 * Two modes a service can carry, which Gson writes as "variant" or "no-variant".
 */
package net.quamera.business.lib.data.business;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public enum ServiceVariantMode implements Serializable {
    @SerializedName("variant")VARIANT,
    @SerializedName("no-variant")NO_VARIANT
}
