/*
 * Two object kinds whose toString gives "products" or "service_variants". Without SerializedName,
 * Gson would write PRODUCT or SERVICE instead.
 */
package net.quamera.business.lib.data.business.pos;

public enum PosCommissionObjectType {

    PRODUCT("products"),
    SERVICE("service_variants");

    private String mCode;

    private PosCommissionObjectType(String code) {
        mCode = code;
    }

    @Override
    public String toString() {
        return mCode;
    }
}
