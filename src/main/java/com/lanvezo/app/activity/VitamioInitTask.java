/*
 * Initializes the Vitamio library on a background thread for MainActivityHelper, passing
 * Vitamio.initialize the id of the raw resource named libarm in the app's package, then handles
 * the Boolean outcome on the main thread.
 */
package com.lanvezo.app.activity;

import android.os.AsyncTask;

import com.lanvezo.app.R;
import com.lanvezo.app.dialog.ActivityTracker;

import io.vov.vitamio.Vitamio;

class VitamioInitTask extends AsyncTask<Object, Integer, Boolean> {
	
	final MainActivityHelper helper;
	
	VitamioInitTask(MainActivityHelper helper){
		this.helper = helper;
	}
	
	@Override
	protected Boolean doInBackground(Object... arg0) {
		return this.initLibrary(arg0);
	}
	
	protected Boolean initLibrary(Object... arg0){
		// getIdentifier returns 0 when no raw resource named libarm exists, and that 0 is passed
		// on unchanged.
		return Vitamio.initialize(this.helper.context, this.helper.activity.getResources().getIdentifier("libarm", "raw", this.helper.activity.getPackageName()));
	}
	
	@Override
	protected void onPostExecute(Boolean result) {
		this.handleInitResult(result);
	}
	
	protected void handleInitResult(Boolean result){
		// On success the device id check follows; on failure the error dialog is shown instead.
		if(result){
			this.helper.initDeviceId();
			return;
		}
		
		String msg = this.helper.activity.getResources().getString(R.string.init_vitamio_error);
		ActivityTracker.show(this.helper.context, msg, null, R.string.ok, new VitamioErrorExitListener(this), 0, null, true);
	} 
	
}
