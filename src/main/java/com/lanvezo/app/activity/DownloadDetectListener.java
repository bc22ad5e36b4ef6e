/*
 * Reacts to the result of probing a download URL. For a new file it builds the folder layout under
 * DownloadFileUtil.downloadDir, saves the cover image once and starts the download; for a URL the
 * downloader already knows it resumes; on failure it resets the episode. Each success path marks
 * holder.episode with state 2 and pushes holder.episodes back into the activity's episodeAdapter
 * so the list redraws.
 */
package com.lanvezo.app.activity;

import java.io.File;

import org.wlf.filedownloader.FileDownloader;
import org.wlf.filedownloader.listener.OnDetectBigUrlFileListener;

import com.lanvezo.app.dialog.LoadingDialogManager;
import com.lanvezo.app.download.DownloadFileUtil;
import com.lanvezo.app.util.AdManager;
import com.lanvezo.app.util.LogUtil;
import com.lanvezo.app.util.StringUtil;
import com.lanvezo.app.util.ToastUtil;

/** 下载探测监听器 */
class DownloadDetectListener implements OnDetectBigUrlFileListener {
    /**
     * Every exit of the three callbacks below hides the loading dialog and clears
     * holder.activity.isRequesting, so a new download request can start afterwards.
     */
    final DownloadUrlTask holder;

    DownloadDetectListener(DownloadUrlTask holder) {
        this.holder = holder;
    }

    @Override
    public void onDetectNewDownloadFile(String url, String fileName, String saveDir, long fileSize) {
        LogUtil.log("DownloadSelectActivity", "探测文件，新建下载：" + url);
        // The per-video folder is downloadDir/<vid>; for example, vid 42 gives downloadDir/42.
        // Attr-1 videos use this folder directly, and other videos extend it with the episode
        // number.
        String fileFold = DownloadFileUtil.downloadDir + File.separator + holder.activity.video.getVid();
        boolean isFolder = DownloadFileUtil.makeDirs(fileFold);
        // When makeDirs reports false, the method returns before anything is saved or queued, and
        // the episode state stays as it was.
        if (!isFolder) {
            ToastUtil.show(holder.activity.context, "创建下载文件夹失败");
            LoadingDialogManager.hideLoading();
            holder.activity.isRequesting = false;
            return;
        }
        // The cover is saved as <title>.png in the video folder only when an image URL exists and
        // no regular file is already at that path, so later episodes of the same video reuse it.
        if(!StringUtil.isEmpty(holder.activity.video.getImage())) {
            String filePath = fileFold + File.separator + (holder.activity.video.getTitle()) + ".png";
            File fileCache = new File(filePath);
            if(fileCache.exists() && fileCache.isFile())
                LogUtil.log("DownloadSelectActivity", "影片图片已经存在");
            else
                DownloadFileUtil.saveFile(filePath, AdManager.downloadImage(holder.activity.video.getImage()));
        }
        // attr 1 is saved without an episode subfolder
        if (holder.activity.video.getAttr() == 1) {
            String name = holder.activity.video.getTitle() + ".mp4";
            FileDownloader.createAndStart(url, fileFold, name);
        } else {
            // Every episode file is named <title>.mp4, so each episode gets a subfolder named by
            // its number to keep the files apart; for example, episode 3 of vid 42 lands in
            // downloadDir/42/3/<title>.mp4.
            String num = holder.episode.getNum();
            fileFold = fileFold + File.separator + num;
            isFolder = DownloadFileUtil.makeDirs(fileFold);
            if (!isFolder) {
                ToastUtil.show(holder.activity.context, "创建下载文件夹失败");
                LoadingDialogManager.hideLoading();
                holder.activity.isRequesting = false;
                return;
            }
            String name = holder.activity.video.getTitle() + ".mp4";
            FileDownloader.createAndStart(url, fileFold, name);
        }
        ToastUtil.show(holder.activity.context, "开始下载");
        // State 2 is set once a download has been queued or resumed; the failure callback sets 0
        // instead.
        holder.episode.setLoadedOrLoading(2);
        holder.activity.episodeAdapter.setData(holder.episodes);
        LoadingDialogManager.hideLoading();
        holder.activity.isRequesting = false;
    }

    @Override
    public void onDetectUrlFileExist(String url) {
        LogUtil.log("DownloadSelectActivity", "探测文件，继续下载：" + url);
        // The downloader already has this URL, so it is started again rather than created, which
        // skips folder creation and the cover image.
        FileDownloader.start(url);
        ToastUtil.show(holder.activity.context, "开始下载");
        holder.episode.setLoadedOrLoading(2);
        holder.activity.episodeAdapter.setData(holder.episodes);
        LoadingDialogManager.hideLoading();
        holder.activity.isRequesting = false;
    }

    @Override
    public void onDetectUrlFileFailed(String url, DetectBigUrlFileFailReason failReason) {
        // errMsg falls back from the reason's message to its cause's localized message, and stays
        // null when neither exists; it is only logged, and the user sees a fixed toast.
        String errMsg = null;
        if (failReason != null) {
            errMsg = failReason.getMessage();
            if (StringUtil.isEmpty(errMsg)) {
                Throwable t = failReason.getCause();
                if (t != null) {
                    errMsg = t.getLocalizedMessage();
                }
            }
        }
        LogUtil.log("DownloadSelectActivity", "出错回调，探测文件出错：" + errMsg + "," + url);
        ToastUtil.show(holder.activity.context, "下载地址失效");
        // Resetting to state 0 and rate index -1 clears the queued mark and the chosen rate on
        // this episode before the list is redrawn.
        holder.episode.setLoadedOrLoading(0);
        holder.episode.setDownloadRateSelectedIndex(-1);
        holder.activity.episodeAdapter.setData(holder.episodes);
        LoadingDialogManager.hideLoading();
        holder.activity.isRequesting = false;
    }
}
