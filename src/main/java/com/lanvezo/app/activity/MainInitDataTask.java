/*
 * Fetches startup data in the background. fetchInitData sends an InitDataRequest, retrying on
 * failure, and saves a successful response. handleInitData hides the progress bar and applies the
 * data, or falls back to loadLocalData when ResponseUtil finds it invalid.
 */
package com.lanvezo.app.activity;

import android.os.AsyncTask;
import android.view.View;

import com.lanvezo.app.bean.BestvHttpResponse;
import com.lanvezo.app.request.InitDataRequest;
import com.lanvezo.app.util.LogUtil;
import com.lanvezo.app.util.ResponseUtil;

/**
 * 获取启动初始化数据
 */
class MainInitDataTask extends AsyncTask<Void, Integer, String> {
	
	final MainActivity activity;
	
	MainInitDataTask(MainActivity activity){
		this.activity = activity;
	}
	
	@Override
	protected void onPreExecute() {
		this.activity.progressBar.setVisibility(View.VISIBLE);
	}

	@Override
	protected String doInBackground(Void... params) {
		return this.fetchInitData(params);
	}

	@Override
	protected void onPostExecute(String result) {
		this.handleInitData(result);
	}
	
	protected String fetchInitData(Void... params){
		String data = null;
		InitDataRequest request = new InitDataRequest(this.activity.context);
		int i = 0;
		while(true){
			BestvHttpResponse response = request.send();
			// A null response stops at once, with no retry.
			if(response == null){
				data = null;
				break;
			} else if(response.getHttpCode() == 0){
				request.saveResult(response.getHttpResponseResult());
				data = response.getHttpResponseResult();
				break;
			}
			
			LogUtil.d("MainActivity", "第" + i + "次请求失败");
			// i starts at 0 and is checked before incrementing, so a failing request is sent four
			// times (i = 0, 1, 2, 3) before giving up with null.
			if(i >= 3) {
				data = null;
				break;
			}
			i++;
		}
		return data;
	}
	
	protected void handleInitData(String result){
		LogUtil.d("MainActivity", "getInitDataByAsync onPostExecute data is:" + result);
		this.activity.progressBar.setVisibility(View.GONE);
		
		if(!ResponseUtil.isValidData(result)){
			this.activity.loadLocalData();
		} else {
			activity.applyInitData(result);
		}
	}
	
}
