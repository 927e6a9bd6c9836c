/*
 * Holds one time range as two strings, hour_from and hour_till, exactly as they arrive in or leave
 * JSON, and parses them into Hour objects on every read. Ordering, equality and the overlap tests
 * all work on the parsed Hour values, while hashCode works on the raw strings. Comparison sorts by
 * start and then by end, and counts a side whose Hour is null as equal. setStartHour and
 * setEndHour write back Hour's text form, which later reads parse again.
 */
package net.quamera.business.lib.data.business;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import net.quamera.business.lib.data.Hour;
import net.quamera.business.lib.utils.Utils;
import net.quamera.common.base.utils.StringUtils;

/**
 * This class is a coherent part of {@link net.quamera.business.lib.data.business.HoursWithDay}. For
 * more information see {@link net.quamera.business.lib.data.business.HoursWithDay}.
 *
 * @see net.quamera.business.lib.data.business.HoursWithDay
 */
public class HoursWithoutDay implements Comparable, Cloneable, Serializable {

    /**
     * A fixed value, so Java serialization does not derive one from the class shape; changing it
     * makes earlier serialized copies unreadable.
     */
    private static final long serialVersionUID = -5078511290983878072L;
    /**
     * The keys come from the constants at the end of the class, so the JSON names and any code
     * using HOUR_FROM or HOUR_TILL stay in step.
     */
    @SerializedName(HoursWithoutDay.HOUR_TILL)
    protected String mHourTill;
    @SerializedName(HoursWithoutDay.HOUR_FROM)
    protected String mHourFrom;

    /**
     * Constructs object of {@code HoursWithoutDay} with given hour parameters prepared in
     * {@code String} format.
     *
     * @param fromHour Start of user's working day.
     * @param tillHour End of user's working day.
     */
    public HoursWithoutDay(final String fromHour, final String tillHour) {
        mHourTill = tillHour;
        mHourFrom = fromHour;
    }

    public String getTillHour() {
        return mHourTill;
    }

    public String getFromHour() {
        return mHourFrom;
    }

    /**
     * Parses the string on each call with nothing cached, so sorting reparses both sides for every
     * comparison.
     */
    public Hour getFromHourAsHour() {
        return Hour.fromString(mHourFrom);
    }

    public Hour getTillHourAsHour() {
        return Hour.fromString(mHourTill);
    }

    /**
     * Aliases for the parsed hours; compareHoursTo, equals and toString go through these, so
     * overriding them changes all three.
     */
    public Hour getStartHour() {
        return getFromHourAsHour();
    }

    public Hour getEndHour() {
        return getTillHourAsHour();
    }

    /**
     * hour must be non-null; its text form replaces the raw field and is what getStartHour parses
     * back.
     */
    public void setStartHour(Hour hour) {
        mHourFrom = hour.toDurationStringWithoutSymbols();
    }

    public void setEndHour(Hour hour) {
        mHourTill = hour.toDurationStringWithoutSymbols();
    }

    /**
     * Returns a new instance that holds the same two strings; strings are immutable, so sharing
     * them is enough.
     */
    @Override
    protected Object clone() throws CloneNotSupportedException {
        return new HoursWithoutDay(mHourFrom, mHourTill);
    }

    @Override
    public int compareTo(Object another) {
        // A null argument or one of any other type always yields -1.
        if (another == null || !(another instanceof HoursWithoutDay)) {
            return -1;
        }
        return this.compareHoursTo((HoursWithoutDay) another);
    }

    /**
     * Example: 09:00–12:00 against 09:00–17:00 has equal starts, so the ends decide, and the
     * result is negative if Hour orders by time of day. When either start is null the starts count
     * as equal and the ends are compared; when an end is also null the result is 0.
     */
    protected int compareHoursTo(HoursWithoutDay another) {
        Hour start = getStartHour();
        Hour anotherStart = another.getStartHour();
        int comparedBy = start != null && anotherStart != null ?
                start.compareTo(anotherStart) :
                // Missing start hours are treated as equal
                0;

        if (comparedBy != 0) {
            return comparedBy;
        }

        Hour end = getEndHour();
        Hour anotherEnd = another.getEndHour();
        return end != null && anotherEnd != null ?
                end.compareTo(anotherEnd) :
                0;
    }

    /**
     * Strict overlap: each range must start before the other ends. For 09:00–12:00 and 12:00–15:00
     * the second check tests whether 12:00 is after 12:00, which fails, so ranges that only touch
     * do not intersect. All four hours must parse to non-null values.
     */
    public boolean intersects(HoursWithoutDay hours) {
        return getFromHourAsHour().compareTo(hours.getTillHourAsHour()) < 0
                && getTillHourAsHour().compareTo(hours.getFromHourAsHour()) > 0;
    }

    /**
     * The same test with <= and >=, so the touching ranges in the example above do intersect here.
     */
    public boolean intersectsIncludingBorderValues(HoursWithoutDay hours) {
        return getFromHourAsHour().compareTo(hours.getTillHourAsHour()) <= 0
                && getTillHourAsHour().compareTo(hours.getFromHourAsHour()) >= 0;
    }

    @Override
    public boolean equals(Object other) {
        // Equal when both the parsed start and the parsed end match through Utils.equals, so two
        // strings that parse to the same Hour can count as equal.
        if (other instanceof HoursWithoutDay) {
            HoursWithoutDay curr = (HoursWithoutDay) other;
            return Utils.equals(getStartHour(), curr.getStartHour()) &&
                    Utils.equals(getEndHour(), curr.getEndHour());
        }
        // Any other type falls back to Object identity.
        return super.equals(other);
    }

    @Override
    public int hashCode() {
        // Hashes the raw strings, till first and then from: 31 * (31 + tillHash) + fromHash, where
        // a null string counts as 0.
        final int prime = 31;
        int result = 1;
        result = prime * result + ((mHourTill == null) ? 0 : mHourTill.hashCode());
        result = prime * result + ((mHourFrom == null) ? 0 : mHourFrom.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // Example output: hours(): start[09:05], end[N/A] when the end is null; hour and minute
        // are each zero-padded to two digits.
        Hour start = getStartHour();
        Hour end = getEndHour();

        return StringUtils.formatSafe("hours(): start[%s], end[%s]",
                (start != null) ? StringUtils.formatSafe("%02d:%02d", start.getHour(), start.getMinute()) : "N/A",
                (end != null) ? StringUtils.formatSafe("%02d:%02d", end.getHour(), end.getMinute()) : "N/A"
        );
    }

    /**
     * JSON key names used by the field annotations above.
     */
    public static final String HOUR_FROM = "hour_from";

    public static final String HOUR_TILL = "hour_till";

}
