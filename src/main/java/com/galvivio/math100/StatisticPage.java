/*
 * Shows usage statistics from the shared "math100" preferences: days since the stored start time,
 * the "times_total" and "clickers_total" counters, a weekly average and an average per time. If no
 * start time was stored, it writes the current time first, so the day count starts at 0. Every
 * value is computed once in onCreate and placed in five of the fifteen text views.
 */
package com.galvivio.math100;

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

import java.util.Calendar;

public class StatisticPage extends Activity {

	/**
	 * The views come from textView1 to textView15 in order. Only indices 2, 5, 8, 11 and 14 get
	 * values; the rest keep their layout text.
	 */
	private TextView[] textView_array = new TextView[15];
	
	private long clickers_total;
	private long times_total;
	
	private long days;
	private long week_average;
	private long clickers_average;
	
	//参数对象
	public SharedPreferences preferences;
	public SharedPreferences.Editor editor;
	
	EasyTracker easyTracker;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,  
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.statistic_page);
		
		//获得参数值对象
		preferences = getSharedPreferences("math100", MODE_PRIVATE);
		editor = preferences.edit();
		
		easyTracker = EasyTracker.getInstance(this);
		
		textView_array[0] = (TextView)findViewById(R.id.textView1);
		textView_array[1] = (TextView)findViewById(R.id.textView2);
		textView_array[2] = (TextView)findViewById(R.id.textView3);
		textView_array[3] = (TextView)findViewById(R.id.textView4);
		textView_array[4] = (TextView)findViewById(R.id.textView5);
		textView_array[5] = (TextView)findViewById(R.id.textView6);
		textView_array[6] = (TextView)findViewById(R.id.textView7);
		textView_array[7] = (TextView)findViewById(R.id.textView8);
		textView_array[8] = (TextView)findViewById(R.id.textView9);
		textView_array[9] = (TextView)findViewById(R.id.textView10);
		textView_array[10] = (TextView)findViewById(R.id.textView11);
		textView_array[11] = (TextView)findViewById(R.id.textView12);
		textView_array[12] = (TextView)findViewById(R.id.textView13);
		textView_array[13] = (TextView)findViewById(R.id.textView14);
		textView_array[14] = (TextView)findViewById(R.id.textView15);
		
		// Every view gets a fixed size of 34 rather than the stored "size_small".
		for (TextView i: textView_array){
			i.setGravity(Gravity.CENTER);
			i.setTextSize(34);
		}
		
		//读取总的点击数
		clickers_total = preferences.getLong("clickers_total", 0);
		//读取总的次数
		times_total = preferences.getLong("times_total", 0);
		//读到开始时间并计算天数
		days = preferences.getLong("start_time", 0);
		// A stored 0 counts as no start time. The current time is committed before the read below,
		// so the day count comes out as 0 instead of the time since the epoch.
		if (days == 0){
			editor.putLong("start_time", timeRightNow());
			editor.commit();
		}
		// The result is whole days, because long division truncates; 3 days and 23 hours gives 3.
		days = (timeRightNow() - preferences.getLong("start_time", timeRightNow()))
				/ (1000 * 60 * 60 * 24) ;
		
		//计算周平均值
		if (days / 7 == 0){
			// Under seven days the whole total is the weekly figure. Otherwise it is divided by
			// the number of started weeks: 20 days gives 20 / 7 + 1 = 3 weeks, so 90 clicks give
			// 30.
			week_average = clickers_total;
		}else{
			week_average = clickers_total / (days / 7 + 1); 
		}
		
		//计算平均值
		if (times_total == 0){
			// With zero times the division would fail, so the total is shown instead. Otherwise
			// integer division is used: 50 clicks over 4 times gives 12.
			clickers_average = clickers_total;
		}else{
			clickers_average = clickers_total / times_total; 
		}
		
		textView_array[2].setText(String.valueOf(days));

		textView_array[5].setText(String.valueOf(times_total));

		textView_array[8].setText(String.valueOf(clickers_total));

		textView_array[11].setText(String.valueOf(week_average));

		textView_array[14].setText(String.valueOf(clickers_average));
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		
		int orientation = this.getResources().getConfiguration().orientation;
		if(orientation == Configuration.ORIENTATION_LANDSCAPE){

		}else{

		}
	}
	
	/**
	 * 获得当前的时间值
	 */
	private long timeRightNow() {
		
	    Calendar calendar = Calendar.getInstance(); // 创建Calendar对象
	    long startTime = calendar.getTimeInMillis(); // 获取时间戳
		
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
	protected void onPause(){
		super.onPause();
		
		StatService.onPause(this);
	}
	
	@Override
	protected void onResume(){
		StatService.onResume(this);
		
		super.onResume();
	}
}
