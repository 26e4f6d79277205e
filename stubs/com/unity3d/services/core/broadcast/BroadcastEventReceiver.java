// Stand-in for Unity Ads' BroadcastEventReceiver, which Unity Ads can't be had for: passes each broadcast to the ad web view.
package com.unity3d.services.core.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.unity3d.services.core.webview.WebViewApp;
import com.unity3d.services.core.webview.WebViewEventCategory;

public class BroadcastEventReceiver extends BroadcastReceiver {
    public enum Event { ACTION }

    private final String name;

    public BroadcastEventReceiver(String name) {
        this.name = name;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        WebViewApp app = WebViewApp.getCurrentApp();
        if (app != null && intent.getAction() != null) {
            String data = intent.getDataString();
            app.sendEvent(WebViewEventCategory.BROADCAST, Event.ACTION, name, intent.getAction(), data == null ? "" : data);
        }
    }
}
