/*
 * Shows three rows of randomly generated arithmetic exercises. Tapping a row's button reveals that
 * row's answer, and the next button makes a new round. onCreate reads the settings from shared
 * preferences: which operators are enabled, two or three operands, bracket mode, the value range
 * and the text size. It builds the operator code array, then calls calculation_click, which fills
 * every row through calculation and stores each answer in numberB, numberB_2 or numberB_3 for the
 * row buttons. Answer reveals are counted in clickers_now and added to the stored totals in
 * onDestroy, which gives the average shown on later launches. An interstitial ad is loaded unless
 * both the points_enough and no_ad flags are set.
 */
package com.galvivio.math100;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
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
import android.widget.TextView;

import com.baidu.mobads.InterstitialAd;
import com.baidu.mobads.InterstitialAdListener;
import com.baidu.mobads.appoffers.OffersManager;
import com.baidu.mobstat.StatService;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;

public class MainActivity_point3 extends Activity {
	/**
	 * Upper bound for the integer drawn in getRandomValue before it is scaled down by 1, 10 or
	 * 100.
	 */
	private long max_value;
	/**
	 * clickers_now counts answer reveals in this session. clickers_total is the stored sum from
	 * earlier sessions, and clickers_average is that sum divided by the stored session count.
	 */
	private long clickers_now, clickers_total, clickers_average;
	private long times_total;
	private Button button;
	private Button button_2;
	private Button button_3;
	private TextView text1;
	private TextView text2;
	private TextView text3;
	private TextView text4;
	private TextView text5;
	private TextView text1_2;
	private TextView text2_2;
	private TextView text3_2;
	private TextView text4_2;
	private TextView text5_2;
	private TextView text1_3;
	private TextView text2_3;
	private TextView text3_3;
	private TextView text4_3;
	private TextView text5_3;
	private TextView text6;
	private TextView text7;
	public SharedPreferences preferences;
	public Editor editor;

	EasyTracker easyTracker;
	private ImageButton setting_button;

	private ImageButton about_button;
	private ImageButton data_button;
	private ImageButton switch_button;
	private ImageButton next_button;
	private ImageButton wall_button;

	InterstitialAd interAd;

	/**
	 * Operator codes for the enabled operators: 1 plus, 2 minus, 3 multiply, 4 divide.
	 * getSymbleArray guarantees at least one element, so a random index into it is always valid.
	 */
	private Integer[] array;
	private int randomInt;
	/**
	 * Operator codes picked for the current three-operand row. The code reads them to choose how
	 * that row's operands and answer are built.
	 */
	private int symble_1, symble_2;
	/**
	 * number1, number3 and number5 are the operands shown at row positions 0, 2 and 4. numberA
	 * holds the partial result of the part that is evaluated first.
	 */
	private float number1, number3, number5;
	private float numberA, numberB;
	private float numberB_2, numberB_3;
	private float number_x;
	/**
	 * Per-row flags for whether the answer has been revealed this round. The next button acts only
	 * when all three are true, and it resets them after refilling.
	 */
	private Boolean touched = false;
	private Boolean touched_2 = false;
	private Boolean touched_3 = false;
	Boolean two_number = false;
	Boolean two_quote = false;

	/**
	 * Paces the interstitial ad. It is set to -1 after an ad shows, so the next completed round
	 * only brings it back to 0. An ad can therefore show at most every other round, or on the
	 * first round in which an ad is ready.
	 */
	int completed_count = 0;
	boolean first_show = false;
	/**
	 * Set only by the about button before it shows an ad. onAdDismissed then opens Test_1 instead
	 * of reloading an ad.
	 */
	boolean go_test = false;

	@SuppressLint("ResourceAsColor")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow()
				.setFlags(
						WindowManager.LayoutParams.FLAG_FULLSCREEN,
						WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_main_point3);
		preferences = getSharedPreferences("math100", MODE_PRIVATE);
		// getSymbleArray writes through this editor when no operator is enabled, so the editor
		// must exist before that call.
		editor = preferences.edit();
		easyTracker = EasyTracker.getInstance(this);


		float x = preferences.getFloat("size_small", 26);

		// A stored value is preferred; without one, the starting value defined in SelectPage is
		// used.
		max_value = preferences.getLong("max_value", SelectPage.first_max_value);

		array = getSymbleArray();
		two_number = preferences.getBoolean("two_number", true);
		two_quote = preferences.getBoolean("two_quote", true);

		clickers_now = 0;
		clickers_total = preferences.getLong("clickers_total", 0);
		times_total = preferences.getLong("times_total", 0);
		// Integer division with a guard for the first session. For example, 47 reveals over 5
		// sessions gives 9.
		if (times_total == 0)
			clickers_average = 0;
		else
			clickers_average = clickers_total / times_total;

		button = (Button) findViewById(R.id.button);
		button.setTextSize(x);
		button_2 = (Button) findViewById(R.id.button_2);
		button_2.setTextSize(x);
		button_3 = (Button) findViewById(R.id.button_3);
		button_3.setTextSize(x);

		text1 = (TextView) findViewById(R.id.textView);
		text2 = (TextView) findViewById(R.id.textView2);
		text3 = (TextView) findViewById(R.id.textView3);
		text4 = (TextView) findViewById(R.id.textView4);
		text5 = (TextView) findViewById(R.id.textView5);

		text1_2 = (TextView) findViewById(R.id.textView_2);
		text2_2 = (TextView) findViewById(R.id.textView2_2);
		text3_2 = (TextView) findViewById(R.id.textView3_2);
		text4_2 = (TextView) findViewById(R.id.textView4_2);
		text5_2 = (TextView) findViewById(R.id.textView5_2);

		text1_3 = (TextView) findViewById(R.id.textView_3);
		text2_3 = (TextView) findViewById(R.id.textView2_3);
		text3_3 = (TextView) findViewById(R.id.textView3_3);
		text4_3 = (TextView) findViewById(R.id.textView4_3);
		text5_3 = (TextView) findViewById(R.id.textView5_3);

		// In each row, views 0, 2 and 4 hold operands and views 1 and 3 hold operators.
		// Two-operand mode uses only views 0 to 2.
		final TextView[] text_array = { text1, text2, text3, text4, text5 };
		final TextView[] text_array_2 = { text1_2, text2_2, text3_2, text4_2,
				text5_2 };
		final TextView[] text_array_3 = { text1_3, text2_3, text3_3, text4_3,
				text5_3 };
		for (TextView view : text_array) {
			view.setTextSize(x);
		}
		for (TextView view : text_array_2) {
			view.setTextSize(x);
		}
		for (TextView view : text_array_3) {
			view.setTextSize(x);
		}

		text6 = (TextView) findViewById(R.id.textView7);
		text6.setTextSize(22);
		text6.setText(String.valueOf(clickers_average));

		text7 = (TextView) findViewById(R.id.textView8);
		text7.setTextSize(22);

		setting_button = (ImageButton) findViewById(R.id.imageButton2);
		about_button = (ImageButton) findViewById(R.id.imageButton);
		data_button = (ImageButton) findViewById(R.id.imageButton3);
		switch_button = (ImageButton) findViewById(R.id.imageButton5);
		next_button = (ImageButton) findViewById(R.id.imageButton4);

		wall_button = (ImageButton) findViewById(R.id.imageButton_wall);

		interAd = new InterstitialAd(this);

		interAd.setListener(new InterstitialAdListener() {

			@Override
			public void onAdReady() {
			}

			@Override
			public void onAdPresent() {
				easyTracker.send(MapBuilder
						.createEvent(SelectPage.category_ad_show,
								SelectPage.event_ad_show_and_click,
								SelectPage.label_activity_p3,
								null).build());

			}

			@Override
			public void onAdFailed(String arg0) {
			}

			@Override
			public void onAdDismissed() {
				// A dismissed ad continues to Test_1 if it was shown from the about button.
				// Otherwise another ad is loaded for later, unless the user is ad-free.
				if (go_test) {
					Intent intent_to_test = new Intent(MainActivity_point3.this,
							Test_1.class);
					startActivity(intent_to_test);
					finish();
				} else {
					if (preferences.getBoolean("points_enough", false)
							&& preferences.getBoolean("no_ad", false)) {

					} else {
						interAd.loadAd();
					}
				}
			}

			@Override
			public void onAdClick(InterstitialAd arg0) {
				easyTracker.send(MapBuilder.createEvent(SelectPage.category_ad_click,
						SelectPage.event_ad_show_and_click,
						SelectPage.label_activity_p3, null)
						.build());

			}
		});

		if (preferences.getBoolean("points_enough", false)
				&& preferences.getBoolean("no_ad", false)) {
		} else {
			interAd.loadAd();

		}

		// Must run before any row button can be tapped, because the buttons show the numberB
		// fields that this call fills.
		calculation_click(text_array, text_array_2, text_array_3);

		text7.setText(String.valueOf(clickers_now));

		button.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Only the first tap in a round counts and reveals the answer, so repeated taps do
				// not inflate clickers_now.
				if (!touched) {
					clickers_now++;
					text7.setText(String.valueOf(clickers_now));
					touched = true;
					button.setText(String.valueOf(numberB));
				}
			}
		});

		button_2.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (!touched_2) {
					clickers_now++;
					text7.setText(String.valueOf(clickers_now));
					touched_2 = true;
					button_2.setText(String.valueOf(numberB_2));
				}
			}
		});

		button_3.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (!touched_3) {
					clickers_now++;
					text7.setText(String.valueOf(clickers_now));
					touched_3 = true;
					button_3.setText(String.valueOf(numberB_3));
				}
			}
		});

		next_button.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (touched && touched_2 && touched_3) {
					completed_count++;

					// The ad is skipped when it is not ready, and completed_count keeps rising, so
					// it shows on the first later round in which the ad is ready.
					if (completed_count > 0 && interAd.isAdReady()) {
						interAd.showAd(MainActivity_point3.this);
						completed_count = -1;
					}

					easyTracker.send(MapBuilder.createEvent("game_event",
							"button_touch", "math100_3_point", null)
							.build());
					calculation_click(text_array, text_array_2, text_array_3);
					// The flags are cleared only after refilling, so taps count again only on the
					// new exercises.
					touched = touched_2 = touched_3 = false;
				}
			}

		});

		switch_button.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(MainActivity_point3.this,
						SwitchPage.class);
				startActivity(intent);

				// Finishing this screen triggers onDestroy, which records the session before the
				// next screen takes over.
				MainActivity_point3.this.finish();
			}
		});

		setting_button.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(MainActivity_point3.this, Set.class);
				startActivity(intent);
				MainActivity_point3.this.finish();
			}
		});

		about_button.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// If an ad is ready, navigation is deferred to onAdDismissed through go_test.
				// Otherwise Test_1 opens at once.
				if (interAd.isAdReady()) {
					go_test = true;
					interAd.showAd(MainActivity_point3.this);
				} else {
					Intent intent = new Intent(MainActivity_point3.this,
							Test_1.class);
					startActivity(intent);
					MainActivity_point3.this.finish();
				}

			}
		});

		data_button.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(MainActivity_point3.this,
						StatisticPage.class);
				// This screen is not finished here, so the session continues and is recorded when
				// it is later destroyed.
				startActivity(intent);
			}
		});

		wall_button.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				OffersManager.showOffers(MainActivity_point3.this);
			}
		});
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {

		}
		if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
		}
	}

	/**
	 * Collects the enabled operators in a fixed order. For example, with only minus and divide
	 * enabled the result is [2, 4]. If none is enabled, plus is forced on and saved, so the array
	 * is never empty.
	 */
	private Integer[] getSymbleArray() {
		Boolean boo_plus = false;
		Boolean boo_minus = false;
		Boolean boo_multiply = false;
		Boolean boo_divide = false;

		int count = 0;
		if (preferences.getBoolean("plus", true)) {
			count++;
			boo_plus = true;
		}
		if (preferences.getBoolean("minus", true)) {
			count++;
			boo_minus = true;
		}
		if (preferences.getBoolean("multiply", true)) {
			count++;
			boo_multiply = true;
		}
		if (preferences.getBoolean("divide", true)) {
			count++;
			boo_divide = true;
		}
		if (count == 0) {
			boo_plus = true;
			count = 1;

			editor.putBoolean("plus", true);
			editor.commit();

		}

		Integer[] array = new Integer[count];
		int i = 0;
		if (boo_plus) {
			array[i] = 1;
			i++;
		}
		if (boo_minus) {
			array[i] = 2;
			i++;
		}
		if (boo_multiply) {
			array[i] = 3;
			i++;
		}
		if (boo_divide) {
			array[i] = 4;
			i++;

		}
		return array;
	}

	/**
	 * Writes the operator text for codes 1 to 4. Any other code leaves the view unchanged.
	 */
	private void selectSymble(int i, TextView text) {
		switch (i) {
		case 1:
			text.setText(getString(R.string.plus));
			break;
		case 2:
			text.setText(getString(R.string.minus));
			break;
		case 3:
			text.setText(getString(R.string.multiply));
			break;
		case 4:
			text.setText(getString(R.string.divide));
			break;
		}
	}

	private String setTextLeft(String text_number) {
		return "(" + text_number;
	}

	private String setTextRight(String text_number) {
		return text_number + ")";
	}

	/**
	 * Math.random() * 3 lies in [0, 3), so the cast gives 0, 1 or 2, mapped to the divisors 1, 10
	 * and 100 with equal chance.
	 */
	private int getRandomDivideOfTen() {
		int divide;
		divide = (int) (Math.random() * 3);
		switch (divide) {
		case 0:
			divide = 1;
			break;
		case 1:
			divide = 10;
			break;
		case 2:
			divide = 100;
			break;
		}
		return divide;
	}

	/**
	 * Draws an integer from 1 to max_value and scales it to 0, 1 or 2 decimal places. For example,
	 * with max_value 100 and a random draw of 0.456, the integer is 45 + 1 = 46, and a divisor of
	 * 10 gives 4.6.
	 */
	private float getRandomValue(long max_value) {
		long numberI = (long) (Math.random() * max_value) + 1;
		float number = (float) numberI / getRandomDivideOfTen();
		return number;
	}

	/**
	 * Each row's answer field is passed in only to be overwritten; the returned value replaces it.
	 */
	private void calculation_click(TextView[] text_array,
			TextView[] text_array_2, TextView[] text_array_3) {
		numberB = calculation(text_array, button, numberB);
		numberB_2 = calculation(text_array_2, button_2, numberB_2);
		numberB_3 = calculation(text_array_3, button_3, numberB_3);
	}

	// Fills one row with a new exercise and returns its answer.
	private float calculation(TextView[] text_array, Button button,
			float numberB) {
		// In two-operand mode the larger operand is put first, so subtraction cannot go negative.
		// For division, the larger value becomes the answer and the shown dividend becomes the
		// product. For example, 6 and 3 are shown as 18 ÷ 3 with the answer 6.
		if (two_number) {
			randomInt = (int) (Math.random() * array.length);
			selectSymble(array[randomInt], text_array[1]);
			number1 = getRandomValue(max_value);
			number3 = getRandomValue(max_value);
			if (number1 < number3) {
				number_x = number1;
				number1 = number3;
				number3 = number_x;
			}
			if (array[randomInt].equals(4)) {
				numberB = number1;
				number1 = numberB * number3;
			} else if (array[randomInt].equals(3)) {
				numberB = number1 * number3;
			} else if (array[randomInt].equals(2)) {
				numberB = number1 - number3;
			} else if (array[randomInt].equals(1)) {
				numberB = number1 + number3;
			}
			text_array[0].setText(String.valueOf(number1));
			text_array[2].setText(String.valueOf(number3));

			button.setText("?");
			return numberB;
		} else {
			for (TextView view : text_array) {
				// In three-operand mode the views get a fixed size of 30, which replaces the size
				// set from preferences.
				view.setTextSize(30);
			}
			// Without brackets, a op1 b op2 c is evaluated with the usual precedence.
			if (!two_quote) {
				randomInt = (int) (Math.random() * array.length);
				symble_1 = array[randomInt];
				selectSymble(symble_1, text_array[1]);
				randomInt = (int) (Math.random() * array.length);
				symble_2 = array[randomInt];
				selectSymble(symble_2, text_array[3]);

				number1 = getRandomValue(max_value);
				number3 = getRandomValue(max_value);
				number5 = getRandomValue(max_value);


				// Here the first operator is plus or minus and the second is multiply or divide,
				// so b op2 c is computed first into numberA. For example, 2 + 3 × 4 gives numberA
				// 12 and answer 14.
				if (symble_1 < 3 && symble_2 > 2) {
					if (symble_2 == 3) {
						if (symble_1 == 1) {
							numberA = number3 * number5;
							numberB = numberA + number1;
						} else if (symble_1 == 2) {
							numberA = number3 * number5;
							numberB = getRandomValue(max_value);
							number1 = numberA + numberB;
						}
					} else if (symble_2 == 4) {
						if (symble_1 == 1) {
							// The quotient numberA is drawn and the dividend is built as numberA ×
							// c, so the division is exact apart from float rounding.
							numberA = getRandomValue(max_value);
							number3 = numberA * number5;
							numberB = number1 + numberA;
						} else if (symble_1 == 2) {
							numberA = getRandomValue(max_value);

							number3 = numberA * number5;
							numberB = number1 - numberA;
							// On a negative result, the first operand and the quotient swap places
							// and the dividend is rebuilt. For example, with a = 2, quotient 5 and
							// c = 3, the row becomes 5 − 6 ÷ 3 = 3.
							if (numberB < 0) {
								number_x = number1;
								number1 = numberA;
								numberA = number_x;

								number3 = numberA * number5;
								numberB = number1 - numberA;

							}
						}
					}
				} else {
					// In the remaining combinations the row is evaluated left to right, and
					// numberA is a op1 b.
					if (symble_1 == 1) {
						if (symble_2 == 1) {
							numberA = number1 + number3;
							numberB = numberA + number5;
						} else if (symble_2 == 2) {
							numberA = number1 + number3;
							// All three operands are redrawn until a + b − c is non-negative.
							do {
								numberB = numberA - number5;
								if (numberB < 0) {
									number1 = getRandomValue(max_value);
									number3 = getRandomValue(max_value);
									number5 = getRandomValue(max_value);
									numberA = number1 + number3;
								}
								numberB = numberA - number5;
							} while (numberB < 0);
						}
					} else if (symble_1 == 2) {
						if (symble_2 == 1) {

							// One swap is enough to put the larger operand first, so this loop
							// runs at most once.
							while (number1 < number3) {
								number_x = number1;
								number1 = number3;
								number3 = number_x;
							}
							numberA = number1 - number3;
							numberB = numberA + number5;

						} else if (symble_2 == 2) {
							// The first operand is built as numberA + b, so a − b equals numberA.
							// Everything is redrawn until numberA ≥ c, which keeps the final
							// subtraction non-negative.
							numberA = getRandomValue(max_value);
							number3 = getRandomValue(max_value);
							number1 = numberA + number3;
							while (numberA < number5) {
								numberA = getRandomValue(max_value);
								number3 = getRandomValue(max_value);
								number1 = numberA + number3;
								number5 = getRandomValue(max_value);
							}
							numberB = numberA - number5;

						}
					}
					else if (symble_1 == 3) {
						if (symble_2 == 1) {
							numberA = number1 * number3;
							numberB = numberA + number5;
						} else if (symble_2 == 2) {
							numberA = number1 * number3;
							// Operands are redrawn until the product is at least c.
							while (numberA < number5) {
								number1 = getRandomValue(max_value);
								number3 = getRandomValue(max_value);
								number5 = getRandomValue(max_value);
								numberA = number1 * number3;
							}

							numberB = numberA - number5;
						} else if (symble_2 == 3) {
							numberA = number1 * number3;
							numberB = numberA * number5;
						} else if (symble_2 == 4) {
							// The multiply-then-divide combination is shown and solved as multiply
							// twice, and the operator text is updated to match.
							symble_2 = 3;
							selectSymble(symble_2, text_array[3]);
							numberA = number1 * number3;
							numberB = numberA * number5;
						}
					} else if (symble_1 == 4) {
						if (symble_2 == 1) {
							// The quotient numberA is drawn and the first operand is set to
							// numberA × b, so a ÷ b is exact. The second operator is then applied
							// to numberA.
							numberA = getRandomValue(max_value);
							number1 = numberA * number3;
							numberB = numberA + number5;
						} else if (symble_2 == 2) {
							numberA = getRandomValue(max_value);
							number1 = numberA * number3;
							while (numberA < number5) {
								number5 = getRandomValue(max_value);
								numberA = getRandomValue(max_value);
								number3 = getRandomValue(max_value);
								number1 = numberA * number3;
							}
							numberB = numberA - number5;
						} else if (symble_2 == 3) {
							numberA = getRandomValue(max_value);
							number1 = numberA * number3;
							numberB = numberA * number5;

						} else if (symble_2 == 4) {
							// Built backwards from the answer. With answer 2, c = 3 and b = 4,
							// numberA is 6 and the first operand is 24, so the row shows 24 ÷ 4 ÷
							// 3 = 2.
							numberB = getRandomValue(max_value);
							numberA = numberB * number5;
							number1 = numberA * number3;
						}
					}
				}

				text_array[0].setText(String.valueOf(number1));
				text_array[2].setText(String.valueOf(number3));
				text_array[4].setText(String.valueOf(number5));

			} else {

				// In bracket mode, the combinations in which plus or minus is followed by multiply
				// or divide bracket the first pair, (a op1 b) op2 c. All other combinations
				// bracket the last pair, a op1 (b op2 c).
				randomInt = (int) (Math.random() * array.length);
				symble_1 = array[randomInt];
				selectSymble(symble_1, text_array[1]);
				randomInt = (int) (Math.random() * array.length);
				symble_2 = array[randomInt];
				selectSymble(symble_2, text_array[3]);

				number1 = getRandomValue(max_value);
				number3 = getRandomValue(max_value);
				number5 = getRandomValue(max_value);

				if (symble_1 < 3 && symble_2 > 2) {
					if (symble_2 == 3) {
						if (symble_1 == 1) {
							numberA = number1 + number3;
							numberB = numberA * number5;
						} else if (symble_1 == 2) {
							// The larger operand is put first so the bracket value is
							// non-negative.
							while (number1 < number3) {
								number_x = number1;
								number1 = number3;
								number3 = number_x;
							}
							numberA = number1 - number3;
							numberB = number5 * numberA;
						}
					} else if (symble_2 == 4) {
						if (symble_1 == 1) {
							// The answer is drawn and the bracket must equal c × answer. Values
							// are redrawn until that product is at least b, so that a = numberA −
							// b is non-negative.
							numberB = getRandomValue(max_value);
							numberA = number5 * numberB;

							while (numberA < number3) {
								numberB = getRandomValue(max_value);
								number5 = getRandomValue(max_value);
								numberA = number5 * numberB;
							}
							number1 = numberA - number3;
						} else if (symble_1 == 2) {
							numberB = getRandomValue(max_value);
							numberA = number5 * numberB;
							// Here the bracket a − b must equal numberA, so a is built as numberA
							// + b.
							number1 = numberA + number3;
						}
					}
					text_array[0].setText(setTextLeft(String
							.valueOf(number1)));
					text_array[2].setText(setTextRight(String
							.valueOf(number3)));
					text_array[4].setText(String.valueOf(number5));

				} else {

					// numberA is the bracket b op2 c, and op1 then combines a with it.
					if (symble_1 == 1) {
						if (symble_2 == 1) {
							numberA = number3 + number5;
							numberB = numberA + number1;
						} else if (symble_2 == 2) {
							while (number3 < number5) {
								number_x = number3;
								number3 = number5;
								number5 = number_x;
							}
							numberA = number3 - number5;
							numberB = numberA + number1;
						}
					} else if (symble_1 == 2) {
						if (symble_2 == 1) {
							numberA = number3 + number5;
							// All three operands are redrawn until a covers b + c, so the answer
							// is non-negative.
							do {
								numberB = number1 - numberA;
								if (numberB < 0) {
									number1 = getRandomValue(max_value);
									number3 = getRandomValue(max_value);
									number5 = getRandomValue(max_value);
									numberA = number3 + number5;
								}
								numberB = number1 - numberA;
							} while (numberB < 0);
						} else if (symble_2 == 2) {
							while (number3 < number5) {
								number_x = number3;
								number3 = number5;
								number5 = number_x;
							}
							numberA = number3 - number5;

							// Same retry as above, except that each redraw swaps b and c again so
							// the bracket stays non-negative.
							do {
								numberB = number1 - numberA;
								if (numberB < 0) {
									number1 = getRandomValue(max_value);
									number3 = getRandomValue(max_value);
									number5 = getRandomValue(max_value);

									while (number3 < number5) {
										number_x = number3;
										number3 = number5;
										number5 = number_x;
									}
									numberA = number3 - number5;
								}
								numberB = number1 - numberA;
							} while (numberB < 0);

						}
					}
					else if (symble_1 == 3) {
						if (symble_2 == 1) {
							numberA = number3 + number5;
							numberB = number1 * numberA;
						} else if (symble_2 == 2) {
							while (number3 < number5) {
								number_x = number3;
								number3 = number5;
								number5 = number_x;
							}
							numberA = number3 - number5;
							numberB = number1 * numberA;

						} else if (symble_2 == 3) {
							numberA = number3 * number5;
							numberB = number1 * numberA;

						} else if (symble_2 == 4) {
							// The quotient numberA is drawn and b is built as numberA × c, so the
							// bracket divides exactly.
							numberA = getRandomValue(max_value);
							number3 = numberA * number5;
							numberB = number1 * numberA;
						}
					} else if (symble_1 == 4) {
						if (symble_2 == 1) {
							// Built backwards: a is the bracket value times the drawn answer, so a
							// ÷ (bracket) equals the answer.
							numberB = getRandomValue(max_value);
							numberA = number3 + number5;
							number1 = numberA * numberB;
						} else if (symble_2 == 2) {
							numberB = getRandomValue(max_value);
							// b must be strictly greater than c, so the bracket used as the
							// divisor is never zero or negative.
							while (number3 < number5 || number3 == number5) {
								number3 = getRandomValue(max_value);
								number5 = getRandomValue(max_value);
							}
							numberA = number3 - number5;
							number1 = numberA * numberB;

						} else if (symble_2 == 3) {
							numberB = getRandomValue(max_value);
							numberA = number3 * number5;
							number1 = numberA * numberB;

						} else if (symble_2 == 4) {
							// Both the inner quotient and the answer are drawn, then b and a are
							// built from them so each division is exact.
							numberA = getRandomValue(max_value);
							numberB = getRandomValue(max_value);
							number3 = numberA * number5;
							number1 = numberA * numberB;
						}
					}

					text_array[0].setText(String.valueOf(number1));
					text_array[2].setText(setTextLeft(String
							.valueOf(number3)));
					text_array[4]
							.setText(setTextRight(String.valueOf(number5)));

				}
			}
			// The answer is hidden until the button is tapped.
			button.setText("?");
			return numberB;
		}
	}

	@Override
	public void onDestroy() {
		// Every destroyed session counts as one run, and its reveals are added to the total. These
		// two stored values make up the average computed in onCreate.
		editor.putLong("times_total", times_total + 1);
		editor.putLong("clickers_total", clickers_total + clickers_now);
		editor.commit();
		super.onDestroy();
	}

	@Override
	public void onStart() {
		super.onStart();
		// Tracking starts here and stops in onStop, so screen time is recorded between these two
		// calls.
		EasyTracker.getInstance(this).activityStart(this);
	}

	@Override
	public void onStop() {
		super.onStop();
		EasyTracker.getInstance(this).activityStop(this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is passed to a shared SelectPage routine and reported as handled, so the
		// default back behaviour does not run here. Other keys go to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {

			SelectPage.ShowInterstitialFinish(MainActivity_point3.this);
		}
		return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Pairs with onResume so the statistics library can measure the time this screen is shown.
		StatService.onPause(this);
	}

	@Override
	protected void onResume() {
		StatService.onResume(this);
		super.onResume();
	}

}
