/*
 * Single-field body written under before_product_id. The int is primitive, so Gson writes it even
 * when the value is 0.
 */
package net.quamera.business.lib.data.business.pos;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BeforeProductId implements Serializable {

    @SerializedName("before_product_id")
    private int mBeforeProductId;

    public BeforeProductId(int beforeProductId) {
        mBeforeProductId = beforeProductId;
    }
}
