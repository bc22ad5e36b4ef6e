/*
 * Callback through which the prompts report going ahead (onOk) or backing out (onCancel).
 */
package com.lanvezo.app.dialog;

public interface ConfirmListener {
    void onCancel();

    void onOk();
}
