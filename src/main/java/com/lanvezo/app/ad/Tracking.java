/*
 * Serializable bean pairing one event type text (et) with its tkus list of URLs, a list of the
 * kind AdReportThread takes.
 */
package com.lanvezo.app.ad;

import java.io.Serializable;
import java.util.List;

/** A tracking event type and the URLs to call for it. */
public class Tracking implements Serializable {
    private String et;
    private List<String> tkus;

    public String getEt() { return et; }
    public void setEt(String et) { this.et = et; }
    public List<String> getTkus() { return tkus; }
    public void setTkus(List<String> tkus) { this.tkus = tkus; }
}
