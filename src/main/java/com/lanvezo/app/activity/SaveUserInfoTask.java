/*
 * Sends the edited nickname, birthday and gender to the server through UpdateUserRequest.
 * onPreExecute sets the activity's isLoading flag and shows the loading dialog. doInBackground
 * runs the request, and onPostExecute or onCancelled clears the flag and hides the dialog. On
 * completion, RequestHelper.handleResult routes the response through SaveUserInfoCallback to the
 * activity.
 */
package com.lanvezo.app.activity;

import android.content.Context;
import android.os.AsyncTask;

import com.lanvezo.app.bean.TaskResult;
import com.lanvezo.app.dialog.LoadingDialogManager;
import com.lanvezo.app.http.RequestHelper;
import com.lanvezo.app.request.UpdateUserRequest;

class SaveUserInfoTask extends AsyncTask<String, Integer, String> {
	
	final MeDetailActivity activity;
	
	SaveUserInfoTask(MeDetailActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	protected String doInBackground(String... params) {
		Context context = MeDetailActivity.context;
		UpdateUserRequest request = new UpdateUserRequest(context);
		String nickname = activity.nicknameView.getText().toString().trim();
		String birthday = activity.birthdayView.getText().toString().trim();
		// Gender is taken from the view's tag, which MeDetailGenderPickListener sets to 0, 1 or 2,
		// not from its displayed text.
		String gender = activity.genderView.getTag().toString();
		request.setParams(nickname, birthday, gender);
        // A fresh TaskResult is kept on the activity so that onPostExecute passes the same object
        // that execute filled to handleResult.
        activity.taskResult = new TaskResult();
        String respnose = RequestHelper.execute(context, request, activity.taskResult);

		//取消加载
		if(isCancelled()) {
			RequestHelper.cancel();
			activity.taskResult = null;
			respnose = RequestHelper.ERROR;
		}
		return respnose;
	}

	@Override
	protected void onPostExecute(String response) {
		// isLoading is reset and the loading dialog is hidden here and in onCancelled, since only
		// one of the two runs for a given execution.
		activity.isLoading = false;
		LoadingDialogManager.hideLoading();
		RequestHelper.handleResult(MeDetailActivity.context, response, activity.taskResult, new SaveUserInfoCallback(this));
	}

	@Override
	protected void onCancelled() {
		activity.isLoading = false;
		LoadingDialogManager.hideLoading();
		RequestHelper.cancel();
		super.onCancelled();
	}
	
	@Override
	protected void onPreExecute() {
		activity.isLoading = true;
		LoadingDialogManager.showLoading(MeDetailActivity.context, false);
	}
}
