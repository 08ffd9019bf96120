/*
 * Shows a language list in a container, marks the current language with a check drawable, and
 * reports a tapped language to a LanguageListener after the page fades out. toggle inflates the
 * layout, wires the OK button, adds one row per language and attaches click listeners. onClick
 * either starts the fade-out for a tagged row, passing control through LanguageAnimationListener
 * and LanguageClickRunnable, or calls toggle for untagged views such as OK.
 */
package com.zenmelin.photo.text;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.zenmelin.animated.gif.maker.R;
import com.zenmelin.generic.view.CrashReporter;
import com.zenmelin.generic.view.ViewHelper;

public class LanguageSelectPage extends ViewHelper {
	
	/**
	 * Tag of the marked row; starts as the code given to the constructor and is replaced by the
	 * tapped row's tag.
	 */
	private String selectedTag;
	
	LanguageListener listener;
	
	public LanguageSelectPage(LanguageListener listener, String languageCode) {
	
		selectedTag = languageCode;
		
		this.listener = listener;
		
	}
	
	/**
	 * Only children with a tag are treated as language rows and cast to TextView; dividers carry
	 * no tag and are skipped. Passing null detaches the rows' listeners.
	 */
	private final void setChildClickListeners(View.OnClickListener clickListener){
		
		try{
			
			ViewGroup languageGroup = findViewGroup(currentView, R.id.sub_container);
			
			for(int i = 0; i < languageGroup.getChildCount(); i++){
				
				View child = languageGroup.getChildAt(i);
				
				if(child != null){
					
					Object tag = child.getTag();
					
					if(tag != null){
					
						TextView tv = (TextView)child;
						
						tv.setOnClickListener(clickListener);
						
						// Only the row whose tag equals selectedTag gets the trailing check
						// drawable; every other row has it cleared to 0.
						tv.setCompoundDrawablesWithIntrinsicBounds(0, 0, tag.equals(selectedTag) ? R.drawable.photo_selected : 0, 0);
						
					}
					
				}
				
			}
		
		}catch(Exception ex){
			
			CrashReporter.reportException(ex);
			
		}
		
	}
	
	private final void addLanguageItems(){
		
		// Display names and tags are paired by index, so both arrays must keep the same length and
		// order.
		int[] languages = {R.string.lan_en, R.string.lan_zh_tw, R.string.lan_ko, R.string.lan_jp};
		
		String[] tags = {"en_us", "zh_tw", "ko_kr", "ja_jp"};
		
		ViewGroup languageGroup = findViewGroup(currentView, R.id.sub_container);
		
		for(int i = 0; i < languages.length; i++){
			
			// A divider goes before every row except the first, so four languages give three
			// dividers.
			if(i >= 1) layoutInflater.inflate(R.layout.layout_lanauge_divider, languageGroup, true);
			
			TextView tv = (TextView)layoutInflater.inflate(R.layout.layout_language_textview, languageGroup, false);
			
			tv.setText(languages[i]);
			
			tv.setTag(tags[i]);
			
			languageGroup.addView(tv);
			
		}
		
	}
	
	@Override
	public final void toggle() {
	
		// The rows are built only when showInContainer returns a view.
		currentView = showInContainer(R.layout.layout_language);
		
		if(currentView != null){
			
			setClickListenerAll(currentView, this, R.id.ok);
			
			addLanguageItems();
			
			setChildClickListeners((View.OnClickListener)this);
		
		}
		
	}
	
	@Override
	public final void onClick(View clickedView) {
		
		try{
		
			Object tag = clickedView.getTag();
		
			// Untagged views such as OK, or a missing listener, fall through to toggle.
			if(tag != null && listener != null){
				
				selectedTag = tag.toString();
				
				// Detaching the rows and OK here stops a second tap from starting another fade-out
				// while this one runs.
				setChildClickListeners(null);
				
				clearClickListeners(currentView, R.id.ok);
				
				Animation anim = AnimationUtils.loadAnimation(activity, R.anim.fade_out_slow);

				Animation.AnimationListener l = new LanguageAnimationListener(this, tag);
				
				anim.setAnimationListener(l);

				currentView.startAnimation(anim);
				
			}else{
				
				toggle();
				
			}
		
		}catch(Exception ex){
			
			CrashReporter.reportException(ex);
			
		}
    	
	}
	
}
