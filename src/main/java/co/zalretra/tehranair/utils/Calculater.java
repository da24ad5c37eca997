/*
 * Maps an index value to display attributes using six bands: below 50, 50–99, 100–149, 150–199,
 * 200–299, and 300 or more. Each value gets a color, a short and a long status string, and a
 * progress-bar drawable. getMonth maps a month number to a name string.
 */
package co.zalretra.tehranair.utils;

import android.content.res.Resources;
import android.graphics.Color;

import co.zalretra.tehranair.R;

public class Calculater {

	public static int getColor(String i) {
		// Integer.parseInt throws NumberFormatException for null, empty or non-numeric input, so
		// callers must pass a whole-number string; for example "120" falls in the 100–149 band and
		// yields #ff7d00.
		int k = Integer.parseInt(i);
		return (k < 50) ? Color.parseColor("#00e300")
				: (k > 49 && k < 100) ? Color.parseColor("#e8d500") : (k > 99 && k < 150) ? Color.parseColor("#ff7d00") : (k > 149 && k < 200) ? Color.parseColor("#ff3b30") : (k > 199 && k < 300) ? Color.parseColor("#99004c")
						: (k > 299) ? Color.parseColor("#7e0023") : Color.parseColor("#00000000");
	}

	public static String getStatus(String i, Resources resources) {
		int k = Integer.parseInt(i);
		return (k < 50) ? resources.getString(R.string.status1)
				: (k > 49 && k < 100) ? resources.getString(R.string.status2) : (k > 99 && k < 150) ? resources.getString(R.string.status3) : (k > 149 && k < 200) ? resources.getString(R.string.status4) : (k > 199 && k < 300) ? resources.getString(R.string.status5)
						: (k > 299) ? resources.getString(R.string.status6) : "";
	}

	public static String getStatusLong(String i, Resources resources) {
		int k = Integer.parseInt(i);
		return (k < 50) ? resources.getString(R.string.status1_long)
				: (k > 49 && k < 100) ? resources.getString(R.string.status2_long) : (k > 99 && k < 150) ? resources.getString(R.string.status3_long) : (k > 149 && k < 200) ? resources.getString(R.string.status4_long) : (k > 199 && k < 300) ? resources.getString(R.string.status5_long)
						: (k > 299) ? resources.getString(R.string.status6_long) : "";
	}

	public static int getBarColor(int k) {
		// The >= tests start one below each band's lower bound. A value such as 99 is already
		// taken by the earlier 50–99 test, so the bands match getColor.
		return (k < 50) ? R.drawable.progressbar0 : (k > 49 && k < 100) ? R.drawable.progressbar1 : (k >= 99 && k < 150) ? R.drawable.progressbar2 : (k >= 149 && k < 200) ? R.drawable.progressbar3 : (k >= 199 && k < 300) ? R.drawable.progressbar4
				: (k >= 299) ? R.drawable.progressbar5 : R.drawable.progressbar0;
	}

	public static String getMonth(int m) {
		// Numbers outside 1–12 match no case and return the empty string.
		String monthName = "";
		switch (m) {
		case 1:
			monthName = "فروردین";
			break;
		case 2:
			monthName = "اردیبهشت";
			break;
		case 3:
			monthName = "خرداد";
			break;
		case 4:
			monthName = "تیر";
			break;
		case 5:
			monthName = "مرداد";
			break;
		case 6:
			monthName = "شهریور";
			break;
		case 7:
			monthName = "مهر";
			break;
		case 8:
			monthName = "آبان";
			break;
		case 9:
			monthName = "آذر";
			break;
		case 10:
			monthName = "دی";
			break;
		case 11:
			monthName = "بهمن";
			break;
		case 12:
			monthName = "اسفند";
			break;
		}
		return monthName;
	}

}
