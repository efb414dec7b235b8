/*
 * Runs a landscape arithmetic drill: each round builds an equation of two or three random numbers,
 * shows the result, and replaces one operand with n for the player to find. calculation picks
 * operators from the enabled set built by getSymbleArray. It chooses operands so subtractions stay
 * non-negative and divisions come out exact, fills the text views, and then passes the operand
 * views and values to getRandomPosition. getRandomPosition hides one operand and returns its
 * value, which is kept in value_number. The main button alternates between revealing that value
 * and starting the next round, and the reveal count feeds an average kept in preferences.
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
import android.widget.TextView;

import com.baidu.mobads.InterstitialAd;
import com.baidu.mobads.InterstitialAdListener;
import com.baidu.mobads.appoffers.OffersManager;
import com.baidu.mobstat.StatService;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;


public class MainActivity_n extends Activity
{
	/**
	 * One interstitial ad is shared by the round counter, the test button and the dismiss
	 * listener; the listener either opens the test page or loads the next ad.
	 */
	InterstitialAd interAd;

	/**
	 * These scratch arrays are reused every round and hold the operand views in display order,
	 * with two entries for two-number puzzles and three for three-number ones.
	 */
	TextView[] textView_2 = new TextView[2];
	TextView[] textView_3 = new TextView[3];
	
	/**
	 * Operand values in the same order as textView_2 and textView_3, so index i is the number
	 * shown in view i; getRandomPosition reads both.
	 */
	long[] value_2 = new long[2];
	long[] value_3 = new long[3];
	
	private Button button;
	private ImageButton setting_button,switch_button,about_button,data_button,wall_button;
	private TextView text1,text2,text3,text4,text5,text_equal,text_final,text6,text7;
	/**
	 * value_number is the hidden operand of the current round; clickers_now counts reveals in this
	 * session and is added to clickers_total in onDestroy.
	 */
	private long value_number,max_value,clickers_total,times_total,clickers_average,clickers_now;
	/**
	 * Working values of the current equation: number1, number3 and number5 are the operands left
	 * to right, numberA is the result of the pair evaluated first, and number_x is a swap
	 * temporary.
	 */
	private long numberA,number_x,number1,number3,number5,numberB;
	/**
	 * Enabled operator codes in ascending order: 1 plus, 2 minus, 3 multiply, 4 divide.
	 */
	private Integer array[];
	/**
	 * Operator codes of the first and second operator in a three-number round.
	 */
	private int symble_1,symble_2;
	private int randomInt;
	/**
	 * False while the current answer is still hidden; the next tap reveals it and sets this, and
	 * the tap after that starts a new round.
	 */
	private Boolean touched_one = false; //用于计次
	//0为无括号，1为括号在前两个数上，2为括号在后两个数上
	private int with_brackets = 0;
	
	/**
	 * Both flags are read only in onCreate, so one mode holds for this instance: two_number gives
	 * two-operand puzzles, otherwise two_quote chooses bracketed three-operand puzzles.
	 */
	Boolean two_number = false,two_quote = false;
	/**
	 * Rounds completed since the last ad; it is set to -2 after an ad is shown, so more rounds
	 * must pass before the next one.
	 */
	int completed_count = 0;
	boolean first_show = false;
	/**
	 * Set when the test button shows an ad, so onAdDismissed opens the test page instead of
	 * loading another ad.
	 */
	boolean go_test = false;
	
	public SharedPreferences preferences;
	public SharedPreferences.Editor editor;
	
	EasyTracker easyTracker;

	@SuppressLint("ResourceAsColor")
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Fixes the screen to landscape, since the five operand and operator views sit in one row.
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		
		// Window features must be requested before setContentView, so this call has to stay above
		// it.
		requestWindowFeature(Window.FEATURE_NO_TITLE); // 去掉标题栏

		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
		WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.activity_main_n);
		
		preferences = getSharedPreferences("math100", MODE_PRIVATE); // 获取SharedPreferences对象
		editor = preferences.edit();
		
		//Google EasyTracker
		easyTracker = EasyTracker.getInstance(this);
		
		// With no stored value the default comes from SelectPage.first_max_value; getRandomValue
		// draws operands from 1 up to this bound.
		max_value = preferences.getLong("max_value", SelectPage.first_max_value); // 数字范围
		
		// getSymbleArray reads preferences and may write through editor, so it must run after both
		// are assigned.
		array = getSymbleArray();
		two_number = preferences.getBoolean("two_number", true);
		two_quote = preferences.getBoolean("two_quote", true);
		clickers_now = 0;
		clickers_total = preferences.getLong("clickers_total", 0);
		times_total = preferences.getLong("times_total", 0);
		// Guards the division: with no finished sessions the average is 0; otherwise it is
		// whole-number division, for example 17 reveals over 5 sessions shows 3.
		if (times_total == 0)
		{
			clickers_average = 0;
		}
		else
		{
			clickers_average = clickers_total / times_total;
		}
		
		// 点击按钮和3个数字
		button = (Button) findViewById(R.id.button);
		button.setTextSize(64);
		
		//文本
		text1 = (TextView) findViewById(R.id.textView);
		text2 = (TextView) findViewById(R.id.textView2);
		text3 = (TextView) findViewById(R.id.textView3);
		text4 = (TextView) findViewById(R.id.textView4);
		text5 = (TextView) findViewById(R.id.textView5);
		text_equal = (TextView) findViewById(R.id.textView_equal);
		text_final = (TextView) findViewById(R.id.textView_final);
		//统一文本大小
		final TextView[] text_array = { text1, text2, text3, text4, text5, text_equal, text_final };
		// Applies the stored size to all seven views; in three-number mode calculation later
		// resets the first five to 30, leaving only "=" and the result at this size.
		for (TextView textView : text_array)
		{
			textView.setTextSize(preferences.getFloat("size_small", 26));
		}
		
		//右上角平均次数
		text6 = (TextView) findViewById(R.id.textView6);     
		text6.setTextSize(22);
		// The average covers earlier sessions only, because this session's count is added in
		// onDestroy.
		text6.setText(String.valueOf(clickers_average));
		
		//右上角次数
		text7 = (TextView) findViewById(R.id.textView7);    
		text7.setTextSize(22);
		
		//菜单按钮
		setting_button = (ImageButton) findViewById(R.id.imageButton2); // 查找控件
		about_button = (ImageButton) findViewById(R.id.imageButton); // 查找控件
		data_button = (ImageButton) findViewById(R.id.imageButton3); // 查找控件
		switch_button = (ImageButton) findViewById(R.id.imageButton4); // 查找控件
		wall_button = (ImageButton) findViewById(R.id.imageButton_wall); // 查找控件
		
		//Ad
		interAd = new InterstitialAd(this);
		interAd.setListener(new InterstitialAdListener()
		{
	
			@Override
			public void onAdClick(InterstitialAd arg0)
			{
				easyTracker.send(MapBuilder
						.createEvent(SelectPage.category_ad_click, // Event category
										SelectPage.event_ad_show_and_click, // Event action
										SelectPage.label_activity_n, // Event label
										null) // Event value
								.build());
			}
	
			@Override
			public void onAdDismissed()
			{
				// go_test is true only when the test button triggered this ad, so dismissing it
				// continues to the test page.
				if(go_test)
				{
					Intent i = new Intent(MainActivity_n.this, Test_1.class);
					startActivity(i);
					finish();
				}
				else
				{
					// Loading is skipped only when both points_enough and no_ad are true, which is
					// the same condition used for the first load below.
					if (!(preferences.getBoolean("points_enough", false) && preferences.getBoolean("no_ad", false)))
					{
						interAd.loadAd();
					}
				}
			}
	
			@Override
			public void onAdFailed(String arg0)
			{
			}
	
			@Override
			public void onAdPresent()
			{
				easyTracker.send(MapBuilder
						.createEvent(SelectPage.category_ad_show, // Event category
										SelectPage.event_ad_show_and_click, // Event action
										SelectPage.label_activity_n, // Event label
										null) // Event value
								.build());
			}
	
			@Override
			public void onAdReady()
			{
			}
	
		});
		// The first ad is requested here; later loads happen in onAdDismissed.
		if (!(preferences.getBoolean("points_enough", false) && preferences.getBoolean("no_ad", false)))
		{
			interAd.loadAd();
		}
		
		//第一次数值
		value_number = calculation(text_array, button, numberB);
		
		text7.setText(String.valueOf(clickers_now));

		button.setOnClickListener(new OnClickListener() // 重新编写按钮点击事件
		{
			public void onClick(View v)
			{
				// A tap first reveals the hidden operand and counts the reveal; only a second tap
				// moves on, and calculation sets touched_one back to false.
				if (!touched_one)
				{
					touched_one = true;
					button.setText("n=" + String.valueOf(value_number));
					clickers_now++;
					text7.setText(String.valueOf(clickers_now));
				}
				else
				{
					value_number = calculation(text_array, button, numberB);
					completed_count++;
					// Trace: the count starts at 0, becomes 1 after the first round and shows an
					// ad if one is ready; after an ad it is -2, then goes -1, 0, 1, so three more
					// rounds pass first.
					if ((completed_count > 0) && interAd.isAdReady())
					{
						interAd.showAd(MainActivity_n.this);
						completed_count = -2;
					}
				}
			}
		});
		
		setting_button.setOnClickListener(new OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				// Finishing here runs onDestroy, which saves the session counts before the
				// settings page opens.
				Intent i = new Intent(MainActivity_n.this, Set.class);
				startActivity(i);
				finish();
			}
			
		});
		
		switch_button.setOnClickListener(new OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				Intent i = new Intent(MainActivity_n.this, SwitchPage.class);
				startActivity(i);
				finish();
			}
			
		});
		
		about_button.setOnClickListener(new OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				// With an ad ready, navigation waits for onAdDismissed through go_test; otherwise
				// the test page opens at once.
				if (interAd.isAdReady())
				{
					go_test = true;
					interAd.showAd(MainActivity_n.this);
				}
				else
				{
					Intent i = new Intent(MainActivity_n.this, Test_1.class);
					startActivity(i);
					finish();
				}
			}
			
		});
		
		data_button.setOnClickListener(new OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				// This activity is not finished here, so returning comes back to the same round.
				Intent i = new Intent(MainActivity_n.this, StatisticPage.class);
				startActivity(i);
			}
			
		});
		
		wall_button.setOnClickListener(new OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				// Opens the ad library's offer list over this activity.
				OffersManager.showOffers(MainActivity_n.this);
			}
			
		});
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig)
	{
		super.onConfigurationChanged(newConfig);

		if(this.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE)// 竖屏
		{
			
		}

	}

	/**
	 * Builds the list of enabled operator codes; for example, with only minus and divide enabled
	 * it returns [2, 4].
	 */
	private Integer[] getSymbleArray()
	{
		// 判断符号个数
		Integer symble_num = 0;
		Boolean boo_plus = false, boo_minus = false, boo_multiply = false, boo_divide = false;
		if (preferences.getBoolean("plus", true))
		{
			symble_num++;
			boo_plus = true;
		}
		if (preferences.getBoolean("minus", true))
		{
			symble_num++;
			boo_minus = true;
		}
		if (preferences.getBoolean("multiply", true))
		{
			symble_num++;
			boo_multiply = true;
		}
		if (preferences.getBoolean("divide", true))
		{
			symble_num++;
			boo_divide = true;
		}
		// 防止个数为0报错
		if (symble_num == 0)
		{
			// Forcing plus on and saving it keeps the array non-empty, so the Math.random() *
			// array.length index in calculation is always valid.
			symble_num = 1;
			boo_plus = true;
			editor.putBoolean("plus", true);
			editor.commit();
		}
		Integer array[] = new Integer[symble_num];
		int array_number = 0; // 修改下标,避免有负号时位置占用
		if (boo_plus)
		{
			array[array_number] = 1;
			array_number++;
		}
		if (boo_minus)
		{
			array[array_number] = 2;
			array_number++;
		}
		if (boo_multiply)
		{
			array[array_number] = 3;
			array_number++;
		}
		if (boo_divide)
		{
			array[array_number] = 4;
			array_number++;
		}
		
		return array;
	}
	
	/**
	 * Writes the operator label for codes 1 to 4; any other code leaves the view unchanged.
	 */
	private void selectSymble(int i, TextView text)
	{
		switch (i)
		{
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

	/**
	 * Prefixes an opening bracket to the operand that starts a bracketed pair.
	 */
	private String setTextLeft(String text_number)
	{
		return "(" + text_number;
	}

	/**
	 * Appends a closing bracket to the operand that ends a bracketed pair.
	 */
	private String setTextRight(String text_number)
	{
		return text_number + ")";
	}

	/**
	 * Returns a whole number from 1 to x for positive x: Math.random() is in [0, 1), so for x = 10
	 * the product floors to 0..9 and adding 1 gives 1..10.
	 */
	private long getRandomValue(long x)
	{
		long value = (long) (Math.random() * x) + 1;
		return value;
	}

	/**
	 * Hides one operand by overwriting its view with n and returns the value that was there, which
	 * becomes the answer for the round.
	 */
	private long getRandomPosition(TextView[] textView_array, long[] value_array, int brackets_position)
	{
		// getRandomValue yields 1..length, so subtracting 1 gives a valid index 0..length-1.
		int position = (int) getRandomValue(textView_array.length) - 1;
		
		long value_n = value_array[position];
		// The hidden operand keeps the bracket its view had: mode 1 brackets indexes 0 and 1, mode
		// 2 brackets indexes 1 and 2, and mode 0 shows a bare n.
		switch (brackets_position)
		{
			case 0:
				textView_array[position].setText("n");
				break;
			case 1:
				if (position == 0)
				{
					textView_array[position].setText("(n");
				}
				else if (position == 1)
				{
					textView_array[position].setText("n)");
				}
				else if (position == 2)
				{
					textView_array[position].setText("n");
				}
				break;
			case 2:
				if (position == 0)
				{
					textView_array[position].setText("n");
				}
				else if (position == 1)
				{
					textView_array[position].setText("(n");
				}
				else if (position == 2)
				{
					textView_array[position].setText("n)");
				}
				break;
		}
		
		return value_n;
	}

	/**
	 * Builds one round according to the mode flags, writes operands, operators, "=" and the result
	 * into text_array, and returns the hidden operand.
	 */
	private long calculation(final TextView[] text_array, Button button, Long numberB)
	{
		if (!two_number)
		{
			// 大小调整
			final TextView[] text_array_small = { text1, text2, text3, text4, text5 };
			for (TextView textView : text_array_small)
			{
				textView.setTextSize(30);
			}
			if (!two_quote)
			{
				touched_one = false;
				// 随机赋值
				randomInt = (int) (Math.random() * array.length);
				symble_1 = array[randomInt];
				selectSymble(symble_1, text2);
				randomInt = (int) (Math.random() * array.length);
				symble_2 = array[randomInt];
				selectSymble(symble_2, text4);

				// 数字随机
				number1 = getRandomValue(max_value);
				number3 = getRandomValue(max_value);
				number5 = getRandomValue(max_value);

				//加减在前，乘除在后
				if ((symble_1 < 3) && (symble_2 > 2))
				{
					if (symble_2 == 3)
					{
						// 先乘后加
						if (symble_1 == 1)
						{
							numberA = number3 * number5;
							numberB = numberA + number1;
						}
						// 先乘后减
						else if (symble_1 == 2)
						{
							numberA = number3 * number5;
							// Minus-times: the result is drawn first and number1 is built from it;
							// for example, A = 3 × 4 = 12 and B = 5 give 17 − 3 × 4 = 5.
							numberB = getRandomValue(max_value);
							//避免运算结果为负
							number1 = numberB + numberA;
						}
					}
					else if (symble_2 == 4)
					{
						// 先除后加
						if (symble_1 == 1)
						{
							// Plus-divide: the quotient is drawn and number3 is built as quotient
							// times divisor, so the division is exact; for example, A = 3 and
							// number5 = 4 give 2 + 12 ÷ 4 = 5.
							numberA = getRandomValue(max_value);
							number3 = numberA * number5;
							numberB = number1 + numberA;
						}
						// 先除后减
						else if (symble_1 == 2)
						{
							// 防止负数
							numberA = getRandomValue(max_value);
							number3 = numberA * number5;
							numberB = number1 - numberA;
							// If the difference is negative, swapping number1 and the quotient
							// makes it positive; for example, number1 = 2 and A = 5 give −3, and
							// after the swap 5 − A gives 3, with number3 rebuilt from the new
							// quotient.
							if (numberB < 0)
							{
								number_x = number1;
								number1 = numberA;
								numberA = number_x;
								number3 = numberA * number5;
								numberB = number1 - numberA;
							}
						}

					}
				}
				else
					//////////////////////////////////////////////////////////////
					{
					//加法
					if (symble_1 == 1)
					{
						//左加首
						//加加
						if (symble_2 == 1)
						{

							numberA = number1 + number3;
							numberB = numberA + number5;

						}
						//加减
						else if (symble_2 == 2)
						{
							//结果为负则重新随机
							numberA = number1 + number3;
							numberB = numberA - number5;
							// All three operands are redrawn until number1 + number3 − number5 is
							// at least 0.
							while (numberB < 0)
							{
								number1 = getRandomValue(max_value);
								number3 = getRandomValue(max_value);
								number5 = getRandomValue(max_value);
								numberA = number1 + number3;
								numberB = numberA - number5;
							}

						}
					}
					//减法
					else if (symble_1 == 2)
					{
						//左减首
						//减加
						//颠倒
						if (symble_2 == 1)
						{
							// A single swap already makes number1 ≥ number3, so this loop body
							// runs at most once.
							while (number1 < number3)
							{
								number_x = number1;
								number1 = number3;
								number3 = number_x;
							}

							numberA = number1 - number3;
							numberB = numberA + number5;

						}
						//减减
						else if (symble_2 == 2)
						{
							// number1 is built as numberA + number3, so number1 − number3 equals
							// numberA; redrawing until numberA ≥ number5 keeps the final
							// difference non-negative.
							numberA = getRandomValue(max_value);
							number3 = getRandomValue(max_value);
							number1 = numberA + number3;
							//避免小于0
							while (numberA < number5)
							{

								numberA = getRandomValue(max_value);
								number3 = getRandomValue(max_value);
								number1 = numberA + number3;
								number5 = getRandomValue(max_value);
							}

							numberB = numberA - number5;

						}
					}
					//////////////////////////////////////////////////////////////
					//乘法
					else if (symble_1 == 3)
					{
						//左乘首
						//乘加
						if (symble_2 == 1)
						{
							numberA = number1 * number3;
							numberB = numberA + number5;
						}
						//乘减
						else if (symble_2 == 2)
						{
							numberA = number1 * number3;

							// All three are redrawn until the product is at least number5.
							while (numberA < number5)
							{
								number1 = getRandomValue(max_value);
								number3 = getRandomValue(max_value);
								number5 = getRandomValue(max_value);
								numberA = number1 * number3;
							}
							numberB = numberA - number5;
						}
						//乘乘
						else if (symble_2 == 3)
						{
							numberA = number1 * number3;
							numberB = numberA * number5;
						}
						//乘除改为乘乘
						else if (symble_2 == 4)
						{
							// Divide after multiply is replaced by multiply, and the label is
							// rewritten so the shown operator matches the computed result.
							symble_2 = 3;
							selectSymble(symble_2, text4);
							numberA = number1 * number3;
							numberB = numberA * number5;
						}
					}
					//除法
					else if (symble_1 == 4)
					{
						//左除首
						//除加
						if (symble_2 == 1)
						{
							// number1 is built as quotient times number3, so number1 ÷ number3 is
							// exactly numberA.
							numberA = getRandomValue(max_value);
							number1 = numberA * number3;
							numberB = numberA + number5;
						}
						//除减
						else if (symble_2 == 2)
						{
							numberA = getRandomValue(max_value);
							number1 = numberA * number3;
							// Redraws until the quotient is at least number5, rebuilding number1
							// each time so the division stays exact.
							while (numberA < number5)
							{
								number5 = getRandomValue(max_value);
								numberA = getRandomValue(max_value);
								number3 = getRandomValue(max_value);
								number1 = numberA * number3;
							}
							numberB = numberA - number5;
						}
						//除乘
						else if (symble_2 == 3)
						{
							numberA = getRandomValue(max_value);
							number1 = numberA * number3;
							numberB = numberA * number5;
						}
						//除除
						else if (symble_2 == 4)
						{
							// The result is drawn first and multiplied up; for example, B = 2,
							// number5 = 3 and number3 = 4 give A = 6 and 24 ÷ 4 ÷ 3 = 2.
							numberB = getRandomValue(max_value);
							numberA = numberB * number5;
							number1 = numberA * number3;
						}
					}
				}
				// 显示文本
				text_array[0].setText(String.valueOf(number1));
				text_array[2].setText(String.valueOf(number3));
				text_array[4].setText(String.valueOf(number5));

				text_array[5].setText("=");
				text_array[6].setText(String.valueOf(numberB));
				//输入给textView和value_number
				textView_3[0] = text_array[0];
				textView_3[1] = text_array[2];
				textView_3[2] = text_array[4];
				value_3[0] = number1;
				value_3[1] = number3;
				value_3[2] = number5;
				// with_brackets is set only in the bracketed branch; since the mode flags do not
				// change after onCreate, it keeps its initial 0 here.
				value_number = getRandomPosition(textView_3, value_3, with_brackets);
				button.setText("n=?");
			}
			else
			{
				//括号
				touched_one = false;
				// 随机赋值
				randomInt = (int) (Math.random() * array.length);
				symble_1 = array[randomInt];
				selectSymble(symble_1, text2);
				randomInt = (int) (Math.random() * array.length);
				symble_2 = array[randomInt];
				selectSymble(symble_2, text4);

				// 数字随机
				number1 = getRandomValue(max_value);
				number3 = getRandomValue(max_value);
				number5 = getRandomValue(max_value);

				//加减在前，乘除在后，括号在前两个数上
				if ((symble_1 < 3) && (symble_2 > 2))
				{
					if (symble_2 == 3)
					{
						// 先加后乘
						if (symble_1 == 1)
						{
							numberA = number1 + number3;
							numberB = numberA * number5;
						}
						// 先减后乘
						else if (symble_1 == 2)
						{
							// 交换,避免负数
							while (number1 < number3)
							{
								number_x = number1;
								number1 = number3;
								number3 = number_x;
							}
							numberA = number1 - number3;
							numberB = number5 * numberA;

						}
					}
					else if (symble_2 == 4)
					{
						// 先加后除
						if (symble_1 == 1)
						{
							// The quotient and divisor are drawn first, and A = B × number5 must
							// be at least number3 so that number1 = A − number3 is not negative;
							// for example, 2 × 3 = 6 and number3 = 4 give (2 + 4) ÷ 3 = 2.
							numberB = getRandomValue(max_value);
							numberA = numberB * number5;
							while (numberA < number3)
							{
								numberB = getRandomValue(max_value);
								number5 = getRandomValue(max_value);
								numberA = numberB * number5;
							}
							number1 = numberA - number3;
						}
						// 先减后除
						else if (symble_1 == 2)
						{
							// number1 is built as A + number3, so (number1 − number3) ÷ number5 is
							// exactly numberB.
							numberB = getRandomValue(max_value);
							numberA = numberB * number5;
							number1 = numberA + number3;

						}
					}
					text_array[0].setText(setTextLeft(String.valueOf(number1)));
					text_array[2].setText(setTextRight(String.valueOf(number3)));
					text_array[4].setText(String.valueOf(number5));
					// Tells getRandomPosition to keep the brackets on indexes 0 and 1.
					with_brackets = 1;
				}
				else
					//////////////////////////////////////////////////////////////
					{
					//括号在后两个数上
					//加法
					if (symble_1 == 1)
					{
						//加加
						if (symble_2 == 1)
						{
							numberA = number3 + number5;
							numberB = numberA + number1;
						}
						//加减
						else if (symble_2 == 2)
						{
							//交换
							while (number3 < number5)
							{
								number_x = number3;
								number3 = number5;
								number5 = number_x;
							}

							numberA = number3 - number5;

							numberB = numberA + number1;
						}
					}
					//减法
					else if (symble_1 == 2)
					{
						//减加
						if (symble_2 == 1)
						{
							numberA = number3 + number5;
							numberB = number1 - numberA;
							//负数重新随机
							while (numberB < 0)
							{
								number1 = getRandomValue(max_value);
								number3 = getRandomValue(max_value);
								number5 = getRandomValue(max_value);
								numberA = number3 + number5;
								numberB = number1 - numberA;
							}

						}
						//减减
						//颠倒
						else if (symble_2 == 2)
						{
							while (number3 < number5)
							{
								number_x = number3;
								number3 = number5;
								number5 = number_x;
							}

							numberA = number3 - number5;

							numberB = number1 - numberA;
							//负数重新随机
							while (numberB < 0)
							{
								number1 = getRandomValue(max_value);
								number3 = getRandomValue(max_value);
								number5 = getRandomValue(max_value);
								while (number3 < number5)
								{
									number_x = number3;
									number3 = number5;
									number5 = number_x;
								}

								numberA = number3 - number5;
								numberB = number1 - numberA;
							}

						}
					}
					//////////////////////////////////////////////////////////////
					//乘法
					else if (symble_1 == 3)
					{
						//乘加
						if (symble_2 == 1)
						{
							numberA = number3 + number5;
							numberB = number1 * numberA;
						}
						//乘减
						else if (symble_2 == 2)
						{
							//交换
							while (number3 < number5)
							{
								number_x = number3;
								number3 = number5;
								number5 = number_x;
							}
							numberA = number3 - number5;
							numberB = number1 * numberA;

						}
						//乘法
						else if (symble_2 == 3)
						{
							numberA = number3 * number5;
							numberB = number1 * numberA;
						}
						//除法
						else if (symble_2 == 4)
						{
							// number3 is built as quotient times number5, so the bracketed
							// division is exact.
							numberA = getRandomValue(max_value);
							number3 = numberA * number5;
							numberB = number1 * numberA;
						}
					}
					//除法
					else if (symble_1 == 4)
					{
						//除加
						if (symble_2 == 1)
						{
							// number1 is built as the bracketed sum times the drawn result, so the
							// division is exact.
							numberB = getRandomValue(max_value);
							numberA = number3 + number5;
							number1 = numberA * numberB;
						}
						//除减
						else if (symble_2 == 2)
						{
							numberB = getRandomValue(max_value);
							// Redraws until number3 is strictly greater than number5, so the
							// bracketed divisor is at least 1.
							while (number3 < number5 || number3 == number5)
							{
								number3 = getRandomValue(max_value);
								number5 = getRandomValue(max_value);
							}
							numberA = number3 - number5;
							number1 = numberA * numberB;

						}
						//除乘 
						else if (symble_2 == 3)
						{
							numberB = getRandomValue(max_value);
							numberA = number3 * number5;
							number1 = numberA * numberB;
						}
						//除法
						else if (symble_2 == 4)
						{
							// number3 = A × number5 makes the bracket equal A, and number1 = A × B
							// makes the division exact; for example, A = 3, B = 2 and number5 = 4
							// give 6 ÷ (12 ÷ 4) = 2.
							numberA = getRandomValue(max_value);
							numberB = getRandomValue(max_value);
							number3 = numberA * number5;
							number1 = numberA * numberB;
						}
					}
					text_array[0].setText(String.valueOf(number1));
					text_array[2].setText(setTextLeft(String.valueOf(number3)));
					text_array[4].setText(setTextRight(String.valueOf(number5)));
					// Tells getRandomPosition to keep the brackets on indexes 1 and 2.
					with_brackets = 2;
				}

				text_array[5].setText("=");
				text_array[6].setText(String.valueOf(numberB));
				//输入给textView和value_number
				textView_3[0] = text_array[0];
				textView_3[1] = text_array[2];
				textView_3[2] = text_array[4];
				value_3[0] = number1;
				value_3[1] = number3;
				value_3[2] = number5;
				value_number = getRandomPosition(textView_3, value_3, with_brackets);
				button.setText("n=?");
			}
		}
		else
		{
			//两数随机 难的需要考虑负数和整除
			touched_one = false;
			// 随机赋值
			randomInt = (int) (Math.random() * array.length);
			selectSymble(array[randomInt], text2);
			// 数字随机
			number1 = getRandomValue(max_value);
			number3 = getRandomValue(max_value);
			//交换
			if (number1 < number3)
			{
				number_x = number1;
				number1 = number3;
				number3 = number_x;
			}

			// Division keeps the larger number as the answer and multiplies it up; for example, 6
			// and 4 give 24 ÷ 4 = 6.
			if (array[randomInt].equals(4))
			{
				numberB = number1;
				number1 = number1 * number3;
			}
			else if (array[randomInt].equals(3))
			{
				numberB = number1 * number3;
			}
			else if (array[randomInt].equals(2))
			{
				numberB = number1 - number3;
			}
			else if (array[randomInt].equals(1))
			{
				numberB = number1 + number3;
			}

			// 显示文本
			text_array[0].setText(String.valueOf(number1));
			text_array[2].setText(String.valueOf(number3));

			text_array[5].setText("=");
			text_array[6].setText(String.valueOf(numberB));
			//输入给textView和value_number
			textView_2[0] = text_array[0];
			textView_2[1] = text_array[2];
			value_2[0] = number1;
			value_2[1] = number3;
			// with_brackets has not been changed from 0 in this mode, so the hidden operand shows
			// a bare n.
			value_number = getRandomPosition(textView_2, value_2, with_brackets);
			button.setText("n=?");
		}
		
		return value_number;
	}
	
	@Override
	public void onDestroy()
	{
		// Each destroyed instance counts as one session and adds its reveals; onCreate divides
		// these two totals to get the average.
		editor.putLong("times_total", times_total + 1);
		editor.putLong("clickers_total", clickers_total + clickers_now);
		editor.commit();
		super.onDestroy();
	}
	
	@Override
	public void onStart()
	{
		super.onStart();
		EasyTracker.getInstance(this).activityStart(this);
	}
	
	@Override
	public void onStop()
	{
		super.onStop();
		EasyTracker.getInstance(this).activityStop(this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent e)
	{

		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			SelectPage.ShowInterstitialFinish(MainActivity_n.this);
		}
		// The back key is always consumed and handled by SelectPage.ShowInterstitialFinish; only
		// other keys reach the default handling.
		return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, e);
	}
	
	@Override
	protected void onPause()
	{
		super.onPause();
		StatService.onPause(this);
	}
	
	@Override
	protected void onResume()
	{
		// StatService is told about the resume before the platform callback runs, mirroring
		// onPause, where it follows super.
		StatService.onResume(this);
		super.onResume();
	}

}
