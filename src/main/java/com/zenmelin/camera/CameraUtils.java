package com.zenmelin.camera;

import android.app.Activity;
import android.hardware.Camera;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.zenmelin.floatingbutton.FloatingActionButton;
import com.zenmelin.generic.view.ViewHelper;

import java.util.List;

/**
 * Static helpers that size, orient and start the camera preview, and that manage the toggle
 * buttons.
 */
public class CameraUtils {

    /**
     * Iterates through all the sizes allowed by the current camera and returns
     * the best available match for the device.
     *
     * @param sizes all allowed sizes
     * @param orientation of the device
     * @param useDeviceSize find matching width and height?
     * @return best representation of image size
     */
    private static Camera.Size findBestSize(List<Camera.Size> sizes,
                                            int orientation,
                                            boolean useDeviceSize) {

        // cache number of sizes
        int sizeLen = sizes.size();

        // best aspect match and exact screen match
        Camera.Size match = null;
        Camera.Size device = null;

        // width/height of the screen
        float width;
        float height;

        // dimension references
        DisplayMetrics metrics = new DisplayMetrics();

        // initialize parameters
        ViewHelper.activity.getWindowManager()
                .getDefaultDisplay()
                .getMetrics(metrics);

        // orientation is the sensor mounting angle, and any non-zero value swaps the sides. With
        // sensor 90 and a 1080x1920 portrait screen, width is 1920 and height is 1080, matching
        // the landscape size lists.
        if (orientation == 0) {

            // sensor not rotated, use the screen as is
            width = metrics.widthPixels;
            height = metrics.heightPixels;

        } else {

            // sensor rotated, swap width and height
            width = metrics.heightPixels;
            height = metrics.widthPixels;
        }

        // Worked example with screen 1920x1080 and sizes {1920x1080, 1280x720, 640x480}: device
        // becomes 1920x1080, match becomes 1280x720, and 1280x720 is returned when useDeviceSize
        // is false.
        for (int i = 0; i < sizeLen; i++) {

            Camera.Size size = sizes.get(i);

            // if we're looking for a specific size
            if (size.width == width && size.height == height) {

                device = size;
            }

            // if the aspect ratio matches our devices
            if (size.width / width == size.height / height) {

                // The ratio check uses exact float equality. The width must be strictly below the
                // screen width, so the exact screen size is never chosen as match. The widest
                // qualifying size is kept.
                if (size.width < width && size.width > (match == null ? 0 : match.width)) {

                    // width less than desired but bigger than last match
                    match = size;
                }
            }
        }

        // provide a sensible match
        if (null == match) {

            // With no ratio match and no exact match, the first listed size is used. An empty list
            // throws here, and startCameraPreview catches it.
            if (null == device) {

                // we can't find a match using the device dimensions
                device = sizes.get(0);
            }

        } else {

            // replace the match unless we're specifically looking for a device size
            if (!useDeviceSize || null == device) {

                // Both callers pass false, so a ratio match always wins over the exact screen
                // size.
                device = match;
            }
        }

        return device;
    }

    /**
     * Rotates the preview to match the orientation of the display.
     *
     */
    private static void updateDisplayOrientation (Activity activity,
                                                  Camera camera,
                                                  int cameraId,
                                                  ImageParameters parameters) {

        Camera.CameraInfo info = new Camera.CameraInfo();

        Camera.getCameraInfo(cameraId, info);

        int degrees = 0;

        // Unknown rotation values leave degrees at 0.
        switch (activity.getWindowManager()
                .getDefaultDisplay()
                .getRotation()) {

            case Surface.ROTATION_0:
                degrees = 0;
                break;

            case Surface.ROTATION_90:
                degrees = 90;
                break;

            case Surface.ROTATION_180:
                degrees = 180;
                break;

            case Surface.ROTATION_270:
                degrees = 270;
                break;
        }

        // Front camera worked example: mounted at 270 with ROTATION_0 gives 270, then (360 - 270)
        // % 360 = 90. Back camera at 90 with ROTATION_90 gives (90 - 90 + 360) % 360 = 0.
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {

            parameters.displayOrientation =
                    (info.orientation + degrees) % 360; // compensate flip

            parameters.displayOrientation =
                    (360 - parameters.displayOrientation) % 360; // compensate mirror

        } else {

            parameters.displayOrientation = (info.orientation - degrees + 360) % 360;
        }

        // save rotation
        parameters.rotation = degrees;

        // rotates the preview
        camera.setDisplayOrientation(parameters.displayOrientation);
    }

    /**
     * Orient and configure the camera, then start its preview on the
     * surface holder.
     *
     * @param activity parent
     * @param camera instance
     * @param cameraId id
     * @param parameters size values / coords
     * @param surfaceHolder instance from container
     */
    public static final void startCameraPreview (Activity activity,
                                                 Camera camera,
                                                 int cameraId,
                                                 ImageParameters parameters,
                                                 SurfaceHolder surfaceHolder) {

        // Order matters: preview size can only change while the preview is stopped, so parameters
        // are set before startPreview. A null camera does nothing. Any exception abandons the rest
        // silently.
        if (null != camera) {

            try {

                // rotate the preview
                updateDisplayOrientation(activity, camera, cameraId, parameters);

                // take care of size/focus
                configureParameters (camera, cameraId);

                camera.setPreviewDisplay(surfaceHolder);
                camera.startPreview();

            } catch (Exception e1) {

                // doesn't appear to be available
            }
        }
    }

    /**
     * Determine the optimum size and set any other camera parameters.
     *
     * @param camera object reference
     */
    public static void configureParameters (Camera camera, int cameraId) {

        // figure out our dimensions
        Camera.CameraInfo info = new Camera.CameraInfo();
        // This is the sensor mounting angle, not the display rotation.
        Camera.getCameraInfo(cameraId, info);
        int rotation = info.orientation;

        Camera.Parameters params = camera.getParameters();

        // get the closest preview size
        Camera.Size previewSize =
                CameraUtils.findBestSize(
                        params.getSupportedPreviewSizes(),
                        rotation,
                        false);

        // get the closest picture size
        Camera.Size pictureSize =
                CameraUtils.findBestSize(
                        params.getSupportedPictureSizes(),
                        rotation,
                        false);

        // pass in our specific dimensions to the camera
        params.setPreviewSize(previewSize.width, previewSize.height);
        // Both sizes are picked against the screen size. The picture size is not picked against
        // the preview size.
        params.setPictureSize(pictureSize.width, pictureSize.height);

        // auto-focus if available
        if (params.getSupportedFocusModes()
                .contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {

            // Continuous-picture focus is set only when listed as supported, because setParameters
            // throws on unsupported values.
            params.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
        }

        // commit for host camera
        camera.setParameters(params);
    }

    /**
     * Sets the toggle buttons to their saved state.
     *
     */
    public static final void initToggles (View rootView) {

        // Toggle false only reads the saved state and sets the icons. The keys must match the ones
        // used by showTapToTakeToast and toggleSound.
        setupToggle(rootView,
                "catap20160221",
                true,
                ViewIds.camera_tap_to_pic,
                DrawableIds.camera_tap_to_pics,
                DrawableIds.camera_tap_to_pics_off,
                false);

        setupToggle(rootView,
                "casud20160221",
                true,
                ViewIds.camera_sound,
                DrawableIds.camera_sound_on,
                DrawableIds.camera_sound_off,
                false);
    }

    /**
     * Display a toast and change flag states when the user clicks the menu.
     *
     */
    public static final void onMenuItemClicked (View rootView, int id, Activity activity, FocusController focusHandler) {

        // update toggle state
        if (id == ViewIds.camera_tap_to_pic) {

            showTapToTakeToast (rootView, activity);

        } else if (id == ViewIds.camera_sound) {

            toggleSound(rootView);

        } else if (id == ViewIds.camera_timer) {

            toggleTimer(rootView, activity);
        }
    }

    /**
     * Toggles whether you have to tap the screen to take a picture and
     * shows the new state in a toast.
     *
     */
    private final static void showTapToTakeToast(View rootView, Activity activity) {

        // set state, set ui, persist
        boolean status =
                setupToggle(rootView,
                        "catap20160221",
                        true,
                        ViewIds.camera_tap_to_pic,
                        DrawableIds.camera_tap_to_pics,
                        DrawableIds.camera_tap_to_pics_off,
                        true);

        // build the toast message
        Toast toast = Toast.makeText(activity,
                ViewHelper.getString(StringIds.tap_to_take_pics) + ": "
                        + ViewHelper.getString(status ? StringIds.on : StringIds.off),
                Toast.LENGTH_SHORT);

        // show the toast at the top center of the screen
        toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0);
        toast.show();
    }

    /**
     * Abstracted settings to toggle the state of a button and persist the changes.
     *
     * @param rootView view addressable by addressID
     * @param prefKey persisted preference key
     * @param defaultValue true if enabled by default
     * @param addressId generic layout id
     * @param onImageId image to use for active
     * @param disImageId image to use for inactive
     *
     * @return resolved preference
     */
    static final boolean setupToggle(View rootView,
                                    String prefKey,
                                    boolean defaultValue,
                                    int addressId,
                                    int onImageId,
                                    int disImageId,
                                    boolean toggle) {

        // With toggle true the stored value is flipped and saved, so a stored false becomes true.
        // On any exception defaultValue is returned, even if the flip was already saved.
        boolean enabled = false;

        // read default arg
        try {

            // get previous preference
            enabled = ViewHelper.getBoolPref(prefKey, defaultValue);

            // persist and negate
            if (toggle) {

                // invert state
                enabled = !enabled;

                // persist
                ViewHelper.setBoolPrefs(enabled, new String[]{prefKey});
            }

            FloatingActionButton.updateButton(
                    rootView,
                    addressId, -1,
                    enabled ? onImageId : disImageId);

        } catch (Exception e) {

            // default
            enabled = defaultValue;
        }

        return enabled;
    }

    /**
     * Mutes or enables the shutter sound during capture.
     *
     */
    private static final void toggleSound(View rootView) {

        setupToggle(rootView,
                "casud20160221",
                true,
                ViewIds.camera_sound,
                DrawableIds.camera_sound_on,
                DrawableIds.camera_sound_off,
                true);
    }

    /**
     * Put the view in the camera with the touch consumer.
     *
     * @param rootView view parent
     */
    private static final void toggleTimer(View rootView, Activity activity) {

        // A second call removes the container added by the first. TouchConsumer keeps touches on
        // it from reaching the views beneath.
        ViewGroup topContainer = (ViewGroup)rootView.findViewById(ViewIds.top_container);

        // build up the top menu
        if (null == topContainer.findViewById(ViewIds.camera_timer_container)) {

            // solid layout to consume touches and scale countdown
            View timerContainer = activity.getLayoutInflater()
                    .inflate(LayoutIds.layout_camera_countdown, topContainer, false);

            // add as child
            topContainer.addView(timerContainer);

            // consume touches on the container
            timerContainer.setOnTouchListener(new TouchConsumer());

        } else {

            topContainer.removeView(topContainer.findViewById(ViewIds.camera_timer_container));
        }
    }
}
