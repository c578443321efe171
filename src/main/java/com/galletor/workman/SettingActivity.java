/*
 * Loads the preference screen from the mytextpreference XML resource and sets the dialog button
 * labels of its "edit_0" text preference.
 */
package com.galletor.workman;

import android.os.Bundle;
import android.preference.EditTextPreference;
import android.preference.PreferenceActivity;

public class SettingActivity extends PreferenceActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.mytextpreference);

        // The cast needs that XML to define "edit_0" as an EditTextPreference.
        EditTextPreference editText = (EditTextPreference)findPreference("edit_0");
        editText.setPositiveButtonText("确定");
        editText.setNegativeButtonText("取消");
    }
}
