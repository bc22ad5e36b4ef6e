/*
 * Turns a SexDialog selection into the gender view's label and tag. The tag, not the text, is what
 * SaveUserInfoTask later sends as the gender parameter.
 */
package com.lanvezo.app.activity;

import com.lanvezo.app.dialog.SexDialog;

class MeDetailGenderPickListener implements SexDialog.SexSelectListener {
	
	final MeDetailGenderClickListener outer;
	
	MeDetailGenderPickListener(MeDetailGenderClickListener outer) {
		this.outer = outer;
	}
	
	@Override
	public void onSexSelected(int gender) {
		switch (gender) {
			case 1:
				outer.activity.genderView.setText("男");
				outer.activity.genderView.setTag(gender);
                break;
            case 2:
                outer.activity.genderView.setText("女");
                outer.activity.genderView.setTag(gender);
                break;
            // Any value other than 1 or 2 shows the undisclosed label and stores tag 0, so the tag
            // is always 0, 1 or 2.
            default:
                outer.activity.genderView.setText("保密");
                outer.activity.genderView.setTag(0);
                break;
		}
	}
}
