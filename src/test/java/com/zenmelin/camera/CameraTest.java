/*
 * Tests the in-app camera Activity from the start screen's camera entry to the gallery. JpegCamera
 * shadows android.hardware.Camera so that every capture synchronously hands a fixed 64 × 48 JPEG
 * to the jpeg callback and counts itself. openCamera checks Main's start-for-result intent, then
 * builds CameraActivity from a copy of it, because Robolectric does not start it. Shots are
 * counted as files in the app's Camera folder, and the waits use UiLoop.settle because saving runs
 * on background threads.
 */
package com.zenmelin.camera;

import static com.zenmelin.UiLoop.idle;
import static com.zenmelin.UiLoop.settle;
import static com.zenmelin.UiLoop.settleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowCamera;

import com.zenmelin.LaunchedApp;
import com.zenmelin.gif.camera.CameraActivity;
import com.zenmelin.picker.Id;

import java.io.ByteArrayOutputStream;
import java.io.File;

/**
 * The in-app camera: from the start screen's camera entry through the shutter to the shots
 * preselected in the gallery.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = CameraTest.JpegCamera.class)
public class CameraTest extends LaunchedApp {

	/** The device's camera: a capture hands over a 64 × 48 JPEG, red with a green top-left corner. */
	@Implements(Camera.class)
	public static class JpegCamera extends ShadowCamera {
		/**
		 * Static, so it outlives a test. launch resets it before each one, and the burst test
		 * compares it with the saved files.
		 */
		static int captures;
		/**
		 * The Camera instance being shadowed, which is passed back to the jpeg callback as a real
		 * app would get it.
		 */
		@RealObject
		Camera camera;

		@Implementation
		protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback postview, Camera.PictureCallback jpeg) {
			Bitmap shot = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
			shot.eraseColor(0xFFFF0000);
			// A 16 × 16 green block in the top-left corner marks where the image starts, so a turn
			// can be seen.
			for (int x = 0; x < 16; x++)
				for (int y = 0; y < 16; y++) shot.setPixel(x, y, 0xFF00FF00);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			// Full quality keeps the solid colours close to their values after JPEG compression.
			shot.compress(Bitmap.CompressFormat.JPEG, 100, out);
			captures++;
			jpeg.onPictureTaken(out.toByteArray(), camera);
		}
	}

	/**
	 * Kept so the result can be handed back to Main with the same intent, and so the camera can be
	 * relaunched.
	 */
	private Intent cameraIntent;

	@Before
	public void launch() {
		// Camera 0 faces back and is mounted at 90°. That is why a 64 × 48 capture is saved as 48
		// wide by 64 high.
		Camera.CameraInfo back = new Camera.CameraInfo();
		back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
		back.orientation = 90;
		ShadowCamera.addCameraInfo(0, back);
		JpegCamera.captures = 0;
	}

	private ActivityController<CameraActivity> openCamera() {
		main.findViewById(Id.entry_camera).performClick();
		// The camera entry must start its Activity for a result, with the still-image action, and
		// the package manager must resolve that action to CameraActivity.
		cameraIntent = shadowOf(main).getNextStartedActivityForResult().intent;
		assertEquals(MediaStore.INTENT_ACTION_STILL_IMAGE_CAMERA, cameraIntent.getAction());
		assertEquals(CameraActivity.class.getName(), main.getPackageManager().resolveActivity(cameraIntent, 0).activityInfo.name);
		// A copy of the intent is passed, so the copy kept in cameraIntent is not touched by the
		// Activity.
		return Robolectric.buildActivity(CameraActivity.class, new Intent(cameraIntent)).setup();
	}

	@Test
	public void aPhotoIsSavedRotatedAndOpensPreselectedInTheGallery() throws Exception {
		File older = savePng("DCIM/Camera/older.png", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
		// Dated an hour back, so the gallery has to leave this picture out and show only shots
		// taken since the camera opened.
		older.setLastModified(System.currentTimeMillis() - 3600000);
		ActivityController<CameraActivity> camera = openCamera();
		// Gives the camera time to open before the shutter is pressed.
		settle(200);
		camera.get().findViewById(ViewIds.take_picture).performClick();
		// Saving runs off the main thread, so the test waits up to 8 s for the file to appear.
		settleUntil(() -> shots() == 1, 8000);
		File[] shots = new File(Environment.getExternalStorageDirectory(), "Bluefield App/Camera").listFiles();
		assertEquals(1, shots.length);
		// The name is IMG_, then 8 digits, then 6 digits, then 3 digits, then .jpg.
		assertTrue(shots[0].getName().matches("IMG_\\d{8}_\\d{6}_\\d{3}\\.jpg"));
		Bitmap saved = BitmapFactory.decodeFile(shots[0].getAbsolutePath());
		assertEquals(48, saved.getWidth());
		assertEquals(64, saved.getHeight());

		// Done ends the Activity with RESULT_OK. The test then tears it down and feeds the result
		// back to Main by hand.
		camera.get().findViewById(ViewIds.done).performClick();
		assertTrue(camera.get().isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(camera.get()).getResultCode());
		camera.pause().stop().destroy();
		shadowOf(main).receiveResult(cameraIntent, Activity.RESULT_OK, null);
		settle(300);
		android.widget.GridView grid = (android.widget.GridView) main.findViewById(Id.gridview);
		assertNotNull(grid);
		// only the shot taken since the camera opened, not the older picture
		assertEquals(1, grid.getAdapter().getCount());
		// The cell keeps its file's path as the tag under Id.path.
		assertEquals(shots[0].getAbsolutePath(), grid.getChildAt(0).getTag(Id.path));
	}

	private static int shots() {
		File[] files = new File(Environment.getExternalStorageDirectory(), "Bluefield App/Camera").listFiles();
		// listFiles gives null until the folder exists, and that counts as no shots.
		return files == null ? 0 : files.length;
	}

	@Test
	public void theCountdownTakesThePictureWhenItEnds() throws Exception {
		ActivityController<CameraActivity> camera = openCamera();
		settle(200);
		camera.get().findViewById(ViewIds.camera_timer).performClick();
		// A 3-second timer: nothing is saved at 2 s, and one shot is saved by 4 s.
		camera.get().findViewById(ViewIds.timer_3).performClick();
		camera.get().findViewById(ViewIds.timer_ok).performClick();
		settle(2000);
		assertEquals(0, shots());
		settle(2000);
		assertEquals(1, shots());
	}

	/** Turns the burst on, without focusing before each shot, in the burst panel. */
	private static void burstWithoutFocus(CameraActivity camera) {
		camera.findViewById(ViewIds.camera_burst).performClick();
		android.widget.CheckBox burst = (android.widget.CheckBox) camera.findViewById(ViewIds.burst_on);
		// Toggles only the boxes that need it, so the helper gives burst on and focus off whatever
		// the stored state was.
		if (!burst.isChecked()) burst.performClick();
		android.widget.CheckBox focus = (android.widget.CheckBox) camera.findViewById(ViewIds.auto_focus);
		if (focus.isChecked()) focus.performClick();
		camera.findViewById(ViewIds.ok).performClick();
	}

	@Test
	public void aBurstKeepsShootingUntilStopped() throws Exception {
		ActivityController<CameraActivity> camera = openCamera();
		settle(200);
		burstWithoutFocus(camera.get());
		camera.get().findViewById(ViewIds.take_picture).performClick();
		// The first press starts the burst and the second stops it. The extra 500 ms lets a shot
		// that is already being saved land.
		settle(3000);
		camera.get().findViewById(ViewIds.take_picture).performClick();
		settle(500);
		int taken = shots();
		assertTrue("burst shots " + taken, taken >= 2);
		// Every capture must become exactly one file.
		assertEquals(JpegCamera.captures, taken);
		settle(2000);
		// Two more seconds add nothing, which shows the burst really stopped.
		assertEquals(taken, shots());
	}

	@Test
	public void theShutterThatStopsABurstAfterItsCountdownTakesNoMorePictures() throws Exception {
		ActivityController<CameraActivity> camera = openCamera();
		settle(200);
		// the timer's OK counts down to a first picture
		camera.get().findViewById(ViewIds.camera_timer).performClick();
		camera.get().findViewById(ViewIds.timer_3).performClick();
		camera.get().findViewById(ViewIds.timer_ok).performClick();
		// The 3 s countdown plus 500 ms is enough for the timed first picture.
		settle(3500);
		burstWithoutFocus(camera.get());
		// the shutter counts down to the burst, and a press after the countdown stops it
		camera.get().findViewById(ViewIds.take_picture).performClick();
		// A 3 s countdown then burst shooting: one timed shot plus at least two burst shots gives
		// three or more files.
		settle(4500);
		assertTrue("burst shots " + shots(), shots() >= 3);
		camera.get().findViewById(ViewIds.take_picture).performClick();
		settle(500);
		int taken = shots();
		// A later shot would show up within these 4 s.
		settle(4000);
		assertEquals(taken, shots());
	}

	@Test
	public void theOrientationIsFollowedAgainWhenTheCameraComesBackFromTheBackground() throws Exception {
		android.hardware.SensorManager sensors = (android.hardware.SensorManager) main.getSystemService(android.content.Context.SENSOR_SERVICE);
		// With an accelerometer present, the Activity registers one listener while resumed. It
		// removes it on pause or stop and adds it again on restart and resume.
		shadowOf(sensors).addSensor(org.robolectric.shadows.ShadowSensor.newInstance(android.hardware.Sensor.TYPE_ACCELEROMETER));
		ActivityController<CameraActivity> camera = openCamera();
		settle(200);
		assertEquals(1, shadowOf(sensors).getListeners().size());
		camera.pause().stop();
		assertEquals(0, shadowOf(sensors).getListeners().size());
		camera.restart().resume();
		assertEquals(1, shadowOf(sensors).getListeners().size());
	}

	/** Taps the shutter n times, each time until the shot is saved. */
	private static void takeShots(CameraActivity camera, int n) throws Exception {
		for (int i = 0; i < n; i++) {
			// The target is read before the tap, so each round waits for its own file even when
			// the save is slow.
			final int expected = shots() + 1;
			touch(camera.findViewById(ViewIds.take_picture), 0, 0);
			settleUntil(() -> shots() == expected, 8000);
		}
	}

	/** True when the cell's mark is drawn green, as picked. */
	private static boolean markedAsPicked(View cell) {
		// The cell's second child is its mark. It is drawn into a bitmap of its own size and
		// sampled at the centre.
		View mark = ((ViewGroup) cell).getChildAt(1);
		Bitmap drawn = Bitmap.createBitmap(mark.getWidth(), mark.getHeight(), Bitmap.Config.ARGB_8888);
		mark.draw(new android.graphics.Canvas(drawn));
		int p = drawn.getPixel(mark.getWidth() / 2, mark.getHeight() / 2);
		// Green must beat red by more than 50. Pure green (0, 255, 0) counts as picked, while grey
		// (128, 128, 128) does not.
		return android.graphics.Color.green(p) > android.graphics.Color.red(p) + 50;
	}

	@Test
	public void photosPickedInTheTakenPhotosPanelKeepTheirMarksAndAreDeleted() throws Exception {
		ActivityController<CameraActivity> camera = openCamera();
		settle(200);
		takeShots(camera.get(), 3);
		// The thumbnail opens the panel of shots taken so far, one cell per saved file.
		touch(camera.get().findViewById(ViewIds.thumbnail), 0, 0);
		android.widget.GridView grid = (android.widget.GridView) camera.get().findViewById(ViewIds.gridview);
		assertEquals(3, grid.getAdapter().getCount());
		touch(grid.getChildAt(0), 0, 0);
		touch(grid.getChildAt(1), 0, 0);
		// Forces the cells to be laid out and bound again. The marks must still reflect what was
		// picked after that.
		grid.requestLayout();
		settle(100);
		assertTrue(markedAsPicked(grid.getChildAt(0)) && markedAsPicked(grid.getChildAt(1)));
		assertTrue(!markedAsPicked(grid.getChildAt(2)));
		// Touching a picked cell again unpicks it and leaves the other one marked.
		touch(grid.getChildAt(0), 0, 0);
		assertTrue(!markedAsPicked(grid.getChildAt(0)) && markedAsPicked(grid.getChildAt(1)));

		// The cell's tag is its file path. Only cell 1 is still picked at this point.
		String picked = (String) grid.getChildAt(1).getTag();
		touch(camera.get().findViewById(ViewIds.delete), 0, 0);
		// Confirming the dialog deletes only the picked shot. The folder and the grid both drop
		// from 3 to 2.
		org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertTrue(!new File(picked).exists());
		assertEquals(2, shots());
		assertEquals(2, grid.getAdapter().getCount());
	}

	@Test
	public void theThumbnailClosesTheOpenPanelAndTheShutterThenShoots() throws Exception {
		ActivityController<CameraActivity> camera = openCamera();
		settle(200);
		takeShots(camera.get(), 1);
		View thumbnail = camera.get().findViewById(ViewIds.thumbnail);
		touch(thumbnail, 0, 0);
		assertNotNull(camera.get().findViewById(ViewIds.gridview));
		// A second touch on the thumbnail closes the panel, and the next shutter tap must take a
		// picture.
		touch(thumbnail, 0, 0);
		assertEquals(null, camera.get().findViewById(ViewIds.gridview));
		takeShots(camera.get(), 1);
		assertEquals(2, shots());
	}

	@Test
	public void theTimerChoicesShowAboveTheOpenPanel() throws Exception {
		ActivityController<CameraActivity> camera = openCamera();
		settle(200);
		takeShots(camera.get(), 1);
		touch(camera.get().findViewById(ViewIds.thumbnail), 0, 0);
		// With the panel open, the timer choices must still take touches. Touching OK closes them,
		// so its view is gone.
		touch(camera.get().findViewById(ViewIds.camera_timer), 0, 0);
		touch(camera.get().findViewById(ViewIds.timer_ok), 0, 0);
		assertEquals(null, camera.get().findViewById(ViewIds.timer_ok));
	}

	@Test
	public void theStoredFlashModeAndGridApplyWhenTheCameraOpens() throws Exception {
		ActivityController<CameraActivity> camera = openCamera();
		settle(200);
		// the grid, stored as shown by default, is drawn: a white line at a third of the width
		android.util.DisplayMetrics screen = android.content.res.Resources.getSystem().getDisplayMetrics();
		Bitmap drawn = Bitmap.createBitmap(screen.widthPixels, screen.heightPixels, Bitmap.Config.ARGB_8888);
		camera.get().findViewById(ViewIds.camera_preview_view).draw(new android.graphics.Canvas(drawn));
		// The preview is drawn at screen size. The column at a third of the width, sampled half
		// way down, must be the grid's white line.
		assertEquals(0xFFFFFFFF, drawn.getPixel(screen.widthPixels / 3, screen.heightPixels / 2));

		camera.get().findViewById(ViewIds.more).performClick();
		// Sets the flash to on and stores it. The Activity is then destroyed, so that setting
		// survives only as stored state.
		camera.get().findViewById(ViewIds.camera_flash).performClick();
		camera.get().findViewById(ViewIds.on).performClick();
		camera.get().findViewById(ViewIds.done).performClick();
		camera.pause().stop().destroy();
		// the device's camera starts again in its default mode
		Camera device = Camera.open(0);
		Camera.Parameters defaults = device.getParameters();
		// Puts the device camera back to flash off, so only the stored choice can turn it on
		// again.
		defaults.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
		device.setParameters(defaults);
		device.release();

		camera = Robolectric.buildActivity(CameraActivity.class, new Intent(cameraIntent)).setup();
		settle(200);
		camera.get().findViewById(ViewIds.more).performClick();
		camera.get().findViewById(ViewIds.camera_flash).performClick();
		android.graphics.drawable.GradientDrawable on = (android.graphics.drawable.GradientDrawable) camera.get().findViewById(ViewIds.on).getBackground();
		// The On option must be drawn in the selected colour, restored from the stored choice.
		assertEquals(0xffff9500, on.getColor().getDefaultColor());
		CameraFragment fragment = (CameraFragment) camera.get().getFragmentManager().findFragmentByTag("CameraFragment");
		// The fragment found by its tag must have applied flash on to its camera.
		assertEquals(Camera.Parameters.FLASH_MODE_ON, fragment.camera.getParameters().getFlashMode());
	}
}
