/*
 * Runs on the UI thread after the fade-out: it passes the tag's string to the page's listener
 * first, then removes that page by its id.
 */
package com.zenmelin.photo.text;

class LanguageClickRunnable implements Runnable {
	
	private final Object tag;
	
	final LanguageAnimationListener animationListener;
	
	LanguageClickRunnable(LanguageAnimationListener animationListener, Object tag){
		
		this.animationListener = animationListener;
		
		this.tag = tag;
		
	}

	@Override
	public void run() {

		animationListener.page.listener.onLanguageSelected( tag.toString() );
		
		LanguageSelectPage.removePageById(animationListener.page.pageId);
		
	}
	
}
