/*
 * Shows a PopupWindow as a drop-down under an anchor view when clicked, after reporting the click
 * to MobileDispatcher.monitorListener. The window, the anchor and the BaseActivity that supplies
 * the margin resource are fixed at construction.
 */
package com.lanvezo.app.activity;

import android.view.View;
import android.widget.PopupWindow;

import com.lanvezo.app.R;
import com.cloudwise.agent.app.mobile.events.MobileDispatcher;

import java.util.ArrayList;
import java.util.List;

class PopupAnchorClickListener implements View.OnClickListener
{
    final PopupWindow window;
    final BaseActivity activity;
    final View anchor;
    
    PopupAnchorClickListener(BaseActivity activity, PopupWindow window, View anchor)
    {
        this.activity = activity;
        this.window = window;
        this.anchor = anchor;
    }

    @Override
    public void onClick(View v)
    {
        List<Object> list = new ArrayList<>();
        list.add(v);
        MobileDispatcher.monitorListener(list, "com/lanvezo/app/activity/BaseActivity$4", "onClick",
                "onClick(Landroid/view/View;)V");
        // With a null window, the click does nothing beyond the report.
        if (window != null)
        {
            // Align the popup's right edge with the anchor, inset by the top bar's right margin
            int xOffset = anchor.getMeasuredWidth()
                            - window.getContentView().getMeasuredWidth()
                            - (int) (activity.mContext.getResources().getDimension(R.dimen.top_bar_margin_right));
            
            // Example: an anchor 300 px wide, a popup 200 px wide and a 16 px margin give xOffset
            // 300-200-16 = 84. Both widths come from the last measure pass.
            window.showAsDropDown(anchor, xOffset, 0);
        }
    }

}
