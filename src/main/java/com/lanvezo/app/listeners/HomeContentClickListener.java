/*
 * Opens one content item of the home page, after reporting the tap to MobileDispatcher. The item
 * is found through a HomeAdapter.ItemTag on the tapped view, which holds three indices: the block,
 * the data group within that block, and the content within that group. The item goes to
 * HomeNavigator with its image, where block taps pass none.
 */
package com.lanvezo.app.listeners;

import android.view.View;

import com.lanvezo.app.bean.HomeBlockContent;
import com.lanvezo.app.fragments.home.HomeNavigator;
import com.cloudwise.agent.app.mobile.events.MobileDispatcher;

import java.util.ArrayList;
import java.util.List;

class HomeContentClickListener implements View.OnClickListener {

	final HomeAdapter owner;

	HomeContentClickListener(final HomeAdapter owner) {
		this.owner = owner;
	}
	
    @Override
    public void onClick(View v) {
		List<Object> args = new ArrayList<>();
		args.add(v);
		MobileDispatcher.monitorListener(args, "com/lanvezo/app/adapter/HomeAdapter2$3", "onClick",
				"onClick(Landroid/view/View;)V");
		HomeBlockContent content = null;
		try {
			// For example, a tag of (1, 0, 2) reads blocks[1], its datas[0], then contents[2]; a
			// tag of another type, a null tag or any index out of range is caught and printed, and
			// nothing opens.
			HomeAdapter.ItemTag tag = (HomeAdapter.ItemTag)v.getTag();
			int blockIndex = tag.blockIndex;
			int dataIndex = tag.dataIndex;
			int contentIndex = tag.contentIndex;
			content = owner.blocks.get(blockIndex).getDatas().get(dataIndex).getContents().get(contentIndex);
		} catch (Exception ex) {
			System.err.println(ex.getMessage());
		}
		if (null != content) {
			HomeNavigator.open(owner.context, content.getAttr(), content.getPid(), content.getTitle(), content.getUrl(), content.getImg());
		}
    }

}
