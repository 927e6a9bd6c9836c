/*
 * Carries optional safety rule ids and a note text for Gson to write as JSON. The fields are
 * filled only by the setters, and Gson drops any that are left null unless its instance serializes
 * nulls.
 */
package net.quamera.business.lib.data.business;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class SafetyRulesParams implements Serializable {

    // Optional fields

    @SerializedName("safety_rules")
    private ArrayList<Integer> safetyRules;

    @SerializedName("safety_note_text")
    private String safetyNoteText;

    public void setSafetyRules(ArrayList<Integer> safetyRules) {
        this.safetyRules = safetyRules;
    }

    public void setSafetyNoteText(String safetyNoteText) {
        this.safetyNoteText = safetyNoteText;
    }

}
