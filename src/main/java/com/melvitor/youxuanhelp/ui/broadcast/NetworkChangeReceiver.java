package com.melvitor.youxuanhelp.ui.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells its listener to show the no-network tip when the connection is lost, and to hide it when
 * a connection is back.
 */
public class NetworkChangeReceiver extends BroadcastReceiver {

    private NetworkChangeListener listener;

    public void setNetworkChangeListener(NetworkChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (listener == null) {
            return;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info != null && info.isConnected()) {
            listener.hideNoNetTip();
        } else {
            listener.showNoNetTip();
        }
    }

    public interface NetworkChangeListener {
        void showNoNetTip();

        void hideNoNetTip();
    }
}
