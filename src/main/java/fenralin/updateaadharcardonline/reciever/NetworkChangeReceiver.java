/*
 * Holds the ExitActivity that created it and calls that activity's setNetworkdetail on every
 * broadcast it gets; the tests drive it with CONNECTIVITY_ACTION.
 */
package fenralin.updateaadharcardonline.reciever;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import fenralin.updateaadharcardonline.activity.ExitActivity;

/**
 * Refreshes the exit screen's app grid whenever the connection changes.
 */
public class NetworkChangeReceiver extends BroadcastReceiver {

    private final ExitActivity exitActivity;

    public NetworkChangeReceiver(ExitActivity exitActivity) {
        this.exitActivity = exitActivity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The intent's contents are ignored, so any broadcast this receiver is registered for
        // triggers a refresh.
        exitActivity.setNetworkdetail();
    }
}
