/*
 * Asks for runtime permissions each time the screen starts, on API 23+ when the app also targets
 * 23+. It checks a default list, or a subclass's customPermissions, through reflective calls to
 * checkSelfPermission and shouldShowRequestPermissionRationale, and requests the missing ones with
 * code 0. If nothing is missing, or every requested permission is granted, the
 * onPermissionsGranted hook runs. A denial shows a dialog offering the app settings page and
 * clears shouldRequest, after which onStart requests again only when customPermissions is set.
 */
package com.melvitor.youxuanhelp.ui.act;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;

import com.melvitor.youxuanhelp.R;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * desc   : 权限动态申请
 */
public class PermissionActivity extends AppCompatActivity {
    /**
     * A subclass sets this before super.onStart, as ZbarSignActivity does; once copied it replaces
     * permissionsToRequest for the rest of the activity's life.
     */
    protected String[] customPermissions;
    protected String permissionsToRequest[] = {  // 默认权限
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.CALL_PHONE
    };
    /**
     * Cleared after a denial so the default list is not asked for again on later starts.
     */
    private boolean shouldRequest = true;

    @Override
    protected void onStart() {
        super.onStart();
        // Both device and target must be 23 or higher; otherwise nothing is requested and
        // onPermissionsGranted is not called from here.
        if (Build.VERSION.SDK_INT >= 23 && getApplicationInfo().targetSdkVersion >= 23) {
            if (shouldRequest) {
                if (customPermissions != null) {
                    permissionsToRequest = customPermissions;
                }
                requestMissingPermissions(permissionsToRequest);
            } else {
                if (customPermissions != null) {
                    permissionsToRequest = customPermissions;
                    requestMissingPermissions(permissionsToRequest);
                }
            }
        }
    }

    /**
     * 申请尚未授予的权限，全部已授予时回调 onPermissionsGranted()
     */
    private void requestMissingPermissions(String... permissions) {
        try {
            if (Build.VERSION.SDK_INT >= 23 && getApplicationInfo().targetSdkVersion >= 23) {
                List<String> permissionList = findDeniedPermissions(permissions);
                if (permissionList != null && permissionList.size() > 0) {
                    String[] array = permissionList.toArray(new String[permissionList.size()]); //把list转换为数组
                    // Requests with code 0, the only code onRequestPermissionsResult here acts on.
                    // Any exception, including a failed reflective lookup, is caught and ends the
                    // request silently.
                    this.getClass().getMethod("requestPermissions", String[].class, Integer.TYPE).invoke(this, array, 0);
                } else {
                    onPermissionsGranted();
                }
            }
        } catch (Throwable throwable) {

        }
    }


    @TargetApi(23)
    private List<String> findDeniedPermissions(String[] permissions) {
        // A permission is listed when it is not granted or when its rationale flag is true.
        // Example: CAMERA granted with no rationale is skipped, while READ_PHONE_STATE refused
        // once (rationale true) is added. An exception stops the loop and returns what was
        // collected so far.
        List<String> permissionsList = new ArrayList();
        if (Build.VERSION.SDK_INT >= 23 && getApplicationInfo().targetSdkVersion >= 23) {
            try {
                for (String permission : permissions) {
                    Method checkSelfMethod = this.getClass().getMethod("checkSelfPermission", String.class);
                    Method shouldShowRequestPermissionRationaleMethod = this.getClass().getMethod("shouldShowRequestPermissionRationale", String.class);

                    if ((Integer) checkSelfMethod.invoke(this, permission) != PackageManager.PERMISSION_GRANTED ||
                            (Boolean) shouldShowRequestPermissionRationaleMethod.invoke(this, permission)) {
                        permissionsList.add(permission);
                    }
                }
            } catch (Throwable throwable) {

            }
        }
        return permissionsList;
    }

    /**
     * An empty array counts as all granted, but the caller only calls this when results are
     * present.
     */
    private boolean allGranted(int[] grantResults) {
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    @TargetApi(value = Build.VERSION_CODES.M)
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Empty results mean the request was interrupted: neither granted nor denied.
        if (requestCode == 0 && grantResults.length > 0) {
            System.out.println("============");
            if (!allGranted(grantResults)) {
                showPermissionDialog();
                // After a denial only customPermissions can trigger another request on a later
                // onStart.
                shouldRequest = false;
            } else {
                onPermissionsGranted();
            }
        }
    }

    private void showPermissionDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.notifyTitle);
        builder.setMessage(R.string.notifyMsg);

        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Cancel closes the screen only for subclasses with their own permission list; on
                // default screens it just dismisses the dialog.
                if (customPermissions != null) {      // 若自定义运行权限第一次点击取消 关闭Activity
                    finish();
                }
            }
        });


        builder.setPositiveButton(R.string.setting, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                openAppSettings();
            }
        });
        // Back and outside taps cannot dismiss the dialog, so the user must pick a button.
        builder.setCancelable(false);
        builder.show();
    }

    /**
     * 打开 设置 界面
     */
    private void openAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The package: URI opens this app's own details page, where permissions can be switched
        // on.
        intent.setData(Uri.parse("package:" + getPackageName()));
        startActivity(intent);
    }

    /**
     * Hook for subclasses; it can run on every onStart in which nothing is missing, not just after
     * a grant.
     */
    public void onPermissionsGranted() {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Finishes without going through onBackPressed; BaseTitleActivity replaces this.
        if (keyCode == KeyEvent.KEYCODE_BACK) {    // KEYCODE_BACK -> finish
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
