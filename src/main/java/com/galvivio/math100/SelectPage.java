/*
 * Routes each launch to one of ten practice screens. It opens the shared "math100" preferences,
 * runs one-time setup on first launch, then starts the screen whose number is stored under
 * activity_select and finishes itself. A missing or true "once" flag marks first launch; the setup
 * then sends a download event, turns on all four operations, records the start time and stores
 * text sizes taken from the screen's smaller side in dp. The static fields hold shared constants
 * and, after onCreate, the shared preferences and editor; Set reads first_max_value from here.
 */
package com.galvivio.math100;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Window;
import android.view.WindowManager;

import com.baidu.mobstat.StatService;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;
import com.galvivio.math100baby.MainActivity_baby;
import com.galvivio.math100forpro.MainActivity_pro;

import java.util.Calendar;

public class SelectPage extends Activity {

	public static Boolean quit_activity = false;
	public static int completed_count = 0;

	/**
	 * These hold values only once this activity's onCreate has run in the process, so the other
	 * pages open the file themselves.
	 */
	public static SharedPreferences preferences;
	public static SharedPreferences.Editor editor;
	
	/**
	 * Default for the "max_value" preference, which Set uses when the user has never saved a
	 * maximum.
	 */
	public static long first_max_value = 99;
	
	public static String category_ad_show = "ad_show";
	public static String category_ad_click = "ad_click";
	public static String label_activity_3 = "ad_activity_3";
	public static String label_activity_1 = "ad_activity_1";
	public static String label_activity_v = "ad_activity_v";
	public static String label_activity_s = "ad_activity_s";
	public static String label_activity_n = "ad_activity_n";
	public static String label_activity_p3 = "ad_activity_p3";
	public static String label_activity_p3n = "ad_activity_p3n";
	public static String label_activity_n3 = "ad_activity_n3";
	public static String label_switch_page = "switch_page";
	public static String label_test_1 = "ad_test_1";
	public static String label_set = "ad_set";
	public static String label_about = "ad_about";
	public static String label_activity_pro = "activity_pro";
	public static String label_activity_baby = "activity_baby";
	/**
	 * onCreate also passes this as the Baidu channel and puts it in front of "_math100" in the
	 * download event label.
	 */
	public static String event_ad_show_and_click = "mmy";

	public static float point_01 = 0;
	public static float point_02 = 1900;
	public static float point_03 = 3900;
	public static float point_04 = 4900;
	public static float point_05 = 5900;
	public static float point_06 = 6900;
	public static float point_07 = 8900;

	public static float text_size;
	public static float point_value;
	
	EasyTracker easyTracker;
	
	/**
	 * activity_select，1～10 对应要启动的主界面
	 */
	int activity_select = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.select_page);
		
		//获得参数值对象
		preferences = getSharedPreferences("math100", MODE_PRIVATE);
		editor = preferences.edit();
		
		easyTracker = EasyTracker.getInstance(this);
		
		//百度统计渠道
		StatService.setAppChannel(this, event_ad_show_and_click, true);
		
		//判断是否第一次打开		
		if (preferences.getBoolean("once", true)) {
			//发送用户量数据
			long start_time = timeRightNow();
			// The start time is read before the event is sent, and is stored below together with
			// the other first-run values.
			easyTracker.send(MapBuilder
				      .createEvent("app_download",     // Event category (required)
				                   "market",  // Event action (required)
				                   event_ad_show_and_click + "_math100",   // Event label
				                   null)            // Event value
				      .build());
			//首次赠送信息
			giveFirstValue();
			// giveFirstValue has already committed the operation flags on its own; this flag, the
			// start time and both sizes are saved by the single commit below.
			editor.putBoolean("once", false);
			
			float[] size = getSize();
			
			editor.putLong("start_time", start_time);
			editor.putFloat("size_small", size[0]);
			editor.putFloat("size_radio", size[1]);
			editor.commit();
		}
		
		//设置字体大小
		text_size = preferences.getFloat("size_small", 26);
			
		// text_size falls back to 26 when no size was stored. activity_select defaults to 1, which
		// opens MainActivity, and each value from 1 to 10 maps to one screen in the switch.
		activity_select = preferences.getInt("activity_select", 1);
		
		//根据选择前往对应页面
		Intent i = null;
		
		switch (activity_select){
			case 1:
				i = new Intent(this, MainActivity.class);
				break;
			case 2:
				i = new Intent(this, MainActivity_3.class);
				break;
			case 3:
				i = new Intent(this, MainActivity_point3.class);
				break;
			case 4:
				i = new Intent(this, MainActivity_s.class);
				break;
			case 5:
				i = new Intent(this, MainActivity_n.class);
				break;
			case 6:
				i = new Intent(this, MainActivity_n3.class);
				break;
			case 7:
				i = new Intent(this, MainActivity_point3d.class);
				break;
			case 8:
				i = new Intent(this, MainActivity_v.class);
				break;
			case 9:
				i = new Intent(this, MainActivity_pro.class);
				break;
			case 10:
				i = new Intent(this, MainActivity_baby.class);
				break;
		}
		// finish drops this routing page from the back stack, so Back from the chosen screen does
		// not return here.
		startActivity(i);
		finish();
	}

	/**
	 * onCreate stores index 0 as "size_small" and index 1 as "size_radio"; index 2 stays 0.
	 */
	private float[] getSize() {
		float[] size = new float[3];
		float ScreenWidth;
		DisplayMetrics dm;
		
		dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		
		// Using the smaller side gives the same result in portrait and landscape, and dividing by
		// density turns pixels into dp; for example, 1080 x 1920 px at density 3 gives 360 dp.
		if (dm.widthPixels > dm.heightPixels) {
			ScreenWidth = dm.heightPixels;
		} else {
			ScreenWidth = dm.widthPixels;
		}
			
		ScreenWidth = ScreenWidth / dm.density;
	
		// Under 380 dp gives 26 and 26, 380 up to 680 gives 28 and 28, and 680 or more gives 46
		// and 36; the 360 dp example falls in the first band.
		if (ScreenWidth < 380) {
			size[0] = 26;
			size[1] = 26;
		} else if(ScreenWidth >= 380 && ScreenWidth < 680){
			size[0] = 28;
			size[1] = 28;
		} else if(ScreenWidth >= 680){
			size[0] = 46;
			size[1] = 36;
		}
		
		return size;
	}

	/**
	 * 首次打开赠送信息
	 */
	private void giveFirstValue() {
		// Turns every operation on and commits right away, so a fresh install starts with all four
		// enabled.
		editor.putBoolean("plus", true);
		editor.putBoolean("minus", true);
		editor.putBoolean("multiply", true);
		editor.putBoolean("divide", true);
		editor.commit();
	}

	/**
	 * 获得当前的时间值
	 */
	private long timeRightNow() {
		
	    Calendar calendar = Calendar.getInstance(); // 创建Calendar对象
	    long startTime = calendar.getTimeInMillis(); // 获取时间戳
	    return startTime;
	}

	public static void ShowInterstitialFinish(Activity activity){
		activity.finish();
	}
	
	/**
	 * Baidu statistics are paused after super.onPause and resumed before super.onResume; onStart
	 * and onStop report the screen's visible time to EasyTracker.
	 */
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
	
}
