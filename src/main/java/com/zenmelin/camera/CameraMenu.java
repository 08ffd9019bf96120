package com.zenmelin.camera;

import android.app.Activity;
import android.content.SharedPreferences;
import android.hardware.Camera;
import android.view.View;
import android.view.ViewGroup;

import com.zenmelin.floatingbutton.FloatingActionButton;
import com.zenmelin.generic.view.ViewHelper;

/**
 * The "more" menu page. It keeps the Camera passed at construction and stores grid state and flash
 * mode in the private "pref_camera" preferences.
 */
public class CameraMenu extends ViewHelper {

    private SharedPreferences preferences;
    private final Camera camera;
    private Camera.Parameters parameters;

    private View menuView;
    private final CameraFragment cameraFragment;

    /**
     * The constructor does not display anything; toggle shows the page. It reads the inherited
     * activity field, which must already be set.
     */
    public CameraMenu(CameraFragment landingPage, View menuView, Camera camera) {

        this.camera = camera;

        this.cameraFragment = landingPage;
        this.menuView = menuView;

        // camera preferences
        preferences = activity
                .getSharedPreferences("pref_camera", Activity.MODE_PRIVATE);
    }

    /**
     * The grid defaults to shown. With toggle true the "more" menu is closed and the state is
     * flipped and persisted before it is applied.
     */
    final void toggleGrid (boolean toggle) {

        try {

            // close "more" menu
            if (toggle) toggle();

            boolean showGrid = preferences.getBoolean("camera_grid", true);

            // swap state if being used to toggle
            if (toggle) {

                showGrid = !showGrid;

                // memorize our state
                preferences.edit()
                        .putBoolean("camera_grid", showGrid)
                        .apply();
            }

            // grab the top menu so the grid stops at the proper location
            View topMen = cameraFragment.getActivity().findViewById(ViewIds.top_menu);

            // initialize measurement
            topMen.measure(0, 0);
            // measure(0, 0) measures with UNSPECIFIED specs, so the height is the content height
            // and is usable before a layout pass.
            cameraFragment.preview.showGrid(showGrid, topMen.getMeasuredHeight());

        } catch (Exception e) {

            // do nothing
        }
    }

    /**
     * Toggle the specified menu layout.
     *
     * @param layoutId id from layout
     * @return true if it has to be created otherwise false
     */
    private boolean toggleSubmenu(int layoutId) {

        // Returns true when the submenu is not open, and the caller then builds it. An open
        // submenu is closed through its own toggle instead.
        boolean create = false;

        // if it doesn't exist, alloc
        ViewHelper menu = ViewHelper.findPageById(layoutId);

        // create
        if (null == menu) {

            // init
            create = true;

            // close this menu before opening the submenu
            this.hideMenu();

        } else {

            menu.toggle();
        }

        return create;
    }

    /**
     * Show the flash options.
     */
    private final void openFlashMenu() {

        // create if it doesn't exist, otherwise hide
        if (toggleSubmenu(LayoutIds.layout_camera_flash)) {

            new FlashController(camera).toggle();
        }
    }

    /**
     * Show the white balance options.
     */
    private final void openWhiteBalanceMenu() {

        // create if it doesn't exist, otherwise hide
        if (toggleSubmenu(LayoutIds.layout_camera_white_balance)) {

            new WhiteBalancePanel(camera).toggle();
        }
    }

    /**
     * Show the exposure panel to alter preferences.
     */
    private final void openExposureMenu() {

        // create if it doesn't exist, otherwise hide
        if (toggleSubmenu(LayoutIds.layout_camera_exposure)) {

            new ExposureController(camera).toggle();
        }
    }

    /**
     * Hide our open menu and show the background more panel.
     *
     */
    private final void minimizeMenu () {

        // close submenus
        hideMenu();

        // The last child is the more button and stays visible. INVISIBLE keeps the space the items
        // take in the layout.
        try {

            // close the menu if we're not clicking on an item
            ViewGroup topMenu = (ViewGroup) menuView.findViewById(ViewIds.top_menu);

            // iterate through the visible views and hide them
            int i = 0;
            int childCount = topMenu.getChildCount() - 1;
            for (; i < childCount; ++i) {

                // hide these
                topMenu.getChildAt(i).setVisibility(View.INVISIBLE);
            }

            // trigger the more button to return to original state
            FloatingActionButton.updateButton(
                    menuView,
                    ViewIds.more, -1,
                    DrawableIds.camera_menu_maximize);

        } catch (Exception e) {

            // skip relayout
        }
    }

    /**
     * Closes the menu and sets the current menu layout to null.
     *
     */
    private final void hideMenu () {

        try {

            // currentView is null when nothing is shown. The exception is caught and toggle is
            // skipped.
            currentView.setVisibility(View.GONE);

            // reset our reference to the menu
            toggle();

        } catch (Exception e) {

            // nothing to hide
        }
    }

    /**
     * Reading parameters here also lets onClick write them back. Saved modes other than off, auto
     * and on show the off icon.
     */
    private final void updateFlashIcon () {

        try {

            // read the camera settings and the saved flash mode
            parameters = camera.getParameters();

            String mode = preferences.getString(
                    "flash",
                    Camera.Parameters.FLASH_MODE_OFF);

            int id = DrawableIds.camera_flash_off;

            if (mode.equals(Camera.Parameters.FLASH_MODE_OFF)) {

                id = DrawableIds.camera_flash_off;

            } else if (mode.equals(Camera.Parameters.FLASH_MODE_AUTO)) {

                id = DrawableIds.camera_flash_auto;

            } else if (mode.equals(Camera.Parameters.FLASH_MODE_ON)) {

                id = DrawableIds.camera_flash_on;
            }

            // update icon FAB
            FloatingActionButton.updateButton(currentView, ViewIds.camera_flash, -1, id);

        } catch (Exception e) {

            // it's ok to drop the flash
        }
    }

    /**
     * Shows the saved flash mode on the menu.
     *
     */
    private final void initFlashIcon () {

        updateFlashIcon();
    }

    /**
     * Shows the menu page, or hides it when shown. showPageDefault returns null when it hides, and
     * then no listeners are bound.
     */
    @Override
    public final void toggle() {

        // our current view is the config menu
        currentView = showPageDefault(
                ViewIds.top_container,
                LayoutIds.layout_camera_more);

        if (null != currentView) {

            // show the current flash mode
            initFlashIcon();

            // bind touch events
            setClickListenerAll(currentView, this,
                    ViewIds.camera_minimize,
                    ViewIds.camera_flash,
                    ViewIds.camera_exposure,
                    ViewIds.camera_grid,
                    ViewIds.camera_white_balance);
        }
    }

    /**
     * After any click, once updateFlashIcon has read them, the camera's current parameters are
     * applied again. setParameters throws on values the camera rejects, and then nothing changes.
     */
    @Override
    public final void onClick(View v) {

        int id = v.getId();

        if (id == ViewIds.camera_flash) {

            openFlashMenu();

        } else if (id == ViewIds.camera_exposure) {

            openExposureMenu();

        } else if (id == ViewIds.camera_grid) {

            toggleGrid (true);

        } else if (id == ViewIds.camera_white_balance) {

            openWhiteBalanceMenu();

        } else if (id == ViewIds.camera_minimize) {

            minimizeMenu();
        }

        // if the parameters were read, apply them again
        if (null != parameters) {

            try {

                // read them again, so a change made since the menu opened is not reverted
                parameters = camera.getParameters();

                // try to apply new settings - it's ok to fail
                camera.setParameters(parameters);

            } catch (Exception e) {

                // don't update
            }
        }
    }
}
