/*
 * Reuses every HomeBlockContent field for the block's header and adds datas, the list of rows,
 * each a HomeBlockData holding its items.
 */
package com.lanvezo.app.bean;

import java.util.List;

/** A block of the home screen: its header, opened by attr as an item is, and its rows of items. */
public class HomeBlock extends HomeBlockContent {
    private List<HomeBlockData> datas;

    public List<HomeBlockData> getDatas() { return datas; }
    public void setDatas(List<HomeBlockData> datas) { this.datas = datas; }
}
