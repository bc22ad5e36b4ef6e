/*
 * Counts down the verification-code resend timer on RegisterActivity, one step per second through
 * activity.handler.
 */
package com.lanvezo.app.activity;

import android.view.View;

class RegisterCountdownRunnable implements Runnable
{
    final RegisterActivity activity;
    
    RegisterCountdownRunnable(RegisterActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void run()
    {
        // Example: at 3 it shows (2s) and reposts itself, and at 2 it shows (1s). At 1 the else
        // branch restores "发送验证码" (send verification code), re-enables the button and hides the
        // countdown.
        if (activity.countdownSeconds > 1)
        {
            activity.countdownSeconds--;
            activity.countdownText.setText("(" + activity.countdownSeconds + "s)");
            activity.handler.postDelayed(this, 1000);
        }
        else
        {
            activity.sendCodeButton.setText("发送验证码");
            activity.sendCodeButton.setEnabled(true);
            activity.countdownText.setVisibility(View.GONE);
        }
    }
    
}
