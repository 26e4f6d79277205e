// Stand-in for Unity Ads' WebViewApp, which Unity Ads can't be had for: sends native events to the ad web view's JavaScript bridge.
package com.unity3d.services.core.webview;

import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;

import org.json.JSONArray;

public class WebViewApp {
    /** The current app; null until an ad web view has been set up. */
    private static WebViewApp currentApp;
    private final WebView webView;

    public WebViewApp(WebView webView) {
        this.webView = webView;
    }

    public static WebViewApp getCurrentApp() {
        return currentApp;
    }

    public static void setCurrentApp(WebViewApp app) {
        currentApp = app;
    }

    /** Queues window.nativebridge.handleEvent([category, event, params...]) on the main thread. */
    public boolean sendEvent(Enum<?> category, Enum<?> event, Object... params) {
        JSONArray args = new JSONArray().put(category.name()).put(event.name());
        for (Object param : params) args.put(param);
        return new Handler(Looper.getMainLooper()).post(() -> webView.evaluateJavascript("window.nativebridge.handleEvent(" + args + ");", null));
    }
}
