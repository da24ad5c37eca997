/*
 * Checks the app's fixed rules: AQI band edges and month names, Persian dates across the new year
 * and a leap day, letter shaping and digits, a failed fetch, and a week with fewer days. The band
 * test walks paired edge values; the date and shaping tests give inputs whose outputs can be
 * traced through the code.
 */
package co.zalretra.tehranair;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.content.res.Resources;
import android.view.View;

import java.io.IOException;

import co.zalretra.tehranair.activities.MainActivity;
import co.zalretra.tehranair.core.Functions;
import co.zalretra.tehranair.utils.Calculater;
import co.zalretra.tehranair.utils.CalenderTool;
import co.zalretra.tehranair.utils.Farsi;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RulesTest {

	/**
	 * Stops a server if a test started one; most tests here need none.
	 */
	@After
	public void stop() {
		AppHost.stop();
	}

	@Test
	public void bandsChangeAtTheirEdges() {
		Resources res = RuntimeEnvironment.getApplication().getResources();
		String[] edges = { "49", "50", "99", "100", "149", "150", "199", "200", "299", "300" };
		int[] colours = { 0xff00e300, 0xffe8d500, 0xffff7d00, 0xffff3b30, 0xff99004c, 0xff7e0023 };
		int[] status = { R.string.status1, R.string.status2, R.string.status3, R.string.status4, R.string.status5, R.string.status6 };
		int[] statusLong = { R.string.status1_long, R.string.status2_long, R.string.status3_long, R.string.status4_long, R.string.status5_long,
				R.string.status6_long };
		int[] bars = { R.drawable.progressbar0, R.drawable.progressbar1, R.drawable.progressbar2, R.drawable.progressbar3, R.drawable.progressbar4,
				R.drawable.progressbar5 };
		for (int i = 0; i < edges.length; i++) {
			// Edges come in pairs around each band limit: i = 0 gives band 0 for 49, i = 1 and 2
			// give band 1 for 50 and 99, up to i = 9 with band 5 for 300.
			int band = (i + 1) / 2;
			assertEquals(edges[i], colours[band], Calculater.getColor(edges[i]));
			assertEquals(edges[i], res.getString(status[band]), Calculater.getStatus(edges[i], res));
			assertEquals(edges[i], res.getString(statusLong[band]), Calculater.getStatusLong(edges[i], res));
			assertEquals(edges[i], bars[band], Calculater.getBarColor(Integer.parseInt(edges[i])));
		}
		assertEquals("فروردین", Calculater.getMonth(1));
		assertEquals("اسفند", Calculater.getMonth(12));
		assertEquals("", Calculater.getMonth(13));
	}

	@Test
	public void persianDatesTurnAtNewYearAndKeepLeapDays() {
		// Worked case: 20 March 2014 is day 79 and 1 Farvardin day 80, so k = -1; counted from the
		// previous new year it is 79 + 365 - 80 = 364, and 364 - 186 = 178 gives month 12, day 29.
		int[][] cases = { // Gregorian year, month, day; Persian month, day
				{ 2014, 3, 20, 12, 29 }, { 2014, 3, 21, 1, 1 }, { 2014, 9, 22, 6, 31 }, { 2014, 9, 23, 7, 1 }, { 2014, 12, 31, 10, 10 },
				{ 2025, 3, 20, 12, 30 }, { 2025, 3, 21, 1, 1 }, { 2024, 2, 29, 12, 10 } };
		for (int[] c : cases) {
			CalenderTool day = new CalenderTool(c[0], c[1], c[2]);
			assertEquals(c[0] + "-" + c[1] + "-" + c[2], c[3] + "/" + c[4], day.getIranianMonth() + "/" + day.getIranianDay());
		}
	}

	@Test
	public void convertJoinsLettersMakesLamAlefOneAndWritesPersianDigits() {
		// ب between joining letters takes the initial (+2), medial (+3) and final (+1) offsets; د
		// never joins forward, so the ب after it is isolated, and و after پ is final.
		assertEquals("\uFE91\uFE92\uFE90", Farsi.Convert("ببب"));
		assertEquals("\uFEA9\uFE8F \uFB58\uFEEE", Farsi.Convert("دب پو"));
		// ل before ا becomes a single lam-alef, isolated at the start and final after ب.
		assertEquals("\uFEFB\uFE91\uFEFC", Farsi.Convert("لابلا"));
		assertEquals("\uFE8D\uFE80", Farsi.Convert("اء"));
		assertEquals("AQI ۲۰۱۴", Farsi.Convert("AQI 2014"));
	}

	@Test
	public void failedFetchReachesTheCaller() throws Exception {
		// Serving then stopping leaves SERVER_URL on a port where nothing answers, so the
		// connection fails and getData must pass the IOException on.
		AppHost.serve(AppHost.READINGS);
		AppHost.stop();
		try {
			Functions.getData();
			fail("no server answered, yet getData returned");
		} catch (IOException expected) {
		}
	}

	@Test
	public void shorterWeekHidesTheUnusedDayColumns() throws Exception {
		// An extra day dated 23 April leaves only five day columns visible and a period of 27 to
		// 31 Farvardin.
		AppHost.serveWith("2014-04-23,20,30,10,25,40,42");
		MainActivity activity = AppHost.launch();
		AppHost.fetch();
		View week = (View) activity.findViewById(R.id.lastweek).getParent();
		assertEquals(View.VISIBLE, week.findViewById(R.id.day_5_layout).getVisibility());
		assertEquals(View.GONE, week.findViewById(R.id.day_6_layout).getVisibility());
		assertEquals(View.GONE, week.findViewById(R.id.day_7_layout).getVisibility());
		assertEquals(" 27 " + Farsi.Convert("فروردین") + Farsi.Convert(" تا ") + "31 " + Farsi.Convert("فروردین"), AppHost.text(week, R.id.period));
	}
}
