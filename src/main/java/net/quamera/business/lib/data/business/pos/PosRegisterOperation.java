package net.quamera.business.lib.data.business.pos;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import net.quamera.business.lib.data.business.IdAndName;

/**
 * Information about POS register operation
 */
public class PosRegisterOperation implements Serializable {

    /**
     * Filled only by Gson and has no setters, so an instance is read-only after parsing.
     */
    @SerializedName("id")
    private Integer mId;

    @SerializedName("customer")
    private IdAndName mCustomer;

    @SerializedName("appointment")
    private PosRegisterOperationAppointment mAppointment;

    @SerializedName("transaction")
    private PosRegisterOperationTransaction mTransaction;

    @SerializedName("note")
    private String mNote;

    @SerializedName("operator")
    private IdAndName mOperator;

    /**
     * Gson maps a code that is not in PosRegisterOperationType to null, so this can be null even
     * when the key is present.
     */
    @SerializedName("type")
    private PosRegisterOperationType mType;

    /**
     * The server-made label is kept alongside the type, so text remains available even when mType
     * is null.
     */
    @SerializedName("type_display")
    private String mTypeDisplay;

    @SerializedName("amount")
    private String mAmount;

    @SerializedName("created")
    private String mCreated;

    /**
     * Kept as a raw string, not an enum, so any code the server sends is kept.
     */
    @SerializedName("payment_type_code")
    private String mPaymentTypeCode;

    /**
     * Get customer
     * @return IdAndName
     */
    public IdAndName getCustomer() {
        return mCustomer;
    }

    /**
     * Gets payment type code
     * @return String
     */
    public String getPaymentTypeCode() {
        return mPaymentTypeCode;
    }

    /**
     * Get transaction
     * @return PosRegisterOperationTransaction
     */
    public PosRegisterOperationTransaction getTransaction() {
        return mTransaction;
    }

    /**
     * Get appointment
     * @return PosRegisterOperationAppointment
     */
    public PosRegisterOperationAppointment getAppointment() {
        return mAppointment;
    }

    /**
     * Get when register operation was created
     * @return Date
     */
    public Date getCreatedAtAsDate() {
        // Uses the same rules as the stock change date: minute precision and default time zone.
        // Trailing text is ignored, and a null or malformed value returns null.
        try {
            return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm", Locale.US).parse(mCreated);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Get amount
     * @return String
     */
    public String getAmount() {
        return mAmount;
    }

    /**
     * Get id of register operation
     * @return Integer
     */
    public Integer getId() {
        return mId;
    }

    /**
     * Get note
     * @return String
     */
    public String getNote() {
        return mNote;
    }

    /**
     * Get operator
     * @return IdAndName
     */
    public IdAndName getOperator() {
        return mOperator;
    }

    /**
     * Gets type of register operation
     * @return PosRegisterOperationType
     */
    public PosRegisterOperationType getType() {
        return mType;
    }

    /**
     * Get display name of type
     * @return String
     */
    public String getTypeDisplay() {
        return mTypeDisplay;
    }
}
