/*
 * Synchronous HTTP helpers that send a GET, a raw form-encoded string POST or a key/value form
 * POST through one shared client holder. Each outcome is folded into a BestvHttpResponse instead
 * of being thrown. Each public method first runs checkRequest, then builds a request with the same
 * fixed headers and executes it on the calling thread. The result maps to a code: 0 with the body
 * on success, 1 with no network, 2 for a non-2xx status, and 3 for a null context, an exception or
 * a null body. Since execute() blocks, Android callers must keep these off the main thread.
 */
package com.lanvezo.app.http;

import android.app.Activity;
import android.content.Context;

import com.lanvezo.app.R;
import com.lanvezo.app.bean.BestvHttpResponse;
import com.lanvezo.app.upgrade.DeviceInfo;
import com.lanvezo.app.util.LogUtil;
import com.lanvezo.app.util.NetworkUtil;
import com.cloudwise.agent.app.mobile.okhttp3.Okhttp3Injector;

import java.util.HashMap;
import java.util.Set;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class HttpUtils {

    public final static MediaType jsonMediaType = MediaType
            .parse("application/json; charset=utf-8");
    /**
     * Used by postString, so content passed there must already be form-encoded text.
     */
    public final static MediaType formMediaType = MediaType
            .parse("application/x-www-form-urlencoded;charset=UTF-8");

    /**
     * A single holder shared by all three request methods, so any client configuration made there
     * applies to every request.
     */
    static final OkClientHolder clientHolder = new OkClientHolder();

    /**
     * Blocks until the GET finishes. A malformed or null url makes Request.Builder.url throw
     * inside the try, which yields code 3.
     */
    public static BestvHttpResponse getRequest(final Context context, String url) {
        String response = null;
        LogUtil.log("HttpUtils", "发送GET请求的URL = " + url);
        BestvHttpResponse httpResponse = new BestvHttpResponse();
        // When the check fails it has already set the code and error, except for a finishing
        // Activity, so the response is returned as it is.
        if (!checkRequest(context, url, httpResponse)) {
            LogUtil.log("HttpUtils", "checkHttpRequest is false");
            return httpResponse;
        }
        try {

            Request request = new Request.Builder()
                    .addHeader("Connection", "Keep-Alive")
                    .addHeader("version", DeviceInfo.getVersion())
                    .addHeader("app", "android")
                    .addHeader("channel", "standard")
                    .addHeader("release", "1")
                    .url(url).build();

            // The call is created through Okhttp3Injector.newCall rather than directly on the
            // client. execute() then runs it synchronously on this thread.
            Call call = Okhttp3Injector.newCall(clientHolder.getClient(), request);
            Response reply = call.execute();

            // Any status outside 200-299 returns code 2; the unread body is closed.
            if (reply.isSuccessful()) {
                // string() reads the whole body into memory and closes the response. An
                // IOException while reading is caught below as code 3.
                response = reply.body().string();
                LogUtil.log("HttpUtils", "response is " + response);
            } else {
                LogUtil.log("HttpUtils", "sendPostRequestWithJsonString returnCode is " + reply.code());
                httpResponse.setHttpCode(2);
                httpResponse.setHttpError("服务器开了点小差~");
                reply.close();
                return httpResponse;
            }

        } catch (Exception e) {
            // Any exception lands here and becomes code 3, including a bad URL, a connect or read
            // failure, or a timeout.
            e.printStackTrace();
            httpResponse.setHttpCode(3);
            httpResponse.setHttpError("服务器开了点小差~");
            return httpResponse;
        }

        // A non-null body counts as success even when empty. For example, a 200 reply with an
        // empty body gives code 0 with "" as the result.
        if (null == response) {
            httpResponse.setHttpCode(3);
            httpResponse.setHttpError("获取数据失败");
        } else {
            httpResponse.setHttpCode(0);
            httpResponse.setHttpResponseResult(response);
        }

        return httpResponse;

    }


    /**
     * The content string is sent verbatim as the body with formMediaType, for example "a=1&b=2".
     * Nothing here escapes keys or values, so the caller must encode them.
     */
    public static BestvHttpResponse postString(final Context context, String url,
                                                String content) {
        String response = null;
        LogUtil.log("HttpUtils", "发送POST请求的URL = " + url);
        BestvHttpResponse httpResponse = new BestvHttpResponse();
        if (!checkRequest(context, url, httpResponse)) {
            LogUtil.log("HttpUtils", "checkHttpRequest is false");
            return httpResponse;
        }

        try {
            RequestBody requestBody = RequestBody.create(formMediaType, content);
            Request request = new Request.Builder()
                    .addHeader("Connection", "Keep-Alive")
                    .addHeader("version", DeviceInfo.getVersion())
                    .addHeader("app", "android")
                    .addHeader("channel", "standard")
                    .addHeader("release", "1")
                    .url(url)
                    .post(requestBody)
                    .build();

            Call call = Okhttp3Injector.newCall(clientHolder.getClient(), request);
            Response reply = call.execute();

            // Uses the same status mapping as getRequest. For example, a 404 gives code 2, and the
            // reply is closed without reading its body.
            if (reply.isSuccessful()) {
                response = reply.body().string();
            } else {
                LogUtil.log("HttpUtils", "sendPostRequestWithJsonString returnCode is " + reply.code());
                httpResponse.setHttpCode(2);
                httpResponse.setHttpError("服务器开了点小差~");
                reply.close();
                return httpResponse;
            }

        } catch (Exception e) {
            e.printStackTrace();
            httpResponse.setHttpCode(3);
            httpResponse.setHttpError("服务器开了点小差~");
            return httpResponse;
        }

        if (null == response) {
            httpResponse.setHttpCode(3);
            httpResponse.setHttpError("获取数据失败");
        } else {
            httpResponse.setHttpCode(0);
            httpResponse.setHttpResponseResult(response);
        }

        return httpResponse;
    }


    /**
     * Each map entry becomes one form field, which FormBody.Builder URL-encodes. A null or empty
     * map sends an empty form. Field order follows HashMap iteration order, which is unspecified.
     */
    public static BestvHttpResponse postForm(final Context context, String url, HashMap<String, String> FormParams) {
        String response = null;

        LogUtil.log("HttpUtils", "发送POST请求的URL = " + url);
        BestvHttpResponse httpResponse = new BestvHttpResponse();

        if (!checkRequest(context, url, httpResponse)) {
            LogUtil.log("HttpUtils", "checkHttpRequest is false");
            return httpResponse;
        }

        try {


            FormBody.Builder formBody = new FormBody.Builder();

            if (FormParams != null) {
                Set<String> keys = FormParams.keySet();
                for (String key : keys) {
                    formBody.add(key, FormParams.get(key));
                }

            }

            FormBody body = formBody.build();


            Request request = new Request.Builder()
                    .addHeader("Connection", "Keep-Alive")
                    .addHeader("version", DeviceInfo.getVersion())
                    .addHeader("app", "android")
                    .addHeader("channel", "standard")
                    .addHeader("release", "1")
                    .url(url)
                    .post(body)
                    .build();

            Call call = Okhttp3Injector.newCall(clientHolder.getClient(), request);
            Response reply = call.execute();

            if (reply.isSuccessful()) {
                response = reply.body().string();
            } else {
                LogUtil.log("HttpUtils", "sendPostRequestWithJsonString returnCode is " + reply.code());
                httpResponse.setHttpCode(2);
                httpResponse.setHttpError("服务器开了点小差~");
                reply.close();
                return httpResponse;
            }


        } catch (Exception e) {
            e.printStackTrace();
            httpResponse.setHttpCode(3);
            httpResponse.setHttpError("服务器开了点小差~");
            return httpResponse;
        }

        if (null == response) {
            httpResponse.setHttpCode(3);
            httpResponse.setHttpError("获取数据失败");
        } else {
            httpResponse.setHttpCode(0);
            httpResponse.setHttpResponseResult(response);
        }

        return httpResponse;
    }

    /**
     * Runs before any request, and false stops the caller. A null context is checked first so the
     * later checks can safely dereference it. A finishing Activity is rejected silently, with no
     * code or error set. No connectivity sets code 1 and the app's httpError string resource.
     */
    private static boolean checkRequest(final Context context, String url,
                                        BestvHttpResponse httpResponse) {
        if (context == null) {
            if (httpResponse != null) {
                httpResponse.setHttpCode(3);
                httpResponse.setHttpError("context is null");
            }
            return false;
        }

        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return false;
        }

        if (!NetworkUtil.isNetworkAvailable(context)) {
            if (httpResponse != null) {
                httpResponse.setHttpCode(1);
                httpResponse.setHttpError(context.getResources().getString(R.string.httpError));
            }
            return false;
        }
        return true;
    }
}
