/*
 * Shows the current user's name and VIP state and sends taps on to the other account screens.
 * onResume redraws from UserSession at once. For a logged-in user it then asks the server for
 * fresh user info and redraws again. A static flag keeps only one such request running at a time.
 * List rows map by position onto ITEM_SCREENS, and the nickname row opens login instead when there
 * is no token.
 */
package com.lanvezo.app.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.lanvezo.app.http.RequestHelper;
import com.lanvezo.app.R;
import com.lanvezo.app.bean.UserInfo;
import com.lanvezo.app.request.VipInfoRequest;
import com.lanvezo.app.user.UserSession;
import com.lanvezo.app.util.StringUtil;

/** 我的: the user's name and VIP state, and the way to profile, VIP, history, favourites, downloads, settings. */
public class MeActivity extends Activity {
    static Context context;
    /**
     * Static, so it outlives this instance; the reply handler clears it on success and failure
     * alike.
     */
    static boolean isRequestingUser;
    View profileView;
    private TextView nameView;
    private TextView vipView;
    /**
     * The order must match the R.array.account_me_items strings, because a row's position indexes
     * this array.
     */
    private static final Class<?>[] ITEM_SCREENS = {SetNickNameAndAvatarActivity.class, FeedbackActivity.class,
            ContactActivity.class, AboutActivity.class};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_me);
        context = this;
        nameView = (TextView) findViewById(R.id.me_name);
        vipView = (TextView) findViewById(R.id.me_vip_state);
        profileView = findViewById(R.id.me_profile);
        ListView list = (ListView) findViewById(R.id.me_list);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1,
                getResources().getStringArray(R.array.account_me_items)));
        list.setOnItemClickListener(new MeItemClickListener(this));
        findViewById(R.id.me_avatar).setOnClickListener(new MeAvatarClickListener(this));
        profileView.setOnClickListener(new MeProfileClickListener(this));
        findViewById(R.id.me_history).setOnClickListener(new MeHistoryClickListener(this));
        findViewById(R.id.me_fav).setOnClickListener(new MeFavClickListener(this));
        findViewById(R.id.me_vip).setOnClickListener(new MeVipClickListener(this));
        findViewById(R.id.me_download).setOnClickListener(new MeDownloadClickListener(this));
        findViewById(R.id.me_setting).setOnClickListener(new MeSettingClickListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Shows the cached user first, so the screen is filled before the request returns.
        showUser();
        if (!StringUtil.isEmpty(UserSession.getToken()) && !isRequestingUser) {
            isRequestingUser = true;
            RequestHelper.send(this, new VipInfoRequest(this), (root, data) -> {
                // Cleared before data is checked, so a failed request does not block the next
                // onResume.
                isRequestingUser = false;
                if (data != null) {
                    // Only a successful reply updates the session; the redraw below runs either
                    // way.
                    UserSession.setUserInfo(new UserInfo(data));
                }
                showUser();
            });
        }
    }

    private void showUser() {
        UserInfo user = UserSession.getUserInfo();
        // No token or no stored user both count as logged out and show the login prompt.
        if (StringUtil.isEmpty(UserSession.getToken()) || user == null) {
            nameView.setText(R.string.account_tap_login);
            vipView.setText(R.string.account_open_vip);
        } else {
            // An empty nickname falls back to the phone number.
            nameView.setText(StringUtil.isEmpty(user.getNickname()) ? user.getCellphone() : user.getNickname());
            vipView.setText(user.isVip() ? getString(R.string.account_vip_until, user.getVipEnd()) : getString(R.string.account_open_vip));
        }
    }

    /** The rows: set nickname (after login), feedback, contact, about. */
    void handleItemClick(int position) {
        Class<?> screen = ITEM_SCREENS[position];
        // Only row 0 needs a login; e.g. a logged-out tap on it opens LoginActivity instead.
        if (position == 0 && StringUtil.isEmpty(UserSession.getToken())) {
            screen = LoginActivity.class;
        }
        // Every row is started with request code 1.
        startActivityForResult(new Intent(this, screen), 1);
    }
}
