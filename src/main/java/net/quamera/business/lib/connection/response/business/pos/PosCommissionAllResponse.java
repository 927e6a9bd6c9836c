/*
 * Bundles commission data: service and product commission lists grouped by category with their
 * items, an id-and-name record, and a defaults object, each read from its own key.
 */
package net.quamera.business.lib.connection.response.business.pos;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import net.quamera.common.base.networking.response.BaseResponse;
import net.quamera.business.lib.data.business.IdAndName;
import net.quamera.business.lib.data.business.pos.PosCommissionCategoryWithItems;
import net.quamera.business.lib.data.business.pos.PosCommissionDefaults;

/**
 * It also implements Serializable, so each field type it holds must be serializable as well for
 * Java serialization of the whole object to succeed.
 */
public class PosCommissionAllResponse extends BaseResponse implements Serializable {

    @SerializedName("services")
    private List<PosCommissionCategoryWithItems> mServiceCommissions;

    @SerializedName("products")
    private List<PosCommissionCategoryWithItems> mProductCommissions;

    @SerializedName("resource")
    private IdAndName mStaffIdAndName;

    @SerializedName("commission_defaults")
    private PosCommissionDefaults mCommissionDefaults;

    public List<PosCommissionCategoryWithItems> getServiceCommissions() {
        return mServiceCommissions;
    }

    public List<PosCommissionCategoryWithItems> getProductCommissions() {
        return mProductCommissions;
    }

    /**
     * The record comes from the resource key, so the getter name, the field name and the key all
     * differ; it is null when the key is absent.
     */
    public IdAndName getStafferInfo() {
        return mStaffIdAndName;
    }

    public PosCommissionDefaults getCommissionDefaults() {
        return mCommissionDefaults;
    }

}
