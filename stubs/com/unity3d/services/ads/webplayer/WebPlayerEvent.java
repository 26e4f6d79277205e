// Stand-in for Unity Ads' WebPlayerEvent, which Unity Ads can't be had for.
package com.unity3d.services.ads.webplayer;

public enum WebPlayerEvent { ERROR }
