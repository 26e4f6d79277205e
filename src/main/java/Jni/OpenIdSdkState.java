package Jni;

/** Whether the HeyTap OpenID SDK has been initialised; getOpenId refuses to run until it is. */
public class OpenIdSdkState {
    /**
     * Static, so one flag holds for the whole process, not per caller.
     */
    public static boolean initialized;
}
