package com.lanvezo.app.request;

import android.content.Context;
import android.os.AsyncTask;

import com.lanvezo.app.bean.TaskResult;
import com.lanvezo.app.http.RequestHelper;
import com.lanvezo.app.user.UserSession;
import com.lanvezo.app.util.StringUtil;

/** A request of the favourites, history and feedback screens: the path, the user's token, and an id or text. */
public class MiscRequest extends BaseRequest {

    public MiscRequest(Context context, String path) {
        super(context, path);
        if (!StringUtil.isEmpty(UserSession.getToken())) {
            put("token", UserSession.getToken());
        }
    }

    /** Sends the request off the main thread and hands the reply to callback on the main thread. */
    public static void run(final Context context, final BaseRequest request, final RequestHelper.DataTaskCallback callback) {
        new AsyncTask<Void, Void, String>() {
            final TaskResult result = new TaskResult();

            @Override
            protected String doInBackground(Void... params) {
                return RequestHelper.execute(context, request, result);
            }

            @Override
            protected void onPostExecute(String response) {
                RequestHelper.handleResult(context, response, result, callback);
            }
        }.execute();
    }
}
