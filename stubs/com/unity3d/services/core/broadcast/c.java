// Stand-in for Unity Ads' BroadcastEventReceiver (R8 name c), which Unity Ads can't be had for: passes each broadcast to the ad web view.
package com.unity3d.services.core.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.unity3d.services.core.webview.a;

public class c extends BroadcastReceiver {
    public enum Event { ACTION }

    private final String name;

    public c(String name) {
        this.name = name;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        a app = a.e;
        if (app != null && intent.getAction() != null) {
            String data = intent.getDataString();
            app.c(com.unity3d.services.core.webview.c.BROADCAST, Event.ACTION, name, intent.getAction(), data == null ? "" : data);
        }
    }
}
