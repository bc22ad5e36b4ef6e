/*
 * Sends a text payload to a server over HTTP and returns the response body as a string, or an
 * empty string when the request fails. A private GET helper puts the payload in a params query
 * parameter and reads the reply line by line. The public post method sends it as a UTF-8 form
 * field with SDKV, Flag and AK headers and keeps the body only on status 200. Both open their
 * requests through HttpInjector and share one timeout field.
 */
package com.lorvatec.http;

import com.cloudwise.agent.app.mobile.g2.HttpInjector;
import com.lorvatec.monitor.MonitorConfig;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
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

public final class HttpUtil {

	/**
	 * Timeout in milliseconds (20000 = 20 s); get applies it only to connecting, while post
	 * applies it to both connecting and reading.
	 */
	private static int timeout = 20000;

	private static String get(String url, String jsonText) {
		String result = "";
		// The payload is appended to the query string exactly as given.
		String fullUrl = url + "?params=" + jsonText;
		try {
			HttpURLConnection urlCon = (HttpURLConnection) HttpInjector.openConnection(new URL(fullUrl));
			urlCon.setConnectTimeout(timeout);
			urlCon.connect();
			BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(urlCon.getInputStream(), "utf-8"));
			String line = null;
			// readLine strips line breaks, so a multi-line reply comes back joined into one string
			// with no separators.
			while ((line = bufferedReader.readLine()) != null) {
				result += line;
			}
			bufferedReader.close();
			urlCon.disconnect();
		} catch (IOException e) {
			// On an I/O failure the text read so far is still returned, which is empty if the
			// failure came before reading.
			e.printStackTrace();
		}
		return result;

	}

	/**
	 * Returns the body only for status 200; any other status, or a protocol or I/O error, yields
	 * an empty string.
	 */
	public static String post(String url, String paraName, String jsonText, String ak) {
		String recordReturn = "";
		HttpClient httpClient = null;
		try {
			httpClient = new DefaultHttpClient();
			HttpConnectionParams.setConnectionTimeout(httpClient.getParams(), timeout);
			HttpConnectionParams.setSoTimeout(httpClient.getParams(), timeout);
			HttpPost httpPost = new HttpPost(url);
			httpPost.setHeader("SDKV", "2.0.8.1|160426");
			// The header is 1 or 0 depending on MonitorConfig.flag at the moment of the call.
			httpPost.setHeader("Flag", MonitorConfig.flag ? "1" : "0");
			httpPost.setHeader("AK", ak);
			List<BasicNameValuePair> formParams = new ArrayList<BasicNameValuePair>();
			formParams.add(new BasicNameValuePair(paraName, jsonText));
			httpPost.setEntity(new UrlEncodedFormEntity(formParams, "utf-8"));
			HttpResponse response = HttpInjector.execute(httpClient, httpPost);
			if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				HttpEntity resEntity = response.getEntity();
				recordReturn = EntityUtils.toString(resEntity);
			}
		} catch (ClientProtocolException e) {

			return recordReturn;

		} catch (NoHttpResponseException e) {

			return recordReturn;

		} catch (IOException e) {
			return recordReturn;

		} finally {
			// Each call builds its own client, so its connection manager is shut down after every
			// request, whether it succeeded or not.
			httpClient.getConnectionManager().shutdown();
		}
		return recordReturn;
	}

}
