/*
 * Runs one ad request off the UI thread and, when the response yields an ad with a usable first
 * material, sends that ad out as a broadcast. The constructor only stores the context and URL. run
 * checks that the URL is non-empty and that the context is an Activity that is not finishing. It
 * then builds AdRequestParams, executes them through RequestHelper, passes the data node to
 * AdHelper.parseAdNode and filters the ad with AdHelper.getFirstMtr. Liveness is checked again
 * just before sending, because the request can outlast the Activity.
 */
package com.lanvezo.app.ad;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.lanvezo.app.bean.TaskResult;
import com.lanvezo.app.http.RequestHelper;
import com.lanvezo.app.request.AdRequestParams;
import com.lanvezo.app.util.StringUtil;
import com.fasterxml.jackson.databind.JsonNode;

public class AdFetchThread extends Thread{
    //  Context
    private Context context;
    //  访问地址
    private String url;

    /**
     * 构造方法
     * @param context 上下文
     * @param url 访问地址
     */
    public AdFetchThread(Context context, String url){
        this.context = context;
        this.url = url;
    }

    public void run(){
        //  仅支持有效地址
        if(StringUtil.isEmpty(this.url) || !isActivityAlive()){
            return;
        }

        try{
            AdRequestParams params = new AdRequestParams(this.context);
            params.setUrl(this.url);

            TaskResult taskResult = new TaskResult();
            final String result = RequestHelper.execute(this.context, params, taskResult);
            // A broadcast needs the success constant and, below, both a root node and a data node;
            // any other outcome ends the thread silently.
            if(null != result && result.equals(RequestHelper.SUCCESS) && null != taskResult){
                //  获取节点信息
                JsonNode root = taskResult.getRoot();
                JsonNode node = taskResult.getData();

                if(null != root && null != node){
                    //  解析节点
                    final AdMplus ad = AdHelper.parseAdNode(node);
                    // A parsed ad whose first material lacks a type or URL is dropped here, so
                    // receivers only see ads with something to show.
                    if(null != ad && null != AdHelper.getFirstMtr(ad)){
                        //  广播
                        Intent intent = new Intent();
                        intent.setAction("video_ad_pause_broadcast_action");
                        intent.putExtra("video_ad_pause_broadcast_data", ad);
                        //  发送
                        if(isActivityAlive()){
                            this.context.sendBroadcast(intent);
                        }
                    }
                }
            }
        }catch(Exception ex){
            // Any failure in the request or parsing only prints the stack trace; no broadcast is
            // sent and nothing is retried.
            ex.printStackTrace();
        }
    }

    /**
     * 判断Context是否正常
     * @return 是否正常
     */
    private boolean isActivityAlive(){
        // A context that is not an Activity counts as not alive, so a thread built with such a
        // context returns before doing any work.
        return null != this.context && this.context instanceof Activity ? !((Activity)this.context).isFinishing() : false;
    }
}
