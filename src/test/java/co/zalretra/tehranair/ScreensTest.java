/*
 * Robolectric tests that walk the app's screens by clicking buttons, from the main screen to the
 * help legend, then the about page, then the rights page. The legend and about helpers chain these
 * clicks, handing each click to AppHost.follow to get the next activity, so every test starts from
 * a freshly launched main screen. The tests check the legend's band texts, colors and backgrounds,
 * the about page's view intents, the rights texts, and the analytics hits that the screens log in
 * the order they open.
 */
package co.zalretra.tehranair;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.res.Resources;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.TextView;

import co.zalretra.tehranair.activities.HelpActivity;
import co.zalretra.tehranair.activities.InfoActivity;
import co.zalretra.tehranair.activities.MainActivity;
import co.zalretra.tehranair.activities.RightsActivity;
import co.zalretra.tehranair.utils.Farsi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

	private static HelpActivity legend() {
		MainActivity main = AppHost.launch();
		main.findViewById(R.id.btn_help).performClick();
		return AppHost.follow(main, HelpActivity.class);
	}

	/**
	 * The help screen reuses the id btn_help for its own button, which opens InfoActivity.
	 */
	private static InfoActivity about() {
		HelpActivity help = legend();
		help.findViewById(R.id.btn_help).performClick();
		return AppHost.follow(help, InfoActivity.class);
	}

	@Test
	public void legendOpensOnTheFirstBandAndShowsEachTappedBand() {
		HelpActivity help = legend();
		Resources res = help.getResources();
		TextView status = help.findViewById(R.id.status), range = help.findViewById(R.id.status_dec);
		assertEquals(res.getString(R.string.status1), status.getText().toString());
		// The first band is selected on open, so its status text is opaque green.
		assertEquals(0xff00e300, status.getCurrentTextColor());
		// The Persian digits are appended outside Farsi.Convert, so only the words go through the
		// conversion.
		assertEquals(Farsi.Convert("شاخص از صفر تا") + " ۵۰ ", range.getText().toString());

		help.findViewById(R.id.btn3).performClick();
		// Only the tapped band gets the _bil drawable, while btn1 drops back to plain green.
		assertEquals(R.drawable.orange_bil, AppHost.backgroundOf(help.findViewById(R.id.btn3)));
		assertEquals(R.drawable.green, AppHost.backgroundOf(help.findViewById(R.id.btn1)));
		assertEquals(Farsi.Convert(res.getString(R.string.status3)), status.getText().toString());
		assertEquals(0xffff7d00, status.getCurrentTextColor());
		assertEquals(0xffff7d00, range.getCurrentTextColor());
		assertEquals(Farsi.Convert(" شاخص از ") + "۱۰۱" + Farsi.Convert(" تا ") + "۱۵۰", range.getText().toString());

		help.findViewById(R.id.btn6).performClick();
		// Tapping another band restores btn3's plain drawable, so only one band is marked at a
		// time.
		assertEquals(R.drawable.orange, AppHost.backgroundOf(help.findViewById(R.id.btn3)));
		assertEquals(R.drawable.brown_bil, AppHost.backgroundOf(help.findViewById(R.id.btn6)));
		assertEquals(Farsi.Convert(res.getString(R.string.status6)), status.getText().toString());

		Spanned text = (Spanned) ((TextView) help.findViewById(R.id.text2)).getText();
		ImageSpan icon = text.getSpans(0, text.length(), ImageSpan.class)[0];
		// The icon covers characters 14 and 15, because span ends are exclusive.
		assertEquals(14, text.getSpanStart(icon));
		assertEquals(16, text.getSpanEnd(icon));
		// The seven characters from 9 are the word plus three spaces, so the icon sits on the last
		// two of those spaces.
		assertEquals(Farsi.Convert("علامت") + "   ", text.subSequence(9, 16).toString());
	}

	@Test
	public void legendInfoButtonOpensAbout() {
		// Passes when about() reaches InfoActivity without failing.
		about();
	}

	@Test
	public void aboutOpensWebsiteTwitterAndRights() {
		InfoActivity info = about();
		info.findViewById(R.id.website).performClick();
		// getNextStartedActivity takes the intent off the queue, so the next call sees the Twitter
		// intent.
		Intent web = shadowOf(info).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, web.getAction());
		assertEquals("http://www.maker.example", web.getDataString());
		info.findViewById(R.id.btn1).performClick();
		Intent twitter = shadowOf(info).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, twitter.getAction());
		assertEquals("https://twitter.com/example_account", twitter.getDataString());
		info.findViewById(R.id.btn2).performClick();
		AppHost.follow(info, RightsActivity.class);
	}

	@Test
	public void rightsShowsItsHeaderAndThreeTexts() {
		InfoActivity info = about();
		info.findViewById(R.id.btn2).performClick();
		RightsActivity rights = AppHost.follow(info, RightsActivity.class);
		View root = rights.getWindow().getDecorView();
		// The header is checked against a literal, not a string resource.
		assertEquals(Farsi.Convert("حقوق تکثیر و رفع مسئولبت"), AppHost.text(root, R.id.main_header));
		assertEquals(Farsi.Convert(rights.getString(R.string.rights1)), AppHost.text(root, R.id.right1));
		assertEquals(Farsi.Convert(rights.getString(R.string.rights2)), AppHost.text(root, R.id.right2));
		assertEquals(Farsi.Convert(rights.getString(R.string.rights3)), AppHost.text(root, R.id.right3));
	}

	@Test
	public void eachScreenSendsAnAppViewUnderItsName() {
		InfoActivity info = about();
		info.findViewById(R.id.btn2).performClick();
		AppHost.follow(info, RightsActivity.class);
		// Hits must appear in the order the screens open, one per screen.
		String[] screens = { "MainActivity", "HelpActivity", "InfoActivity", "RightsActivity" };
		// Matching the count rules out extra or repeated hits under the EasyTracker tag.
		assertEquals(screens.length, ShadowLog.getLogsForTag("EasyTracker").size());
		for (int i = 0; i < screens.length; i++) {
			String hit = ShadowLog.getLogsForTag("EasyTracker").get(i).msg;
			// The hit is the failure message, so a mismatch shows the logged text.
			// MapBuilder.createAppView supplies &t=appview.
			assertTrue(hit, hit.contains("&cd=" + screens[i]) && hit.contains("&t=appview"));
		}
	}
}
