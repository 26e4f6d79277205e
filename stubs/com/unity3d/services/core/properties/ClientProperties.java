// Stand-in for Unity Ads' ClientProperties, which Unity Ads can't be had for: its application context is the one Jni.CommonUtils gives.
package com.unity3d.services.core.properties;

import android.content.Context;

public class ClientProperties {
    public static Context getApplicationContext() {
        return Jni.CommonUtils.INSTANCE.getAppContext();
    }
}
