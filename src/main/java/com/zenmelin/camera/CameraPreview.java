/*
 * Shows the camera preview sized to a 9:16 box, draws an optional thirds grid and an animated
 * focus rectangle on top, and turns pinches into zoom steps and single taps into focus requests.
 * setCamera attaches the Camera, reads its zoom limit and configures the FocusController with the
 * current view size. ZoomListener receives pinch events, and applyZoom moves the zoom one step in
 * zoomDirection. Taps reach focusAt only after setIsFocusReady(true).
 */
package com.zenmelin.camera;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.SurfaceView;
import android.view.View;

import java.util.ArrayList;

public class CameraPreview extends SurfaceView
{
	public static final String TAG = CameraPreview.class.getSimpleName();
	Camera camera;
	private int pointerId = -1;
	// 1 zooms in, 0 zooms out
	int zoomDirection = 1;
	Paint focusPaint;
	private FocusController focusController;
	boolean focusDone;
	private boolean focusReady;
	boolean showFocusRect;
	Rect focusRect = new Rect();
	int animationPadding;
	private Camera.Area focusArea;
	/**
	 * focusAreas holds the very Area object stored in focusArea, so changing that Area's rect also
	 * changes what the list describes.
	 */
	private ArrayList<Camera.Area> focusAreas;
	private ArrayList<Camera.Area> meteringAreas;
	private int maxZoom;
	private boolean zoomSupported;
	private ScaleGestureDetector scaleDetector;
	private boolean touchDown;
	private float touchDownX;
	private float touchDownY;
	private boolean gridVisible;
	private int gridWidth;
	private int gridHeight;
	private int gridTop;
	private Paint gridPaint;

	public CameraPreview(Context context)
	{
		super(context);
		initView(context);
	}

	public CameraPreview(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		initView(context);
	}

	public CameraPreview(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		initView(context);
	}

	private void initView(Context context)
	{
		scaleDetector = new ScaleGestureDetector(context,
				new ZoomListener(this));

		focusArea = new Camera.Area(new Rect(), 1000);
		focusAreas = new ArrayList<Camera.Area>();
		focusAreas.add(focusArea);

		meteringAreas = new ArrayList<Camera.Area>();
		meteringAreas.add(new Camera.Area(new Rect(), 1000));

		focusPaint = new Paint();
		focusPaint.setStyle(Paint.Style.STROKE);
		focusPaint.setStrokeWidth(3.0f);

		focusController = new FocusController(this);
	}

	/**
	 * Zooms one step per call, clamped to 0..maxZoom: zoom 5 with maxZoom 5 and direction 1 stays
	 * 5. Any direction other than 0 or 1 changes nothing, yet the parameters are still applied to
	 * camera, which must be non-null.
	 */
	void applyZoom(Camera.Parameters parameters)
	{
		int zoom = parameters.getZoom();
		if (zoomDirection == 1)
		{
			if (zoom < maxZoom)
				zoom++;
		}
		else if (zoomDirection == 0)
		{
			if (zoom > 0)
				zoom--;
		}
		parameters.setZoom(zoom);
		camera.setParameters(parameters);
	}

	public FocusController setCamera(Camera camera, CameraFragment cameraFragment)
	{
		this.camera = camera;
		if (this.camera != null)
		{
			try
			{
				Camera.Parameters params = camera.getParameters();
				zoomSupported = params.isZoomSupported();
				// Without zoom support, maxZoom keeps its previous value (0 at first), and
				// applyZoom uses that as the ceiling.
				if (zoomSupported)
					maxZoom = params.getMaxZoom();

				// This passes the view's current size, which is 0 by 0 if the view has not been
				// laid out yet.
				focusController.configure(cameraFragment, camera, getWidth(),
						getHeight());
			}
			catch (Exception ignore)
			{
			}
		}
		return focusController;
	}

	public final void showGrid(boolean flag, int top)
	{
		try
		{
			gridVisible = flag;
			// Geometry is fixed on the first call; later calls only toggle visibility and ignore
			// top.
			if (gridPaint == null)
			{
				this.gridTop = top;
				DisplayMetrics displaymetrics = Resources.getSystem()
						.getDisplayMetrics();
				gridWidth = displaymetrics.widthPixels;
				gridHeight = (int) ((double) displaymetrics.heightPixels * 0.9D);
				gridPaint = new Paint();
				gridPaint.setAntiAlias(true);
				gridPaint.setStrokeWidth(3.0F);
				gridPaint.setStyle(Paint.Style.STROKE);
				gridPaint.setColor(Color.WHITE);
			}
			invalidate();
		}
		catch (Exception exception)
		{
		}
	}

	public int getViewHeight()
	{
		return getHeight();
	}

	public int getViewWidth()
	{
		return getWidth();
	}

	@Override
	public final void onDraw(Canvas canvas)
	{
		super.onDraw(canvas);

		if (gridVisible)
		{
			// With gridWidth 1080 and gridHeight 1728 (90% of 1920), the vertical lines sit at x
			// 360 and 720 and run from gridTop to 1728. The horizontal lines cut 0..1728 at y 576
			// and 1152, not gridTop..1728.
			canvas.drawLine(gridWidth / 3 * 2, gridTop, gridWidth / 3 * 2,
					gridHeight, gridPaint);
			canvas.drawLine(gridWidth / 3, gridTop, gridWidth / 3, gridHeight,
					gridPaint);
			canvas.drawLine(0, gridHeight / 3 * 2, gridWidth, gridHeight / 3
					* 2, gridPaint);
			canvas.drawLine(0, gridHeight / 3, gridWidth, gridHeight / 3,
					gridPaint);
		}

		if (showFocusRect)
		{
			if (focusDone)
			{
				canvas.drawRect(focusRect.left, focusRect.top, focusRect.right,
						focusRect.bottom, focusPaint);
			}
			else
			{
				// The rectangle shrinks toward focusRect by 2 px per frame, so padding 10 draws 8,
				// 6, 4, 2, then 0. invalidate keeps frames coming, even at 0, until focusDone is
				// set or showFocusRect is cleared.
				animationPadding -= 2;
				if (animationPadding <= 0)
					animationPadding = 0;
				canvas.drawRect(focusRect.left - animationPadding,
						focusRect.top - animationPadding, focusRect.right
								+ animationPadding, focusRect.bottom
								+ animationPadding, focusPaint);
				invalidate();
			}
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		final int ratioWidth = 9;
		final int ratioHeight = 16;
		final double ratio = (double) ratioWidth / (double) ratioHeight;
		int minHeight = View.MeasureSpec.getSize(heightMeasureSpec);
		int minWidth = View.MeasureSpec.getSize(widthMeasureSpec);
		boolean portrait = getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
		// Shrinks one spec size to fit the ratio. Portrait 1200 by 1920 gives width 1080, since
		// 1920*0.5625 is 1080. Portrait 1080 by 2000 keeps its width and gets height
		// 1080/0.5625+0.5, truncated to 1920. Landscape swaps the roles of width and height.
		if (portrait)
		{
			if (minWidth > minHeight * ratio)
				minWidth = (int) (minHeight * ratio + 0.5);
			else
				minHeight = (int) (minWidth / ratio + 0.5);
		}
		else
		{
			if (minHeight > minWidth * ratio)
				minHeight = (int) (minWidth * ratio + 0.5);
			else
				minWidth = (int) (minHeight / ratio + 0.5);
		}
		setMeasuredDimension(minWidth, minHeight);
	}

	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouchEvent(MotionEvent ev)
	{
		// Every event goes to the scale detector first, so pinches are tracked while the switch
		// handles taps.
		scaleDetector.onTouchEvent(ev);
		switch (ev.getAction() & MotionEvent.ACTION_MASK)
		{
			case MotionEvent.ACTION_DOWN:
				touchDown = true;
				touchDownX = ev.getX();
				touchDownY = ev.getY();
				pointerId = ev.getPointerId(0);
				break;
			// A second finger cancels any pending autofocus and clears touchDown, so releasing the
			// pinch does not count as a tap-to-focus. Without a camera there is no focus to cancel.
			case MotionEvent.ACTION_POINTER_DOWN:
				if (camera != null)
					camera.cancelAutoFocus();
				touchDown = false;
				break;
			case MotionEvent.ACTION_UP:
				// ACTION_MOVE is not handled, so a one-finger drag still focuses at the point
				// where it began.
				if (touchDown && focusReady)
					focusController.focusAt(touchDownX, touchDownY);
				pointerId = -1;
				break;
			case MotionEvent.ACTION_CANCEL:
				pointerId = -1;
				break;
		}
		return true;
	}

	public void setIsFocusReady(boolean flag)
	{
		focusReady = flag;
	}
}
