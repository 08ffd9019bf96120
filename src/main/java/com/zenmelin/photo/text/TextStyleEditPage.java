/*
 * Style editor with four tabs, inside, shadow, stroke and text, each editing one part of a
 * MagicEditView: an offset and blur style, the stroke color and width, or the text color and font.
 * toggle inflates the page, builds tabs and seek bars, copies the original text view into the edit
 * view and selects the inside tab. Seek bar and color callbacks then write into the selected tab's
 * values, wrapped in beginChange and endChange. Switching a tab off sets its color to 0 and keeps
 * the old color in savedColors, and OK hands the edit view to the EditViewBinder when its text is
 * not blank.
 */
package com.zenmelin.photo.text;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Build;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenmelin.animated.gif.maker.R;
import com.zenmelin.cardview.CardView;
import com.zenmelin.generic.view.CrashReporter;
import com.zenmelin.generic.view.ViewHelper;
import com.zenmelin.photo.colorpicker.ColorPickerDialog;
import com.zenmelin.photo.colorpicker.ColorPickerListener;
import com.zenmelin.view.discreteseekbar.DiscreteSeekBar;

public class TextStyleEditPage extends ViewHelper implements TextWatcher, View.OnTouchListener, ColorPickerListener, DiscreteSeekBar.OnProgressChangeListener {
	
	private EditViewBinder listener;
	
	/**
	 * selectedTab is 0 to 3; selectedSeekIndex is the tag of the bar being dragged; layoutHeight
	 * is the measured height of the offset panel, reused for the stroke and text panels.
	 */
	private int selectedTab, selectedSeekIndex, layoutHeight;
	
	private CardView[] tabCards;
	
	private MagicTextView initialText;
	
	private MagicEditView editView;
	
	private ImageView colorPreview;
	
	/**
	 * The object from getInsideStyle or getShadowStyle for the selected tab; seek bar and color
	 * callbacks write into it directly.
	 */
	private TextStyleSettings style;
	
	/**
	 * These indexes match the order of labels in setupTabs and of the tab children.
	 */
	private final int tabInside = 0, tabShadow = 1, tabStroke = 2, tabText = 3;
	
	private TextView valueView;
	
	/**
	 * One flag and one saved color per tab index; a saved color is restored when its tab is
	 * switched back on.
	 */
	private boolean[] enabledTabs = {true, true, true, true};
	
	private int[] savedColors = new int[4];
	
	/**
	 * Lets the dummy_text placeholder be hidden on the first edit only.
	 */
	private boolean firstEdit = true;
	
	public TextStyleEditPage(EditViewBinder listener, MagicTextView effectView) {
		
		this.listener = listener;
		
		initialText = effectView;
		
		final FontCatalog catalog = new FontCatalog();
		
		catalog.loadFontList(true, null, FontPickerView.getLangCode());
		
	}
	
	/**
	 * Closes the keyboard, syncs the checkbox with the tab's enabled flag, highlights only the
	 * chosen card in light gray, and shows the one panel for the tab. Inside and shadow share the
	 * offset and blur panel and differ only in which style object is bound.
	 */
	private final void selectTab(int index){
		
		try{
			
			editView.clearFocus();
			
			hideKeyboard(editView);
			
			selectedTab = index;
			
			setImageResource(currentView, R.id.checkbox, enabledTabs[selectedTab] ? R.drawable.btn_check_on_focused_holo_dark : R.drawable.btn_check_off_focused_holo_dark);
			
			for(CardView card : tabCards) card.setCardBackgroundColor(Color.WHITE);
			
			tabCards[index].setCardBackgroundColor(0xFFE0E0E0);
			
			if(index == tabInside || index == tabShadow){
				
				showViews(currentView, R.id.inside_outside_seekbar_layout);
				
				hideViews(currentView, R.id.stroke_seekbars, R.id.layout_text);
				
				style        = index == tabInside ? editView.getInsideStyle() : editView.getShadowStyle();
				
				tintColorPreview(style.color);
				
				setSeekValues(R.id.inside_outside_seekbar_layout, style.offsetX, style.offsetY, style.blur); 
								
			}else if(index == tabStroke){
				
				hideViews(currentView, R.id.inside_outside_seekbar_layout, R.id.layout_text);
				
				showViews(currentView, R.id.stroke_seekbars);
				
				// layoutHeight is measured at the end of toggle, after selectTab(0); the inside
				// tab does not use it, so stroke and text get the same height as the offset panel.
				currentView.findViewById(R.id.stroke_seekbars).getLayoutParams().height = layoutHeight;
				
				tintColorPreview(editView.strokeColor);
				
				setSeekValues(R.id.stroke_seekbars, editView.strokeWidth);
								
			}else if(index == tabText){
				
				hideViews(currentView, R.id.inside_outside_seekbar_layout, R.id.stroke_seekbars);
				
				showViews(currentView, R.id.layout_text);
				
				currentView.findViewById(R.id.layout_text).getLayoutParams().height = layoutHeight;
				
				tintColorPreview(editView.getCurrentTextColor());
				
				// The font download row is hidden in CJK locales.
				if(FontPickerView.isCjkLocale()) hideViews(currentView, R.id.font_download_layout);
				
			}
			
		}catch(Exception ex){
			
			CrashReporter.reportException(ex);
			
		}
		
	}
	
	private final void bindValueView(int parentId, int controlIndex){
		
		try{
		
			// The value label sits in the controlIndex-th child of the panel; onProgressChanged
			// writes into it.
			valueView = (TextView)findViewGroup(currentView, parentId).getChildAt(controlIndex).findViewById(R.id.value);
			
		}catch(Exception ex){
			
			CrashReporter.reportException(ex);
			
		}
		
	}
	
	/**
	 * Values are applied to the panel's children in order and truncated to int, so a blur of 2.7
	 * shows as 2 and 0.00001 as 0.
	 */
	private final void setSeekValues(int parentId, float ... values){
		
		ViewGroup parent = findViewGroup(currentView, parentId);
		
		for(int i = 0; i < values.length; i++){
			
			View child = parent.getChildAt(i);
			
			((DiscreteSeekBar)child.findViewById(R.id.progress_bar)).setProgress( (int)values[i] );
			
			setTextString(child, R.id.value, ((int)values[i]) + "");
			
		}
		
	}
	
	private final DiscreteSeekBar[] createSeekBars(int[] titles, int parentId, int progressMax, int min, int current){
		
		ViewGroup parent = findViewGroup(currentView, parentId);
		
		DiscreteSeekBar[] seekBars = new DiscreteSeekBar[titles.length];
		
		for(int i = 0; i < titles.length; i++){
			
			View child = parent.getChildAt(i);
			
			setTextString(child, R.id.text, getString(titles[i]));
			
			// Every bar gets this page as listener and its own index as tag, which
			// onStartTrackingTouch reads as selectedSeekIndex.
			seekBars[i] = DiscreteSeekBar.bind(child, R.id.progress_bar, progressMax, min, current, this);
			
			seekBars[i].setOnProgressChangeListener(this);
			
			seekBars[i].setTag(i);
			
		}
		
		return seekBars;
		
	}
	
	private final void tintColorPreview(int color){
		
		// mutate keeps the multiply tint on this drawable from changing other drawables that share
		// its state.
		colorPreview.getDrawable().mutate().setColorFilter(color, PorterDuff.Mode.MULTIPLY);
		
	}
	
	private final void setupTabs(){
		
		try{
		
			ViewGroup tabGroup = findViewGroup(currentView, R.id.tab_layout);
			
			int[] labels = {R.string.inside, R.string.shadows, R.string.stroke, R.string.text};
			
			tabCards = new CardView[labels.length];
			
			for(int i = 0; i < labels.length; i++){
				
				View child = tabGroup.getChildAt(i);
				
				setTextString(child, R.id.label, getString(labels[i]));
				
				tabCards[i] = (CardView)child.findViewById(R.id.cardview);
				
				tabCards[i].setOnClickListener(this);
				
				tabCards[i].setTag(i);
				
			}
		
		}catch(Exception ex){
			
			CrashReporter.reportException(ex);
			
		}
		
	}
	
	private final void setupSeekBars(){
		
		try{
			
			// Offsets run from -25 to 25; the blur bar is then raised to a minimum of 0, and
			// stroke width runs from 0 to 25.
			DiscreteSeekBar[] bars = createSeekBars(new int[]{R.string.offset_x, R.string.offset_y, R.string.blur_is}, R.id.inside_outside_seekbar_layout, 25, -25, 0);
			
			bars[2].setMin(0);
			
			createSeekBars(new int[]{R.string.stroke_width}, R.id.stroke_seekbars, 25, 0, 0);
			
		}catch(Exception ex){
			
			CrashReporter.reportException(ex);
			
		}
		
	}
	
	private final void openFontPicker(){
		
		// The font picker opens only when checkNetwork returns true.
		if(checkNetwork(true, Build.VERSION_CODES.JELLY_BEAN_MR1)) new FontPickerView(this, editView).toggle();
		
	}
	
	/**
	 * Turning a tab off saves its live color and then applies color 0; turning it on reapplies
	 * savedColors. Example: a red stroke switched off stores red and sets strokeColor to 0;
	 * switching it on sets red back.
	 */
	private final void toggleTab(){
		
		try{
		
			// Remember the current color before disabling, so it can be restored
			switch(selectedTab){
			
			case tabInside : case tabShadow : if(enabledTabs[selectedTab]) savedColors[selectedTab] = style.color; break;
				
			case tabStroke : if(enabledTabs[selectedTab]) savedColors[selectedTab] = editView.strokeColor; break;
			
			case tabText   : if(enabledTabs[selectedTab]) savedColors[selectedTab] = editView.getCurrentTextColor(); break;
			
			}
			
			enabledTabs[selectedTab] = !enabledTabs[selectedTab];
			
			setImageResource(currentView, R.id.checkbox, enabledTabs[selectedTab] ? R.drawable.btn_check_on_focused_holo_dark : R.drawable.btn_check_off_focused_holo_dark);
			
			onColorPicked(enabledTabs[selectedTab] ? savedColors[selectedTab] : 0);
		
		}catch(Exception ex){
			
			CrashReporter.reportException(ex);
			
		}
		
	}
	
	private final void confirmEdit(){
		
		if(listener != null){
			
			try{
				
				// Blank or whitespace-only text is not handed back; the page toggles either way.
				if(editView.getText().toString().trim().length() > 0) listener.bindEditView(editView);
				
			}catch(Exception ex){
				
				CrashReporter.reportException(ex);
				
			}
			
		}
		
		this.toggle();
		
	}
	
	private final void pickColor(){
		
		try{
		
			editView.clearFocus();
		
			int color = 0;
		
			// The dialog starts at the live color, black for an unset inside or shadow color, or
			// the saved color when the tab is off.
			if(enabledTabs[selectedTab]){
			
				switch(selectedTab){
				
					case tabInside : case tabShadow : if((color = style.color) == 0)     color = Color.BLACK; break;
					
					case tabStroke : color = editView.strokeColor; break;
					
					case tabText   : color = editView.getCurrentTextColor(); break;
				
				}
			
			}else{
			
				color = savedColors[selectedTab];
			
			}
			
			new ColorPickerDialog(this, color).toggle();
		
		}catch(Exception ex){
			
			CrashReporter.reportException(ex);
			
		}
		
	}
	
	private final void enableCurrentTab(){
		
		enabledTabs[selectedTab] = true;
		
		setImageResource(currentView, R.id.checkbox, R.drawable.btn_check_on_focused_holo_dark);
		
	}
	
	@Override
	public final void toggle() {
		
		// colorPreview and editView must be found and the original copied in before selectTab(0),
		// which reads both.
		currentView = showInContainer(R.layout.layout_photo_text_style);
		
		if(currentView != null){
			
			colorPreview = findImageView(currentView, R.id.color_imageview);
			
			setupTabs();
			
			setupSeekBars();
			
			editView = (MagicEditView)currentView.findViewById(R.id.effect_text);
			
			editView.addTextChangedListener(this);
			
			if(initialText != null) editView.copyFrom(initialText);
			
			currentView.findViewById(R.id.text_layout).setOnTouchListener(this);
			
			selectTab(0);
			
			setClickListenerAll(currentView, this, R.id.ok, R.id.cancel, R.id.font, R.id.font_menu, R.id.checkbox, R.id.color_imageview);
			
			editView.requestFocus();
			
			showKeyboard(editView);
			
			View layout    = currentView.findViewById(R.id.inside_outside_seekbar_layout);
			
			// A 0 measure spec is UNSPECIFIED, so the panel reports its natural height.
			layout.measure(0, 0);

			layoutHeight = layout.getMeasuredHeight();
			
		}
		
	}

	@Override
	public void afterTextChanged(Editable s) {
		
		
		
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		
		// The first keystroke hides the dummy_text placeholder.
		if(firstEdit){
			
			firstEdit = false;
			
			hideViews(currentView, R.id.dummy_text);
			
		}
			
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

		
		
	}

	@Override
	public void onStartTrackingTouch(DiscreteSeekBar seekBar) {
		
		// The tag is the bar's index from createSeekBars; beginChange here is paired with
		// endChange in onStopTrackingTouch.
		selectedSeekIndex = Integer.valueOf(seekBar.getTag().toString());
		
		editView.clearFocus();
		
		editView.beginChange();
		
		if(selectedTab == tabInside || selectedTab == tabShadow){
			
			// Dragging a bar on a colorless style gives it a visible color, mid gray 0x757575 when
			// the tab is on or the saved color when off, and the tab is switched on.
			if(style.color == 0){
				
				style.color = (enabledTabs[selectedTab] ? Color.rgb(0x75, 0x75, 0x75) : savedColors[selectedTab]);
				
				tintColorPreview(style.color);
				
			}
			
			if(!enabledTabs[selectedTab]) enableCurrentTab();
			
			bindValueView(R.id.inside_outside_seekbar_layout, selectedSeekIndex);
			
		}else if(selectedTab == tabStroke){
			
			// Same rule for the stroke: a 0 color is replaced before the width is dragged.
			if(editView.strokeColor == 0){
			
				editView.strokeColor = (enabledTabs[selectedTab] ? Color.rgb(0x75, 0x75, 0x75) : savedColors[selectedTab]);
				
				tintColorPreview(editView.strokeColor);
				
			}
			
			if(!enabledTabs[selectedTab]) enableCurrentTab();
				
			bindValueView(R.id.stroke_seekbars, selectedSeekIndex);
			
		}
		
		editView.invalidate();
	
	}

	@Override
	public void onProgressChanged(DiscreteSeekBar seekBar, int progress, boolean fromUser) {
		
		if(fromUser){
			
			if(selectedTab == tabInside || selectedTab == tabShadow){
				
				switch(selectedSeekIndex){
				
					case 0: style.offsetX = progress; break;
					
					case 1: style.offsetY = progress; break;
					
					// A zero blur is stored as 0.00001 so the value stays above 0; the label still
					// shows 0.
					case 2: style.blur    = progress > 0 ? progress : 0.00001f; break;
				
				}
				
			}else if(selectedTab == tabStroke){
			
				switch(selectedSeekIndex){
					
					case 0: editView.strokeWidth = progress; break;
					
					case 1: editView.strokeExtra = progress; break;
				
				}
			
			}
		
			// valueView was bound to this bar's label in onStartTrackingTouch.
			valueView.setText( progress + "" );
			
			editView.invalidate();
			
		}//from user
		
	}

	@Override
	public void onStopTrackingTouch(DiscreteSeekBar seekBar) {
		
		editView.endChange();
		
	}

	@Override
	public void onColorPicked(int color) {
		
		try{
		
			// Any non-zero color switches a disabled tab back on; 0 leaves it off.
			if(!enabledTabs[selectedTab] && color != 0) enableCurrentTab();
			
			tintColorPreview(color);
			
			if(selectedTab == tabInside || selectedTab == tabShadow){
				
				style.color = color;
				
			}else if(selectedTab == tabStroke){
				
				editView.strokeColor = color;
				
			}else if(selectedTab == tabText){
				
				editView.setTextColor(color);
				
			}
			
			// The redraw is wrapped in beginChange and endChange, as a seek bar drag is.
			editView.beginChange();
			
			editView.invalidate();
			
			editView.endChange();
		
		}catch(Exception ex){
			
			CrashReporter.reportException(ex);
			
		}
		
	}

	@Override
	public final void onClick(View v) {
    	
		// Clicks are handled only while pageId is not -1.
		if(pageId != -1){
		
			switch(v.getId()){
	
				case R.id.checkbox     : toggleTab(); break;
				
				case R.id.ok           : confirmEdit(); break;
				
				case R.id.cancel       : toggle(); break;
				
				// The card's tag is its tab index, set in setupTabs.
				case R.id.cardview     : selectTab(Integer.valueOf(v.getTag().toString())); break;
				
				case R.id.color_imageview: pickColor(); break;
				
				// font falls through, so both buttons open the picker.
				case R.id.font   :
				
				case R.id.font_menu : openFontPicker(); break;
				
			}
			
		}
		
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		
		// A press on the text area hides the placeholder and shows the keyboard; a release is
		// forwarded as a click. Returning true consumes every event.
		switch(event.getAction()){
		
			case MotionEvent.ACTION_DOWN:
				
				hideViews(currentView, R.id.dummy_text);
				
				showKeyboard(editView);
				
				firstEdit = false;
				
				break;
				
			case MotionEvent.ACTION_UP  :
			
				v.performClick();
			
		}
		
		return true;
		
	}
	
}
