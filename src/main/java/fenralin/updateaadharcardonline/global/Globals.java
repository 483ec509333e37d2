/*
 * Holds the links and exit app list that AppListJSONParser fills as static fields. It also wraps
 * one private SharedPreferences file for string values and adds a connectivity check.
 */
package fenralin.updateaadharcardonline.global;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.ArrayList;

import fenralin.updateaadharcardonline.model.AppList;

/**
 * State shared by the screens: the links and the app list from the last server response, and the
 * stored preferences.
 */
public class Globals {

    private static final String PREFS = "fenralin.updateaadharcardonline";

    /**
     * Both links stay null until a live or stored response carries them; a response without them
     * keeps the previous value.
     */
    public static String accountLink;
    public static String privacyPolicy;
    public static ArrayList<AppList> exitAppList = new ArrayList<>();

    public static boolean CheckNet(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // No active network gives null, which counts as offline.
        return info != null && info.isConnected();
    }

    public static String getPrefString(Context context, String key) {
        // A key never stored reads as the empty string, not null.
        return prefs(context).getString(key, "");
    }

    public static void setPrefString(Context context, String key, String value) {
        // apply() writes to disk in the background, but a read right after already sees the new
        // value in memory.
        prefs(context).edit().putString(key, value).apply();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
