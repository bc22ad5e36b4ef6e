/*
 * Loads the device id off the main thread. Back on the UI thread it continues the helper's startup
 * through checkNetwork, or shows the init_deviceid_error dialog when no id was obtained.
 */
package com.lanvezo.app.activity;

import android.os.AsyncTask;

import com.lanvezo.app.R;
import com.lanvezo.app.info.DeviceIdLoader;
import com.lanvezo.app.util.StringUtil;

class InitDeviceIdTask extends AsyncTask<Object, Object, Boolean> {
	final MainActivityHelper helper;

	InitDeviceIdTask(MainActivityHelper helper) {
		super();
		this.helper = helper;
	}
	
	@Override
	protected Boolean doInBackground(Object... params) {
		DeviceIdLoader loader = new DeviceIdLoader(helper.context);
		loader.load();
		// The id is read back through DeviceIdLoader's static getter after load, so success means
		// load left a non-empty id there.
		String id = DeviceIdLoader.getDeviceId();
		return !StringUtil.isEmpty(id);
	}
	
	@Override
	protected void onPostExecute(Boolean result) {
		if (result) {
			helper.checkNetwork();
		} else {
			helper.showDialog(helper.activity.getResources().getString(R.string.init_deviceid_error));
		}
	}
}
