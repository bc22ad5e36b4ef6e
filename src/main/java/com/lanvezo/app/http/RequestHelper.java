/*
 * Sends BaseRequest calls and turns their JSON replies into callbacks. send runs execute on a
 * background AsyncTask, which parses the reply into a TaskResult. handleResult then reads that
 * TaskResult on the main thread and decides between data, server error and transport error. cancel
 * stops the calls in flight through the shared OkHttp client.
 */
package com.lanvezo.app.http;

import android.content.Context;
import android.os.AsyncTask;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.lanvezo.app.R;
import com.lanvezo.app.bean.BestvHttpResponse;
import com.lanvezo.app.bean.TaskResult;
import com.lanvezo.app.request.BaseRequest;
import com.lanvezo.app.util.LogUtil;
import com.lanvezo.app.util.StringUtil;
import com.lanvezo.app.util.ToastUtil;

/**
 * Runs an API request and hands its reply on. Replies are {"errorcode":0,"errormsg":"","data":...};
 * the root is the whole reply, the data its "data" node.
 */
public class RequestHelper {
    /**
     * The only two status strings execute returns; handleResult compares against SUCCESS.
     */
    public static final String SUCCESS = "SUCCESS";
    public static final String ERROR = "ERROR";
    private static final ObjectMapper MAPPER = new ObjectMapper();

    public interface DataTaskCallback {
        void dealDataAfterTaskFinished(JsonNode root, JsonNode data);
    }

    /** Blocking: sends the request and fills the result; "SUCCESS" once a JSON reply is read. */
    public static String execute(Context context, BaseRequest request, TaskResult result) {
        // A null request counts as a failed send. The result then gets a null error, so
        // handleResult falls back to R.string.httpError.
        BestvHttpResponse response = request == null ? null : request.send();
        // An HTTP code other than 0 from the response object means the send failed. Its error text
        // is copied into the result before ERROR is returned.
        if (response == null || response.getHttpCode() != 0) {
            if (result != null) {
                result.setHttpError(response == null ? null : response.getHttpError());
            }
            return ERROR;
        }
        try {
            JsonNode root = MAPPER.readTree(response.getHttpResponseResult());
            // A reply that parses but is an array or scalar is routed into the catch, so the
            // caller sees the same failure as malformed JSON.
            if (root == null || !root.isObject()) {
                throw new IllegalStateException("not a JSON object");
            }
            if (result != null) {
                JsonNode data = root.get("data");
                result.setRoot(root);
                // A missing "data" and an explicit "data": null both become null, so callbacks
                // need only one null check.
                result.setData(data == null || data.isNull() ? null : data);
            }
            return SUCCESS;
        } catch (Exception e) {
            LogUtil.error("RequestHelper", "bad reply: " + e.getMessage());
            if (result != null) {
                // Replaces the parse error text with a fixed failure message, which handleResult
                // then toasts.
                result.setHttpError("获取数据失败");
            }
            return ERROR;
        }
    }

    /**
     * On the main thread: errorcode 0 gives callback(root, data); another errorcode toasts its
     * errormsg and gives callback(root, null); a failed request toasts the error and gives
     * callback(null, null).
     */
    public static void handleResult(Context context, String result, TaskResult taskResult, DataTaskCallback callback) {
        JsonNode root = taskResult == null ? null : taskResult.getRoot();
        if (SUCCESS.equals(result) && root != null) {
            // A missing errorcode reads as 0, so a reply without one is treated as success. For
            // example, {"errorcode":3,"errormsg":"x"} toasts "x" and calls back with (root, null).
            int code = root.path("errorcode").asInt(0);
            if (code == 0) {
                if (callback != null) {
                    callback.dealDataAfterTaskFinished(root, taskResult.getData());
                }
                return;
            }
            String msg = root.path("errormsg").asText("");
            ToastUtil.show(context, StringUtil.isEmpty(msg) ? context.getString(R.string.httpError) : msg);
            if (callback != null) {
                callback.dealDataAfterTaskFinished(root, null);
            }
            return;
        }
        // Reached for ERROR, or for SUCCESS with no root. The toast shows the stored error, or
        // R.string.httpError when that is empty.
        String error = taskResult == null ? null : taskResult.getHttpError();
        if (context != null) {
            ToastUtil.show(context, StringUtil.isEmpty(error) ? context.getString(R.string.httpError) : error);
        }
        if (callback != null) {
            callback.dealDataAfterTaskFinished(null, null);
        }
    }

    /** Sends the request in the background and hands its reply to the callback on the main thread. */
    public static void send(final Context context, final BaseRequest request, final DataTaskCallback callback) {
        new AsyncTask<Void, Void, String>() {
            // A fresh TaskResult belongs to each task, so concurrent sends never share parsed
            // results.
            final TaskResult result = new TaskResult();

            @Override
            protected String doInBackground(Void... params) {
                return RequestHelper.execute(context, request, result);
            }

            @Override
            protected void onPostExecute(String status) {
                handleResult(context, status, result, callback);
            }
        }.execute();
    }

    /** Cancels the requests in flight. */
    public static void cancel() {
        // Cancels every queued and running call of the shared client, not only the calls started
        // by one screen.
        HttpUtils.clientHolder.getClient().dispatcher().cancelAll();
    }
}
