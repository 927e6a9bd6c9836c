/*
 * Summarises marketplace results: overall visits, users, promotion cost and booking value, plus
 * per-month items. Each item keeps a month key in the form year, hyphen, month. From that key it
 * derives the year and the month number by splitting on the first hyphen, and a localized month
 * name by parsing with SimpleDateFormat.
 */
package net.quamera.business.lib.connection.response.business;

import com.google.gson.annotations.SerializedName;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import net.quamera.common.base.networking.response.BaseResponse;

public class MarketplaceSummaryResponse extends BaseResponse {

    /**
     * Read from acquired_clients, so the field name differs from the key.
     */
    @SerializedName("acquired_clients")
    private List<MarketplaceSummaryItem> newClients;

    @SerializedName("future_clients_count")
    private int futureClientsCount;

    @SerializedName("claim_allowed")
    private boolean claimAllowed;

    @SerializedName("visits")
    private int visits;

    @SerializedName("user_count")
    private int userCount;

    @SerializedName("promotion_cost")
    private double promotionCost;

    @SerializedName("booking_value")
    private double bookingValue;

    public List<MarketplaceSummaryItem> getNewClients() {
        return newClients;
    }

    public int getFutureClientsCount() {
        return futureClientsCount;
    }

    public boolean isClaimAllowed() {
        return claimAllowed;
    }

    public int getVisits() {
        return visits;
    }

    public int getUserCount() {
        return userCount;
    }

    public double getPromotionCost() {
        return promotionCost;
    }

    public double getBookingValue() {
        return bookingValue;
    }

    public class MarketplaceSummaryItem {

        @SerializedName("user_count")
        private int userCount;

        @SerializedName("promotion_cost")
        private double promotionCost;

        @SerializedName("booking_values")
        private double bookingValues;

        @SerializedName("month")
        private String date;

        public double getBookingValues() {
            return bookingValues;
        }

        public int getUserCount() {
            return userCount;
        }

        public double getPromotionCost() {
            return promotionCost;
        }

        public String getDate() {
            return date;
        }

        /**
         * Returns the text before the first hyphen. The date must contain one, because indexOf
         * returning -1 makes substring(0, -1) throw.
         */
        public String getYear() {
            return date.substring(0, date.indexOf('-'));
        }

        /**
         * Returns the text after the first hyphen, for example "07" from "yyyy-07". With no
         * hyphen, indexOf gives -1, the start index becomes 0 and the whole string is returned.
         */
        public String getMonth() {
            return date.substring(date.indexOf('-') + 1, date.length());
        }

        public String getMonthName() {
            String monthName = "";
            try {
                // Parsing uses Locale.US so the numeric key parses the same on every device.
                // Display uses the default locale and the standalone LLLL pattern to give the full
                // month name.
                SimpleDateFormat parseFormat = new SimpleDateFormat("yyyy-MM", Locale.US);
                SimpleDateFormat displayFormat = new SimpleDateFormat("LLLL", Locale.getDefault());
                Date dateValue = parseFormat.parse(date);
                monthName = displayFormat.format(dateValue);
                // Upper-cases only the first character, since some locales give month names in
                // lower case.
                if (monthName.length() > 0) {
                    monthName = monthName.substring(0, 1).toUpperCase() + monthName.substring(1);
                }
            } catch (Exception e) {
                monthName = getMonth();
            }
            return monthName;
        }

    }

}
