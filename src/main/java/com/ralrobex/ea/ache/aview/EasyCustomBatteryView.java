package com.ralrobex.ea.ache.aview;

import android.content.Context;
import android.graphics.drawable.ClipDrawable;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.ea.ache.clean.R;

public class EasyCustomBatteryView extends FrameLayout {

    public ClipDrawable clipDrawable;
    private ImageView imageView;
    private int level = 0;
    private volatile Thread animThread;
    private boolean running = false;

    public EasyCustomBatteryView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        inflate(context, R.layout.view_battery, this);

        imageView = findViewById(R.id.battery_image);
        clipDrawable = (ClipDrawable) imageView.getDrawable();
    }

    public EasyCustomBatteryView(Context context) {
        this(context, null, 0);
    }

    public EasyCustomBatteryView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private Handler handler = new Handler() {
        @Override
        public final void handleMessage(Message msg) {
            if (msg.what == 291) {
                clipDrawable.setLevel(level);
            }
        }
    };

    // Raises the clip level every 10 ms, wrapping back to 0 past 10000, until stopped or replaced
    // by the thread of a later start.
    Runnable animRunnable = new Runnable() {
        @Override
        public final void run() {

            while (running && animThread == Thread.currentThread()) {
                handler.sendEmptyMessage(291);
                if (level > 10000) {
                    level = 0;
                }
                level += 50;

                try {
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    };

    public final void startAnimation() {
        if (animThread == null && !running) {
            running = true;
            animThread = new Thread(animRunnable);
            animThread.start();
        }
    }

    public final void stopAnimation() {
        if (animThread != null) {
            running = false;
            // Steps already queued would otherwise overwrite the level set after stopping.
            handler.removeMessages(291);
            level = 0;
            animThread = null;
        }
    }
}
