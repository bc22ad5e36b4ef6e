/*
 * Collects an old account's username and password and runs MigrationTask, gated by an agreement
 * tick that starts ticked. The click listeners receive this screen and act through its
 * package-private members.
 */
package com.lanvezo.app.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.lanvezo.app.R;
import com.lanvezo.app.bean.TaskResult;
import com.lanvezo.app.dialog.UserHintDialog;

/** 用户迁移: moves an account of the old system onto the logged-in one. */
public class BasketballUserActivity extends Activity {
    Context context;
    EditText usernameEdit;
    EditText passwordEdit;
    TaskResult taskResult;
    boolean isMigrating;
    boolean checked;
    private TextView agreeView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_basketball_user);
        context = this;
        usernameEdit = (EditText) findViewById(R.id.migrate_username);
        passwordEdit = (EditText) findViewById(R.id.migrate_password);
        agreeView = (TextView) findViewById(R.id.migrate_agree);
        findViewById(R.id.migrate_rules).setOnClickListener(new MigrationRuleListener(this));
        agreeView.setOnClickListener(new MigrationToggleListener(this));
        findViewById(R.id.migrate_submit).setOnClickListener(new MigrationSubmitListener(this));
        findViewById(R.id.migrate_back).setOnClickListener(new MigrationBackListener(this));
        // Must follow the agreeView lookup, since setChecked writes that view's text; the screen
        // opens with the rules agreed.
        setChecked(true);
    }

    /** The "I agree to the migration rules" tick. */
    void setChecked(boolean checked) {
        this.checked = checked;
        agreeView.setText(checked ? R.string.account_rules_agreed : R.string.account_rules_not_agreed);
    }

    /** The top bar's button: leaves the screen. */
    void closePage() {
        finish();
    }

    void sendToMigration() {
        // Without the tick, only a hint asking to agree to the migration rules first appears.
        // While isMigrating is true, a tap starts no second task.
        if (!checked) {
            new UserHintDialog(context, "请先同意用户迁移规则").show();
        } else if (!isMigrating) {
            new MigrationTask(this).execute();
        }
    }
}
