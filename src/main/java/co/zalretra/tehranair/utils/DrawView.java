/*
 * Draws a line chart of the last month's psi values. The constructor fixes the red stroke style
 * and the horizontal step between points, and onDraw joins each pair of consecutive days with a
 * segment.
 */
package co.zalretra.tehranair.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.DisplayMetrics;
import android.view.View;

import co.zalretra.tehranair.data.Tehran;

public class DrawView extends View {

	Paint			paint		= new Paint();
	Tehran			mTehran		= new Tehran();
	/**
	 * Static so convertDpToPixel can reach it, which works only after some DrawView has been
	 * constructed.
	 */
	static Context	mContext;
	float			mWidth, mHeight;

	public DrawView(Context context,Tehran tehran, int width, int height) {
		super(context);
		mContext = context;
		paint.setColor(Color.RED);
		paint.setStrokeWidth(6);
		paint.setStyle(Paint.Style.STROKE);
		mTehran = tehran;
		mWidth = (width - convertDpToPixel(50)) / 30;
		mHeight = height;
	}

	@Override
	public void onDraw(Canvas canvas) {
		for (int i = 0; i < mTehran.lastMonth.length - 1; i++) {
			// Psi from 0 to 500 is mapped onto the view's height with 0 at the bottom; with a
			// height of 500, a psi of 100 gives y 400.
			float startY = (500 - Integer.parseInt(mTehran.lastMonth[i].psi)) * mHeight / 500;
			float stopY = (500 - Integer.parseInt(mTehran.lastMonth[i + 1].psi)) * mHeight / 500;
			canvas.drawLine(i * mWidth, startY, (i + 1 ) * mWidth, stopY, paint);
		}
	}

	public static float convertDpToPixel(float dp) {
		Resources resources = mContext.getResources();
		DisplayMetrics metrics = resources.getDisplayMetrics();
		return dp * (metrics.densityDpi / 160f);
	}

}
