package co.zalretra.tehranair;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import apiserver.ApiServer;
import co.zalretra.tehranair.activities.MainActivity;
import co.zalretra.tehranair.core.Functions;

import org.robolectric.Robolectric;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * The host's part: the API replacement from stubs/ on a free loopback port with
 * Functions.SERVER_URL pointed at it, the launcher started, and the main looper run.
 */
public final class AppHost {

	public static final Path READINGS = Paths.get("stubs/api/readings.csv");
	private static HttpServer server;
	private static final PausedExecutorService FETCHES = new PausedExecutorService();

	public static void serve(Path readings) throws IOException {
		stop();
		server = ApiServer.start(0, readings);
		Functions.SERVER_URL = "http://127.0.0.1:" + server.getAddress().getPort() + "/api.php";
	}

	/** Serves the shipped readings with more days after them. */
	public static void serveWith(String... rows) throws IOException {
		List<String> lines = new ArrayList<>(Files.readAllLines(READINGS));
		lines.addAll(Arrays.asList(rows));
		Path readings = Files.createTempFile("readings", ".csv");
		Files.write(readings, lines);
		serve(readings);
	}

	/** Stops the replacement; Functions.SERVER_URL still names its port, where nothing answers. */
	public static void stop() {
		if (server != null) {
			server.stop(0);
			server = null;
		}
	}

	/** Starts the launcher; its fetches wait for fetch(). */
	public static MainActivity launch() {
		ShadowPausedAsyncTask.overrideExecutor(FETCHES);
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	/** Runs the fetches that have been started, then the main looper. */
	public static void fetch() {
		FETCHES.runAll();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Starts the activity that the given one asked for last, which must be of the given class. */
	public static <T extends Activity> T follow(Activity from, Class<T> screen) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	/** Lets the given time pass on the main looper's clock. */
	public static void idleFor(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** Drags a finger across the view at mid height, from fromX to toX. */
	public static void swipe(View view, float fromX, float toX) {
		long start = SystemClock.uptimeMillis();
		float y = view.getHeight() / 2f;
		view.dispatchTouchEvent(MotionEvent.obtain(start, start, MotionEvent.ACTION_DOWN, fromX, y, 0));
		for (int i = 1; i <= 10; i++) {
			view.dispatchTouchEvent(MotionEvent.obtain(start, start + i * 10, MotionEvent.ACTION_MOVE, fromX + (toX - fromX) * i / 10, y, 0));
		}
		view.dispatchTouchEvent(MotionEvent.obtain(start, start + 110, MotionEvent.ACTION_UP, toX, y, 0));
		idleFor(2000);
	}

	/** The colour that the window shows at the given fractions of the view's width and height. */
	public static int pixel(View view, float x, float y) {
		View root = view.getRootView();
		Bitmap window = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(window));
		int[] at = new int[2];
		view.getLocationInWindow(at);
		return window.getPixel(at[0] + (int) (x * (view.getWidth() - 1)), at[1] + (int) (y * (view.getHeight() - 1)));
	}

	/** The drawable resource that the view's background was made from. */
	public static int backgroundOf(View view) {
		return shadowOf(view.getBackground()).getCreatedFromResId();
	}

	public static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	/** Where MainActivity keeps its cache. */
	public static File cacheFile() {
		return new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Android/data/co.zalretra.tehranair/cache" + "data");
	}
}
