package com.lanvezo.app.activity;

import android.content.Context;
import android.content.res.Resources;
import android.os.AsyncTask;

import com.lanvezo.app.R;
import com.lanvezo.app.info.DeviceIdLoader;
import com.lanvezo.app.util.StringUtil;

/**
 * Checks in the background that a device id can be loaded, then either starts the network check or
 * shows an error dialog.
 */
class InitDeviceIdTask extends AsyncTask<Object, Object, Boolean> {
	final MainActivityHelper helper;

	InitDeviceIdTask(MainActivityHelper helper) {
		super();
		this.helper = helper;
	}
	
	@Override
	protected Boolean doInBackground(Object... params) {
		Context context = helper.context;
		DeviceIdLoader loader = new DeviceIdLoader(context);
		loader.load();
		String id = DeviceIdLoader.getDeviceId();
		// A null or empty id counts as failure.
		return !StringUtil.isEmpty(id);
	}
	
	@Override
	protected void onPostExecute(Boolean result) {
		// Runs on the UI thread, so starting the network check or showing the dialog from here is
		// allowed.
		if (result) {
			helper.checkNetwork();
		} else {
			Resources resources = helper.activity.getResources();
			String value = resources.getString(R.string.init_deviceid_error);
			helper.showDialog(value);
		}
	}
}
