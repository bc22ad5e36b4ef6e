/*
 * Opens the home block whose index is stored as the tapped view's tag, after reporting the tap to
 * MobileDispatcher, handing its attr, pid, title and url to HomeNavigator with no image.
 */
package com.lanvezo.app.listeners;

import android.view.View;

import com.lanvezo.app.bean.HomeBlock;
import com.lanvezo.app.fragments.home.HomeNavigator;
import com.cloudwise.agent.app.mobile.events.MobileDispatcher;

import java.util.ArrayList;
import java.util.List;

class HomeBlockClickListener implements View.OnClickListener {

	final HomeAdapter owner;

	HomeBlockClickListener(final HomeAdapter owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		List<Object> args = new ArrayList<>();
		args.add(v);
		MobileDispatcher.monitorListener(args, "com/lanvezo/app/adapter/HomeAdapter2$2", "onClick",
				"onClick(Landroid/view/View;)V");
		HomeBlock block = null;
		try {
			// The tag is read through toString, so an Integer or numeric String both work; a
			// missing or non-numeric tag or an index outside blocks throws, is printed to stderr
			// and leaves block null, so nothing opens.
			int pos = Integer.parseInt(v.getTag().toString());
			block = owner.blocks.get(pos);
		} catch (Exception ex) {
			System.err.println(ex.getMessage());
		}
		if (null != block) {
			HomeNavigator.open(owner.context, block.getAttr(), block.getPid(), block.getTitle(), block.getUrl(), null);
		}
	}

}
