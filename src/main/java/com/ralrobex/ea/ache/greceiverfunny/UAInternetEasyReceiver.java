package com.ralrobex.ea.ache.greceiverfunny;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.ralrobex.ea.ache.puifunny.EasyGWifActivity;

public class UAInternetEasyReceiver extends BroadcastReceiver {

    private SharedPreferences prefs;
    private SharedPreferences.Editor editor;

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            prefs = context.getSharedPreferences("start_wifi", Context.MODE_PRIVATE);
            editor = prefs.edit();
            if (Math.abs(System.currentTimeMillis() - prefs.getLong("start_app", 0)) > 15000) {
                if (intent.getAction().equals("android.net.wifi.RSSI_CHANGED")) {
                    if (Math.abs(System.currentTimeMillis() - prefs.getLong("start_time", 0)) > 1000 *
                            60 * 15) {
                        Intent startIntent = new Intent(context, EasyGWifActivity.class);
                        startIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(startIntent);
                        editor.putLong("start_time", System.currentTimeMillis());
                        editor.apply();
                    }
                } else if (intent.getAction().equals("android.net.conn.CONNECTIVITY_CHANGE")) {
                    final int netType = getNetworkType(context);
                    if (ConnectivityManager.TYPE_WIFI == netType ||
                            netType == ConnectivityManager.TYPE_MOBILE) {
                        Intent startIntent = new Intent(context, EasyGWifActivity.class);
                        startIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(startIntent);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static int getNetworkType(Context context) {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context
                    .CONNECTIVITY_SERVICE);
            NetworkInfo activeNetworkInfo = cm.getActiveNetworkInfo();
            if ((null == activeNetworkInfo) || (!activeNetworkInfo.isConnected())) {
                return -1;
            }
            if (activeNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                return ConnectivityManager.TYPE_WIFI;
            }
            if (activeNetworkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                return ConnectivityManager.TYPE_MOBILE;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }
}
