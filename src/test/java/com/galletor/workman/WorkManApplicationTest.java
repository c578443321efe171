/*
 * Checks under Robolectric that the application registers itself as the shared instance and builds
 * BUSystem.busiSystem with the production app id, app version "1" and no pending update. It also
 * checks that the launcher intent resolves to SettingActivity. The settings test opens the first
 * preference's dialog by clicking its list row, types into it and confirms, then reads the text
 * back from the preference and from the default SharedPreferences.
 */
package com.galletor.workman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.EditTextPreference;
import android.preference.PreferenceManager;


import com.galletor.workman.model.BUSystem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app starts from its manifest, and its settings screen keeps what is typed.
 * Run alone, the start test is the app's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class WorkManApplicationTest {

    @Test
    public void startBuildsBusiSystemAndOpensLauncher() {
        WorkManApplication app = (WorkManApplication) RuntimeEnvironment.getApplication();
        assertSame(app, WorkManApplication.getAppInstance());
        // These asserts read the static busiSystem, so they rely on the application's onCreate
        // having already run; Robolectric creates the application before each test body.
        assertEquals(WorkManApplication.VERSION_PRO, BUSystem.busiSystem.getAppId());
        assertEquals("1", BUSystem.busiSystem.getAppVer());
        assertFalse(BUSystem.busiSystem.getVersion().isIsNeedUpdate());

        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SettingActivity.class.getName(), launch.getComponent().getClassName());
        assertNotNull(Robolectric.buildActivity(SettingActivity.class, launch).setup().get());
    }

    @Test
    public void settingKeepsTypedText() {
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        EditTextPreference edit = (EditTextPreference) activity.findPreference("edit_0");
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);

        assertEquals("hello", typeAndConfirm(activity, edit, "hello"));
        assertEquals("hello", prefs.getString("edit_0", null));
        // Confirming an empty string must store "" rather than remove the key, because the read
        // below defaults to null and would return null if nothing were stored.
        assertEquals("", typeAndConfirm(activity, edit, ""));
        assertEquals("", prefs.getString("edit_0", null));
    }

    private static String typeAndConfirm(SettingActivity activity, EditTextPreference edit, String text) {
        // Position 0 assumes edit_0 is the first row of the list; clicking it opens the
        // preference's edit dialog, which is then fetched as the latest dialog.
        activity.getListView().performItemClick(null, 0, 0);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("确定", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        assertEquals("取消", dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
        edit.getEditText().setText(text);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs anything the confirm click posted, so the text and the
        // stored value are settled before they are read.
        shadowOf(Looper.getMainLooper()).idle();
        return edit.getText();
    }
}
