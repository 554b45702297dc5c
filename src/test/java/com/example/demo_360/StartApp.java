package com.example.demo_360;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import com.android.providers.PhoneStoreProvider;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (see README): launches the manifest's launcher, or -Dactivity=<declared class> with
 * -Dextras=key=value,... as string extras, as Android would, follows the activities it starts until none is started, prints the one on screen and writes
 * target/screenshot.png. Also the tests' way to start screens.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	/** The host's part: the phone's SMS store and contacts lookup. */
	public static void registerPhoneStore() {
		Robolectric.setupContentProvider(PhoneStoreProvider.class, "sms");
		Robolectric.setupContentProvider(PhoneStoreProvider.class, "com.android.contacts");
	}

	/** Creates, starts and resumes the activity the intent names, then runs the main looper. */
	public static Activity open(Intent intent) throws ClassNotFoundException {
		@SuppressWarnings("unchecked")
		Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
		Activity activity = Robolectric.buildActivity(type, intent).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	/** Opens each activity the screen on top starts, as Android would, until none is started. */
	public static Activity follow(Activity activity) throws ClassNotFoundException {
		Intent next;
		while ((next = shadowOf(activity).getNextStartedActivity()) != null && next.getComponent() != null) {
			activity = open(next);
		}
		return activity;
	}

	/** The launcher intent, or one for the named activity. */
	public static Intent launchIntent(String activity) {
		Context context = RuntimeEnvironment.getApplication();
		return activity == null || activity.isEmpty()
				? context.getPackageManager().getLaunchIntentForPackage(context.getPackageName())
				: new Intent().setClassName(context, activity);
	}

	@Test
	public void start() throws Exception {
		registerPhoneStore();
		Intent intent = launchIntent(System.getProperty("activity"));
		for (String extra : System.getProperty("extras", "").split(",")) {
			if (extra.contains("=")) {
				intent.putExtra(extra.substring(0, extra.indexOf('=')), extra.substring(extra.indexOf('=') + 1));
			}
		}
		Activity onScreen = follow(open(intent));
		System.out.println("On screen: " + onScreen.getClass().getName());
		View decor = onScreen.getWindow().getDecorView();
		Bitmap shot = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
		decor.draw(new Canvas(shot));
		new File("target").mkdirs();
		FileOutputStream out = new FileOutputStream("target/screenshot.png");
		shot.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		System.out.println("Screenshot: target/screenshot.png");
	}
}
