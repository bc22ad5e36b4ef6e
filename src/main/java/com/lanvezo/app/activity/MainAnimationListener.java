package com.lanvezo.app.activity;

import android.view.View;
import android.view.animation.Animation;

class MainAnimationListener implements Animation.AnimationListener {

	final MainActivity activity;
	final float scale;
	final float previousScale;
	final int duration;
	
	MainAnimationListener(MainActivity activity, float scale, float previousScale, int duration){
		this.activity = activity;
		this.scale = scale;
		this.previousScale = previousScale;
		this.duration = duration;
	}
	
	@Override
	public void onAnimationEnd(Animation animation) {
		// Within 0.05 of full size the pulse hands over to alphaPulse; otherwise it bounces
		// back in a third of the duration, e.g. 1.2 growing next shrinks to 0.9.
		if(Math.abs(1f - this.scale) < 0.05){
			this.activity.alphaPulse.start();
		} else {
			if(this.previousScale < this.scale){
				this.activity.animateScale(this.scale, this.scale * 3f / 4f, this.duration / 3);
			} else {
				this.activity.animateScale(this.scale, this.scale * 1.1f, this.duration / 3);
			}
		}
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
		this.activity.progressBar.setVisibility(View.GONE);
	}

}
