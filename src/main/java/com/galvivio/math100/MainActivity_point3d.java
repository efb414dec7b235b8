/*
 * Runs a landscape arithmetic drill screen with three rows. Each row shows an expression of two or
 * three numbers with operators and a result, and one number is replaced by point_name until the
 * row's button reveals it. calculation builds each row: it picks operators from getSymbleArray,
 * draws numbers with getRandomValue, and shapes them so results are not negative and divisions
 * come out even. It then writes the views, and getRandomPosition hides one operand and returns its
 * value. Flags read once in onCreate fix, for the activity's life, whether rows have two numbers,
 * three without brackets, or three with brackets. Tap counts feed an average kept in
 * SharedPreferences, and finishing all three rows can show an interstitial ad.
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

public class MainActivity_point3d extends Activity{
	
	/**
	 * Shared with the ad listener, which rereads points_enough and no_ad each time an ad is
	 * dismissed; editor is created once in onCreate and committed by getSymbleArray and onDestroy.
	 */
	public SharedPreferences preferences;
	public SharedPreferences.Editor editor;
	EasyTracker easyTracker = null;
	/**
	 * numberA holds the intermediate step (the first operation or the bracketed part), numberB the
	 * displayed result, number1, number3 and number5 the operands in view order, and number_x is
	 * only a swap temporary.
	 */
	private float numberA,numberB,number1,number3,number5,number_x;
	private TextView text1,text2,text3,text4,text5;
	private TextView text1_2,text2_2,text3_2,text4_2,text5_2;
	private TextView text1_3,text2_3,text3_3,text4_3,text5_3;
	private TextView text_final,text_equal,text_final_2,text_equal_2,text_final_3,text_equal_3;
	private TextView text_now_click,text_ave_click;
	private Button button,button_2,button_3;
	/**
	 * One flag per row, set when that row's button reveals its value so repeat taps are not
	 * counted; all three must be true before next_button builds new rows.
	 */
	private Boolean touched = false;
	private Boolean touched_2 = false;
	private Boolean touched_3 = false;
	/**
	 * max_value is the upper bound passed to getRandomValue; clickers_average is clickers_total
	 * divided by times_total, computed once in onCreate.
	 */
	private long max_value,clickers_now,clickers_total,clickers_average,times_total;
	/**
	 * Operator codes (see getSymbleArray) chosen for the three-number row being built.
	 */
	private int symble_1,symble_2;
	/**
	 * Enabled operator codes in the fixed order plus, minus, multiply, divide; getSymbleArray
	 * falls back to plus, so it is never empty.
	 */
	private Integer[] array;
	/**
	 * Hidden operand of each row, as returned by getRandomPosition; the matching button shows it
	 * when tapped.
	 */
	private float value_number,value_number_2,value_number_3;
	private int randomInt;
	private ImageButton setting_button,about_button,data_button,switch_button,next_button,wall_button;
	//开辟显示形式数组。两个数字的式子用textView_2，三个数字的式子用textView_3
	TextView[] textView_2 = new TextView[2];
	/**
	 * The view and value arrays are scratch space overwritten for every row in calculation, so
	 * each call finishes with getRandomPosition before the next row is built.
	 */
	TextView[] textView_3 = new TextView[3];
	//开辟数字数组
	float[] value_2 = new float[2];
	float[] value_3 = new float[3];
	/**
	 * Loaded from a string resource; it replaces the hidden operand and prefixes the revealed
	 * value.
	 */
	String point_name;

	private Boolean touched_one = false;
	
	/**
	 * 0 for no brackets, 1 for (a op b) op c and 2 for a op (b op c). Only the bracketed
	 * three-number path assigns it, and two_number and two_quote are fixed for the activity's
	 * life, so the other paths always pass 0 to getRandomPosition.
	 */
	private int with_brackets = 0;
	/**
	 * Read once in onCreate, default true: two_number selects two-operand rows, and two_quote
	 * picks bracketed over precedence-based three-operand rows.
	 */
	Boolean two_number = false;
	Boolean two_quote = false;

	InterstitialAd interAd;
	/**
	 * Counts completed rounds and is set to -1 after an ad shows, so the next completion only
	 * brings it back to 0 and skips the ad. Example: 1 (ad shown, reset to -1), then 0 (no ad),
	 * then 1 (ad if ready).
	 */
	int completed_count = 0;
	boolean first_show = false;
	/**
	 * Set by about_button just before showing an ad, so onAdDismissed opens Test_1 instead of
	 * loading another ad.
	 */
	boolean go_test = false;

	/**
	 * Window flags must be set before setContentView. Preferences must be loaded before
	 * getSymbleArray and calculation_click, which read array, max_value, two_number and two_quote.
	 */
	@SuppressLint("ResourceAsColor")
	@Override
	protected void onCreate(Bundle savedInstanceState)  {  
	  super.onCreate(savedInstanceState);    
	  setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);  //设置成横屏模式  
	  requestWindowFeature(Window.FEATURE_NO_TITLE); //不显示程序的标题栏 
	  getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,  //设置全屏显示（此部分一定要在setContentView前调用，否则程序会黑屏）
			  WindowManager.LayoutParams.FLAG_FULLSCREEN); 
	  setContentView(R.layout.activity_main_point3d);
	  
	  preferences = getSharedPreferences("math100", MODE_PRIVATE);
	  
	  editor = preferences.edit();
	  easyTracker = EasyTracker.getInstance(this); //google analytics
	  
	  // Default size 26 applies to the buttons and row views; calculation later sets the first
	  // five views of three-number rows to 30.
	  float text_size = preferences.getFloat("size_small", 26);
	  max_value = preferences.getLong("max_value", SelectPage.first_max_value);
	  
	  array = getSymbleArray();
	  two_number = preferences.getBoolean("two_number", true);
	  two_quote = preferences.getBoolean("two_quote", true);

	  clickers_now = 0;
	  clickers_total = preferences.getLong("clickers_total", 0);
	  times_total = preferences.getLong("times_total", 0);
	  // Guards the division in a first session; for example 25 taps over 4 sessions gives 6,
	  // because long division truncates.
	  if(times_total == 0){
		  clickers_average = 0;
	  }else{
		  clickers_average = clickers_total / times_total;
	  }
	  
	  point_name = getString(R.string.point);
	  
	  button = (Button)findViewById(R.id.button);
	  button.setTextSize(text_size);
	  
	  button_2 = (Button)findViewById(R.id.button_2);
	  button_2.setTextSize(text_size);
	  
	  button_3 = (Button)findViewById(R.id.button_3);
	  button_3.setTextSize(text_size);
	  
	  text1 = (TextView)findViewById(R.id.textView);
	  text2 = (TextView)findViewById(R.id.textView2);
	  text3 = (TextView)findViewById(R.id.textView3);
	  text4 = (TextView)findViewById(R.id.textView4);
	  text5 = (TextView)findViewById(R.id.textView5);
	  text_equal = (TextView)findViewById(R.id.textView6);
	  text_final = (TextView)findViewById(R.id.textView7);
	  
	  text1_2 = (TextView)findViewById(R.id.textView_2);
	  text2_2 = (TextView)findViewById(R.id.textView2_2);
	  text3_2 = (TextView)findViewById(R.id.textView3_2);
	  text4_2 = (TextView)findViewById(R.id.textView4_2);
	  text5_2 = (TextView)findViewById(R.id.textView5_2);
	  text_equal_2 = (TextView)findViewById(R.id.textView6_2);
	  text_final_2 = (TextView)findViewById(R.id.textView7_2);
	  
	  text1_3 = (TextView)findViewById(R.id.textView_3);
	  text2_3 = (TextView)findViewById(R.id.textView2_3);
	  text3_3 = (TextView)findViewById(R.id.textView3_3);
	  text4_3 = (TextView)findViewById(R.id.textView4_3);
	  text5_3 = (TextView)findViewById(R.id.textView5_3);
	  text_equal_3 = (TextView)findViewById(R.id.textView6_3);
	  text_final_3 = (TextView)findViewById(R.id.textView7_3);
	  
	  // Each row array is laid out as operand, operator, operand, operator, operand, equals sign,
	  // result; calculation relies on indexes 0, 2 and 4 being operands and 6 the result.
	  TextView[] text_array = {text1,text2,text3,text4,text5,text_equal,text_final};
	  TextView[] text_array_2 = {text1_2,text2_2,text3_2,text4_2,text5_2,text_equal_2,text_final_2};
	  TextView[] text_array_3 = {text1_3,text2_3,text3_3,text4_3,text5_3,text_equal_3,text_final_3};
	  
	  for(TextView textView_point:text_array){
		  textView_point.setTextSize(text_size);
	  }
	  for(TextView textView_point:text_array_2){
		  textView_point.setTextSize(text_size);
	  }
	  for(TextView textView_point:text_array_3){
		  textView_point.setTextSize(text_size);
	  }
	  
	  text_ave_click = (TextView)findViewById(R.id.textView8);
	  text_ave_click.setTextSize(22);
	  text_ave_click.setText(String.valueOf(clickers_average));
	  
	  text_now_click = (TextView)findViewById(R.id.textView9);
	  text_now_click.setTextSize(22);
	  
	  setting_button = (ImageButton)findViewById(R.id.imageButton2);
	  about_button = (ImageButton)findViewById(R.id.imageButton);
	  data_button = (ImageButton)findViewById(R.id.imageButton3);
	  switch_button = (ImageButton)findViewById(R.id.imageButton5);
	  next_button = (ImageButton)findViewById(R.id.imageButton4);
	  wall_button = (ImageButton)findViewById(R.id.imageButton_wall);
	  
	  //interstitial ad
	  interAd = new InterstitialAd(this);
	  interAd.setListener(new InterstitialAdListener() {
		 	@Override
			public void onAdReady() {
			}
		 		  
		 	@Override
		 	public void onAdPresent() {
		 	   // Shows and clicks go to Google Analytics with the same event and label, told apart
		 	   // only by category.
		 	   easyTracker.send(MapBuilder.createEvent(SelectPage.category_ad_show,SelectPage.event_ad_show_and_click,SelectPage.label_activity_p3n, null).build());
		 	}

		 	@Override
		 	public void onAdClick(InterstitialAd arg0) {
		 		easyTracker.send(MapBuilder.createEvent(SelectPage.category_ad_click,SelectPage.event_ad_show_and_click,SelectPage.label_activity_p3n, null).build());
		 	}

			@Override
			public void onAdFailed(String arg0){
		    }

        	@Override
    		public void onAdDismissed() {
        		// After an ad started from about_button, continue to Test_1 and close this screen;
        		// otherwise load the next ad unless both points_enough and no_ad are true.
        		if(go_test == true){
		   	    	//关闭ad后打开测试页面
		   	    	Intent intent = new Intent(MainActivity_point3d.this, Test_1.class);
		    		startActivity(intent);
		    		finish();
		   	    }else{
		   	    	if(preferences.getBoolean("points_enough", false) == false || preferences.getBoolean("no_ad", false) == false){
		   	    		//分数不足或者没有购买去除广告，再次获取ad
		   	    		interAd.loadAd();
		   	    	}
		   	    }
    		}

		});
		// The condition is true unless both flags are stored as true, so only that combination
		// stops the ad from loading.
		if(preferences.getBoolean("points_enough", false) == false || preferences.getBoolean("no_ad", false) == false){
		    //分数不足或者没有购买去除广告，获取ad
		    interAd.loadAd();
		}
	  
	  // Runs after the views, operator array and flags are ready; it fills all three rows and
	  // stores the hidden values the buttons reveal.
	  calculation_click(text_array,text_array_2,text_array_3);//perpare for the number of points.

	  text_now_click.setText(String.valueOf(clickers_now));
	  
	  button.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				// Only the first tap per round increments the counter, and it shows the
				// value_number stored by the latest calculation_click.
				if(touched == false){
					clickers_now++;
					text_now_click.setText(String.valueOf(clickers_now));
					touched = true;
					
				    button.setText(point_name + "≈" + String.valueOf(value_number));
				}
			}
		});
	    
	    button_2.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				if(touched_2 == false){
					clickers_now++;
					text_now_click.setText(String.valueOf(clickers_now));
					touched_2 = true;
					
					button_2.setText(point_name + "≈" + String.valueOf(value_number_2));
				}
			}
		});
	    
	    button_3.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				if(touched_3 == false){
					clickers_now++;
					text_now_click.setText(String.valueOf(clickers_now));
					touched_3 = true;
					
				    button_3.setText(point_name + "≈" + String.valueOf(value_number_3));
				}
			}
		});

        next_button.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				//三个答案都查看过才进入下一题
				if((touched == true) && (touched_2 == true) && (touched_3 == true)){
					// completed_count is above 0 unless an ad showed on the previous completion;
					// if no ad is ready, the count keeps growing and the ad is tried again next
					// round.
					completed_count = completed_count + 1;
					if(completed_count > 0){
						if(interAd.isAdReady() == true){
							interAd.showAd(MainActivity_point3d.this);
							completed_count = -1;
						}
					}

					easyTracker.send(MapBuilder.createEvent("game_event", "button_touch", "math100_n3_point", null).build());
					
					// Rows are regenerated before the flags are cleared, and calculation gives
					// each button back its unanswered text.
					calculation_click(text_array,text_array_2,text_array_3);//prepare for the next calculation
					touched = false;
					touched_2 = false;
					touched_3 = false;
				}
			}
		});

        setting_button.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
			    Intent intent = new Intent(MainActivity_point3d.this, Set.class);
				startActivity(intent);
				finish();
			}
		});

        switch_button.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
			    Intent intent = new Intent(MainActivity_point3d.this, SwitchPage.class);
				startActivity(intent);
				finish();
			}
		});

        about_button.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
					// With an ad ready, navigation waits for onAdDismissed via go_test; otherwise
					// Test_1 opens at once.
					if(interAd.isAdReady() == true){
				    	go_test = true;
						interAd.showAd(MainActivity_point3d.this);
				    }else{
				    	Intent intent = new Intent(MainActivity_point3d.this, Test_1.class);
						startActivity(intent);
						finish();
				    }
			}
		});

        // Unlike the settings, switch and test buttons, this one does not call finish, so
        // returning from StatisticPage shows the same rows and counts.
        data_button.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
			    Intent intent = new Intent(MainActivity_point3d.this, StatisticPage.class);
				startActivity(intent);
			}
		});
        
        wall_button.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				OffersManager.showOffers(MainActivity_point3d.this);
			}
		});  
	}
	  
	      
	@Override  
	public void onConfigurationChanged(Configuration newConfig) {   
	   super.onConfigurationChanged(newConfig);   
	   if(this.getResources().getConfiguration().orientation!=Configuration.ORIENTATION_LANDSCAPE){   
		   int orientation = this.getResources().getConfiguration().orientation;
	   }   
	} 
	
	
	/*According to the preferences of user, return a chosen array of symble of calculation*/
	private Integer[] getSymbleArray(){
		// Counts the enabled operators first to size the array, then fills it in plus, minus,
		// multiply, divide order; with only plus and divide enabled it returns {1, 4}. Each
		// preference defaults to true, so with nothing saved all four are used.
		int array_number = 0;
		Boolean boo_plus = false;
		Boolean boo_minus = false;
		Boolean boo_multiply = false;
		Boolean boo_divide = false;
		
		if(preferences.getBoolean("plus", true)){
			array_number ++;
			boo_plus = true;
		}
		
		if(preferences.getBoolean("minus", true)){
			array_number ++;
			boo_minus = true;
		}
		
		if(preferences.getBoolean("multiply", true)){
			array_number ++;
			boo_multiply = true;
		}
		
		if(preferences.getBoolean("divide", true)){
			array_number ++;
			boo_divide = true;
		}
		
		// The fallback is also committed, so later reads of the plus preference return true.
		if(array_number == 0){//如果没有选择任何计算符号，认定选择plus
			array_number = 1;
			boo_plus = true;
			
			editor.putBoolean("plus",true);
    		editor.commit();
		}
		
		Integer[] array = new Integer[array_number];
		int i = 0;
		//1 means plus;
		//2 means minus;
		//3 means multiply;
		//4 means divide;
		if(boo_plus == true){
			array[i] = 1;
			i ++;
		}
		
		if(boo_minus == true){
			array[i] = 2;
			i ++;
		}
		
		if(boo_multiply == true){
			array[i] = 3;
			i ++;
		}
		
		if(boo_divide == true){
			array[i] = 4;
			i ++;
		}

	    return array;
	}

	/**
	 * Writes the operator's string resource into the given view; codes outside 1 to 4 leave the
	 * view unchanged.
	 */
	private void selectSymble(int i,TextView text){
		
		//1 means plus;
		//2 means minus;
		//3 means multiply;
		//4 means divide;
		
		switch(i){
		  case 1:
			  text.setText(getString(R.string.plus));
			  break;
		  case 2:
			  text.setText(getString(R.string.minus));
			  break;
		  case 3:
			  text.setText(getString(R.string.multiply));//please mind, cannot use chinese charactors as symble.
			  break;
		  case 4:
			  text.setText(getString(R.string.divide));
			  break;
		  default:
			  break;
		}

	}
	

	/**
	 * Adds the opening bracket for the first operand of a bracketed pair; setTextRight adds the
	 * closing one.
	 */
	private String setTextLeft(String text_number){
		return "(" + text_number;
	}
	
	private String setTextRight(String text_number){
		return text_number + ")";
	}
	  
	  /*随机生成一个1，10，100 其中之一*/
	  private int getRandomDivideOfTen(){
		  // Math.random() * 3 truncates to 0, 1 or 2 with equal chance, so each divisor has one
		  // chance in three.
		  int random_divideOfTen;
		  switch((int)(Math.random() * 3)){ 
		    case 0:
		    	random_divideOfTen = 1;
		    	break;
		    case 1:
		    	random_divideOfTen = 10;
		    	break;
		    case 2:
		    	random_divideOfTen = 100;
		    	break;
		    default:
		    	random_divideOfTen = 1;
		    	break;
		    }
		  
		  return random_divideOfTen;
	  }
	  
	  /**
	   * Draws a whole number from 1 to max and divides it by 1, 10 or 100, giving up to two
	   * decimal places; for example max 100, draw 37 and divisor 10 give 3.7. With max 0 the draw
	   * is always 1.
	   */
	  private float getRandomValue(long max){
		  float random_value;
		  
		  long whole_value;
		  
		  whole_value = (long)(Math.random() * max) + 1;//生成一个1到max之间的数字
		  
		  random_value = (float)whole_value / getRandomDivideOfTen();//数字除以1 10 100
		  
		  return random_value;
	  }
	  
	  /**
	   * Picks one operand view at random, overwrites it with point_name and returns the value it
	   * held. For brackets 1 the operands read (a, b), c, so index 0 keeps the opening and index 1
	   * the closing bracket. For 2 they read a, (b, c), so indexes 1 and 2 keep them.
	   */
	  private float getRandomPosition(TextView[] textView, float[] value, int brackets_now){
		  float value_n;//保存原始数字的地方
		  
		  int random_position = (int)(Math.random() * textView.length);
		  value_n = value[random_position];
		  
		  switch(brackets_now){
		  case 0:
			  textView[random_position].setText(point_name);
			  break;
		  case 1:
			  if(random_position == 0){
				  textView[random_position].setText("(" + point_name);
			  }else if(random_position == 1){
				  textView[random_position].setText(point_name + ")");
			  }else if(random_position == 2){
				  textView[random_position].setText(point_name);
			  }
			  break;
		  case 2:
			  if(random_position == 0){
				  textView[random_position].setText(point_name);
			  }else if(random_position == 1){
				  textView[random_position].setText("(" + point_name);
			  }else if(random_position == 2){
				  textView[random_position].setText(point_name + ")");
			  }
			  break;
		  }
		  
		  return value_n;
	  }
	  
	  /*生成随机数字*/
	  private void calculation_click(TextView[] text_array,TextView[] text_array_2,TextView[] text_array_3){
		  // Rows are built one after another through the shared scratch arrays; each returned
		  // value goes to the field its button reads.
		  value_number = calculation(text_array,button,value_number);
		  value_number_2 = calculation(text_array_2,button_2,value_number_2);
		  value_number_3 = calculation(text_array_3,button_3,value_number_3);
	  }
	  
	  /**
	   * Returns the hidden operand of the row it writes. Where division or subtraction appears,
	   * one operand is rebuilt from a drawn quotient or the draws repeat, so shown divisions come
	   * out even (up to float rounding) and results are not negative.
	   */
	  private float calculation(TextView[] text_array,Button button,float value_number){
		  float value_number_n = 0;//初始化返回的数值
		  // The first five views are enlarged to 30 here, overriding the size set in onCreate.
		  if(two_number == false){//三个数字的式子
			  TextView[] text_array_small = {text_array[0], text_array[1], text_array[2], text_array[3], text_array[4]};
			  for(TextView view:text_array_small){
				  view.setTextSize(30);
			  }
			  // Unbracketed rows follow the usual precedence: a plus or minus followed by multiply
			  // or divide works out b op c first as numberA.
			  if(two_quote == false){
				//获取符号
				  touched_one = false;
				  int max_array_int = array.length;
				  
				  randomInt = (int)(Math.random() * max_array_int);
				  
				  symble_1 = array[randomInt];
				  
				  selectSymble(symble_1,text_array[1]);
				  
				  //第二个符号
				  randomInt = (int)(Math.random() * max_array_int);
				  
				  symble_2 = array[randomInt];
				  
				  selectSymble(symble_2,text_array[3]);
				  
				  //获取三个随机数
				  number1 = getRandomValue(max_value);
				  number3 = getRandomValue(max_value);
				  number5 = getRandomValue(max_value);
				  
				  // For a + b / c a quotient numberA is drawn and b is rebuilt as numberA * c, so
				  // the division is even.
				  if(symble_1 < 3 && symble_2 > 2){
					  if(symble_2 == 3){
						  if(symble_1 == 1){
							  numberA = number3 * number5;
							  numberB = numberA + number1;
						  }else if(symble_1 == 2){
							  // For a - b * c the result is drawn first and a becomes result plus
							  // b * c, so the difference cannot be negative.
							  numberA = number3 * number5;//首先得到整体减数
							  numberB = getRandomValue(max_value);//产生新的结果
							  number1 = numberB + numberA;//得到被减数
						  }
					  }else if(symble_2 == 4){
						  if(symble_1 == 1){
							  numberA = getRandomValue(max_value);//得到商
							  number3 = numberA * number5;//得到被除数
							  numberB = number1 + numberA;//得到结果（number1与商之和）
						  }else if(symble_1 == 2){
							  numberA = getRandomValue(max_value);//得到商
							  number3 = numberA * number5;//得到被除数
							  numberB = number1 - numberA;//得到最后的结果
							  if(numberB < 0){//如果结果小于0，所有部分都进行调整；
								  // If a minus the quotient is negative, a and the quotient swap
								  // roles and b is rebuilt; a 2 and quotient 5 become a 5 and
								  // quotient 2, result 3.
								  number_x = number1;
								  number1 = numberA;
								  numberA = number_x;
								  
								  number3 = numberA * number5;//得到被除数
								  numberB = number1 - numberA;//得到最后的结果
							  }
						  }
					  }
				  }else{
					  // The remaining pairs are evaluated left to right, with numberA as a op b.
					  if(symble_1 == 1){//第一个符号是加号
						  if(symble_2 == 1){//第二个符号也是加号
					         numberA = number1 + number3;//得到前面两个数之和
					         numberB = numberA + number5;//计算最后的结果
						  }else if(symble_2 == 2){//第二个符号是减号，需要前两个数之和不小于number5
					         numberA = number1 + number3;//得到前面两个数之和
					         numberB = numberA - number5;//计算最后的结果
					         // Redraws all three operands until a + b - c is not negative.
					         while(numberB < 0){//结果为负数时重新生成
							     number1 = getRandomValue(max_value);
								 number3 = getRandomValue(max_value);
							     number5 = getRandomValue(max_value);
							     	 
							     numberA = number1 + number3;
							     numberB = numberA - number5;
							  }
						  }
				     }else if(symble_1 == 2){//第一个符号是减法
					     if(symble_2 == 1){//第二个符号是加法
					    	 // One swap makes a at least b, so the loop body runs at most once.
					    	 while(number1 < number3){
					    		 number_x = number1;
					    		 number1 = number3;
								 number3 = number_x;
					    	 }//保证被减数不小于减数
							 numberA = number1 - number3;
							 numberB = numberA + number5;
					     }else if(symble_2 == 2){// 两个减数，就要重新选择number1 number3 随机生成，并且numberA不小于number5
					    	 // a - b - c: numberA = a - b is drawn directly and a is rebuilt as
					    	 // numberA + b; draws repeat until numberA is at least c.
					    	 numberA = getRandomValue(max_value);
							 number3 = getRandomValue(max_value);
							 number1 = numberA + number3;
							 while(numberA < number5){
							     numberA = getRandomValue(max_value);
							     number3 = getRandomValue(max_value);
							     number1 = numberA + number3;
							     number5 = getRandomValue(max_value);
								 	 
								 }
							 numberB = numberA - number5;
					     }
					 }else if(symble_1 == 3){//第一个符号是乘法
						 if(symble_2 == 1){//第二个符号是加号
					         numberA = number1 * number3;//得到前面两个数之乘积
					         numberB = numberA + number5;//计算最后的结果
						 }else if(symble_2 == 2){//两个符号分别是乘法 减法；需要number1*number3不小于number5
							 numberA = number1 * number3;
							 // Redraws all three until a * b is at least c.
							 while(numberA < number5){
							     number1 = getRandomValue(max_value);
								 number3 = getRandomValue(max_value);
							     number5 = getRandomValue(max_value);
							     numberA = number1 * number3;
								 	 
								 }
							 numberB = numberA - number5;
						 }else if(symble_2 == 3){//两个符号相同，乘法 乘法
					         numberA = number1 * number3;//得到前面两个数之乘积
					         numberB = numberA * number5;//计算最后的结果
						 }else if(symble_2 == 4){//两个符号分别是乘法 除法，除法改为乘法
						     // A divide after multiply is shown and computed as a second multiply,
						     // so the second operator's view is rewritten.
						     symble_2 = 3;
						     selectSymble(symble_2,text_array[3]);
					         numberA = number1 * number3;//得到前面两个数之乘积
					         numberB = numberA * number5;//计算最后的结果
						 }
					 }else if(symble_1 == 4){//第一个符号是除法
						 if(symble_2 == 1){//第二个符号是加号
							 //其中number1 = 被除数，number3 = 除数
					         numberA = getRandomValue(max_value);//随机得到商
							 number1 = numberA * number3;
					         numberB = numberA + number5;//计算最后的结果
						 }else if(symble_2 == 2){//两个符号分别是除法 减法
							 numberA = getRandomValue(max_value);//随机得到商
							 number1 = numberA * number3;
							 // Redraws c, the quotient and b together until the quotient is at
							 // least c, keeping a in step.
							 while(numberA < number5){
								 number5 = getRandomValue(max_value);
								 numberA = getRandomValue(max_value);
								 number3 = getRandomValue(max_value);
								 	 
							     number1 = numberA * number3;
								 }
							 numberB = numberA - number5;
						 }else if(symble_2 == 3){//两个符号分别是除法 乘法
							 //其中number1 = 被除数，number3 = 除数
							 numberA = getRandomValue(max_value);//随机得到商
							 number1 = numberA * number3;
					         numberB = numberA * number5;//计算最后的结果
						 }else if(symble_2 == 4){//两个符号分别是除法 除法
							 //其中number1 = 被除数，number3 = 除数
							 numberB = getRandomValue(max_value);//随机得到最后的结果
							 // Two divisions are built backwards from the result: numberA = result
							 // * c, then a = numberA * b.
							 numberA = numberB * number5;
							 number1 = numberA * number3;
						 }
				     }	  
				  }
					 
				  // Operands go to indexes 0, 2 and 4 and the result to 6; with_brackets is 0 on
				  // this path, so getRandomPosition adds no brackets.
				  text_array[0].setText(String.valueOf(number1));
				  text_array[2].setText(String.valueOf(number3));
				  text_array[4].setText(String.valueOf(number5));
				  text_array[5].setText("≈");
				  text_array[6].setText(String.valueOf(numberB));
				  
				  textView_3[0] = text_array[0];
				  textView_3[1] = text_array[2];
				  textView_3[2] = text_array[4];
				  value_3[0] = number1;
				  value_3[1] = number3;
				  value_3[2] = number5;
				  value_number_n = getRandomPosition(textView_3, value_3,with_brackets);//得到number所在的item
			  }else{//开始有两个加数，以及两个加括号状态的早期教育
				  touched_one = false;//没有点击
				  
				//获取符号
				  int max_array_int = array.length;
				  
				  randomInt = (int)(Math.random() * max_array_int);
				  
				  symble_1 = array[randomInt];
				  
				  selectSymble(symble_1,text_array[1]);
				  
				  //第二个符号
				  randomInt = (int)(Math.random() * max_array_int);
				  
				  symble_2 = array[randomInt];
				  
				  selectSymble(symble_2,text_array[3]);
				  
				  //获取三个随机数
				  number1 = getRandomValue(max_value);
				  number3 = getRandomValue(max_value);
				  number5 = getRandomValue(max_value);
				  
				  
				  
				  if(symble_1 < 3 && symble_2 > 2){//形如 (a+b)*c 或者 (a-b)/c，括号加在前两个数上
					  
						  if(symble_2 == 3){
							  if(symble_1 == 1){//前面两个数相加，再与第三个数相乘
								  numberA = number3 + number1;
								  numberB = numberA * number5;
							  }else if(symble_1 == 2){//前面两个数相减，再与第三个数相乘
								  if(number1 < number3){
									  number_x = number1;
									  number1 = number3;
									  number3 = number_x;
								  }
								  numberA = number1 - number3;
								  numberB = number5 * numberA;
							  }
						  }else if(symble_2 == 4){
							  // (a + b) / c: the quotient and c are redrawn until their product is
							  // at least b, and a is what remains, so a is 0 when the product
							  // equals b.
							  if(symble_1 == 1){
								  numberB = getRandomValue(max_value);//商
								  numberA = numberB * number5;//被除数
								  while(numberA < number3){
									  numberB = getRandomValue(max_value);
									  number5 = getRandomValue(max_value);
									  numberA = numberB * number5;
								  }
								  number1 = numberA - number3;
							  }else if(symble_1 == 2){
								  // (a - b) / c: a is set to quotient * c + b.
								  numberB = getRandomValue(max_value);//商
								  numberA = numberB * number5;//被除数
								  number1 = numberA + number3;
							  }
						  }

						  // Set before the views are written, so getRandomPosition below keeps the
						  // brackets on indexes 0 and 1.
						  with_brackets = 1;
						  text_array[0].setText(setTextLeft(String.valueOf(number1)));
						  text_array[2].setText(setTextRight(String.valueOf(number3)));
						  text_array[4].setText(String.valueOf(number5));
				  }else{
					  // Brackets go around b op c here, so numberA is b op c and the first
					  // operator applies last.
					  if(symble_1 == 1){//第一个符号是加号
						  if(symble_2 == 1){//第二个符号也是加号
					         numberA = number3 + number5;//得到后面两个数之和
					         numberB = numberA + number1;//计算最后的结果
						  }else if(symble_2 == 2){//第二个符号是减号，保证number3不小于number5
							  if(number3 < number5){
								  number_x = number3;
								  number3 = number5;
								  number5 = number_x;
							  }
							 numberA = number3 - number5;
							 numberB = numberA + number1;
						  }
				     }else if(symble_1 == 2){//第一个符号是减法
					     if(symble_2 == 1){//第二个符号是加法
					    	 numberA = number3 + number5;//得到后面两个数的和
							 numberB = number1 - numberA;
							 // Redraws all three until a is at least b + c.
							 while(numberB < 0){//结果为负数时重新生成
							     number1 = getRandomValue(max_value);
								 number3 = getRandomValue(max_value);
							     number5 = getRandomValue(max_value);
							     	 
								 numberA = number3 + number5;
								 numberB = number1 - numberA;
								}
					     }else if(symble_2 == 2){// 两个减数，并且number3不小于number5
					    	 if(number3 < number5){
					    		 number_x = number3;
					    		 number3 = number5;
								 number5 = number_x;
					    	 }
							 numberA = number3 - number5;
					         numberB = number1 - numberA;
					         // Each redraw swaps again so b is at least c, and repeats until a is
					         // at least b - c.
					         while(numberB < 0){//结果为负数时重新生成
							     number1 = getRandomValue(max_value);
							     number3 = getRandomValue(max_value);
							     number5 = getRandomValue(max_value);
								 if(number3 < number5){
						    		 number_x = number3;
						    		 number3 = number5;
									 number5 = number_x;
						    	 }
								 numberA = number3 - number5;
					             numberB = number1 - numberA;
					             }
					     }
					 }else if(symble_1 == 3){//第一个符号是乘法
						 if(symble_2 == 1){//第二个符号是加号
					         numberA = number3 + number5;//得到后面两个数之和
					         numberB = number1 * numberA;//计算最后的结果
						 }else if(symble_2 == 2){//两个符号分别是乘法 减法；需要number3不小于number5
							 if(number3 < number5){
					    		 number_x = number3;
					    		 number3 = number5;
								 number5 = number_x;
					    	 }
							 numberA = number3 - number5;
							 numberB = number1 * numberA;
						 }else if(symble_2 == 3){//两个符号相同，乘法 乘法
					         numberA = number3 * number5;//得到后面两个数之乘积
					         numberB = number1 * numberA;//计算最后的结果
						 }else if(symble_2 == 4){//两个符号分别是乘法 除法
						     // a * (b / c): the quotient numberA is drawn and b is rebuilt as
						     // numberA * c.
						     numberA = getRandomValue(max_value);
							 number3 = numberA * number5;
							 numberB = number1 * numberA;
						 }
					 }else if(symble_1 == 4){//第一个符号是除法
						 if(symble_2 == 1){//第二个符号是加号
							 //其中number1 = 被除数，numberA = 除数
							 numberB = getRandomValue(max_value);//随机得到商
					         // a / (b + c) is built backwards: with the drawn quotient numberB, a
					         // = (b + c) * numberB.
					         numberA = number3 + number5;//得到后面两个数的结果
					         number1 = numberA * numberB;//得到被除数
						 }else if(symble_2 == 2){//两个符号分别是除法 减法
							 numberB = getRandomValue(max_value);//随机得到商
							 // The strict check keeps b - c above 0, so the divisor (b - c) is
							 // never zero.
							 while(number3 < number5 || number3 == number5){
						    	 number3 = getRandomValue(max_value);
							     number5 = getRandomValue(max_value);
							     }
							 numberA = number3 - number5;
							 
							 
							 number1 = numberA * numberB;
						 }else if(symble_2 == 3){//两个符号分别是除法 乘法
							 //其中number1 = 被除数，numberA = 除数
							 numberB = getRandomValue(max_value);//随机得到商
							 numberA = number3 * number5;
							 number1 = numberA * numberB;
						 }else if(symble_2 == 4){//两个符号分别是除法 除法
							 //其中number1 = 被除数，numberA = 除数
							 numberA = getRandomValue(max_value);
							 // a / (b / c): both quotients are drawn, then b = numberA * c and a =
							 // numberA * numberB.
							 numberB = getRandomValue(max_value);
							 number3 = numberA * number5;
							 number1 = numberA * numberB;
						 }
				     }	  
					 
					 text_array[0].setText(String.valueOf(number1));
					 text_array[2].setText(setTextLeft(String.valueOf(number3)));
					 text_array[4].setText(setTextRight(String.valueOf(number5)));
					 
					  // Marks the a, (b, c) layout for getRandomPosition.
					  with_brackets = 2;
				  }
				  text_array[5].setText("≈");
				  text_array[6].setText(String.valueOf(numberB));
				  
				  textView_3[0] = text_array[0];
				  textView_3[1] = text_array[2];
				  textView_3[2] = text_array[4];
				  value_3[0] = number1;
				  value_3[1] = number3;
				  value_3[2] = number5;
				  value_number_n = getRandomPosition(textView_3, value_3,with_brackets);//返回被隐藏的数字
			  }
		  }else{//两个数字的式子
			  // Two-number rows: the operands are swapped so a is at least b, which keeps
			  // subtraction from going negative.
			  touched_one = false;
			  
			  int max_array_int = array.length;
			  
			  randomInt = (int)(Math.random() * max_array_int);
			  
			  selectSymble(array[randomInt],text_array[1]);
			  
			  //获取两个随机数
			  number1 = getRandomValue(max_value);
			  number3 = getRandomValue(max_value);
			  
			  if(number1 < number3){
				  number_x = number1;
			      number1 = number3;
			      number3 = number_x;
			  }
			  
			  //随机数组中的计算符号可能发生重复，这里产生正确答案
			  if(array[randomInt].equals(4)){
			     //divide a / b. a must be multiple for b. 
				 numberB = number1;
				 // Division uses the larger draw as the answer and a = answer * b; draws 6 and 4
				 // show 24 divided by 4 with result 6.
				 number1 = number1 * number3;
			  }else if(array[randomInt].equals(3)){
				  numberB = number1 * number3;
			  }else if(array[randomInt].equals(2)){
				  numberB = number1 - number3;
			  }else if(array[randomInt].equals(1)){
				  numberB = number1 + number3;
			  }

			  text_array[0].setText(String.valueOf(number1));
			  text_array[2].setText(String.valueOf(number3));
			  text_array[5].setText("≈");
			  text_array[6].setText(String.valueOf(numberB));

			  textView_2[0] = text_array[0];
			  textView_2[1] = text_array[2];
			  value_2[0] = number1;
			  value_2[1] = number3;
			  // with_brackets stays 0 on this path, so the hidden operand gets no bracket.
			  value_number_n = getRandomPosition(textView_2, value_2,with_brackets);
		  }
		  // Resets the row's own button, passed in as a parameter, to its unanswered text for the
		  // new round.
		  button.setText("d≈?");
		  return value_number_n;
	  }

	@Override
	public void onDestroy(){
		// Each activity instance counts one session; for example clickers_total 20 plus 5 taps now
		// stores 25, which onCreate divides by times_total next time.
		editor.putLong("times_total", times_total + 1);
	  editor.putLong("clickers_total", clickers_total + clickers_now);
	  
	  editor.commit();
	  
	  super.onDestroy();
	}
	
	@Override
	public void onStart() {
	    super.onStart();
	    // Google Analytics activity tracking starts here and stops in onStop.
	    EasyTracker.getInstance(this).activityStart(this);
	}

	@Override
	public void onStop() {
	    super.onStop();
	    EasyTracker.getInstance(this).activityStop(this);
	}
	
	/**
	 * Other keys return whatever the superclass returns.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent e) {
    if ( keyCode == KeyEvent.KEYCODE_BACK)  //监控/拦截/屏蔽返回键
    {
    	SelectPage.ShowInterstitialFinish(this);
    }
	  // Back goes through SelectPage.ShowInterstitialFinish instead of the default handling.
	  return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, e);
	}

	@Override
	protected void onPause() {
	    super.onPause();
	    // StatService is paused after super here and resumed before super in onResume.
	    StatService.onPause(this);
	}

	@Override
	protected void onResume() {
	    StatService.onResume(this);
	    super.onResume();
	}
}
