/*
 * Launches PermissionOpenDialogActivity through its start helper with two permission rows, then
 * checks the title, the list rows, the first row's button label, and that the button opens the
 * overlay-permission settings screen. Finally it ticks checkbox_opened and shows that a later
 * start call launches nothing.
 */
package com.privevia.assemble.permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.privevia.assemble.R;
import com.privevia.assemble.permission.PermissionOpenDialogActivity.PermissionEntity;
import com.privevia.assemble.permission.PermissionOpenDialogActivity.PermissionType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class PermissionOpenDialogActivityTest {

    @Test
    public void listsRowsOpensSettingsAndCanBeSilenced() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        PermissionOpenDialogActivity.start(from, "开启权限", new ArrayList<>(Arrays.asList(
                new PermissionEntity(PermissionType.TOAST, "悬浮窗", "锁屏时显示"),
                new PermissionEntity(PermissionType.STORAGE, "存储", "保存图片"))));
        Intent intent = shadowOf(from).getNextStartedActivity();
        // The intent carries the title and the entity list. Running setup lays the RecyclerView
        // out, so both rows exist as children in the order they were given.
        PermissionOpenDialogActivity page = Robolectric.buildActivity(PermissionOpenDialogActivity.class, intent).setup().get();

        assertEquals("开启权限", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        RecyclerView list = page.findViewById(R.id.recyclerview_permission);
        assertEquals(2, list.getChildCount());
        assertEquals("存储", ((TextView) list.getChildAt(1).findViewById(R.id.tv_title)).getText().toString());
        Button open = list.getChildAt(0).findViewById(R.id.btn_oprate);
        assertEquals("开启", open.getText().toString());

        // Row 0 holds the TOAST entry, and its button must start
        // Settings.ACTION_MANAGE_OVERLAY_PERMISSION. That intent is read from the page's shadow,
        // not from the caller's.
        open.performClick();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(page).getNextStartedActivity().getAction());

        ((CheckBox) page.findViewById(R.id.checkbox_opened)).setChecked(true);
        // After the box is ticked, start returns without launching anything, which the null next
        // activity on from confirms.
        PermissionOpenDialogActivity.start(from, "开启权限", new ArrayList<>());
        assertNull(shadowOf(from).getNextStartedActivity());
    }
}
