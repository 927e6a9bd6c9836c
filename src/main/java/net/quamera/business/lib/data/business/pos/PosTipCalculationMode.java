package net.quamera.business.lib.data.business.pos;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Details how tip should be calculated on POS
 */
public enum PosTipCalculationMode implements Serializable {

    /**
     * S, P and T are the wire values. Any other value deserializes to null.
     */
    @SerializedName("S") SERVICES_ONLY,
    @SerializedName("P") PRODUCTS_ONLY,
    @SerializedName("T") SUBTOTAL

}
