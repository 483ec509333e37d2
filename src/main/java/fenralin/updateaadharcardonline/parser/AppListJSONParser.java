/*
 * Fetches the whole response body on a new thread, parses it with org.json, updates Globals and
 * the stored copy, and posts the built AppList objects to the listener on the main looper. The
 * caller must be both a Context and an AppListListener; ExitActivity plays both roles in the
 * tests. SetAppListPropertiesFromJSONArray only parses, so it can also turn an already stored
 * array into a list without any request.
 */
package fenralin.updateaadharcardonline.parser;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Scanner;

import fenralin.updateaadharcardonline.R;
import fenralin.updateaadharcardonline.global.Globals;
import fenralin.updateaadharcardonline.model.AppList;

/**
 * Asks the app-list server (R.string.server_url) for a list of apps and reads its JSON:
 * {"status": true, "ac_link": …, "privacy_link": …, "data": [{"app_name": …, "app_url": …}]}.
 */
public class AppListJSONParser {

    /**
     * Runs on the main thread, with null when the request or parsing failed; isExit echoes the
     * flag passed in, so one listener can tell its calls apart.
     */
    public interface AppListListener {
        void OnAppListReceived(ArrayList<AppList> appMasters, boolean isExit);
    }

    /**
     * An entry that is not an object or lacks "app_name" or "app_url" throws JSONException and
     * loses the whole list. Order follows the array, and an empty array gives an empty list, not
     * null.
     */
    public ArrayList<AppList> SetAppListPropertiesFromJSONArray(JSONArray jArray) throws JSONException {
        ArrayList<AppList> appList = new ArrayList<>();
        for (int i = 0; i < jArray.length(); i++) {
            JSONObject item = jArray.getJSONObject(i);
            appList.add(new AppList(item.getString("app_name"), item.getString("app_url")));
        }
        return appList;
    }

    /**
     * Requests the server address plus path off the main thread. A response with "status" true
     * sets the global links and, for the exit list, is stored as "exit_json" for offline use. The
     * list, or null when the request or the JSON fails, goes to the listener on the main thread.
     */
    public <T extends Context & AppListListener> void SelectAllApps(final T listener, String path, final boolean isExit) {
        // The application context serves resources and preferences off the thread; the listener
        // itself is still held until the result is posted.
        final Context context = listener.getApplicationContext();
        // Plain concatenation, so server_url must end with whatever separator the path needs.
        final String address = context.getString(R.string.server_url) + path;
        new Thread(new Runnable() {
            @Override
            public void run() {
                ArrayList<AppList> appList = null;
                try {
                    String strResponse = get(address);
                    // An empty body makes this throw, which ends with a null list like any other
                    // failure.
                    JSONObject json = new JSONObject(strResponse);
                    // A missing "status" throws, and a false one leaves the list null; either way
                    // Globals and the stored copy stay unchanged.
                    if (json.getBoolean("status")) {
                        if (isExit) {
                            // Written before "data" is parsed, so the response is kept even if
                            // that parse then throws.
                            Globals.setPrefString(context, "exit_json", strResponse);
                        }
                        // optString gives "" for a missing key, so an empty or missing link keeps
                        // the previous global value.
                        if (!TextUtils.isEmpty(json.optString("ac_link"))) {
                            Globals.accountLink = json.optString("ac_link");
                        }
                        if (!TextUtils.isEmpty(json.optString("privacy_link"))) {
                            Globals.privacyPolicy = json.optString("privacy_link");
                        }
                        appList = SetAppListPropertiesFromJSONArray(json.getJSONArray("data"));
                    }
                } catch (IOException | JSONException e) {
                    e.printStackTrace();
                }
                // Copied into a final local because the posted Runnable can only capture final
                // variables.
                final ArrayList<AppList> appMasters = appList;
                // Posting to the main looper lets the listener touch views; Robolectric tests must
                // idle that looper to deliver the call.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        listener.OnAppListReceived(appMasters, isExit);
                    }
                });
            }
        }).start();
    }

    /**
     * Reads the body as UTF-8 in one piece: the \A delimiter matches only at the input's start, so
     * next() returns everything, and an empty body gives "".
     */
    private static String get(String address) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
        try (InputStream in = connection.getInputStream(); Scanner scanner = new Scanner(in, "UTF-8")) {
            return scanner.useDelimiter("\\A").hasNext() ? scanner.next() : "";
        } finally {
            // Runs after the streams close, on success and on error alike.
            connection.disconnect();
        }
    }
}
