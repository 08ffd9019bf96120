/*
 * Waits for the language page's fade-out to end, then posts a LanguageClickRunnable with the
 * chosen tag to the UI handler, so the choice is reported only after the animation.
 */
package com.zenmelin.photo.text;

import android.view.animation.Animation;

import com.zenmelin.generic.view.ViewHelper;

class LanguageAnimationListener implements Animation.AnimationListener {
	
	private final Object tag;
	
	final LanguageSelectPage page;
	
	LanguageAnimationListener(LanguageSelectPage page, Object tag){
		
		this.page = page;
			
		this.tag = tag;
	
	}
	
	@Override
	public void onAnimationEnd(Animation animation) {
    
		ViewHelper.uiHandler.post( new LanguageClickRunnable(this, tag) );
		
	}

	@Override
	public void onAnimationRepeat(Animation animation) {		
	}

	@Override
	public void onAnimationStart(Animation animation) {		
	}

}
