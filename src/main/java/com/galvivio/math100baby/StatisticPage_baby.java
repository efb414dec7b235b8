/*
 * Shows stored usage statistics: days since the first visit to this page, trial count, total
 * presses, presses per day and presses per trial. The totals are read from the "math100"
 * preferences that MainActivity_baby writes when it is destroyed. On the first visit the current
 * time is saved as the start time. All values are computed once in onCreate and do not refresh
 * while the page is open.
 */
package com.galvivio.math100baby;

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

public class StatisticPage_baby extends Activity {

	/**
	 * Fifteen text views; only indexes 2, 5, 8, 11 and 14 receive computed values below.
	 */
	private TextView[] textView_array = new TextView[15];
	private long clickers_average,days_average,days,clickers_total,times_total;
	public	SharedPreferences preferences;
	public	SharedPreferences.Editor editor;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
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
		
		// Every entry must have been found in the layout, since each is dereferenced here.
		for (TextView textView_x : textView_array) {
			textView_x.setGravity(Gravity.CENTER);
			textView_x.setTextSize(34);
		}
		
		clickers_total = preferences.getLong("clickers_total_baby",0);
		times_total = preferences.getLong("times_total_baby",0);
		days = preferences.getLong("start_time", 0);
		
		// A stored start time of 0 means the page has never been opened, so the current time is
		// saved as the start.
		if (days == 0) {
			editor.putLong("start_time", timeRightNow());
			editor.commit();
		}
		// Elapsed milliseconds divided by 86,400,000 give whole days, so anything under 24 hours
		// counts as 0; the stored value is read again so the start time just committed is used.
		days = (timeRightNow()-preferences.getLong("start_time", timeRightNow()))/(24*3600*1000);
		if (days == 0) {
			// With zero elapsed days the total itself is shown instead of dividing by zero; e.g.
			// 300 presses over 7 days would show 42.
			days_average = clickers_total;
		} else {
			days_average = clickers_total / days;
		}
		if (times_total == 0) {
			// With no recorded trials the total is shown as the per-trial average rather than
			// dividing by zero.
			clickers_average = clickers_total;
		} else {
			clickers_average = clickers_total / times_total;
		}
		textView_array[2].setText(String.valueOf(days)); 
		textView_array[5].setText(String.valueOf(times_total));
		textView_array[8].setText(String.valueOf(clickers_total));
		textView_array[11].setText(String.valueOf(days_average));
		textView_array[14].setText(String.valueOf(clickers_average));
		
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		//屏幕更改事件
		super.onConfigurationChanged(newConfig);
		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			//横屏事件
		} else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
			//竖屏事件
		}
	}
	/**
	 * Current wall-clock time in milliseconds, used both as the start time and to measure elapsed
	 * days.
	 */
	private long timeRightNow() {
		long startTime;
		Calendar calendar = Calendar.getInstance();
		startTime = calendar.getTimeInMillis();
		return startTime;
	}
	
	@Override
	public void onStart() {
		super.onStart();

		//google-Analytics，记录本界面的启动
		EasyTracker.getInstance(this).activityStart(this);
	}

	@Override
	public void onStop() {
		super.onStop();
		EasyTracker.getInstance(this).activityStop(this);
	}
	
	@Override
	protected void onPause() {
		super.onPause();//百度的分析，记录时长
		StatService.onPause(this);
	}
	
	@Override
	protected void onResume() {
		StatService.onResume(this);
		super.onResume();
	}
	
}
