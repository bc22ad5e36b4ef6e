/*
 * Holds the monitoring switch, off unless code sets it, and an app key, as static fields shared by
 * the whole process.
 */
package com.lorvatec.monitor;

/** Settings of the monitoring upload (HttpUtil, UploadClient): no monitoring server is set. */
public class MonitorConfig {
    public static boolean flag = false;
    public static String appKey = "";
}
