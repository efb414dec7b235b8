/*
 * Runs a landscape sequence quiz: each round shows three terms of an arithmetic or geometric run,
 * and the player taps one button to cycle four candidates for the next term, then submits with
 * accept. putValue_To_View fills the shared array_num through one of four builders and updates the
 * views; both listeners read that array. A correct answer opens a dialog whose Next button may
 * show an interstitial ad, builds a new question and raises the session count. onDestroy adds the
 * session to totals in the math100 preferences, which StatisticPage_pro reads.
 */
package com.galvivio.math100forpro;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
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

import java.util.Calendar;

public class MainActivity_pro extends Activity {
	
	TextView text_1;
	TextView text_2;
	TextView text_3;
	TextView text_now;
	TextView text_average;
	
	ImageButton accept;
	ImageButton set;
	ImageButton data_usage;
	ImageButton about;
	ImageButton switch_button;
	
	/**
	 * The three slots start out null and are filled with the question views in onCreate before
	 * putValue_To_View first writes to them.
	 */
	TextView[] array_text = { text_1, text_2, text_3 };
	
	int big_num;
	int small_num;

	Button button_select;

	/**
	 * Index layout after each build: 0 to 2 are the shown terms, 3 to 6 are the four candidates
	 * the select button cycles through, and 7 is the correct answer.
	 */
	int[] array_num = new int[8];//题目数字、候选答案和正确答案
	/**
	 * Stays in 0 to 3; it names which candidate the next tap of the select button will show and is
	 * reset to 0 with each new question.
	 */
	int click_count = 0;//点击进度计数
	int completed_count = 0;//完成数计数
	
	/**
	 * Rises by one per correct answer and is set to -1 after an ad is shown, so ads come at most
	 * on every other Next press.
	 */
	int show_ad_count = 0;//显示广告的计数
	
	public SharedPreferences preferences;
	public SharedPreferences.Editor editor;
	
	/**
	 * Totals loaded from preferences in onCreate; onDestroy writes them back with this session
	 * added.
	 */
	private long times_total;
	private long clickers_total;
	private long clickers_average;
	/**
	 * Correct answers in this session, shown in text_now.
	 */
	private long clickers_now;
	
	InterstitialAd interAd;
	
	EasyTracker easyTracker;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		setContentView(R.layout.activity_pro);
		
		preferences = getSharedPreferences("math100", MODE_PRIVATE);
		editor = preferences.edit();
		
		easyTracker = EasyTracker.getInstance(this);
		// 广告的implement
				interAd = new InterstitialAd(this);
				interAd.setListener(new InterstitialAdListener() {
					@Override
					public void onAdReady() {

					}

					@Override
					public void onAdPresent() {
						easyTracker.send(MapBuilder
								.createEvent(
										SelectPage.category_ad_show,
										SelectPage.event_ad_show_and_click,
										SelectPage.label_activity_pro,
										null).build());
					}

					@Override
					public void onAdFailed(String arg0) {

					}

					@Override
					public void onAdDismissed() {
						
						// Asks for the next ad unless both points_enough and no_ad are true; the
						// same check guards the first load below.
						if (!preferences.getBoolean("points_enough", false) || !preferences.getBoolean("no_ad", false)) {
								interAd.loadAd();// 广告关闭后请求下一次广告
							}
					}

					@Override
					public void onAdClick(InterstitialAd arg0) {
						easyTracker.send(MapBuilder.createEvent(
								SelectPage.category_ad_click,
								SelectPage.event_ad_show_and_click,
								SelectPage.label_activity_pro,
								null).build());
					}
				});

				if (!preferences.getBoolean("points_enough", false) || !preferences.getBoolean("no_ad", false)) {
					interAd.loadAd();
				}

		// Upper bounds for the random numbers: big_num limits the start and step of the add and
		// subtract questions, small_num limits the start of the multiply and divide ones.
		big_num = preferences.getInt("big_num", 99);
		small_num = preferences.getInt("small_num", 9);
		
		clickers_now = 0;
		clickers_total = preferences.getLong("clickers_total_pro", 0);
		times_total = preferences.getLong("times_total_pro", 0);
		// Integer average per session; with no saved sessions it is 0 so nothing is divided by
		// zero. Example: 50 answers over 4 sessions shows 12.
		if (times_total == 0) {
			clickers_average = 0;
		} else {
			clickers_average = clickers_total / times_total;
		}
		
		text_now = (TextView) findViewById(R.id.textView1);
		text_average = (TextView) findViewById(R.id.textView2);
		
		accept = (ImageButton) findViewById(R.id.imageButton1);
		set = (ImageButton) findViewById(R.id.imageButton2);
		data_usage = (ImageButton) findViewById(R.id.imageButton3);
		about = (ImageButton) findViewById(R.id.imageButton4);
		switch_button = (ImageButton) findViewById(R.id.imageButton5);
		
		array_text[0] = (TextView) findViewById(R.id.text1);
		array_text[1] = (TextView) findViewById(R.id.text2);
		array_text[2] = (TextView) findViewById(R.id.text3);
		
		button_select = (Button) findViewById(R.id.button_select);

		text_now.setText(String.valueOf(0));
		text_average.setText(String.valueOf(clickers_average));
		
		// array_num所有数字传给并汇报给array_text
		array_num = putValue_To_View(array_num, big_num, small_num,
				array_text, button_select);
		
		button_select.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Taps show array_num[4], [5], [6], then [3], and the fourth tap wraps click_count
				// back to 0, so all four candidate slots come up in turn.
				switch (click_count) {
				case 0:
					click_count++;
					button_select.setText(String.valueOf(array_num[4]));
					break;

				case 1:
					click_count++;
					button_select.setText(String.valueOf(array_num[5]));
					break;

				case 2:
					click_count++;
					button_select.setText(String.valueOf(array_num[6]));
					break;

				case 3:
					click_count = 0;
					button_select.setText(String.valueOf(array_num[3]));
					break;
					
				default:
					break;
				}
			}
		});
		accept.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The text is "?" until the player has tapped at least once for this question, and
				// submitting it then does nothing; any other text is a number set from array_num,
				// so the parse compares it with the answer in index 7.
				if (!button_select.getText().toString().equals("?")) {
					if (array_num[7] == Integer.parseInt(button_select
							.getText().toString())) {
						myDialogRight();
						
					} else {
						myDialogWrong();
					}
				}
			}

		});
		set.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i = new Intent(MainActivity_pro.this, Set_pro.class);
				startActivity(i);
				
				// Finishing also runs onDestroy, which saves this session's totals; Set_pro starts
				// a fresh instance that reads the new bounds in onCreate.
				finish();
				
			}
		});
		data_usage.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i = new Intent(MainActivity_pro.this,  StatisticPage_pro.class);
				startActivity(i);
				
			}
		});
		about.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				OffersManager.showOffers(MainActivity_pro.this);
			}
		});
		
		switch_button.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i = new Intent(MainActivity_pro.this,  SwitchPage.class);
				startActivity(i);
				// Finishing ends the session, so onDestroy adds it to the saved totals.
				finish();
				
			}
		});
	}
	
	/**
	 * Shows a wrong-answer picture; its button only closes the dialog, so the same question and
	 * chosen candidate stay up for another try.
	 */
	private void myDialogWrong() {
		
		ImageView imageWrong = new ImageView(this);
		imageWrong.setImageResource(R.drawable.wrong);
		
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(null);
		builder.setView(imageWrong);
		
		builder.setPositiveButton(R.string.back_button,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						//退回原本页面什么都不用做
					}
				});
		builder.create().show();
	}
	
	/**
	 * Shows the right-answer picture; the new question is built only when its Next button is
	 * pressed.
	 */
	private void myDialogRight() {
		
		ImageView imageRight = new ImageView(this);
		imageRight.setImageResource(R.drawable.accept);
		
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(null);
		builder.setView(imageRight);
		
		builder.setPositiveButton(R.string.next,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						show_ad_count ++;
						// After the increment the count is positive unless an ad was shown on the
						// last Next. Example: ad shown, count -1; the next press gives 0 and
						// skips; the press after gives 1 and may show one. If no ad is ready the
						// count keeps rising and the next press tries again.
						if (show_ad_count > 0 ) {
							if (interAd.isAdReady()) {
								interAd.showAd(MainActivity_pro.this);
								show_ad_count = -1;
							}
						}
						// Reset so the first tap on the new question shows array_num[4] again.
						click_count = 0;
						array_num = putValue_To_View(array_num, big_num, small_num, array_text, button_select);
						
						easyTracker.send(MapBuilder
								.createEvent("game_event", "button_touch",
										"next_math100pro",
										null).build());
						clickers_now ++;
						text_now.setText(String.valueOf(clickers_now));
						}
				});
		builder.create().show();
	}
	
	/**
	 * Builds a new question into array, writes its first three terms to the three views and sets
	 * the button to "?" so accept ignores it until a candidate is chosen. The caller must store
	 * the returned array.
	 */
	private int[] putValue_To_View(int[] array, int big_num, int small_num,
			TextView[] array_text, Button button) {
		array = getValueAndMethod(array, big_num, small_num);

		for (int i = 0; i < array_text.length; i++) {

			array_text[i].setText(String.valueOf(array[i]));

		}
		button.setText("?");
		return array;

	}

	private int[] getValueAndMethod(int[] array, int biggest_num, int small_num) {
		// Picks one of the four question types with equal chance; getRandomValue(4) gives only 1
		// to 4.
		int method = getRandomValue(4);
		
		switch (method) {
		case 1:
			array = logic_1_add(array, biggest_num);
			break;
			
		case 2:
			array = logic_2_minus(array, biggest_num);
			break;
			
		case 3:
			array = logic_3_multiply(array, small_num);
			break;

		case 4:
			array = logic_4_devide(array, small_num);
			break;
			
		default:
			break;
		}
		return array;

	}

	/**
	 * Arithmetic run: terms 0 to 3 are first plus k times step with both drawn from 1 to
	 * biggest_num, 4 to 6 are term 3 moved by a nonzero offset, and 7 keeps term 3 as the answer.
	 * Example: first 5, step 3 gives 5, 8, 11, 14 with answer 14.
	 */
	private int[] logic_1_add(int[] array, int biggest_num) {
		int add_value = getRandomValue(biggest_num);
		int first_value = getRandomValue(biggest_num);

		for (int i = 0; i < array.length; i++) {
			if (i <= 3) {
				if (i == 0) {
					array[i] = first_value;
				} else {
					array[i] = array[i - 1] + add_value;
				}

			} else {// i>3
				if (i < array.length - 1) {
					array[i] = array[3]
							+ getRandomValue_two(array[3]);
				} else {
					array[i] = array[3];
				}
				
			}

		}
		// Moves the answer from slot 3 into a random candidate slot 3 to 6 so it is not always the
		// last one the button shows; the candidate there takes slot 3, and slot 3 itself leaves
		// the order unchanged.
		int array_position = select_num();
		int exchange_value = array[array_position];
		array[array_position] = array[3];
		array[3] = exchange_value;
		
		return array;

	}

	/**
	 * Builds the same rising run as logic_1_add but bases the distractors and answer on term 0,
	 * then reverses terms 0 to 3 so the shown run falls. Example: first 20, step 4 builds 20, 24,
	 * 28, 32, which becomes 32, 28, 24, 20 with answer 20.
	 */
	private int[] logic_2_minus(int[] array, int biggest_num) {
		int add_value = getRandomValue(biggest_num);

		int first_value = getRandomValue(biggest_num);

		for (int i = 0; i < array.length; i++) {
			if (i <= 3) {
				if (i == 0) {
					array[i] = first_value;
				} else {
					array[i] = array[i - 1] + add_value;
				}
				
			} else {

				if (i < array.length - 1) {
					array[i] = array[0]
							+ getRandomValue_two(array[0]);
					
				} else {
					array[i] = array[0];
				}
			}

		}

		// Swapping 0 with 3 and 1 with 2 reverses the four terms, which puts the answer into slot
		// 3 before it is moved into a random slot.
		int exchange_value = array[0];
		array[0] = array[3];
		array[3] = exchange_value;

		exchange_value = array[1];
		array[1] = array[2];
		array[2] = exchange_value;

		int array_position = select_num();
		exchange_value = array[array_position];
		array[array_position] = array[3];
		array[3] = exchange_value;
		
		return array;
		
	}

	/**
	 * Geometric run: the ratio comes from 2 to 10, with 1 redrawn since it would repeat one
	 * number, and the first term from 1 to the given bound. Example: first 3, ratio 2 gives 3, 6,
	 * 12, 24 with answer 24. Term 3 reaches first times ratio cubed, up to 1000 times the bound.
	 */
	private int[] logic_3_multiply(int[] array, int biggest_num) {
		int add_value = getRandomValue(10);
		while (add_value == 1) {
			add_value = getRandomValue(10);
		}
		int first_value = getRandomValue(biggest_num);

		for (int i = 0; i < array.length; i++) {
			if (i <= 3) {
				if (i == 0) {
					array[i] = first_value;
				} else {
					array[i] = array[i - 1] * add_value;
				}
				
			} else {

				if (i < array.length - 1) {
					array[i] = array[3]
							+ getRandomValue_two(array[3]);
				} else {
					array[i] = array[3];
				}
			}

		}
		int array_position = select_num();
		int exchange_value = array[array_position];
		array[array_position] = array[3];
		array[3] = exchange_value;

		return array;

	}

	/**
	 * Builds the rising run of logic_3_multiply and reverses it like logic_2_minus, so each shown
	 * term is the previous one divided by the ratio with no remainder. Example: first 3, ratio 2
	 * shows 24, 12, 6 with answer 3.
	 */
	private int[] logic_4_devide(int[] array, int biggest_num) {
		int add_value = getRandomValue(10);
		while (add_value == 1) {
			add_value = getRandomValue(10);
		}
		int first_value = getRandomValue(biggest_num);
		for (int i = 0; i < array.length; i++) {
			if (i <= 3) {
				if (i == 0) {
					array[i] = first_value;
				} else {
					array[i] = array[i - 1] * add_value;
				}
			} else {

				if (i < array.length - 1) {
					array[i] = array[0]
							+ getRandomValue_two(array[0]);
				} else {
					array[i] = array[0];
				}
			}

		}
		int exchange_value = array[0];
		array[0] = array[3];
		array[3] = exchange_value;

		exchange_value = array[1];
		array[1] = array[2];
		array[2] = exchange_value;
		
		int array_position = select_num();
		exchange_value = array[array_position];
		array[array_position] = array[3];
		array[3] = exchange_value;
		
		return array;
	}
	
	/**
	 * Returns one of the candidate slots 3, 4, 5 or 6, each with equal chance.
	 */
	private int select_num() {
		int num = getRandomValue(4);
		int[] array = {3, 4, 5, 6};
		int value = array[num - 1];
		return value;
	}

	/**
	 * Returns a whole number from 1 to x for x of at least 1, since Math.random stays below 1; for
	 * x of 0 it returns 1.
	 */
	private int getRandomValue(int x) {
		int result = (int) (Math.random() * x) + 1;
		return result;
	}
	
	/**
	 * Returns a random nonzero offset; for positive x it lies in 1 to x or -x to -1. A truncated 0
	 * becomes 1 and other values move one step away from 0, so a distractor never equals the term
	 * it is based on.
	 */
	private int getRandomValue_two(int x) {
		int flag =1;
		if ((int) (Math.random() * 10) >= 5) {
			flag = 1;
		} else {
			flag = -1;
		}
		int value = (int) (Math.random() * x * flag);
		// 排除0这种情况
		if (value >= 0) {
			value ++;
		} else {
			value --;
		}
		return value;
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
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Counts this destroyed instance as one session and adds its correct answers; commit
		// writes both before StatisticPage_pro or the next onCreate reads them.
		editor.putLong("times_total_pro", times_total+1);//记录下了总次数
		editor.putLong("clickers_total_pro", clickers_total + clickers_now);//记录下总点击
		editor.commit();
	}
	
	private long timeRightNow() {
		Calendar cal = Calendar.getInstance();
		long startTime = cal.getTimeInMillis();
		
		return startTime;
	}
}
