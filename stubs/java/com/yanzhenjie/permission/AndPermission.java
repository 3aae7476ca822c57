// Stand-in for AndPermission (com.yanzhenjie.permission, not served here): with(context).runtime().permission(...)
// .onGranted(..).onDenied(..).start() reads the real permission state, asks the platform for what is missing
// (through the Activity's result registry, i.e. ActivityCompat.requestPermissions) and then calls onGranted or onDenied.
// It grants nothing itself.
package com.yanzhenjie.permission;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class AndPermission {

    private static int requests;
    private final Context context;
    private String[] permissions = new String[0];
    private Action<List<String>> granted;
    private Action<List<String>> denied;

    private AndPermission(Context context) {
        this.context = context;
    }

    public static AndPermission with(Context context) {
        return new AndPermission(context);
    }

    public AndPermission runtime() {
        return this;
    }

    public AndPermission permission(String... permissions) {
        this.permissions = permissions;
        return this;
    }

    public AndPermission onGranted(Action<List<String>> granted) {
        this.granted = granted;
        return this;
    }

    public AndPermission onDenied(Action<List<String>> denied) {
        this.denied = denied;
        return this;
    }

    public void start() {
        List<String> missing = new ArrayList<>();
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(context, p) != PackageManager.PERMISSION_GRANTED) missing.add(p);
        }
        if (missing.isEmpty()) {
            result(missing);
        } else if (context instanceof ComponentActivity) {
            ActivityResultLauncher<?>[] launcher = new ActivityResultLauncher<?>[1];
            ActivityResultLauncher<String[]> l = ((ComponentActivity) context).getActivityResultRegistry().register(
                    "AndPermission#" + (++requests), new ActivityResultContracts.RequestMultiplePermissions(),
                    (Map<String, Boolean> answer) -> {
                        launcher[0].unregister();
                        List<String> refused = new ArrayList<>();
                        for (String p : missing) if (!Boolean.TRUE.equals(answer.get(p))) refused.add(p);
                        result(refused);
                    });
            launcher[0] = l;
            l.launch(missing.toArray(new String[0]));
        } else {
            // Unlike AndPermission, which waits for the user's answer before calling back, this
            // stub reports every missing permission as refused straight away when the context is
            // not a ComponentActivity. For a plain Activity it still shows the platform request.
            // For a non-Activity context it asks nothing.
            if (context instanceof Activity) {
                ActivityCompat.requestPermissions((Activity) context, missing.toArray(new String[0]), 0);
            }
            result(missing);
        }
    }

    private void result(List<String> refused) {
        if (refused.isEmpty()) {
            if (granted != null) granted.onAction(Arrays.asList(permissions));
        } else if (denied != null) {
            denied.onAction(refused);
        }
    }
}
