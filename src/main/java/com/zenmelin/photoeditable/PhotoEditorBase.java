/*
 * Base for an image editing screen. toggle inflates the core layout, loads the image at corePath
 * in the background and wires click listeners. onClick then routes header and menu taps to menus,
 * rotation, brush size, undo, save and paint tool selection. setPaintTool switches between no tool
 * and a fresh BrushTool, which it stores in static fields shared by every instance, and keeps the
 * header tool strip, the preview's listeners and UndoHistory in step. Subclasses supply the tool
 * ids, view binding, saving, undo and the paint task used by select by color.
 */
package com.zenmelin.photoeditable;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import com.zenmelin.gallery.GalleryView;
import com.zenmelin.generic.view.CrashReporter;
import com.zenmelin.generic.view.DiscardDialog;
import com.zenmelin.generic.view.DiscardListener;
import com.zenmelin.generic.view.LoadingDialog;
import com.zenmelin.generic.view.MenuAnchor;
import com.zenmelin.generic.view.ViewHelper;
import com.zenmelin.photo.resources.AnimResources;
import com.zenmelin.photo.resources.DrawableResources;
import com.zenmelin.photo.resources.LayoutIds;
import com.zenmelin.photo.resources.StringIds;
import com.zenmelin.photo.resources.ViewIds;
import com.zenmelin.picker.PickerConfig;
import com.zenmelin.util.StorageUtils;
import com.zenmelin.util.bitmap.BitmapCallback;
import com.zenmelin.util.bitmap.BitmapUtils;
import com.zenmelin.videoframes.VideoFramesFragment;

import java.io.File;

public abstract class PhotoEditorBase extends ViewHelper implements FileSavedListener, ZoomListener,
	DiscardListener, SelectionHolder, TouchDownListener, ColorSelectListener, BitmapCallback, FrameTimeListener
{
	/**
	 * current, tool and paintTask are static, so all instances share them. setPaintTool and toggle
	 * reset them.
	 */
	public static PhotoEditorBase 	current;
	/**
	 * Chooses the target label in setPaintTool: the colors string when true, the sketch string
	 * otherwise.
	 */
	public static boolean			colorEnabled;

	/**
	 * Null whenever no paint tool is active; toggleTouchManager and the brush size button read it.
	 */
	static BrushTool 				tool;
	/**
	 * Assigned only when select by color is chosen, and cleared when the paint tool is turned off.
	 */
	static PaintTask 				paintTask;
	
	public 	int 					previewWidth, previewHeight;
	protected PickerConfig   		document;
	protected boolean		 		isSaved;
	protected int 			 		menuMode;	
	/**
	 * ViewIds id of the active paint tool; paint_tools_none means no tool is active.
	 */
	protected int 					paintToolId;
	/**
	 * Path of the image that toggle loads and that the rotation tool is opened on.
	 */
	protected String			 	corePath;
	
	public Bitmap 					bitmap;
	
	public abstract int[] 			getToolIds			( int menuMode );
	protected abstract void 		onLoadCore 			();
	protected abstract void 		bindViews 			();
	protected abstract PaintTask	createPaintTask		();
	protected abstract void			onSave				();
	protected abstract void			onUndo				();
	
	@Override
	public void onClick(View v) {
		
		int id = v.getId();
		
		if ( id == ViewIds.menu ){
			showMenu( v );
		}
		else if ( id == ViewIds.back ){
			new DiscardDialog(this).toggle();
		}
		else if ( id == ViewIds.paint_tools_none || id == ViewIds.paint_tools_brush || id == ViewIds.paint_tools_eraser 
				|| id == ViewIds.paint_tools_select_by_color ){
			// All four paint tool buttons share one handler, and the none button turns the tool
			// off.
			onPaintToolSelected(id);
		}
		else if ( id == ViewIds.indicator ){
			// The indicator is the back arrow that showToolLayout puts in the header, so tapping
			// it leaves the active tool.
			cancelPaintTool();
		}
		else if ( id == ViewIds.paint_tool_undo ){
			// Restores state 0 from the undo history into this editor.
			UndoHistory.loadState( this, this, 0, true );
		}
		else if ( id == ViewIds.menu_rotate ){
			new RotationTool(corePath, this).toggle();
		}
		else if ( id == ViewIds.menu_paint_tools ){
			toggleSubMenu(v, LayoutIds.layout_menu_paint_tools, paintToolId);
		}
		else if ( id == ViewIds.save ){
			this.onSave();
		}
		else if ( id == ViewIds.paint_tool_size )
		{
			// The shared tool is handed over as the size model. With no active tool it is null and
			// the size page binds no seek bar.
			new BrushSizeTool(tool).toggle();
		}
		else if ( id == ViewIds.touchimageview_move )
		{
			toggleTouchManager();
		}
		else if ( id == ViewIds.menu_undo )
		{
			onUndo();
		}
	}
	
	/**
	 * Removes the mode menu if it is open, closes every other page except the mode and paint tools
	 * menus, then toggles the main menu. A MenuAnchor is created only when no menu page exists
	 * yet.
	 */
	protected final void showMenu(View v){
		try{
			if ( findPageById(LayoutIds.layout_menu_mode) != null ){
				removePageById(LayoutIds.layout_menu_mode);
			}
			
			removeAllExcept( -1, LayoutIds.layout_menu_mode, LayoutIds.layout_menu_paint_tools );
			
			ViewHelper menu = findPageById(LayoutIds.layout_menu);
			if ( menu == null ){
				menu = new MenuAnchor( v, menuMode, LayoutIds.layout_menu, ViewIds.menu_container, this, 3 );
			}
			
			menu.toggle();
		}
		catch ( Exception e ){
			CrashReporter.reportException( e );
		}
	}
	
	protected View menuAnchor;
	
	/**
	 * Tapping the same submenu twice closes it: the second call finds the page, clears the
	 * anchor's drawable and forgets the anchor. Switching to a different anchor first clears the
	 * old anchor's drawable.
	 */
	protected final void toggleSubMenu( View anchor, int submenuLayoutId, int glyphCardId ){
		
		removeAllExcept( submenuLayoutId, LayoutIds.layout_menu_mode, LayoutIds.layout_menu_paint_tools );
		ViewHelper menu = findPageById(submenuLayoutId);
		
		if ( this.menuAnchor != null && this.menuAnchor != anchor ){
			MenuAnchor.setCompoundDrawable( this.menuAnchor, null, -1 );
		}
		
		if ( menu == null ){
			menu = new MenuAnchor( menuMode, submenuLayoutId, ViewIds.menu_container, this, anchor, glyphCardId );
			this.menuAnchor = anchor;
		}
		else {
			MenuAnchor.setCompoundDrawable( anchor, null, -1 );
			this.menuAnchor = null;
		}
		
		menu.toggle();
	}
	
	/**
	 * Closes every menu page and puts the menu icon back on the menu button.
	 */
	public final void hideMenus(){
		removeAllExcept( -1, LayoutIds.layout_menu, LayoutIds.layout_menu_mode, LayoutIds.layout_menu_paint_tools );
		MenuAnchor.setMenuIcon( currentView, ViewIds.menu );
	}
	
	private final void cancelPaintTool(){
		
		// Returns early when no tool is active, so a repeated tap does not hide the strip or clear
		// the undo history again.
		if ( paintToolId == ViewIds.paint_tools_none ) return;
		
		setPaintTool( -1, ViewIds.paint_tools_none, -1,-1, -1 );
	}
	
	private final void toggleTouchManager(){
		try{
			// Toggles whether the preview's touches go to the brush: a white tint marks the brush
			// as attached, the other tint marks it as detached. Nothing happens when no tool is
			// active.
			if ( tool != null ){
				TouchImageView image = (TouchImageView) findImageView(currentView, ViewIds.preview);
				if ( image.getTouchManager() == null ){
					setImageTint(currentView, ViewIds.touchimageview_move, Color.WHITE);
					image.setTouchManager(tool);
				}
				else {
					setImageTint(currentView, ViewIds.touchimageview_move, 0xFFFFEB3B);
					image.setTouchManager(null);
				}
			}
		}
		catch ( Exception e ){
			CrashReporter.reportException(e);
		}
	}
	
	/**
	 * Opening path: when the core layout is shown, the image loads in the background with this as
	 * the BitmapCallback while a loading dialog is on screen. The menu button is wired before
	 * bindViews and the move button after it.
	 */
	public void toggle(){
		
		currentView = this.showInContainer( LayoutIds.layout_core );
		
		if ( currentView != null ){
			
			try{
				setBackgroundFromPref(currentView, ViewIds.core_header, "key_colorize_header");
				LoadingDialog.showLoading();
				BitmapUtils.loadBitmapInBackground(corePath, this, 960);
				setClickListenerAll(currentView, this, ViewIds.menu);
				bindViews();
				setClickListenerAll(currentView, this, ViewIds.touchimageview_move);
			
				TouchImageView preview = (TouchImageView) findImageView(currentView, ViewIds.preview);
				preview.setNormalTouchListener( this );
			}
			catch ( Exception e ){
				CrashReporter.reportException(e);
			}
		}
		else {
			// Runs when showInContainer returns no view.
			try{
				
				// Unless the image was saved, either through the pref or isSaved, the editor hides
				// the loader, reopens the video frames view when the document has a name or the
				// gallery when it has none, and empties the cache directory. onLoadCore and the
				// clearing of current run either way.
				if ( !getBoolPref("core_saved", false) && !isSaved ){
					
					LoadingDialog.hide();
					
					if ( document.name != null ){
						new VideoFramesFragment(document).toggle();
					}
					else {
						new GalleryView( document ).toggle();
					}
					
					StorageUtils.deleteContents(getCacheFile(), true);
				
				}
				
				this.onLoadCore();
			}
			catch ( Exception e ){
				CrashReporter.reportException(e);
			}
				
			current = null;
		}
	}
	
	/**
	 * Replaces the header container's content with layoutId, fades in the container and the
	 * indicator, hides the menu button and gives the indicator a back arrow.
	 */
	private final void showToolLayout( int drawerId, int layoutId, View.OnClickListener listener ){
		ViewGroup container = findViewGroup(currentView, ViewIds.header_tool_layout_container);
		container.removeAllViews();
		layoutInflater.inflate(layoutId, container, true);
		animateVisibility( AnimResources.fade_in, View.VISIBLE, currentView, ViewIds.indicator, ViewIds.header_tool_layout_container );
		
		setChildClickListeners( currentView, ViewIds.tool_layout, listener, ViewIds.indicator );
		
		hideViews(currentView, ViewIds.menu);
		
		findImageView( currentView, ViewIds.indicator ).setImageResource( DrawableResources.header_back_style_2 );
	}
	
	/**
	 * Reverses showToolLayout: fades out the container, swaps the menu button back for the
	 * indicator and drops the inflated tool layout.
	 */
	private final void hideToolLayout(){
		animateVisibility( AnimResources.fade_out_fast, View.GONE, currentView, ViewIds.header_tool_layout_container );
		swapVisibility(currentView, ViewIds.menu, ViewIds.indicator);
		findViewGroup(currentView, ViewIds.header_tool_layout_container).removeAllViews();
	}
	
	public static File getCacheFile(){
		File dir = getDirectory( "coreable_cache" );
		return dir;
	}
	
	/**
	 * Maps each tool button to its header layout, icon and size hint: 1 for brush, 2 for select by
	 * color, 3 for eraser. None passes -1 everywhere to turn the tool off.
	 */
	public final void onPaintToolSelected( int id ){
		if ( id == ViewIds.paint_tools_none ){
			setPaintTool( -1, id, -1,-1, -1 );
		}
		else if ( id == ViewIds.paint_tools_brush ){
			setPaintTool( LayoutIds.layout_paint_tools_header, id, DrawableResources.header_paintbrush, 1, DrawableResources.cardview_header_brush );
		}
		else if ( id == ViewIds.paint_tools_eraser ){
			setPaintTool( LayoutIds.layout_paint_tools_header, id, DrawableResources.header_eraser, 3, DrawableResources.cardview_header_eraser);
		}
		else if ( id == ViewIds.paint_tools_select_by_color ){
			setPaintTool( LayoutIds.layout_paint_tools_header, id, DrawableResources.header_select_by_color, 2, DrawableResources.cardview_header_fuzzy_select );
		}
	}
	
	/**
	 * A drawerId of -1 means no tool. Menus are always hidden and paintToolId updated before the
	 * preview is changed.
	 */
	public final void setPaintTool( int layoutId, int id, int drawerId, int sizeHint, int tinyLogoId ){
		try{
			hideMenus();
			paintToolId = id;
			TouchImageView preview = (TouchImageView) findImageView(currentView, ViewIds.preview);
			
			if ( drawerId == -1 ){
				hideToolLayout();
				
				// Detaching both listeners stops preview touches from reaching the discarded tool.
				preview.setTouchManager(null);
				preview.setMoveableListener(null);
				tool = null;
				paintTask = null;

				// Turning the tool off drops all undo states.
				UndoHistory.clearAll();
			}
			else {
				
				showToolLayout( drawerId, layoutId, this );
				
				// A new BrushTool is built on every selection, so nothing from the previous tool
				// carries over.
				tool = new BrushTool( this, sizeHint );
				
				preview.setMoveableListener(this);
				
				// Only select by color gets a paint task, wired as the brush's point listener.
				if ( id == ViewIds.paint_tools_select_by_color ){
					paintTask = createPaintTask();
					tool.setPointListener(paintTask);
				}
				
				setTextWithIcon( currentView, ViewIds.paint_tool_target, (colorEnabled ? StringIds.colors : StringIds.sketch), tinyLogoId );
												
				tintTextDrawable(currentView, ViewIds.paint_tool_undo, 0xFFABABAB, 0xFFABABAB);
				
				UndoHistory.setCallback( this, 0 );
			}
			
			// Passes the tool id on; the base onFrameTime does nothing.
			onFrameTime(paintToolId);
		}
		catch ( Exception e ){
			CrashReporter.reportException(e);
		}
	}
	
	public void onFrameTime(long time) {}
	
	public View getContentView(){
		return currentView;
	}
}
