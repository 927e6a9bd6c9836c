/*
 * Gson-mapped commission category with an id, a name and its PosCommission items.
 */
package net.quamera.business.lib.data.business.pos;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PosCommissionCategoryWithItems implements Serializable {

    @SerializedName("id")
    private Integer mId;

    @SerializedName("name")
    private String mName;

    @SerializedName("items")
    private List<PosCommission> mCommissions;

    /**
     * Copies the list but not the items. For a list [a, b], the clone gets a new list [a, b], so
     * removing b from it leaves the original alone. Calling setCategoryHelperFields on a still
     * changes a in both lists. A null list stays null.
     */
    @Override
    public PosCommissionCategoryWithItems clone() {

        PosCommissionCategoryWithItems newObj = new PosCommissionCategoryWithItems();
        newObj.mId = this.mId;
        newObj.mName = this.mName;

        if (this.mCommissions != null) {
            newObj.mCommissions = new ArrayList<>();
            newObj.mCommissions.addAll(this.mCommissions);
        }

        return newObj;

    }

    public Integer getId() {
        return mId;
    }

    public String getName() {
        return mName;
    }

    public List<PosCommission> getCommissions() {
        return mCommissions;
    }

}
