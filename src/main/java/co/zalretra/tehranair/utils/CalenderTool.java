package co.zalretra.tehranair.utils;

/**
 * A Gregorian date and the day and month that it falls on in the Persian (Solar Hijri) calendar.
 */
public class CalenderTool {

	/** Persian years at which the 33-year cycle of leap years starts anew. */
	private static final int[] BREAKS = { -61, 9, 38, 199, 426, 686, 756, 818, 1111, 1181, 1210, 1635, 2060, 2097, 2192, 2262, 2324, 2394, 2456, 3178 };
	private static final int[] DAYS_BEFORE_MONTH = { 0, 31, 59, 90, 120, 151, 181, 212, 243, 273, 304, 334 };

	private int iranianMonth, iranianDay;

	/**
	 * month is 1 to 12. The first six Persian months have 31 days, the next five 30, and Esfand
	 * 29 or 30.
	 */
	public CalenderTool(int year, int month, int day) {
		int k = dayOfYear(year, month, day) - dayOfYear(year, 3, newYearInMarch(year));
		if (k < 0) {
			// before this year's 1 Farvardin: count from the previous one
			k = dayOfYear(year, month, day) + dayOfYear(year - 1, 12, 31) - dayOfYear(year - 1, 3, newYearInMarch(year - 1));
		}
		if (k < 186) {
			iranianMonth = k / 31 + 1;
			iranianDay = k % 31 + 1;
		} else {
			iranianMonth = (k - 186) / 30 + 7;
			iranianDay = (k - 186) % 30 + 1;
		}
	}

	public int getIranianDay() {
		return iranianDay;
	}

	public int getIranianMonth() {
		return iranianMonth;
	}

	/**
	 * The day of March on which 1 Farvardin falls in the given Gregorian year.
	 */
	private static int newYearInMarch(int year) {
		int persianYear = year - 621;
		int leapsPersian = -14, start = BREAKS[0], jump = 0;
		for (int i = 1; i < BREAKS.length; i++) {
			jump = BREAKS[i] - start;
			if (persianYear < BREAKS[i]) {
				break;
			}
			leapsPersian += jump / 33 * 8 + jump % 33 / 4;
			start = BREAKS[i];
		}
		int n = persianYear - start;
		leapsPersian += n / 33 * 8 + (n % 33 + 3) / 4;
		if (jump % 33 == 4 && jump - n == 4) {
			leapsPersian++;
		}
		int leapsGregorian = year / 4 - (year / 100 + 1) * 3 / 4 - 150;
		return 20 + leapsPersian - leapsGregorian;
	}

	private static int dayOfYear(int year, int month, int day) {
		boolean leap = (year % 4 == 0 && year % 100 != 0) || year % 400 == 0;
		return DAYS_BEFORE_MONTH[month - 1] + day + (leap && month > 2 ? 1 : 0);
	}
}
