/*
 * Builds a typeface from the bold DejaVu Sans font file kept in the app's assets.
 */
package co.zalretra.tehranair.utils;

import android.content.Context;
import android.graphics.Typeface;

public class FarsiBold {

	public static Typeface GetFarsiFont(Context context) {
		return Typeface.createFromAsset(context.getAssets(), "fonts/DejaVuSans-Bold.ttf");
	}
}
