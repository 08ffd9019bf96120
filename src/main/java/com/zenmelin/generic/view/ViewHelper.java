/*
 * Gives Android screens a small page stack plus a set of static view, preference and system
 * helpers. Subclasses show a layout by inflating it into a parent with showPage,
 * showPageInActivity or showInContainer. Each of these toggles: a second call for the same layout
 * id hides the page. Shown instances go into a ten-slot static array that pushPage, removePage,
 * findPageById, removePageById and closeOtherPages share. The static helpers read the Activity,
 * content root and inflater stored by setActivity, so it must run first, and it also resets the
 * stack. The remaining members find views by id and bind listeners, adapters, text, tint, sizes
 * and visibility, read and write one private SharedPreferences file, check connectivity and show
 * toasts and dialogs, mostly catching exceptions and returning null or doing nothing.
 */
package com.zenmelin.generic.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CursorAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.zenmelin.generic.callback.ValueCallback;
import com.zenmelin.util.StringUtils;

import java.io.File;

/**
 * Each instance stands for one page: pageId holds the shown layout id or -1, and parentView and
 * pageView hold its container and inflated root. The static side holds the current Activity and
 * the page stack shared by all instances.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class ViewHelper implements View.OnClickListener {

	// Id of the root ViewGroup that setActivity looks up into contentRoot. It must be assigned
	// before setActivity runs, as setActivityWithContainer does.
	public static int contentViewId;
	private static ViewGroup contentRoot;			//root layout that pages are added to
	// Display size in pixels, taken from the default display's metrics by setActivity.
	public static int screenWidth;
	public static int screenHeight;
	// Reference size read by calcColumnWidth, calcRowHeight, setCardSize and setViewHeight. While
	// these stay 0, those helpers yield 0 or negative sizes.
	public static int baseWidth;
	public static int baseHeight;

	// Created when the class is initialized, so it binds to the Looper of that thread, which must
	// have one.
	public static Handler uiHandler = new Handler();
	public static LayoutInflater layoutInflater;

	// When a page is pushed, stacked pages whose ownerKey equals the new page's slotKey are kept.
	// Any other page sitting before the first free slot is toggled and its slot cleared.
	protected int ownerKey = -1;
	// Layout id while the page is shown and -1 once hidden. findPageById, removePage and
	// removePageById all match on it.
	public int pageId = -1;
	protected int slotKey = -1;
	// Chooses what closeOtherPages calls on this page: onDismiss when true, toggle otherwise.
	protected boolean closeOnBack = false;
	protected boolean dismissable = true;

	protected ViewGroup parentView;
	protected ViewGroup pageView;

	public View currentView;
	
	protected static boolean animationsEnabled = true;
	public static Activity activity;
	// Ten slots created by setActivity. Null marks a free slot, and pushPage fills the lowest free
	// one.
	protected static ViewHelper[] pageStack;

	// If no stacked page has layoutId, it inflates the layout into parentId, records this instance
	// and returns the new root; otherwise it hides and returns null. An inAnim of -1 skips the
	// entrance animation. On hide, outAnim > 0 with animations enabled animates out, and -1
	// removes the view at once. Every other case, including outAnim > 0 with animations disabled,
	// leaves the view attached and only frees the stack slot.
	protected final ViewGroup showPage(int parentId, int layoutId, int inAnim, int outAnim, int goneId) {
		ViewGroup page = null;
		try {

			parentView = (ViewGroup)activity.findViewById(parentId);

			// The lookup is by layout id across every stacked page, so a page of another instance
			// with the same id also sends this call down the hide path. That is why pageView is
			// null-checked there.
			if(findPageById(layoutId) == null) {  // page not shown, show
				
				pageId = layoutId;
				// Inflating with attachToRoot false uses parentView only for layout params, so the
				// explicit addView is what attaches the page.
				pageView = (ViewGroup) activity.getLayoutInflater().inflate(pageId, parentView, false);
				parentView.addView(pageView);
				parentView.setVisibility(View.VISIBLE);
				if(inAnim != -1)
					pageView.startAnimation(AnimationUtils.loadAnimation(activity, inAnim));
				// Pushing may call toggle on pages of other owners.
				pushPage(ViewHelper.this);
				// Set after pushPage, and it replaces any touch listener the layout root already
				// had.
				setBlockingTouch(pageView);
				return pageView;

			} else { // page already shown, hide it

				// Cleared before removePage, which matches on pageId. Removal therefore frees the
				// first slot holding a page whose pageId is -1, which this page now is.
				pageId = -1;
				
				if(outAnim > 0 && animationsEnabled) {
					Animation anim = AnimationUtils.loadAnimation(activity, outAnim);
					if(pageView != null)
						pageView.startAnimation(anim);
					anim.setAnimationListener(new VisibilityAnimationListener(this, goneId));
				} else if(outAnim == -1) { // quick hide
					if(pageView != null)
						parentView.removeView(pageView);
					// goneId is a visibility value such as View.GONE, applied to the whole parent
					// container.
					if(goneId != -1)
						parentView.setVisibility(goneId);
				}

				removePage(ViewHelper.this);
			}

		} catch(Exception e) {
			CrashReporter.reportException(e);
		}

		// Still null at this point, because the show branch returns directly; the hide path and
		// any caught exception both yield null.
		return page;

	}
	
	// Same toggle as showPage, but the parent, inflater and animations come through childActivity
	// instead of the static activity. The page still goes into the shared static stack.
	protected final ViewGroup showPageInActivity(Activity childActivity,int parentId, int layoutId, int inAnim, int outAnim, int goneId) {
		ViewGroup page = null;
		try {

			parentView = (ViewGroup)childActivity.findViewById(parentId);

			if(findPageById(layoutId) == null) {  // page not shown, show
				
				pageId = layoutId;
				pageView = (ViewGroup) childActivity.getLayoutInflater().inflate(pageId, parentView, false);
				parentView.addView(pageView);
				parentView.setVisibility(View.VISIBLE);
				if(inAnim != -1)
					pageView.startAnimation(AnimationUtils.loadAnimation(childActivity, inAnim));
				pushPage(ViewHelper.this);
				setBlockingTouch(pageView);
				return pageView;

			} else { // page already shown, hide it

				pageId = -1;
				
				if(outAnim > 0 && animationsEnabled) {
					Animation anim = AnimationUtils.loadAnimation(childActivity, outAnim);
					pageView.startAnimation(anim);
					anim.setAnimationListener(new VisibilityAnimationListener(this, goneId));
				} else if(outAnim == -1) { // quick hide
					if(pageView != null)
						parentView.removeView(pageView);
					if(goneId != -1)
						parentView.setVisibility(goneId);
				}

				removePage(ViewHelper.this);
			}

		} catch(Exception e) {
			CrashReporter.reportException(e);
		}

		return page;

	}


	protected final ViewGroup showPageDefault(int parentId, int layoutId) {
		// A goneId of -1 leaves the parent's visibility alone when the page is hidden.
		return showPage(parentId,layoutId,AnimationIds.fade_in_500,AnimationIds.fade_out_fast,-1);
	}
	
	protected final ViewGroup showPageInActivitySimple(Activity childActivity,int parentId, int layoutId) {
		return showPageInActivity(childActivity,parentId,layoutId,AnimationIds.fade_in_500,AnimationIds.fade_out_fast,-1);
	}
	
	public final void hideView() {
		try {
			// INVISIBLE keeps the page's layout space and its stack slot. Exceptions, such as a
			// null pageView, are swallowed.
			pageView.setVisibility(View.INVISIBLE);
		} catch (Exception e) {}
	}
	public void showView() {
		try {
			pageView.setVisibility(View.VISIBLE);
		} catch (Exception e) {}
	}

	/**
	 * show page with contentRoot as parent, or hide it if it is already shown
	 */
	protected final ViewGroup showInContainer(int layoutId) {

		ViewGroup page = null;
		try {

			// Unlike showPage, the parent's visibility is never changed and the fade-in always
			// runs. It needs setActivity to have filled contentRoot and layoutInflater.
			parentView = contentRoot;

			if(findPageById(layoutId) == null) {  // page not shown, show
				pageId = layoutId;
				pageView = (ViewGroup) layoutInflater.inflate(pageId, parentView, false);
				parentView.addView(pageView);
				pageView.startAnimation(AnimationUtils.loadAnimation(activity, AnimationIds.fade_in_500));
				pushPage(ViewHelper.this);
				setBlockingTouch(pageView);
				page = pageView;

			} else { // page already shown, hide it

				pageId = -1;
				// With animations disabled, nothing here detaches pageView; only the stack slot is
				// freed.
				if(animationsEnabled) {
					Animation anim = AnimationUtils.loadAnimation(activity, AnimationIds.fade_out_fast);
					if(pageView != null)
						pageView.startAnimation(anim);
					anim.setAnimationListener(new PostRemoveAnimationListener(this));
				}
				removePage(ViewHelper.this);
			}

		} catch(Exception e) {
			CrashReporter.reportException(e);
		}

		return page;

	}
	// Hooks for subclasses. pushPage, closeOtherPages and dismissIfShown invoke toggle, and
	// closeOtherPages invokes onDismiss for pages with closeOnBack. The base versions do nothing.
	protected void onDismiss() {}
	public void toggle() {}
	public void onShow() {}

	// ===========================================================================

	protected static final void attachTouchListener(ViewHelper page) {
		
		try {
			// A view keeps only one touch listener, so a later setBlockingTouch on the same
			// pageView replaces this one.
			page.pageView.setOnTouchListener(new PerformClickListener(page));
		} catch (Exception e) {
			CrashReporter.reportException(e);
		}
	}

	// ===========================================================================
	// global

	public static final void setActivity(Activity activity) {
		// Must run before any static helper that uses activity, contentRoot, layoutInflater or
		// pageStack. contentViewId has to be set beforehand, since contentRoot is looked up with
		// whatever value it holds.
		ViewHelper.activity = activity;
		ViewHelper.contentRoot =  (ViewGroup)activity.findViewById(contentViewId);
		ViewHelper.layoutInflater = activity.getLayoutInflater();
		// A fresh array drops every page recorded for a previous Activity without toggling or
		// detaching any of them.
		pageStack = new ViewHelper[10];
		animationsEnabled = true;
		DisplayMetrics displaymetrics = new DisplayMetrics();
		ViewHelper.activity.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		screenHeight = displaymetrics.heightPixels;
		screenWidth = displaymetrics.widthPixels;
		ValueDatabase.open();
	}

	public static final void setActivityWithContainer(Activity activity, int contentViewId) {
		ViewHelper.contentViewId = contentViewId;
		setActivity(activity);
	}

	public static final void removeAllExcept(int mode,int ... pageIds) {
		try {
			// Every listed id except the one equal to mode goes through removePageById; for
			// example, removeAllExcept(3, 1, 3, 5) removes pages 1 and 5.
			for (int id : pageIds) {
				if(mode != id)
					removePageById(id);
			}
		} catch (Exception e) {
			CrashReporter.reportException(e);
		}
	}

	protected final static void removePage(ViewHelper page) {
		// Frees only the first slot whose page has the same pageId. The view is not detached and
		// no callback runs.
		if(page != null) {
			int newIndex = 0;
			for (ViewHelper p : pageStack) {
				if(p != null && page.pageId == p.pageId) {
					pageStack[newIndex] = null;
					return;
				}
				newIndex++;
			}
		}
	}

	// Only calls toggle; removal is up to the subclass, and the base toggle is empty.
	public final void dismissIfShown() {
		try {
			if(findPageById(pageId)!=null) {
				toggle();
			}
		} catch (Exception e) {}
	}

	public static final void setImageResource(View parent, int imageViewId, int imageResId) {
		// findImageView swallows a missing id or wrong view type, so those cases end as a silent
		// no-op.
		ImageView imageView = findImageView(parent, imageViewId);

		if(imageView != null)
			try { imageView.setImageResource(imageResId); } catch (Exception e) {}
	}
	


	// puts the page in the first free slot and hides pages of another owner on the way
	protected final static void pushPage(ViewHelper page) {
		int index = 0;
		// Only the first slot that was null when reached receives the page. A slot cleared during
		// this loop lies behind the index and is not reused, and with all ten slots taken the page
		// is not stored.
		for (ViewHelper p : pageStack) {
			if(p == null) {
				pageStack[index] = page;
				return;
			} else if(p.ownerKey != page.slotKey) {
				p.toggle();
				pageStack[index] = null;
			}
			index ++;
		}
	}

	public final static ViewHelper findPageById(int pageId) {
		// Linear scan returning the first match. pageStack is null until setActivity runs, and the
		// loop then throws.
		for (ViewHelper p : pageStack) {
			if(p!=null && p.pageId == pageId)
				return p;
		}
		return null;
	}



	// Detaches the view and frees the slot without calling toggle or onDismiss. Errors are
	// ignored.
	public final static void removePageById(int pageId) {
		try {
			int index = 0;
			for (ViewHelper p : pageStack) {
				if(p!=null && pageId == p.pageId) {
					// Detaches from the parentView recorded when that page was shown.
					p.parentView.removeView(p.pageView);
					pageStack[index] = null;
					return;
				}
				index ++;
			}
		} catch (Exception e) {}
	}

	@Override
	public void onClick(View v) {
	}

	public static void showKeyboard(View input) {
		try {
			if(input!=null)  {
				// The keyboard is requested only when the view actually takes focus, and
				// SHOW_IMPLICIT lets the system decline.
				if(input.requestFocus()) {
					InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.showSoftInput(input, InputMethodManager.SHOW_IMPLICIT);
				}
			}
		} catch (Exception e) { CrashReporter.reportException(e); }
	}

	public static final void hideKeyboard(View input) {
		if(input!=null)	{
			try {
				InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
				// Works from the view's window token, so the view must be attached to a window for
				// the keyboard to close.
				imm.hideSoftInputFromWindow(input.getWindowToken(), 0);
			} catch (Exception e) {
				CrashReporter.reportException(e);
			}
		}
	}


	// ===========================================================================
	// files

	public static final File getDirectory(String name) {
		File dir = null;
		try {
			// Mode 0 is Context.MODE_PRIVATE. getDir creates the app-private directory when
			// absent, and after a reported failure null is returned.
			dir = activity.getDir(name, 0);
		} catch (Exception e) {
			CrashReporter.reportException(e);
		}
		return dir;
	}

	public static final File getDataDir() {
		// Fixed directory in the same app-private area; unlike getDirectory, errors propagate to
		// the caller.
		return activity.getDir("vdc_20160221", 0);
	}
	
	// ===========================================================================
	// find and view

	public static boolean closeOtherPages(int ownerKey) {
		// Closes at most one page per call, scanning from the top slot down and stopping at the
		// first page whose pageId differs from the argument. Example: slots [A(5), B(7), null…]
		// with argument 7 skip B, then toggle A and return true. The slot is not cleared here.
		// Returns false when the stack is null or holds no other page.
		if(pageStack != null) {
			int i = pageStack.length-1;
			while(i >= 0) {
				if(pageStack[i] != null && pageStack[i].pageId != ownerKey) {
					if(pageStack[i].closeOnBack)
						pageStack[i].onDismiss();
					else
						pageStack[i].toggle();
					return true;
				}
				i--;
			}
		}
		return false;
	}

	public static final CheckBox bindCheckBoxChecked(View parent, int id,boolean checked, CompoundButton.OnCheckedChangeListener listener) {
		CheckBox checkbox = null;
		try {
			checkbox = ((CheckBox) parent.findViewById(id));
			// The state is set before the new listener is attached, so this initial value does not
			// reach it. A missing id or a non-CheckBox view returns null after reporting.
			checkbox.setChecked(checked);
			if(listener != null)
				checkbox.setOnCheckedChangeListener(listener);
		} catch (Exception e) {
			CrashReporter.reportException(e);
			checkbox = null;
		}
		return checkbox;
	}
	
	public static final CheckBox bindCheckBox(View parent, int id,CompoundButton.OnCheckedChangeListener listener) {
		CheckBox cb = null;
		try {
			cb = ((CheckBox) parent.findViewById(id));
			// A null listener keeps whatever listener the box already had.
			if(listener != null)
				cb.setOnCheckedChangeListener(listener);
		} catch (Exception e) {
			CrashReporter.reportException(e);
			cb = null;
		}
		return cb;
	}

	protected static GridView bindGrid(View parent, int id,
			AdapterView.OnItemClickListener listener, ListAdapter adapter) {
		GridView gv = null;
		try {
			gv = (GridView) parent.findViewById(id);

			// A missing grid returns null without reporting; a wrong view type is reported and
			// also returns null.
			if(gv != null) {
				gv.setOnItemClickListener(listener);
				gv.setAdapter(adapter);
			}
		} catch (Exception e) {
			CrashReporter.reportException(e);
			gv = null;
		}
		return gv;
	}

	protected static GridView bindGridCursor(View parent, int gridId,
			AdapterView.OnItemClickListener listener, CursorAdapter adapter, Cursor cursor, int emptyId) {
		GridView gv = null;
		try {
			gv = (GridView) parent.findViewById(gridId);

			// A non-empty cursor is swapped into the adapter. An empty one hides the grid and
			// shows emptyId instead, and a null cursor leaves the adapter's data untouched. The
			// adapter and listener are attached in every case where the grid exists.
			if(cursor!=null) {
				if(cursor.getCount() > 0) {
					adapter.swapCursor(cursor);
				} else {
					gv.setVisibility(View.GONE);
					showViews(parent, emptyId);
				}
			}

			if(gv != null) {
				gv.setOnItemClickListener(listener);
				gv.setAdapter(adapter);
			}
		} catch (Exception e) {
			CrashReporter.reportException(e);
			gv = null;
		}
		return gv;
	}

	public static final ListView bindListView(View parent, int id, ListAdapter adapter, AdapterView.OnItemClickListener listener) {
		ListView lv = null;
		try {
			lv = (ListView) parent.findViewById(id);			
			// Any failure, including a missing id, returns null without being reported.
			lv.setAdapter(adapter);
			lv.setOnItemClickListener(listener);
		} catch (Exception e) {
			lv = null;
		}
		return lv;
	}

	public static TextView findTextView(View parent, int id) {
		TextView tv = null;
		try {
			tv = (TextView) parent.findViewById(id);
		} catch (Exception e) {
			CrashReporter.reportException(e);
		}
		return tv;
	}

	public static final void setVisibilityFor(int mode, View parent, int ... ids) {
		try {
			if(parent != null) {
				for (int id : ids) {
					// mode is a visibility constant: View.VISIBLE, View.INVISIBLE or View.GONE.
					// Missing ids are skipped, and a null parent makes the call a no-op.
					View child = parent.findViewById(id);
					if(child != null)
						child.setVisibility(mode);
				}
			}
		} catch (Exception e) {
			CrashReporter.reportException(e);
		}
	}

	public static final void setInvisible(View parent, int ... ids) {
		try {
			for (int id : ids) {
				// A missing id throws here and ends the loop, so ids after it keep their
				// visibility.
				parent.findViewById(id).setVisibility(View.INVISIBLE);
			}
		} catch (Exception e) {
			CrashReporter.reportException(e);
		}
	}

	public final static void hideViews(View parent, int ... ids) {
		try {
			for (int id : ids) {
				View child = parent.findViewById(id);
				if(child != null) {
					// findViewById on a view matches the view itself first, so each found child is
					// set to GONE; missing ids are skipped.
					child.findViewById(id).setVisibility(View.GONE);
				}
			}
		} catch (Exception e) {
			CrashReporter.reportException(e);
		}
	}


	public static final ImageView findImageView(View parent, int id) {
		ImageView vd = null;
		try {
			vd = (ImageView)parent.findViewById(id);
		} catch (Exception e) {}
		return vd;
	}

	public static final ViewGroup findViewGroup(View parent, int id) {
		ViewGroup group = null;
		try {
			group = (ViewGroup) parent.findViewById(id);
		} catch (Exception e) {
			CrashReporter.reportException(e);
		}
		return group;
	}

	public static final FrameLayout.LayoutParams getFrameParams(View parent, int id) {
		FrameLayout.LayoutParams params = null;
		try {
			// Null when the view is missing or its params are not FrameLayout.LayoutParams.
			params = (FrameLayout.LayoutParams) parent.findViewById(id).getLayoutParams();
		} catch (Exception e) {}
		return params;
	}

	public static final void tintDrawable(Drawable drawable, int color) {
		if(drawable != null) {
			try {
				// mutate gives this drawable its own state, so drawables loaded from the same
				// resource elsewhere keep their colors. MULTIPLY scales each channel, so white
				// areas take the tint and black stays black.
				drawable.mutate().setColorFilter(color, PorterDuff.Mode.MULTIPLY);
			} catch (Exception e) { CrashReporter.reportException(e); }
		}
	}

	public static final void tintImage(ImageView imageView, int color) {
		if(imageView != null) {
			try {
				Drawable drawable = imageView.getDrawable();

				if(drawable != null) {
					drawable.mutate().setColorFilter(color, PorterDuff.Mode.MULTIPLY);
				}
			} catch (Exception e) {
				CrashReporter.reportException(e);
			}
		}
	}
	public static final void tintTextDrawable(View parent, int textViewId,int tintColor,int textColor) {
		try {
			TextView tv = (TextView) parent.findViewById(textViewId);
			// getCompoundDrawables returns left, top, right, bottom. A null top drawable makes the
			// tint a no-op, while the text color is still applied.
			if(tv != null) {
				// tint the drawable shown above the text
				tintDrawable(tv.getCompoundDrawables()[1],tintColor);
				tv.setTextColor(textColor);
			}
		} catch (Exception e) {
			CrashReporter.reportException(e);
		}
	}
	
	public static final ImageView setViewDrawable(View parent, int viewId,Drawable drawable) {
		ImageView vd = findImageView(parent, viewId);
		if(vd != null) {
			try {
				vd.setImageDrawable(drawable);
			} catch (Exception e) {}
		}
		return vd;
	}


	public static final void setTextWithIcon(View parent, int textViewId, int text, int drawableTop) {
		try {
			TextView tv = (TextView) parent.findViewById(textViewId);
			if(tv != null) {
				// getString yields empty text if the lookup fails. drawableTop is a resource id
				// drawn at intrinsic size, and the zeros clear the other three sides.
				tv.setText(ViewHelper.getString(text));
				tv.setCompoundDrawablesWithIntrinsicBounds(0,drawableTop,0,0);
			}
		} catch (Exception e) {
			CrashReporter.reportException(e);
		}
	}
	public static final ImageView setImageTint(View parent, int imageViewId, int color) {
		ImageView iv = null;
		try {
			// The returned view is null when the id is missing, since tintImage ignores null.
			iv = (ImageView) parent.findViewById(imageViewId);
			ViewHelper.tintImage(iv, color);
		} catch (Exception e) {
			CrashReporter.reportException(e);
			iv = null;
		}
		return iv;
	}
	
	public static final TextView setTextFromRes(View parent, int textId, int textResId) {
		TextView tv = null;
		try {
			tv = (TextView) parent.findViewById(textId);
			if(tv != null)
				tv.setText(ViewHelper.getString(textResId), TextView.BufferType.NORMAL);
		} catch (Exception e) {
			CrashReporter.reportException(e);
		}
		return tv;
	}

	public static final TextView setTextString(View parent, int textId, String text) {
		TextView tv = null;
		try {
			tv =  findTextView(parent, textId);
			// A null text leaves the current text unchanged instead of clearing it.
			if(tv != null && text != null)
				tv.setText(text, TextView.BufferType.NORMAL);
		} catch (Exception e) {
			CrashReporter.reportException(e);
			tv = null;
		}
		return tv;
	}

	public static final RecyclerView initRecyclerAdapter(View parent, int listId, RecyclerView.Adapter<?> adapter,
			int margin,  int rowHeight) {
		RecyclerView list = null;
		try {
			list = (RecyclerView) parent.findViewById(listId);
			if(list != null) {
				list.setAdapter(adapter);
				list.setHasFixedSize(true);
				// addItemDecoration appends, so calling this twice on one list stacks two spacing
				// decorations.
				list.addItemDecoration(new SpacingItemDecoration(margin));
				LinearLayoutManager llm = new LinearLayoutManager(activity);
				llm.setOrientation(LinearLayoutManager.HORIZONTAL);
				list.setLayoutManager(llm);
				// rowHeight is a cell count handed to calcRowHeight, not a pixel size. A value of
				// 0 or less keeps the height from the layout.
				if(rowHeight > 0)
					list.getLayoutParams().height = calcRowHeight(rowHeight);
			}
		} catch (Exception e) {
			CrashReporter.reportException(e);
			list = null;
		}
		return list;
	}
	
	public static final RecyclerView initRecyclerList(View parent, int listId,
			int margin,  int listWidth, int listHeight) {
		RecyclerView list = null;
		try {
			list = (RecyclerView) parent.findViewById(listId);
			if(list != null) {
				list.setHasFixedSize(true);
				list.addItemDecoration(new SpacingItemDecoration(margin));
				LinearLayoutManager llm = new LinearLayoutManager(activity);
				llm.setOrientation(LinearLayoutManager.HORIZONTAL);
				list.setLayoutManager(llm);
				// Sizes here are raw pixels, written into the existing layout params.
				list.getLayoutParams().width = listWidth;
				list.getLayoutParams().height = listHeight;
			}
		} catch (Exception e) {
			CrashReporter.reportException(e);
			list = null;
		}
		return list;
	}
	
	public static final void setCardSize(View parent,int rowHeight,int rowWidth) {
		try {
			ViewGroup.LayoutParams lp = parent.findViewById(ViewIds.cardview).getLayoutParams();
			// Sizes are in tenths of the base size; for example, rowHeight 3 with baseHeight 1000
			// gives 300 pixels.
			lp.height = (int)((double) rowHeight * baseHeight / 10.0);
			lp.width = (int)((double) rowWidth * baseWidth / 10.0);
		} catch (Exception e) {
			CrashReporter.reportException(e);
		}
	}
	public static final void setViewHeight(View parent,int viewId, int height, int divider) {
		try {
			View view = parent.findViewById(viewId);
			// Example: height 2, baseHeight 900, divider 3 gives 600. A divider of 0 makes the
			// double division infinite, and the int cast clamps that to Integer.MAX_VALUE.
			view.getLayoutParams().height = (int) ((double) height * baseHeight / divider);
		} catch (Exception e) {
			CrashReporter.reportException(e);
		}
	}
	
	public static final CheckBox findCheckBox(View parent, int id) {
		CheckBox cb = null;
		try {
			cb = (CheckBox) parent.findViewById(id);
		} catch (Exception e) {
			CrashReporter.reportException(e);
		}
		return cb;
	}



	// Returns "" on failure without reporting, unlike getString.
	public static final String getFormattedString(int resId, Object param) {
		String msg = "";
		try {
			msg = activity.getResources().getString(resId,param);
		} catch (Exception e) {}
		return msg;
	}

	public static final String getString(int num) {
		String msg = "";
		try {
			// Failures are reported, and the empty string is returned so callers can still set
			// text.
			msg = activity.getResources().getString(num);
		} catch (Exception e) {
			CrashReporter.reportException(e);
		}
		return msg;
	}
	
	public final static void runInBackground (ViewStateListener viewStateListener,boolean showLoading,boolean notifyDone,Runnable runnable) {
		// The loading dialog is shown on the calling thread before the worker starts, and
		// showLoading is also handed to WorkerThread.
		if(showLoading)
			LoadingDialog.showLoading();
		new WorkerThread(viewStateListener,notifyDone,runnable,showLoading).start();
	}

	public static final void animateView(View parent, int animId) {
		if(parent != null)
			parent.startAnimation(AnimationUtils.loadAnimation(activity,animId));
	}

	public final static void swapVisibility(View parent, int showId, int hideId) {
		try {
			// If showId is missing, the throw skips the hide step as well.
			parent.findViewById(showId).setVisibility(View.VISIBLE);
			parent.findViewById(hideId).setVisibility(View.GONE);
		} catch (Exception e) {}
	}

	public final static void setStringPref(String key, String val) {
		// apply updates the in-memory values at once and writes to disk asynchronously.
		getPrefs().edit().putString(key, val).apply();
	}

	public final static String getStringPref(String key, String defVal) {
		return getPrefs().getString(key, defVal);
	}

	public final static void saveIntPref(String key, int val) {
		// Same write as setIntPref, except that exceptions propagate instead of being reported.
		getPrefs().edit().putInt(key, val).apply();
	}

	public final static void setIntPref(String key, int val) {
		try {
			getPrefs().edit().putInt(key, val).apply();
		} catch (Exception e) {
			CrashReporter.reportException(e);
		}
	}

	public final static int getIntPref(String key, int defVal) {
		return getPrefs().getInt(key, defVal);
	}

	public static final void setPrefString(byte id, String value) {
		// Keys are built from the byte's decimal value, so id 2 gives "pref_2" and id -1 gives
		// "pref_-1".
		getPrefs().edit().putString("pref_"+id, value).apply();
	}

	public static final String getPrefString(byte id, String def) {
		return getPrefs().getString("pref_"+id,def);
	}

	public static final void setPrefInt(byte id, int value) {
		getPrefs().edit().putInt("pref_"+id, value).apply();
	}

	public static final int getPrefInt(byte id, int def) {
		return getPrefs().getInt("pref_"+id,def);
	}

	public static final SharedPreferences getPrefs() {
		// Every preference helper goes through this one private file, so keys from the String and
		// byte variants share one namespace.
		return activity.getSharedPreferences("app",Context.MODE_PRIVATE);
	}

	public final static boolean getBoolPref(String key, boolean def) {
		return getPrefs().getBoolean(key, def);
	}

	public final static void setBoolPrefs(boolean val,String ... ids) {
		// A single editor and one apply cover all keys, so they are committed together.
		SharedPreferences.Editor editor = getPrefs().edit();
		for (String key : ids) {
			editor.putBoolean(key, val);
		}
		editor.apply();
	}

	public final static void setBackgroundFromPref(View parent, int viewId,
			String prefKey) {
		try {
			// -1 stands for a missing key. Because opaque white is also -1 as an ARGB int, a
			// stored white is never applied.
			int color = getPrefs().getInt(prefKey, -1);

			if(color != -1) {
				parent.findViewById(viewId).setBackgroundColor(color);
			}
		} catch (Exception e) {
			CrashReporter.reportException(e);
		}
	}
	
	public final static void updateVersionInfo() {
		PackageInfo pi;
		try {
			// A failed lookup of this app's own package is reported, and no key is written.
			pi = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
			// key 2 keeps the version code seen first
			if(getPrefInt((byte) 2, -1) == -1)
				setPrefInt((byte) 2, pi.versionCode);
			// key 0 keeps the current version code, key 1 counts the calls
			setPrefInt((byte) 0, pi.versionCode);
			// Read then written back, so every call raises the count by one.
			int count = getPrefInt((byte) 1, 0);
			setPrefInt((byte) 1, ++count);
		} catch (Exception e) {
			CrashReporter.reportException(e);
		}

	}
	
	protected static final void setBlockingTouch(View view) {
		try {
			// A view holds a single touch listener, so this replaces any earlier one, including
			// the one from attachTouchListener.
			view.setOnTouchListener(new ConsumeTouchListener());
		} catch (Exception e) {
			CrashReporter.reportException(e);
		}
	}
	
	public final static void executeTask(IndexListener listener,int mode, boolean showDialog) {
		new BackgroundTask(showDialog,listener,mode).execute();
	}
	
	public final static void animateVisibility(int animId, int visibility, View parent, int ... viewIds) {
		try {
			// One Animation instance is shared by all views, and each view's visibility is set
			// right after its animation starts.
			Animation anim = AnimationUtils.loadAnimation(activity, animId);
			View view = null;
			for (int id : viewIds) {
				view = parent.findViewById(id);
				if(view != null) {
					view.startAnimation(anim);
					view.setVisibility(visibility);
				}
			}
		} catch (Exception e) {}
	}
	
	public final static void setTouchListenerOn(ViewHelper parent, View listenerView,int targetId,int clickedPageId) {
		if(listenerView != null) {
			try {
				// A missing target or a null listenerView leaves things unchanged, with errors
				// ignored.
				listenerView.findViewById(targetId).setOnTouchListener(new PerformClickTouchListener(clickedPageId,parent));
			} catch (Exception e) {} 
		}
	}
	
	public final static void clearTouchListener(View parent, int targetId) {
		try {
			if(parent != null) {
				View view = parent.findViewById(targetId);
				if(view != null)
					view.setOnTouchListener(null);
			} 
		} catch (Exception e) {} 
	}

	public final static boolean checkNetwork(boolean toast,int gravity) {
		boolean isOn = false;
		try {
			NetworkInfo info = ((ConnectivityManager)activity.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
			// A null NetworkInfo means no active network. A connecting network already counts as
			// on.
			if(info == null || !info.isConnectedOrConnecting()) {
				if(toast) {
					Toast errorToast = Toast.makeText(activity, StringIds.err_network, Toast.LENGTH_LONG);
					errorToast.setGravity(gravity, 0, 0);
					errorToast.show();
				}
			} else
				isOn = true;
		} catch (Exception e) {
			CrashReporter.reportException(e);
		}
		// False is also returned after a reported exception, for example when activity is null.
		return isOn;
	}
	
	public final static boolean checkNetworkToast(boolean toast) {
		boolean isOn = false;
		try {
			// Same check as checkNetwork, but the toast keeps its default gravity.
			NetworkInfo info = ((ConnectivityManager)activity.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
			if(info == null || !info.isConnectedOrConnecting()) {
				if(toast) {
					Toast.makeText(activity, StringIds.err_network, Toast.LENGTH_LONG).show();
				}
			} else
				isOn = true;
		} catch (Exception e) {
			CrashReporter.reportException(e);
		}
		return isOn;
	}

	public static final String getCachePath(String uri) {
		try {
			// The external storage path is replaced with "" first, then File.separator with "_",
			// turning a path into a flat name. Any failure returns null.
			return StringUtils.replaceAll(StringUtils.replaceAll(uri, Environment.getExternalStorageDirectory().getAbsolutePath(), ""), File.separator, "_");	
		} catch (Exception e) {
			return null;
		}
	}
	public final static void setChildClickListeners(View parent,int parentId,View.OnClickListener listener,int ... targets) {
		try {
			ViewGroup group = (ViewGroup)parent.findViewById(parentId);
			View view;
			
			if(group != null) {
				// Only direct children of the group get the listener; deeper descendants are
				// untouched.
				for(int index = 0, count = group.getChildCount(); index < count ; index ++) {
					view = group.getChildAt(index);
					if(view != null)
						view.setOnClickListener(listener);
				}
			}
			
			if(targets != null)
				setClickListenerAll(parent, listener, targets);
			
		} catch (Exception e) {
			CrashReporter.reportException(e);
		}
	}
	public final static void setClickListenerAll(View parent,View.OnClickListener listener,int ... targets) {
		try {
			if(targets != null) {
				// Missing ids are skipped, and a null targets array is a no-op.
				for (int id : targets) {
					View view = parent.findViewById(id);
					if(view != null) {
						view.setOnClickListener(listener);
					}
				}
			}
		} catch (Exception e) {
			CrashReporter.reportException(e);
		}
	}
	public static final void clearClickListeners(View parent,int ... ids) {
		try {
			for (int id : ids) {
				View view = parent.findViewById(id);
				// Passing null removes each view's click listener.
				if(view !=null)
					view.setOnClickListener(null);
			}
		} catch (Exception e) {
			CrashReporter.reportException(e);
		}
	}
	
	public final static void bindCheckGroup(View parent,int checkedId,ValueCallback listener,boolean required,int ... targetIds) {
		try {
			if(targetIds != null) {
				// The listener holds the same array that the loop fills, so it sees each box once
				// that box is bound.
				CheckBox boxes[] = new CheckBox[targetIds.length];
				CompoundButton.OnCheckedChangeListener boxListener = new CheckBoxGroupListener(boxes,required, listener);
				
				for (int index =0; index < boxes.length; index++) {
					boxes[index] = bindCheckBox(parent, targetIds[index], boxListener);
					// The box is checked after the listener is attached, so this initial check
					// reaches the listener if the box was unchecked. A missing id makes
					// bindCheckBox return null, the getId call throws, and later boxes stay
					// unbound.
					if(boxes[index].getId() == checkedId)
						boxes[index].setChecked(true);
				}
			}
		} catch (Exception e) {
			CrashReporter.reportException(e);
		}
	}

	public static final int calcColumnWidth(int colCount, int sepSize) {
		// sepSize is converted from dp to pixels, and colCount+1 gaps are removed from baseWidth
		// before dividing. Example: baseWidth 1080, density 2, sepSize 4 gives 8px, so (1080-32)/3
		// = 349. A colCount of 0 gives an infinite float, which the cast clamps to
		// Integer.MAX_VALUE.
		float separationDP = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, sepSize,activity.getResources().getDisplayMetrics());
		return (int) ((baseWidth-((colCount+1)*separationDP))/colCount);
	}
	
	public static final int calcRowHeight(int rowCount) {
		// Splits baseWidth, not a height, into rowCount cells with fixed 2dp gaps. Example:
		// baseWidth 1080 at density 3 gives 6px gaps, so (1080-18)/2 = 531.
		float separationDP = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2,activity.getResources().getDisplayMetrics());
		return (int) ((baseWidth-((rowCount+1)*separationDP))/rowCount);
	}

	public final static void setVisibleIf(View parent, boolean visible, int ... ids) {
		// GONE frees the layout space, while setVisibleOrHidden's INVISIBLE keeps it.
		setVisibilityFor(visible?View.VISIBLE:View.GONE, parent, ids);
	}

	public final static void setVisibleOrHidden(View parent,boolean visible, int ... ids) {
		setVisibilityFor(visible?View.VISIBLE:View.INVISIBLE, parent, ids);
	}
	
	public final static void showWithAnimation(View view,int visibility,int animId) {
		if(view != null) {
			// Nothing happens when the view already has this visibility. Otherwise visibility is
			// set before the animation starts.
			if(view.getVisibility() != visibility) {
				view.setVisibility(visibility);
				view.startAnimation(AnimationUtils.loadAnimation(activity,animId));
			}
		}
	}
	
	public final static void showViews(View parent, int ... ids) {
		try {
			for (int id : ids) {
				View child = parent.findViewById(id);
				if(child != null) {
					child.setVisibility(View.VISIBLE);
				}
			}
		} catch (Exception e) {
			CrashReporter.reportException(e);
		} 
	}

	public static final void showDeleteConfirm(Activity activity, ConfirmListener yesListener,String name) {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);

		// Uses the passed activity, not the static one. A null name leaves it out of the question.
		if(name != null)
			builder.setMessage(activity.getString(StringIds.ask_if_delete_param)+" "+name+" ?");
		else
			builder.setMessage(activity.getString(StringIds.ask_if_delete_param)+" ?");

		builder.setPositiveButton(android.R.string.ok, new ConfirmClickListener(yesListener));
		builder.setNegativeButton(android.R.string.cancel, new DismissClickListener());

		AlertDialog alert = builder.create();
		alert.show();
	}
	
	public static final void showToast(String message,int gravity) {
		try {
			// Uses the static activity. Failures, including a null activity, are swallowed.
			Toast toast = Toast.makeText(activity, message, Toast.LENGTH_LONG);
			toast.setGravity(gravity, 0, 0);
			toast.show();
		} catch (Exception e) {}
	}


}
