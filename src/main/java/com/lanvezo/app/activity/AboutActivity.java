/*
 * Shows the installed version and starts an upgrade check at once. The check button runs the check
 * again only while isLoading is false, and AboutResultCallback reaches this screen through its
 * activity field to show the answer.
 */
package com.lanvezo.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.lanvezo.app.R;
import com.lanvezo.app.bean.TaskResult;
import com.lanvezo.app.upgrade.DeviceInfo;

/** 关于: the installed version, the upgrade check (AboutTask) and the way to the contact page. */
public class AboutActivity extends Activity {
    Activity activity;
    TaskResult aboutResult;
    boolean isLoading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // AboutResultCallback reads this as task.activity.activity and checks isFinishing on it.
        activity = this;
        setContentView(R.layout.activity_about);
        ((TextView) findViewById(R.id.about_version)).setText(getString(R.string.update_latest_version_name, DeviceInfo.getVersion()));
        findViewById(R.id.about_close).setOnClickListener(new AboutCloseListener(this));
        findViewById(R.id.about_check).setOnClickListener(v -> {
            if (!isLoading) {
                new AboutTask(this).execute(new String[0]);
            }
        });
        findViewById(R.id.about_contact).setOnClickListener(v -> startActivity(new Intent(this, ContactActivity.class)));
        new AboutTask(this).execute(new String[0]);
    }
}
