/*
 * Serializable bean for one ad, filled and read through plain getters and setters. type holds an
 * EAdType, mtrs holds its Mtr materials and trackings its Tracking events. Java serialization of a
 * whole ad works only while both lists are serializable implementations, since Mtr, Tracking and
 * the enum already are.
 */
package com.lanvezo.app.ad;

import java.io.Serializable;
import java.util.List;

/** One ad: its kind, click URL, base tracking URL, materials and tracking events. */
public class AdMplus implements Serializable {
    private EAdType type;
    private String cu;
    private String btu;
    private List<Mtr> mtrs;
    private List<Tracking> trackings;

    public EAdType getType() { return type; }
    public void setType(EAdType type) { this.type = type; }
    public String getCu() { return cu; }
    public void setCu(String cu) { this.cu = cu; }
    public String getBtu() { return btu; }
    public void setBtu(String btu) { this.btu = btu; }
    public List<Mtr> getMtrs() { return mtrs; }
    public void setMtrs(List<Mtr> mtrs) { this.mtrs = mtrs; }
    public List<Tracking> getTrackings() { return trackings; }
    public void setTrackings(List<Tracking> trackings) { this.trackings = trackings; }
}
