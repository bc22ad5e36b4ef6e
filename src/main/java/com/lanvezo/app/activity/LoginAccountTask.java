/*
 * Performs phone-and-password login on a background thread. onPreExecute raises the activity's
 * requesting flag and shows the loading dialog, and doRequest sends an AccountLoginRequest through
 * RequestHelper. handleResult, or onCancelled on cancel, lowers the flag and hides the dialog.
 * handleResult also hands the outcome to a LoginAccountTaskCallback.
 */
package com.lanvezo.app.activity;

import android.os.AsyncTask;

import com.lanvezo.app.bean.TaskResult;
import com.lanvezo.app.dialog.LoadingDialogManager;
import com.lanvezo.app.http.RequestHelper;
import com.lanvezo.app.request.AccountLoginRequest;

class LoginAccountTask extends AsyncTask<String, Integer, String> {
	
	final LoginActivity activity;

	LoginAccountTask(LoginActivity activity){
		this.activity = activity;
	}
	
	@Override
	protected void onPreExecute() {
		this.activity.requesting = true;
		LoadingDialogManager.showLoading(this.activity.context, false);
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
		AccountLoginRequest request = new AccountLoginRequest(this.activity.context);
		String phone = this.activity.phoneInput.getText().toString();
		String pwd = this.activity.passwordInput.getText().toString();
		request.setParams(phone, pwd);
		
		// A new TaskResult is placed on the activity before each request, and handleResult later
		// reads that same field.
		this.activity.taskResult = new TaskResult();
		
		String result = RequestHelper.execute(this.activity.context, request, this.activity.taskResult);
		// On cancel the response is replaced by RequestHelper.ERROR and taskResult is cleared.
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
		
		RequestHelper.handleResult(this.activity.context, result, this.activity.taskResult, new LoginAccountTaskCallback(this));
	}
	
}
