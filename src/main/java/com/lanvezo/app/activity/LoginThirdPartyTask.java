/*
 * Logs in with a third-party platform account on a background thread. doRequest encodes the stored
 * user map with the activity's encodeUserInfo, sends it with platform and openId as a
 * ThirdPartyLoginRequest, and keeps the outcome in a new TaskResult on the activity. The
 * requesting flag and loading dialog bracket the request, and handleResult passes the response to
 * a LoginThirdPartyTaskCallback.
 */
package com.lanvezo.app.activity;

import android.os.AsyncTask;

import com.lanvezo.app.bean.TaskResult;
import com.lanvezo.app.dialog.LoadingDialogManager;
import com.lanvezo.app.http.RequestHelper;
import com.lanvezo.app.request.ThirdPartyLoginRequest;

import java.net.URLEncoder;
import java.util.HashMap;

/**
 * 使用第三方账号登录
 */
class LoginThirdPartyTask extends AsyncTask<String, Integer, String> {
	
	final LoginActivity activity;
	/**
	 * Raw HashMap handed over by the caller; only the string encodeUserInfo makes of it is sent.
	 */
	final HashMap userMap;
	final String platform;
	final String openId;
	
	/**
	 * platform (the platform's name) becomes the request's type; openId (the user's id on the
	 * platform) is URL-encoded.
	 */
	LoginThirdPartyTask(LoginActivity activity, HashMap userMap, String platform, String openId){
		this.activity = activity;
		this.userMap = userMap;
		this.platform = platform;
		this.openId = openId;
	}
	
	@Override
	protected void onPreExecute() {
		this.activity.requesting = true;
		LoadingDialogManager.showLoading(activity.context, false);
	}

	@Override
	protected String doInBackground(String... params) {
		return this.doRequest(params);
	}
	
	@Override
	protected void onCancelled() {
		this.activity.requesting = false;
		LoadingDialogManager.hideLoading();
		RequestHelper.cancel();
		super.onCancelled();
	}

	@Override
	protected void onPostExecute(String result) {
		this.handleResult(result);
	}
	
	protected String doRequest(String... params){
		ThirdPartyLoginRequest request = new ThirdPartyLoginRequest(this.activity.context);
		String encodedUserInfo = activity.encodeUserInfo(this.userMap);
		// URLEncoder.encode without a charset uses the platform default encoding, and a null
		// openId makes it throw inside doInBackground.
		request.setParams(this.platform, encodedUserInfo, URLEncoder.encode(this.openId));
		
		this.activity.taskResult = new TaskResult();
		
		String result = RequestHelper.execute(this.activity.context, request, this.activity.taskResult);
		// If cancelled meanwhile, the result becomes RequestHelper.ERROR and taskResult is
		// cleared.
		if(this.isCancelled()){
			RequestHelper.cancel();
			this.activity.taskResult = null;
			result = RequestHelper.ERROR;
		}
		
		return result;
	}
	
	protected void handleResult(String result){
		this.activity.requesting = false;
		LoadingDialogManager.hideLoading();
		
		RequestHelper.handleResult(this.activity.context, result, this.activity.taskResult, new LoginThirdPartyTaskCallback(this));
	}
	
}
