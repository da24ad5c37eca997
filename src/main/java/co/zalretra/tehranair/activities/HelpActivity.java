/*
 * Shows a help screen explaining the air-quality index, with six colored band buttons that, when
 * pressed, highlight themselves and rewrite a shared pair of text views with that band's range,
 * color and status label. onCreate binds the views, fills the static Farsi texts and preloads the
 * first band's description. It then wires one listener per button that calls clickButton with the
 * band number 1 to 6. clickButton first resets every button through setButtonClear, so the
 * highlight moves instead of piling up. The help icon button opens InfoActivity, and onStart
 * reports a screen view to Google Analytics.
 */
package co.zalretra.tehranair.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TextView;

import co.zalretra.tehranair.R;
import co.zalretra.tehranair.utils.Calculater;
import co.zalretra.tehranair.utils.Farsi;
import co.zalretra.tehranair.utils.FarsiBold;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;

public class HelpActivity extends Activity {

	/**
	 * Band buttons, ordered from lowest to highest index; clickButton and setButtonClear use these
	 * fields, so they must be bound in onCreate before any click is handled.
	 */
	Button b1 ;
	Button b2 ;
	Button b3 ;
	Button b4 ;
	Button b5 ;
	Button b6 ;
	/**
	 * The two views every band press overwrites: statusDec holds the index range text, status the
	 * label obtained from Calculater.getStatus.
	 */
	TextView statusDec;
	TextView status;
	/**
	 * Builds the whole screen in one pass; the views are looked up only after setContentView,
	 * since findViewById searches the layout that call installs.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.help);
		TextView text1 = (TextView) findViewById(R.id.text1);
		TextView text2 = (TextView) findViewById(R.id.text2);
		status = (TextView) findViewById(R.id.status);
		statusDec = (TextView) findViewById(R.id.status_dec);
		TextView info   = (TextView) findViewById(R.id.info);
		TextView main_header = (TextView) findViewById(R.id.main_header);
		Button btn_help = (Button)findViewById(R.id.btn_help);
		b1 = (Button)findViewById(R.id.btn1);
		b2 = (Button)findViewById(R.id.btn2);
		b3 = (Button)findViewById(R.id.btn3);
		b4 = (Button)findViewById(R.id.btn4);
		b5 = (Button)findViewById(R.id.btn5);
		b6 = (Button)findViewById(R.id.btn6);

		// The ImageSpan draws the health_gray drawable inline in the second paragraph, so the
		// sentence points at the same icon the user sees elsewhere.
		ImageSpan is = new ImageSpan(getApplicationContext(),R.drawable.health_gray);
		// The span offsets are counted in the string returned by Farsi.Convert, so editing the
		// words ahead of the two blanks shifts where the icon must go.
		SpannableString text = new SpannableString(Farsi.Convert("با فشردن علامت "+"  "+ "از هشدارهای سلامتی مربوط به وضعیت فعلی هوا آگاه خواهید شد. شاخص آلودگی هوای تهران بصورت آنلاین از وب سایت شرکت کنترل کیفیت هوا گردآوری می شود"));
		// the health icon takes the place of the blank characters after the word
		text.setSpan(is,14,16,0);
		Typeface face = Farsi.GetFarsiFont(this);
		Typeface faceBold = FarsiBold.GetFarsiFont(this);
		// Shows the first band on entry with the sample index "20", the same value clickButton
		// uses for button 1; onCreate itself sets no button background, so no band is drawn as
		// highlighted until one is pressed.
		statusDec.setTextColor(Calculater.getColor("20"));
		status.setTextColor(Calculater.getColor("20"));
		statusDec.setText(   Farsi.Convert("شاخص از صفر تا")  + " "+"۵۰"+ " ");
		status.setText(Calculater.getStatus("20",this.getResources()));
		main_header.setTypeface(faceBold);
		status.setTypeface(faceBold);
		statusDec.setTypeface(face);
		info.setTypeface(face);
		text1.setTypeface(face);
		text2.setTypeface(face);
		text1.setText(Farsi.Convert("شاخص")+" AQI "+Farsi.Convert("میزانی برای اندازه گیری آلودگی هوا است و تاثیر هوای آلوده بر سلامت انسان را نشان می دهد") );
		info.setText(Farsi.Convert("برای اطلاع از مفهوم هر رنگ آن را بفشارید") );
		main_header.setText(Farsi.Convert("شاخص میزان آلایندگی") );
		text2.setText(text);
		// Opens InfoActivity on top of this screen; no extras are passed.
		btn_help.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent myIntent = new Intent(HelpActivity.this, InfoActivity.class);
				HelpActivity.this.startActivity(myIntent);
			}
		});
		
		// Each listener forwards a fixed band number that must match a case in clickButton's
		// switch.
		b1.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				clickButton(1);
			}
		});
		b2.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				clickButton(2);
			}
		});
		b3.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				clickButton(3);
			}
		});
		b4.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				clickButton(4);
			}
		});
		b5.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				clickButton(5);
			}
		});
		b6.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				clickButton(6);
			}
		});
	}
	/**
	 * Maps a band number to its display: clears all highlights, then swaps in the chosen button's
	 * highlighted drawable and feeds Calculater a sample index from inside that band for both
	 * color and label. For example, button 3 passes "120", which lies in the 101 to 150 range its
	 * text shows.
	 */
	private void clickButton(int button) {
		
		setButtonClear();
		// Any number outside 1 to 6 falls to default, leaving every button cleared and both texts
		// unchanged.
		switch (button) {
		case 1:
			b1.setBackgroundResource(R.drawable.green_bil);
			statusDec.setTextColor(Calculater.getColor("20"));
			status.setTextColor(Calculater.getColor("20"));
			statusDec.setText(Farsi.Convert("شاخص از صفر تا")  + " "+"۵۰"+ " ");
			status.setText(Farsi.Convert(Calculater.getStatus("20",this.getResources())));
			break;
		case 2:
			b2.setBackgroundResource(R.drawable.yellow_bil);
			statusDec.setTextColor(Calculater.getColor("70"));
			status.setTextColor(Calculater.getColor("70"));
			statusDec.setText(Farsi.Convert(" شاخص از ")  +"۵۱"+Farsi.Convert(" تا ") + "۱۰۰");
			status.setText(Farsi.Convert(Calculater.getStatus("70",this.getResources())));
			break;
		case 3:
			b3.setBackgroundResource(R.drawable.orange_bil);
			statusDec.setTextColor(Calculater.getColor("120"));
			status.setTextColor(Calculater.getColor("120"));
			statusDec.setText(Farsi.Convert(" شاخص از ")  +"۱۰۱"+Farsi.Convert(" تا ") + "۱۵۰");
			status.setText(Farsi.Convert(Calculater.getStatus("120",this.getResources())));
			break;
		case 4:
			b4.setBackgroundResource(R.drawable.red_bil);
			statusDec.setTextColor(Calculater.getColor("160"));
			status.setTextColor(Calculater.getColor("160"));
			statusDec.setText(Farsi.Convert(" شاخص از ")  +"۱۵۱"+Farsi.Convert(" تا ") + "۲۰۰");
			status.setText(Farsi.Convert(Calculater.getStatus("160",this.getResources())));
			break;
		case 5:
			b5.setBackgroundResource(R.drawable.purple_bil);
			statusDec.setTextColor(Calculater.getColor("220"));
			status.setTextColor(Calculater.getColor("220"));
			statusDec.setText(Farsi.Convert(" شاخص از ")  +"۲۰۱"+Farsi.Convert(" تا ") + "۳۰۰");
			status.setText(Farsi.Convert(Calculater.getStatus("220",this.getResources())));
			break;
		case 6:
			b6.setBackgroundResource(R.drawable.brown_bil);
			statusDec.setTextColor(Calculater.getColor("320"));
			status.setTextColor(Calculater.getColor("320"));
			// The last band has no upper bound, so its text names only the lower limit, and its
			// sample index "320" sits above that limit.
			statusDec.setText(Farsi.Convert(" شاخص از ")  +"۳۰۰"+Farsi.Convert(" به بالا ") );
			status.setText(Farsi.Convert( Calculater.getStatus("320",this.getResources())));
			break;
		default:
			break;
		}
		
	}
	/**
	 * Restores the normal drawable of every band button; it runs before each highlight so only the
	 * pressed band stays marked.
	 */
	private void setButtonClear() {
		b1.setBackgroundResource(R.drawable.green);
		b2.setBackgroundResource(R.drawable.yellow);
		b3.setBackgroundResource(R.drawable.orange);
		b4.setBackgroundResource(R.drawable.red);
		b5.setBackgroundResource(R.drawable.purple);
		b6.setBackgroundResource(R.drawable.brown);
	}
	
	/**
	 * Sets the screen-name parameter "&cd" on the shared tracker before sending, so the app-view
	 * hit is recorded under this screen; it runs on every start, including returns from
	 * InfoActivity.
	 */
	@Override
	public void onStart() {
	  super.onStart();
	  EasyTracker easyTracker = EasyTracker.getInstance(getApplicationContext());
	  easyTracker.set("&cd", "HelpActivity");
	  easyTracker.send(MapBuilder.createAppView().build());
	}
	

}
