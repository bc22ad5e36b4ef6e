/*
 * Feeds the home ListView. It has an optional ad row at position 0, followed by one row per
 * HomeBlock that stacks the block's data rows of content items. Clicks go to the HomeAd, HomeBlock
 * and HomeContent listeners with this adapter. Those listeners find what was tapped through the
 * title's string tag or the item's ItemTag.
 */
package com.lanvezo.app.listeners;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvezo.app.R;
import com.lanvezo.app.ad.AdHelper;
import com.lanvezo.app.ad.AdMplus;
import com.lanvezo.app.ad.Mtr;
import com.lanvezo.app.bean.HomeBlock;
import com.lanvezo.app.bean.HomeBlockContent;
import com.lanvezo.app.bean.HomeBlockData;
import com.lanvezo.app.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/** The home list: the ad row (when there is an ad), then one row per block with its items. */
public class HomeAdapter extends BaseAdapter {

    /** Where an item sits: block, row of the block and place in the row. */
    public static class ItemTag {
        /**
         * Index into the blocks list, not the ListView position; the two differ by one when the ad
         * row is shown.
         */
        public int blockIndex;
        public int dataIndex;
        public int contentIndex;

        ItemTag(int blockIndex, int dataIndex, int contentIndex) {
            this.blockIndex = blockIndex;
            this.dataIndex = dataIndex;
            this.contentIndex = contentIndex;
        }
    }

    final Context context;
    /**
     * Kept by reference from setData and never copied; passing a null list would make getCount
     * throw.
     */
    List<HomeBlock> blocks = new ArrayList<>();
    AdMplus ad;
    private final ImageLoader imageLoader;

    public HomeAdapter(Context context) {
        this.context = context;
        this.imageLoader = new ImageLoader(context);
    }

    public void setData(List<HomeBlock> blocks, AdMplus ad) {
        this.blocks = blocks;
        // An ad with no first Mtr is dropped here, so getView can assume the ad row always has an
        // image to show.
        this.ad = ad != null && AdHelper.getFirstMtr(ad) != null ? ad : null;
        notifyDataSetChanged();
    }

    private int adRows() {
        return ad == null ? 0 : 1;
    }

    @Override
    public int getCount() {
        // For example, an ad and 3 blocks give 4 rows; position 2 then maps to block 1.
        return adRows() + blocks.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the AdMplus for the ad row and a HomeBlock for every other row, so callers must
        // check the type.
        return position < adRows() ? ad : blocks.get(position - adRows());
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(context);
        if (position < adRows()) {
            ImageView image = (ImageView) inflater.inflate(R.layout.home_ad, parent, false);
            Mtr mtr = AdHelper.getFirstMtr(ad);
            imageLoader.display(mtr.getUrl(), image, false);
            image.setOnClickListener(new HomeAdClickListener(this, ad));
            return image;
        }
        int blockIndex = position - adRows();
        HomeBlock block = blocks.get(blockIndex);
        // convertView is ignored and a fresh view is inflated every time, because each block has
        // its own number of rows and items.
        View view = inflater.inflate(R.layout.home_block, parent, false);
        TextView title = (TextView) view.findViewById(R.id.home_block_title);
        title.setText(block.getTitle());
        // The block index is stored as a String, so HomeBlockClickListener has to parse it back.
        title.setTag(String.valueOf(blockIndex));
        title.setOnClickListener(new HomeBlockClickListener(this));
        LinearLayout rows = (LinearLayout) view.findViewById(R.id.home_block_rows);
        // A block without datas draws only its title.
        List<HomeBlockData> datas = block.getDatas() == null ? new ArrayList<HomeBlockData>() : block.getDatas();
        for (int d = 0; d < datas.size(); d++) {
            LinearLayout row = new LinearLayout(context);
            rows.addView(row);
            List<HomeBlockContent> contents = datas.get(d).getContents();
            // A data row with null contents stays as an empty row and produces no items.
            for (int c = 0; contents != null && c < contents.size(); c++) {
                View item = inflater.inflate(R.layout.home_item, row, false);
                ((TextView) item.findViewById(R.id.home_item_title)).setText(contents.get(c).getTitle());
                imageLoader.display(contents.get(c).getImg(), (ImageView) item.findViewById(R.id.home_item_img), false);
                // Each item carries block, row and place, for example (1, 0, 2) for the third item
                // of the first row of the second block.
                item.setTag(new ItemTag(blockIndex, d, c));
                item.setOnClickListener(new HomeContentClickListener(this));
                row.addView(item);
            }
        }
        return view;
    }
}
