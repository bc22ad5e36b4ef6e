/*
 * Posts a payload as a single UTF-8 form field to the given URL and returns the response body on
 * status 200, otherwise an empty string. It follows the same steps as HttpUtil.post, but takes the
 * AK header from MonitorConfig.appKey rather than from a parameter and sends a different SDKV
 * value. It also prints the stack trace of each caught exception.
 */
package com.lorvatec.http;

import com.cloudwise.agent.app.mobile.g2.HttpInjector;
import com.lorvatec.monitor.MonitorConfig;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NoHttpResponseException;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.EntityUtils;

public final class UploadClient {
	public static String upload(String url, String paraName, String jsonText) {
		String recordReturn = "";
		HttpClient httpClient = null;
		try {
			httpClient = new DefaultHttpClient();
			// 20000 ms (20 s) for both connecting and reading, fixed here rather than read from a
			// shared field.
			HttpConnectionParams.setConnectionTimeout(httpClient.getParams(), 20000);
			HttpConnectionParams.setSoTimeout(httpClient.getParams(), 20000);
			HttpPost httpPost = new HttpPost(url);
			httpPost.setHeader("SDKV", "3.0.3.1");
			// Flag and AK are read from the shared MonitorConfig state when the call is made, so
			// changes there apply to the next upload.
			httpPost.setHeader("Flag", MonitorConfig.flag ? "1" : "0");
			httpPost.setHeader("AK", MonitorConfig.appKey);
			List<BasicNameValuePair> formParams = new ArrayList<BasicNameValuePair>();
			formParams.add(new BasicNameValuePair(paraName, jsonText));
			httpPost.setEntity(new UrlEncodedFormEntity(formParams, "utf-8"));

			HttpResponse response = HttpInjector.execute(httpClient, httpPost);

			if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				HttpEntity resEntity = response.getEntity();
				recordReturn = EntityUtils.toString(resEntity);
			}
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (NoHttpResponseException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// A new client is created per call, so it is shut down here whether or not the request
			// succeeded.
			httpClient.getConnectionManager().shutdown();
		}
		return recordReturn;
	}

}
