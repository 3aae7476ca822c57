/*
 * Asks for runtime permissions and reports to a PermissionListener. requestPermission answers at
 * once when the platform has no runtime permissions or everything is already granted. Otherwise it
 * adds a UI-less RequestFragment that carries the listener and permissions. That fragment's
 * onCreate issues the system request, and its result callback removes the fragment and calls
 * exactly one listener method.
 */
package com.privevia.assemble.permission;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;

/**
 * Runtime permission requests from any Activity: the answer comes back through a headless fragment.
 */
public class PermissionUtil {

    private static final String TAG = "assemble_permission_request";

    public static void requestPermission(Activity activity, PermissionListener listener, String[] perms) {
        // Below Android 6.0 (M) permissions are granted at install, so the listener hears granted
        // without a request.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || isPermissionGranted(activity, perms)) {
            listener.onPermissionGranted();
            return;
        }
        RequestFragment fragment = new RequestFragment();
        fragment.listener = listener;
        fragment.perms = perms;
        activity.getFragmentManager().beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
    }

    public static boolean isPermissionGranted(Context context, String... perms) {
        for (String perm : perms) {
            if (ContextCompat.checkSelfPermission(context, perm) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static class RequestFragment extends Fragment {
        PermissionListener listener;
        String[] perms;

        @Override
        public void onCreate(android.os.Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Only requestPermission sets these fields, so a fragment re-created by the framework
            // arrives without perms and just removes itself.
            if (perms == null) {
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            requestPermissions(perms, 1);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            // An empty result array counts as denied; otherwise a single denied permission is
            // enough to deny the whole request.
            boolean granted = grantResults.length > 0;
            for (int result : grantResults) {
                granted &= result == PackageManager.PERMISSION_GRANTED;
            }
            if (granted) {
                listener.onPermissionGranted();
            } else {
                listener.onPermissionDenyed();
            }
        }
    }
}
