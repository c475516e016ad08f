package com.ralrobex.ea.ache.slivefunny;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

import com.ralrobex.ea.ache.puifunny.EasyChargeActivity;

// 保活服务: keeps running once started, and while it runs opens the charging screen when power is
// connected, which receivers declared in the manifest no longer get.
public class KeepAliveService extends Service {

    private BroadcastReceiver powerReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Intent chargeIntent = new Intent(context, EasyChargeActivity.class);
            chargeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(chargeIntent);
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        registerReceiver(powerReceiver, new IntentFilter(Intent.ACTION_POWER_CONNECTED));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(powerReceiver);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
