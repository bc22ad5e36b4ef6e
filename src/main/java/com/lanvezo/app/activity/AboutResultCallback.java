/*
 * Turns the check's reply into an Upgrade, with errormsg (empty when absent) as the error and data
 * parsed into UpgradeData through MainActivity.MAPPER, and shows it in an UpdateDialog.
 */
package com.lanvezo.app.activity;

import com.fasterxml.jackson.databind.JsonNode;
import com.lanvezo.app.bean.Upgrade;
import com.lanvezo.app.bean.UpgradeData;
import com.lanvezo.app.dialog.UpdateDialog;
import com.lanvezo.app.http.RequestHelper;

/** Shows the upgrade check's answer: the newer version, or "latest version" (or the error). */
class AboutResultCallback implements RequestHelper.DataTaskCallback {
    final AboutTask task;

    AboutResultCallback(AboutTask task) {
        this.task = task;
    }

    @Override
    public void dealDataAfterTaskFinished(JsonNode root, JsonNode data) {
        // A null root means there was no reply, and a finishing screen gets no dialog.
        if (root == null || task.activity.activity.isFinishing()) {
            return;
        }
        Upgrade upgrade = new Upgrade();
        upgrade.setError(root.path("errormsg").asText(""));
        try {
            if (data != null && !data.isNull()) {
                upgrade.setData(MainActivity.MAPPER.treeToValue(data, UpgradeData.class));
            }
        } catch (Exception e) {
            // A data node that does not map onto UpgradeData leaves the data null, so the dialog
            // still opens with the error text alone.
            upgrade.setData(null);
        }
        new UpdateDialog(task.activity.activity, upgrade, null).show();
    }
}
