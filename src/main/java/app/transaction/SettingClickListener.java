/*
 * Runs the click action carried by the Setting bound to a row when that row is tapped.
 */
package app.transaction;

import android.view.View;

import ir.welsaza.wellevex.people.model.Setting;

public final class SettingClickListener implements View.OnClickListener {
    public final Setting setting;

    public SettingClickListener(Setting setting) {
        this.setting = setting;
    }

    @Override
    public void onClick(View view) {
        setting.getOnClick().invoke();
    }
}
