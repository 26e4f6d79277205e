// Stand-in for the maker's stark basic library: asks the system for runtime permissions.
package stark.common.basic.utils;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * permission(...).reqPermissionDesc(text).callback(cb).request(): when every permission is held,
 * onGranted runs at once; else the text is shown, then the top activity asks the system, and
 * onGranted runs only if all were granted (onDenied otherwise). "stark.permission.ACCESS_IMAGE_VIDEO"
 * stands for reading images and videos at the running API level.
 */
public class StkPermissionHelper {

    public static final String ACCESS_IMAGE_VIDEO = "stark.permission.ACCESS_IMAGE_VIDEO";
    private static int sRequestKey;

    public static abstract class ACallback {
        public void onGranted() {
        }

        public void onDenied() {
        }
    }

    public static Builder permission(String... permissions) {
        return new Builder(permissions);
    }

    public static class Builder {
        private final List<String> mPermissions = new ArrayList<>();
        private String mDesc;
        private ACallback mCallback;

        Builder(String... permissions) {
            for (String p : permissions) {
                if (!ACCESS_IMAGE_VIDEO.equals(p)) {
                    mPermissions.add(p);
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    mPermissions.add(Manifest.permission.READ_MEDIA_IMAGES);
                    mPermissions.add(Manifest.permission.READ_MEDIA_VIDEO);
                } else {
                    mPermissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                }
            }
        }

        public Builder reqPermissionDesc(String desc) {
            mDesc = desc;
            return this;
        }

        public Builder callback(ACallback callback) {
            mCallback = callback;
            return this;
        }

        public void request() {
            List<String> missing = new ArrayList<>();
            for (String p : mPermissions) {
                if (ContextCompat.checkSelfPermission(Utils.getApp(), p) != PackageManager.PERMISSION_GRANTED) missing.add(p);
            }
            if (missing.isEmpty()) {
                result(true);
                return;
            }
            Activity top = ActivityUtils.getTopActivity();
            if (!(top instanceof ComponentActivity)) {
                result(false);
                return;
            }
            if (TextUtils.isEmpty(mDesc)) {
                ask((ComponentActivity) top, missing);
                return;
            }
            new AlertDialog.Builder(top).setMessage(mDesc).setCancelable(false)
                    .setPositiveButton(android.R.string.ok, (d, w) -> ask((ComponentActivity) top, missing))
                    .setNegativeButton(android.R.string.cancel, (d, w) -> result(false))
                    .show();
        }

        private void ask(ComponentActivity activity, List<String> missing) {
            ActivityResultLauncher<?>[] holder = new ActivityResultLauncher<?>[1];
            ActivityResultLauncher<String[]> launcher = activity.getActivityResultRegistry().register(
                    "StkPermissionHelper#" + sRequestKey++, new ActivityResultContracts.RequestMultiplePermissions(),
                    (Map<String, Boolean> granted) -> {
                        holder[0].unregister();
                        result(!granted.isEmpty() && !granted.containsValue(false));
                    });
            holder[0] = launcher;
            launcher.launch(missing.toArray(new String[0]));
        }

        private void result(boolean granted) {
            if (mCallback == null) return;
            if (granted) mCallback.onGranted();
            else mCallback.onDenied();
        }
    }
}
