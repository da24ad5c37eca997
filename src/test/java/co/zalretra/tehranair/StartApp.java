package co.zalretra.tehranair;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import java.io.FileOutputStream;

import co.zalretra.tehranair.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as its host would and shows what the today page holds: prints its texts and
 * saves a screenshot to target/start.png. Not a test; the README's start command runs it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	@Test
	public void start() throws Exception {
		AppHost.serve(AppHost.READINGS);
		MainActivity activity = AppHost.launch();
		AppHost.fetch();
		// the header text is swapped 100 ms after the fetch; the shake hint ends after 2.6 s
		AppHost.idleFor(3000);
		int[][] rows = { { R.id.first_lable, R.id.first_count }, { R.id.second_lable, R.id.second_count }, { R.id.third_lable, R.id.third_count },
				{ R.id.forth_lable, R.id.forth_count }, { R.id.fifth_lable, R.id.fifth_count }, { R.id.sixth_lable, R.id.sixth_count } };
		System.out.println("AQI: " + text(activity, R.id.main_aqi) + "  status: " + text(activity, R.id.p_status));
		System.out.println(text(activity, R.id.yesterday_label) + ": " + text(activity, R.id.yesterday_value));
		for (int[] row : rows) {
			System.out.println(text(activity, row[0]) + ": " + text(activity, row[1]));
		}
		View root = activity.getWindow().getDecorView();
		Bitmap screen = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(screen));
		try (FileOutputStream out = new FileOutputStream("target/start.png")) {
			screen.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("screenshot: target/start.png");
	}

	private static String text(MainActivity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}
}
