package com.lanvezo.app.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.widget.TextView;

import com.lanvezo.app.R;
import com.lanvezo.app.fragments.download.DownloadedFragment;
import com.lanvezo.app.fragments.download.Downloading2Fragment;

import java.util.ArrayList;
import java.util.List;

/** The download manager: a downloaded tab and a downloading tab, each with an edit mode. */
public class DownloadActivity extends FragmentActivity {
    List<Fragment> fragments = new ArrayList<>();
    int currentTab;
    private TextView editButton;
    private TextView[] tabs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.download_activity);
        findViewById(R.id.download_back).setOnClickListener(new DownloadCloseListener(this));
        editButton = (TextView) findViewById(R.id.download_edit);
        editButton.setOnClickListener(new DownloadRefreshListener(this));
        fragments.add(new DownloadedFragment());
        fragments.add(new Downloading2Fragment());
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (Fragment fragment : fragments) {
            transaction.add(R.id.download_container, fragment);
        }
        transaction.hide(fragments.get(1)).commitNow();
        tabs = new TextView[] {(TextView) findViewById(R.id.download_tab_done), (TextView) findViewById(R.id.download_tab_doing)};
        for (int i = 0; i < tabs.length; i++) {
            final int tab = i;
            tabs[i].setOnClickListener(v -> selectTab(tab));
        }
        showTabs();
    }

    /** Shows a tab; the tab left behind leaves its edit mode. */
    void selectTab(int tab) {
        if (tab == currentTab) {
            return;
        }
        if (editButton.isSelected()) {
            editButton.performClick();
        }
        getSupportFragmentManager().beginTransaction().hide(fragments.get(currentTab)).show(fragments.get(tab)).commitNow();
        currentTab = tab;
        showTabs();
    }

    private void showTabs() {
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setTextColor(getResources().getColor(i == currentTab ? R.color.download_tab_on : R.color.download_tab_off));
        }
    }

    /** The title button reads "完成" while the current tab is in edit mode. */
    public void showEditMode(boolean editMode) {
        editButton.setSelected(editMode);
        editButton.setText(editMode ? R.string.download_edit_done : R.string.download_edit);
    }
}
