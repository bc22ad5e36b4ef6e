/*
 * Writes ad show and click events to LogUtil under the StatisticsReporter tag, each as the word
 * show or click followed by the position.
 */
package com.lanvezo.app.statistics;

import com.lanvezo.app.util.LogUtil;

/**
 * Stand-in for the ad statistics service (a third-party analytics host, not rebuilt): the ad
 * show and click events ("pre" pre-roll, "pau" pause ad) are only logged.
 */
public class StatisticsReporter {
    public static void reportShow(String position) {
        LogUtil.log("StatisticsReporter", "show " + position);
    }

    public static void reportClick(String position) {
        LogUtil.log("StatisticsReporter", "click " + position);
    }
}
