// Stand-in for Unity Ads' WebPlayerEvent (R8 name c), which Unity Ads can't be had for.
package com.unity3d.services.ads.webplayer;

public enum c { ERROR }
