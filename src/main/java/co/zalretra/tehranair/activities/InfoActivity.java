/*
 * Shows an about screen with a title, a credits line and three buttons: one opens a website, one
 * opens a social profile, and one leads to RightsActivity. onCreate applies the regular and bold
 * Farsi typefaces, sets the texts through Farsi.Convert and wires the buttons. onStart records a
 * screen view in Google Analytics each time the screen starts.
 */
package co.zalretra.tehranair.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TextView;

import co.zalretra.tehranair.R;
import co.zalretra.tehranair.utils.Farsi;
import co.zalretra.tehranair.utils.FarsiBold;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;

public class InfoActivity  extends Activity{
	
	/**
	 * Views are found after setContentView; btn2 is the only button given a typeface and text
	 * here, so btn1 and website keep what the layout defines.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.info);
		TextView title1 = (TextView) findViewById(R.id.title1);
		TextView title2 = (TextView) findViewById(R.id.title2);
		Button btn1  = (Button) findViewById(R.id.btn1);
		Button btn2  = (Button) findViewById(R.id.btn2);
		Button website  = (Button)findViewById(R.id.website); 
		TextView main_header = (TextView) findViewById(R.id.main_header);
		Typeface face = Farsi.GetFarsiFont(this);
		Typeface faceBold = FarsiBold.GetFarsiFont(this);
		btn2.setTypeface(face);
		title1.setTypeface(face);
		title2.setTypeface(face);
		main_header.setTypeface(faceBold);
		btn2.setText(Farsi.Convert("حقوق تکثیر و رفع مسئولیت"));
		title1.setText(Farsi.Convert("ساخته و پرداخته شده توسط")); 
		// Two converted phrases are joined with a trailing literal already written in Persian
		// digits, which is appended without passing through Farsi.Convert.
		title2.setText(Farsi.Convert("تمامی حقوق برای نمونه محفوظ است.") + Farsi.Convert(" کپی رایت ") +" - ۱۳۹۳ "); 
		main_header.setText(Farsi.Convert("درباره")); 
		// ACTION_VIEW with a web URI hands the link to whichever installed app the system picks to
		// handle it.
		website.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.maker.example"));
				InfoActivity.this.startActivity(browserIntent);
			}
		});
		
		btn1.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://twitter.com/example_account"));
				InfoActivity.this.startActivity(browserIntent);
			}
		});
		
		// Unlike the other two buttons, this one stays inside the app and starts RightsActivity.
		btn2.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent myIntent = new Intent(InfoActivity.this, RightsActivity.class);
				InfoActivity.this.startActivity(myIntent);
			}
		});
	}

	/**
	 * Tags the shared tracker with this screen's name before sending the app-view hit, so each
	 * start counts as a separate view.
	 */
	@Override
	public void onStart() {
	  super.onStart();
	  EasyTracker easyTracker = EasyTracker.getInstance(getApplicationContext());
	  easyTracker.set("&cd", "InfoActivity");
	  easyTracker.send(MapBuilder.createAppView().build());
	}
	

}
