/*
 * Shows randomly generated arithmetic problems full screen in landscape, with the answer hidden on
 * a button until the first tap; the next tap generates a new problem. onCreate reads the settings
 * from the "math100" preferences (operand bound, enabled operators, two-operand or parenthesized
 * mode, bounded mode) and builds the operator table before the first problem is drawn.
 * calculation_click dispatches to calculation or calculation_limited; both write the operands and
 * operators into the shared text views and fields and return the answer. Navigation buttons
 * compare the offer-wall points in SelectPage.point_value with SelectPage thresholds, an
 * interstitial ad is shown every few problems, and onDestroy stores the reveal counters used for
 * the average.
 */
package com.galvivio.math100;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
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
import com.baidu.mobads.appoffers.PointsChangeListener;
import com.baidu.mobstat.StatService;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;

public class MainActivity extends Activity {
	
	/**
	 * Slots for one problem, used in the order text1..text5 = first operand, first operator,
	 * second operand, second operator, third operand; the generators address them through
	 * text_array indexes 0 to 4.
	 */
	private TextView text1;
	private TextView text2;
	private TextView text3;
	private TextView text4;
	private TextView text5;
	
	/**
	 * text6 shows the stored average of answer reveals per session; text7 counts reveals in the
	 * current session.
	 */
	private TextView text6;
	private TextView text7;
	
	private Button button;
	private ImageButton about_button;
	private ImageButton data_button;
	private ImageButton setting_button;
	private ImageButton switch_button;
	private ImageButton wall_button;
	
	/**
	 * Operands shown in slots 0, 2 and 4 of text_array; the digit in each name matches the slot
	 * position plus one.
	 */
	private long number1;
	private long number3;
	private long number5;
	
	/**
	 * numberA holds the result of whichever operation is evaluated first, numberB is the final
	 * answer revealed on the button, and number_x is scratch space for swapping two operands.
	 */
	private long numberA;
	private long numberB;
	private long number_x;
	
	/**
	 * Operator codes 1 to 4 (plus, minus, multiply, divide) built by getSymbleArray. touched_one
	 * is false after each new problem and true once its answer has been revealed, which drives the
	 * two-step button.
	 */
	private Integer[] array;
	private Boolean touched_one = false;
	
	/**
	 * two_number selects two-operand problems; otherwise two_quote chooses between a plain
	 * three-operand chain and one with parentheses. limited routes generation through
	 * calculation_limited.
	 */
	Boolean two_number = false;
	Boolean two_quote = false;
	Boolean limited = false;
	
	/**
	 * Codes of the operators drawn for slots 1 and 3 in the three-operand modes; the generators
	 * branch on them to decide evaluation order.
	 */
	private int symble_1;
	private int symble_2;
	
	public SharedPreferences preferences;
	public Editor editor;
	private int randomInt;
	/**
	 * Upper bound for every random draw; getRandomValue returns 1..max_value.
	 */
	private long max_value;
	/**
	 * clickers_total and times_total are lifetime totals of reveals and sessions read from
	 * preferences; onDestroy adds this session's values back.
	 */
	private long clickers_total;
	private long times_total;
	private long clickers_average;
	private long clickers_now;
	
	/**
	 * Problems advanced since the last ad. Setting it to -2 after showing an ad means the next
	 * check passes only on the third advance after that (-1, 0, 1).
	 */
	int completed_count = 0;
	
	boolean first_show = false;
	/**
	 * Set only by the about button before showing an ad, so that onAdDismissed opens Test_1
	 * instead of reloading.
	 */
	boolean go_test=false;
	
	EasyTracker easyTracker;       //统计
	InterstitialAd interAd; 		//百度插屏广告
	
	@SuppressLint("ResourceAsColor")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Orientation, title removal and full screen are requested before setContentView;
		// requestWindowFeature fails if called after content has been set.
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		requestWindowFeature(Window.FEATURE_NO_TITLE);   
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,     
				WindowManager.LayoutParams.FLAG_FULLSCREEN); 
		
		setContentView(R.layout.activity_main);
		
		//获取当前最大值
		preferences = getSharedPreferences("math100", MODE_PRIVATE);
		// The editor is created before getSymbleArray runs, because that method writes through it
		// when no operator is enabled.
		editor = preferences.edit();
		easyTracker = EasyTracker.getInstance(MainActivity.this); //GA统计
		
		// Without a saved bound, the default comes from SelectPage.first_max_value.
		max_value=preferences.getLong("max_value", SelectPage.first_max_value);
		array=getSymbleArray();
		two_number=preferences.getBoolean("two_number", true);
		two_quote=preferences.getBoolean("two_quote", true);
		limited=preferences.getBoolean("limited", true);
		
		clickers_now=0;
		clickers_total=preferences.getLong("clickers_total", 0);
		times_total = preferences.getLong("times_total", 0);
		// Integer average guarded against a zero session count; for example 45 reveals over 10
		// sessions shows 4.
		if (times_total==0){clickers_average=0;}
		else{clickers_average=clickers_total/times_total;}
		
		//初始化
		button = (Button)findViewById(R.id.button);
		button.setTextSize(66);
		
		text1 = (TextView)findViewById(R.id.textView_1);
		text2 = (TextView)findViewById(R.id.textView2_1);
		text3 = (TextView)findViewById(R.id.textView3_1);
		text4 = (TextView)findViewById(R.id.textView4_1);
		text5 = (TextView)findViewById(R.id.textView5_1);
		// Declared final so the button listener can pass the same slot array to calculation_click
		// on every tap.
		final TextView[] text_array = {text1,text2,text3,text4,text5};
		// Initial size from the "size_small" preference (default 26); the three-operand generators
		// later override it with 30.
		for (TextView text:text_array){text.setTextSize(preferences.getFloat("size_small", 26));}
		
		text6 = (TextView)findViewById(R.id.textView6);
		text6.setTextSize(22);
		// The average is computed once from stored totals, so it does not change during the
		// session.
		text6.setText(String.valueOf(clickers_average));
		text7 = (TextView)findViewById(R.id.textView7);
		text7.setTextSize(22);
		
		
		//----------------------------------设置-----------------------------------------------------
		setting_button = (ImageButton)findViewById(R.id.imageButton2);
		about_button = (ImageButton)findViewById(R.id.imageButton);
		data_button = (ImageButton)findViewById(R.id.imageButton3);
		switch_button = (ImageButton)findViewById(R.id.imageButton4);
		wall_button = (ImageButton)findViewById(R.id.imageButton_wall);
		
		
		//初始化百度广告
		 interAd = new InterstitialAd(this);//新建插屏广告
		// The ad listener reports displays and clicks to the tracker and, on dismissal, either
		// continues to Test_1 or loads the next ad.
		interAd.setListener(new InterstitialAdListener() {
			/**
			 * 插屏广告缓存成功
			 */
			@Override
			public void onAdReady() {
				
			}

			/**
			 * 插屏广告成功展示
			 */
			@Override
			public void onAdPresent() {
				// Logs an ad-display event with the shared SelectPage category, action and label
				// constants.
				easyTracker.send(MapBuilder
					      .createEvent(SelectPage.category_ad_show,     //Category
					                   SelectPage.event_ad_show_and_click,          //Action
					                   SelectPage.label_activity_1,          //Label
					                   null)            //Value
					      .build());
			}

			/**
			 * 插屏广告点击
			 */
			@Override
			public void onAdClick(InterstitialAd arg0) {
				// Logs an ad-click event using the same action and label as the display event.
				easyTracker.send(MapBuilder
					      .createEvent(SelectPage.category_ad_click,     //Category
					                   SelectPage.event_ad_show_and_click,          //Action
					                   SelectPage.label_activity_1,          //Label
					                   null)            //Value
					      .build());
			}

			/**
			 * 插屏广告消失
			 */
			@Override
			public void onAdDismissed() {
				// go_test is true only when the about button showed this ad; the deferred
				// navigation to Test_1 happens here.
				if ( go_test ){
					Intent i = new Intent(MainActivity.this, Test_1.class);
					startActivity(i);
					finish();
					}
				else{
					// The non-short-circuit & on two booleans gives the same result as &&; a new
					// ad is skipped only when both "points_enough" and "no_ad" are true.
					if(!(
							preferences.getBoolean("points_enough", false)&
							preferences.getBoolean("no_ad", false)
							)
							){interAd.loadAd();}		//重新获取广告 
				}
			}

			/**
			 * 插屏广告缓存失败
			 */
			@Override
			public void onAdFailed(String arg0) {
				
			}
			
		});
		// If no ad is ever loaded, isAdReady stays false and both the problem button and the about
		// button proceed without an ad.
		if(!(
				preferences.getBoolean("points_enough", false)&
				preferences.getBoolean("no_ad", false)
				)
				){interAd.loadAd();}       //第一次加载插屏广告
		
		
		
		
		//----------------------------------数值部分--------------------------------------------------
		
		numberB=calculation_click(text_array);
		// The first problem was generated just above, before the listener exists, so the button
		// already shows "?" and the reveal counter starts at 0.
		text7.setText(String.valueOf(clickers_now));
		
		button.setOnClickListener(new Button.OnClickListener()		
		{
			public void onClick(View view) 
			{
				// First tap on a problem: reveals the stored answer and counts one reveal; the
				// flag stops a second tap from counting again.
				if (touched_one==false){
					touched_one=true;
					button.setText(String.valueOf(numberB));
					clickers_now++;
					text7.setText(String.valueOf(clickers_now));
				}
				else{
					// Second tap: draws a new problem (which resets touched_one to false) and
					// advances the ad counter.
					numberB=calculation_click(text_array);
					completed_count++;
				    if (completed_count>0){
				    	// With no ad ready, completed_count keeps growing and every later advance
				    	// checks again.
				    	if(interAd.isAdReady()){
				    		interAd.showAd(MainActivity.this);
				    		completed_count=-2;
				    	}
					}
					  
				}
		    }
		});
		
		
		// Points are read once here and then kept current by the listener through the static
		// SelectPage.point_value, which the button checks read.
		SelectPage.point_value= OffersManager.getPoints(MainActivity.this);
		
		OffersManager.setPointsChangeListener(new PointsChangeListener(){
  			 
			@Override
			public void onPointsChanged(int arg0) {
				SelectPage.point_value=arg0;
			}

		});
		
		
		//设置按钮
		setting_button.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View arg0) {
				// Settings require SelectPage.point_02 points; otherwise the dialog states the
				// shortfall, e.g. 30 points against a threshold of 50 reports 20 more needed.
				if(SelectPage.point_value>=SelectPage.point_02){
							Intent i = new Intent(MainActivity.this, Set.class);
							startActivity(i);
							finish();
				}
				else{	PointNotEnoughDialog( "您当前积分为" + String.valueOf(SelectPage.point_value) +
						"。还需要积分"+String.valueOf(SelectPage.point_02-SelectPage.point_value)+"。立即获取积分");}		
			}
		});
		
		
		//选择页面按钮
		switch_button.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View arg0) {
				// The selection page requires SelectPage.point_04 points and finishes this
				// activity on success, like the settings button.
				if(SelectPage.point_value>=SelectPage.point_04){
							Intent i = new Intent(MainActivity.this, SwitchPage.class);
							startActivity(i);
							finish();
				}
				else{	PointNotEnoughDialog( "您当前积分为" + String.valueOf(SelectPage.point_value) +
						"。还需要积分"+String.valueOf(SelectPage.point_04-SelectPage.point_value)+"。立即获取积分");}		
			}
		});
		

		//关于按钮
		about_button.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View arg0) {
				// Test_1 requires SelectPage.point_03 points. If an ad is ready, the navigation is
				// deferred to onAdDismissed through go_test; otherwise it happens at once.
				if(SelectPage.point_value>=SelectPage.point_03){
					if(interAd.isAdReady())
					{
						go_test=true;
						interAd.showAd(MainActivity.this);
					}
					else
					{
						Intent i = new Intent(MainActivity.this, Test_1.class);
						startActivity(i);
						finish();
					}	
				}
				else{	PointNotEnoughDialog( "您当前积分为" + String.valueOf(SelectPage.point_value) +
						"。还需要积分"+String.valueOf(SelectPage.point_03-SelectPage.point_value)+"。立即获取积分");}	
			}
		});
		
		//数据按钮
		data_button.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View arg0) {
				// This activity is not finished here, so it stays on the back stack beneath
				// StatisticPage.
				Intent i = new Intent(MainActivity.this, StatisticPage.class);
				startActivity(i);
			}
		});
		
		wall_button.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View arg0) {
				// Opens the offer wall where points are earned; point changes arrive through the
				// listener set above.
				OffersManager.showOffers(MainActivity.this);
			}
			
		});
	}
	
	
	
	@Override
    public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		if(getResources().getConfiguration().orientation !=
				Configuration.ORIENTATION_LANDSCAPE)
		{
			int orientation = getResources().getConfiguration().orientation;
		}
	}
	
	
	/**
	 * Builds the operator table in the fixed order plus, minus, multiply, divide, with each
	 * operator enabled by default when its preference is absent. For example, plus and multiply
	 * off gives [2, 4]. If all four are off, plus is forced on and saved, so the table is never
	 * empty and the random index draws in the generators stay valid.
	 */
	private Integer[] getSymbleArray(){
		//设置运算符取值范围
		int symble_number=0;
		Boolean boo_plus=false;
		Boolean boo_minus=false;
		Boolean boo_multiply=false;
		Boolean boo_divide=false;
		if(preferences.getBoolean("plus", true)){symble_number++;boo_plus=true;}
		if(preferences.getBoolean("minus", true)){symble_number++;boo_minus=true;}
		if(preferences.getBoolean("multiply", true)){symble_number++;boo_multiply=true;}
		if(preferences.getBoolean("divide", true)){symble_number++;boo_divide=true;}
		
		if (symble_number==0){
			symble_number++;
			boo_plus=true;
			editor.putBoolean("plus", true);
			editor.commit();
		}
		// The array length equals the count of enabled operators, so each slot is filled exactly
		// once below.
		Integer[] int_array = new Integer[symble_number];
		int array_number=0;
		if(boo_plus){
			int_array[array_number]=1;
			array_number++;
		}
		if(boo_minus){
			int_array[array_number]=2;
			array_number++;
		}
		if(boo_multiply){
			int_array[array_number]=3;
			array_number++;
		}
		if(boo_divide){
			int_array[array_number]=4;
			array_number++;
		}
		
		return int_array;
	}
	

	/**
	 * Writes the operator symbol for codes 1 to 4; any other code leaves the text unchanged.
	 */
	private void selectSymble(int symble_id,TextView text){
		switch (symble_id){
		case 1: text.setText(getString(R.string.plus)); break;
		case 2: text.setText(getString(R.string.minus)); break;
		case 3: text.setText(getString(R.string.multiply)); break;
		case 4: text.setText(getString(R.string.divide)); break;
		}
		
	}
	/**
	 * Add the opening or closing parenthesis to an operand's text for the parenthesized layouts.
	 */
	private String setTextLeft(String text_number){return "(" + text_number;}
	private String setTextRight(String text_number){return text_number + ")";}
	/**
	 * Math.random is in [0, 1), so the truncated product is 0..max-1 and the result is 1..max; for
	 * max 10 that is 1..10. A max of 0 yields 1.
	 */
	private long getRandomValue(long max){
		long value=(long) (Math.random()*max)+1;
		return value;
	}
	
	/**
	 * Passes the current numberB field in and stores the returned answer back into it; the chosen
	 * generator also fills the slots and sets the button to "?".
	 */
	private long calculation_click(TextView[] text_array){
			if (limited){numberB=calculation_limited(text_array,button,numberB);}
			else{numberB=calculation(text_array,button,numberB);}
		return numberB;
	}
	
	
	/**
	 * Unbounded generator. Each branch draws operands in 1..max_value and picks or rearranges them
	 * so that every intermediate and final result is a non-negative whole number: subtractions
	 * swap operands or redraw, and divisions are built backwards by drawing the quotient first and
	 * multiplying. Values may exceed max_value here.
	 */
	private long calculation(TextView[] text_array,Button button,Long numberB){
		
		if (!two_number){
			// The three-operand layouts use a fixed size of 30 for all five slots.
			for (TextView view:text_array){view.setTextSize(30);}
			
			if (!two_quote){//第四模式：555
				
				touched_one=false;
				
				//设置运算符1
				randomInt = (int)(Math.random()*array.length);
				// Both operators are drawn independently from the enabled table, so the same
				// operator can appear twice.
				symble_1=array[randomInt];
				selectSymble(symble_1,text_array[1]);
				
				//设置运算符2
				randomInt = (int)(Math.random()*array.length);
				symble_2=array[randomInt];
				selectSymble(symble_2,text_array[3]);
				
				//随机变量
				number1= getRandomValue(max_value);
				number3=getRandomValue(max_value);
				number5=getRandomValue(max_value);
				
				// Plus or minus followed by multiply or divide: the second operation is evaluated
				// first, with numberA = number3 op number5.
				if (symble_1 < 3 & symble_2 > 2){ //加减 在乘除 之后
					if (symble_2==3){ //先算乘法
						// Example 4 + 3 × 5: numberA 15, answer 19. For minus, the answer is drawn
						// first and number1 is set to answer + product, so the subtraction cannot
						// go negative.
						if(symble_1==1){numberA=number3*number5;numberB=numberA+number1;}
						else if(symble_1==2){numberA=number3*number5;numberB=getRandomValue(max_value);number1=numberB+numberA;}
					}
					else if (symble_2==4){	
						// The quotient numberA is drawn and number3 becomes numberA × number5,
						// making number3 ÷ number5 exact; e.g. numberA 4 and number5 3 show 12 ÷
						// 3.
						if(symble_1==1){numberA=getRandomValue(max_value);number3=numberA*number5;numberB=number1+numberA;}
						else if(symble_1==2){numberA=getRandomValue(max_value);number3=numberA*number5;numberB=number1-numberA;
							// When number1 is below the quotient, the two are swapped and the
							// dividend rebuilt from the new quotient; e.g. number1 2 and numberA 7
							// become number1 7, numberA 2, answer 5.
							if(numberB<0){number_x=number1;number1=numberA;numberA=number_x;number3=numberA*number5;numberB=number1-numberA;}
						}
					}
				}
				else if (symble_1==1){		//先算+/-
					// Both operators are plus, evaluated left to right.
					if(symble_2==1){numberA=number1+number3;numberB=numberA+number5;}
					else if(symble_2==2){
						// Plus then minus: all three operands are redrawn until the sum of the
						// first two is at least number5.
						numberA=number1+number3;numberB=numberA-number5;
						while(numberB<0){number1=getRandomValue(max_value);number3=getRandomValue(max_value);number5=getRandomValue(max_value);
						numberA=number1+number3;numberB=numberA-number5;}
					}
				}
				else if (symble_1==2){
					if(symble_2==1){
						// The loop runs at most once: one swap makes number1 ≥ number3, so the
						// first difference is non-negative.
						while (number1<number3){number_x=number1;number1=number3;number3=number_x;}
						numberA=number1-number3;numberB=numberA+number5;
					}
					else if(symble_2==2){
						// minus then minus: numberA is drawn and number1 is set to numberA +
						// number3 so the first difference equals numberA; redraws continue until
						// numberA ≥ number5.
						numberA=getRandomValue(max_value);number3=getRandomValue(max_value);number1=numberA+number3;
						while (numberA<number5){numberA=getRandomValue(max_value);number3=getRandomValue(max_value);number1=numberA+number3;number5=getRandomValue(max_value);}
						numberB=numberA-number5;
					}
				}
				else if (symble_1==3){
					if (symble_2==1){
						numberA=number1*number3;numberB=numberA+number5;
					}
					else if (symble_2==2){
						// Multiply then minus: redraw everything until the product is at least
						// number5.
						numberA=number1*number3;
						while (numberA<number5){
							number1=getRandomValue(max_value);number3=getRandomValue(max_value);number5=getRandomValue(max_value);numberA=number1*number3;
						}
						numberB=numberA-number5;
					}
					else if (symble_2==3){
						numberA=number1*number3;numberB=numberA*number5;
					}
					else if (symble_2==4){
						// Multiply followed by divide is not generated; the second operator
						// becomes multiply and its slot text (text4, the same view as
						// text_array[3]) is rewritten.
						symble_2=3;
						selectSymble(symble_2,text4);
						numberA=number1*number3;numberB=numberA*number5;
					}
				}
				else if (symble_1==4){
					if (symble_2==1){
						// The quotient numberA is drawn and number1 = numberA × number3, so
						// number1 ÷ number3 is exact before adding number5.
						numberA=getRandomValue(max_value);number1=numberA*number3;numberB=numberA+number5;
					}
					else if (symble_2==2){
						// Divide then minus: redraw until the quotient is at least number5.
						numberA=getRandomValue(max_value);number1=numberA*number3;
						while (numberA<number5){
							number5=getRandomValue(max_value);numberA=getRandomValue(max_value);number3=getRandomValue(max_value);number1=numberA*number3;;
						}
						numberB=numberA-number5;
					}
					else if (symble_2==3){
						numberA=getRandomValue(max_value);number1=numberA*number3;numberB=numberA*number5;
					}
					else if (symble_2==4){
						// Works backwards from the answer: e.g. answer 2, number5 3, number3 4
						// gives numberA 6 and number1 24, showing 24 ÷ 4 ÷ 3.
						numberB=getRandomValue(max_value);numberA=numberB*number5;number1=numberA*number3;
					}
				}
				// The display is written after all branches, so redrawn operands are the ones
				// shown.
				text_array[0].setText(String.valueOf(number1));
				text_array[2].setText(String.valueOf(number3));
				text_array[4].setText(String.valueOf(number5));
				button.setText("?");
			}
			else{//第五模式：（5+5）*5
				// Parenthesized mode. When a plus or minus is followed by multiply or divide, the
				// parentheses wrap the first two operands, (number1 op number3) op number5;
				// otherwise they wrap the last two, number1 op (number3 op number5).
				touched_one=false;
				
				//设置运算符1
				randomInt = (int)(Math.random()*array.length);
				symble_1=array[randomInt];
				selectSymble(symble_1,text_array[1]);
				
				//设置运算符2
				randomInt = (int)(Math.random()*array.length);
				symble_2=array[randomInt];
				selectSymble(symble_2,text_array[3]);
				
				//随机变量
				number1= getRandomValue(max_value);
				number3=getRandomValue(max_value);
				number5=getRandomValue(max_value);
				
				if (symble_1 < 3 & symble_2 > 2){ //加减 在乘除 之后
					if (symble_2==3){ //乘法
						// Example (2 + 3) × 4: numberA 5, answer 20. For minus, one swap keeps the
						// bracketed difference non-negative.
						if(symble_1==1){numberA=number3+number1;numberB=numberA*number5;}	//X*(x+x)
						else if(symble_1==2){
							while(number1<number3){number_x=number1;number1=number3;number3=number_x;}
							numberA=number1-number3;numberB=number5*numberA;
						}			//x*(x-x)
					}
					else if (symble_2==4){	//除法
						// The answer is drawn and numberA = answer × number5 is the bracket's
						// value. For plus, redraws run until numberA ≥ number3 and number1 =
						// numberA − number3, which can be 0. For minus, number1 = numberA +
						// number3.
						if(symble_1==1){numberB=getRandomValue(max_value);numberA=numberB*number5;
							while (numberA<number3){numberB=getRandomValue(max_value);number5=getRandomValue(max_value);numberA=numberB*number5;}
							number1=numberA-number3;
						}
						else if(symble_1==2){numberB=getRandomValue(max_value);numberA=numberB*number5;number1=numberA+number3;
						}
					}
					// Parentheses go around the first two operands in this layout.
					text_array[0].setText(setTextLeft(String.valueOf(number1)));
					text_array[2].setText(setTextRight(String.valueOf(number3)));
					text_array[4].setText(String.valueOf(number5));
				}
				else{						//先算括号
					if (symble_1==1){
						// Inner plus with outer plus needs no adjustment; e.g. 1 + (2 + 3) = 6.
						if(symble_2==1){numberA=number3+number5;numberB=numberA+number1;}
						else if(symble_2==2){
							// Swaps so number3 ≥ number5, keeping the bracketed difference
							// non-negative.
							while(number3<number5){number_x=number3;number3=number5;number5=number_x;}
							numberA=number3-number5;numberB=numberA+number1;}
					}
					else if (symble_1==2){
						// Outer minus: redraw all three until number1 is at least the bracketed
						// sum, so the answer is not negative.
						if(symble_2==1){numberA=number3+number5;numberB=number1-numberA;while (numberB<0){
							number1=getRandomValue(max_value);number3=getRandomValue(max_value);number5=getRandomValue(max_value);
							numberA=number3+number5;numberB=number1-numberA;}
						}
						else if(symble_2==2){
							// Both minus: the bracket is kept non-negative by the swap, and the
							// whole draw repeats until number1 covers it.
							while(number3<number5){number_x=number3;number3=number5;number5=number_x;}
							numberA=number3-number5;numberB=number1-numberA;
							while (numberB<0){number1=getRandomValue(max_value);number3=getRandomValue(max_value);number5=getRandomValue(max_value);
							while(number3<number5){number_x=number3;number3=number5;number5=number_x;}numberA=number3-number5;numberB=number1-numberA;
							}
						}
					}
					else if (symble_1==3){
						// Outer multiply with an inner plus, minus, multiply or divide; for the
						// inner divide the quotient numberA is drawn first and number3 = numberA ×
						// number5.
						if(symble_2==1){numberA=number3+number5;numberB=number1*numberA;}
						else if(symble_2==2){
							while(number3<number5){number_x=number3;number3=number5;number5=number_x;}
							numberA=number3-number5;numberB=number1*numberA;
						}
						else if(symble_2==3){numberA=number3*number5;numberB=number1*numberA;}
						else if(symble_2==4){numberA=getRandomValue(max_value);number3=numberA*number5;numberB=number1*numberA;}
					}
					else if (symble_1==4){
						// Outer divide: the answer is drawn and number1 = bracket × answer; e.g.
						// bracket 3 + 2 = 5 and answer 4 show 20 ÷ (3 + 2).
						if (symble_2==1){
							numberB=getRandomValue(max_value);numberA=number3+number5;number1=numberA*numberB;
						}
						else if (symble_2==2){
							numberB=getRandomValue(max_value);
							// Redraws until number3 > number5, so the bracketed difference is at
							// least 1 and the outer division never divides by zero.
							while (number3<number5 ||number3==number5){number3=getRandomValue(max_value);number5=getRandomValue(max_value);}
							numberA=number3-number5;number1=numberA*numberB;
						}
						else if (symble_2==3){
							numberB=getRandomValue(max_value);numberA=number3*number5;number1=numberA*numberB;
						}
						else if (symble_2==4){
							// number3 = numberA × number5 makes the bracket equal numberA, and
							// number1 = numberA × numberB, so the result is numberB.
							numberA=getRandomValue(max_value);numberB=getRandomValue(max_value);number3=numberA*number5;number1=numberA*numberB;
						}
					}
					// Parentheses go around the last two operands in this layout.
					text_array[0].setText(String.valueOf(number1));
					text_array[2].setText(setTextLeft(String.valueOf(number3)));
					text_array[4].setText(setTextRight(String.valueOf(number5)));
				}
				button.setText("?");
			}
		}
		else{
			// Two-operand mode does not resize the slots and fills only slots 0 to 2; the operator
			// code is read through array[randomInt] and symble_1 is left unchanged.
			touched_one=false;
			//设置运算符1
			randomInt = (int)(Math.random()*array.length);
			selectSymble(array[randomInt],text_array[1]);
					
			//随机变量
			number1= getRandomValue(max_value);
			number3=getRandomValue(max_value);
			//两个数，大数在前，加减乘除
			if(number1<number3){number_x=number1;number1=number3;number3=number_x;}
			
			// After the swap, number1 ≥ number3. Division replaces number1 with the product, so
			// the answer is the larger number; e.g. 7 and 3 show 21 ÷ 3 = 7. Subtraction is
			// non-negative because of the swap.
			if (array[randomInt].equals(4)){numberB=number1;number1=number1*number3;}
			else if (array[randomInt].equals(3)){numberB=number1*number3;}
			else if (array[randomInt].equals(2)){numberB=number1-number3;}
			else if (array[randomInt].equals(1)){numberB=number1+number3;}
			
			text_array[0].setText(String.valueOf(number1));
			text_array[2].setText(String.valueOf(number3));
			button.setText("?");
		}
		return numberB;
	}
	
	
	/**
	 * Bounded generator with the same layouts and branch structure as calculation. Many branches
	 * add loops that redraw operands until the checked operands and answer are no larger than
	 * max_value. Branches whose result cannot exceed number1, such as those ending in a
	 * subtraction from number1, have no such loop.
	 */
	private long calculation_limited(TextView[] text_array,Button button,Long numberB){
		
		if (!two_number){
			for (TextView view:text_array){view.setTextSize(30);}
			
			if (!two_quote){	//第四模式：555
				
				touched_one=false;
				
				//设置运算符1
				randomInt = (int)(Math.random()*array.length);
				symble_1=array[randomInt];
				selectSymble(symble_1,text_array[1]);
				
				//设置运算符2
				randomInt = (int)(Math.random()*array.length);
				symble_2=array[randomInt];
				selectSymble(symble_2,text_array[3]);
				
				//随机变量
				number1= getRandomValue(max_value);
				number3=getRandomValue(max_value);
				number5=getRandomValue(max_value);
				
				if (symble_1 < 3 & symble_2 > 2){ //加减 在乘除 之后
					if (symble_2==3){ //先算乘法
						// Redraw all three until the sum does not exceed max_value.
						if(symble_1==1){numberA=number3*number5;numberB=numberA+number1;while (numberB>max_value){
							number1=getRandomValue(max_value);number3=getRandomValue(max_value);number5=getRandomValue(max_value);
							numberA=number3*number5;numberB=numberA+number1;
						}}
						else if(symble_1==2){numberA=number3*number5;numberB=getRandomValue(max_value);number1=numberB+numberA;
							while (number1>max_value || numberA>max_value){
								number3=getRandomValue(max_value);number5=getRandomValue(max_value);
								numberA=number3*number5;numberB=getRandomValue(max_value);number1=numberB+numberA;
							}
						}
					}
					else if (symble_2==4){	
						// The first loop bounds the dividend number3; the second bounds the sum
						// and rebuilds the dividend with the same inner loop, so both limits hold
						// when it exits.
						if(symble_1==1){numberA=getRandomValue(max_value);number3=numberA*number5;
						while(number3>max_value){number5=getRandomValue(max_value);numberA=getRandomValue(max_value);number3=numberA*number5;}
						numberB=number1+numberA;
						while (numberB>max_value){number1=getRandomValue(max_value);numberA=getRandomValue(max_value);number5=getRandomValue(max_value);number3=numberA*number5;
							while(number3>max_value){number5=getRandomValue(max_value);numberA=getRandomValue(max_value);number3=numberA*number5;}
						numberB=number1+numberA;
						}
						}
						else if(symble_1==2){
							// Bounds the dividend, then swaps number1 and the quotient if the
							// difference would be negative and rebuilds number3 from the new
							// quotient.
							numberA=getRandomValue(max_value);number3=numberA*number5;
							while(number3>max_value){number5=getRandomValue(max_value);numberA=getRandomValue(max_value);number3=numberA*number5;}
							numberB=number1-numberA;
							if(numberB<0){
								number_x=number1;number1=numberA;numberA=number_x;
								number3=numberA*number5;
								numberB=number1-numberA;
							}
						}
					}
				}
				else if (symble_1==1){		//先算+/-
					// Redraw until the total of all three stays within max_value.
					if(symble_2==1){numberA=number1+number3;numberB=numberA+number5;while (numberB>max_value){
						number1=getRandomValue(max_value);number3=getRandomValue(max_value);number5=getRandomValue(max_value);
						numberA=number1+number3;numberB=numberA+number5;
					}}
					else if(symble_2==2){
						// The sum is bounded first; the outer loop then redraws until the
						// difference is non-negative, re-bounding the sum each time.
						numberA=number1+number3;
						while (numberA>max_value){number1=getRandomValue(max_value);number3=getRandomValue(max_value);numberA=number1+number3;}
						numberB=numberA-number5;
						while(numberB<0){number1=getRandomValue(max_value);number3=getRandomValue(max_value);number5=getRandomValue(max_value);
						numberA=number1+number3;
						while (numberA>max_value){number1=getRandomValue(max_value);number3=getRandomValue(max_value);numberA=number1+number3;}
						//先算+
						numberB=numberA-number5;
						}
					}
				}
				else if (symble_1==2){
					if(symble_2==1){
						// Same single swap as the unbounded version; the loop below redraws until
						// the final sum stays within max_value.
						while (number1<number3){number_x=number1;number1=number3;number3=number_x;}
						numberA=number1-number3;numberB=numberA+number5;
						while (numberB>max_value){number1=getRandomValue(max_value);number3=getRandomValue(max_value);number5=getRandomValue(max_value);
						while (number1<number3){number_x=number1;number1=number3;number3=number_x;}
						numberA=number1-number3;numberB=numberA+number5;
						}
					}
					else if(symble_2==2){
						// number1 = numberA + number3 is bounded by max_value, and the outer loop
						// also requires numberA ≥ number5 before computing the answer.
						numberA=getRandomValue(max_value);number3=getRandomValue(max_value);number1=numberA+number3;
						while (number1>max_value){numberA=getRandomValue(max_value);number3=getRandomValue(max_value);number1=numberA+number3;}
						while (numberA<number5){numberA=getRandomValue(max_value);number3=getRandomValue(max_value);number1=numberA+number3;
						while (number1>max_value){numberA=getRandomValue(max_value);number3=getRandomValue(max_value);number1=numberA+number3;}
						number5=getRandomValue(max_value);}
						numberB=numberA-number5;
						
					}
					}
				else if (symble_1==3){
					if (symble_2==1){
						// Redraw until product plus number5 stays within max_value.
						numberA=number1*number3;numberB=numberA+number5;while (numberB>max_value){
							number1=getRandomValue(max_value);number3=getRandomValue(max_value);number5=getRandomValue(max_value);
							numberA=number1*number3;numberB=numberA+number5;}
					}
					else if (symble_2==2){
						// One loop checks both conditions: the product must be at least number5
						// and no larger than max_value.
						numberA=number1*number3;
						while (numberA<number5 || numberA>max_value){number1=getRandomValue(max_value);number3=getRandomValue(max_value);
						number5=getRandomValue(max_value);numberA=number1*number3;}
						numberB=numberA-number5;
					}
					else if (symble_2==3){
						// Redraw until the full product of three operands stays within max_value.
						numberA=number1*number3;numberB=numberA*number5;while (numberB>max_value){
							number1=getRandomValue(max_value);number3=getRandomValue(max_value);number5=getRandomValue(max_value);
							numberA=number1*number3;numberB=numberA*number5;}
					}
					else if (symble_2==4){
						// As in the unbounded version, multiply then divide is shown as multiply
						// twice, with the same bound on the product.
						symble_2=3;
						selectSymble(symble_2,text4);
						numberA=number1*number3;numberB=numberA*number5;while (numberB>max_value){
							number1=getRandomValue(max_value);number3=getRandomValue(max_value);number5=getRandomValue(max_value);
							numberA=number1*number3;numberB=numberA*number5;}
					}
				}
				else if (symble_1==4){
					if (symble_2==1){
						// The dividend number1 is bounded first; the outer loop then bounds
						// quotient plus number5, rebuilding the dividend each time.
						numberA=getRandomValue(max_value);number1=numberA*number3;
						while (number1>max_value){numberA=getRandomValue(max_value);number3=getRandomValue(max_value);number1=numberA*number3;}
						numberB=numberA+number5;
						while(numberB>max_value){number5=getRandomValue(max_value);numberA=getRandomValue(max_value);number3=getRandomValue(max_value);
						number1=numberA*number3;
						while (number1>max_value){numberA=getRandomValue(max_value);number3=getRandomValue(max_value);number1=numberA*number3;}
						numberB=numberA+number5;
						}
					}
					else if (symble_2==2){
						// Redraw until the dividend is within max_value and the quotient is at
						// least number5.
						numberA=getRandomValue(max_value);number1=numberA*number3;
						while (number1>max_value || numberA<number5){number5=getRandomValue(max_value);numberA=getRandomValue(max_value);number3=getRandomValue(max_value);
						number1=numberA*number3;}
						numberB=numberA-number5;
					}
					else if (symble_2==3){
						// Bounds the dividend; number5 is then redrawn from 1..number3 until the
						// product fits, which ends because number5 = 1 gives numberA ≤ max_value.
						numberA=getRandomValue(max_value);number1=numberA*number3;
						while (number1>max_value){numberA=getRandomValue(max_value);number3=getRandomValue(max_value);number1=numberA*number3;}
						numberB=numberA*number5;
						while (numberB>max_value){number5=getRandomValue(number3);numberB=numberA*number5;}
					}
					else if (symble_2==4){
						// Bounds both the dividend number1 and the intermediate numberA,
						// rebuilding all from a new answer on each pass.
						numberB=getRandomValue(max_value);numberA=numberB*number5;number1=numberA*number3;
						while (number1>max_value || numberA>max_value){numberB=getRandomValue(max_value);number3=getRandomValue(max_value);number5=getRandomValue(max_value);
						numberA=numberB*number5;number1=numberA*number3;}
					}
				}
				text_array[0].setText(String.valueOf(number1));
				text_array[2].setText(String.valueOf(number3));
				text_array[4].setText(String.valueOf(number5));
				button.setText("?");
			}
			else{//第五模式：（5+5）*5
				touched_one=false;
				
				//设置运算符1
				randomInt = (int)(Math.random()*array.length);
				symble_1=array[randomInt];
				selectSymble(symble_1,text_array[1]);
				
				//设置运算符2
				randomInt = (int)(Math.random()*array.length);
				symble_2=array[randomInt];
				selectSymble(symble_2,text_array[3]);
				
				//随机变量
				number1= getRandomValue(max_value);
				number3=getRandomValue(max_value);
				number5=getRandomValue(max_value);
				
				if (symble_1 < 3 & symble_2 > 2){ //加减 在乘除 之后
					if (symble_2==3){ //乘法
						// Redraw until the bracketed sum times number5 stays within max_value.
						if(symble_1==1){numberA=number3+number1;numberB=numberA*number5;while (numberB>max_value){
							number1=getRandomValue(max_value);number3=getRandomValue(max_value);number5=getRandomValue(max_value);
							numberA=number3+number1;numberB=numberA*number5;
						}}	//X*(x+x)
						else if(symble_1==2){
							// The inner loop is the same single swap; the outer loop bounds the
							// product.
							while(number1<number3){number_x=number1;number1=number3;number3=number_x;}
							numberA=number1-number3;numberB=number5*numberA;
							while (numberB>max_value){number1=getRandomValue(max_value);number3=getRandomValue(max_value);number5=getRandomValue(max_value);
							while(number1<number3){number_x=number1;number1=number3;number3=number_x;}
							numberA=number1-number3;numberB=number5*numberA;
						}
						}			//x*(x-x)
					}
					else if (symble_2==4){	//除法
						// The bracket value numberA must be between number3 and max_value, so
						// number1 = numberA − number3 is non-negative and within the bound.
						if(symble_1==1){numberB=getRandomValue(max_value);numberA=numberB*number5;
							while (numberA>max_value||numberA<number3){numberB=getRandomValue(max_value);number5=getRandomValue(max_value);numberA=numberB*number5;}
							number1=numberA-number3;}
						else if(symble_1==2){numberB=getRandomValue(max_value);numberA=numberB*number5;
							while(numberA+number3>max_value){numberB=getRandomValue(max_value);number5=getRandomValue(max_value);number3=getRandomValue(max_value);numberA=numberB*number5;
							}
							// The loop above kept numberA + number3 within max_value, so this
							// dividend is within the bound.
							number1=numberA+number3;
						}
					}
					text_array[0].setText(setTextLeft(String.valueOf(number1)));
					text_array[2].setText(setTextRight(String.valueOf(number3)));
					text_array[4].setText(String.valueOf(number5));
				}
				else{						//先算括号
					if (symble_1==1){
						// Redraw until the total stays within max_value.
						if(symble_2==1){numberA=number3+number5;numberB=numberA+number1;while (numberB>max_value){
							number1=getRandomValue(max_value);number3=getRandomValue(max_value);number5=getRandomValue(max_value);
							numberA=number3+number5;numberB=numberA+number1;
						}}
						else if(symble_2==2){
							// Swap, then redraw until the sum with number1 stays within max_value,
							// repeating the swap on each pass.
							while(number3<number5){number_x=number3;number3=number5;number5=number_x;}
							numberA=number3-number5;numberB=numberA+number1;
							while (numberB>max_value) {number1=getRandomValue(max_value);number3=getRandomValue(max_value);number5=getRandomValue(max_value);
							while(number3<number5){number_x=number3;number3=number5;number5=number_x;}
							numberA=number3-number5;numberB=numberA+number1;
							}
						}
					}
					else if (symble_1==2){
						// Outer minus cannot exceed number1, so only the non-negative check is
						// needed, as in the unbounded version.
						if(symble_2==1){numberA=number3+number5;numberB=number1-numberA;while (numberB<0){
							number1=getRandomValue(max_value);number3=getRandomValue(max_value);number5=getRandomValue(max_value);
							numberA=number3+number5;numberB=number1-numberA;}
						}
						else if(symble_2==2){
							// Same as the unbounded version: the swap plus the non-negative loop
							// keep the answer in 0..number1.
							while(number3<number5){number_x=number3;number3=number5;number5=number_x;}
							numberA=number3-number5;numberB=number1-numberA;
							while (numberB<0){number1=getRandomValue(max_value);number3=getRandomValue(max_value);number5=getRandomValue(max_value);
							while(number3<number5){number_x=number3;number3=number5;number5=number_x;}numberA=number3-number5;numberB=number1-numberA;
							}
						}
					}
					else if (symble_1==3){
						// Redraw until number1 times the bracketed sum stays within max_value.
						if(symble_2==1){numberA=number3+number5;numberB=number1*numberA;while(numberB>max_value){
							number1=getRandomValue(max_value);number3=getRandomValue(max_value);number5=getRandomValue(max_value);
							numberA=number3+number5;numberB=number1*numberA;
						}}
						else if(symble_2==2){
							// Swap and redraw until the product of number1 and the bracketed
							// difference stays within max_value.
							while(number3<number5){number_x=number3;number3=number5;number5=number_x;}
							numberA=number3-number5;numberB=number1*numberA;
							while (numberB>max_value) {number1=getRandomValue(max_value);number3=getRandomValue(max_value);number5=getRandomValue(max_value);
							while(number3<number5){number_x=number3;number3=number5;number5=number_x;}
							numberA=number3-number5;numberB=number1*numberA;
							}
						}
						else if(symble_2==3){numberA=number3*number5;numberB=number1*numberA;while (numberB>max_value){
							number1=getRandomValue(max_value);number3=getRandomValue(max_value);number5=getRandomValue(max_value);
							numberA=number3*number5;numberB=number1*numberA;
						}}
						else if(symble_2==4){numberA=getRandomValue(max_value);number3=numberA*number5;
							// The dividend number3 is bounded first; the outer loop then bounds
							// number1 × quotient, rebuilding the dividend under the same bound.
							while (number3>max_value) {number5=getRandomValue(max_value);numberA=getRandomValue(max_value);number3=numberA*number5;}
							numberB=number1*numberA;
							while (numberB>max_value){number1=getRandomValue(max_value);number5=getRandomValue(max_value);numberA=getRandomValue(max_value);
							number3=numberA*number5;
							while (number3>max_value) {number5=getRandomValue(max_value);numberA=getRandomValue(max_value);number3=numberA*number5;}
							numberB=number1*numberA;
						}
						}
					}
					else if (symble_1==4){
						if (symble_2==1){
							// Redraw the bracket operands and answer until the dividend number1
							// stays within max_value.
							numberB=getRandomValue(max_value);numberA=number3+number5;number1=numberA*numberB;while(number1>max_value){
								number3=getRandomValue(max_value);number5=getRandomValue(max_value);numberB=getRandomValue(max_value);
								numberA=number3+number5;number1=numberA*numberB;}
						}
						else if (symble_2==2){
							numberB=getRandomValue(max_value);
							// Requires number3 > number5 so the divisor is at least 1; the outer
							// loop bounds the dividend and repeats that check.
							while (number3<number5 ||number3==number5){number3=getRandomValue(max_value);number5=getRandomValue(max_value);}
							numberA=number3-number5;number1=numberA*numberB;
							while (number1>max_value){number3=getRandomValue(max_value);number5=getRandomValue(max_value);numberB=getRandomValue(max_value);
							while (number3<number5 ||number3==number5){number3=getRandomValue(max_value);number5=getRandomValue(max_value);}
							numberA=number3-number5;number1=numberA*numberB;
							}
						}
						else if (symble_2==3){
							// Redraw until the dividend, the bracketed product times the answer,
							// stays within max_value.
							numberB=getRandomValue(max_value);numberA=number3*number5;number1=numberA*numberB;while (number1>max_value){
								number3=getRandomValue(max_value);number5=getRandomValue(max_value);numberB=getRandomValue(max_value);
								numberA=number3*number5;number1=numberA*numberB;
							}
						}
						else if (symble_2==4){
							// Bounds both the outer dividend number1 and the inner dividend
							// number3.
							numberA=getRandomValue(max_value);numberB=getRandomValue(max_value);number3=numberA*number5;number1=numberA*numberB;
							while (number1>max_value || number3>max_value){numberA=getRandomValue(max_value);numberB=getRandomValue(max_value);number5=getRandomValue(max_value);
							number3=numberA*number5;number1=numberA*numberB;
							}
						}
					}
					text_array[0].setText(String.valueOf(number1));
					text_array[2].setText(setTextLeft(String.valueOf(number3)));
					text_array[4].setText(setTextRight(String.valueOf(number5)));
				}
				button.setText("?");
			}
		}
		else{
			// Bounded two-operand mode; the redraws below skip the initial swap.
			touched_one=false;
			
			//设置运算符1
			randomInt = (int)(Math.random()*array.length);
			selectSymble(array[randomInt],text_array[1]);
					
			//随机变量
			number1= getRandomValue(max_value);
			number3=getRandomValue(max_value);
			//两个数，大数在前，加减乘除
			if(number1<number3){number_x=number1;number1=number3;number3=number_x;}
			
			// Division: the dividend product is bounded. Multiplication and addition bound the
			// answer; subtraction needs no loop, since the swap above keeps the difference between
			// 0 and number1.
			if (array[randomInt].equals(4)){numberB=number1;number1=number1*number3;while(number1>max_value){number1=getRandomValue(max_value);number3=getRandomValue(max_value);numberB=number1;number1=number1*number3;}}
			else if (array[randomInt].equals(3)){numberB=number1*number3;while(numberB>max_value){number1=getRandomValue(max_value);number3=getRandomValue(max_value);numberB=number1*number3;}}
			else if (array[randomInt].equals(2)){numberB=number1-number3;}
			else if (array[randomInt].equals(1)){numberB=number1+number3;while(numberB>max_value){number1=getRandomValue(max_value);number3=getRandomValue(max_value);numberB=number1+number3;}}
			
			text_array[0].setText(String.valueOf(number1));
			text_array[2].setText(String.valueOf(number3));
			button.setText("?");			
		}
		return numberB;
	}
	
	@Override
   public void onDestroy() {
		// Adds this session to the stored totals using the values read in onCreate, which the next
		// session's average is computed from.
		editor.putLong("times_total", times_total+1);
		editor.putLong("clickers_total", clickers_total+clickers_now);
		
		editor.commit();
       super.onDestroy();
   }
	
	//BaiduMob统计
	@Override
	protected void onPause() {
		super.onPause();
		// Session statistics for the stat service are paired with the onResume call below.
		StatService.onPause(this);
	}

	@Override
	protected void onResume() {
		StatService.onResume(this);
	    super.onResume();
	}
	
	//GA Tracker
	@Override
    public void onStart() {
        super.onStart();
        // Analytics tracking starts here and stops in onStop.
        EasyTracker.getInstance(this).activityStart(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EasyTracker.getInstance(this).activityStop(this);
    }
    
    /**
     * Back hands over to SelectPage.ShowInterstitialFinish; other keys get the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent e) {  
            switch (keyCode) {  
            case KeyEvent.KEYCODE_BACK:  
                // 显示插屏广告  
            	SelectPage.ShowInterstitialFinish(MainActivity.this);
            	   
                // Returning true consumes Back, so the default handler does not finish the
                // activity here.
                return true;  
            }  
      
        return super.onKeyDown(keyCode, e);
    } 
	
	/**
	 * Shows the shortfall message with one button that opens the offer wall; it has no negative
	 * button.
	 */
	private void  PointNotEnoughDialog( String message )
	{
		 AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
		 builder.setTitle("积分不够了");

		 builder.setMessage(message);

		 builder.setPositiveButton("获取积分", new DialogInterface.OnClickListener()  // 设置确定按钮
		 {
	  			 
		 @Override
		 public void onClick(DialogInterface arg0, int arg1)
		 {
		   OffersManager.showOffers(MainActivity.this);
		 }
		 });  
		   builder.create().show();
	 }
}
