/*
 * Shows a fixed screen of three text blocks under a header, each string passed through
 * Farsi.Convert and drawn in the Farsi typefaces, and reports a screen view to Google Analytics on
 * every start.
 */
package co.zalretra.tehranair.activities;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.TextView;

import co.zalretra.tehranair.R;
import co.zalretra.tehranair.utils.Farsi;
import co.zalretra.tehranair.utils.FarsiBold;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;

public class RightsActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before the findViewById calls below, or they return null and the
		// setTypeface calls fail.
		setContentView(R.layout.rights);

		TextView right1 = (TextView) findViewById(R.id.right1);
		TextView right2 = (TextView) findViewById(R.id.right2);
		TextView right3 = (TextView) findViewById(R.id.right3);

		TextView main_header = (TextView) findViewById(R.id.main_header);

		Typeface face = Farsi.GetFarsiFont(this);
		Typeface faceBold = FarsiBold.GetFarsiFont(this);

		right1.setTypeface(face);
		right2.setTypeface(face);
		right3.setTypeface(face);

		right1.setText(Farsi.Convert(getString(R.string.rights1)));
		right2.setText(Farsi.Convert(getString(R.string.rights2)));
		right3.setText(Farsi.Convert(getString(R.string.rights3)));

		main_header.setText(Farsi.Convert("حقوق تکثیر و رفع مسئولبت"));
		main_header.setTypeface(faceBold);

	}

	@Override
	public void onStart() {
		super.onStart();
		// Report this screen view to Analytics
		EasyTracker easyTracker = EasyTracker.getInstance(getApplicationContext());
		// Setting the screen name on the shared tracker makes the app-view hit sent next carry
		// this screen's name.
		easyTracker.set("&cd", "RightsActivity");
		easyTracker.send(MapBuilder.createAppView().build());

	}
}
