package com.ralrobex.ea.ache.greceiverfunny;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ralrobex.ea.ache.puifunny.EasyAccelerateActivity;
import com.ralrobex.ea.ache.puifunny.EasyCleanActivity;
import com.ralrobex.ea.ache.slivefunny.KeepAliveService;

public class UAccCleanPhotoEasyReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        context.startService(new Intent(context, KeepAliveService.class));
        if (intent.getAction().equals("android.intent.action.PACKAGE_ADDED")
                || intent.getAction().equals("android.intent.action.PACKAGE_REPLACED")
                || intent.getAction().equals("android.intent.action.PACKAGE_INSTALL")) {
            Intent nIntent = new Intent(context, EasyAccelerateActivity.class);
            nIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(nIntent);
        } else if (intent.getAction().equals("android.intent.action.PACKAGE_REMOVED")) {
            Intent nIntent = new Intent(context, EasyCleanActivity.class);
            nIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(nIntent);
        }
    }
}
