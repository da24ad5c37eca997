package co.zalretra.tehranair.utils;

import android.content.Context;
import android.graphics.Typeface;

public class Farsi {

	/**
	 * The letters that are shaped, and beside each its isolated presentation form. The final,
	 * initial and medial forms follow the isolated one in that order; right-joining letters have
	 * only the first two and hamza only the isolated one.
	 */
	private static final String LETTERS = "ءآأؤإئابةتثجحخدذرزسشصضطظعغفقكلمنهويپچژکگی";
	private static final String ISOLATED = "\uFE80\uFE81\uFE83\uFE85\uFE87\uFE89\uFE8D\uFE8F\uFE93\uFE95\uFE99\uFE9D\uFEA1\uFEA5\uFEA9\uFEAB\uFEAD\uFEAF\uFEB1\uFEB5\uFEB9\uFEBD\uFEC1\uFEC5\uFEC9\uFECD\uFED1\uFED5\uFED9\uFEDD\uFEE1\uFEE5\uFEE9\uFEED\uFEF1\uFB56\uFB7A\uFB8A\uFB8E\uFB92\uFBFC";
	private static final String RIGHT_JOINING = "ءآأؤإادذرزةوژ";
	/** A lam followed by one of these alefs becomes the ligature beside it (isolated, then final). */
	private static final String ALEFS = "آأإا";
	private static final String LAM_ALEF = "\uFEF5\uFEF7\uFEF9\uFEFB";

	/**
	 * Shapes Persian letters into their joined presentation forms, keeping the order of the
	 * characters, and turns Latin digits into Persian ones.
	 */
	public static String Convert(String str) {
		StringBuilder out = new StringBuilder(str.length());
		for (int i = 0; i < str.length(); i++) {
			char c = str.charAt(i);
			if (c >= '0' && c <= '9') {
				out.append((char) ('۰' + c - '0'));
				continue;
			}
			int letter = LETTERS.indexOf(c);
			if (letter < 0) {
				out.append(c);
				continue;
			}
			boolean joinsBefore = c != 'ء' && i > 0 && joinsNext(str.charAt(i - 1));
			char next = i + 1 < str.length() ? str.charAt(i + 1) : ' ';
			int alef = c == 'ل' ? ALEFS.indexOf(next) : -1;
			if (alef >= 0) {
				out.append((char) (LAM_ALEF.charAt(alef) + (joinsBefore ? 1 : 0)));
				i++;
				continue;
			}
			boolean joinsAfter = joinsNext(c) && next != 'ء' && LETTERS.indexOf(next) >= 0;
			int form = joinsBefore ? (joinsAfter ? 3 : 1) : (joinsAfter ? 2 : 0);
			out.append((char) (ISOLATED.charAt(letter) + form));
		}
		return out.toString();
	}

	private static boolean joinsNext(char c) {
		return LETTERS.indexOf(c) >= 0 && RIGHT_JOINING.indexOf(c) < 0;
	}

	public static Typeface GetFarsiFont(Context context) {
		return Typeface.createFromAsset(context.getAssets(), "fonts/DejaVuSans.ttf");
	}
}
