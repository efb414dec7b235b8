/*
 * Runs a counting game: each press of the big button shows a new random number with a chosen digit
 * count (1–9) and adds one to this session's press count. The digit count and the running totals
 * are read from the shared preferences file "math100" in onCreate, kept in fields while the screen
 * is open, and written back only in onDestroy. An interstitial ad is loaded unless two preference
 * flags are both set, and is shown on the first ready press and then on every second press. Other
 * buttons open an offers wall, a switch screen (closing this one) or the statistics screen.
 */
package com.galvivio.math100baby;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.baidu.mobads.InterstitialAd;
import com.baidu.mobads.InterstitialAdListener;
import com.baidu.mobads.appoffers.OffersManager;
import com.baidu.mobstat.StatService;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;
import com.galvivio.math100.R;
import com.galvivio.math100.SelectPage;
import com.galvivio.math100.SwitchPage;

public class MainActivity_baby extends Activity {

	private TextView text5, text6, text7;
	/**
	 * Digits of the displayed number, index 0 being the ones digit and index 8 the
	 * hundred-millions digit.
	 */
	private int[] num_random = new int[9];
	/**
	 * clickers_now counts presses since this screen was created; clickers_total and times_total
	 * are the stored sums, and clickers_average is their whole-number quotient shown in text6.
	 */
	private long random_value,clickers_average,clickers_now,clickers_total,times_total;
	private Button button;
	private ImageButton switch_button, wall_button, data_button, minus_button,
			add_button;
	/**
	 * Number of digits in generated numbers, kept between 1 and 9 by the minus and add buttons and
	 * saved in onDestroy.
	 */
	private int position_value;
	public	SharedPreferences preferences;
	public	SharedPreferences.Editor editor;
	EasyTracker easyTracker;
	
	// 广告对象定义
	InterstitialAd interAd;
	/**
	 * Presses since the last ad was shown; set to -1 after showing so the next ad needs two more
	 * presses.
	 */
	int completed_count = 0;

	@SuppressLint("ResourceAsColor")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// 1.隐藏标题2.全屏
		super.onCreate(savedInstanceState);
		//强制横屏显示
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		// The no-title feature must be requested before setContentView, which Android requires for
		// window features.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_baby);

		// StatisticPage_baby reads the same file and keys, so the totals it shows are the ones
		// saved here.
		preferences = getSharedPreferences("math100", MODE_PRIVATE);
		editor = preferences.edit();
		
		//广告
		easyTracker = EasyTracker.getInstance(this);
		interAd = new InterstitialAd(this);
		interAd.setListener(new InterstitialAdListener() {
			// 弹出广告消失后，如未关闭广告则重新加载
			public void onAdDismissed() {
				// Loading is skipped only when both "points_enough" and "no_ad" are true; either
				// flag alone still reloads the ad after dismissal.
				if ((preferences.getBoolean("points_enough", false))
						&& preferences.getBoolean("no_ad", false)) {
				} else {
					interAd.loadAd();
				}
			}

			public void onAdFailed(String arg0) {}

			// 广告请求成功回调
			public void onAdReady() {}

			//弹出广告展示回调
			public void onAdPresent() {
				easyTracker.send(MapBuilder
						.createEvent(
								SelectPage.category_ad_show, // Event category (required)
								SelectPage.event_ad_show_and_click, // Event action (required)
								SelectPage.label_activity_baby, // Event label
								null) 			// Event value
								.build());
			}

			//广告点击回调
			public void onAdClick(InterstitialAd arg0) {
				easyTracker.send(MapBuilder
						.createEvent(
								SelectPage.category_ad_click, // Event category (required)
								SelectPage.event_ad_show_and_click, // Event action (required)
								SelectPage.label_activity_baby, // Event label
								null) 			// Event value
						.build());
			}
		});

		if ((preferences.getBoolean("points_enough", false))
				&& preferences.getBoolean("no_ad", false)) {
		} else {
			//如果未达到完全关闭广告的标准，那么加载广告模块
			interAd.loadAd();
		}
		

		// Defaults to 1 digit on first launch.
		position_value = preferences.getInt("position_value", 1);
		//本次点击数
		clickers_now = 0;
		//总点击数
		clickers_total = preferences.getLong("clickers_total_baby", 0);
		//试验次数
		times_total = preferences.getLong("times_total_baby", 0);
		//平均每次点几下
		if (times_total == 0) {
			clickers_average = 0;
		} else {
			// Integer division truncates, e.g. 25 total presses over 4 sessions shows 6.
			clickers_average = clickers_total / times_total;
		}
		
		button = (Button) findViewById(R.id.button);
		button.setTextSize(preferences.getFloat("size_large", 64));
		
		text5 = (TextView) findViewById(R.id.textView5);
		text5.setTextSize(preferences.getFloat("size_small", 44));
		text5.setText(String.valueOf(position_value));
		
		text6 = (TextView) findViewById(R.id.textView6);
		text6.setTextSize(22);
		text6.setText(String.valueOf(clickers_average));
		
		text7 = (TextView) findViewById(R.id.textView7);
		text7.setText("0");
		text7.setTextSize(22);
		
		switch_button = (ImageButton) findViewById(R.id.imageButton2);
		wall_button = (ImageButton) findViewById(R.id.imageButton);
		data_button = (ImageButton) findViewById(R.id.imageButton3);
		minus_button = (ImageButton) findViewById(R.id.imageButton4);
		add_button = (ImageButton) findViewById(R.id.imageButton5);

		// Fills the digits below the top one with 0–9, forces the top digit to 1–9 so the number
		// has exactly position_value digits, and zeroes the rest; for position_value 3 this yields
		// a value from 100 to 999.
		for (int i = 0; i < 9; i++) {
			if (i < position_value - 1) {
				num_random[i] = getRandomValue(10);
			} else if (i == position_value - 1) {
				num_random[i] = getRandomValue(10);
				if (num_random[i] == 0) {
					num_random[i] = 1;
				}
			} else {
				num_random[i] = 0;
			}
		}
		// The largest result, 999,999,999, still fits in int before being widened to long.
		random_value = (num_random[8] * 100000000 + num_random[7] * 10000000
				+ num_random[6] * 1000000 + num_random[5] * 100000
				+ num_random[4] * 10000 + num_random[3] * 1000 + num_random[2]
				* 100 + num_random[1] * 10 + num_random[0]);

		button.setText(String.valueOf(random_value));

		minus_button.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The clamps keep position_value in 1..9; the new count only takes effect on the
				// next press of the main button.
				if (position_value <= 1) {
					position_value = 1;
				} else {
					position_value = position_value - 1;
				}
				text5.setText(String.valueOf(position_value));
			}
		});

		add_button.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (position_value >= 9) {
					position_value = 9;
				} else {
					position_value = position_value + 1;
				}
				text5.setText(String.valueOf(position_value));
			}
		});

		button.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Starting from 0, the first press with a ready ad shows it; after the reset to -1
				// the count reaches 1 again two presses later.
				completed_count++;

				//计数达到1且广告已就绪时展示一次广告，然后重置计数
				if (1 <= completed_count&& interAd.isAdReady()) {
					interAd.showAd(MainActivity_baby.this);
					completed_count = -1;
				}

				for (int i = 0; i < 9; i++) {
					if (i < position_value - 1) {
						num_random[i] = getRandomValue(10);
					} else if (i == position_value - 1) {
						num_random[i] = getRandomValue(10);
						if (num_random[i] == 0) {
							num_random[i] = 1;
						}
					} else {
						num_random[i] = 0;
					}
				}
				random_value = (num_random[8] * 100000000
						+ num_random[7] * 10000000 + num_random[6] * 1000000
						+ num_random[5] * 100000 + num_random[4] * 10000
						+ num_random[3] * 1000 + num_random[2] * 100
						+ num_random[1] * 10 + num_random[0]);

				button.setText(String.valueOf(random_value));
				// Counted after the new number is displayed; this session value is added to the
				// stored total in onDestroy.
				clickers_now = clickers_now + 1;
				text7.setText(String.valueOf(clickers_now));
			}
		});

		wall_button.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				OffersManager.showOffers(MainActivity_baby.this);
			}
		});

		switch_button.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(MainActivity_baby.this, SwitchPage.class);
				startActivity(i);
				// Finishing this screen triggers onDestroy, which saves the digit count and
				// totals.
				finish();
			}
		});

		data_button.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(MainActivity_baby.this,
						StatisticPage_baby.class);
				// This screen is not finished here, so the statistics page shows totals as last
				// saved, without the presses of the current session.
				startActivity(i);
			}
		});

	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		// 屏幕更改事件
		super.onConfigurationChanged(newConfig);
		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			// 横屏事件
		} else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
			// 竖屏事件
		}
	}

	/**
	 * Truncating Math.random() * x gives a whole number from 0 to x - 1, so 0–9 for x = 10.
	 */
	private int getRandomValue(int x) {
		int randomValue;
		randomValue = (int) (Math.random() * x);
		return randomValue;
	}

	/**
	 * Each destroyed instance counts as one trial: times_total grows by 1 and this session's
	 * presses are added to clickers_total.
	 */
	public void onDestroy() {
		// 退出时保存位数和统计数据
		editor.putInt("position_value", position_value);
		editor.putLong("times_total_baby", times_total+1);
		editor.putLong("clickers_total_baby", clickers_total+clickers_now);
		editor.commit();
		super.onDestroy();
	}
	
	@Override
	public void onStart() {
	    super.onStart();
		// Reports this screen's start and stop to the analytics tracker for session timing.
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
