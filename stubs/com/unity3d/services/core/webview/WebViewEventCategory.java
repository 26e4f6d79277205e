// Stand-in for Unity Ads' WebViewEventCategory, which Unity Ads can't be had for.
package com.unity3d.services.core.webview;

public enum WebViewEventCategory { WEBPLAYER, BROADCAST }
