/*
 * Tax target kind whose code, "products" or "services", is returned by both getCode and toString.
 * Lacking @SerializedName, Gson writes the constant name instead of that code.
 */
package net.quamera.business.lib.data.business.pos;

public enum PosTaxObjectType {

    PRODUCT("products"),
    SERVICES("services");

    private String mCode;

    PosTaxObjectType(String code) {
        this.mCode = code;
    }

    public String getCode() {
        return mCode;
    }

    @Override
    public String toString() {
        return mCode;
    }
}
