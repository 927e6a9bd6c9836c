/*
 * Read-only holder that Gson fills with a list of integer safety_rules and a free
 * safety_note_text; either one is null when its key is absent.
 */
package net.quamera.business.lib.data.business;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class BusinessSafetyRules implements Serializable {

    @SerializedName("safety_rules")
    private ArrayList<Integer> safetyRules;

    @SerializedName("safety_note_text")
    private String safetyNoteText;

    public ArrayList<Integer> getSafetyRules() {
        return safetyRules;
    }

    public String getSafetyNoteText() {
        return safetyNoteText;
    }

}
