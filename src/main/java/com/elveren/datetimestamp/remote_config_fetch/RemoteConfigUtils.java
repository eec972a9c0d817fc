/*
 * Fetches Firebase Remote Config values and caches three JSON-string parameters as Gson-parsed
 * objects in static fields that the static getters read. fetchDataFromRemoteConfig must be called
 * first. Its fetch completes asynchronously, and only a successful completion fills the caches
 * through handleFetchResult. Until then getUpdateType returns 0, isUpdateAvailable and
 * isTransferAvailable return false, and getMoreApps returns an empty list. The title, text and
 * link getters need the data to be present. The nested classes mirror the JSON layout, and every
 * value is held as a String.
 */
package com.elveren.datetimestamp.remote_config_fetch;

import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.elveren.datetimestamp.R;

import java.util.ArrayList;

/**
 * Refer to [FirebaseRemoteConfig] documentation for more info.
 */
public class RemoteConfigUtils
{
    /**
     * Remote Config keys whose values are JSON strings, parsed in handleFetchResult into
     * UpdateData, TransferData and MoreAppsData respectively.
     */
    private static final String TRANSFER_STR = "transfer_1";
    private static final String UPDATE_STR = "update_1";
    private static final String MORE_APPS = "our_apps_1";
    /**
     * Assigned in fetchDataFromRemoteConfig and read in handleFetchResult, so the completion
     * listener always sees the instance that started the fetch.
     */
    private static FirebaseRemoteConfig mFirebaseRemoteConfig;

    /**
     * Static caches shared by all callers; each stays null until a fetch succeeds and is replaced
     * as a whole on each later success.
     */
    private static UpdateData updateData;
    private static TransferData transferData;
    private static MoreAppsData moreAppsData;


    /**
     * Returns as soon as the fetch is started. The results arrive later on the listener, so
     * getters called right after this still see the previous or null data.
     */
    public static void fetchDataFromRemoteConfig(Context context)
    {
        FirebaseApp.initializeApp(context);

        mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();

        // Set the minimumFetchIntervalInSeconds
        FirebaseRemoteConfigSettings.Builder builder = new FirebaseRemoteConfigSettings.Builder();
        // An interval of zero lets each call go to the server instead of reusing values fetched
        // within a minimum interval.
        builder.setMinimumFetchIntervalInSeconds(0);

        mFirebaseRemoteConfig.setConfigSettingsAsync(builder.build());

        // Set defaults
        mFirebaseRemoteConfig.setDefaultsAsync(R.xml.remote_config_defaults);

        // fetch > fetch data from server
        // fetchandactivate > activate the fetched data from the server
        mFirebaseRemoteConfig.fetchAndActivate()
            .addOnCompleteListener(RemoteConfigUtils::handleFetchResult);
    }

    /**
     * Nothing changes when the task fails, so earlier cached objects stay in place. The task can
     * succeed with a false result when no new values were activated, and the currently active
     * values, possibly the defaults, are still read.
     */
    private static void handleFetchResult(Task< Boolean > task)
    {
        if (task.isSuccessful())
        {
            // Read the fetched JSON strings and deserialize them with Gson.
            String update_str = mFirebaseRemoteConfig.getString(UPDATE_STR);
            String transfer_str = mFirebaseRemoteConfig.getString(TRANSFER_STR);
            String more_apps = mFirebaseRemoteConfig.getString(MORE_APPS);

            // A TypeToken supplies the target type for each parse. Malformed JSON in a parameter
            // makes fromJson throw inside this listener, and any caches assigned before that line
            // keep their new values.
            updateData = new Gson().fromJson(update_str, new TypeToken< UpdateData >() { }.getType());
            transferData = new Gson().fromJson(transfer_str, new TypeToken< TransferData >() { }.getType());
            moreAppsData = new Gson().fromJson(more_apps, new TypeToken< MoreAppsData >() { }.getType());
        }
    }

    /**
     * Parses update_type of the first update entry, so "2" yields 2. An empty update list or a
     * non-numeric value throws instead of returning 0.
     */
    public static int getUpdateType()
    {
        return (updateData != null) ? Integer.parseInt(updateData.getUpdate().get(0).getUpdate_type()) : 0;
    }

    /**
     * Parses version_code of the first entry only, so "23" gives true and "22" or lower gives
     * false.
     */
    public static boolean isUpdateAvailable()
    {
        if (updateData == null)
            return false;
        int versionCode = Integer.parseInt(updateData.getUpdate().get(0).getVersion_code());
        // 22 is the version code of this build
        return versionCode > 22;
    }

    /**
     * Precondition: a successful fetch with at least one update entry. There is no null check
     * here, so a call before the data arrives throws a NullPointerException.
     */
    public static String getUpdateTitle()
    {
        return updateData.getUpdate().get(0).getUpdate_title();
    }

    public static String getUpdateText()
    {
        return updateData.getUpdate().get(0).getUpdate_text();
    }

    public static boolean isTransferAvailable()
    {
        // Reads only the first transfer entry. Any non-zero integer, such as "1" or "-1", counts
        // as enabled, and a non-numeric value makes parseInt throw. Returns false before transfer
        // data has been fetched.
        if (transferData == null)
            return false;
        return Integer.parseInt(transferData.getTransfer().get(0).getEnable()) != 0;
    }

    /**
     * Like the other transfer getters, it reads index 0 of the list without checking for null.
     */
    public static String getTransferTitle()
    {
        // Precondition: fetched data with at least one transfer entry.
        return transferData.getTransfer().get(0).getTransfer_title();
    }

    public static String getTransferText()
    {
        return transferData.getTransfer().get(0).getTransfer_text();
    }

    public static String getTransferLink()
    {
        return transferData.getTransfer().get(0).getLink();
    }

    /**
     * Returns the cached list itself, so changes made by a caller alter the cached data. If the
     * parsed JSON has no "otherapps" key, the list field is null and null is returned.
     */
    public static ArrayList< MoreAppsData.MoreAppsDetails > getMoreApps()
    {
        ArrayList< MoreAppsData.MoreAppsDetails > details;

        if (moreAppsData != null)
            details = moreAppsData.getMoreAppsList();
        else
            details = new ArrayList<>();

        return details;
    }


    /* ********************************************
     * INNER CLASS FOR UPDATE DATA
     * ********************************************/
    public static class UpdateData
    {
        /**
         * Gson binds fields by these annotation strings, including the space and the leading
         * underscore, so they must match the remote JSON keys exactly.
         */
        @SerializedName("_update comment")
        public String update_comment;

        /**
         * The outer getters read only the element at index 0.
         */
        @SerializedName("update")
        public ArrayList< UpdateDetails > update;

        public String getUpdate_comment()
        {
            return update_comment;
        }

        public void setUpdate_comment(String update_comment)
        {
            this.update_comment = update_comment;
        }

        public ArrayList< UpdateDetails > getUpdate()
        {
            return update;
        }

        public void setUpdate(ArrayList< UpdateDetails > update)
        {
            this.update = update;
        }

        /**
         * Each element of the "update" array. Numeric values arrive as text and are parsed by the
         * outer getters.
         */
        public static class UpdateDetails
        {
            /**
             * Parsed with Integer.parseInt and compared with 22 in isUpdateAvailable.
             */
            @SerializedName("version_code")
            public String version_code;

            /**
             * Parsed with Integer.parseInt in getUpdateType.
             */
            @SerializedName("update_type")
            public String update_type;

            @SerializedName("update_title")
            public String update_title;

            @SerializedName("update_text")
            public String update_text;

            public String getVersion_code()
            {
                return version_code;
            }

            public void setVersion_code(String version_code)
            {
                this.version_code = version_code;
            }

            public String getUpdate_type()
            {
                return update_type;
            }

            public void setUpdate_type(String update_type)
            {
                this.update_type = update_type;
            }

            public String getUpdate_title()
            {
                return update_title;
            }

            public void setUpdate_title(String update_title)
            {
                this.update_title = update_title;
            }

            public String getUpdate_text()
            {
                return update_text;
            }

            public void setUpdate_text(String update_text)
            {
                this.update_text = update_text;
            }
        }
    }

    /* ********************************************
     * INNER CLASS FOR TRANSFER DATA
     * ********************************************/
    public static class TransferData
    {
        @SerializedName("_transfer comment")
        public String transfer_comment;

        /**
         * Only the first element is read by the outer transfer getters, so later entries have no
         * effect.
         */
        @SerializedName("transfer")
        public ArrayList< TransferDetails > transfer;

        public String getTransfer_comment()
        {
            return transfer_comment;
        }

        public void setTransfer_comment(String transfer_comment)
        {
            this.transfer_comment = transfer_comment;
        }

        public ArrayList< TransferDetails > getTransfer()
        {
            return transfer;
        }

        public void setTransfer(ArrayList< TransferDetails > transfer)
        {
            this.transfer = transfer;
        }

        /**
         * Each element of the "transfer" array, with every value held as text.
         */
        public static class TransferDetails
        {
            /**
             * Parsed as an integer by isTransferAvailable, and any non-zero number enables the
             * transfer.
             */
            @SerializedName("enable")
            public String enable;

            @SerializedName("transfer_title")
            public String transfer_title;

            @SerializedName("transfer_text")
            public String transfer_text;

            /**
             * Returned unchanged by getTransferLink.
             */
            @SerializedName("link")
            public String link;

            public String getEnable()
            {
                return enable;
            }

            public void setEnable(String enable)
            {
                this.enable = enable;
            }

            public String getTransfer_title()
            {
                return transfer_title;
            }

            public void setTransfer_title(String transfer_title)
            {
                this.transfer_title = transfer_title;
            }

            public String getTransfer_text()
            {
                return transfer_text;
            }

            public void setTransfer_text(String transfer_text)
            {
                this.transfer_text = transfer_text;
            }

            public String getLink() { return link; }

            public void setLink(String link)
            {
                this.link = link;
            }
        }
    }

    /* ********************************************
     * INNER CLASS FOR OTHER_APPS DATA
     * ********************************************/
    public static class MoreAppsData
    {
        /**
         * A missing key leaves this null, and getMoreApps passes that null on to its caller.
         */
        @SerializedName("otherapps")
        public ArrayList< MoreAppsDetails > moreAppsList;
        
        public ArrayList<MoreAppsDetails> getMoreAppsList()
        {
            return moreAppsList;
        }

        public void setMoreAppsList(ArrayList<MoreAppsDetails> moreAppsList)
        {
            this.moreAppsList = moreAppsList;
        }

        /**
         * Each element of the "otherapps" array. Values are stored as they arrive, with no
         * parsing.
         */
        public static class MoreAppsDetails
        {
            @SerializedName("app_name")
            public String app_name;

            @SerializedName("app_desc")
            public String app_desc;

            @SerializedName("app_short_url")
            public String app_short_url;

            @SerializedName("app_package_name")
            public String app_package_name;

            @SerializedName("app_icon_url")
            public String app_icon_url;

            /**
             * Gson binds this field to the annotation's key, which is spelled differently from the
             * field name. Renaming the field keeps the binding, but editing the string breaks it
             * for remote JSON that uses the present key.
             */
            @SerializedName("app_feature_garphic")
            public String app_feature_graphic;

            public String getApp_name()
            {
                return app_name;
            }

            public void setApp_name(String app_name)
            {
                this.app_name = app_name;
            }

            public String getApp_desc()
            {
                return app_desc;
            }

            public void setApp_desc(String app_desc)
            {
                this.app_desc = app_desc;
            }

            public String getApp_short_url()
            {
                return app_short_url;
            }

            public void setApp_short_url(String app_short_url)
            {
                this.app_short_url = app_short_url;
            }

            public String getApp_package_name()
            {
                return app_package_name;
            }

            public void setApp_package_name(String app_package_name)
            {
                this.app_package_name = app_package_name;
            }

            public String getApp_icon_url()
            {
                return app_icon_url;
            }

            public void setApp_icon_url(String app_icon_url)
            {
                this.app_icon_url = app_icon_url;
            }

            public String getApp_feature_graphic()
            {
                return app_feature_graphic;
            }

            public void setApp_feature_graphic(String app_feature_graphic)
            {
                this.app_feature_graphic = app_feature_graphic;
            }
        }
    }
}
