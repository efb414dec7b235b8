/*
 * Lets the player pick one of ten practice modes, saves the choice under "activity_select" in the
 * "math100" preferences, and opens that mode's activity. Some modes first compare the shared point
 * total in SelectPage against a threshold. When the player is short, they get a dialog that leads
 * to the offers wall instead. Before leaving, an interstitial ad is shown if one is ready; the
 * chosen mode is held in activity_go so the ad's dismiss callback can start it, otherwise the mode
 * starts at once. Back ignores the buttons and reopens the mode that was saved when this screen
 * was created. Lifecycle hooks feed the two analytics services.
 */
package com.galvivio.math100;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.baidu.mobads.InterstitialAd;
import com.baidu.mobads.InterstitialAdListener;
import com.baidu.mobads.appoffers.OffersManager;
import com.baidu.mobads.appoffers.PointsChangeListener;
import com.baidu.mobstat.StatService;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;
import com.galvivio.math100baby.MainActivity_baby;
import com.galvivio.math100forpro.MainActivity_pro;

public class SwitchPage extends Activity {
	
	/**
	 * One button per mode; each click handler writes the same number to the preference and to
	 * activity_go, from 1 for model_1 through 10 for model_baby.
	 */
	Button model_1,model_3,model_d,model_s,model_n1,model_n3,model_dd,model_v,model_pro,model_baby;
	/**
	 * Mode saved earlier, read once in onCreate with 1 as the default and used only by onKeyDown.
	 * Click handlers update the preference but not this field.
	 */
	int activity_select = 0;
	/**
	 * Mode chosen by the last click, 0 until a button is clicked. It is set before showAd so that
	 * onAdDismissed knows which activity to open.
	 */
	int activity_go = 0;
	
	InterstitialAd interAd ;//插屏广告
	
	/** 声明GA对象 */
	EasyTracker easyTracker;
	
	/** 声明本地偏好数据对象 */
	public SharedPreferences  preferences;
	/**声明本地偏好数据编辑对象*/
	public SharedPreferences.Editor editor;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//全屏设置，请勿删除
		requestWindowFeature(Window.FEATURE_NO_TITLE);//隐藏
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,  
				WindowManager.LayoutParams.FLAG_FULLSCREEN);//设置全屏
		// Comes after the window feature and flags, because requestWindowFeature must be called
		// before content is set.
		setContentView(R.layout.switch_page);
		
		// Same preference file name that Test_set uses. The editor is kept for the click handlers,
		// and each handler commits immediately after writing.
		preferences = getSharedPreferences("math100", MODE_PRIVATE);
		editor = preferences.edit();
		
		easyTracker = EasyTracker.getInstance(this);
		
		//进入插屏广告
					interAd = new InterstitialAd(this);

					// Show and click callbacks log analytics events under the switch page label.
					// Dismissal is where navigation resumes after an ad.
					interAd.setListener(new InterstitialAdListener() {

						@Override
						public void onAdReady() {

						}

						@Override
						public void onAdPresent() {
							// 打点：广告显示
							easyTracker.send(MapBuilder.createEvent(
									SelectPage.category_ad_show,
									SelectPage.event_ad_show_and_click,
									SelectPage.label_switch_page, null).build());
						}

						@Override
						public void onAdFailed(String reason) {

						}

						@Override
						public void onAdDismissed() {
							// Maps activity_go to an activity using the button numbering.
							// Finishing afterwards removes this page, so Back from the mode does
							// not land here.
							Intent intent = null;
							switch (activity_go) {
							case 1:
								intent = new Intent(SwitchPage.this,
										MainActivity.class);
								break;
							case 2:
								intent = new Intent(SwitchPage.this,
										MainActivity_3.class);
								break;
							case 3:
								intent = new Intent(SwitchPage.this,
										MainActivity_point3.class);
								break;
							case 4:
								intent = new Intent(SwitchPage.this,
										MainActivity_s.class);
								break;
							case 5:
								intent = new Intent(SwitchPage.this,
										MainActivity_n.class);
								break;
							case 6:
								intent = new Intent(SwitchPage.this,
										MainActivity_n3.class);
								break;
							case 7:
								intent = new Intent(SwitchPage.this,
										MainActivity_point3d.class);
								break;
							case 8:
								intent = new Intent(SwitchPage.this,
										MainActivity_v.class);
								break;
							case 9:
								intent = new Intent(SwitchPage.this,
										MainActivity_pro.class);
								break;
								
							case 10:
								intent = new Intent(SwitchPage.this,
										MainActivity_baby.class);
								break;
								

							default:
								break;
							}
							startActivity(intent);

							finish();

						}

						@Override
						public void onAdClick(InterstitialAd ad) {
							// 打点：广告点击
							easyTracker.send(MapBuilder.createEvent(
									SelectPage.category_ad_click,
									SelectPage.event_ad_show_and_click,
									SelectPage.label_switch_page, null).build());
							

						}

					});

					// The ad is skipped only when points_enough and no_ad are both true. If
					// points_enough is false, no_ad is never read; with points_enough true and
					// no_ad false the ad still loads.
					if (!preferences.getBoolean("points_enough", false)) {
						interAd.loadAd();
					}else{
						if(preferences.getBoolean("no_ad", false)==false){
						interAd.loadAd();}
					}
					
					
					
		activity_select = preferences.getInt("activity_select", 1);
		
		// Text size in scaled pixels for all ten buttons, 26 when no size_radio has been saved.
		float button_text_size = preferences.getFloat("size_radio", 26);
		
		
		model_1 = (Button) findViewById(R.id.button_1);
		model_3 = (Button) findViewById(R.id.button_3);
		model_d = (Button) findViewById(R.id.button_d);
		model_s = (Button) findViewById(R.id.button_s);
		model_n1 = (Button) findViewById(R.id.button_n1);
		model_n3 = (Button) findViewById(R.id.button_n3);
		model_dd = (Button) findViewById(R.id.button_dd);
		model_v = (Button) findViewById(R.id.button_v);
		model_pro = (Button) findViewById(R.id.button_pro);
		model_baby = (Button) findViewById(R.id.button_baby);
		
		
		
		model_1.setTextSize(button_text_size);
		model_3.setTextSize(button_text_size);
		model_d.setTextSize(button_text_size);
		model_s.setTextSize(button_text_size);
		model_n1.setTextSize(button_text_size);
		model_n3.setTextSize(button_text_size);
		model_dd.setTextSize(button_text_size);
		model_v.setTextSize(button_text_size);
		model_pro.setTextSize(button_text_size);
		model_baby.setTextSize(button_text_size);
		
		/**（以下为百度广告墙）获取积分*/
		SelectPage.point_value=OffersManager.getPoints(SwitchPage.this);
		
		/**（以下为百度广告墙） 设置积分变动监听器,在点击广告墙返回之后，会触发回调方法，可在其中即时的获取积分*/
		OffersManager
				.setPointsChangeListener(new PointsChangeListener() {
					@Override
					public void onPointsChanged(int totalPoints) {
						// Writes SelectPage's static field rather than a field of this page, so
						// later clicks here see the new total.
						SelectPage.point_value = totalPoints;
					}
				});
		
		model_1.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				// 记住所选模式，按返回键时回到该模式
				editor.putInt("activity_select", 1);
				// commit writes synchronously, so the choice is stored before this page finishes.
				editor.commit();

				activity_go = 1;
				
				// When an ad is ready it is shown, and navigation waits for onAdDismissed.
				// Otherwise the mode opens and this page closes at once.
				if (interAd.isAdReady()) {
					interAd.showAd(SwitchPage.this);
				} else {// 暂不显示广告
					Intent intent = new Intent(SwitchPage.this,
							MainActivity.class);
					startActivity(intent);
					finish();
				}

			}
		});

		model_3.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				editor.putInt("activity_select", 2);
				editor.commit();

				activity_go = 2;

				if (interAd.isAdReady()) {
					interAd.showAd(SwitchPage.this);
				} else {// 暂不显示广告
					Intent intent = new Intent(SwitchPage.this,
							MainActivity_3.class);
					startActivity(intent);
					finish();
				}

			}
		});

		model_d.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				// Mode 3 needs at least point_05 points. Points are only compared, never deducted
				// here, and nothing is saved when the player is short.
				if (SelectPage.point_value >= SelectPage.point_05) {

					editor.putInt("activity_select", 3);
					editor.commit();

					activity_go = 3;

					if (interAd.isAdReady()) {
						interAd.showAd(SwitchPage.this);
					} else {// 暂不显示广告
						Intent intent = new Intent(SwitchPage.this,
								MainActivity_point3.class);
						startActivity(intent);
						finish();
					}

				} else {
					// The shortfall is the threshold minus the current total. For example, with 30
					// points and a threshold of 50, the dialog asks for 20 more.
					PointNotEnoughDialog("您当前积分为"
							+ String.valueOf(SelectPage.point_value)
							+ "。还需要积分"
							+ String.valueOf(SelectPage.point_05
									- SelectPage.point_value) + "。立即获取积分");

				}

			}
		});
		
		
		model_s.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				// Like modes 1, 2 and 8, mode 4 needs no points.
				editor.putInt("activity_select", 4);
				editor.commit();

				activity_go = 4;

				if (interAd.isAdReady()) {
					interAd.showAd(SwitchPage.this);
				} else {// 暂不显示广告
					Intent intent = new Intent(SwitchPage.this,
							MainActivity_s.class);
					startActivity(intent);
					finish();
				}

			}
		});

		model_n1.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				// Modes 5 and 6 share the point_06 threshold.
				if (SelectPage.point_value >= SelectPage.point_06) {
					editor.putInt("activity_select", 5);
					editor.commit();

					activity_go = 5;

					if (interAd.isAdReady()) {
						interAd.showAd(SwitchPage.this);
					} else {// 暂不显示广告
						Intent intent = new Intent(SwitchPage.this,
								MainActivity_n.class);
						startActivity(intent);
						finish();
					}

				} else {
					PointNotEnoughDialog("您当前积分为"
							+ String.valueOf(SelectPage.point_value)
							+ "。还需要积分"
							+ String.valueOf(SelectPage.point_06
									- SelectPage.point_value) + "。立即获取积分");
				}
			}
		});

		model_n3.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				if (SelectPage.point_value >= SelectPage.point_06) {
					editor.putInt("activity_select", 6);
					editor.commit();

					activity_go = 6;

					if (interAd.isAdReady()) {
						interAd.showAd(SwitchPage.this);
					} else {// 暂不显示广告
						Intent intent = new Intent(SwitchPage.this,
								MainActivity_n3.class);
						startActivity(intent);
						finish();
					}

				} else {
					PointNotEnoughDialog("您当前积分为"
							+ String.valueOf(SelectPage.point_value)
							+ "。还需要积分"
							+ String.valueOf(SelectPage.point_06
									- SelectPage.point_value) + "。立即获取积分");

				}

			}
		});
		model_dd.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				// Mode 7 uses the same point_05 threshold as mode 3.
				if (SelectPage.point_value >= SelectPage.point_05) {
					editor.putInt("activity_select", 7);
					editor.commit();

					activity_go = 7;

					if (interAd.isAdReady()) {
						interAd.showAd(SwitchPage.this);
					} else {// 暂不显示广告
						Intent intent = new Intent(SwitchPage.this,
								MainActivity_point3d.class);
						startActivity(intent);
						finish();
					}

				} else {
					PointNotEnoughDialog("您当前积分为"
							+ String.valueOf(SelectPage.point_value)
							+ "。还需要积分"
							+ String.valueOf(SelectPage.point_05
									- SelectPage.point_value) + "。立即获取积分");

				}
			}
		});

		model_v.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				editor.putInt("activity_select", 8);
				editor.commit();

				activity_go = 8;

				if (interAd.isAdReady()) {
					interAd.showAd(SwitchPage.this);
				} else {// 暂不显示广告
					Intent intent = new Intent(SwitchPage.this,
							MainActivity_v.class);
					startActivity(intent);
					finish();
				}

			}
		});
		
		model_pro.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				// Mode 9 has its own threshold, point_07.
				if(SelectPage.point_value >= SelectPage.point_07){

					editor.putInt("activity_select", 9);
					editor.commit();

					activity_go = 9;

					if (interAd.isAdReady()) {
						interAd.showAd(SwitchPage.this);
					} else {// 暂不显示广告
						Intent intent = new Intent(SwitchPage.this,
								MainActivity_pro.class);
						startActivity(intent);
						finish();
					}
				}else{
					PointNotEnoughDialog("您当前积分为"+String.valueOf(SelectPage.point_value)+"。还需要积分"+String.valueOf(SelectPage.point_07-SelectPage.point_value)+"。立即获取积分" );
				}
				
			}
		});
		model_baby.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				// Mode 10 reuses the point_05 threshold.
				if(SelectPage.point_value >= SelectPage.point_05){
					
					editor.putInt("activity_select", 10);
					editor.commit();
					
					activity_go = 10;
					
					if (interAd.isAdReady()) {
						interAd.showAd(SwitchPage.this);
					} else {// 暂不显示广告
						Intent intent = new Intent(SwitchPage.this,
								MainActivity_baby.class);
						startActivity(intent);
						finish();
					}
				}else{
					PointNotEnoughDialog("您当前积分为"+String.valueOf(SelectPage.point_value)+"。还需要积分"+String.valueOf(SelectPage.point_05-SelectPage.point_value)+"。立即获取积分" );
				}
				
			}
		});
		
	}
	
	/**
	 * Only Back is handled here: it returns to the saved mode. Other keys get the default handling.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// 如果是返回键,回到上次选择的模式
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent intent = null;
			// Uses the same numbering as activity_go, with the value read in onCreate, which is
			// mode 1 when nothing was saved.
			switch (activity_select) {
			case 1:
				intent = new Intent(SwitchPage.this,
						MainActivity.class);
				break;
			case 2:
				intent = new Intent(SwitchPage.this,
						MainActivity_3.class);
				break;
			case 3:
				intent = new Intent(SwitchPage.this,
						MainActivity_point3.class);
				break;
			case 4:
				intent = new Intent(SwitchPage.this,
						MainActivity_s.class);
				break;
			case 5:
				intent = new Intent(SwitchPage.this,
						MainActivity_n.class);
				break;
			case 6:
				intent = new Intent(SwitchPage.this,
						MainActivity_n3.class);
				break;
			case 7:
				intent = new Intent(SwitchPage.this,
						MainActivity_point3d.class);
				break;
			case 8:
				intent = new Intent(SwitchPage.this,
						MainActivity_v.class);
				break;
			case 9:
				intent = new Intent(SwitchPage.this,
						MainActivity_pro.class);
				break;
			case 10:
				intent = new Intent(SwitchPage.this,
						MainActivity_baby.class);
				
			default:
				break;
			}
			startActivity(intent);

			finish();
		}
		return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
	}
	
	/** 为实现统计功能添加 */
	public void onStart() {
		super.onStart();
		// Starts analytics tracking for this activity; it is paired with activityStop in onStop.
		EasyTracker.getInstance(this).activityStart(this);
	}

	public void onStop() {
		super.onStop();
		EasyTracker.getInstance(this).activityStop(this);
	}
	
	// 百度统计
	protected void onPause() {
		super.onPause();
		// Paired with StatService.onResume below, so each visible period is reported to the
		// statistics service.
		StatService.onPause(this);
	}

	@Override
	protected void onResume() {
		StatService.onResume(this);
		super.onResume();
	}
	
	/**当积分不足弹窗提示*/
	private void PointNotEnoughDialog(String message){
    	// Used by the gated buttons when the total is too low. The positive button opens the
    	// full-screen offers wall, and any points earned there arrive through the listener set in
    	// onCreate. There is no negative button, so the dialog is left with Back or a touch
    	// outside.
    	AlertDialog.Builder builder=new AlertDialog.Builder(SwitchPage.this);
    	builder.setTitle("积分不够了");
    	builder.setMessage(message);
    	builder.setPositiveButton("获取积分", new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				/************（以下为百度广告墙）打开全屏广告墙**************************************/
				OffersManager.showOffers(SwitchPage.this);
			}
		});
    	builder.create().show();
	}
}
