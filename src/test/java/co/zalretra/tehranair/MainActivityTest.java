/*
 * Drives MainActivity under Robolectric against the local API replacement that AppHost starts on
 * the shipped readings before each test and stops after it. Most tests launch the screen, release
 * its paused fetches with AppHost.fetch, then read texts, colours, backgrounds and drawn pixels
 * from the pages. Tests that need other data swap in a server with extra days through serveWith,
 * or stop it to cut the link, before launching. Page views are looked up through a page root
 * because the week and month pages reuse ids such as day1.
 */
package co.zalretra.tehranair;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.io.ObjectOutputStream;
import java.util.Arrays;
import java.util.Date;

import co.zalretra.tehranair.activities.HelpActivity;
import co.zalretra.tehranair.activities.MainActivity;
import co.zalretra.tehranair.utils.DrawView;
import co.zalretra.tehranair.utils.Farsi;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/**
	 * Colours expected inside the pager at 45% of its height, used to tell where the parallax
	 * image lies on each page.
	 */
	private static final int HILL = 0xffc8d6d9, PAGER = 0xffaaaaaa;
	/**
	 * The first five band colours, the same values RulesTest expects from Calculater.getColor for
	 * AQI under 50, 50 to 99, 100 to 149, 150 to 199 and 200 to 299.
	 */
	private static final int GREEN = 0xff00e300, YELLOW = 0xffe8d500, ORANGE = 0xffff7d00, RED = 0xffff3b30, PURPLE = 0xff99004c;

	/**
	 * Runs before every test, so each launch finds a server answering with the shipped readings
	 * unless the test replaces or stops it.
	 */
	@Before
	public void serve() throws Exception {
		AppHost.serve(AppHost.READINGS);
	}

	/**
	 * Stops whichever server the test left running, so none outlives its test.
	 */
	@After
	public void stop() {
		AppHost.stop();
	}

	/**
	 * Launch plus one fetch: the returned activity has its first data applied and the main looper
	 * drained.
	 */
	private static MainActivity started() {
		MainActivity activity = AppHost.launch();
		AppHost.fetch();
		return activity;
	}

	/**
	 * The parent of a view that sits in a page is taken as that page's root, so ids shared by
	 * several pages resolve within the right one.
	 */
	private static View page(MainActivity activity, int idInPage) {
		return (View) activity.findViewById(idInPage).getParent();
	}

	@Test
	public void todayPageShowsTheFetchedValuesInBandColours() {
		// Before fetch() releases the paused fetch, only the loading banner exists and the today
		// page has no AQI view yet.
		MainActivity activity = AppHost.launch();
		View banner = activity.findViewById(R.id.ladoing_layout);
		assertEquals(View.VISIBLE, banner.getVisibility());
		assertEquals(Farsi.Convert("دریافت اطلاعات"), AppHost.text(banner, R.id.loading_text));
		assertNull(activity.findViewById(R.id.main_aqi));

		// After the fetch the banner is gone; today's AQI of 128 lies in the 100 to 149 band, so
		// it shows in orange with status3.
		AppHost.fetch();
		assertEquals(View.GONE, banner.getVisibility());
		Resources res = activity.getResources();
		TextView aqi = activity.findViewById(R.id.main_aqi);
		assertEquals("۱۲۸", aqi.getText().toString());
		assertEquals(ORANGE, aqi.getCurrentTextColor());
		assertEquals(Farsi.Convert(res.getString(R.string.status3)), AppHost.text(aqi.getRootView(), R.id.p_status));
		assertEquals(Farsi.Convert(res.getString(R.string.yesterday)), AppHost.text(aqi.getRootView(), R.id.yesterday_label));
		assertEquals("۶۷", AppHost.text(aqi.getRootView(), R.id.yesterday_value));
		// Each row label takes its value's band colour: 45 and 30 are under 50 so green, 72, 88
		// and 95 yellow, 128 orange; the last value is also the main AQI.
		int[] counts = { R.id.first_count, R.id.second_count, R.id.third_count, R.id.forth_count, R.id.fifth_count, R.id.sixth_count };
		int[] labels = { R.id.first_lable, R.id.second_lable, R.id.third_lable, R.id.forth_lable, R.id.fifth_lable, R.id.sixth_lable };
		String[] values = { "۴۵", "۷۲", "۳۰", "۸۸", "۹۵", "۱۲۸" };
		int[] colours = { GREEN, YELLOW, GREEN, YELLOW, YELLOW, ORANGE };
		for (int i = 0; i < 6; i++) {
			assertEquals(values[i], AppHost.text(aqi.getRootView(), counts[i]));
			assertEquals(colours[i], ((TextView) activity.findViewById(labels[i])).getCurrentTextColor());
		}
	}

	@Test
	public void offlineShowsTheErrorBannerAndShakeHintUntilTheHintEnds() {
		// With no active network and no server, the screen must report the failure at launch,
		// before any fetch has run.
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(null);
		AppHost.stop();
		MainActivity activity = AppHost.launch();
		View banner = activity.findViewById(R.id.ladoing_layout);
		assertEquals(View.VISIBLE, banner.getVisibility());
		// The error banner takes the same value as ORANGE and the cloud icon switches to its
		// warning picture.
		assertEquals(0xffff7d00, ((ColorDrawable) banner.getBackground()).getColor());
		assertEquals(Farsi.Convert("خطا در دریافت اطلاعات"), AppHost.text(banner, R.id.loading_text));
		assertEquals(R.drawable.cloud_warning, AppHost.backgroundOf(activity.findViewById(R.id.could_s)));
		assertEquals(View.VISIBLE, activity.findViewById(R.id.shake_layout).getVisibility());

		// Once the queued work and 2.7 seconds of looper time pass, the shake hint and banner are
		// both hidden, and the pager still has no adapter because no data came.
		AppHost.fetch();
		AppHost.idleFor(2700);
		assertEquals(View.GONE, activity.findViewById(R.id.shake_layout).getVisibility());
		assertEquals(View.GONE, banner.getVisibility());
		assertNull(((ViewPager) activity.findViewById(R.id.pager)).getAdapter());
	}

	@Test
	public void nextStartShowsTheCachedSnapshotBeforeItsOwnFetchEnds() throws Exception {
		// A successful first start must leave the cache file on external storage.
		started();
		assertTrue(AppHost.cacheFile().exists());

		// The new server adds a day whose last column, 42, becomes the main AQI, so 128 before the
		// fetch can only come from the cache and 42 after it only from the new data.
		AppHost.serveWith("2014-04-21,20,30,10,25,40,42");
		MainActivity next = AppHost.launch();
		assertEquals("۱۲۸", AppHost.text(next.getWindow().getDecorView(), R.id.main_aqi));
		AppHost.fetch();
		assertEquals("۴۲", AppHost.text(next.getWindow().getDecorView(), R.id.main_aqi));
	}

	@Test
	public void cacheHoldingAClassOutsideTheAcceptedSetIsRefused() throws Exception {
		// Writes a serialized Date where the cache belongs; the launch must not build the pager
		// from it, and the later fetch must still fill the screen.
		AppHost.cacheFile().getParentFile().mkdirs();
		try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(AppHost.cacheFile()))) {
			out.writeObject(new Date());
		}
		MainActivity activity = AppHost.launch();
		assertNull(((ViewPager) activity.findViewById(R.id.pager)).getAdapter());
		AppHost.fetch();
		assertEquals("۱۲۸", AppHost.text(activity.getWindow().getDecorView(), R.id.main_aqi));
	}

	@Test
	public void shakeFetchesAgainAndShowsTheFreshData() throws Exception {
		// The accelerometer is added to the shadow sensor manager before the launch, so the
		// activity finds a sensor to listen to.
		SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
		Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		shadowOf(sensors).addSensor(accelerometer);
		MainActivity activity = started();
		// Fresh data is served after the first start, so any refetch shows 42 in place of 128.
		AppHost.serveWith("2014-04-21,20,30,10,25,40,42");

		// The magnitude sqrt(1 + 4 + 96.04) is about 10.05 m/s², roughly 1.02 g, so no refetch
		// starts and 128 stays.
		shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[] { 1, 2, 9.8f }).build());
		AppHost.fetch();
		assertEquals("۱۲۸", AppHost.text(activity.getWindow().getDecorView(), R.id.main_aqi));

		// sqrt(784 + 196 + 96.04) is about 32.8 m/s², roughly 3.3 g, above the 2.5 g of
		// ShakeListener, so the fetch runs and 42 appears.
		shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[] { 28, 14, 9.8f }).build());
		AppHost.fetch();
		assertEquals("۴۲", AppHost.text(activity.getWindow().getDecorView(), R.id.main_aqi));
	}

	@Test
	public void pollutantRowButtonsHighlightAndDescribeTheirRow() {
		MainActivity activity = started();
		Resources res = activity.getResources();
		View first = activity.findViewById(R.id.first_layout), second = activity.findViewById(R.id.second_layout);
		TextView detail = activity.findViewById(R.id.gas_detail);

		// Clicking a row's button paints that row 0xEEEEEEEE and shows its pollutant's description
		// below the rows.
		activity.findViewById(R.id.first_btn).performClick();
		assertEquals(0xEEEEEEEE, ((ColorDrawable) first.getBackground()).getColor());
		assertEquals(View.VISIBLE, detail.getVisibility());
		assertEquals(Farsi.Convert(res.getString(R.string.gas1)), detail.getText().toString());

		// Selecting another row clears the previous row's colour to 0 and moves both the highlight
		// and the text.
		activity.findViewById(R.id.second_btn).performClick();
		assertEquals(0, ((ColorDrawable) first.getBackground()).getColor());
		assertEquals(0xEEEEEEEE, ((ColorDrawable) second.getBackground()).getColor());
		assertEquals(Farsi.Convert(res.getString(R.string.gas2)), detail.getText().toString());

		// Clicking the selected row again deselects it and hides the description.
		activity.findViewById(R.id.second_btn).performClick();
		assertEquals(0, ((ColorDrawable) second.getBackground()).getColor());
		assertEquals(View.GONE, detail.getVisibility());
	}

	@Test
	public void tipsAndHealthButtonsShowTheirTextsAndToggleBack() {
		MainActivity activity = started();
		Resources res = activity.getResources();
		View tipsButton = activity.findViewById(R.id.btn_tips), healthButton = activity.findViewById(R.id.btn_status);
		TextView tips = activity.findViewById(R.id.gas_tips);
		View rows = activity.findViewById(R.id.details_layout);

		// Tips replace the pollutant rows; the text may be any entry of myTips, so every converted
		// entry is accepted.
		tipsButton.performClick();
		assertEquals(View.VISIBLE, tips.getVisibility());
		assertEquals(View.GONE, rows.getVisibility());
		String[] all = res.getStringArray(R.array.myTips);
		for (int i = 0; i < all.length; i++) {
			all[i] = Farsi.Convert(all[i]);
		}
		assertTrue(Arrays.asList(all).contains(tips.getText().toString()));
		assertEquals(R.drawable.think_tapped, AppHost.backgroundOf(tipsButton));

		// Health switches the same text view to today's long status: 128 is in the third band, so
		// status3_long in orange, and the tips button turns gray.
		healthButton.performClick();
		assertEquals(Farsi.Convert(res.getString(R.string.status3_long)), tips.getText().toString());
		assertEquals(ORANGE, tips.getCurrentTextColor());
		assertEquals(R.drawable.health_tapped, AppHost.backgroundOf(healthButton));
		assertEquals(R.drawable.think_gray, AppHost.backgroundOf(tipsButton));

		// A second press on the active button closes the text and brings the rows back.
		healthButton.performClick();
		assertEquals(View.GONE, tips.getVisibility());
		assertEquals(View.VISIBLE, rows.getVisibility());
		assertEquals(R.drawable.health_gray, AppHost.backgroundOf(healthButton));
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void lastWeekBarsGrowToEachDayWhenThePageIsSelected() {
		// The bars start empty and are filled only once the week page is shown.
		MainActivity activity = started();
		View week = page(activity, R.id.lastweek);
		int[] bars = { R.id.verticalRatingBar1, R.id.verticalRatingBar2, R.id.verticalRatingBar3, R.id.verticalRatingBar4, R.id.verticalRatingBar5,
				R.id.verticalRatingBar6, R.id.verticalRatingBar7 };
		int[] days = { R.id.day1, R.id.day2, R.id.day3, R.id.day4, R.id.day5, R.id.day6, R.id.day7 };
		int[] values = { R.id.day1_value, R.id.day2_value, R.id.day3_value, R.id.day4_value, R.id.day5_value, R.id.day6_value, R.id.day7_value };
		// Each day's PSI and its band colour: 156 is in 150 to 199 so red, 231 in 200 to 299
		// purple, 82 in 50 to 99 yellow.
		int[] psi = { 156, 231, 147, 135, 82, 119, 67 };
		int[] colours = { RED, PURPLE, ORANGE, ORANGE, YELLOW, ORANGE, YELLOW };
		assertEquals(0, ((ProgressBar) week.findViewById(bars[0])).getProgress());

		// The launch opens on page 2; a drag to the right moves to page 1, the week page, and
		// selecting it fills the bars.
		AppHost.swipe(activity.findViewById(R.id.pager), 50, 300);
		for (int i = 0; i < 7; i++) {
			ProgressBar bar = week.findViewById(bars[i]);
			assertEquals(psi[i], bar.getProgress());
			GradientDrawable fill = (GradientDrawable) ((ClipDrawable) bar.getProgressDrawable()).getDrawable();
			assertEquals(colours[i], fill.getColor().getDefaultColor());
			// Day labels run 24 to 30 and each value label repeats its PSI in Persian digits.
			assertEquals(Farsi.Convert(String.valueOf(24 + i)), AppHost.text(week, days[i]));
			assertEquals(Farsi.Convert(String.valueOf(psi[i])), AppHost.text(week, values[i]));
		}
		// 156 of 500 fills the first bar from the bottom up to just under a third
		View first = week.findViewById(bars[0]);
		// A fill of 156/500 = 31.2% colours the rows below 1 - 0.312 = 0.688 of the height, so
		// 0.95 and 0.72 fall inside the fill and 0.6 above it.
		assertEquals(RED, AppHost.pixel(first, 0.5f, 0.95f));
		assertEquals(RED, AppHost.pixel(first, 0.5f, 0.72f));
		assertNotEquals(RED, AppHost.pixel(first, 0.5f, 0.6f));
		// The period keeps Latin digits around the converted month names, unlike the day labels.
		assertEquals(" 24 " + Farsi.Convert("فروردین") + Farsi.Convert(" تا ") + "30 " + Farsi.Convert("فروردین"), AppHost.text(week, R.id.period));
	}

	@Test
	public void lastMonthDrawsTheGraphWithPersianDayLabels() {
		MainActivity activity = started();
		View month = page(activity, R.id.lastmonth);

		// Two drags to the right go from page 2 to page 0, the month page, where the loading
		// animation is hidden and a DrawView is placed in the graph.
		AppHost.swipe(activity.findViewById(R.id.pager), 50, 300);
		AppHost.swipe(activity.findViewById(R.id.pager), 50, 300);
		assertEquals(0, ((ViewPager) activity.findViewById(R.id.pager)).getCurrentItem());
		assertEquals(View.GONE, month.findViewById(R.id.animation_layoer).getVisibility());
		ViewGroup graph = month.findViewById(R.id.graph);
		assertTrue(graph.getChildAt(0) instanceof DrawView);
		// The expected labels sit two days apart: day1 is 29 Esfand, 20 March 2014 as RulesTest
		// expects, day2 is 2 Farvardin, and day15, 28 days after day1, is 28 Farvardin.
		assertEquals("۲۹", AppHost.text(month, R.id.day1));
		assertEquals("۲", AppHost.text(month, R.id.day2));
		assertEquals("۲۸", AppHost.text(month, R.id.day15));
		// From 29 Esfand to 30 Farvardin is 31 days that cross the Persian new year.
		assertEquals(" 29 " + Farsi.Convert("اسفند") + Farsi.Convert(" تا ") + "30 " + Farsi.Convert("فروردین"), AppHost.text(month, R.id.period));
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void swipingPagesChangesIndicatorAndHeaderOverTheParallaxImage() {
		MainActivity activity = started();
		Resources res = activity.getResources();
		ViewPager pager = activity.findViewById(R.id.pager);
		TextView header = activity.findViewById(R.id.main_header);
		View indicator = activity.findViewById(R.id.pager_image);
		// The launch opens on the last page, item 2, with the third indicator image.
		assertEquals(2, pager.getCurrentItem());
		assertEquals(R.drawable.page2, AppHost.backgroundOf(indicator));
		// the header changes on the main thread, the only one whose changes the view takes
		boolean[] offMain = { false };
		// Records whether any header change ran off the main looper; checked at the end, after all
		// the swipes.
		header.addTextChangedListener(new TextWatcher() {
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			public void onTextChanged(CharSequence s, int start, int before, int count) {
				offMain[0] |= Looper.myLooper() != Looper.getMainLooper();
			}

			public void afterTextChanged(Editable s) {
			}
		});
		AppHost.idleFor(3000); // the shake hint is gone
		// With the hint gone, page 2 shows header_1.
		assertEquals(Farsi.Convert(res.getString(R.string.header_1)), header.getText().toString());
		// on the last page the image's right end meets the pager's right edge, so at this height
		// its hill ends a few pixels in; an image fixed in place or moving with the pages differs
		assertEquals(HILL, AppHost.pixel(pager, 0, 0.45f));
		assertEquals(PAGER, AppHost.pixel(pager, 0.31f, 0.45f));

		// One drag to the right goes back to item 1, whose indicator and header become page1 and
		// header_2.
		AppHost.swipe(pager, 50, 300);
		assertEquals(1, pager.getCurrentItem());
		assertEquals(R.drawable.page1, AppHost.backgroundOf(indicator));
		assertEquals(Farsi.Convert(res.getString(R.string.header_2)), header.getText().toString());

		AppHost.swipe(pager, 50, 300);
		assertEquals(0, pager.getCurrentItem());
		assertEquals(R.drawable.page0, AppHost.backgroundOf(indicator));
		// On page 0 both scrollX and travel are 0, so the image's left end sits at the pager's
		// left edge and that edge shows PAGER instead of HILL.
		assertEquals(PAGER, AppHost.pixel(pager, 0, 0.45f));

		// Two drags to the left return to page 2, and no header change on the way may have run off
		// the main thread.
		AppHost.swipe(pager, 300, 50);
		AppHost.swipe(pager, 300, 50);
		assertEquals(2, pager.getCurrentItem());
		assertEquals(Farsi.Convert(res.getString(R.string.header_1)), header.getText().toString());
		assertFalse(offMain[0]);
	}

	@Test
	public void shareOffersTodaysStatusAndAqi() {
		MainActivity activity = AppHost.launch();
		// before the first data there is nothing to share
		activity.findViewById(R.id.btn_share).performClick();
		assertNull(shadowOf(activity).getNextStartedActivity());

		// After the fetch, share opens a chooser whose wrapped send intent carries today's status
		// text and the AQI in Persian digits.
		AppHost.fetch();
		activity.findViewById(R.id.btn_share).performClick();
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		String text = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
		assertTrue(text.contains(Farsi.Convert(activity.getString(R.string.status3))));
		assertTrue(text.contains("۱۲۸"));
	}

	@Test
	public void helpButtonOpensTheLegend() {
		MainActivity activity = AppHost.launch();
		// follow() checks that the last started intent names HelpActivity and then builds that
		// activity from it.
		activity.findViewById(R.id.btn_help).performClick();
		AppHost.follow(activity, HelpActivity.class);
	}
}
