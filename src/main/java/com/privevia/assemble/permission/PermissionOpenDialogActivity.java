/*
 * Shows a centred permission-guide dialog listing permission rows, each with a button that opens
 * the matching system settings page or runtime permission request. start() launches it with a
 * title and a serializable list of entities, unless the user earlier ticked the checkbox that
 * stores a "don't show" flag in preferences. Each row's opened state is read from and written to a
 * preference keyed by the permission type's name. The state changes through onResume re-checks,
 * runtime grant callbacks and a yes/no confirm dialog, and the adapter is notified after each
 * change.
 */
package com.privevia.assemble.permission;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.privevia.assemble.R;
import com.privevia.assemble.recyclerview.ListBaseAdapter;
import com.privevia.assemble.recyclerview.SuperViewHolder;
import com.privevia.assemble.utils.PackageUtil;
import com.privevia.assemble.utils.PrefUtil;
import com.privevia.assemble.utils.SettingUtil;
import com.privevia.assemble.views.dialog.CustomDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 权限引导开启
 */
public class PermissionOpenDialogActivity extends Activity {

    /**
     * Intent extra keys shared by start(), which writes them, and onCreate(), which reads them
     * back.
     */
    private final static String EXTRA_TITLE = "extra_title";
    private final static String EXTRA_PERMISSION_ENTITY = "extra_permission_entity";

    private String mTitle = "";
    private View iv_close;
    private TextView tv_title;
    private RecyclerView recyclerview_permission;
    /**
     * Starts as an empty list, so the adapter and refreshPermissionState() still work when the
     * intent carries no permission list.
     */
    private List<PermissionEntity> listPermissions = new ArrayList<>();
    private PermissionOpenAdapter mPermissionOpenAdapter;
    private CheckBox checkbox_opened;

    /**
     * 页面是否正在显示
     */
    public static boolean isShowing = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bm_activity_permission_open_dialog);
        // Set on create and cleared in onDestroy(), so callers can test whether an instance is
        // currently alive.
        isShowing = true;
        Window window = getWindow();
        Display d = getWindowManager().getDefaultDisplay();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        // The window takes 80% of the display width; on a 1080-pixel-wide display that is
        // (int)(1080 * 0.8) = 864 pixels, with the height wrapping its content.
        lp.width = (int) (d.getWidth() * 0.8);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
        /** 不可点外部到 */
        setFinishOnTouchOutside(false);

        Intent intent = getIntent();
        if (intent != null) {
            mTitle = intent.getStringExtra(EXTRA_TITLE);
            // The extra is cast back to the list type that start() put in; a null extra leaves the
            // empty default list in place.
            List<PermissionEntity> temp = (List<PermissionEntity>) intent.getSerializableExtra(EXTRA_PERMISSION_ENTITY);
            if (temp != null) {
                listPermissions = temp;
            }
        }
        // Runs after the extras are read, because it binds mTitle and listPermissions to the
        // views.
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-checks the granted state each time the dialog returns to the front, which is how
        // changes made on a system settings page show up after the user comes back.
        refreshPermissionState();
    }

    private void initView() {
        iv_close = findViewById(R.id.iv_close);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_title = findViewById(R.id.tv_title);
        tv_title.setText(mTitle);
        recyclerview_permission = findViewById(R.id.recyclerview_permission);
        recyclerview_permission.setLayoutManager(new LinearLayoutManager(this));
        mPermissionOpenAdapter = new PermissionOpenAdapter(this);
        recyclerview_permission.setAdapter(mPermissionOpenAdapter);
        // Rows are drawn from the entities in this list, and their button state comes from each
        // entity's stored preference.
        mPermissionOpenAdapter.setDataList(listPermissions);

        checkbox_opened = findViewById(R.id.checkbox_opened);
        // Ticking the box stores false for the show flag, so later start() calls return without
        // launching; unticking stores true again.
        checkbox_opened.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                setPermissionOpenShow(!isChecked);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the flag set in onCreate().
        isShowing = false;
    }

    /**
     * 开启当前页面
     *
     * @param context   必须用 activity
     */
    public static void start(Context context, String title, List<PermissionEntity> permissions) {
        // Skips the launch when the stored show flag is false, which the checkbox in this dialog
        // sets.
        if (!isPermissionOpenCanShow()) {
            return;
        }
        // No new-task flag is added, so the context passed in has to be an activity, as the
        // method's doc says.
        Intent intent = new Intent(context, PermissionOpenDialogActivity.class);
        intent.putExtra(EXTRA_TITLE, title);
        // The list is cast to Serializable, so the caller must pass a serializable implementation
        // such as ArrayList; a list that is not serializable throws ClassCastException here.
        intent.putExtra(EXTRA_PERMISSION_ENTITY, (Serializable) permissions);
        context.startActivity(intent);
    }

    /**
     * Each constant's name() is also the preference key under which PermissionEntity stores that
     * permission's opened state, so renaming a constant loses its stored state.
     */
    public enum PermissionType {
        /**
         * 权限引导类型: toast弹窗
         */
        TOAST,

        /**
         * 权限引导类型: setting权限
         */
        WRITE_SETTINGS,

        /**
         * 权限引导类型: 通知读取
         */
        NOTIFICATION_LISTEN,

        /**
         * 权限引导类型: 后台弹出界面权限
         */
        BACKGROUND_SHOW,
        /**
         * 权限引导类型: 通话记录权限
         */
        CALL_LOG,
        /**
         * 权限引导类型: 存储权限
         */
        STORAGE,
        /**
         * 权限引导类型: 通话接听权限
         */
        ANSWER_PHONE,
        /**
         * 权限引导类型: 精确定位权限
         */
        LOCATION,
        /**
         * 权限引导类型: 获取设备信息权限
         */
        PHONE_STATE
    }

    private static void setPermissionOpenShow(boolean show) {
        // Stored under a fixed store name and key, and read back by isPermissionOpenCanShow().
        PrefUtil.write("sp_name_permission_show", "permission_show", show);
    }

    private static boolean isPermissionOpenCanShow() {
        // Defaults to true, so the dialog can be shown until the user ticks the checkbox.
        return PrefUtil.read("sp_name_permission_show", "permission_show", true);
    }

    /**
     * Sends the user to the page that matches the entity's type. TOAST and WRITE_SETTINGS rely on
     * the onResume re-check, the two settings-only types ask the user to confirm, and the runtime
     * types mark the row opened from the grant callback.
     */
    private void toOpenPermission(PermissionEntity entity) {
        PermissionType type = entity.getPermissionType();
        if (type == PermissionType.TOAST) {
            // 悬浮窗权限
            SettingUtil.goSettingsOfOverlayPermission(PermissionOpenDialogActivity.this);
        } else if (type == PermissionType.WRITE_SETTINGS) {
            // 写入权限
            SettingUtil.goSettingsOfWriteSettings(PermissionOpenDialogActivity.this);
        } else if (type == PermissionType.NOTIFICATION_LISTEN) {
            // 通知读取权限
            SettingUtil.goSettingsOfNotificationListener(this);
            // The notification-listener state is not re-checked in refreshPermissionState(), so
            // the user's answer in the confirm dialog is what records it.
            showConfirm(entity);
        } else if (type == PermissionType.BACKGROUND_SHOW) {
            // Opens this app's details page, and the outcome is again recorded only through the
            // confirm dialog below.
            SettingUtil.goSettingsOfApplicationDetails(PermissionOpenDialogActivity.this,
                    PackageUtil.getPackageName(this));
            showConfirm(entity);
        } else if (type == PermissionType.CALL_LOG) {
            // A grant stores true for the row; a denial changes nothing, and onResume re-checks
            // the stored value against the real grant state.
            PermissionUtil.requestPermission(PermissionOpenDialogActivity.this, new PermissionListener() {
                @Override
                public void onPermissionGranted() {
                    entity.setPermissionOpened(true);
                }

                @Override
                public void onPermissionDenyed() {
                }
            }, new String[]{Manifest.permission.READ_CALL_LOG, Manifest.permission.WRITE_CALL_LOG});
        } else if (type == PermissionType.STORAGE) {
            PermissionUtil.requestPermission(PermissionOpenDialogActivity.this, new PermissionListener() {
                @Override
                public void onPermissionGranted() {
                    entity.setPermissionOpened(true);
                }

                @Override
                public void onPermissionDenyed() {
                }
            }, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE});
        } else if (type == PermissionType.ANSWER_PHONE) {
            PermissionUtil.requestPermission(PermissionOpenDialogActivity.this, new PermissionListener() {
                @Override
                public void onPermissionGranted() {
                    entity.setPermissionOpened(true);
                }

                @Override
                public void onPermissionDenyed() {
                }
            }, new String[]{Manifest.permission.ANSWER_PHONE_CALLS});
        } else if (type == PermissionType.LOCATION) {
            PermissionUtil.requestPermission(PermissionOpenDialogActivity.this, new PermissionListener() {
                @Override
                public void onPermissionGranted() {
                    entity.setPermissionOpened(true);
                }

                @Override
                public void onPermissionDenyed() {
                }
            }, new String[]{Manifest.permission.ACCESS_FINE_LOCATION});
        } else if (type == PermissionType.PHONE_STATE) {
            PermissionUtil.requestPermission(PermissionOpenDialogActivity.this, new PermissionListener() {
                @Override
                public void onPermissionGranted() {
                    entity.setPermissionOpened(true);
                }

                @Override
                public void onPermissionDenyed() {
                }
            }, new String[]{Manifest.permission.READ_PHONE_STATE});
        }
    }

    private void refreshPermissionState() {
        // Runs the type checks in order for every entity. NOTIFICATION_LISTEN and BACKGROUND_SHOW
        // have no branch here, so their stored values stay as the confirm dialog left them.
        for (PermissionEntity entity : listPermissions) {
            if (entity.getPermissionType() == PermissionType.TOAST) {
                // For the overlay and write-settings types only a positive check is written, so a
                // stored true is never reset to false here.
                if (SettingUtil.canDrawOverLays(PermissionOpenDialogActivity.this)) {
                    entity.setPermissionOpened(true);
                    mPermissionOpenAdapter.notifyDataSetChanged();
                }
            } else if (entity.getPermissionType() == PermissionType.WRITE_SETTINGS) {
                if (SettingUtil.canWriteSetting(PermissionOpenDialogActivity.this)) {
                    entity.setPermissionOpened(true);
                    mPermissionOpenAdapter.notifyDataSetChanged();
                }
            } else if (entity.getPermissionType() == PermissionType.CALL_LOG) {
                // For runtime permissions the stored state is overwritten both ways with the
                // current check. For example, revoking call-log access in system settings turns
                // the row back to "开启" on the next resume.
                entity.setPermissionOpened(PermissionUtil.isPermissionGranted(PermissionOpenDialogActivity.this, Manifest.permission.READ_CALL_LOG,
                        Manifest.permission.WRITE_CALL_LOG));
                mPermissionOpenAdapter.notifyDataSetChanged();
            } else if (entity.getPermissionType() == PermissionType.STORAGE) {
                entity.setPermissionOpened(PermissionUtil.isPermissionGranted(PermissionOpenDialogActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE));
                mPermissionOpenAdapter.notifyDataSetChanged();
            } else if (entity.getPermissionType() == PermissionType.ANSWER_PHONE) {
                entity.setPermissionOpened(PermissionUtil.isPermissionGranted(PermissionOpenDialogActivity.this, Manifest.permission.ANSWER_PHONE_CALLS));
                mPermissionOpenAdapter.notifyDataSetChanged();
            } else if (entity.getPermissionType() == PermissionType.LOCATION) {
                entity.setPermissionOpened(PermissionUtil.isPermissionGranted(PermissionOpenDialogActivity.this, Manifest.permission.ACCESS_FINE_LOCATION));
                mPermissionOpenAdapter.notifyDataSetChanged();
            } else if (entity.getPermissionType() == PermissionType.PHONE_STATE) {
                entity.setPermissionOpened(PermissionUtil.isPermissionGranted(PermissionOpenDialogActivity.this, Manifest.permission.READ_PHONE_STATE));
                mPermissionOpenAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Asks the user whether they enabled the permission and stores true or false from the button
     * pressed, then redraws the list.
     */
    void showConfirm(PermissionEntity entity) {
        // Sets the dialog width ratio through a static field on CustomDialog before the builder
        // runs.
        CustomDialog.WIDTH_PERCENT = 0.65;
        new CustomDialog.Builder(this).setTitle("是否已开启【" + entity.getPermissionTitle() + "】")
                .setNegativeButton("未开启", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        entity.setPermissionOpened(false);
                        mPermissionOpenAdapter.notifyDataSetChanged();
                    }
                })
                .setPositiveButton("已开启", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        entity.setPermissionOpened(true);
                        mPermissionOpenAdapter.notifyDataSetChanged();
                    }
                }).create().show();
    }

    /**
     * Left empty so the back key does not close the dialog; only the close view finishes it.
     */
    @Override
    public void onBackPressed() {
    }

    /**
     * An inner, non-static class, so row clicks can call the activity's toOpenPermission().
     */
    public class PermissionOpenAdapter extends ListBaseAdapter<PermissionEntity> {

        public PermissionOpenAdapter(Context context) {
            super(context);
        }

        @Override
        public int getLayoutId() {
            return R.layout.bm_item_permission_open_dialog;
        }

        @Override
        public void onBindItemHolder(SuperViewHolder holder, int position) {
            // Rows are bound from the adapter's own data list, which initView() filled with
            // listPermissions.
            final PermissionEntity entity = getDataList().get(position);

            TextView tv_title = holder.getView(R.id.tv_title);
            tv_title.setText(entity.getPermissionTitle());

            TextView tv_desc = holder.getView(R.id.tv_desc);
            tv_desc.setText(entity.getPermissionDesc());

            Button btn_oprate = holder.getView(R.id.btn_oprate);
            // Reads the stored preference on every bind, so the row always reflects the last value
            // written for this type.
            boolean isOpened = entity.isPermissionOpened();
            btn_oprate.setBackgroundResource(isOpened ? R.drawable.bm_btn_permission_open_oprated
                    : R.drawable.bm_btn_permission_open_oprate);
            // An opened row shows blue text on the "operated" background, and an unopened row
            // shows white text on the action background.
            btn_oprate.setTextColor(Color.parseColor(isOpened ? "#11AEFF" : "#FFFFFF"));
            btn_oprate.setText(isOpened ? "已开启" : "开启");
            if (!isOpened) {
                btn_oprate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        toOpenPermission(entity);
                    }
                });
            } else {
                // The listener is cleared because holders are reused; without this, a recycled
                // opened row would keep an earlier row's click action.
                btn_oprate.setOnClickListener(null);
            }
        }
    }

    /**
     * Serializable so a list of entities can travel as an intent extra from start() to onCreate().
     */
    public static class PermissionEntity implements Serializable {
        private PermissionType permissionType;
        private String permissionTitle;
        private String permissionDesc;

        private boolean permissionOpened;//是否开启权限: 开始没有开启，进入后发现开启了，能自动记录下来

        public PermissionEntity() {
        }

        public PermissionEntity(PermissionType permissionType, String permissionTitle, String permissionDesc) {
            this.permissionType = permissionType;
            this.permissionTitle = permissionTitle;
            this.permissionDesc = permissionDesc;
        }

        public PermissionType getPermissionType() {
            return permissionType;
        }

        public void setPermissionType(PermissionType permissionType) {
            this.permissionType = permissionType;
        }

        public String getPermissionTitle() {
            return permissionTitle;
        }

        public void setPermissionTitle(String permissionTitle) {
            this.permissionTitle = permissionTitle;
        }

        public String getPermissionDesc() {
            return permissionDesc;
        }

        public void setPermissionDesc(String permissionDesc) {
            this.permissionDesc = permissionDesc;
        }

        public boolean isPermissionOpened() {
            // Overwrites the field with the stored value on each call, so the field only caches
            // what the store holds. permissionType must be non-null here, since name() is called
            // on it. A TOAST entity reads the key "TOAST", which defaults to false.
            permissionOpened = PrefUtil.read("sp_name_permission_status", permissionType.name(), false);

            return permissionOpened;
        }

        public void setPermissionOpened(boolean permissionOpened) {
            // Persists first, so every entity of the same type, including ones in later launches,
            // sees the new value.
            PrefUtil.write("sp_name_permission_status", permissionType.name(), permissionOpened);
            this.permissionOpened = permissionOpened;
        }
    }

}
