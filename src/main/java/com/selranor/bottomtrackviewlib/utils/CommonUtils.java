/*
 * Static helpers grouped in one class. They fetch an "OUID" identifier from an external service
 * bound on demand, check an end index against a size, convert dp and sp to pixels with rounding,
 * and map primitive Class objects to their wrapper classes. The identifier lookup needs
 * OpenIdSdkState.initialized set first and a non-main thread. It makes concurrent callers queue on
 * the shared helper instance.
 */
package com.selranor.bottomtrackviewlib.utils;

import Jni.OpenIdSdkState;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.RemoteException;

import org.repackage.com.heytap.openid.OpenIdHelper;

public class CommonUtils
{
    /**
     * 获取系统下的唯一标识符，基于OUID统一联盟
     *
     */
    public static String getOpenId(Context context) {
        // Precondition: OpenIdSdkState.initialized must already be true, or the call fails with a
        // RuntimeException before anything is bound.
        if (!OpenIdSdkState.initialized) {
            throw new RuntimeException("SDK Need Init First!");
        }
        OpenIdHelper helper = OpenIdHelper.Holder.INSTANCE;
        Context applicationContext = context.getApplicationContext();
        String openId;
        // Every caller locks the shared helper, so only one thread at a time binds or queries. A
        // second caller waits here and then finds binder already set. Locks are always taken
        // helper first, then helper.lock.
        synchronized (helper) {
            // The bind path can block for up to 3 seconds, which is why the main looper thread is
            // refused here.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                throw new IllegalStateException("Cannot run on MainThread");
            }
            if (helper.binder == null) {
                // 先绑定标识服务，最多等待3秒
                Intent intent = new Intent();
                intent.setComponent(new ComponentName("com.heytap.openid", "com.heytap.openid.IdentifyService"));
                intent.setAction("action.com.heytap.openid.OPEN_ID_SERVICE");
                // If bindService returns false, no wait happens and helper.binder stays null, so the
                // result is an empty string.
                if (applicationContext.bindService(intent, helper.connection, Context.BIND_AUTO_CREATE)) {
                    synchronized (helper.lock) {
                        try {
                            // The wait ends after 3000 ms. An interrupt is only printed and also
                            // ends it early, so helper.binder must still be checked for null below.
                            helper.lock.wait(3000L);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }
                // Reached both after a wait and after a failed bind; an unset binder gives ""
                // rather than an exception.
                if (helper.binder == null) {
                    openId = "";
                } else {
                    try {
                        openId = helper.getSerId(applicationContext, "OUID");
                    } catch (RemoteException e) {
                        e.printStackTrace();
                        openId = "";
                    }
                }
            } else {
                // helper.binder is already set, so it is queried directly without binding again.
                try {
                    openId = helper.getSerId(applicationContext, "OUID");
                } catch (RemoteException e) {
                    e.printStackTrace();
                    openId = "";
                }
            }
        }
        return openId;
    }

    /**
     * Throws only when toIndex exceeds size, so toIndex == size passes and negative values are not
     * checked. For example, (5, 5) returns, while (6, 5) throws "toIndex (6) is greater than size
     * (5).".
     */
    public static final void checkFromToIndex(int toIndex, int size) {
        StringBuilder sb;
        if(toIndex > size) {
            sb = new StringBuilder();
            sb.append("toIndex (");
            sb.append(toIndex);
            sb.append(") is greater than size (");
            sb.append(size);
            sb.append(").");
            throw new IndexOutOfBoundsException(sb.toString());
        }
    }

    /**
     * dp转像素 - 请注意，只有传入度量学dp
     */
    public static int dpToPx(Context context, double dpValue) {
        double density = (double)context .getResources().getDisplayMetrics().density;
        // Adds 0.5 and then truncates toward zero, so positive values round to nearest. For
        // example, 54 dp at density 2.75 gives 148.5 + 0.5 = 149.
        return (int)(dpValue * density + 0.5D);
    }

    /**
     * Float twin of dpToPx with the same rounding; BaseTrackView uses it for the track height.
     */
    public static int dipToPx(Context context, float dpValue) {
        return (int)(dpValue * context .getResources().getDisplayMetrics().density + 0.5F);
    }

    /**
     * The context comes from Jni.CommonUtils.getAppContext() rather than a parameter, so an
     * application must already be running when this is called.
     */
    public static int dpToPxStatic(int dpValue){
        float density = Jni.CommonUtils.INSTANCE.getAppContext().getResources().getDisplayMetrics().density;
        return (int)(dpValue * density + 0.5D);
    }

    public static int spToPx(Context context, float spValue) {
        // scaledDensity also carries the user's font scale, so the same sp value can give more
        // pixels than the dp conversion.
        float scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;
        return (int)(spValue * scaledDensity + 0.5F);
    }

    /**
     * Maps each primitive type token to its wrapper, for example int.class to Integer.class and
     * void.class to Void.class. Any other class is returned unchanged.
     */
    public static <T> Class<T> toWrapperClass(Class<T> type) {
        if(type == Integer.TYPE) {
            return (Class<T>) Integer.class;
        } else if(type == Float.TYPE) {
            return (Class<T>) Float.class;
        } else if(type == Byte.TYPE) {
            return (Class<T>) Byte.class;
        } else if(type == Double.TYPE) {
            return (Class<T>) Double.class;
        } else if(type == Long.TYPE) {
            return (Class<T>) Long.class;
        } else if(type == Character.TYPE) {
            return (Class<T>) Character.class;
        } else if(type == Boolean.TYPE) {
            return (Class<T>) Boolean.class;
        } else if(type == Short.TYPE) {
            return (Class<T>) Short.class;
        } else {
            return type == Void.TYPE ? (Class<T>) Void.class : type;
        }
    }
}
