/*
 * Adds up the sizes of the image, WebView and other cache directories from AdClickHandler and
 * shows the formatted total in the settings screen's cacheSizeText. Each directory is measured on
 * its own, so a null directory or a failed measurement only drops that directory's share from the
 * total, and the other directories still count.
 */
package com.lanvezo.app.activity;

import com.lanvezo.app.util.AdClickHandler;
import com.lanvezo.app.util.LogUtil;

import java.io.File;

class CacheSizeTask implements Runnable {

	/**
	 * Settings screen that owns the label this task writes to.
	 */
	final SettingActivity activity;
	CacheSizeTask(SettingActivity act){
		activity = act;
	}
	
	public void run() {
        long cacheSize = 0L;
        File cacheDir = AdClickHandler.getImageCacheDir();
        if (cacheDir != null) {
            try {
                cacheSize += AdClickHandler.getDirSize(cacheDir);
            } catch (Exception e) {
                LogUtil.error("SettingActivity",
                        "获得ImageCacheDir大小捕获异常:" + e.getMessage());
                e.printStackTrace();
            }
        }
        cacheDir = AdClickHandler.getWebViewCacheDir();
        if (cacheDir != null) {
            try {
                cacheSize += AdClickHandler.getDirSize(cacheDir);
            } catch (Exception e) {
                LogUtil.error("SettingActivity",
                        "获得WebViewCacheDir大小捕获异常:" + e.getMessage());
                e.printStackTrace();
            }
        }
        cacheDir = AdClickHandler.getOtherCacheDir();
        if(cacheDir !=null){
            try {
                cacheSize += AdClickHandler.getDirSize(cacheDir);
            } catch (Exception e) {
                LogUtil.error("SettingActivity",
                        "获得WebViewCacheDir大小捕获异常:" + e.getMessage());
                e.printStackTrace();
            }
        }
        // A total of zero, whether the directories are empty or could not be read, blanks the
        // label instead of showing a formatted zero size.
        if (cacheSize > 0) {
            String value = AdClickHandler.formatSize(cacheSize);
            activity.cacheSizeText.setText(value);
        } else {
        	activity.cacheSizeText.setText("");
        }
    }
}
