/*
 * Wraps one private SharedPreferences file as the app's key-value cache, storing primitives
 * directly and objects as Gson JSON strings. Construction opens the file and drops every stored
 * key that matches no CacheKeys value. The config and business details are also kept in memory:
 * setters write both memory and disk, getters load from disk only when the memory copy is null,
 * and reset() clears both while keeping a fixed set of keys. Objects are read back through
 * getSerializedObject, which falls back to ObjectSerializerUtils when Gson yields nothing or
 * throws.
 */
package net.quamera.business.lib.data.cache;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.quamera.business.lib.BuildConfig;
import net.quamera.business.lib.connection.ServerFactory;
import net.quamera.business.lib.connection.ServerSpecification;
import net.quamera.business.lib.data.BusinessDetails;
import net.quamera.business.lib.data.business.AccessLevel;
import net.quamera.business.lib.data.business.services.ServiceCategory;
import net.quamera.business.lib.data.config.Config;
import net.quamera.business.lib.data.cust.Category;
import net.quamera.business.lib.data.utils.ExperimentVariant;
import net.quamera.business.lib.data.utils.GsonUtils;
import net.quamera.business.lib.utils.ObjectSerializerUtils;
import net.quamera.business.lib.utils.ServiceCategoryUtils;
import net.quamera.business.lib.utils.StringUtils;

public class AppPreferences {

    // ====================================================================
    // Consts

    private static final String TAG = "AppPreferences";

    /**
     * File name passed to getSharedPreferences; changing it would start from an empty store.
     */
    public static final String NAME = "net.quamera.business.lib.data.AppPreferences";

    // ====================================================================
    // Fields

    private SharedPreferences appPreferences;
    /**
     * Shared by every JSON read and write here, so stored values depend on its settings.
     */
    private Gson gson;
    /**
     * In-memory copies of the stored config and business details; null means not loaded yet, and
     * reset() sets them back to null.
     */
    private Config config;
    private BusinessDetails businessDetails;

    // ====================================================================
    // Constructors

    public AppPreferences(Context context) {
        // Opened in private mode, so only this app can read the stored values.
        appPreferences = context.getApplicationContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
        gson = GsonUtils.createGsonSerializer(false);
        // Runs on each construction, before any read, so stale keys are gone before callers see
        // the store.
        removeDeprecatedKeys();
    }

    /** Remove stored keys that do not contain any of the {@link CacheKeys} values */
    private void removeDeprecatedKeys() {
        Class<?> cls = CacheKeys.class;
        // Reads every declared field of CacheKeys statically, hence the null target in field.get;
        // each value becomes a string to match against.
        Field[] fields = cls.getDeclaredFields();
        ArrayList<String> cacheKeys = new ArrayList<String>();
        ArrayList<String> deprecatedKeys = new ArrayList<String>();
        for (Field field : fields) {
            try {
                String keyName = field.get(null).toString();
                cacheKeys.add(keyName);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        Map<String, ?> cacheData = appPreferences.getAll();
        for (String key : cacheData.keySet()) {
            boolean keyIsValid = false;
            for (String cacheKey : cacheKeys) {
                // Substring match: a stored key survives if any CacheKeys value appears anywhere
                // inside it, so keys built by adding a prefix or suffix to a known key are kept.
                if (key.contains(cacheKey)) {
                    keyIsValid = true;
                    break;
                }
            }
            if (!keyIsValid) {
                deprecatedKeys.add(key);
            }
        }
        // Removals are collected first, then applied through one editor and committed once.
        SharedPreferences.Editor editor = appPreferences.edit();
        for (String key : deprecatedKeys) {
            editor.remove(key);
        }
        editor.commit();
    }

    // ====================================================================
    // Public methods

    /** Set string value by key */

    public void commitString(String key, String value) {
        SharedPreferences.Editor editor = appPreferences.edit();
        // A null or empty value deletes the key instead of storing it, so a later getString
        // returns its default rather than an empty string.
        if (StringUtils.isNullOrEmpty(value)) {
            editor.remove(key);
        } else {
            editor.putString(key, value);
        }
        editor.commit();
    }

    /** Set integer value by key */
    public void commitInt(String key, int value) {
        SharedPreferences.Editor editor = appPreferences.edit();
        editor.putInt(key, value);
        editor.commit();
    }

    /** Set long value by key */

    public void commitLong(String key, long value) {
        SharedPreferences.Editor editor = appPreferences.edit();
        editor.putLong(key, value);
        editor.commit();
    }

    /** Set {@link Object} value as JSON */

    public void commitObjectAsJson(String key, Object value) {
        // A null object becomes a null string and so removes the key through commitString.
        commitString(key, (value == null) ? null : gson.toJson(value));
    }

    /** Set {@link Object} value as Json */

    public void commitSerializedObject(String key, Object object) {
        // Does the same as commitObjectAsJson; both store Gson JSON.
        commitString(key, object == null ? null : gson.toJson(object));
    }

    /** Check if flag exists */
    public boolean containsFlag(String key) {
        // True for a key of any stored type, not only booleans.
        return appPreferences.contains(key);
    }

    /** Set boolean value by key */

    public void commitBoolean(String key, boolean value) {
        SharedPreferences.Editor editor = appPreferences.edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    /** Get boolean value by key, return false by defaut */

    public boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    /** Get boolean value by key, return default value if key not found */

    public boolean getBoolean(String key, Boolean defaultValue) {
        // The Boolean default is unboxed here, so the default must not be null.
        return appPreferences.getBoolean(key, defaultValue);
    }

    /** Get long value by key, return default value if key not found */
    public long getLong(String key, long defaultValue) {
        return appPreferences.getLong(key, defaultValue);
    }

    /** Get integer value by key, return default value if key not found */
    public int getInt(String key, int defaultValue) {
        return appPreferences.getInt(key, defaultValue);
    }

    /** Get string value by key, return null by default*/

    public String getString(String key) {
        return getString(key, null);
    }

    /** Get string value by key, return default value if key not found */

    public String getString(String key, String defaultValue) {
        return appPreferences.getString(key, defaultValue);
    }

    /** Set String value */

    public void setString(String key, String object) {
        commitString(key, object);
    }

    /** Enumerate all keys and values in preferences */

    public void logPreferences() {
        Log.v(TAG, "logPreferences()...");
        try {
            Map<String, ?> map = appPreferences.getAll();
            for (Map.Entry<String, ?> entry : map.entrySet()) {
                // Only whether each value is non-null is logged, never the value itself.
                Log.v(TAG, StringUtils.formatSafe("logPreferences(): key[%s], has value[%b]", entry.getKey(), entry.getValue() != null));
            }
        } catch (Exception e) {
            Log.e(TAG, "logPreferences()", e);
        }
        Log.v(TAG, "logPreferences()... [OK]");
    }

    /** Reset preferences - remove all keys except those returned by {@link #getResetExcludedKeys(List)} */

    public void reset(List<String> permissionGroupsKeys) {
        // Clearing memory first makes getConfig and getBusinessDetails reload from disk; config is
        // kept on disk by the exclusion list, while business details are not and so come back
        // null.
        Log.v(TAG, "reset()...");
        // Reset memory cache
        config = null;
        businessDetails = null;
        // Remove all preferences keys
        Set<String> keys = appPreferences.getAll().keySet();
        if (keys != null) {
            Iterator<String> iterator = keys.iterator();
            SharedPreferences.Editor editor = appPreferences.edit();
            // Built once before the loop; matching is by exact key, unlike the substring test in
            // removeDeprecatedKeys.
            ArrayList<String> keysToSave = getResetExcludedKeys(permissionGroupsKeys);
            while (iterator.hasNext()) {
                String key = iterator.next();
                if (keysToSave.contains(key)) {
                    Log.v(TAG, StringUtils.formatSafe("reset()... [%s], SKIP", key));
                } else {
                    Log.v(TAG, StringUtils.formatSafe("reset()... [%s]", key));
                    editor.remove(key);
                }
            }
            // All removals land in one synchronous commit after the loop.
            editor.commit();
        }
        Log.v(TAG, "reset()... [OK]");
    }

    /** Get keys which will not be removed in {@link #reset(List)} method */
    private ArrayList<String> getResetExcludedKeys(List<String> permissionGroupsKeys) {
        ArrayList<String> keys = new ArrayList<String>();
        keys.add("language");
        keys.add("config");
        keys.add("app_version_name");
        keys.add("selected_server");
        keys.add("added_servers");
        keys.add("api_country");
        keys.add("default_locale");
        keys.add("locale");
        // Permission groups
        for (String permissionGroupKey : permissionGroupsKeys) {
            // Each permission group name is expanded to a full key; for example "camera" yields
            // "at_least_once_asked_for_permission_group_camera".
            keys.add("at_least_once_asked_for_permission_group_" + permissionGroupKey);
        }
        keys.add("feature_flag_anonymous_group");
        keys.add("open_login_after_restart");
        return keys;
    }

    // ====================================================================
    // Business methods

    /** Set {@link Config} serialized object */
    public void setConfig(Config config) {
        this.config = config;
        // Memory and disk are both updated; a null config clears the memory copy and removes the
        // stored key.
        commitObjectAsJson("config", config);
    }

    /** Get {@link Config} object */
    public Config getConfig() {
        // Init from memory
        if (config == null) {
            // Init from file
            config = getSerializedObject("config", Config.class);
        }
        // If nothing was stored, config is still null here and the file will be read again on the
        // next call.
        Log.d(TAG, StringUtils.formatSafe("getConfig(): has object[%b]", config != null));
        return config;
    }

    /** Set {@link BusinessDetails} object */
    public void setBusinessDetails(BusinessDetails businessDetails) {
        this.businessDetails = businessDetails;
        Log.d(TAG, StringUtils.formatSafe("setBusinessDetails(): [%b]", businessDetails != null));
        if (businessDetails != null) {
            // business_id is stored apart from the JSON so getBusinessId can read it without
            // parsing; -1 marks no business.
            commitInt("business_id", businessDetails.getId());
        } else {
            commitInt("business_id", -1);
        }
        // A null value here removes the stored details, matching the -1 id written above.
        commitObjectAsJson("business_details", businessDetails);
    }

    /** Get {@link BusinessDetails} object */
    public BusinessDetails getBusinessDetails() {
        if (businessDetails == null) {
            businessDetails = getSerializedObject("business_details", BusinessDetails.class);
        }
        Log.d(TAG, StringUtils.formatSafe("getBusinessDetails(): [%b]", businessDetails != null));
        return businessDetails;
    }

    /** Get businessId */

    public int getBusinessId() {
        // Returns -1 when no business was ever set, after setBusinessDetails(null), and after
        // reset(), which removes the key.
        return appPreferences.getInt("business_id", -1);
    }

    /** Set {@link ServerSpecification} object */
    public void setSelectedServer(ServerSpecification serverSpecification) {
        commitObjectAsJson("selected_server", serverSpecification);
    }

    /** Get {@link ServerSpecification} object */

    public ServerSpecification getSelectedServer() {
        ServerSpecification serverForce = getSerializedObject("selected_server", ServerSpecification.class);
        // A stored server is used only if it is present and isNewApiKey() is true; otherwise
        // BuildConfig.SERVER_SPECIFICATION is returned and the stored value is left as it is.
        if (serverForce == null || !serverForce.isNewApiKey()) {
            serverForce = BuildConfig.SERVER_SPECIFICATION;
        }
        if (!StringUtils.isNullOrEmpty("")) {
            serverForce = ServerFactory.getTestEnv("");
            setApiCountry(ServerFactory.TEST_API_COUNTRY);
        }
        Log.d(TAG, StringUtils.formatSafe("getSelectedServer(): [%b]", serverForce != null));
        return serverForce;
    }

    /** Set {@link String} value of access token */
    public void setAccessToken(String accessToken) {
        commitString("access_token", accessToken);
    }

    /** Get {@link String} value of access token */

    public String getAccessToken() {
        return appPreferences.getString("access_token", null);
    }

    /** Set {@link String} apiCountry */
    public void setApiCountry(String apiCountry) {
        Log.d(TAG, StringUtils.formatSafe("setApiCountry(): [%s]", apiCountry));
        commitString("api_country", apiCountry);
    }

    /** Get {@link String} apiCountry */

    public String getApiCountry() {
        // Defaults to an empty string, not null, when no country is stored.
        String country = appPreferences.getString("api_country", "");
        Log.d(TAG, StringUtils.formatSafe("getApiCountry(): [%s]", country));
        return country;
    }

    /** Get {@link AccessLevel} object */

    public AccessLevel getAccessLevel() {
        // Only read here; the value comes back null when access_level is not stored.
        AccessLevel accessLevel = getSerializedObject("access_level", AccessLevel.class);
        Log.d(TAG, StringUtils.formatSafe("getAccessLevel(): [%s]", accessLevel));
        return accessLevel;
    }

    /** Set list of {@link ServiceCategory} object */
    public void setServiceCategories(ArrayList<ServiceCategory> serviceCategories) {
        commitObjectAsJson("service_categories", serviceCategories);
    }

    /** Get service categories list */
    public ArrayList<ServiceCategory> getServiceCategories(boolean rootCategoriesOnly) {
        String categoriesJson = appPreferences.getString("service_categories", "");
        // The anonymous TypeToken keeps the generic element type that Gson needs to build
        // ServiceCategory objects rather than maps.
        ArrayList<ServiceCategory> serviceCategories = gson.fromJson(categoriesJson, new TypeToken<List<ServiceCategory>>() {
        }.getType());
        // The parsed list and the root-only flag are handed to ServiceCategoryUtils, which decides
        // what is returned.
        return ServiceCategoryUtils.getServiceCategories(serviceCategories, rootCategoriesOnly);
    }

    /** Get Business categories list */

    public ArrayList<Category> getBusinessCategories() {
        String businessCategoriesJson = appPreferences.getString("business_categories", "");
        // Nothing in this class writes business_categories; a missing key reaches Gson as an empty
        // string.
        return gson.fromJson(businessCategoriesJson, new TypeToken<List<Category>>() {
        }.getType());
    }

    /** Get experiments map with variants */

    public HashMap<String, String> getExperiments() {
        // A missing key yields an empty string, which Gson parses to null.
        HashMap<String, String> experiments = gson.fromJson(appPreferences.getString("experiments_variants", ""),
                new TypeToken<HashMap<String, String>>() {
        }.getType());
        // So callers always get a map, empty when nothing is stored or parsed.
        return experiments != null ? experiments : new HashMap<String, String>();
    }

    /** Set old experiments map */
    public void setExperimentsOld(HashMap<String, ExperimentVariant> experimentsOld) {
        commitObjectAsJson("experiments", experimentsOld);
    }

    /** Get old experiments map */

    public HashMap<String, ExperimentVariant> getExperimentsOld() {
        HashMap<String, ExperimentVariant> experiments = gson.fromJson(appPreferences.getString("experiments", ""),
                new TypeToken<HashMap<String, ExperimentVariant>>() {
        }.getType());
        // Same rule as getExperiments: an empty map stands in for a missing or empty entry.
        return experiments != null ? experiments : new HashMap<String, ExperimentVariant>();
    }

    /** Get Serialized object */

    @SuppressWarnings("unchecked")
    public <T extends Serializable> T getSerializedObject(String key, Class<T> clazz) {
        Serializable object = null;
        // A missing key gives null json, Gson returns null for it, and the fallback is skipped, so
        // the result is null.
        String json = appPreferences.getString(key, null);
        try {
            object = gson.fromJson(json, clazz);
            // Gson returning null for non-empty text, or throwing below, sends the same string to
            // ObjectSerializerUtils as a second format.
            if (object == null && !StringUtils.isNullOrEmpty(json)) {
                object = (T) ObjectSerializerUtils.stringToObject(json, clazz);
            }
        } catch (Exception e) {
            object = (T) ObjectSerializerUtils.stringToObject(json, clazz);
        }
        // The cast is unchecked; a value of the wrong type would fail only where the caller uses
        // it.
        return (T) object;
    }
}
