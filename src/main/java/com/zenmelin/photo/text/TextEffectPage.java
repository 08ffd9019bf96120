/*
 * A draggable text widget: it inflates a MagicTextView into a container, lets the inherited seek
 * bar resize or rotate it, and opens a TextStyleEditPage for styling, which hands the edited view
 * back through bindEditView. Most callbacks clear textView.interactive while the text is adjusted
 * or captured; onShow, onHide and onResume set it back to true. The outlined flag is cleared
 * before a capture and on hide, and set again after a seek bar change.
 */
package com.zenmelin.photo.text;

import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import com.zenmelin.animated.gif.maker.R;
import com.zenmelin.generic.view.CrashReporter;
import com.zenmelin.generic.view.ViewHelper;
import com.zenmelin.photo.DraggableWidget;
import com.zenmelin.photo.WidgetEditListener;
import com.zenmelin.view.discreteseekbar.DiscreteSeekBar;

public class TextEffectPage extends DraggableWidget implements View.OnClickListener, View.OnTouchListener, StyleEditCallback, EditViewBinder {
	
	public MagicTextView textView;
	
	/**
	 * Static, so every instance shares one bound, set by the most recent addTextView.
	 */
	private static int lastTextSize = 0;
	
	public TextEffectPage(View container, WidgetEditListener listener, int index) {
		
		super(listener, container, index, true);
		
	}
	
	@Override
	public void bindEditView(MagicEditView editView) {
		
		textView.interactive = false;
		
		textView.bindEditView(editView);
		
		textView.invalidate();
		
		// Reports this widget and its index to the listener, as onResume does.
		listener.onWidgetSelected(this, index);
		
	}
	
	public final void addTextView(MagicEditView editView, int containerId){
	
		try{
			
			final ViewGroup containerView = ViewHelper.findViewGroup(rootView, containerId);
			
			textView = (MagicTextView)ViewHelper.layoutInflater.inflate(R.layout.layout_text_effect, containerView, false);
			
			textView.bindEditView(editView);
			
			textView.setListener(this);
			
			textView.setX(200);
			
			textView.setY(200);
			
			// Upper bound of the size seek bar
			lastTextSize = (((int)textView.getTextSize()) * 3);
			
			// A text size below 1 px truncates to 0, so 360 is used instead; a 48 px text gives a
			// bound of 144.
			if(lastTextSize == 0) lastTextSize = 360;
			
			addWidget(textView, containerId);
		
		}catch(Exception ex){
			
			CrashReporter.reportException(ex);
			
		}
		
	}
	
	@Override
	public void onStartTrackingTouch(DiscreteSeekBar seekBar) {
		
		Rect r = new Rect();
		
		textView.getHitRect(r);
		
		textView.interactive = false;
		
	}
	
	@Override
	public void onProgressChanged(DiscreteSeekBar seekBar, int progress, boolean fromUser) {
		
		if(fromUser){
			
			textView.interactive = false;
			
			// Mirrors the raw progress into the value label before it is applied.
			ViewHelper.setTextString(rootView.findViewById(R.id.seekbar_layout), R.id.bottom_setting_value, (progress + ""));
			
			try{
				
				// Only widget_size resizes, in pixels; any other active control is applied as a
				// rotation in degrees.
				if(activeControl == R.id.widget_size){
					
					textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, progress);
					
					textView.invalidate();
					
				}else{
					
					textView.setRotation(progress);
					
				}
			
			}catch(Exception ex){
				
				CrashReporter.reportException(ex);
				
			}
			
		}//from user
		
	}
	
	@Override
	protected final void onSizeClick() {
		
		// The seek bar starts at the text's current pixel size, truncated to int.
		showSetting(R.id.widget_size, lastTextSize, 4, (int)textView.getTextSize(), R.string.font_size);
			
	}

	@Override
	public void onStopTrackingTouch(DiscreteSeekBar seekBar) {
		
		try{
		
			textView.interactive = false;
			
			// Renders the new size or angle into the frame, as the base does, before the outline.
			super.onStopTrackingTouch(seekBar);
			
			textView.outlined = true;
			
			textView.invalidate();
		
		}catch(Exception ex){
			
			CrashReporter.reportException(ex);
			
		}
		
	}
	
	@Override
	public void onShow() {
		
		textView.interactive = true;
		
	}

	@Override
	public void onBeforeCapture() {
		
		// interactive stays off until onShow, onHide or onResume sets it back. The capture carries
		// no outline; onStopTrackingTouch sets it again after its capture.
		textView.interactive = false;
		
		textView.outlined = false;
		
	}

	@Override
	public void onHide() {
		
		try{
		
			textView.interactive = false;
			
			textView.outlined = false;
			
			// Resource 0 removes any background before the redraw.
			textView.setBackgroundResource(0);
			
			textView.invalidate();
			
			// Set back only after the invalidate, so the redraw requested above is made while
			// interactive is off.
			textView.interactive = true;
		
		}catch(Exception ex){
			
			CrashReporter.reportException(ex);
			
		}
		
	}

	@Override
	public void onResume() {
		
		// Selects this widget again through the listener when styling resumes.
		textView.interactive = true;
		
		listener.onWidgetSelected(this, index);
		
	}
	
	@Override
	protected void onStyleClick(){
			
		// A fresh editor each time, bound to this widget as its EditViewBinder and seeded from
		// textView.
		new TextStyleEditPage(this, textView).toggle();
		
	}
	
	@Override
	public void onPause(){
		
	}
	
}
