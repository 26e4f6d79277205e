// Stand-in for Unity Ads' ClientProperties (R8 name a), which Unity Ads can't be had for: its application context is the one Jni.CommonUtils gives.
package com.unity3d.services.core.properties

object a {
    val c: android.content.Context get() = Jni.CommonUtils.getAppContext()
}
