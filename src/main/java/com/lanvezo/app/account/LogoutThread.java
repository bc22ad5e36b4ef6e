/*
 * Runs the logout request off the main thread and reports the outcome as a Message sent through
 * the given handler, so the reply is handled on that handler's looper.
 */
package com.lanvezo.app.account;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.fasterxml.jackson.databind.JsonNode;
import com.lanvezo.app.bean.TaskResult;
import com.lanvezo.app.http.RequestHelper;
import com.lanvezo.app.request.BaseRequest;

/** 注销: tells the server to end a token; sends what=1 when done, what=2 with the reason when not. */
public class LogoutThread extends Thread {
    private final Context context;
    private final String token;
    private final Handler handler;

    public LogoutThread(Context context, String token, Handler handler) {
        this.context = context;
        this.token = token;
        this.handler = handler;
    }

    @Override
    public void run() {
        BaseRequest request = new BaseRequest(context, "/user/logout");
        request.put("token", token);
        TaskResult result = new TaskResult();
        Message msg = Message.obtain();
        if (RequestHelper.SUCCESS.equals(RequestHelper.execute(context, request, result))) {
            JsonNode root = result.getRoot();
            // what is 1 only when the call succeeded and errorcode is 0; a missing errorcode reads
            // as -1 and a null root fails the first test, so both give 2. obj carries errormsg in
            // either case.
            msg.what = root != null && root.path("errorcode").asInt(-1) == 0 ? 1 : 2;
            msg.obj = root == null ? "" : root.path("errormsg").asText();
        } else {
            msg.what = 2;
            msg.obj = "网络错误";
        }
        handler.sendMessage(msg);
    }
}
