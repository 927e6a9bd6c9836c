/*
 * Holds the Gson-parsed reply that lists safety rules together with the business's own safety rule
 * settings.
 */
package net.quamera.business.lib.connection.response.business;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import net.quamera.business.lib.data.business.BusinessSafetyRules;
import net.quamera.business.lib.data.business.SafetyRule;
import net.quamera.common.base.networking.response.BaseResponse;

/**
 * Fields are package-private rather than private, so classes in this package can reach them
 * without the getters.
 */
public class GetSafetyRulesResponse extends BaseResponse {
    /**
     * List of safety rules.
     */
    @SerializedName("rules")
    ArrayList<SafetyRule> rules;

    /**
     * Blob representing business safety rules.
     */
    @SerializedName("business")
    BusinessSafetyRules business;

    /**
     * Returns the parsed list itself, or null when the rules key was absent.
     */
    public ArrayList<SafetyRule> getRules() {
        return rules;
    }

    /**
     * Null when the business key is missing from the reply.
     */
    public BusinessSafetyRules getBusiness() {
        return business;
    }
}
