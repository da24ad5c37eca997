/*
 * Shows Tehran air-quality readings in a three-page parallax pager. Position 2 is the start page,
 * with per-pollutant readings. Position 1 is a bar chart of the last week, and position 0 is a
 * graph of the last month. On creation it reads a serialized Tehran snapshot from a cache file on
 * external storage, with the classes it may load filtered by isCacheClass, and builds the pages
 * from it. It then starts an UpdateAsyncTask, which fetches JSON through Functions.getData, parses
 * it with Gson, rewrites the cache and rebuilds the pager; a shake starts another task. mTehran is
 * the state every page, listener and share action reads, so the adapter is attached only after
 * mTehran has been assigned, both on the cache path and in onPostExecute. PageListener then zeroes
 * and regrows the weekly bars and switches the header text as the user swipes.
 */
package co.zalretra.tehranair.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;
import android.view.animation.Transformation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import co.zalretra.tehranair.R;
import co.zalretra.tehranair.core.Functions;
import co.zalretra.tehranair.data.Tehran;
import co.zalretra.tehranair.utils.Calculater;
import co.zalretra.tehranair.utils.CalenderTool;
import co.zalretra.tehranair.utils.DrawView;
import co.zalretra.tehranair.utils.Farsi;
import co.zalretra.tehranair.utils.FarsiBold;
import co.zalretra.tehranair.utils.ShakeListener;
import co.zalretra.tehranair.utils.VerticalProgressBar;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.io.StreamCorruptedException;
import java.util.ArrayList;
import java.util.Random;

public class MainActivity extends Activity {

    /**
     * One shared generator; each time the tips view is opened it picks an index from 0 to
     * myTips.length - 1.
     */
    private static final Random rgenerator = new Random();

    /**
     * Looked up again from the same id in onPostExecute, so it always refers to the pager in the
     * current content view.
     */
    private ViewPagerParallax pager;
    /**
     * A single adapter instance, handed to the pager again on every data load so that each page is
     * rebuilt from the new mTehran.
     */
    private my_adapter mAdapter;

    /**
     * An overlay on the month page that plays the `right` animation and is hidden 600 ms after
     * each build of that page.
     */
    private RelativeLayout animationLayer;


    /**
     * The adapter's page count, one page per position 0 to 2.
     */
    private int num_pages = 3;
    /**
     * Null until the cache has been read or a fetch has succeeded. instantiateItem, PageListener
     * and the share button all dereference today, lastWeek or lastMonth from it.
     */
    private Tehran mTehran;
    /**
     * Loaded once in installPage and applied to the text views of every page each time that page
     * is inflated.
     */
    private Typeface face, faceBold;
    private TextView tHeader, loading_text;

    /**
     * could_t and could_s drift sideways while a fetch runs, and could_s also swaps between the
     * solid and warning images. pagerImage shows the page indicator chosen by setPager.
     */
    private ImageView could_t, could_s, pagerImage;

    /**
     * Loaded once and restarted on animationLayer whenever the month page is built.
     */
    private Animation right;

    /**
     * Starts at 2 to match the first setCurrentItem. onPageSelected updates it, each setAdapter
     * call restores it, and setHeader reads it to pick the title.
     */
    private int currentPage = 2;

    /**
     * The context of the inflated month page, kept in a field so the posted runnable can build the
     * DrawView with it.
     */
    private Context mContext;

    //buttons
    private Button B1, B2, B3, B4, B5, B6;
    /**
     * L1 to L6 are the six pollutant rows that changeButton highlights. ladoing_layout is the
     * sliding status banner, and graph is the container that receives the DrawView.
     */
    private RelativeLayout L1, L2, L3, L4, L5, L6, ladoing_layout, graph;
    /**
     * The reading of each pollutant, set from mTehran.today when the detail page is built.
     */
    private TextView T1, T2, T3, T4, T5, T6;

    /**
     * gasDetail is one shared line under the rows that describes the selected pollutant. gasTips
     * takes the place of details_layout when tips or status are toggled on.
     */
    private TextView gasDetail, gasTips;
    private String[] myTips;
    /**
     * At most one of these is true at a time. Tapping the button that is already on sets both to
     * false and restores the details.
     */
    private Boolean btn_tips = false, btn_status = false;

    /**
     * Bars 5 to 7 are used only when lastWeek has that many entries; bars 1 to 4 always are.
     */
    private VerticalProgressBar progressBar1, progressBar2, progressBar3, progressBar4, progressBar5, progressBar6, progressBar7;
    /**
     * Stays true until page 1 is first selected. After that, every page change zeroes the bars
     * first, so each return to page 1 replays their growth from 0.
     */
    private Boolean firstView = true;
    /**
     * currentButton is 0 when no row is selected and 1 to 6 for the highlighted row. width is the
     * display width and height the measured graph height, both passed to DrawView.
     */
    private int currentButton = 0, width, height;


    /**
     * All setup happens in installPage, so this screen's state does not depend on
     * savedInstanceState.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        installPage();
    }


    /**
     * Shows the shake hint. It fades in over 600 ms, stays until 2000 ms, fades out over 600 ms,
     * then is hidden about 2600 ms after the start. The phone icon rocks between 0 and 60
     * degrees.
     */
    public void rotatePhone() {
        // Each swing lasts 300 ms and reverses forever, so a full rock takes 600 ms. The rocking
        // continues until the layout around the icon is hidden.
        RotateAnimation rotate = new RotateAnimation(0, 60, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(300);
        rotate.setRepeatMode(Animation.REVERSE);
        rotate.setRepeatCount(Animation.INFINITE);
        final ImageView shake_phone = (ImageView) findViewById(R.id.shake_phone);
        final RelativeLayout shake_layout = (RelativeLayout) findViewById(R.id.shake_layout);
        shake_phone.setAnimation(rotate);

        // out is final because the delayed runnable below starts it.
        AlphaAnimation in = new AlphaAnimation(0.0f, 1.0f);
        final AlphaAnimation out = new AlphaAnimation(1.0f, 0.0f);

        in.setDuration(600);
        in.setRepeatCount(0);

        out.setDuration(600);
        out.setRepeatCount(0);


        // The layout is made visible before the fade starts, so the fade-in is actually drawn.
        shake_layout.setVisibility(View.VISIBLE);
        shake_layout.startAnimation(in);

        // Created on the main thread, since callers are installPage and onPreExecute. The delayed
        // runnables therefore run on the main thread and may touch views.
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                shake_layout.startAnimation(out);
                // The inner post waits the 600 ms of the fade-out before hiding the layout, so the
                // layout does not vanish mid-fade.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        shake_layout.setVisibility(View.GONE);
                        // Checked again at this moment. If the device is still offline, the error
                        // banner raised by onPreExecute slides up 100 px and is hidden together
                        // with the hint. Any exception from the check or the animation is
                        // swallowed.
                        try {
                            if (!isOnline()) {
                                TranslateAnimation animation0 = new TranslateAnimation(0, 0, 0, -100);
                                animation0.setDuration(500);
                                animation0.setRepeatCount(0);
                                animation0.setRepeatMode(Animation.RESTART);
                                ladoing_layout.startAnimation(animation0);
                                ladoing_layout.setVisibility(View.GONE);
                            }
                        } catch (Exception e) {
                        }
                    }
                }, 600L);
            }
        }, 2000L);
    }


    /**
     * The order matters. Views and fonts come first, then the pager without an adapter, then the
     * cache load that may attach the adapter, then a fetch. Shake and button handlers are wired
     * last.
     */
    private void installPage() {
        pager = (ViewPagerParallax) findViewById(R.id.pager);
        face = Farsi.GetFarsiFont(this);
        faceBold = FarsiBold.GetFarsiFont(this);

        // Uses the application context; the animation is reused for every build of the month page.
        right = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.right);

        tHeader = (TextView) findViewById(R.id.main_header);
        loading_text = (TextView) findViewById(R.id.loading_text);
        TextView shake_text = (TextView) findViewById(R.id.shake_text);
        tHeader.setTypeface(faceBold);
        loading_text.setTypeface(face);
        shake_text.setTypeface(face);
        could_t = (ImageView) findViewById(R.id.could_t);
        could_s = (ImageView) findViewById(R.id.could_s);
        pagerImage = (ImageView) findViewById(R.id.pager_image);
        //buttons
        Button share = (Button) findViewById(R.id.btn_share);
        Button help = (Button) findViewById(R.id.btn_help);

        ladoing_layout = (RelativeLayout) findViewById(R.id.ladoing_layout);
        // The value 3 matches no case in setPager, so the indicator keeps whatever background the
        // layout gave it until a page is selected.
        setPager(3);
        // A limit of 3 with 3 pages keeps every page alive. The view fields set in
        // instantiateItem, such as the progress bars and L1 to L6, therefore stay bound to live
        // views.
        pager.setOffscreenPageLimit(3);
        pager.set_max_pages(3);
        pager.setBackgroundAsset(R.raw.test);
        // Created here but not attached yet. Attaching it before mTehran is set would make
        // instantiateItem dereference null.
        mAdapter = new my_adapter();
        PageListener pageListener = new PageListener();
        pager.setOnPageChangeListener(pageListener);
        // There is no adapter yet at this point. The position actually shown is set again right
        // after each setAdapter call, from currentPage.
        pager.setCurrentItem(2);
        shake_text.setText(Farsi.Convert("برای تازه سازی تکان دهید"));
        // open cache
        File root = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "Android" + File.separator + "data" + File.separator + "co.zalretra.tehranair" + File.separator + "cache" + File.separator);
        // java.io.File drops the trailing separator of root, so root + "data" appends the name
        // directly to the cache folder's own name instead of placing a file inside it. The writer
        // in onPostExecute builds the name the same way, and the two must stay identical for the
        // cache to be found.
        File file = new File(root + "data");
        // Without a cache file nothing can be shown yet. The shake hint is played instead, and the
        // page stays empty until the fetch below succeeds.
        if (file.exists()) {
            FileInputStream fis = null;
            ObjectInputStream ois = null;
            try {
                fis = new FileInputStream(root + "data");
                // Every class descriptor in the stream passes through resolveClass before it is
                // loaded, so this check covers nested objects as well as the root.
                ois = new ObjectInputStream(fis) {
                    @Override
                    protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
                        // A refused name aborts the read with InvalidClassException, which the
                        // IOException catch below takes. mTehran then stays null, and the adapter
                        // is not attached.
                        if (!isCacheClass(desc.getName())) {
                            throw new InvalidClassException(desc.getName(), "unexpected class in cache");
                        }
                        return super.resolveClass(desc);
                    }
                };
                try {
                    // The adapter is attached only after this assignment succeeds, so a failed
                    // read leaves the pager empty rather than half built.
                    mTehran = (Tehran) ois.readObject();
                    pager.setAdapter(mAdapter);
                    // currentPage is still 2 here, so a cached start opens on the detail page.
                    pager.setCurrentItem(currentPage);

                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
                // Closing the object stream also closes the underlying file stream.
                ois.close();
            } catch (StreamCorruptedException e) {
                e.printStackTrace();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // The file is closed on every path; after ois.close() this does nothing.
                if (fis != null) {
                    try {
                        fis.close();
                    } catch (IOException e) {
                    }
                }
            }

        } else {
            // Runs only when no cache file exists.
            rotatePhone();
        }
        // Runs on every start, even after a successful cache load. Cached data stays on screen
        // until the fresh result replaces it.
        new UpdateAsyncTask().execute();

        // Each shake creates a new UpdateAsyncTask, because an AsyncTask instance can be executed
        // only once.
        ShakeListener mShaker = new ShakeListener(this);
        mShaker.setOnShakeListener(new ShakeListener.OnShakeListener() {
            public void onShake() {
                new UpdateAsyncTask().execute();

            }
        });

        // share
        share.setOnClickListener(new View.OnClickListener() {
            // Reads mTehran.today, so sharing does nothing until data has been loaded from the
            // cache or from a fetch.
            public void onClick(View view) {
                if (mTehran == null)
                    return;
                // A plain-text share intent. The message is built from today's AQI, from the
                // status text Calculater.getStatus gives for that AQI, and from fixed Farsi
                // fragments.
                Intent i = new Intent(Intent.ACTION_SEND);
                i.setType("text/plain");
                i.putExtra(Intent.EXTRA_TEXT,
                        Farsi.Convert(" هوای امروز تهران ") + Farsi.Convert(Calculater.getStatus(mTehran.today.AQI, getResources())) + Farsi.Convert(" و شاخص کیفیت هوا ") + Farsi.Convert(mTehran.today.AQI) + Farsi.Convert(" است. ") + Farsi.Convert(" #آلودگی هوا ") + "@example_handle \n http://share.example/android");
                // The chooser lets the user pick the target app, with a Farsi title.
                startActivity(Intent.createChooser(i, Farsi.Convert("هوای امروز")));
            }
        });

        help.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Opens the help screen on top of this one. This activity stays in the back stack.
                startActivity(new Intent(MainActivity.this, HelpActivity.class));
            }
        });
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("num_pages", num_pages);
        outState.putInt("current_page", ((ViewPagerParallax) findViewById(R.id.pager)).getCurrentItem());
    }

    /**
     * Case 0 clears every row highlight, hides gasDetail and resets currentButton. Cases 1 to 6
     * highlight only row L<n> in 0xEEEEEEEE, then show gasDetail with that pollutant's description
     * on the same colour; any other number changes nothing. Cases 1 to 6 leave currentButton to
     * the caller. Example: tapping B3 twice runs changeButton(3) with currentButton = 3, then
     * changeButton(0), which sets it back to 0.
     */
    private void changeButton(int number) {
        switch (number) {
            case 0:
                currentButton = 0;
                L1.setBackgroundColor(Color.TRANSPARENT);
                L2.setBackgroundColor(Color.TRANSPARENT);
                L3.setBackgroundColor(Color.TRANSPARENT);
                L4.setBackgroundColor(Color.TRANSPARENT);
                L5.setBackgroundColor(Color.TRANSPARENT);
                L6.setBackgroundColor(Color.TRANSPARENT);
                gasDetail.setVisibility(View.GONE);
                // The text is filled while the view is hidden, so the next reveal never shows
                // stale text from a previous row.
                gasDetail.setText(Farsi.Convert(getResources().getString(R.string.gas1)));
                break;
            case 1:
                // Every case sets all six rows explicitly, so the previous selection is cleared
                // without tracking which row it was.
                L1.setBackgroundColor(0xEEEEEEEE);
                L2.setBackgroundColor(Color.TRANSPARENT);
                L3.setBackgroundColor(Color.TRANSPARENT);
                L4.setBackgroundColor(Color.TRANSPARENT);
                L5.setBackgroundColor(Color.TRANSPARENT);
                L6.setBackgroundColor(Color.TRANSPARENT);
                gasDetail.setVisibility(View.VISIBLE);
                gasDetail.setText(Farsi.Convert(getResources().getString(R.string.gas1)));
                gasDetail.setBackgroundColor(0xEEEEEEEE);
                break;
            case 2:
                L1.setBackgroundColor(Color.TRANSPARENT);
                L2.setBackgroundColor(0xEEEEEEEE);
                L3.setBackgroundColor(Color.TRANSPARENT);
                L4.setBackgroundColor(Color.TRANSPARENT);
                L5.setBackgroundColor(Color.TRANSPARENT);
                L6.setBackgroundColor(Color.TRANSPARENT);
                gasDetail.setVisibility(View.VISIBLE);
                gasDetail.setText(Farsi.Convert(getResources().getString(R.string.gas2)));
                gasDetail.setBackgroundColor(0xEEEEEEEE);
                break;
            case 3:
                L1.setBackgroundColor(Color.TRANSPARENT);
                L2.setBackgroundColor(Color.TRANSPARENT);
                L3.setBackgroundColor(0xEEEEEEEE);
                L4.setBackgroundColor(Color.TRANSPARENT);
                L5.setBackgroundColor(Color.TRANSPARENT);
                L6.setBackgroundColor(Color.TRANSPARENT);
                gasDetail.setVisibility(View.VISIBLE);
                gasDetail.setText(Farsi.Convert(getResources().getString(R.string.gas3)));
                gasDetail.setBackgroundColor(0xEEEEEEEE);
                break;
            case 4:
                L1.setBackgroundColor(Color.TRANSPARENT);
                L2.setBackgroundColor(Color.TRANSPARENT);
                L3.setBackgroundColor(Color.TRANSPARENT);
                L4.setBackgroundColor(0xEEEEEEEE);
                L5.setBackgroundColor(Color.TRANSPARENT);
                L6.setBackgroundColor(Color.TRANSPARENT);
                gasDetail.setVisibility(View.VISIBLE);
                gasDetail.setText(Farsi.Convert(getResources().getString(R.string.gas4)));
                gasDetail.setBackgroundColor(0xEEEEEEEE);
                break;
            case 5:
                L1.setBackgroundColor(Color.TRANSPARENT);
                L2.setBackgroundColor(Color.TRANSPARENT);
                L3.setBackgroundColor(Color.TRANSPARENT);
                L4.setBackgroundColor(Color.TRANSPARENT);
                L5.setBackgroundColor(0xEEEEEEEE);
                L6.setBackgroundColor(Color.TRANSPARENT);
                gasDetail.setVisibility(View.VISIBLE);
                // Rows 5 and 6 build their description inline from Farsi fragments and digit
                // strings, while rows 1 to 4 read string resources.
                gasDetail.setText(Farsi.Convert(" ذرات معلق بین ") + "۲/۵" + Farsi.Convert(" تا ") + "۱۰" + Farsi.Convert(" میکرومتر "));
                gasDetail.setBackgroundColor(0xEEEEEEEE);
                break;
            case 6:
                L1.setBackgroundColor(Color.TRANSPARENT);
                L2.setBackgroundColor(Color.TRANSPARENT);
                L3.setBackgroundColor(Color.TRANSPARENT);
                L4.setBackgroundColor(Color.TRANSPARENT);
                L5.setBackgroundColor(Color.TRANSPARENT);
                L6.setBackgroundColor(0xEEEEEEEE);
                gasDetail.setVisibility(View.VISIBLE);
                gasDetail.setText(Farsi.Convert(" ذرات معلق کوچکتر از ") + "۲/۵" + Farsi.Convert(" میکرومتر "));
                gasDetail.setBackgroundColor(0xEEEEEEEE);
                break;
        }
    }

    /**
     * Page 0 sets header_2 at once, without a fade. Page 1 fades in header_2 only when the current
     * text differs from the raw header_2 resource. Page 2 always fades in header_1. Any other
     * value of currentPage leaves the header untouched.
     */
    public void setHeader() {
        // The header's own handler delays the text swap by 100 ms after the fade starts, on the
        // main thread, the only one whose changes the view takes.
        AlphaAnimation in = new AlphaAnimation(0.0f, 1.0f);
        switch (currentPage) {
            case 0:
                tHeader.setText(Farsi.Convert(getResources().getString(R.string.header_2)));
                break;
            case 1:
                if (!tHeader.getText().toString().equals(getResources().getString(R.string.header_2))) {
                    in.setDuration(600);
                    in.setRepeatCount(0);
                    tHeader.startAnimation(in);
                    final Runnable task1 = new Runnable() {
                        public void run() {
                            tHeader.setText(Farsi.Convert(getResources().getString(R.string.header_2)));
                        }
                    };
                    tHeader.postDelayed(task1, 100);
                }
                break;
            case 2:
                in.setDuration(600);
                in.setRepeatCount(0);
                tHeader.startAnimation(in);
                final Runnable task2 = new Runnable() {
                    public void run() {
                        tHeader.setText(Farsi.Convert(getResources().getString(R.string.header_1)));
                    }
                };
                tHeader.postDelayed(task2, 100);
                break;
        }
    }


    /**
     * Maps positions 0, 1 and 2 to the indicator drawables page0 to page2; any other value leaves
     * the indicator unchanged.
     */
    private void setPager(int page) {
        switch (page) {
            case 0:
                pagerImage.setBackgroundResource(R.drawable.page0);
                break;
            case 1:
                pagerImage.setBackgroundResource(R.drawable.page1);
                break;
            case 2:
                pagerImage.setBackgroundResource(R.drawable.page2);
                break;
        }
    }


    /**
     * Reacts only to page selection; scroll and state callbacks keep the empty defaults of
     * SimpleOnPageChangeListener.
     */
    private class PageListener extends ViewPager.SimpleOnPageChangeListener {

        /**
         * The steps run in this order: indicator, bar reset, bar growth for page 1, then
         * currentPage and the header. setHeader reads currentPage, so the assignment has to come
         * before that call.
         */
        public void onPageSelected(int position) {
            setPager(position);
            // The zeroing runs on every later selection, including a selection of page 1 itself,
            // so the growth animation below always starts from an empty bar. Bar 5 is zeroed
            // unconditionally; bars 6 and 7 only when the week has six or seven entries.
            if (!firstView) {
                progressBar1.setProgress(0);
                progressBar2.setProgress(0);
                progressBar3.setProgress(0);
                progressBar4.setProgress(0);
                progressBar5.setProgress(0);
                if (mTehran.lastWeek.length == 5)
                    progressBar5.setProgress(0);
                if (mTehran.lastWeek.length == 6) {
                    progressBar5.setProgress(0);
                    progressBar6.setProgress(0);
                } else if (mTehran.lastWeek.length == 7) {
                    progressBar5.setProgress(0);
                    progressBar6.setProgress(0);
                    progressBar7.setProgress(0);
                }
            }
            // Bars grow from 0 to each day's psi over 1500 ms. The progressBar fields exist only after
            // instantiateItem has built page 1, which the offscreen limit of 3 ensures for all
            // pages.
            if (position == 1) {
                // Cleared on the first visit to page 1, so every later page change goes through
                // the reset above.
                firstView = false;
                // psi is a string and is parsed here, so a non-numeric psi throws
                // NumberFormatException on the main thread. lastWeek must hold at least four
                // entries, because indexes 0 to 3 are read without a length check. Example: psi
                // "120" makes bar 1 grow from 0 to 120.
                ProgressBarAnimation anim1 = new ProgressBarAnimation(progressBar1, 0, Integer.parseInt(mTehran.lastWeek[0].psi));
                ProgressBarAnimation anim2 = new ProgressBarAnimation(progressBar2, 0, Integer.parseInt(mTehran.lastWeek[1].psi));
                ProgressBarAnimation anim3 = new ProgressBarAnimation(progressBar3, 0, Integer.parseInt(mTehran.lastWeek[2].psi));
                ProgressBarAnimation anim4 = new ProgressBarAnimation(progressBar4, 0, Integer.parseInt(mTehran.lastWeek[3].psi));
                // Only weeks of exactly five, six or seven entries animate bars beyond the fourth;
                // any other length animates bars 1 to 4 only.
                if (mTehran.lastWeek.length == 5) {
                    ProgressBarAnimation anim5 = new ProgressBarAnimation(progressBar5, 0, Integer.parseInt(mTehran.lastWeek[4].psi));
                    anim5.setDuration(1500);
                    progressBar5.startAnimation(anim5);
                } else if (mTehran.lastWeek.length == 6) {
                    ProgressBarAnimation anim5 = new ProgressBarAnimation(progressBar5, 0, Integer.parseInt(mTehran.lastWeek[4].psi));
                    anim5.setDuration(1500);
                    progressBar5.startAnimation(anim5);
                    ProgressBarAnimation anim6 = new ProgressBarAnimation(progressBar6, 0, Integer.parseInt(mTehran.lastWeek[5].psi));
                    anim6.setDuration(1500);
                    progressBar6.startAnimation(anim6);
                } else if (mTehran.lastWeek.length == 7) {
                    ProgressBarAnimation anim5 = new ProgressBarAnimation(progressBar5, 0, Integer.parseInt(mTehran.lastWeek[4].psi));
                    anim5.setDuration(1500);
                    progressBar5.startAnimation(anim5);
                    ProgressBarAnimation anim6 = new ProgressBarAnimation(progressBar6, 0, Integer.parseInt(mTehran.lastWeek[5].psi));
                    anim6.setDuration(1500);
                    progressBar6.startAnimation(anim6);
                    ProgressBarAnimation anim7 = new ProgressBarAnimation(progressBar7, 0, Integer.parseInt(mTehran.lastWeek[6].psi));
                    anim7.setDuration(1500);
                    progressBar7.startAnimation(anim7);
                }

                // All bars share the 1500 ms duration and start in the same frame, so they grow
                // together.
                anim1.setDuration(1500);
                anim2.setDuration(1500);
                anim3.setDuration(1500);
                anim4.setDuration(1500);
                progressBar1.startAnimation(anim1);
                progressBar2.startAnimation(anim2);
                progressBar3.startAnimation(anim3);
                progressBar4.startAnimation(anim4);
            }
            currentPage = position;
            setHeader();
        }
    }

    /**
     * Drives a progress bar through the standard animation clock instead of changing a view
     * transform. Each frame calls applyTransformation with the interpolated time.
     */
    public class ProgressBarAnimation extends Animation {
        private ProgressBar progressBar;

        private float from;

        private float to;

        public ProgressBarAnimation(ProgressBar progressBar, float from, float to) {
            super();
            this.progressBar = progressBar;
            this.from = from;
            this.to = to;
        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            super.applyTransformation(interpolatedTime, t);
            // This is a linear blend between from and to. Example: from 0 to 120 at
            // interpolatedTime 0.25 gives 30, and at 1.0 gives 120. The cast to int truncates, so
            // 0.25 × 121 = 30.25 becomes 30.
            float value = from + (to - from) * interpolatedTime;
            progressBar.setProgress((int) value);
        }
    }


    /**
     * onPreExecute shows the status banner on the main thread. doInBackground fetches and parses
     * off the main thread. onPostExecute runs on the main thread again, where it caches the result
     * and rebuilds the pager. Only onPostExecute touches mTehran.
     */
    class UpdateAsyncTask extends AsyncTask<Void, Void, Tehran> {

        public UpdateAsyncTask() {
        }


        @Override
        protected void onPreExecute() {
            // When offline, the banner turns orange with an error message, the warning cloud is
            // shown and the shake hint plays; the fetch in doInBackground still runs afterwards.
            // rotatePhone's delayed check later hides this banner if the device is still offline.
            if (!isOnline()) {
                ladoing_layout.setBackgroundColor(0xFFFF7D00);
                loading_text.setText(Farsi.Convert("خطا در دریافت اطلاعات"));

                could_s.setBackgroundResource(R.drawable.cloud_warning);
                // Slides the banner down from 100 px above its place into view over 500 ms.
                TranslateAnimation animation0 = new TranslateAnimation(0, 0, -100, 0);
                animation0.setDuration(500);
                animation0.setRepeatCount(0);
                animation0.setRepeatMode(Animation.RESTART);
                ladoing_layout.startAnimation(animation0);
                ladoing_layout.setVisibility(View.VISIBLE);
                rotatePhone();
            } else {

                // When online, the banner turns grey-blue with a loading message, and the two
                // clouds drift in opposite directions.
                ladoing_layout.setBackgroundColor(0xFF9EB4B8);
                loading_text.setText(Farsi.Convert("دریافت اطلاعات"));

                could_s.setBackgroundResource(R.drawable.cloud_solid);
                TranslateAnimation animation0 = new TranslateAnimation(0, 0, -100, 0);
                animation0.setDuration(500);
                animation0.setRepeatCount(0);
                animation0.setRepeatMode(Animation.RESTART);
                ladoing_layout.startAnimation(animation0);
                ladoing_layout.setVisibility(View.VISIBLE);
                // Drifts 10 px left and back, reversing every 500 ms, without end until
                // clearAnimation is called in onPostExecute. could_t below mirrors it to the
                // right.
                TranslateAnimation animation = new TranslateAnimation(0, -10, 0, 0);
                animation.setDuration(500);
                animation.setRepeatCount(Animation.INFINITE);
                animation.setRepeatMode(Animation.REVERSE);
                could_s.startAnimation(animation);

                TranslateAnimation animation1 = new TranslateAnimation(0, 10, 0, 0);
                animation1.setDuration(500);
                animation1.setRepeatCount(Animation.INFINITE);
                animation1.setRepeatMode(Animation.REVERSE);
                could_t.startAnimation(animation1);
            }
        }

        @Override
        protected Tehran doInBackground(Void... params) {
            Tehran res = null;
            try {
                String result = Functions.getData();
                Gson gson = new Gson();
                // Gson fills the Tehran fields by matching the JSON keys to the field names.
                res = gson.fromJson(result, Tehran.class);

            } catch (Exception e) {
                Log.e("hi", Log.getStackTraceString(e));
            }
            return res;
        }


        @Override
        protected void onPostExecute(final Tehran result) {
            // doInBackground returns null when fetching or parsing throws, and Gson yields null for
            // an empty reply. This branch is then skipped and what is shown stays.
            if (result != null) {
                try {
                    // store cache
                    File root = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "Android" + File.separator + "data" + File.separator + "co.zalretra.tehranair" + File.separator + "cache" + File.separator);
                    if (!root.exists()) {
                        root.mkdirs();
                    }
                    File file = new File(root + "data");
                    // Any existing cache file is deleted before the new snapshot is written. If
                    // writing fails, the file is closed, the catch below swallows the error and
                    // the fresh data is still displayed without being cached.
                    if (file.exists()) {
                        file.delete();
                    }
                    // Opened only after the delete, so the new snapshot never mixes with old
                    // bytes.
                    FileOutputStream fos = new FileOutputStream(root + "data");
                    try {
                        // Tehran and everything it holds must be Serializable. A
                        // NotSerializableException thrown here is swallowed by the outer catch,
                        // after the finally block has closed the file.
                        ObjectOutputStream oos = new ObjectOutputStream(fos);
                        oos.writeObject(result);
                        oos.close();
                    } finally {
                        fos.close();
                    }

                } catch (Exception e) {
                }

                // Slides the banner 100 px up over 500 ms and hides it. The clouds stop drifting
                // on the next two lines.
                TranslateAnimation animation0 = new TranslateAnimation(0, 0, 0, -100);
                animation0.setDuration(500);
                animation0.setRepeatCount(0);
                animation0.setRepeatMode(Animation.RESTART);
                ladoing_layout.startAnimation(animation0);
                ladoing_layout.setVisibility(View.GONE);
                could_t.clearAnimation();
                could_s.clearAnimation();
                // Assigned before setAdapter, because instantiateItem reads mTehran while the
                // pager repopulates.
                mTehran = result;
                pager = (ViewPagerParallax) findViewById(R.id.pager);
                pager.setBackgroundColor(0xFFAAAAAA);
                setPager(3);
                pager.setOffscreenPageLimit(3);
                pager.set_max_pages(3);
                // Passing the adapter again makes the ViewPager destroy its existing pages and
                // call instantiateItem for each position. Every page and every view field is
                // therefore rebuilt from the new data.
                pager.setAdapter(mAdapter);
                // Restores the page the user was on before the refresh.
                pager.setCurrentItem(currentPage);


            }
        }


    }


    /**
     * Builds each page's views from mTehran on demand and stores widget references in activity
     * fields. A later build of the same position overwrites those fields.
     */
    private class my_adapter extends PagerAdapter {
        @Override
        public int getCount() {
            // Always 3 here, since num_pages is never changed.
            return num_pages;
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            // The page object handed back by instantiateItem is the view itself, so identity
            // comparison is enough.
            return view == o;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The view that instantiateItem added is removed from the pager here.
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            LayoutInflater inflater = getLayoutInflater();
            View new_view = null;
            if (position == 2) {
                // Inflated without a parent; container.addView at the end attaches it.
                new_view = inflater.inflate(R.layout.page1test, null);
                B1 = (Button) new_view.findViewById(R.id.first_btn);
                B2 = (Button) new_view.findViewById(R.id.second_btn);
                B3 = (Button) new_view.findViewById(R.id.third_btn);
                B4 = (Button) new_view.findViewById(R.id.forth_btn);
                B5 = (Button) new_view.findViewById(R.id.fifth_btn);
                B6 = (Button) new_view.findViewById(R.id.sixth_btn);
                final Button btnStatus = (Button) new_view.findViewById(R.id.btn_status);
                final Button btnTips = (Button) new_view.findViewById(R.id.btn_tips);
                final LinearLayout details_layout = (LinearLayout) new_view.findViewById(R.id.details_layout);

                L1 = (RelativeLayout) new_view.findViewById(R.id.first_layout);
                L2 = (RelativeLayout) new_view.findViewById(R.id.second_layout);
                L3 = (RelativeLayout) new_view.findViewById(R.id.third_layout);
                L4 = (RelativeLayout) new_view.findViewById(R.id.forth_layout);
                L5 = (RelativeLayout) new_view.findViewById(R.id.fifth_layout);
                L6 = (RelativeLayout) new_view.findViewById(R.id.sixth_layout);

                T1 = (TextView) new_view.findViewById(R.id.first_count);
                T2 = (TextView) new_view.findViewById(R.id.second_count);
                T3 = (TextView) new_view.findViewById(R.id.third_count);
                T4 = (TextView) new_view.findViewById(R.id.forth_count);
                T5 = (TextView) new_view.findViewById(R.id.fifth_count);
                T6 = (TextView) new_view.findViewById(R.id.sixth_count);

                gasDetail = (TextView) new_view.findViewById(R.id.gas_detail);
                gasTips = (TextView) new_view.findViewById(R.id.gas_tips);

                TextView l1 = (TextView) new_view.findViewById(R.id.first_lable);
                TextView l2 = (TextView) new_view.findViewById(R.id.second_lable);
                TextView l3 = (TextView) new_view.findViewById(R.id.third_lable);
                TextView l4 = (TextView) new_view.findViewById(R.id.forth_lable);
                TextView l5 = (TextView) new_view.findViewById(R.id.fifth_lable);
                TextView l6 = (TextView) new_view.findViewById(R.id.sixth_lable);

                TextView tYl = (TextView) new_view.findViewById(R.id.yesterday_label);
                TextView tYv = (TextView) new_view.findViewById(R.id.yesterday_value);
                TextView tA = (TextView) new_view.findViewById(R.id.main_aqi);
                TextView tS = (TextView) new_view.findViewById(R.id.p_status);
                T1.setTypeface(face);
                T2.setTypeface(face);
                T3.setTypeface(face);
                T4.setTypeface(face);
                T5.setTypeface(face);
                T6.setTypeface(face);
                tA.setTypeface(faceBold);
                tYl.setTypeface(face);
                tYv.setTypeface(face);
                tS.setTypeface(face);
                gasDetail.setTypeface(face);
                gasTips.setTypeface(face);


                tYl.setText(Farsi.Convert(getString(R.string.yesterday)));
                // Each reading is shown as text, and the matching label is coloured by
                // Calculater.getColor from the same reading.
                T1.setText(Farsi.Convert(mTehran.today.CO));
                T2.setText(Farsi.Convert(mTehran.today.O3));
                T3.setText(Farsi.Convert(mTehran.today.SO2));
                T4.setText(Farsi.Convert(mTehran.today.NO2));
                T5.setText(Farsi.Convert(mTehran.today.PM10));
                T6.setText(Farsi.Convert(mTehran.today.PM25));
                tA.setText(Farsi.Convert(mTehran.today.AQI));
                tYv.setText(Farsi.Convert(mTehran.today.yesterdayPsi));
                l1.setTextColor(Calculater.getColor(mTehran.today.CO));
                l2.setTextColor(Calculater.getColor(mTehran.today.O3));
                l3.setTextColor(Calculater.getColor(mTehran.today.SO2));
                l4.setTextColor(Calculater.getColor(mTehran.today.NO2));
                l5.setTextColor(Calculater.getColor(mTehran.today.PM10));
                l6.setTextColor(Calculater.getColor(mTehran.today.PM25));


                //animation
                final AlphaAnimation in = new AlphaAnimation(0.0f, 1.0f);

                btnTips.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        // The tips toggle works as follows. When tips are off, a random tip
                        // replaces the details and tips become the only active toggle. When tips
                        // are on, the details come back and both toggles are cleared. Tapping
                        // status while tips are on jumps straight to the status text, because
                        // btn_status is false then.
                        if (!btn_tips) {
                            btn_tips = true;
                            btn_status = false;
                            // The array is loaded again on each tap. nextInt(length) picks from 0
                            // to length - 1, and an empty array would make nextInt throw.
                            myTips = getResources().getStringArray(R.array.myTips);
                            gasTips.setText(Farsi.Convert(myTips[rgenerator.nextInt(myTips.length)]));
                            gasTips.setTextColor(0xFF61787C);
                            btnStatus.setBackgroundResource(R.drawable.health_gray);
                            btnTips.setBackgroundResource(R.drawable.think_tapped);

                            in.setDuration(600);
                            in.setRepeatCount(0);
                            details_layout.setVisibility(View.GONE);
                            gasTips.setVisibility(View.VISIBLE);
                            gasTips.startAnimation(in);
                        } else {
                            btn_tips = false;
                            btn_status = false;
                            btnStatus.setBackgroundResource(R.drawable.health_gray);
                            btnTips.setBackgroundResource(R.drawable.think_gray);

                            in.setDuration(600);
                            in.setRepeatCount(0);
                            gasTips.setVisibility(View.GONE);
                            details_layout.setVisibility(View.VISIBLE);
                            details_layout.startAnimation(in);
                        }
                    }
                });

                btnStatus.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        if (!btn_status) {
                            btn_tips = false;
                            btn_status = true;
                            // The status text and its colour both come from today's AQI, using the
                            // same Calculater mapping as the main AQI label.
                            gasTips.setText(Farsi.Convert(Calculater.getStatusLong(mTehran.today.AQI, getResources())));
                            gasTips.setTextColor(Calculater.getColor(mTehran.today.AQI));
                            btnStatus.setBackgroundResource(R.drawable.health_tapped);
                            btnTips.setBackgroundResource(R.drawable.think_gray);

                            in.setDuration(600);
                            in.setRepeatCount(0);
                            details_layout.setVisibility(View.GONE);
                            gasTips.setVisibility(View.VISIBLE);
                            gasTips.startAnimation(in);
                        } else {
                            btn_tips = false;
                            btn_status = false;
                            btnStatus.setBackgroundResource(R.drawable.health_gray);
                            btnTips.setBackgroundResource(R.drawable.think_gray);

                            in.setDuration(600);
                            in.setRepeatCount(0);
                            gasTips.setVisibility(View.GONE);
                            details_layout.setVisibility(View.VISIBLE);
                            details_layout.startAnimation(in);
                        }
                    }
                });


                // Yesterday's value is coloured by the same scale as today's readings.
                tYv.setTextColor(Calculater.getColor(mTehran.today.yesterdayPsi));
                tS.setText(Farsi.Convert(Calculater.getStatus(mTehran.today.AQI, getResources())));
                final int color = Calculater.getColor(mTehran.today.AQI);
                tA.setTextColor(color);
                tS.setTextColor(color);

                // Resets the highlight state and currentButton against the freshly inflated rows,
                // since L1 to L6 and gasDetail now refer to this page's views.
                changeButton(0);

                // All six row buttons share this pattern. Tapping the selected row clears the
                // selection; tapping another row records it in currentButton and highlights it.
                B1.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        if (currentButton == 1)
                            changeButton(0);
                        else {
                            currentButton = 1;
                            changeButton(1);
                        }
                    }
                });

                B2.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        if (currentButton == 2)
                            changeButton(0);
                        else {
                            currentButton = 2;
                            changeButton(2);
                        }
                    }
                });

                B3.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        if (currentButton == 3)
                            changeButton(0);
                        else {
                            currentButton = 3;
                            changeButton(3);
                        }
                    }
                });

                B4.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        if (currentButton == 4)
                            changeButton(0);
                        else {
                            currentButton = 4;
                            changeButton(4);
                        }
                    }
                });

                B5.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        if (currentButton == 5)
                            changeButton(0);
                        else {
                            currentButton = 5;
                            changeButton(5);
                        }
                    }
                });

                B6.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        if (currentButton == 6)
                            changeButton(0);
                        else {
                            currentButton = 6;
                            changeButton(6);
                        }
                    }
                });

            } else if (position == 0) {
                // The month page. Its axis labels and period text come from lastMonth, and the
                // graph itself is drawn by DrawView.
                new_view = inflater.inflate(R.layout.page3, null);
                graph = (RelativeLayout) new_view.findViewById(R.id.graph);
                final Display display = getWindowManager().getDefaultDisplay();
                // The display width is captured now and passed to DrawView later, along with the
                // measured graph height.
                width = display.getWidth();

                TextView t100, t200, t300, t400;
                t100 = (TextView) new_view.findViewById(R.id.text100);
                t200 = (TextView) new_view.findViewById(R.id.text200);
                t300 = (TextView) new_view.findViewById(R.id.text300);
                t400 = (TextView) new_view.findViewById(R.id.text400);

                TextView day1, day2, day3, day4, day5, day6, day7, day8, day9, day10, day11, day12, day13, day14, day15;
                day1 = (TextView) new_view.findViewById(R.id.day1);
                day2 = (TextView) new_view.findViewById(R.id.day2);
                day3 = (TextView) new_view.findViewById(R.id.day3);
                day4 = (TextView) new_view.findViewById(R.id.day4);
                day5 = (TextView) new_view.findViewById(R.id.day5);
                day6 = (TextView) new_view.findViewById(R.id.day6);
                day7 = (TextView) new_view.findViewById(R.id.day7);
                day8 = (TextView) new_view.findViewById(R.id.day8);
                day9 = (TextView) new_view.findViewById(R.id.day9);
                day10 = (TextView) new_view.findViewById(R.id.day10);
                day11 = (TextView) new_view.findViewById(R.id.day11);
                day12 = (TextView) new_view.findViewById(R.id.day12);
                day13 = (TextView) new_view.findViewById(R.id.day13);
                day14 = (TextView) new_view.findViewById(R.id.day14);
                day15 = (TextView) new_view.findViewById(R.id.day15);

                animationLayer = (RelativeLayout) new_view.findViewById(R.id.animation_layoer);

                TextView tMonth, tPeriod;

                tPeriod = (TextView) new_view.findViewById(R.id.period);
                tMonth = (TextView) new_view.findViewById(R.id.lastmonth);

                tPeriod.setTypeface(face);
                tMonth.setTypeface(face);
                t100.setTypeface(face);
                t200.setTypeface(face);
                t300.setTypeface(face);
                t400.setTypeface(face);
                day1.setTypeface(face);
                day2.setTypeface(face);
                day3.setTypeface(face);
                day4.setTypeface(face);
                day5.setTypeface(face);
                day6.setTypeface(face);
                day7.setTypeface(face);
                day8.setTypeface(face);
                day9.setTypeface(face);
                day10.setTypeface(face);
                day11.setTypeface(face);
                day12.setTypeface(face);
                day13.setTypeface(face);
                day14.setTypeface(face);
                day15.setTypeface(face);
                // Each lastMonth date is cut at fixed positions: year from characters 0 to 3,
                // month from 5 to 6 and day from 8 to 9, which fits a yyyy-MM-dd layout. The
                // result is the Iranian day of the month for each entry, in list order.
                ArrayList<String> days = new ArrayList<String>();
                for (int i = 0; i < mTehran.lastMonth.length; i++) {
                    CalenderTool d = new CalenderTool(Integer.parseInt(mTehran.lastMonth[i].date.substring(0, 4)),
                            Integer.parseInt(mTehran.lastMonth[i].date.substring(5, 7)),
                            Integer.parseInt(mTehran.lastMonth[i].date.substring(8, 10)));
                    days.add(d.getIranianDay() + "");
                }
                // d1 is the first entry and d2 the last; together they give the period label, from
                // day and month to day and month.
                CalenderTool d1 = new CalenderTool(Integer.parseInt(mTehran.lastMonth[0].date.substring(0, 4)),
                        Integer.parseInt(mTehran.lastMonth[0].date.substring(5, 7)),
                        Integer.parseInt(mTehran.lastMonth[0].date.substring(8, 10)));
                CalenderTool d2 = new CalenderTool(Integer.parseInt(mTehran.lastMonth[mTehran.lastMonth.length - 1].date.substring(0, 4)),
                        Integer.parseInt(mTehran.lastMonth[mTehran.lastMonth.length - 1].date.substring(5, 7)),
                        Integer.parseInt(mTehran.lastMonth[mTehran.lastMonth.length - 1].date.substring(8, 10)));
                tPeriod.setText(" " + d1.getIranianDay() + " " + Farsi.Convert(Calculater.getMonth(d1.getIranianMonth())) + Farsi.Convert(" تا ") + d2.getIranianDay() + " " + Farsi.Convert(Calculater.getMonth(d2.getIranianMonth())));
                tMonth.setText(Farsi.Convert("ماه گذشته"));
                // Only every second entry gets an axis label: indexes 0, 2, and so on up to 26,
                // plus 28 when the list is longer than 28. lastMonth therefore needs at least 27
                // entries here. Example: 30 entries give 15 labels ending at index 28, while 28
                // entries give 14 labels and day15 is hidden.
                day1.setText(Farsi.Convert(days.get(0)));
                day2.setText(Farsi.Convert(days.get(2)));
                day3.setText(Farsi.Convert(days.get(4)));
                day4.setText(Farsi.Convert(days.get(6)));
                day5.setText(Farsi.Convert(days.get(8)));
                day6.setText(Farsi.Convert(days.get(10)));
                day7.setText(Farsi.Convert(days.get(12)));
                day8.setText(Farsi.Convert(days.get(14)));
                day9.setText(Farsi.Convert(days.get(16)));
                day10.setText(Farsi.Convert(days.get(18)));
                day11.setText(Farsi.Convert(days.get(20)));
                day12.setText(Farsi.Convert(days.get(22)));
                day13.setText(Farsi.Convert(days.get(24)));
                day14.setText(Farsi.Convert(days.get(26)));
                if (days.size() > 28)
                    day15.setText(Farsi.Convert(days.get(28)));
                else
                    day15.setVisibility(View.GONE);

                mContext = new_view.getContext();
                // the graph is drawn once the layout has its measured height
                loading_text.post(new Runnable() {
                    public void run() {

                        // The height is read when the runnable runs, not when it is posted. Both
                        // width and height reach DrawView together with mTehran.
                        height = graph.getHeight();
                        DrawView drawView = new DrawView(mContext, mTehran, width, height);
                        drawView.setBackgroundColor(Color.WHITE);
                        graph.addView(drawView);
                    }
                });
                // The overlay is hidden 600 ms after it starts, on the main thread, through a new
                // Handler.
                animationLayer.startAnimation(right);
                final Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        animationLayer.setVisibility(View.GONE);
                    }
                }, 600L);
            } else {
                // The week page. Bars and labels are filled here, but the bars grow only when
                // onPageSelected sees position 1.
                new_view = inflater.inflate(R.layout.page2, null);
                progressBar1 = (VerticalProgressBar) new_view.findViewById(R.id.verticalRatingBar1);
                progressBar2 = (VerticalProgressBar) new_view.findViewById(R.id.verticalRatingBar2);
                progressBar3 = (VerticalProgressBar) new_view.findViewById(R.id.verticalRatingBar3);
                progressBar4 = (VerticalProgressBar) new_view.findViewById(R.id.verticalRatingBar4);
                progressBar5 = (VerticalProgressBar) new_view.findViewById(R.id.verticalRatingBar5);
                progressBar6 = (VerticalProgressBar) new_view.findViewById(R.id.verticalRatingBar6);
                progressBar7 = (VerticalProgressBar) new_view.findViewById(R.id.verticalRatingBar7);


                // These three rows are hidden when the week has fewer than seven, six or five
                // entries.
                LinearLayout layout7, layout6, layout5;
                layout7 = (LinearLayout) new_view.findViewById(R.id.day_7_layout);
                layout6 = (LinearLayout) new_view.findViewById(R.id.day_6_layout);
                layout5 = (LinearLayout) new_view.findViewById(R.id.day_5_layout);


                TextView day1, day2, day3, day4, day5, day6, day7;
                TextView day1_v, day2_v, day3_v, day4_v, day5_v, day6_v, day7_v;

                day1 = (TextView) new_view.findViewById(R.id.day1);
                day2 = (TextView) new_view.findViewById(R.id.day2);
                day3 = (TextView) new_view.findViewById(R.id.day3);
                day4 = (TextView) new_view.findViewById(R.id.day4);
                day5 = (TextView) new_view.findViewById(R.id.day5);
                day6 = (TextView) new_view.findViewById(R.id.day6);
                day7 = (TextView) new_view.findViewById(R.id.day7);

                day1_v = (TextView) new_view.findViewById(R.id.day1_value);
                day2_v = (TextView) new_view.findViewById(R.id.day2_value);
                day3_v = (TextView) new_view.findViewById(R.id.day3_value);
                day4_v = (TextView) new_view.findViewById(R.id.day4_value);
                day5_v = (TextView) new_view.findViewById(R.id.day5_value);
                day6_v = (TextView) new_view.findViewById(R.id.day6_value);
                day7_v = (TextView) new_view.findViewById(R.id.day7_value);
                TextView tPeriod, tLast;

                tPeriod = (TextView) new_view.findViewById(R.id.period);
                tLast = (TextView) new_view.findViewById(R.id.lastweek);

                tPeriod.setTypeface(face);
                tLast.setTypeface(face);
                day1.setTypeface(face);
                day2.setTypeface(face);
                day3.setTypeface(face);
                day4.setTypeface(face);
                day5.setTypeface(face);
                day6.setTypeface(face);
                day7.setTypeface(face);
                day1_v.setTypeface(face);
                day2_v.setTypeface(face);
                day3_v.setTypeface(face);
                day4_v.setTypeface(face);
                day5_v.setTypeface(face);
                day6_v.setTypeface(face);
                day7_v.setTypeface(face);

                tLast.setText(Farsi.Convert("هفته گذشته"));
                // The first four days are always read, so lastWeek must have at least four entries
                // with dates in the same fixed-position layout as lastMonth.
                CalenderTool d1 = new CalenderTool(Integer.parseInt(mTehran.lastWeek[0].date.substring(0, 4)),
                        Integer.parseInt(mTehran.lastWeek[0].date.substring(5, 7)),
                        Integer.parseInt(mTehran.lastWeek[0].date.substring(8, 10)));
                CalenderTool d2 = new CalenderTool(Integer.parseInt(mTehran.lastWeek[1].date.substring(0, 4)),
                        Integer.parseInt(mTehran.lastWeek[1].date.substring(5, 7)),
                        Integer.parseInt(mTehran.lastWeek[1].date.substring(8, 10)));
                CalenderTool d3 = new CalenderTool(Integer.parseInt(mTehran.lastWeek[2].date.substring(0, 4)),
                        Integer.parseInt(mTehran.lastWeek[2].date.substring(5, 7)),
                        Integer.parseInt(mTehran.lastWeek[2].date.substring(8, 10)));
                CalenderTool d4 = new CalenderTool(Integer.parseInt(mTehran.lastWeek[3].date.substring(0, 4)),
                        Integer.parseInt(mTehran.lastWeek[3].date.substring(5, 7)),
                        Integer.parseInt(mTehran.lastWeek[3].date.substring(8, 10)));

                day1.setText(Farsi.Convert(d1.getIranianDay() + ""));
                day2.setText(Farsi.Convert(d2.getIranianDay() + ""));
                day3.setText(Farsi.Convert(d3.getIranianDay() + ""));
                day4.setText(Farsi.Convert(d4.getIranianDay() + ""));
                day1_v.setText(Farsi.Convert(mTehran.lastWeek[0].psi));
                day2_v.setText(Farsi.Convert(mTehran.lastWeek[1].psi));
                day3_v.setText(Farsi.Convert(mTehran.lastWeek[2].psi));
                day4_v.setText(Farsi.Convert(mTehran.lastWeek[3].psi));
                // The branches cover seven, six and five entries. Any other length, such as four,
                // takes the last branch and shows only four days. In each case the period runs
                // from the first day to the last day shown.
                if (mTehran.lastWeek.length == 7) {
                    CalenderTool d5 = new CalenderTool(Integer.parseInt(mTehran.lastWeek[4].date.substring(0, 4)),
                            Integer.parseInt(mTehran.lastWeek[4].date.substring(5, 7)),
                            Integer.parseInt(mTehran.lastWeek[4].date.substring(8, 10)));
                    day5.setText(Farsi.Convert(d5.getIranianDay() + ""));
                    day5_v.setText(Farsi.Convert(mTehran.lastWeek[4].psi));
                    progressBar5.setProgress(0);
                    // Each bar starts empty, and its colour drawable is chosen by
                    // Calculater.getBarColor from the day's psi.
                    progressBar5.setProgressDrawable(new_view.getResources().getDrawable(Calculater.getBarColor(Integer.parseInt(mTehran.lastWeek[4].psi))));
                    CalenderTool d6 = new CalenderTool(Integer.parseInt(mTehran.lastWeek[5].date.substring(0, 4)),
                            Integer.parseInt(mTehran.lastWeek[5].date.substring(5, 7)),
                            Integer.parseInt(mTehran.lastWeek[5].date.substring(8, 10)));
                    day6.setText(Farsi.Convert(d6.getIranianDay() + ""));
                    day6_v.setText(Farsi.Convert(mTehran.lastWeek[5].psi));
                    progressBar6.setProgress(0);
                    progressBar6.setProgressDrawable(new_view.getResources().getDrawable(Calculater.getBarColor(Integer.parseInt(mTehran.lastWeek[5].psi))));
                    CalenderTool d7 = new CalenderTool(Integer.parseInt(mTehran.lastWeek[6].date.substring(0, 4)),
                            Integer.parseInt(mTehran.lastWeek[6].date.substring(5, 7)),
                            Integer.parseInt(mTehran.lastWeek[6].date.substring(8, 10)));
                    day7.setText(Farsi.Convert(d7.getIranianDay() + ""));
                    day7_v.setText(Farsi.Convert(mTehran.lastWeek[6].psi));
                    progressBar7.setProgress(0);
                    progressBar7.setProgressDrawable(new_view.getResources().getDrawable(Calculater.getBarColor(Integer.parseInt(mTehran.lastWeek[6].psi))));
                    tPeriod.setText(" " + d1.getIranianDay() + " " + Farsi.Convert(Calculater.getMonth(d1.getIranianMonth())) + Farsi.Convert(" تا ") + d7.getIranianDay() + " " + Farsi.Convert(Calculater.getMonth(d7.getIranianMonth())));

                } else if (mTehran.lastWeek.length == 6) {
                    layout7.setVisibility(View.GONE);
                    CalenderTool d5 = new CalenderTool(Integer.parseInt(mTehran.lastWeek[4].date.substring(0, 4)),
                            Integer.parseInt(mTehran.lastWeek[4].date.substring(5, 7)),
                            Integer.parseInt(mTehran.lastWeek[4].date.substring(8, 10)));
                    day5.setText(Farsi.Convert(d5.getIranianDay() + ""));
                    day5_v.setText(Farsi.Convert(mTehran.lastWeek[4].psi));
                    progressBar5.setProgress(0);
                    progressBar5.setProgressDrawable(new_view.getResources().getDrawable(Calculater.getBarColor(Integer.parseInt(mTehran.lastWeek[4].psi))));
                    CalenderTool d6 = new CalenderTool(Integer.parseInt(mTehran.lastWeek[5].date.substring(0, 4)),
                            Integer.parseInt(mTehran.lastWeek[5].date.substring(5, 7)),
                            Integer.parseInt(mTehran.lastWeek[5].date.substring(8, 10)));
                    day6.setText(Farsi.Convert(d6.getIranianDay() + ""));
                    day6_v.setText(Farsi.Convert(mTehran.lastWeek[5].psi));
                    progressBar6.setProgress(0);
                    progressBar6.setProgressDrawable(new_view.getResources().getDrawable(Calculater.getBarColor(Integer.parseInt(mTehran.lastWeek[5].psi))));
                    tPeriod.setText(" " + d1.getIranianDay() + " " + Farsi.Convert(Calculater.getMonth(d1.getIranianMonth())) + Farsi.Convert(" تا ") + d6.getIranianDay() + " " + Farsi.Convert(Calculater.getMonth(d6.getIranianMonth())));

                } else if (mTehran.lastWeek.length == 5) {
                    layout6.setVisibility(View.GONE);
                    layout7.setVisibility(View.GONE);
                    CalenderTool d5 = new CalenderTool(Integer.parseInt(mTehran.lastWeek[4].date.substring(0, 4)),
                            Integer.parseInt(mTehran.lastWeek[4].date.substring(5, 7)),
                            Integer.parseInt(mTehran.lastWeek[4].date.substring(8, 10)));
                    day5.setText(Farsi.Convert(d5.getIranianDay() + ""));
                    day5_v.setText(Farsi.Convert(mTehran.lastWeek[4].psi));
                    progressBar5.setProgress(0);
                    progressBar5.setProgressDrawable(new_view.getResources().getDrawable(Calculater.getBarColor(Integer.parseInt(mTehran.lastWeek[4].psi))));
                    tPeriod.setText(" " + d1.getIranianDay() + " " + Farsi.Convert(Calculater.getMonth(d1.getIranianMonth())) + Farsi.Convert(" تا ") + d5.getIranianDay() + " " + Farsi.Convert(Calculater.getMonth(d5.getIranianMonth())));

                } else {
                    layout5.setVisibility(View.GONE);
                    layout6.setVisibility(View.GONE);
                    layout7.setVisibility(View.GONE);
                    tPeriod.setText(" " + d1.getIranianDay() + " " + Farsi.Convert(Calculater.getMonth(d1.getIranianMonth())) + Farsi.Convert(" تا ") + d4.getIranianDay() + " " + Farsi.Convert(Calculater.getMonth(d4.getIranianMonth())));

                }


                // Bars 1 to 4 are emptied and coloured for every week length, whichever branch ran
                // above.
                progressBar1.setProgress(0);
                progressBar2.setProgress(0);
                progressBar3.setProgress(0);
                progressBar4.setProgress(0);
                progressBar1.setProgressDrawable(new_view.getResources().getDrawable(Calculater.getBarColor(Integer.parseInt(mTehran.lastWeek[0].psi))));
                progressBar2.setProgressDrawable(new_view.getResources().getDrawable(Calculater.getBarColor(Integer.parseInt(mTehran.lastWeek[1].psi))));
                progressBar3.setProgressDrawable(new_view.getResources().getDrawable(Calculater.getBarColor(Integer.parseInt(mTehran.lastWeek[2].psi))));
                progressBar4.setProgressDrawable(new_view.getResources().getDrawable(Calculater.getBarColor(Integer.parseInt(mTehran.lastWeek[3].psi))));
            }


            // The pager needs the view added to its container; the returned object is what
            // isViewFromObject and destroyItem later receive.
            container.addView(new_view);
            return new_view;
        }
    }


    /**
     * Decides which class names the cache reader may resolve. Only types under
     * co.zalretra.tehranair.data, String, the boxed primitive wrappers, Number and Enum pass, plus
     * arrays of any of these or of primitives. Every other name is refused.
     */
    private static boolean isCacheClass(String name) {
        String n = name;
        // Array names are stripped of each leading '[' first. For example,
        // "[[Lco.zalretra.tehranair.data.Tehran;" becomes "co.zalretra.tehranair.data.Tehran" and
        // is then checked like a plain class name, while "[Ljava.lang.Object;" becomes
        // "java.lang.Object" and is refused.
        if (n.startsWith("[")) {
            while (n.startsWith("[")) {
                n = n.substring(1);
            }
            if (n.startsWith("L") && n.endsWith(";")) {
                n = n.substring(1, n.length() - 1);
            } else {
                // What remains of a primitive array name such as "[I" is the single type letter,
                // "I", so length 1 passes. Anything else that is not in L...; form is refused.
                return n.length() == 1;
            }
        }
        // This is a prefix match, so nested classes such as names with '$' under the data package
        // pass as well.
        return n.startsWith("co.zalretra.tehranair.data.")
                || n.equals("java.lang.String")
                || n.equals("java.lang.Number")
                || n.equals("java.lang.Integer")
                || n.equals("java.lang.Long")
                || n.equals("java.lang.Double")
                || n.equals("java.lang.Float")
                || n.equals("java.lang.Short")
                || n.equals("java.lang.Byte")
                || n.equals("java.lang.Boolean")
                || n.equals("java.lang.Character")
                || n.equals("java.lang.Enum");
    }


    /**
     * Returns false when there is no active network: getActiveNetworkInfo returns null in that
     * case, and the resulting exception is caught here.
     */
    private boolean isOnline() {
        boolean online = false;
        try {
            ConnectivityManager cm = (ConnectivityManager)
                    getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            online = cm.getActiveNetworkInfo().isConnectedOrConnecting();
        } catch (Exception e) {
        }
        return online;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // terminate the whole process when the activity is destroyed
        // This runs on every destroy of this activity.
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    @Override
    public void onStart() {
        super.onStart();
        //Send Google Analytics pageviews when user views this activity
        EasyTracker easyTracker = EasyTracker.getInstance(getApplicationContext());
        // Sets the screen name field "&cd" on the tracker, so the app-view hit sent on the next
        // line is recorded under MainActivity.
        easyTracker.set("&cd", "MainActivity");
        easyTracker.send(MapBuilder.createAppView().build());
    }
}
