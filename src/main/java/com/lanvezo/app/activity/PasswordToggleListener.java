/*
 * Switches RegisterActivity's password between shown and hidden on each click. The click is first
 * reported to MobileDispatcher.monitorListener.
 */
package com.lanvezo.app.activity;

import android.view.View;

import com.cloudwise.agent.app.mobile.events.MobileDispatcher;

import java.util.ArrayList;
import java.util.List;

class PasswordToggleListener implements View.OnClickListener
{
    final RegisterActivity activity;
    
    PasswordToggleListener(RegisterActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        List<Object> list = new ArrayList<>();
        list.add(v);
        MobileDispatcher.monitorListener(list, "com/lanvezo/app/activity/RegisterActivity$6", "onClick",
                "onClick(Landroid/view/View;)V");
        // Reads activity.passwordVisible and requests the opposite state. This listener never
        // writes the flag itself, so setPasswordVisible must keep it in step.
        if (activity.passwordVisible)
        {
            activity.setPasswordVisible(false);
        }
        else
        {
            activity.setPasswordVisible(true);
        }
    }
    
}
