/*
 * Shows play statistics read from the math100 preferences: days since this page was first opened,
 * sessions played, total correct answers, an average per week and an average per session. Totals
 * come from the keys MainActivity_pro writes in onDestroy, while the start time is stored here on
 * the first visit. Every figure is computed once in onCreate.
 */
package com.galvivio.math100forpro;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.google.analytics.tracking.android.EasyTracker;
import com.galvivio.math100.R;

import java.util.Calendar;

public class StatisticPage_pro extends Activity {
	
	
	/**
	 * Holds the fifteen views of statistic_page; every id must exist in the layout, since the loop
	 * below styles all of them.
	 */
	private TextView[] textView_array = new TextView[15];
	
	private long times_total;//游戏总次数
	private long clickers_total;
	/**
	 * Holds the saved start timestamp at first, then whole days since it.
	 */
	private long days;
	private long week_average;
	private long clickers_average;
	
	public SharedPreferences preferences;
	public SharedPreferences.Editor editor;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		setContentView(R.layout.statistic_page);
		
		preferences = getSharedPreferences("math100", MODE_PRIVATE);
		editor = preferences.edit();
		
		textView_array[0] = (TextView) findViewById(R.id.textView1);
		textView_array[1] = (TextView) findViewById(R.id.textView2);
		textView_array[2] = (TextView) findViewById(R.id.textView3);
		textView_array[3] = (TextView) findViewById(R.id.textView4);
		textView_array[4] = (TextView) findViewById(R.id.textView5);
		textView_array[5] = (TextView) findViewById(R.id.textView6);
		textView_array[6] = (TextView) findViewById(R.id.textView7);
		textView_array[7] = (TextView) findViewById(R.id.textView8);
		textView_array[8] = (TextView) findViewById(R.id.textView9);
		textView_array[9] = (TextView) findViewById(R.id.textView10);
		textView_array[10] = (TextView) findViewById(R.id.textView11);
		textView_array[11] = (TextView) findViewById(R.id.textView12);
		textView_array[12] = (TextView) findViewById(R.id.textView13);
		textView_array[13] = (TextView) findViewById(R.id.textView14);
		textView_array[14] = (TextView) findViewById(R.id.textView15);
		
		for (TextView x : textView_array) {
			x.setGravity(Gravity.CENTER);
			x.setTextSize(34); //这里单位是sp
		}
		
		clickers_total = preferences.getLong("clickers_total_pro", 0);
		times_total = preferences.getLong("times_total_pro", 0);
		days = preferences.getLong("start_time", 0);
		
		// First visit: records now as the start, so days counts from this page's first opening
		// rather than from the first game.
		if (days == 0) {
			editor.putLong("start_time", timeRightNow());
			editor.commit();
		}
		
		// Whole days, rounded down. Example: 36 hours elapsed gives 1.
		days = (timeRightNow() - preferences.getLong("start_time", timeRightNow())) / (1000*60*60*24);		
		// Under a week the whole total is shown; otherwise the total is divided by full weeks plus
		// one. Example: 15 days is 2 full weeks, so 90 answers show 30.
		if ( (days / 7) == 0) {
			week_average = clickers_total;
		} else {
			week_average = clickers_total / (days / 7 + 1);
		}
		
		// With no recorded sessions the total itself is shown, so nothing is divided by zero;
		// otherwise integer division, for example 50 over 4 gives 12.
		if (times_total==0) {
			clickers_average = clickers_total;
		} else {
			clickers_average = clickers_total / times_total;
		}
		
		// Only views 2, 5, 8, 11 and 14 get computed values; the others keep their layout text.
		textView_array[2].setText(String.valueOf(days));
		textView_array[5].setText(String.valueOf(times_total));
		textView_array[8].setText(String.valueOf(clickers_total));
		textView_array[11].setText(String.valueOf(week_average));
		textView_array[14].setText(String.valueOf(clickers_average));
		
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		Configuration mConfiguration = this.getResources()
				.getConfiguration();
		int ori = mConfiguration.orientation;
		if (ori == Configuration.ORIENTATION_LANDSCAPE) {
		} else if (ori == Configuration.ORIENTATION_PORTRAIT) {

		}
	}
	
	//当前时间（毫秒）
	private long timeRightNow() {
		Calendar cal = Calendar.getInstance();
		long startTime = cal.getTimeInMillis();
		
		return startTime;
	}
	@Override
	public void onStart() {
		super.onStart();
		EasyTracker.getInstance(this).activityStart(this);
	}

	@Override
	public void onStop() {
		super.onStop();
		EasyTracker.getInstance(this).activityStop(this);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		StatService.onPause(this);
	}

	@Override
	protected void onResume() {
		StatService.onResume(this);
		super.onResume();
	}

}
