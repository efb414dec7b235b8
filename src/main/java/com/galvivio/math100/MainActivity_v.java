/*
 * Runs a landscape, full-screen drill on the volume of solids: a random solid's picture is shown
 * with random dimensions, the first tap on the main button shows the worked formula and answer,
 * and the next tap deals a new question. setValue and setButtonAnswer share pic_choice and
 * array_pic_value, so a question must be set before its answer can be shown, and the touched_one
 * flag switches between the two. Taps are counted for each session and added to the stored totals
 * in onDestroy. An interstitial ad is loaded at start and shown from time to time between
 * questions.
 */
package com.galvivio.math100;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.TextView;

import com.baidu.mobads.InterstitialAd;
import com.baidu.mobads.InterstitialAdListener;
import com.baidu.mobads.appoffers.OffersManager;
import com.baidu.mobstat.StatService;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;

public class MainActivity_v extends Activity {
	
	private Button button;
	private TextView text1,text2,text3,text4,text5,text6,text7,text_equal,text_final;
	private ImageButton setting_button,about_button,data_button,switch_button,wall_button;
	int pic_choice;
	private long number1,number3,number5,number_x,clickers_now,max_value;
	/**
	 * The fields it is built from are still zero here, so this only provides four slots. Only
	 * slots 0 and 1 are ever written, and setValue fills them in place.
	 */
	private long[] array_pic_value={number1,number3,number5,number_x};
	private int randomInt;
	private Integer[] array;
	private int with_brackets=0;
	/**
	 * False while a question shows "V=?", and true once its answer is shown; the main button's
	 * click handler branches on it.
	 */
	private Boolean touched_one=false;
	ImageView view1;
	
	public int[] picId_volume={R.drawable.volume_one_ball,R.drawable.volume_one_round,R.drawable.volume_one_square,R.drawable.volume_two_round,R.drawable.volume_two_triangle};
	private int symble_1,symble_2;
	private long value_number;
	TextView[] textView_2=new TextView[2];
	TextView[] textView_3=new TextView[3];
	  long[] value_2=new long[2];
	  long[] value_3=new long[3];
	 /*sharepreference variable*/
	  public SharedPreferences preferences;
	  public SharedPreferences.Editor editor;
	
	
	/*google_analytics_variable*/
	EasyTracker easyTracker;
	
	Boolean two_number=false;
	Boolean two_quote=false;
	
	/*baidu_ad*/
	InterstitialAd interAd;
	/**
	 * Counts new questions since the last ad was shown; it is reset to -2 so that later ads are
	 * spaced out.
	 */
	int completed_count=0;
	
	/**
	 * These are loaded from preferences and stay fixed for this session; onDestroy writes the
	 * updated sums back.
	 */
	private long clickers_total,times_total,clickers_average;
	
	boolean first_show=false;
	/**
	 * Set just before an ad is shown from the about button, so that dismissing the ad continues on
	 * to Test_1 instead of reloading it.
	 */
	boolean go_test=false;
	
		
	
	@SuppressLint("ResourceAsColor")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);//横屏
		requestWindowFeature(Window.FEATURE_NO_TITLE); //无标题
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);//设置无状态栏
		
		setContentView(R.layout.activity_main_v);
		preferences = getSharedPreferences("math100", MODE_PRIVATE);
		editor = preferences.edit();
		easyTracker = EasyTracker.getInstance(this);
		
		// The two flags are read and kept, but nothing below reads them.
		max_value=preferences.getLong("max_value", SelectPage.first_max_value);
		two_number=preferences.getBoolean("two_number", true);
		two_quote=preferences.getBoolean("two_quote", true);
		
		//统计
				clickers_now=0;
				clickers_total=preferences.getLong("clickers_total", 0);
				times_total=preferences.getLong("times_total", 0);
				// Integer division truncates: for example, 25 clicks over 4 sessions gives 6. The
				// zero check avoids dividing by zero on the first run.
				if(times_total==0){
					clickers_average=0;
				}else{
					clickers_average=clickers_total/times_total;
				}
		
		
		button=(Button) findViewById(R.id.button);
		button.setTextSize(preferences.getFloat("size_small", 26));
		text1=(TextView) findViewById(R.id.textView_v);
		text2=(TextView) findViewById(R.id.textView2_v);
		text3=(TextView) findViewById(R.id.textView3_v);
		text4=(TextView) findViewById(R.id.textView4_v);
		text5=(TextView) findViewById(R.id.textView5_v);
		text_equal=(TextView) findViewById(R.id.textView_equal);
		text_final=(TextView) findViewById(R.id.textView_final);
		
		// setValue blanks every view in this array, including the equals and final views, before
		// it writes a new question.
		TextView[] text_array={text1,text2,text3,text4,text5,text_equal,text_final};		
		for(TextView text:text_array){
			text.setTextSize(preferences.getFloat("size_small", 26));
		}
		
		
		text6=(TextView) findViewById(R.id.textView6);
		text6.setTextSize(22);
		text6.setText(String.valueOf(clickers_average));
		
		text7=(TextView) findViewById(R.id.textView7);
		text7.setTextSize(22);
		
		setting_button=(ImageButton) findViewById(R.id.imageButton2);
		about_button=(ImageButton) findViewById(R.id.imageButton);
		data_button=(ImageButton) findViewById(R.id.imageButton3);
		switch_button=(ImageButton) findViewById(R.id.imageButton4);
		wall_button=(ImageButton) findViewById(R.id.imageButton_wall);
		
		/*start the Ad*/	
		interAd = new InterstitialAd(MainActivity_v.this);		
		interAd.setListener(new InterstitialAdListener() {
			@Override
			public void onAdReady() {
				;
			}
			
			@Override
			public void onAdPresent() {
				//广告的展示事件
				easyTracker.send(MapBuilder
						.createEvent(SelectPage.category_ad_show,     // Event category (required)
								SelectPage.event_ad_show_and_click, // Event action (required)
								SelectPage.label_activity_v, // Event label
								null)            // Event value
						.build()
				);
			}
			
			@Override
			public void onAdFailed(String arg0) {
				;
			}
			
			@Override
			public void onAdDismissed() {
				// Navigation to Test_1 waits until the ad is closed. Otherwise a new ad is
				// requested so that one is ready for the next break.
				if (go_test) {
					Intent i=new Intent(MainActivity_v.this,Test_1.class);
					startActivity(i);
					finish();
				} else {
					if(!( (preferences.getBoolean("points_enough", false))&&(preferences.getBoolean("no_ad", false)) )){
						interAd.loadAd();
					}
				}
			}
			
			@Override
			public void onAdClick(InterstitialAd arg0) {
				//广告的点击事件
				easyTracker.send(MapBuilder
						.createEvent(SelectPage.category_ad_click,     // Event category (required)
								SelectPage.event_ad_show_and_click, // Event action (required)
								SelectPage.label_activity_v, // Event label
								null)            // Event value
						.build()
				);
			}
		});
		// An ad is requested unless both "points_enough" and "no_ad" are true; if both are set,
		// isAdReady stays false and no ads are shown.
		if(!((preferences.getBoolean("points_enough", false))&&(preferences.getBoolean("no_ad", false)))){
			interAd.loadAd();
		}
		
		/*start the Ad*/
		
		//图片初始化
		view1=(ImageView) findViewById(R.id.imageView1);
		view1.setScaleType(ScaleType.FIT_XY);
		// Picks the first solid, shows its picture and fills in its dimensions before any tap
		// arrives.
		pic_choice=getRandomPic(picId_volume);
		
		setPic(pic_choice);
		array_pic_value=setValue(pic_choice, array_pic_value,text_array);
				
		text7.setText(String.valueOf(clickers_now));
		//button事件	
		button.setOnClickListener(new OnClickListener() {		
			@Override
			public void onClick(View arg0) {
				
				if(!touched_one){
					// Only the tap that reveals an answer counts toward clickers_now; tapping for
					// the next question does not.
					touched_one=setButtonAnswer(pic_choice,array_pic_value);
					clickers_now++;
					text7.setText(String.valueOf(clickers_now));
				}else{
					pic_choice=getRandomPic(picId_volume);
					setPic(pic_choice);
					array_pic_value=setValue(pic_choice, array_pic_value,text_array);
					completed_count++;
					// Starting from 0, the first new question makes the count 1, so an ad can show
					// at once. After that, -2 means three more questions (-1, 0, 1) must pass
					// before the next one. If no ad is ready, the count keeps growing and an ad
					// shows on the first later question that finds one ready.
					if (completed_count>0&&interAd.isAdReady()) {
						interAd.showAd(MainActivity_v.this);
						completed_count=-2;
					}
				}
			}
		});
		
		setting_button.setOnClickListener(new OnClickListener() {		
			@Override
			public void onClick(View arg0) {
				Intent i=new Intent(MainActivity_v.this,Set.class);
				startActivity(i);
				// Finishing means the back button does not return here, unlike the statistics
				// button below.
				finish();
			}
		});
		
		switch_button.setOnClickListener(new OnClickListener() {		
			
			@Override
			public void onClick(View arg0) {
				Intent i=new Intent(MainActivity_v.this,SwitchPage.class);
				startActivity(i);
				finish();
			}
		});
		
		about_button.setOnClickListener(new OnClickListener() {	
				
				@Override
				public void onClick(View arg0) {
					// If an ad is ready it is shown first, and onAdDismissed opens Test_1;
					// otherwise Test_1 opens at once.
					if(interAd.isAdReady()){
						go_test = true;
						interAd.showAd(MainActivity_v.this);
					} else {
						Intent i=new Intent(MainActivity_v.this,Test_1.class);
						startActivity(i);
						finish();
					}
				}
			});
		data_button.setOnClickListener(new OnClickListener() {	
		
	      @Override
	      public void onClick(View arg0) {
		Intent i=new Intent(MainActivity_v.this,StatisticPage.class);
		 startActivity(i);
        	}
          });
		
		wall_button.setOnClickListener(new OnClickListener() { //积分墙
			public void onClick(View v) {
				OffersManager.showOffers(MainActivity_v.this);
			}
		});
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
			super.onConfigurationChanged(newConfig);
			 if(this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) ;
			 else if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) ;
			      
			 }
	
	private long getRandomValue(long max) {
		// 随机生成1-max的数字
		long value=(long) (Math.random() * max)+1;		
		return value;
		
	}
	
	private int getRandomPic(int[] picId) {
		
		// Returns 0..length-1. The indices match the cases in setValue and setButtonAnswer, so
		// picId_volume's order must stay aligned with them.
		int position=(int) (Math.random() * picId.length);//图片数组位置
		return position;		
	}
	
	/**
	 * Writes the formula, the substituted values and the result into the button. It sets
	 * touched_one itself and returns it, and the caller stores it again. Results in cases 0 and 1
	 * are given as multiples of π.
	 */
	private Boolean setButtonAnswer(int position,long[] array_value) {
		touched_one=true;
		float s_no_pi;
		switch (position) {
		case 0:
			
			// L is used as a diameter: 4(L/2)³/3 = 4L³/24. For example, L=4 gives 256/24 =
			// 10.666667, shown as "10.666667π". The long product is computed before the cast to
			// float.
			s_no_pi=(float)(array_value[0]*array_value[0]*array_value[0]*4)/24;
			button.setText("V=4πrrr÷3\nV=(4×"+String.valueOf(array_value[0])+"×"+String.valueOf(array_value[0])+"×"+String.valueOf(array_value[0])+"π)÷8÷3\nV="+String.valueOf(s_no_pi)+"π");
			break;
			
		case 1:
			// π(L/2)²H, where L is a diameter: L=3 and H=5 give 45/4 = 11.25π.
			s_no_pi=(float)array_value[0]*array_value[0]*array_value[1]/4;
			button.setText("V=SH=πrrH\nV="+String.valueOf(array_value[0])+"×"+String.valueOf(array_value[0])+"×"+String.valueOf(array_value[1])+"π÷4\nV="+String.valueOf(s_no_pi)+"π");
			break;
		case 2:
			s_no_pi=(float)array_value[0]*array_value[1];
			button.setText("V=SH\nV="+String.valueOf(array_value[0])+"×"+String.valueOf(array_value[1])+"\nV="+String.valueOf(s_no_pi));
			break;
		case 3:
			s_no_pi=(float)array_value[0]*array_value[1]/3;
			button.setText("V=SH÷3\nV="+String.valueOf(array_value[0])+"×"+String.valueOf(array_value[1])+"÷3\nV="+String.valueOf(s_no_pi));
			break;
		case 4:
			s_no_pi=(float)array_value[0]*array_value[1]/3;
			button.setText("V=SH÷3\nV="+String.valueOf(array_value[0])+"×"+String.valueOf(array_value[1])+"÷3\nV="+String.valueOf(s_no_pi));
			break;
		default:
			break;
		}
		
		return touched_one;
	}
	
	private void setPic(int position) {
		view1.setImageResource(picId_volume[position]);
	}
	
	/**
	 * Resets the button to "V=?" and clears touched_one, then fills slots 0 and 1 with values in
	 * 1..max_value for the chosen solid. It returns the same array it was passed, changed in
	 * place.
	 */
	private long[] setValue(int position,long[] array_value,TextView[] text_array){
		button.setText("V=?");
		touched_one=false;
		for(TextView view:text_array){
			view.setText("");
		}
		switch (position) {
		case 0:
			
					array_value[0]=getRandomValue(max_value);
					text1.setText("L="+String.valueOf(array_value[0])+";");
			
			break;
			
		case 1:
			
					array_value[0]=getRandomValue(max_value);
					array_value[1]=getRandomValue(max_value);
					text1.setText("L="+String.valueOf(array_value[0])+";");
					text3.setText("H="+String.valueOf(array_value[1])+";");
								
			break;
		case 2:
			
			array_value[0]=getRandomValue(max_value);
			array_value[1]=getRandomValue(max_value);
			text1.setText("S="+String.valueOf(array_value[0])+";");
			text3.setText("H="+String.valueOf(array_value[1])+";");
						
	break;
	case 3:
		array_value[0]=getRandomValue(max_value);
		array_value[1]=getRandomValue(max_value);
		text1.setText("S="+String.valueOf(array_value[0])+";");
		text3.setText("H="+String.valueOf(array_value[1])+";");
					
	break;
	case 4:
		array_value[0]=getRandomValue(max_value);
		array_value[1]=getRandomValue(max_value);
		text1.setText("S="+String.valueOf(array_value[0])+";");
		text3.setText("H="+String.valueOf(array_value[1])+";");
					
	break;
		default:
			break;
		}
		return array_value;
	}
		
	  @Override
	public void onDestroy(){
		  // Adds this session as one more run and adds its taps to the stored total; commit writes
		  // them synchronously before the activity is torn down.
		  editor.putLong("times_total", times_total+1);
		  editor.putLong("clickers_total", clickers_total+clickers_now);
		  editor.commit();		
		 super.onDestroy();
		}
	  

	/*this is for GA_start*/
	  @Override
	  public void onStart() {
	    super.onStart();
	    // activityStart and the activityStop in onStop are called in pairs, so the analytics
	    // session matches the time the activity is visible.
	    EasyTracker.getInstance(this).activityStart(this);
	  }

	  @Override
	  public void onStop() {
	    super.onStop();
	    EasyTracker.getInstance(this).activityStop(this);
	  }
	/*this is for GA_end*/

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning true for back consumes the key, so only other keys reach the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			
			SelectPage.ShowInterstitialFinish(this);
	         
		}
		// Back's default finishing does not happen; SelectPage.ShowInterstitialFinish handles it instead.
		return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
	}

	@Override
	    protected void onPause() {
	        super.onPause();
	        // StatService.onPause here is paired with StatService.onResume in onResume so page
	        // time is measured.
	        StatService.onPause(this);
	    }
	 
	    @Override
	    protected void onResume() {
	        StatService.onResume(this);
	        super.onResume();
	   }
	
}
