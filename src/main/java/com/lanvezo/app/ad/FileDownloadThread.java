/*
 * Downloads one URL into a temporary file next to the target path. If the byte count matches
 * Content-Length, the temporary file is renamed over the target and the path is reported to a
 * Handler. Failures post an empty message with what 1. Completion posts what 2 with the absolute
 * path as obj, or null if the rename failed. The cancelled flag and thread interruption are
 * checked before each read, and a download stopped early then fails the length check.
 */
package com.lanvezo.app.ad;

import android.os.Handler;
import android.os.Message;

import com.lanvezo.app.util.LogUtil;
import com.lanvezo.app.util.StringUtil;
import com.lanvezo.app.util.UrlUtil;
import com.cloudwise.agent.app.mobile.g2.HttpInjector;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 下载物料线程
 */
public class FileDownloadThread extends Thread {
    //  默认tag
    private final String tag = "";
    //  访问地址
    private String url = null;
    //  保存地址
    private String filePath = null;
    //  临时保存地址
    private String tmpPath = null;
    //  消息队列
    private Handler handler = null;
    //  是否取消
    private volatile boolean cancelled = false;

    /**
     * 构造方法
     * @param url 访问地址
     * @param filePath 保存地址
     * @param handler 消息句柄
     */
    public FileDownloadThread(String url, String filePath, Handler handler){
        this.url = url;
        this.filePath = filePath;
        // The temporary path is the target with .tmp appended; for example ad.mp4 becomes
        // ad.mp4.tmp.
        this.tmpPath = this.filePath + ".tmp";
        this.handler = handler;
        cancelled = false;
    }

    @Override
    public void run(){
        //  仅支持有效地址
        if(StringUtil.isEmpty(this.url)){
            return;
        }

        //  下载到缓存文件，下载完成后再重命名为目标文件
        FileOutputStream fos = null;
        InputStream is = null;
        HttpURLConnection conn = null;

        //  删除目录
        File tmpFile = new File(this.filePath);
        // A directory at the target path is deleted so that the final rename can take its place;
        // File.delete removes only empty directories.
        if(tmpFile.isDirectory()){
            tmpFile.delete();
        }

        //  开始下载
        try{
            //  删除之前的文件
            tmpFile = new File(this.tmpPath);
            // Partial data left by an earlier attempt is removed before writing starts.
            if(tmpFile.exists()){
                tmpFile.delete();
            }

            //  建立连接
            conn = (HttpURLConnection)HttpInjector.openConnection(new URL(UrlUtil.toServer(this.url)));
            conn.connect();

            //  获取数据流
            is = conn.getInputStream();

            //  获取文件长度
            int fileSize = conn.getContentLength();

            //  流异常
            if(null == is){
                LogUtil.log(this.tag, "");

                //  通知失败
                if(null != this.handler){
                    this.handler.sendEmptyMessage(1);
                }
                return;
            }

            //  响应异常
            if(fileSize < 1){
                // getContentLength returns -1 when the length is unknown, so responses without
                // Content-Length are rejected rather than downloaded.
                LogUtil.log(this.tag, "文件长度错误");

                //  通知失败
                if(null != this.handler){
                    this.handler.sendEmptyMessage(1);
                }
                return;
            }

            //  缓冲
            fos = new FileOutputStream(tmpFile, false);
            byte[] buf = new byte[1024];
            float received = 0;
            int bytesCount = 0;

            // Reads in chunks of up to 1024 bytes until read returns less than 1; interruption or
            // cancellation ends the loop early.
            do{
                //  检查是否主动取消
                if(Thread.currentThread().isInterrupted() || cancelled){
                    break;
                }

                //  读取buf.length个字节到buf
                int numRead = is.read(buf);

                //  读取完成
                if(numRead < 1){
                    break;
                }else{
                    fos.write(buf, 0, numRead);
                    // received is compared, cast to int, against the declared length once the loop
                    // ends.
                    received += numRead;
                }

                //  统计
                bytesCount += numRead;

                //  达到1k
                if(bytesCount >= buf.length || fileSize == (int)received){
                    //  清0
                    bytesCount = 0;
                }
            }while(true);

            //  下载异常
            if((int)received != fileSize){
                // A short or cancelled download fails here and leaves the partial .tmp file on
                // disk.
                LogUtil.log(this.tag, "文件长度不匹配");
                //  通知失败
                if(null != this.handler){
                    this.handler.sendEmptyMessage(1);
                }
                return;
            }
        }catch(Exception ex){
            LogUtil.log(this.tag, "下载捕获异常:" + ex.getMessage());
            //  通知失败
            if(null != this.handler){
                this.handler.sendEmptyMessage(1);
            }
            return;
        }finally{
            // Runs on every exit, including the early failure returns, closing both streams and
            // dropping the connection.
            try{
                if(null != fos){
                    fos.close();
                }

                if(null != is){
                    is.close();
                }

                if(null != conn){
                    conn.disconnect();
                }
            }catch(Exception ex){
                LogUtil.log(this.tag, "close and release resource catch exception:" + ex.getMessage());
            }
        }

        //  执行成功
        File file = new File(this.filePath);
        // The old target is deleted before renameTo, because File.renameTo onto an existing file
        // may fail depending on the platform.
        if(file.exists()){
            file.delete();
        }

        //  重命名
        boolean ret = (new File(this.tmpPath)).renameTo(file);

        //  通知结果
        if(null != this.handler){
            // Message.obtain takes a pooled message already bound to this handler.
            Message message = Message.obtain(this.handler);
            message.obj = ret ? file.getAbsolutePath() : null;
            message.what = 2;
            this.handler.sendMessage(message);
        }
    }
}
