/*
 * Turns deep-link and attribution callbacks from the AppsFlyer and Branch SDKs into an action
 * string plus an ordered parameter list for a caller's listener. It also builds the shareable
 * business profile URL. Both SDK paths send the raw link text, such as "action/p1/p2", through
 * parseDeepLinkData, which splits it at slashes. On failure, a listener receives null action and
 * params. Branch session data is also read for channel, campaign and tags, but parseDeepLinkExtras
 * only logs them.
 */
package net.quamera.business.utils;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.util.Pair;

import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLib;

import io.branch.referral.Branch;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import net.quamera.business.QuameraApplication;
import net.quamera.business.lib.data.config.Config;
import net.quamera.business.lib.utils.StringUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DeepLinkUtils {

    private final static String TAG = DeepLinkUtils.class.getSimpleName();

    private final static String IS_FIRST_LAUNCH = "is_first_launch";
    private final static String DEEP_LINK_VALUE = "deep_link_value";
    private final static String TRUE_VALUE = "true";
    private static final String MOBILE_DEEPLINK = "mobile_deeplink";
    /**
     * Keys that start with a tilde are Branch's own link analytics fields. Only
     * parseDeepLinkExtras reads them.
     */
    private static final String CHANNEL = "~channel";
    private static final String CAMPAIGN = "~campaign";
    private static final String TAGS = "~tags";

    /**
     * Returns an empty string when there is no config or no marketplace URL. Otherwise it appends
     * dl/show-business/<businessId> directly to the URL, so a base "B/" and id 42 give
     * "B/dl/show-business/42". The base must end with a slash for the parts to join.
     */
    public static String getBusinessProfileLink() {
        Config config = QuameraApplication.getConfig();
        if (config == null || StringUtils.isNullOrEmpty(config.getMarketplaceUrlWithDefaultLocale())) {
            return "";
        } else {
            return String.format("%sdl/%s/%d", config.getMarketplaceUrlWithDefaultLocale(), "show-business", QuameraApplication.getBusinessId());
        }
    }

    /**
     * Registers a conversion listener on the AppsFlyer singleton. Its callbacks arrive later, not
     * during this call.
     */
    public static void handleAppsFlyerDeepLink(Context applicationContext, final AppsFlyerDeepLinkDataListener listener) {
        AppsFlyerLib.getInstance().registerConversionListener(applicationContext,
                new AppsFlyerConversionListener() {
                    @Override
                    public void onConversionDataSuccess(Map<String, Object> conversionData) {
                        // Only a first launch that carries deep_link_value is handled, as a
                        // deferred deep link. Its values are turned into strings and routed
                        // through onAppOpenAttribution so both paths share parsing. Any other
                        // launch, including a first launch without the key, does not call the
                        // listener.
                        if (listener != null) {
                            Object campaignData = conversionData.get(IS_FIRST_LAUNCH);
                            if (campaignData.toString().equals(TRUE_VALUE)) {
                                if (conversionData.containsKey(DEEP_LINK_VALUE)) {
                                    Log.d(TAG, "This is deferred deep linking.");
                                    Map<String, String> deepLinkValuesStringMap = new HashMap<>();
                                    for (Map.Entry<String, Object> entry : conversionData.entrySet()) {
                                        // String.valueOf turns a null value into the text "null".
                                        deepLinkValuesStringMap.put(entry.getKey(), String.valueOf(entry.getValue()));
                                    }
                                    onAppOpenAttribution(deepLinkValuesStringMap);
                                }
                            } else {
                                Log.d(TAG, "This is not First Launch");
                            }
                        }
                    }

                    @Override
                    public void onConversionDataFail(String errorMessage) {
                        if (listener != null) {
                            listener.onAppsFlyerDeepLinkData(null, null);
                        }
                        Log.d(TAG, "error getting conversion data: " + errorMessage);
                    }

                    @Override
                    public void onAppOpenAttribution(Map<String, String> conversionData) {
                        // Starts as a pair of nulls, so the listener receives (null, null) when
                        // deep_link_value is absent.
                        Pair<String, ArrayList<String>> deepLinkAction = new Pair<>(null, null);
                        if (listener != null && conversionData.containsKey(DEEP_LINK_VALUE)) {
                            deepLinkAction = parseDeepLinkData(conversionData.get(DEEP_LINK_VALUE));
                        }
                        if (listener != null) {
                            listener.onAppsFlyerDeepLinkData(deepLinkAction.first, deepLinkAction.second);
                        }
                        Log.d(TAG, "onAppOpenAttribution: Deep linking into " + deepLinkAction.first);
                    }

                    @Override
                    public void onAttributionFailure(String errorMessage) {
                        if (listener != null) {
                            listener.onAppsFlyerDeepLinkData(null, null);
                        }
                        Log.d(TAG, "error onAttributionFailure : " + errorMessage);
                    }
                }
        );
    }

    /**
     * Starts a Branch session using the activity's intent data. The callback always passes
     * referringParams to the listener. When the session reports an error, the action and params
     * are null.
     */
    public static void handleBranchDeepLink(final Activity activity, final BranchDeepLinkDataListener listener) {
        Branch.BranchReferralInitListener branchListener = (referringParams, error) -> {
            Pair<String, ArrayList<String>> deepLinkAction = new Pair<>(null, null);
            if (listener != null && error == null) {
                Log.i(TAG, "deep link data: " + referringParams.toString());

                // With a null fallback, a missing key yields null, which parseDeepLinkData turns
                // into a null action and an empty list.
                String deepLink = referringParams.optString(MOBILE_DEEPLINK, null);
                deepLinkAction = DeepLinkUtils.parseDeepLinkData(deepLink);
                DeepLinkUtils.parseDeepLinkExtras(deepLink, referringParams);

                // For digital_flyer and reviews actions that carry an event_type, two entries are
                // appended after the path segments: the DEEPLINK way-of-adding value, then the
                // event type. "reviews/7" with event_type "x" gives params [7, <DEEPLINK value>,
                // x]. The params list is never null here because parseDeepLinkData always creates
                // it.
                if (("digital_flyer".equals(deepLinkAction.first) || "reviews".equals(deepLinkAction.first)) && !StringUtils.isNullOrEmpty(referringParams.optString("event_type"))) {
                    deepLinkAction.second.add(SegmentHelper.EventShareItemWayOfAdding.DEEPLINK.getValue());
                    deepLinkAction.second.add(referringParams.optString("event_type"));
                }
            }
            if (listener != null) {
                listener.onBranchDeepLinkData(deepLinkAction.first, deepLinkAction.second, referringParams);
            }
        };

        Branch.getInstance().initSession(branchListener, true, activity.getIntent().getData(), activity);
    }

    /**
     * Results are only logged; nothing is returned or stored. When deepLink is null it returns
     * before logging anything.
     */
    private static void parseDeepLinkExtras(String deepLink, JSONObject referringParams) {
        String sourceValue = null;
        String mediumValue = null;
        String campaignValue = null;
        String tag1 = null, tag2 = null;

        sourceValue = referringParams.optString(CHANNEL, null);
        campaignValue = referringParams.optString(CAMPAIGN, null);
        JSONArray tags = referringParams.optJSONArray(TAGS);

        if (deepLink == null) {
            return;
        }

        // the channel has the form "source|medium"
        if (sourceValue != null) {
            // The split is at the first pipe, so "email|news|a" gives source "email" and medium
            // "news|a". A channel without a pipe keeps the whole text as source and has no medium.
            int idx = sourceValue.indexOf("|");
            if (idx != -1) {
                mediumValue = sourceValue.substring(idx + 1);
                sourceValue = sourceValue.substring(0, idx);
            } else {
                mediumValue = null;
            }
        } else {
            mediumValue = null;
        }

        try {
            // Only the first two tags are read; any further tags are ignored.
            if (tags != null && tags.length() > 0) {
                tag1 = (String) tags.get(0);
                if (tags.length() > 1) {
                    tag2 = (String) tags.get(1);
                } else {
                    tag2 = null;
                }
            } else {
                tag1 = null;
                tag2 = null;
            }
        } catch (JSONException e) {
            Log.d(TAG, e.getMessage());
        }

        Log.d(TAG, "source = " + sourceValue);
        Log.d(TAG, "medium = " + mediumValue);
        Log.d(TAG, "campaign = " + campaignValue);
        Log.d(TAG, "tag1 = " + tag1);
        Log.d(TAG, "tag2 = " + tag2);
    }

    /**
     * The text before the first slash is the action, and each later slash-separated piece becomes
     * one param, empty pieces included. "booking/12/34" gives ("booking", [12, 34]). "booking/12/"
     * gives ("booking", [12, ""]) because the last piece after the final slash is empty. Text with
     * no slash becomes the action with no params, and null gives (null, []).
     */
    private static Pair<String, ArrayList<String>> parseDeepLinkData(String deepLink) {
        String action = deepLink;
        ArrayList<String> params = new ArrayList<>();
        if (deepLink != null) {
            int idx = deepLink.indexOf("/");
            if (idx != -1) {
                action = deepLink.substring(0, idx);

                int newIdx = idx;
                while (newIdx != -1) {
                    int slashIdx = newIdx;
                    newIdx = deepLink.indexOf("/", newIdx + 1);
                    if (newIdx == -1) {
                        params.add(deepLink.substring(slashIdx + 1));
                    } else {
                        params.add(deepLink.substring(slashIdx + 1, newIdx));
                    }
                }
            }
        }
        return new Pair<String, ArrayList<String>>(action, params);
    }

    /**
     * Both arguments are null when the conversion or attribution lookup failed or no deep link
     * value was present.
     */
    public interface AppsFlyerDeepLinkDataListener {
        void onAppsFlyerDeepLinkData(String deepLinkAction, ArrayList<String> deepLinkActionParams);
    }

    /**
     * branchData is the raw Branch referring params, passed even when the action could not be
     * read.
     */
    public interface BranchDeepLinkDataListener {
        void onBranchDeepLinkData(String deepLinkAction, ArrayList<String> deepLinkActionParams, JSONObject branchData);
    }

    /**
     * Deep link hosts excluded from Iterable link handling.
     */
    public static final ArrayList<String> iterableDeeplinkExcludedHost = new ArrayList<>(Arrays.asList(
            "dl.app.example",
            "stage.app.example",
            "stage-alternate.app.example",
            "alternate.app.example",
            "go.app.example",
            "prod-alternate.app.example",
            "subdomain.links.example"
    ));
}
