// Stand-in for Unity Ads' WebViewEventCategory (R8 name c), which Unity Ads can't be had for.
package com.unity3d.services.core.webview;

public enum c { WEBPLAYER, BROADCAST }
