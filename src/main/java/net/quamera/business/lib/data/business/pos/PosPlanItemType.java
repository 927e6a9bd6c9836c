/*
 * Gson maps each lowercase key, e.g. "credit_card_icon", to its constant. An unknown key yields
 * null rather than an error.
 */
package net.quamera.business.lib.data.business.pos;

import com.google.gson.annotations.SerializedName;

public enum PosPlanItemType {

    @SerializedName("cash_register_icon")
    CASH_REGISTER_ICON,
    @SerializedName("bold")
    BOLD,
    @SerializedName("centered")
    CENTERED,
    @SerializedName("credit_card_icon")
    CREDIT_CARD_ICON,
    @SerializedName("normal")
    NORMAL,
}
