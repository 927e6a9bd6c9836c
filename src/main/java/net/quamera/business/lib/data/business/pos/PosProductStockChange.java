package net.quamera.business.lib.data.business.pos;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Information about POS product stock change
 */
public class PosProductStockChange implements Serializable {

    /**
     * A fixed id keeps Java-serialized instances readable after compatible changes to this class.
     */
    private static final long serialVersionUID = 5296695997653776051L;

    @SerializedName("created")
    private String mChangeDateString;

    @SerializedName("change_type")
    private PosProductStockChangeType mChangeType;

    @SerializedName("change_notes")
    private String mChangeNotes;

    /**
     * The server key current_quantity is the quantity after the change.
     */
    @SerializedName("current_quantity")
    private Integer mQuantityAfter;

    @SerializedName("quantity_before")
    private Integer mQuantityBefore;

    @SerializedName("operator_name")
    private String mOperatorName;

    /**
     * Gets date when stock was changed
     * @return Date
     */
    public Date getChangeDate() {
        // Parsed on every call, to minute precision, in the device's default time zone.
        // parse(String) reads only a leading match, so seconds or an offset after the minutes are
        // ignored.
        try {
            return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm", Locale.US).parse(mChangeDateString);
        } catch (Exception e) {
            // A null or malformed string ends here, so callers must handle a null date.
            return null;
        }
    }

    /**
     * Gets stock change type
     * @return PosProductStockChangeType
     */
    public PosProductStockChangeType getChangeType() {
        return mChangeType;
    }

    /**
     * Gets stock change notes
     * @return String
     */
    public String getChangeNotes() {
        return mChangeNotes;
    }

    /**
     * Gets stock's quantity after change
     * @return Integer
     */
    public Integer getQuantityAfter() {
        return mQuantityAfter;
    }

    /**
     * Gets stock's quantity before change
     * @return Integer
     */
    public Integer getQuantityBefore() {
        return mQuantityBefore;
    }

    /**
     * Gets operator name who changed stock
     * @return String
     */
    public String getOperatorName() {
        return mOperatorName;
    }
}
