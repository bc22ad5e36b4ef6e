/*
 * Empties the image, WebView and other cache directories, then blanks the cache size label,
 * records a cache_cleard flag in SharedData and hides the loading dialog shown by
 * ClearCacheClickListener. Only the direct entries of each directory are passed to File.delete,
 * and its result is not checked; a subdirectory that still has contents stays, since File.delete
 * removes only empty directories.
 */
package com.lanvezo.app.activity;

import com.lanvezo.app.dialog.LoadingDialogManager;
import com.lanvezo.app.util.AdClickHandler;
import com.lanvezo.app.util.SharedData;

import java.io.File;

class ClearCacheTask implements Runnable {

	final SettingActivity activity;
	ClearCacheTask(SettingActivity act){
		activity = act;
	}
	
	public void run() {
        System.gc();
        File cacheDir = AdClickHandler.getImageCacheDir();
        if (cacheDir != null) {
            // A null or non-directory path is skipped, and the next directory is still processed.
            if (cacheDir.isDirectory()) {
                File files[] = cacheDir.listFiles();
                if (files == null) {
                    return;
                }
                int count = files.length;
                for (int index = 0; index < count; index++) {
                    File f = files[index];
                    if (f != null) {
                        f.delete();
                    }
                }
            }
        }
        cacheDir = AdClickHandler.getWebViewCacheDir();
        if (cacheDir != null && cacheDir.isDirectory()) {
            File files[] = cacheDir.listFiles();
            if (files == null) {
                return;
            }
            int count = files.length;
            for (int index = 0; index < count; index++) {
                File f = files[index];
                if (f != null) {
                    f.delete();
                }
            }
        }
        cacheDir = AdClickHandler.getOtherCacheDir();
        if (cacheDir != null && cacheDir.isDirectory()) {
            File files[] = cacheDir.listFiles();
            if (files == null) {
                return;
            }
            int count = files.length;
            for (int index = 0; index < count; index++) {
                File f = files[index];
                if (f != null) {
                    f.delete();
                }
            }
        }
        activity.cacheSizeText.setText("");
        // The key is spelled cache_cleard, and any code that reads this flag must use the same
        // spelling.
        SharedData.getInstance().put("cache_cleard",true);
        LoadingDialogManager.hideLoading();
    }
}
