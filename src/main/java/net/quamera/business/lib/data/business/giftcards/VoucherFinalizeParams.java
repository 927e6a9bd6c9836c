/*
 * Request body that carries the chosen register id together with a list of compatibility flags.
 */
package net.quamera.business.lib.data.business.giftcards;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class VoucherFinalizeParams implements Serializable {

    @SerializedName("selected_register_id")
    private Integer selectedRegisterId;
    @SerializedName("compatibilities")
    private ArrayList<String> compatibilities;

    public VoucherFinalizeParams(final Integer selectedRegisterId) {
        this.selectedRegisterId = selectedRegisterId;
        // Each instance starts with exactly one entry, "use_register", whatever id is passed. A
        // null id still gets that list.
        compatibilities = new ArrayList<>();
        compatibilities.add("use_register");
    }
}
