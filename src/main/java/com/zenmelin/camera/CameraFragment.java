package com.zenmelin.camera;

import android.app.Activity;
import android.app.Fragment;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenmelin.floatingbutton.FloatingActionButton;
import com.zenmelin.generic.view.GlobalLayoutListener;
import com.zenmelin.generic.view.SizeListener;
import com.zenmelin.generic.view.ViewHelper;
import com.zenmelin.util.StorageUtils;

import java.io.File;
import java.util.List;

/**
 * Fragment that owns the Camera, its preview surface and the capture modes: single shot, countdown
 * timer and burst. The camera is opened in surfaceCreated, or in onResume when none is held, and
 * it is released in onStop.
 */
public class CameraFragment extends Fragment implements Camera.PictureCallback,
        SurfaceHolder.Callback, View.OnClickListener, SizeListener {

    public static final String TAG = CameraFragment.class.getSimpleName();

    // delay between pictures in burst mode
    private final static int BURST_PICTURE_DELAY = 250;

    // listener for standard events
    private CameraCallback listener;

    // activity container
    private Activity activity;

    // current orientation
    private OrientationListener orientationListener;

    // current overlay settings
    private ImageParameters imageParameters;

    // camera reference
    Camera camera = null;

    // id of the camera in use
    private int cameraId;

    // paths of the photos taken
    private List<String> photoPaths;

    // surface the preview is drawn on
    private SurfaceHolder surfaceHolder;

    // save directory
    private File saveDirectory =
            StorageUtils.getAppDir("Camera", true, false);

    // focus handling of the preview
    FocusController focusHandler;

    // whether a picture can be taken
    private boolean captureReady = false;

    // camera preview
    CameraPreview preview;

    // timer menu
    private CountdownTimerPanel timerMenu;

    // main ui handler
    private Handler handler = new Handler();

    // if auto focus is enabled
    boolean autoFocus = false;

    // burst menu
    private BurstPanel burstMenu;

    // view we draw over
    View rootView;

    // running countdown
    CountdownThread countdownThread;

    // number of seconds to wait before taking a picture
    int timerSeconds = 0;

    // burst settings
    boolean burstEnabled;
    boolean burstRunning;
    boolean pendingShot = false;

    /**
     * The activity, paths list and listener are kept by reference. photoPaths is the same list
     * that PhotoSaveTask appends saved paths to and TakenPhotosPanel reads.
     */
    public static Fragment newInstance(Activity activity,
            List<String> paths, CameraCallback listener) {

        CameraFragment fragment = new CameraFragment();
        fragment.activity = activity;
        fragment.photoPaths = paths;
        fragment.listener = listener;

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
            ViewGroup container, Bundle savedInstanceState) {

        return inflater
                .inflate(LayoutIds.layout_camera_fragment, container, false);
    }

    /**
     * This relies on onAttach having created orientationListener and onCreate having created
     * imageParameters. The fragment lifecycle runs both before this method.
     */
    @Override
    public void onViewCreated(final View v,
            Bundle savedInstanceState) {

        super.onViewCreated(v, savedInstanceState);

        // listen to orientation changes
        orientationListener.enable();

        // initialize the preview
        preview = (CameraPreview) v.findViewById(ViewIds.camera_preview_view);

        // listen to surface changes
        preview
                .getHolder().addCallback(this);

        // flag if we are viewing portrait mode
        imageParameters.portrait = getResources()
                .getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;

        // notify program of layout changes
        preview.getViewTreeObserver().addOnGlobalLayoutListener(
                new GlobalLayoutListener(this, preview));

        // bind event handlers
        ViewHelper.setClickListenerAll(v, this,
                ViewIds.take_picture,
                ViewIds.change_camera,
                ViewIds.done,
                ViewIds.thumbnail,
                ViewIds.camera_tap_to_pic,
                ViewIds.camera_sound,
                ViewIds.camera_timer,
                ViewIds.camera_burst,
                ViewIds.more);

        // size the thumbnail
        sizeThumbnail(v);

        // reference our root view
        rootView = v;

        // toggle buttons to last state
        CameraUtils.initToggles(rootView);
    }

    /**
     * Set the dimensions of the thumbnail to the image.
     *
     */
    private final void sizeThumbnail(View v) {

        // The thumbnail is made square at the empty drawable's intrinsic width. Any exception
        // leaves the layout params as inflated. This runs before the view is attached, so editing
        // the params in place is picked up by the first layout pass.
        try {
            // get the size of the empty thumbnail drawable
            Drawable d = ContextCompat.getDrawable(getActivity(),
                    DrawableIds.camera_squre_empty);

            View thumb = v.findViewById(ViewIds.thumbnail);

            if (d != null) {

                // copy the square dimensions of our thumbnail
                int size = d.getIntrinsicWidth();

                thumb.getLayoutParams().height = size;
                thumb.getLayoutParams().width = size;

            } else {
                // sensible defaults
                thumb.getLayoutParams().height = 96;
                // Layout params are in pixels, so the fallback is 96 px on every density.
                thumb.getLayoutParams().width = 96;
            }
        } catch (Exception e) {
            // irrelevant
        }
    }

    /**
     * Flag if we can take a picture.
     *
     * @param r ready?
     */
    private void setCaptureReady (boolean r) {

        // captureReady gates takePicture. It is cleared before each capture and set again by
        // startPreview or when the JPEG arrives.
        captureReady = r;
    }

    /**
     * Flag if we can focus on an object.
     *
     * @param r ready?
     */
    private void setFocusReady (boolean r) {

        // preview is null until onViewCreated, so an earlier call changes nothing.
        if (null != preview) {

            preview.setIsFocusReady(r);
        }
    }

    /**
     * A new listener is made on every attach. onViewCreated and onResume enable it and onStop
     * disables it.
     */
    @Override
    public void onAttach(Activity activity) {

        super.onAttach(activity);

        // orientation
        orientationListener =
                new OrientationListener(activity);
    }

    /**
     * Release the camera if conditions are safe.
     */
    private void releaseCamera () {

        // remove this object from camera
        if (null != preview) {

            // The preview's camera is cleared before release(), because a released Camera object
            // must not be used again.
            preview.setCamera(null,
                    this);
        }

        // stop and release our camera
        if (null != camera) {

            camera.release();
            camera = null;
        }
    }

    /**
     * Wipe the camera object and reset it.
     */
    private void restartCamera () {

        // restart everything
        if (camera != null) {

            // stopPreview dereferences camera and preview, so it is only reached with a non-null
            // camera.
            stopPreview();
            camera.release();
            camera = null;
        }

        // openCamera swallows its own failures and leaves camera null. startCameraPreview then
        // skips the null camera.
        openCamera(cameraId);
        startPreview();
    }

    @Override
    public void onResume() {

        // On first start the surface may not exist yet. surfaceCreated opens the camera again, and
        // openCamera releases any instance opened here first.
        super.onResume();

        // onStop disabled it, and a fragment coming back from the background keeps its view
        orientationListener.enable();

        // start camera?
        if (camera == null) {

            // restart everything
            restartCamera();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // Every new fragment starts on the back camera.
        super.onCreate(savedInstanceState);

        // initialize camera
        cameraId = getBackCameraId();

        // initialize packet
        imageParameters = new ImageParameters();
    }

    /**
     * Start previewing with the specified camera.
     */
    private void startPreview () {

        // surfaceHolder stays null until surfaceCreated has run.
        CameraUtils.startCameraPreview(getActivity(),
                camera,
                cameraId,
                imageParameters,
                surfaceHolder);

        // These flags are set unconditionally, because startCameraPreview reports no failure.
        setCaptureReady(true);
        setFocusReady(true);
    }

    /**
     * Stop the preview before we destroy the view or morph down a pane.
     */
    private void stopPreview () {

        // clear flags
        setCaptureReady(false);
        setFocusReady(false);

        // Callers check camera for null first. preview must already exist.
        camera.stopPreview();

        // stop events
        preview.setCamera(null, this);
    }

    /**
     * Releasing here lets other apps open the camera. Setting the field to null afterwards makes
     * onResume reopen it.
     */
    @Override
    public void onStop () {

        // stop listening to orientation changes
        orientationListener.disable();

        // release our camera
        if (null != camera) {
            stopPreview();
            camera.release();
            camera = null;
        }

        super.onStop();
    }

    /**
     * Determine which camera to initialize, if there is more than one.
     *
     * @return ID for camera to use
     */

    private int findCameraId () {

        // The facing constants are passed to Camera.open as ids, so back is id 0 and front is id
        // 1.
        int id;

        if (getActivity().getPackageManager()
            .hasSystemFeature(PackageManager.FEATURE_CAMERA_FRONT)) {

            // device has a front camera
            id = Camera.CameraInfo.CAMERA_FACING_FRONT;

        } else {

            // no front camera, use back
            id = getBackCameraId();
        }

        return id;
    }

    /**
     * Return the initial camera to the rear of the device.
     *
     * @return rear camera ID
     */
    private int getBackCameraId () {

        // use camera facing away from user
        return Camera.CameraInfo.CAMERA_FACING_BACK;
    }

    /**
     * Saves the picture and restarts the camera preview so the user can take more pictures.
     *
     * @param bytes image data
     * @param camera instance
     */
    @Override
    public void onPictureTaken (byte[] bytes, Camera camera) {

        // Camera callbacks arrive on the looper of the thread that opened the camera, which is the
        // main thread here. That makes it safe to touch views and post to handler.
        try {

            // how much we have to rotate the image
            int rotation = getPictureRotation();

            // stash the file in our async task to decode the jpeg data
            PhotoSaveTask saveTask = new PhotoSaveTask(getActivity(),
                    saveDirectory,
                    bytes,
                    rotation,
                    ViewHelper.findImageView(rootView, ViewIds.thumbnail),
                    photoPaths);

            // start the asynchronous save task
            saveTask.execute(new Void[0]);

            // we can take another picture then
            setCaptureReady(true);

            // The camera stops its preview after takePicture, and it must be restarted before the
            // next capture.
            this.camera.startPreview();

            // Stopping a burst clears burstEnabled. A DelayedCapture that is already posted still
            // fires once, because takePicture does not check burstEnabled.
            if (this.burstEnabled) {

                // Integer halves, so a 1080x1920 preview focuses at (540, 960).
                if (this.autoFocus) {

                    // focus on the center
                    focusHandler.focusAt(
                            preview.getWidth() / 2,
                            preview.getHeight() / 2);

                } else {
                    // take the next picture after a short delay
                    handler.postDelayed(
                            new DelayedCapture(this),
                            BURST_PICTURE_DELAY);
                }
            }

        } catch (Exception e) {

            // drop it due to errors

        }
    }

    /**
     * Dispatch a capture to the camera controller if the camera is available.
     */
    public void takePicture () {

        // This is called from the main thread, from DelayedCapture and from the CountdownThread
        // background thread. Clearing captureReady before the call blocks a second capture until
        // onPictureTaken runs. Camera exceptions, such as calling it while a capture is pending,
        // are dropped.
        try {

            // is the camera ready?
            if (captureReady) {

                // notify the focus handler
                focusHandler.playSound(1);

                // disable request for picture
                setCaptureReady(false);

                // save orientation before camera reset
                orientationListener.rememberOrientation();

                // capture the image
                camera.takePicture(null, null, null, this);
            }

        } catch (Exception e) {

            // it's ok
        }
    }

    /**
     * Figure out how to turn the saved image to properly map it to the device.
     *
     * @return rotation angle
     */
    private int getPictureRotation () {

        // Worked numbers: a back camera mounted at 90 with snapped orientation 270 gives (270 +
        // 90) % 360 = 0. A front camera mounted at 270 with orientation 90 gives (270 - 90 + 360)
        // % 360 = 180. The +360 keeps the front result non-negative.
        int rotation;

        // snapshot of our current rotation
        int orientation = orientationListener.getSnappedOrientation();

        // information about our camera device
        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();

        // populate with information as to camera facing
        Camera.getCameraInfo(cameraId, cameraInfo);

        // subtract spin off of orientation
        if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {

            // front camera
            rotation = (cameraInfo.orientation - orientation + 360) % 360;

        } else {

            // back camera
            rotation = (orientation + cameraInfo.orientation) % 360;
        }

        // return our rotation degree
        return rotation;
    }

    /**
     * Open the requested camera and hand it to the preview.
     *
     * @param cameraId integer representing the camera
     */
    private void openCamera (int cameraId) {

        // Only one client can hold a camera, so any existing one is released first. Camera.open
        // throws when the camera is busy or missing. That leaves camera null and focusHandler
        // unchanged.
        try {

            // ensure an existing camera is closed
            releaseCamera();

            // request camera
            camera = Camera.open(cameraId);

            // notify the preview and store the reference to our focus handler
            focusHandler = preview.setCamera(camera, this);

            // apply the stored flash mode and grid state
            new FlashController(camera).applyFlashMode();
            new CameraMenu(this, rootView, camera).toggleGrid(false);

        } catch (Exception e) {

            // camera not available
        }
    }

    /**
     * Updates our picture dimensions if our layout changes after we've
     * added the surface already.
     *
     * @param width new width of the layout
     * @param height new height of the layout
     */
    @Override
    public void onSizeChanged(int width, int height) {

        // set values
        imageParameters.viewWidth = width;
        // ratioX and ratioY always receive the same value.
        imageParameters.viewHeight = height;

        // update our aspect ratios
        imageParameters.ratioX =
                imageParameters.ratioY
                        = imageParameters.calculateRatio();
    }

    /**
     * This can run after onResume has already opened the camera. openCamera releases that instance
     * before reopening.
     */
    @Override
    public void surfaceCreated(SurfaceHolder holder) {

        surfaceHolder = holder;

        // request the camera and match dimensions to the surface
        openCamera(cameraId);

        // update the view to our new configuration
        startPreview();

        // allow drawing on the view
        preview.setWillNotDraw(false);
    }

    /**
     * Nothing is done on surface changes. The camera is released in onStop, not when the surface
     * is destroyed.
     */
    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
    }

    /**
     * The user is toggling some additional settings on the view.
     *
     */
    private final void toggleMoreMenu () {

        // The last child of top_menu is the more button. The visibility of the first child is the
        // menu state. While it is visible, an open popup is closed instead of toggling the menu.
        // When it is hidden, every child except the last is revealed.
        try {

            // grab the parent so we can manipulate it
            ViewGroup topMenu = (ViewGroup) rootView.findViewById(
                    ViewIds.top_menu);

            // visibility of the first item
            int visible = topMenu.getChildAt(0).getVisibility();

            if (View.VISIBLE == visible) {

                // whether no popup was open
                boolean hide = true;

                // handle these popups if they're open
                for (int id : new int[] {
                        LayoutIds.layout_camera_white_balance,
                        LayoutIds.layout_camera_flash,
                        LayoutIds.layout_camera_exposure }) {

                    // findPageById returns the open page for that layout, or null.
                    ViewHelper v = ViewHelper.findPageById(id);

                    // an open popup is handled instead of the menu
                    if (null != v) {

                        hide = false;
                        v.toggle();
                    }
                }

                if (hide) {

                    ViewHelper e = ViewHelper.findPageById(LayoutIds.layout_camera_more);

                    // reuse the open menu or create it
                    if (null == e) {

                        // A CameraMenu keeps the camera it was built with. A menu reused from
                        // findPageById still refers to that instance.
                        e = new CameraMenu(this, rootView, camera);
                    }

                    // CameraMenu.toggle shows its page through showPageDefault.
                    e.toggle();
                }

            } else {

                // go through the list of children and show them
                for (int i = 0 ; i < topMenu.getChildCount() - 1 ; ++i) {

                    // reveal the view
                    topMenu.getChildAt(i).setVisibility(View.VISIBLE);
                }

                // point the more button down
                FloatingActionButton.updateButton(
                        topMenu,
                        ViewIds.more, -1,
                        DrawableIds.camera_more_arrow_down);
            }

        } catch (Exception e) {

            // it's ok
        }
    }

    /**
     * Show the timer menu when the user clicks the timer button.
     *
     */
    private final void toggleTimerMenu () {

        // The first tap builds the panel, and later taps go to its onClick with a null view.
        // resetTimerMenu clears the reference when the panel closes.
        if (null == timerMenu) {
            timerMenu =
                    new CountdownTimerPanel(this, rootView, getActivity());
            timerMenu.setUpTimerOptions();

        } else {
            timerMenu.onClick(null);
        }
    }

    /**
     * Takes taps and grabs/hides the burst menu.
     *
     */
    private final void toggleBurstMenu () {

        // first time so build
        if (null == burstMenu) {

            burstMenu = new BurstPanel(this, rootView, getActivity());
            burstMenu.bindControls();

            // subsequent calls to hide the menu
        } else {

            burstMenu.onClick(null);
        }
    }

    /**
     * Displays a list of the photos taken.
     *
     */
    private final void showTakenPhotos() {

        // The panel gets the shared photoPaths list, so it includes photos saved after this call.
        ViewHelper m =
                ViewHelper.findPageById(LayoutIds.layout_camera_taken_photos);

        // create if it doesn't exist
        if (null == m) {

            // show a popup with our snapshots so far
            m = new TakenPhotosPanel(getActivity(), photoPaths);
        }

        // toggle the photo list
        m.toggle();
    }

    /**
     * Manage clicks on any of the active fragment controls.
     */
    @Override
    public void onClick(View v) {

        int id = v.getId();

        if (id == ViewIds.take_picture) {

            handleShutter();

        } else if (id == ViewIds.change_camera) {

            switchCamera();

        } else if (id == ViewIds.done) {

            closeCamera();

        } else if (id == ViewIds.thumbnail) {

            showTakenPhotos();

        } else if (id == ViewIds.camera_tap_to_pic || id == ViewIds.camera_sound) {

            // Only these two ids are routed to CameraUtils. The timer button goes to
            // toggleTimerMenu.
            CameraUtils.onMenuItemClicked(rootView, id, getActivity(), focusHandler);

        } else if (id == ViewIds.camera_timer) {

            toggleTimerMenu();

        } else if (id == ViewIds.camera_burst) {

            toggleBurstMenu();

        } else if (id == ViewIds.more) {

            toggleMoreMenu();
        }
    }

    /**
     * commit() is scheduled rather than run immediately, so the listener gets event 1 before the
     * fragment is actually removed.
     */
    private final void closeCamera () {

        // remove this fragment and notify the listener
        getActivity()
                .getFragmentManager()
                .beginTransaction()
                .remove(this)
                .commit();

        listener.onCameraEvent(1);
    }

    /**
     * Toggle between the front and the back camera.
     */
    private final void switchCamera () {

        // From front the camera always goes to back. From back it goes to front only when the
        // device reports a front camera. Otherwise it stays on back and only restarts.
        if (cameraId == Camera.CameraInfo.CAMERA_FACING_FRONT) {

            cameraId = getBackCameraId();

        } else {

            cameraId = findCameraId();
        }

        restartCamera();
    }

    /**
     * Clear reference since the burst menu has been removed.
     */
    public final void clearBurstMenu () {

        burstMenu = null;
    }

    /**
     * With a timer set, the first press starts the countdown and a later press cancels it.
     * CountdownThread then calls takePicture at zero. With burst on, that countdown shot starts
     * the burst loop.
     */
    public final void handleShutter () {

        // start or cancel the countdown; a press that stops a running burst starts none
        if (timerSeconds > 0 && (null != countdownThread || !burstRunning)) {

            toggleCountdown();
        }

        // A second press during a burst stops it and also clears burstEnabled.
        if (burstEnabled) {

            // stop the burst
            if (burstRunning) {

                burstRunning = false;
                burstEnabled = false;

                FloatingActionButton.updateButton(rootView,
                        ViewIds.take_picture, -1, DrawableIds.camera_entry_camera);

                FloatingActionButton.updateButton(rootView,
                        ViewIds.camera_burst, 0x732196F3, -1);

            } else {

                FloatingActionButton.updateButton(rootView,
                        ViewIds.take_picture, -1, DrawableIds.camera_fb_pause);

                burstRunning = true;

                // just fire if not configured to use countdown
                if (timerSeconds == 0) {

                    // When a timer is set, the countdown fires the first shot instead.
                    takePicture();
                }
            }

        } else if (timerSeconds == 0) {

            // take the picture immediately
            takePicture();
        }
    }

    /**
     * Remove the reference to the timer menu when it's closed.
     *
     */
    public final void resetTimerMenu () {

        // The reference is cleared first so the next tap on the timer builds a new panel.
        try {

            // clear reference
            timerMenu = null;

            // mark on if we're going to use the timer
            int color = timerSeconds > 0 ? 0xFFFF9500 : 0x732196F3;
            FloatingActionButton.updateButton(rootView, ViewIds.camera_timer, color, -1);

        } catch (Exception e) {

            // it's ok not to listen at this point
        }
    }

    /**
     * Toggles the visibility of the countdown textview.
     *
     */
    public final void toggleCountdown () {

        // The first call creates the text view and the thread. The next call removes the text and
        // sets running to false, which ends the thread's loop.
        try {
            // toggle running state
            if (null == countdownThread) {

                // preview may be null here. The countdown still starts if this fails.
                try {

                    // don't highlight focus due to dual use
                    preview.showFocusRect = false;

                    // force canvas to redraw layout
                    preview.invalidate();

                } catch (Exception e) {

                    // let it go
                }

                // build via layout file for text sizing
                TextView countdownText = (TextView) getActivity()
                        .getLayoutInflater()
                        .inflate(LayoutIds.layout_camera_countdown_text, (ViewGroup) rootView, false);

                // add text to parent
                ((ViewGroup) rootView).addView(countdownText);

                // start our countdown
                countdownThread =
                        new CountdownThread(this, countdownText, new Handler(), timerSeconds);
                // The Handler is created on the main thread, so CountdownTick and CountdownFinish
                // run on the UI thread.
                countdownThread.start();

            } else {

                // remove as child
                ((ViewGroup) rootView).removeView(countdownThread.countdownText);

                // set reference to signal whatever thread is running to exit
                countdownThread.running = false;
                // Setting this to null lets the next call start a fresh countdown. CountdownFinish
                // does the same when the countdown completes.
                countdownThread = null;
            }

        } catch (Exception e) {

            // ignore
        }
    }
}
