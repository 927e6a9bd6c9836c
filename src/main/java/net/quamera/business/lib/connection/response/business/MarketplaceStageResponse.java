/*
 * Reads the marketplace stage the server reports, which arrives nested as stage.stage_name,
 * together with a date string. It also defines the known stage names as string constants, grouped
 * under a source-only annotation. getStageName() unwraps the nested object so callers get a flat
 * string.
 */
package net.quamera.business.lib.connection.response.business;

import androidx.annotation.StringDef;

import com.google.gson.annotations.SerializedName;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import net.quamera.common.base.networking.response.BaseResponse;

public class MarketplaceStageResponse extends BaseResponse{

    /**
     * Maps a JSON object, not a string: the name sits one level down, which is why the private
     * Stage holder exists.
     */
    @SerializedName("stage")
    private Stage stage;

    @SerializedName("date")
    private String date;

    /**
     * Returns null both when the stage object is missing and when it has no stage_name, so a null
     * result does not tell these two cases apart.
     */
    public String getStageName() {
        if (stage == null) {
            return null;
        }
        return stage.stageName;
    }

    public String getStageDate() {
        return date;
    }

    /**
     * Private holder that matches the nested JSON object. Within this class only Gson and
     * getStageName() touch it.
     */
    private static class Stage {

        @SerializedName("stage_name")
        private String stageName;

    }

    /**
     * These are the raw values as they appear in stage_name. A comparison with getStageName() must
     * match exactly, including case.
     */
    public static final String MARKETPLACE_STAGE_FORM_OPENED = "form_opened";
    public static final String MARKETPLACE_STAGE_ENABLED = "marketplace_enabled";
    public static final String MARKETPLACE_STAGE_TRIAL_ENABLED = "trial_enabled";
    public static final String MARKETPLACE_STAGE_TRIAL_FINISHED = "trial_finished";
    public static final String MARKETPLACE_STAGE_TODO_LIST = "todo_list";
    public static final String MARKETPLACE_STAGE_WAITING_LIST = "waitinglist";
    public static final String MARKETPLACE_STAGE_REGULAR_CONDITIONS_NO_TRIAL = "regular_conditions_no_trial";
    public static final String MARKETPLACE_STAGE_REGULAR_CONDITIONS_TRIAL = "regular_conditions_trial";
    public static final String MARKETPLACE_STAGE_TRIAL_CONDITIONS = "trial_conditions ";
    public static final String MARKETPLACE_STAGE_DISABLE_CONFIRMED = "marketplace_disable_confirmed";
    public static final String MARKETPLACE_STAGE_VALUE_1_SEEN = "value_1_seen";
    public static final String MARKETPLACE_STAGE_VALUE_2_SEEN = "value_2_seen";
    public static final String MARKETPLACE_STAGE_DISABLE_SEEN = "marketplace_disable_seen";
    public static final String MARKETPLACE_STAGE_BOOST_ENABLE_SEEN = "boost_enable_seen";
    public static final String MARKETPLACE_STAGE_NOTIFICATION_SENT = "marketplace_notification_sent";
    public static final String MARKETPLACE_STAGE_NOTIFICATION_CLICKED = "marketplace_notification_clicked";
    public static final String MARKETPLACE_STAGE_COMMISION_ENABLED_NOTIFICATION_SENT = "commision_enabled_notification_sent";

    /**
     * Android typedef with source retention: lint checks that a String annotated with
     * MarketplaceStage is one of the listed constants. The annotation is dropped at compile time,
     * so it adds no runtime check.
     */
    @StringDef({MARKETPLACE_STAGE_ENABLED, MARKETPLACE_STAGE_FORM_OPENED, MARKETPLACE_STAGE_TRIAL_ENABLED,
            MARKETPLACE_STAGE_REGULAR_CONDITIONS_NO_TRIAL, MARKETPLACE_STAGE_REGULAR_CONDITIONS_TRIAL,
            MARKETPLACE_STAGE_TODO_LIST, MARKETPLACE_STAGE_WAITING_LIST,
            MARKETPLACE_STAGE_VALUE_1_SEEN, MARKETPLACE_STAGE_VALUE_2_SEEN, MARKETPLACE_STAGE_DISABLE_CONFIRMED,
            MARKETPLACE_STAGE_DISABLE_SEEN, MARKETPLACE_STAGE_BOOST_ENABLE_SEEN, MARKETPLACE_STAGE_NOTIFICATION_SENT,
            MARKETPLACE_STAGE_TRIAL_FINISHED, MARKETPLACE_STAGE_COMMISION_ENABLED_NOTIFICATION_SENT,
            MARKETPLACE_STAGE_NOTIFICATION_CLICKED})
    @Retention(RetentionPolicy.SOURCE)
    public @interface MarketplaceStage {}

}
