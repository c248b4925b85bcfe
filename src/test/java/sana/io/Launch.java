/*
 * Runs the app headlessly. Started services are drained before the first activity and again after
 * each activity, so every screen sees the data its services wrote. The activity chain follows the
 * next started activity from the shadow application.
 */
package sana.io;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.IntentService;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: Robolectric creates App_ from the manifest as Android would. This runs the services
 * that the app asked for, then the launcher activity and each activity started after it, printing
 * each one's class and writing its screen to target/screens/. Run with mvn -q test -Dtest=Launch.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {

	@Test
	public void launch() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		runStartedServices();
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// At most four activities are opened, which also stops a pair of activities that keep
		// starting each other.
		for (int count = 0; intent != null && count < 4; count++) {
			Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
			Activity activity = Robolectric.buildActivity(type, intent).setup().get();
			// Idling the main looper for 600 ms lets posted and slightly delayed work run before
			// the screen is drawn.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
			runStartedServices();
			System.out.println(type.getSimpleName());
			screenshot(activity);
			// This is null when the activity started nothing, which ends the loop.
			intent = shadowOf(app).getNextStartedActivity();
		}
	}

	private static void runStartedServices() {
		Intent intent;
		// Each started service is taken off the queue once; a service started while another runs
		// is picked up by the same loop.
		while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
			try {
				Class<?> type = Class.forName(intent.getComponent().getClassName());
				// An IntentService has its intent handled directly; any other service gets
				// onStartCommand with flags 0 and start id 1.
				if (IntentService.class.isAssignableFrom(type)) {
					Robolectric.buildIntentService(type.asSubclass(IntentService.class), intent).create().handleIntent();
				} else {
					Robolectric.buildService(type.asSubclass(Service.class), intent).create().startCommand(0, 1);
				}
			} catch (ClassNotFoundException exception) {
				// Rethrown unchecked so that the test fails on a component class it cannot load.
				throw new IllegalStateException(exception);
			}
		}
	}

	private static void screenshot(Activity activity) throws Exception {
		View decor = activity.getWindow().getDecorView();
		// The bitmap takes the decor view's laid-out size, which setup has already measured.
		Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
		decor.draw(new Canvas(bitmap));
		File dir = new File("target/screens");
		dir.mkdirs();
		// There is one file per activity class name, so a second visit to the same class
		// overwrites its picture.
		try (FileOutputStream out = new FileOutputStream(new File(dir, activity.getClass().getSimpleName() + ".png"))) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
