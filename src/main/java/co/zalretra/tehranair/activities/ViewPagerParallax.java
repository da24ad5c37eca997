package co.zalretra.tehranair.activities;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * A ViewPager that draws an image behind its pages. The image is scaled to the pager's height
 * and, across max_pages pages, moves only by the width it has beyond one page, so it scrolls
 * slower than the pages.
 */
public class ViewPagerParallax extends ViewPager {

	private Bitmap background;
	private int max_pages = 1;

	public ViewPagerParallax(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void set_max_pages(int max_pages) {
		this.max_pages = max_pages;
	}

	/**
	 * Takes the id of a raw resource that holds the image.
	 */
	public void setBackgroundAsset(int resId) {
		background = BitmapFactory.decodeResource(getResources(), resId);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (background != null && getWidth() > 0 && getHeight() > 0) {
			float scale = (float) getHeight() / background.getHeight();
			float travel = max_pages > 1 ? (background.getWidth() * scale - getWidth()) * getScrollX() / ((max_pages - 1) * getWidth()) : 0;
			canvas.save();
			canvas.translate(getScrollX() - travel, 0);
			canvas.scale(scale, scale);
			canvas.drawBitmap(background, 0, 0, null);
			canvas.restore();
		}
		super.onDraw(canvas);
	}
}
