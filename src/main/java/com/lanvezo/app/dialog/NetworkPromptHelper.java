/*
 * Decides whether playback can go ahead, based on the network state and two stored settings. When
 * it cannot go ahead at once, it shows the matching ActionDialog. checkNetworkPrompt walks the
 * cases. Each show method builds a dialog over the text_dialog layout and wires its buttons to
 * click listeners that carry the caller's ConfirmListener.
 */
package com.lanvezo.app.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.lanvezo.app.R;
import com.lanvezo.app.util.NetworkUtil;
import com.lanvezo.app.util.SharedData;

public class NetworkPromptHelper {
    public static void checkNetworkPrompt(Activity activity, ConfirmListener listener) {
        // A null or finishing activity gets no dialog and no callback.
        if (activity != null && !activity.isFinishing()) {
            // Cases in order: no connection shows the network warning; Wi-Fi-only on while off
            // Wi-Fi shows the Wi-Fi prompt; otherwise the mobile-data reminder decides.
            if (!NetworkUtil.isNetworkAvailable(activity)) {
                showNetworkWarning(activity, listener);
            } else if (!SharedData.getInstance().isWifiOnlyPlay() || NetworkUtil.isWifi(activity)) {
                // With the reminder on, Wi-Fi goes straight to onOk and any other network shows
                // the data warning.
                if (SharedData.getInstance().isMobileDataReminder()) {
                    if (NetworkUtil.isWifi(activity)) {
                        if (listener != null) {
                            listener.onOk();
                        }
                    } else {
                        showFlowWarning(activity, listener);
                    }
                } else if (listener != null) {
                    listener.onOk();
                }
            } else if (listener != null) {
                showVideoWifiPrompt(activity, listener);
            }
        }
    }

    public static void showVideoWifiPrompt(Activity activity, ConfirmListener listener) {
        ActionDialog dialog = new ActionDialog(activity);
        dialog.setTitle(activity.getString(R.string.video_notification));
        dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        dialog.setPositiveButton(activity.getString(R.string.video_ok), new WifiOnlyOkListener(dialog, listener));
        dialog.setNegativeButton(activity.getString(R.string.video_setting), new SettingsClickListener(activity, dialog));
        View layout = activity.getLayoutInflater().inflate(R.layout.text_dialog, null);
        ((TextView) layout.findViewById(R.id.text)).setText(activity.getString(R.string.video_wifi_only_warning));
        dialog.setView(layout);
        dialog.show();
    }

    public static void showNetworkWarning(Activity activity, ConfirmListener listener) {
        ActionDialog dialog = new ActionDialog(activity);
        dialog.setTitle("网络提醒");
        dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        // Its only button leads to NetworkWarningClickListener, which reports onCancel.
        dialog.setPositiveButton("确定", new NetworkWarningClickListener(dialog, listener));
        View layout = activity.getLayoutInflater().inflate(R.layout.text_dialog, null);
        ((TextView) layout.findViewById(R.id.text)).setText("您的网络不太给力~");
        dialog.setView(layout);
        dialog.show();
    }

    private static void showFlowWarning(Activity activity, ConfirmListener listener) {
        ActionDialog dialog = new ActionDialog(activity);
        dialog.setTitle("流量提醒");
        dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        dialog.setPositiveButton("继续观看", new VideoOkListener(dialog, listener));
        dialog.setNegativeButton("取消", new CancelClickListener(dialog, listener));
        View layout = activity.getLayoutInflater().inflate(R.layout.text_dialog, null);
        ((TextView) layout.findViewById(R.id.text)).setText("您正在使用非Wi-Fi网络，播放将产生流量费用");
        dialog.setView(layout);
        // Not cancelable, so the user must answer with one of the two buttons.
        dialog.setCancelable(false);
        dialog.show();
    }
}
