/*
 * Single-field body written under after_product_id. As a primitive int, the value is always sent,
 * 0 included.
 */
package net.quamera.business.lib.data.business.pos;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AfterProductId implements Serializable {

    @SerializedName("after_product_id")
    private int mAfterProductId;

    public AfterProductId(int afterProductId) {
        mAfterProductId = afterProductId;
    }
}
