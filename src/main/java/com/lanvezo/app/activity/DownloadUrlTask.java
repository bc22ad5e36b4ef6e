/*
 * Fetches the download rate list for one episode and starts probing the chosen rate's URL.
 * onPreExecute sets the activity's isRequesting flag and shows a loading dialog, and the
 * background step GETs params[0] with up to three attempts. onPostExecute parses data.download
 * from the JSON reply into VideoRate entries, stores them on the episode, and passes the URL at
 * the episode's selected rate index to FileDownloader.detect with a DownloadDetectListener. Each
 * path that stops without calling detect hides the dialog and clears isRequesting.
 */
package com.lanvezo.app.activity;

import android.os.AsyncTask;

import com.lanvezo.app.bean.Episode;
import com.lanvezo.app.bean.VideoRate;
import com.lanvezo.app.dialog.LoadingDialogManager;
import com.lanvezo.app.util.LogUtil;
import com.lanvezo.app.util.HttpGetUtil;
import com.lanvezo.app.util.ResponseUtil;
import com.lanvezo.app.util.StringUtil;
import com.lanvezo.app.util.ToastUtil;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.wlf.filedownloader.FileDownloader;

class DownloadUrlTask extends AsyncTask
{
	final DownloadSelectActivity activity;
    final Episode episode;
    final List episodes;

    /**
     * params[0] is the request URL. The method returns the body on success, "HTTP_ERROR" after the
     * last failed attempt, or null if the task is cancelled before any attempt succeeds.
     */
    protected String requestDownloadUrl(String... params)
    {
        String result = null;
        int retryCount = 0;

        while(!isCancelled())
        {
            try {
                result = HttpGetUtil.doGet(params[0], null);
                break;
            } catch (Exception e) {
                LogUtil.log("DownloadSelectActivity", "reqUrlByFdnCode#doInBackground catch exception:" + e.getMessage());

                // The first failure raises retryCount from 0 to 1 and retries, the second from 1
                // to 2 and retries, and the third finds 2 > 1 and gives up, so there are at most
                // three attempts.
                if (retryCount <= 1) {
                    retryCount++;
                    continue;
                }

                result = "HTTP_ERROR";
                break;
            }
        }
        return result;
    }


    protected void parseDownloadRates(String result)
    {
        LogUtil.log("DownloadSelectActivity", "reqUrlByFdnCode#onPostExecute result is:" + result);

        // A result rejected by isValidData skips parsing and takes the failure path in the else
        // branch.
        if (ResponseUtil.isValidData(result)) {

            List<VideoRate> rateList = null;

            try {
                JsonNode jsonRootNode = new ObjectMapper().readTree(result);
                if (jsonRootNode == null || jsonRootNode.isNull()) {
                    LogUtil.log("DownloadSelectActivity", "parseRootNode is null");
                    return;
                }
                // findValue searches the whole subtree, so "data" and then "download" are the
                // first matching fields at any depth, not only direct children.
                JsonNode jsonDataNode = jsonRootNode.findValue("data");
                if (jsonDataNode == null || jsonDataNode.isNull()) {
                    LogUtil.log("DownloadSelectActivity", "parseDataNode is null");
                    return;
                }
                JsonNode jsonDownloadNode = jsonDataNode.findValue("download");
                if (jsonDownloadNode == null || jsonDownloadNode.isNull()) {
                    LogUtil.log("DownloadSelectActivity", "parseDownloadNode is null");
                    return;
                }

                rateList = new ArrayList<VideoRate>();

                // If an element lacks name, bitrate, is_vip or url, findValue returns null and the
                // call on it throws; the catch below then ends the loop, keeping the rates already
                // collected.
                for (int i = 0; i < jsonDownloadNode.size(); i++) {
                    VideoRate rate = new VideoRate();
                    rate.setName(jsonDownloadNode.get(i).findValue("name").asText());
                    rate.setBitrate(jsonDownloadNode.get(i).findValue("bitrate").asInt());
                    rate.setVip(jsonDownloadNode.get(i).findValue("is_vip").asBoolean());
                    rate.setUrl(jsonDownloadNode.get(i).findValue("url").asText());

                    // Entries with an empty url are dropped, so a list index can differ from the
                    // position in the JSON array.
                    if(!StringUtil.isEmpty(rate.getUrl()))
                        rateList.add(rate);
                }
            }
            catch (Exception e) {
                LogUtil.log("DownloadSelectActivity", "reqUrlByFdnCode parse result catch exception:" + e.getMessage());
            }
            finally
            {
                // Each early return above reaches here with rateList still null, as does an
                // exception before any entry was added, so all of them end with the dialog hidden,
                // isRequesting cleared and the failure toast shown.
                if(null == rateList || rateList.size() < 1)
                {
                    LoadingDialogManager.hideLoading();
                    activity.isRequesting = false;
                    ToastUtil.show(activity.context, "请求下载地址失败");
                    return ;
                }
            }

            episode.setDownloadRates(rateList);

            String url = rateList.get(episode.getDownloadRateSelectedIndex()).getUrl();

            // Lower-casing first lets an upper-case HTTP or HTTPS prefix pass. This branch leaves
            // the dialog up and isRequesting set.
            if (!StringUtil.isEmpty(url) && url.toLowerCase(Locale.getDefault())
                    .startsWith("http")) {

                FileDownloader.detect(url, new DownloadDetectListener(this));
            } else {
                // An unusable link resets the episode to loaded state 0 and no selected rate (-1),
                // refreshes the adapter with the full list, then clears the loading state.
                ToastUtil.show(activity.context, "下载链接为空");
                episode.setLoadedOrLoading(0);
                episode.setDownloadRateSelectedIndex(-1);
                activity.episodeAdapter.setData(episodes);
                LoadingDialogManager.hideLoading();
                activity.isRequesting = false;
            }

        }
        else {
            LoadingDialogManager.hideLoading();
            activity.isRequesting = false;
            ToastUtil.show(activity.context, "请求下载地址失败");
        }
    }

    /**
     * Reached through AsyncTask's default onCancelled(result); onPostExecute is skipped after a
     * cancel, so the flag and dialog are reset here.
     */
    protected void onCancelled()
    {
        activity.isRequesting = false;
        LoadingDialogManager.hideLoading();
    }

    protected Object doInBackground(Object[] params)
    {
        return requestDownloadUrl((String[])params);
    }

    protected void onPostExecute(Object obj)
    {
        parseDownloadRates((String)obj);
    }

    protected void onPreExecute()
    {
        activity.isRequesting = true;
        LoadingDialogManager.showLoading(activity.context, false);
    }

    DownloadUrlTask(DownloadSelectActivity activity, Episode episode, List episodes)
    {
        this.activity = activity;
        this.episode = episode;
        this.episodes = episodes;
    }
}
