package com.lorvatec.monitor;

/** Settings of the monitoring upload (HttpUtil, UploadClient): no monitoring server is set. */
public class MonitorConfig {
    public static String serverAddress = "";
    public static String uploadAddress = "";
    public static boolean flag = false;
    public static String appKey = "";
}
