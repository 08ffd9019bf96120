/*
 * Rotation page: shows a scaled preview with four degree cards plus ok and cancel buttons. Each
 * card tap sets rotation from the card's tag, highlights that card and shows a rotated copy of the
 * preview. confirm shows a loading dialog and starts a RotateSaveThread, which saves the rotated
 * image and reports the file to the callback.
 */
package com.zenmelin.photoeditable;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import com.zenmelin.cardview.CardView;
import com.zenmelin.generic.view.CrashReporter;
import com.zenmelin.generic.view.LoadingDialog;
import com.zenmelin.generic.view.ViewHelper;
import com.zenmelin.photo.resources.LayoutIds;
import com.zenmelin.photo.resources.ViewIds;
import com.zenmelin.util.bitmap.BitmapUtils;

public class RotationTool extends ViewHelper {
	private Bitmap 										previewBitmap;
	public int 											rotation;
	protected String 									path;
	/**
	 * Card index order follows onClick: 0 for 0°, 1 for 90, 2 for -90, 3 for 180.
	 */
	private CardView[] 									degreeCards = new CardView[4];
	FileSavedListener callback;
	private int maxSize;
	
	public RotationTool( String imgPath, FileSavedListener l ){
		// The default preview size limit is 480.
		this(imgPath, l, 480);
	}
	
	public RotationTool( String imgPath, FileSavedListener callback, int maxSize ){
		path = imgPath;
		this.callback = callback;
		this.maxSize = maxSize;
	}
	
	/**
	 * Resets all cards to white, then colors the chosen one; an exception from any card is
	 * reported and stops the highlighting.
	 */
	private final void highlightCard( int index ){
		try{
			for ( int i = 0; i < degreeCards.length; i++ ){
				degreeCards[ i ].setCardBackgroundColor(0xFFFFFFFF);
			}
			
			degreeCards[ index ].setCardBackgroundColor(0xFF81D4FA); 
		}
		catch ( Exception e ){
			CrashReporter.reportException(e);
		}
	}
	
	@Override
	public final void toggle() {
	
		currentView = showInContainer(LayoutIds.layout_rotation); 
		
		if ( currentView != null ){
			try{
				previewBitmap = loadBitmap();
				findImageView(currentView, ViewIds.imageview).setImageBitmap(previewBitmap);
				setClickListenerAll(currentView, this, ViewIds.ok, ViewIds.cancel);
				
				setViewHeight(currentView, ViewIds.cardview, 8, 10);
				
				try {
					ViewGroup degreeLayout = findViewGroup(currentView, ViewIds.degree_layout); 
					
					// Cards are taken from degree_layout's children in layout order, and each
					// routes its clicks to onClick.
					for ( int i = 0; i < degreeLayout.getChildCount(); i++ ){
						degreeCards[ i ] = (CardView) degreeLayout.getChildAt(i);
						degreeCards[ i ].setOnClickListener(this);
					}
				}
				catch ( Exception e ){
					CrashReporter.reportException(e);
				}
				
				highlightCard( 0 );
				this.onLayoutReady();
			}
			catch ( Exception e ){
				CrashReporter.reportException(e);
			}
		}
	}
	
	protected void onLayoutReady(){
		
	}
	
	/**
	 * Hook for subclasses; the base loads path scaled to maxSize.
	 */
	protected Bitmap loadBitmap(){
		return BitmapUtils.loadScaledBitmap(path, maxSize);
	}
	
	protected void confirm(){
		LoadingDialog.showLoading();
		new RotateSaveThread( this ).start();
	}
	
	/**
	 * Calls toggle again.
	 */
	protected void cancel(){
		toggle();
	}
	
	@Override
	public final void onClick(View v) {
		
		// Clicks are ignored when pageId is -1.
		if ( pageId == -1 ) return;
		
		// Untagged views are the ok and cancel buttons. Tagged views are degree cards whose tag
		// holds the angle.
		if ( v.getTag() == null ){
			if ( v.getId() == ViewIds.ok ){
				confirm();
			}
			else if ( v.getId() == ViewIds.cancel ){
				cancel();
			}
		}
		else {
			try {
				// A tag that is not an integer throws here, and the catch below reports it.
				rotation = Integer.valueOf(v.getTag().toString());
				
				if ( rotation == 0 ){
					highlightCard( 0 );
				}
				else if ( rotation == 90 ){
					highlightCard( 1 );
				}
				else if ( rotation == -90 ){
					highlightCard( 2 );
				}
				else if ( rotation == 180 ){
					highlightCard( 3 );
				}
						
				// Always rotates the unrotated previewBitmap, so picking 90 and then 180 shows
				// 180, not 270.
				findImageView(currentView, ViewIds.imageview).setImageBitmap(BitmapUtils.rotateBitmapCopy(previewBitmap, rotation));
			}
			catch ( Exception e ){
				CrashReporter.reportException( e );
			}
		}
		
	}
}
