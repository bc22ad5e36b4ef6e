/*
 * Sends the trimmed nickname to the server as an UpdateUserRequest in the background. onPreExecute
 * sets isLoading and shows the loading dialog, and fetchData runs the request into a fresh
 * activity.taskResult. handleResult then clears the flag, hides the dialog and lets
 * RequestHelper.handleResult pass the response data through SetNickNameTaskCallback to the
 * activity's handleSaveResult.
 */
package com.lanvezo.app.activity;

import android.os.AsyncTask;

import com.lanvezo.app.bean.TaskResult;
import com.lanvezo.app.dialog.LoadingDialogManager;
import com.lanvezo.app.http.RequestHelper;
import com.lanvezo.app.request.UpdateUserRequest;

/**
 * 修改昵称和头像服务请求
 *
 */
class SetNickNameTask extends AsyncTask<String, Void, String> {

	final SetNickNameAndAvatarActivity activity;
	SetNickNameTask(SetNickNameAndAvatarActivity context) {
		activity = context;
	}
	
	@Override
	protected String doInBackground(String... params) {
		return fetchData(params);
	}

	@Override
	protected void onCancelled() {
		// Cancelling resets the same flag and loading dialog that onPreExecute set.
		activity.isLoading = false;
		LoadingDialogManager.hideLoading();
		RequestHelper.cancel();
		super.onCancelled();
	}

	@Override
	protected void onPostExecute(String result) {
		handleResult(result);
	}

	@Override
	protected void onPreExecute() {
		activity.isLoading = true;
		LoadingDialogManager.showLoading(activity.context, false);
	}

	/**
	 * 获取数据
	 * 
	 * @param params
	 *            请求任务参数
	 */
	protected String fetchData(String... params) {
		UpdateUserRequest request = new UpdateUserRequest(activity.context);
		request.setParams(activity.nickNameEdit.getText().toString().trim(), null, null);
		activity.taskResult = new TaskResult();
		String strResp = RequestHelper.execute(activity.context, request, activity.taskResult);
		// If the task was cancelled while the request ran, the result is dropped and
		// RequestHelper.ERROR is returned instead of the response.
		if (isCancelled()) {
			RequestHelper.cancel();
			activity.taskResult = null;
			strResp = RequestHelper.ERROR;
		}
		return strResp;
	}

	/**
	 * 处理返回结果
	 * @param strResp 需要处理的结果
	 */
	protected void handleResult(String strResp) {
		activity.isLoading = false;
		LoadingDialogManager.hideLoading();
		RequestHelper.handleResult(activity.context, strResp, activity.taskResult,
				new SetNickNameTaskCallback(this));
	}

}
