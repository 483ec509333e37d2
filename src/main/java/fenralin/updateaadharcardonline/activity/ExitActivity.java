/*
 * Asks the user to confirm leaving the app and meanwhile shows a grid of other apps, each tile
 * opening its app URL with ACTION_VIEW. When online it shows the list already held in
 * Globals.exitAppList and asks AppListJSONParser for a fresh one, which comes back through
 * OnAppListReceived. When offline it falls back to the JSON last saved under the "exit_json"
 * preference. Every source ends in setGridView, which copies the list into the appList field that
 * the click handler reads. A network-change receiver is registered only while the activity is
 * resumed.
 */
package fenralin.updateaadharcardonline.activity;

import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

import fenralin.updateaadharcardonline.R;
import fenralin.updateaadharcardonline.adapter.AppListAdapterBack;
import fenralin.updateaadharcardonline.global.Globals;
import fenralin.updateaadharcardonline.model.AppList;
import fenralin.updateaadharcardonline.parser.AppListJSONParser;
import fenralin.updateaadharcardonline.reciever.NetworkChangeReceiver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ExitActivity extends AppCompatActivity implements AppListJSONParser.AppListListener {
    private TextView no, yes, txtPrivacyPolicy;
    GridView grid_list;
    BroadcastReceiver mNetworkBroadcastReceiver;
    ArrayList<AppList> appList;
    AppListJSONParser objAppListJSONParser;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_exit);
        // The parser must exist before setNetworkdetail runs, because both the online request and
        // the offline parse use it.
        objAppListJSONParser = new AppListJSONParser();
        bindConfirmExit();

        setNetworkdetail();
    }


    private void bindConfirmExit() {
        appList = new ArrayList<>();
        this.grid_list = findViewById(R.id.gvAppList);
        this.no = findViewById(R.id.btnNo);
        this.yes = findViewById(R.id.btnYes);

        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports RESULT_OK to the starting activity if it asked for a result, then
                // closes.
                setResult(RESULT_OK);
                finish();
            }
        });

        txtPrivacyPolicy = findViewById(R.id.txtPrivacyPolicy);
        txtPrivacyPolicy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Needs both a connection and a privacy link already set in Globals, such as by
                // showMoreApps. If either is missing, the same no-connection toast is shown.
                if (Globals.CheckNet(ExitActivity.this) && Globals.privacyPolicy != null) {
                    Intent i = new Intent(ExitActivity.this, WebActivity.class);
                    startActivity(i);
                } else {
                    Toast.makeText(ExitActivity.this, "No Internet Connection..", Toast.LENGTH_SHORT).show();
                }

            }
        });

        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No goes back into the app by starting SplashActivity afresh and closing this
                // screen.
                Intent i = new Intent(ExitActivity.this, SplashActivity.class);
                startActivity(i);
                finish();

            }
        });

        grid_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
                try {
                    // Uses the field appList, which setGridView keeps in the same order as the
                    // adapter, so the position matches the clicked tile. A missing handler for the
                    // address is caught and shown as a toast.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(appList.get(position).getAppUrl())));
                } catch (ActivityNotFoundException anfe) {
                    Toast.makeText(ExitActivity.this, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
                }
            }
        });

    }

    // Back is disabled; the user has to choose Yes or No
    @Override
    public void onBackPressed() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new receiver is built on every resume and removed in onPause, so register and
        // unregister calls stay paired.
        mNetworkBroadcastReceiver = new NetworkChangeReceiver(this);
        registerReceiver(mNetworkBroadcastReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    protected void onPause() {
        super.onPause();
        unregisterReceiver(mNetworkBroadcastReceiver);
    }

    public void setNetworkdetail() {
        if (Globals.CheckNet(this)) {
            // A list kept from an earlier response is shown at once, then replaced when the fresh
            // request answers.
            if(Globals.exitAppList.size()>0){
                setGridView(Globals.exitAppList);
            }
            requestAppListExit();

        } else {
            showMoreApps();
        }
    }

    // Offline: show the app list from the last cached response
    private void showMoreApps() {
        String strResponse = Globals.getPrefString(this, "exit_json");
        if (!TextUtils.isEmpty(strResponse)) {
            try {
                JSONObject json = new JSONObject(strResponse);
                // getBoolean throws when status is missing or not a boolean; the catch prints the
                // error, and the grid is never set.
                if (json.getBoolean("status")) {

                    if(json.optString("ac_link")!=null && !TextUtils.isEmpty(json.optString("ac_link"))){
                        Globals.accountLink=json.optString("ac_link");
                    }
                    if(json.optString("privacy_link")!=null && !TextUtils.isEmpty(json.optString("privacy_link"))){
                        Globals.privacyPolicy=json.optString("privacy_link");
                    }
                    JSONArray jArray = json.getJSONArray("data");
                    // An empty data array leaves the grid as it was.
                    if (jArray.length() != 0) {
                        // This local list shadows the field, but setGridView copies it into the
                        // field, so clicks still index the items that are shown.
                        ArrayList<AppList> appList = objAppListJSONParser.SetAppListPropertiesFromJSONArray(jArray);
                        setGridView(appList);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    private void requestAppListExit() {

        objAppListJSONParser.SelectAllApps(this, "app_link/link_aadharcard_to_mobile_exit",true);
    }

    private void setGridView(ArrayList<AppList> lstAppLists) {
        // The field is cleared and refilled so that the click handler and the new adapter see the
        // same list in the same order.
        appList.clear();

        for (int d = 0; d < lstAppLists.size(); d++) {
            appList.add(lstAppLists.get(d));
            Log.d("size", "setGridView: " + appList.size());
        }

        final AppListAdapterBack adapterApp = new AppListAdapterBack(this, appList);
        // runOnUiThread runs the block at once when already on the UI thread and posts it
        // otherwise. setVisibility below runs directly on the calling thread.
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                grid_list.setAdapter(adapterApp);
            }
        });
        grid_list.setVisibility(View.VISIBLE);
    }

    @Override
    public void OnAppListReceived(ArrayList<AppList> appMasters, boolean isExit) {
        // A null or empty result clears Globals.exitAppList and shows an empty grid, so no older
        // list stays on screen or in Globals.
        if (appMasters != null && appMasters.size() > 0) {

            Globals.exitAppList=appMasters;
            setGridView(appMasters);

        }
        else{
            Globals.exitAppList=new ArrayList<>();
            setGridView(Globals.exitAppList);

        }
    }

}
