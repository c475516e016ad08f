package com.ralrobex.ea.ache.network;

import android.content.Context;
import android.net.TrafficStats;
import android.os.Handler;
import android.os.Message;

import java.util.Timer;
import java.util.TimerTask;

public final class TrafficSpeedMonitor {

    private long lastTime; //记录时间
    private long lastBytes;//记录总流量
    private Context context;
    private Handler handler;
    private Timer timer;

    public TrafficSpeedMonitor(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    public final void start() {
        lastBytes = getTotalBytes();
        lastTime = System.currentTimeMillis();
        timer = new Timer();
        timer.schedule(timerTask, 1000, 1000);
    }

    public final void stop() {
        timer.cancel();
    }

    TimerTask timerTask = new TimerTask() {
        @Override
        public final void run() {
            long total = getTotalBytes();//获取总流量
            long newTime = System.currentTimeMillis();//获取当前时间

            if (newTime - lastTime != 0) {
                long speed = ((total - lastBytes) * 1000 / (newTime - lastTime));

                long decimal = ((total - lastBytes) * 1000 % (newTime - lastTime)) * 10 / (newTime - lastTime);
                lastTime = newTime;
                lastBytes = total;

                Message msg = handler.obtainMessage();
                msg.what = 100;
                msg.obj = String.valueOf(speed) + "." + String.valueOf(decimal) + " kb/s";
                handler.sendMessage(msg);
            }
        }
    };

    private long getTotalBytes() {
        return TrafficStats.getUidRxBytes(context.getApplicationInfo().uid) == TrafficStats
                .UNSUPPORTED ? 0 : (TrafficStats.getTotalRxBytes() / 1024);
    }
}
