/*
 * Posts the installed version for the start-up data. Callers store the answer with saveResult and
 * later read the latest one statically through getSavedResult, both under the init_data key.
 */
package com.lanvezo.app.request;

import android.content.Context;

import com.lanvezo.app.upgrade.DeviceInfo;
import com.lanvezo.app.util.SharedData;

/** 启动初始化数据: the start-up data (splash ad, upgrade); the last answer is kept. */
public class InitDataRequest extends BaseRequest {
    static final String SAVED = "init_data";

    public InitDataRequest(Context context) {
        super(context, "/start/init");
        put("version", DeviceInfo.getVersion());
    }

    public void saveResult(String result) {
        // Overwrites the earlier answer, so only the most recent one is kept.
        SharedData.getInstance().put(SAVED, result);
    }

    /** The answer saved by the last successful request, or null. */
    public static String getSavedResult() {
        return SharedData.getInstance().getString(SAVED);
    }
}
