/*
 * Runs one landscape practice screen that picks one of four pictures at random, fills in random
 * dimensions, and waits for taps. The first tap on the main button shows the matching area formula
 * and result. The next tap builds a new problem. Tap counts per session are kept in memory and
 * added to totals in the "math100" preferences when the activity is destroyed. An interstitial ad
 * is shown between problems and before opening the test screen. The calculation method builds
 * arithmetic equations of two or three operands with one operand hidden as "n", using the operator
 * codes from getSymbleArray and the max_value bound.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mobads.InterstitialAd;
import com.baidu.mobads.InterstitialAdListener;
import com.baidu.mobads.appoffers.OffersManager;
import com.baidu.mobstat.StatService;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;

/**
 * State lives in fields shared by the click listeners and helpers. pic_choice and array_pic_value
 * must stay paired: setValue fills the values for the current picture, and setButtonAnswer reads
 * them back.
 */
public class MainActivity_s extends Activity {
	private Button button;
	private TextView	text1,text2,text3,text4,text5,text6,text7,text_equal,text_final;
	private ImageButton about_button,wall_button;
	private ImageButton setting_button,data_button, switch_button;

	private long max_value;//最大的随机数

	public SharedPreferences preferences; 
	public SharedPreferences.Editor editor;
	/**
	 * clickers_now counts taps on the main button in this session, clickers_total is the stored
	 * sum over past sessions, and clickers_average is total divided by times_total.
	 */
	private long clickers_total,clickers_now,clickers_average;
	private long times_total;
	
	EasyTracker easyTracker;
	
//depend on symble CN
	private int randomInt;
	/**
	 * Operator codes produced by getSymbleArray: 1 plus, 2 minus, 3 multiply, 4 divide. It always
	 * holds at least one entry.
	 */
	private Integer[] array;
	private int symble_1;
	private int symble_2;
	private long numberA;
	private long numberB;

	private long	number1;
	private long	number3;
	private long	number5;
	private long number_x;
	private long value_number;
	/**
	 * Slots [0] to [2] hold the values shown for the current picture, and slot [3] is only scratch
	 * space for a swap in setValue. A picture that needs fewer values leaves the later slots
	 * holding whatever they held before.
	 */
	private long [] array_pic_value={0, 0, 0, 0};
//////////setting
	Boolean two_number = false;
	Boolean two_quote = false;
	
	/**
	 * False while a problem is waiting for its answer and true once the answer is on the button.
	 * It decides what the next tap on the main button does.
	 */
	private Boolean touched_one=false;
	
	private int with_brackets=0;//0 没括号   1 左括号  2 右括号
    /**
     * The index into this array is the case number used by setValue and setButtonAnswer.
     * Reordering the entries would pair pictures with the wrong formulas.
     */
    public int[] picId_square = {
            R.drawable.square_one,
            R.drawable.square_three,
            R.drawable.square_four,
            R.drawable.square_four_2
        };
    ImageView view1;
	int pic_choice;
	int completed_count = 0;//广告计数
	boolean first_show = false;
	/**
	 * Set only by the about button when an ad is ready, so that onAdDismissed opens Test_1 instead
	 * of loading another ad.
	 */
	boolean go_test = false;
	
	@SuppressLint("ResourceAsColor")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
      setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		//隐藏标题栏和时间栏
		requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_main_s);

		preferences = getSharedPreferences("math100", MODE_PRIVATE);
		editor = preferences.edit();
		easyTracker = EasyTracker.getInstance(this);
		
		// max_value is the upper bound passed to getRandomValue, so every generated dimension or
		// operand starts in the range 1..max_value.
		max_value=preferences.getLong("max_value",	SelectPage.first_max_value);
		array=getSymbleArray();

		two_number=preferences.getBoolean("two_number", true);
		two_quote=preferences.getBoolean("two_quote", true);
		
		clickers_now=0;
		
		clickers_total=preferences.getLong("clickers_total", 0);

		times_total=preferences.getLong("times_total", 0);
		// Integer division gives a whole-number average. For example, 50 taps over 4 sessions
		// shows 12.
		if (times_total==0) {
			clickers_average=0;//防零
		}
		else{
			clickers_average=clickers_total/times_total;
		}
		
		button = (Button)findViewById(R.id.button);
		button.setTextSize(preferences.getFloat("size_small", 26));
		
		text1=(TextView)findViewById(R.id.textView_s);
		text2=(TextView)findViewById(R.id.textView2_s);
		text3=(TextView)findViewById(R.id.textView3_s);
		text4=(TextView)findViewById(R.id.textView4_s);
		text5=(TextView)findViewById(R.id.textView5_s);
		
		text_equal=(TextView)findViewById(R.id.textView_equal);
		text_final=(TextView)findViewById(R.id.textView_final);
		

		// Order matters to calculation: operand, operator, operand, operator, operand, "=",
		// result, read by index 0 to 6. setValue also blanks all seven views before writing new
		// values.
		final TextView[] text_array = {text1, text2, text3, text4, text5, text_equal, text_final};
		
		for (TextView textView : text_array) {
			textView.setTextSize(preferences.getFloat("size_small", 26));
		}
		
		text6=(TextView)findViewById(R.id.textView6);
		text6.setTextSize(22);
		
		text6.setText(String.valueOf(clickers_average));
		
		text7=(TextView)findViewById(R.id.textView7);
		text7.setTextSize(22);
		
		setting_button = (ImageButton)findViewById(R.id.imageButton2);
		about_button = (ImageButton)findViewById(R.id.imageButton);
		data_button = (ImageButton)findViewById(R.id.imageButton3);
		switch_button = (ImageButton)findViewById(R.id.imageButton4);
		wall_button = (ImageButton)findViewById(R.id.imageButton_wall);
		
/////////////////////////////////////
		interAd   = new InterstitialAd(this);
		// The listener drives navigation as well as tracking. When go_test is set, dismissing the
		// ad is what finally opens the test screen.
		interAd.setListener(new InterstitialAdListener() {
			
			@Override
			public void onAdReady() {
			}
			
			@Override
			public void onAdPresent() {
				easyTracker.send(MapBuilder.createEvent(SelectPage.category_ad_show, SelectPage.event_ad_show_and_click,
						SelectPage.label_activity_s, null).build());
			}
			
			@Override
			public void onAdFailed(String arg0) {
			}
			
			@Override
			public void onAdDismissed() {
			// After an ad shown from the about button, this opens Test_1 and closes this screen.
			// After any other ad, the next ad is preloaded.
			if (go_test) {
				Intent i = new Intent(MainActivity_s.this,
						Test_1.class);
					startActivity(i);
					MainActivity_s.this.finish();
			}
			else{
				// A new ad is loaded unless both "points_enough" and "no_ad" are stored as true.
				if ((false == preferences.getBoolean("points_enough", false))||(false == preferences.getBoolean("no_ad", false))){
				interAd.loadAd();
				}
			}
			}
			
			@Override
			public void onAdClick(InterstitialAd arg0) {
				easyTracker.send(MapBuilder.createEvent(SelectPage.category_ad_click, SelectPage.event_ad_show_and_click,
						SelectPage.label_activity_s, null).build());
			}
		}
				);
		
	    // Same rule as after a dismissal: the first ad is preloaded unless both flags are true.
	    if ((false == preferences.getBoolean("points_enough", false))||(false == preferences.getBoolean("no_ad", false))){
		interAd.loadAd();
	    }
////////////////////////////////////
		
		view1=(ImageView) findViewById(R.id.imageView1);
		view1.setScaleType(ImageView.ScaleType.FIT_XY);
		
		// The picture index and its values are chosen together. setValue must run after setPic so
		// that the values match the picture now on screen.
		pic_choice = getRandomPic(picId_square);
		setPic(pic_choice);
		
		array_pic_value=setValue(pic_choice, array_pic_value, text_array);
		
		text7.setText(String.valueOf(clickers_now));
		
		button.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The first tap reveals the answer and counts as a click. The next tap starts a
				// new problem and does not count as a click.
				if (!touched_one) {
					touched_one=setButtonAnswer(pic_choice, array_pic_value);
					clickers_now++;
					text7.setText(String.valueOf(clickers_now));
				}
				else {
					
					pic_choice = getRandomPic(picId_square);
					setPic(pic_choice);					
					array_pic_value=setValue(pic_choice, array_pic_value, text_array);
					
					completed_count++;					
					// completed_count goes to 1 on the first new problem, so an ad can show
					// immediately if loaded. Resetting it to -2 means it takes three more new
					// problems (-1, 0, 1) before the next ad.
					if (completed_count > 0 && interAd.isAdReady()) {
							interAd.showAd(MainActivity_s.this);
							completed_count = -2;//展示广告后重置计数
					}
				}
			}
		});
		
		setting_button.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Settings are read only in onCreate, so this screen is finished and rebuilt when
				// the user returns with new values.
				Intent i = new Intent(MainActivity_s.this,Set.class);
				startActivity(i);
	     		MainActivity_s.this.finish();
			}
		});
		
		switch_button.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent i = new Intent(MainActivity_s.this,SwitchPage.class);
				startActivity(i);

	     		MainActivity_s.this.finish();
			}
		});
		
		about_button.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				 // If an ad is ready, navigation is deferred to onAdDismissed through go_test.
				 // Otherwise the test screen opens at once.
				 if (interAd.isAdReady()) {
						go_test = true;
						interAd.showAd(MainActivity_s.this);
					}
				else {
					Intent i = new Intent(MainActivity_s.this,
							Test_1.class);
						startActivity(i);
						MainActivity_s.this.finish();
				}
			}
		});
		
		data_button.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Unlike the other navigation buttons, this one does not finish the activity, so
				// back returns to this screen.
				Intent i = new Intent(MainActivity_s.this,StatisticPage.class);
				startActivity(i);
			}
		});
		
		wall_button.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				OffersManager.showOffers(MainActivity_s.this);
				
			}
		});


	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);

	     if(this.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE){
			int orientation = this.getResources().getConfiguration().orientation;
	     }

	}
//提取运算符
	private Integer[] getSymbleArray() {

		// Counts the enabled operators, then fills an array of exactly that size in plus, minus,
		// multiply, divide order. For example, with only minus and divide enabled, the result is
		// {2, 4}.
		int i=0;
		Boolean boo_plus=false;
		Boolean boo_minus=false;
		Boolean boo_multiply=false;
		Boolean boo_divide=false;
		if (preferences.getBoolean("plus", true)) {
			i=i+1;
			boo_plus=true;
		}
		if (preferences.getBoolean("minus", true)) {
			i=i+1;
			boo_minus=true;
		}
		if (preferences.getBoolean("multiply", true)) {
			i=i+1;
			boo_multiply=true;
		}
		if (preferences.getBoolean("divide", true)) {
			i=i+1;
			boo_divide=true;
		}
		// If every operator is switched off, plus is forced on and saved, so callers never index
		// an empty array.
		if (i==0) {
			i=1;
			boo_plus=true;
			editor.putBoolean("plus", true);
			editor.commit();
		}
		
		Integer[] intArray =new Integer[i];
		i=0;
		
		if (boo_plus) {
			intArray[i]=1;
			i=i+1;
		}
		if (boo_minus) {
			intArray[i]=2;
			i=i+1;
		}
		if (boo_multiply) {
			intArray[i]=3;
			i=i+1;
		}
		if (boo_divide) {
			intArray[i]=4;
			i=i+1;
		}
		return intArray;
	}

//	选运算符
	private void selectSymble(int i, TextView text) {
		// Codes outside 1 to 4 leave the view text unchanged.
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
//带括号
	private String setTextLeft(String text_number) {
		return "("+text_number;
	}
	private String setTextRight(String text_number) {
		return text_number+")";
	}
// 取随机数
	private long getRandomValue(long x) {
		// Math.random() is in [0,1), so the result is in 1..x for a positive x. For example, x =
		// 10 gives 1 to 10. An x of 0 always gives 1.
		long value = (long)(Math.random()*x)+1;
		return value;
	}

	//取得随机位置,因为要藏一个数所以用到的 textView和value 都是数组的
	private long getRandomPosition(TextView[] textView_array, long[] value_array, int brackets_position) {
		// The result is a 0-based index. The chosen view shows "n" and its value is returned as
		// the answer.
		int position=(int) getRandomValue(textView_array.length)-1;
		long value_n = value_array[position];
		// The "n" text keeps any bracket that view had. With brackets code 1, the brackets wrap
		// the first two operands. With code 2, they wrap the last two. Any other code leaves the
		// view unchanged.
		switch (brackets_position) {
		case 0:
			textView_array[position].setText("n");
			break;
		case 1:
			if (position == 0) {
				textView_array[position].setText("(n");
			}
			else if (position == 1) {
				textView_array[position].setText("n)");
			}
			else if (position == 2) {
				textView_array[position].setText("n");
			}
			break;
		case 2:
			if (position == 0) {
				textView_array[position].setText("n");
			}
			else if (position == 1) {
				textView_array[position].setText("(n");
			}
			else if (position == 2) {
				textView_array[position].setText("n)");
			}
			break;
		default:
			break;
		}
		return value_n;
	}
	
	private int getRandomPic(int[] picId){
		// Returns an index in 0..length-1 and does not return the drawable id itself.
		int position=(int) (Math.random()*picId.length);
		return position;
	}
	
//生成答案	
	private Boolean setButtonAnswer(int position, long[] array_value) {
		// Sets touched_one itself and returns it, so the click handler ends up with true.
		touched_one = true;
		float s_no_pi;
		switch (position) {
		case 0:
			// The operands are multiplied as longs before the float division. For example, 6 gives
			// 36/4 = 9.0, shown as "S=9.0π".
			s_no_pi=array_value[0]*array_value[0]/4f;//半径的平方

			button.setText("S=πrr\nS=("+
			String.valueOf(array_value[0])+"×"+
			String.valueOf(array_value[0]+"π)÷4\n"
			+"S="+String.valueOf(s_no_pi)+"π"));
			break;
		case 1:
			// The cast to float comes before the division, so odd products keep their half. For
			// example, 5 and 3 give 7.5.
			s_no_pi=(float)array_value[0]*array_value[1]/2f;
			
		button.setText("S=L×H÷2\n"
			+"S="+String.valueOf(array_value[0])+"×"
			+String.valueOf(array_value[1])+"÷2\n"
			+"S="+String.valueOf(s_no_pi));
			break;
		case 2:
			// The long product is widened to float. For example, 4 and 6 give 24.0.
			s_no_pi=array_value[0]*array_value[1];
			
			button.setText("S=L×H\n"
					+"S="+String.valueOf(array_value[0])+"×"
					+String.valueOf(array_value[1])+"\n"
					+"S="+String.valueOf(s_no_pi));
			break;
		case 3:
			// Slot [0] is L, [2] is W and [1] is H. For example, L = 7, W = 3, H = 5 gives
			// (7+3)×5/2 = 25.0.
			s_no_pi=(float)(array_value[0]+array_value[2])*array_value[1]/2f;
			
			button.setText("S=(L+W)×H÷2\n"
					+"S=("+String.valueOf(array_value[0])+"+"
					+String.valueOf(array_value[2])+")×"
					+String.valueOf(array_value[1])+"÷2\n"
					+"S="+String.valueOf(s_no_pi));
			break;
		}
		return touched_one;
	}

	private void setPic(int position) {
		view1.setImageResource(picId_square[position]);
	}

	private long[] setValue(int position, long[] array_value, TextView [] text_array){
		// This resets the answer state, so the next tap on the main button reveals the answer
		// instead of building another problem.
		button.setText("S=?");
		touched_one=false;
		for (TextView view : text_array) {
			view.setText("");
		}
		switch (position) {
		case 0:
			array_value[0]=getRandomValue(max_value);
			
			text1.setText("L="+String.valueOf(array_value[0])+";");//r
			break;
		case 1:
			array_value[0]=getRandomValue(max_value);
			array_value[1]=getRandomValue(max_value);

			text1.setText("L="+String.valueOf(array_value[0])+";");//L
			text3.setText("H="+String.valueOf(array_value[1])+";");//H
			break;
		case 2:
			array_value[0]=getRandomValue(max_value);
			array_value[1]=getRandomValue(max_value);

			text1.setText("L="+String.valueOf(array_value[0])+";");//L
			text3.setText("H="+String.valueOf(array_value[1])+";");//H
			break;
		case 3:
			array_value[0]=getRandomValue(max_value);
			array_value[1]=getRandomValue(max_value);
			array_value[2]=getRandomValue(max_value);
			// This keeps L at least as large as W, using slot [3] as the temporary. After one swap
			// the condition is false, so the loop body runs at most once.
			while (array_value[0]<array_value[2]) {
				array_value[3]=array_value[0];
				array_value[0]=array_value[2];
				array_value[2]=array_value[3];  //交换w 和l
			}
			
			text1.setText("L="+String.valueOf(array_value[0])+";");//L
			text3.setText("H="+String.valueOf(array_value[1])+";");//H
			text5.setText("W="+String.valueOf(array_value[2])+";");//W
			break;
		}
		return array_value;
	}		
	
	
//	计算出来各个数的值

	//-----------------------
//	set()-->随机出一个位置的值要藏-->生成答案-->计数器+1
	//-----------------------
	InterstitialAd interAd ;
	/**
	 * Returns the value hidden as "n" and sets the button to "n=?". The results are written to the
	 * numberB parameter, which hides the field of the same name. Every operator case works
	 * backwards from its result where needed, so that divisions come out exact and subtractions
	 * come out not negative.
	 */
	private long calculation(TextView[] text_array,
            	Button public_button, Long numberB) {

  
        // Three operands are used when two_number is false. The two-operand form is in the final
        // else branch.
        if (!two_number) {
			TextView[] text_array_small = {text1,text2,text3,text4,text5};
            for(TextView  text : text_array_small ){
                  text.setTextSize(30);
            }
        if (!two_quote) {
        		 
		//正常的，5个字，不带括号
        touched_one = false;

		// 符号数组随机取数
		randomInt = (int) (Math.random() * array.length);
		// Each operator is drawn independently from the enabled codes, so both may be the same.
		// The symbol views at indexes 1 and 3 are labelled right away.
		symble_1 = array[randomInt];
		selectSymble(symble_1, text_array[1]);
		randomInt = (int) (Math.random() * array.length);
		symble_2 = array[randomInt];
		selectSymble(symble_2, text_array[3]);


		number1 = getRandomValue(max_value);
		number3 = getRandomValue(max_value);
		number5 = getRandomValue(max_value);
		
		 //判断++ -- **/ 符号  判断++*  --* 的顺序
		if (((symble_1 < 3)) && (symble_2 > 2)) {
			if (symble_2 == 3) {
				if (symble_1 == 1) {
					numberA = number3*number5;
					numberB = numberA+number1;
				}// +*
				else if (symble_1 == 2) {
					
					// For minus then times, the result is chosen first and number1 is rebuilt as
					// result + product. This makes number1 - numberA at least 1.
					numberA = number3*number5;
					numberB=getRandomValue(max_value);
					number1 = numberB+numberA;	

				}// -*
			} else if (symble_2 == 4) {
				if (symble_1 == 1) {
					// The quotient numberA is drawn first and number3 is set to numberA×number5,
					// so number3÷number5 is exact.
					numberA=getRandomValue(max_value);
					number3=numberA*number5;
					numberB = number1+numberA;
				}//+/
				else if (symble_1 == 2) {
					numberA = getRandomValue(max_value);
					number3 =numberA*number5;
					numberB = number1 - numberA;
					// A negative result swaps number1 and the quotient and rebuilds number3. For
					// example, number1 = 3 and numberA = 5 give -2, which becomes number1 = 5,
					// numberA = 3, numberB = 2.
					if (numberB < 0) {
						number_x = number1;	number1 = numberA;numberA = number_x;
						
						number3 =numberA*number5;
						numberB = number1 - numberA;
					}
				}//-/
			} 
		} //+ -
		 else if (symble_1==1) {
			if (symble_2 == 1) {
				numberA = number1+number3;
				numberB = numberA+number5;
			} else if (symble_2 == 2) {
				numberA=number1+number3;
				numberB=numberA-number5;
				
				// All three operands are redrawn until the sum minus number5 is not negative.
				while(numberB<0){
					number1 = getRandomValue(max_value);
					number3 = getRandomValue(max_value);
					number5 = getRandomValue(max_value);
					numberA=number1+number3;
					numberB=numberA-number5;
				}					
			}
		}// +
		else if (symble_1 == 2) {
			if (symble_2 == 1) {
				// Swapping keeps number1 ≥ number3, so numberA is not negative. The loop body runs
				// at most once.
				while(number1<number3){
					number_x = number1;
					number1=number3;
					number3=number_x;
				}
				numberA = number1-number3;
				numberB = numberA+number5;
			} 
			else if (symble_2 == 2) {
				// number1 is built as numberA + number3, so number1 - number3 equals numberA. The
				// loop redraws until numberA ≥ number5.
				numberA = getRandomValue(max_value);
				number3 = getRandomValue(max_value);
				number1=numberA+number3;

				while (numberA < number5) {
					numberA = getRandomValue(max_value);
					number3 = getRandomValue(max_value);
					number1=numberA+number3;
					number5 = getRandomValue(max_value);
				}
					numberB=numberA-number5;
			} 
		} // -
		else if (symble_1 == 3) {
			if (symble_2 == 1) {
				numberA = number1 * number3;
				numberB = numberA + number5;
			} else if (symble_2 == 2) {
				numberA = number1 * number3;
				// The operands are redrawn until the product is at least number5, so the final
				// subtraction is not negative.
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
				
				// Times followed by divide is turned into times followed by times, and the label
				// is rewritten through text4.
				symble_2 = 3;
				selectSymble(symble_2, text4);
				numberA = number1 * number3;
				numberB = numberA * number5;
			}
		} // *
		else if (symble_1 == 4) {
			if (symble_2 == 1) {
				// A quotient is drawn first and number1 is built from it, so number1÷number3 is
				// exact. This pattern is used in every divide-first case.
				numberA=getRandomValue(max_value);//先生成商
				number1=numberA*number3;//再生成被除数
				
				
/////////////////////////剩下 +
					numberB = numberA + number5;							
			} else if (symble_2 == 2) {
				numberA=getRandomValue(max_value);//先生成商
				number1=numberA*number3;//再生成被除数
				
				// The quotient and its dividend are regenerated together with number5 until the
				// subtraction cannot go below zero.
				while (numberA<number5) {//出现负数
					number5=getRandomValue(max_value);//重新生成 减数
					numberA=getRandomValue(max_value);//
					number3=getRandomValue(max_value);//3
					number1=numberA*number3;
				}
				
				numberB = numberA - number5;
				
			} else if (symble_2 == 3) {
				//是一般的/*模式
				numberA = getRandomValue(max_value);
				number1 = numberA * number3;
				numberB = numberA * number5;
			} else if (symble_2 == 4) {
				// This works from the end result back to the start. For example, numberB = 2 and
				// number5 = 3 give numberA = 6, and number3 = 4 then gives number1 = 24, so 24÷4÷3
				// = 2.
				numberB = getRandomValue(max_value);//
				numberA = numberB * number5;//生成 被除数
				number1 = numberA * number3;//被除数
			}
		} // /
		// 设置显示

		
		text_array[0].setText(String.valueOf(number1));
		text_array[2].setText(String.valueOf(number3));
		text_array[4].setText(String.valueOf(number5));
		text_array[5].setText("=");
		text_array[6].setText(String.valueOf(numberB));

		// The three operand views and their values are copied into the reusable arrays, so
		// getRandomPosition can pick which one to hide.
		textView_3[0] = text_array[0];textView_3[1] = text_array[2];textView_3[2] = text_array[4];
		value_3[0] = number1; value_3[1] = number3; value_3[2] = number5;
		
	    value_number = getRandomPosition(textView_3, value_3, with_brackets);//随机隐藏位置,具体是为了显示“n”
	    public_button.setText("n=?");
        
        }
        else{
		touched_one = false;
        // 符号数组随机取数
		randomInt = (int) (Math.random() * array.length);
		symble_1 = array[randomInt];
		selectSymble(symble_1, text_array[1]);
		randomInt = (int) (Math.random() * array.length);
		symble_2 = array[randomInt];
		selectSymble(symble_2, text_array[3]);


		number1 = getRandomValue(max_value);
		number3 = getRandomValue(max_value);
		number5 = getRandomValue(max_value);
		
		 //判断++ -- **/ 符号  判断++*  --* 的顺序
		if (((symble_1 < 3)) && (symble_2 > 2)) {
			if (symble_2 == 3) {
				if (symble_1 == 1) {							
					
					numberA=number3+number1;
					numberB=numberA*number5;

				}// +*
				else if (symble_1 == 2) {
					// Putting the larger value first keeps the bracketed difference from being
					// negative.
					while(number1<number3){
						number_x=number1;
						number1=number3;
						number3=number_x;
					}
					
					numberA=number1-number3;
					numberB = number5*numberA;
					
				}// -*
			} else if (symble_2 == 4) {
				if (symble_1 == 1) {
					
					//先设定被除数变量，
					numberB = getRandomValue(max_value);
					numberA = numberB*number5;
					while (numberA<number3) {//若 被除数（n＝z*w） 出现小于被乘数的时候,重新设定就是从头再来
						numberB = getRandomValue(max_value);
						number5 = getRandomValue(max_value);
						numberA = numberB *number5;
					}

					number1=numberA-number3;//再生成 相加数
				}//+/
				else if (symble_1 == 2) {
					// number1 is numberA + number3, so the bracketed difference equals numberA and
					// divides exactly by number5.
					numberB = getRandomValue(max_value);
					numberA = numberB*number5;
					number1=numberA+number3;
				}//-/
			} 
		} //+ -
		 else if (symble_1==1) {
			if (symble_2 == 1) {
				
				numberA = number3+number5;
				numberB = numberA+number1;
			} else if (symble_2 == 2) {
				
				// The swap keeps number3 ≥ number5, so the bracketed difference is not negative.
				while(number3<number5){
					number_x=number3;
					number3=number5;
					number5=number_x;					
				}
				numberA = number3-number5;//因为number3>number5 ,所以得数是正数			
				numberB = numberA+number1;					
			}
		}// +
		else if (symble_1 == 2) {
			if (symble_2 == 1) {
				numberA = number3+number5;
				numberB=number1-numberA;
				
				// All three operands are redrawn until number1 is at least number3 + number5.
				while(numberB<0){
					number1 = getRandomValue(max_value);
					number3 = getRandomValue(max_value);
					number5 = getRandomValue(max_value);
					numberA=number3+number5;
					numberB=number1-numberA;
				}					
			} 
			else if (symble_2 == 2) {
				
				
				while(number3<number5){
					number_x=number3;
					number3=number5;
					number5=number_x;
				}
				numberA = number3-number5;
				numberB=number1-numberA;
				// Each retry redraws the operands and applies the same swap again, until number1
				// covers the bracketed difference.
				while (numberB<0) {
					number1 = getRandomValue(max_value);
					number3 = getRandomValue(max_value);
					number5 = getRandomValue(max_value);
					
					while(number3<number5){
						number_x=number3;
						number3=number5;
						number5=number_x;
					}
					numberA=number3-number5;
					numberB=number1-numberA;
				}
			} 
		} // -
		else if (symble_1 == 3) {
			if (symble_2 == 1) {
				numberA = number3+number5;
				numberB = number1 * numberA;
				
			} else if (symble_2 == 2) {
				
				while(number3<number5){
					number_x=number3;
					number3=number5;
					number5=number_x;
				}
				numberA = number3-number5;
				numberB = number1 * numberA;
			} else if (symble_2 == 3) {
				numberA = number3 * number5;
				numberB = number1 * numberA;
				
			} else if (symble_2 == 4) {
				// numberA is the bracketed quotient, and number3 is built as numberA×number5 so
				// the division inside the brackets is exact.
				numberA = getRandomValue(max_value);//商
				number3=numberA*number5;
				numberB = number1*numberA;	
								
			}
		} // *
		else if (symble_1 == 4) {
			if (symble_2 == 1) {
				numberB=getRandomValue(max_value);//先生成商
				
				numberA=number3+number5;
				number1=numberA*numberB;											
			} else if (symble_2 == 2) {
				numberB=getRandomValue(max_value);//先生成商
				
				// The condition is strict so that the bracketed difference, which is the divisor,
				// is at least 1 and never 0.
				while (number3<number5 || number3 == number5) {//出现负数
					number3=getRandomValue(max_value);//重新生成 减数
					number5=getRandomValue(max_value);//
				}
				
				numberA = number3-number5;
				number1=numberA*numberB;
				
			} else if (symble_2 == 3) {
				numberB = getRandomValue(max_value);
				numberA = number3 * number5;
				number1 = numberA * numberB;
			} 
			else if (symble_2 == 4) {
				// number3÷number5 equals numberA, and number1÷numberA equals numberB. For example,
				// numberA = 2, numberB = 3 and number5 = 4 give number3 = 8 and number1 = 6.
				numberA = getRandomValue(max_value);//乘数1
				numberB = getRandomValue(max_value);//乘数2
				number3 = numberA * number5;
				number1 = numberA * numberB;
			}
		} // /
		// 设置显示
		if (((symble_1 < 3)) && (symble_2 > 2)) {
			text_array[0].setText(setTextLeft(String.valueOf(number1)));
			text_array[2].setText(setTextRight(String.valueOf(number3)));
			text_array[4].setText(String.valueOf(number5));
			with_brackets=1;
		}
		else{
			text_array[0].setText(String.valueOf(number1));
			text_array[2].setText(setTextLeft(String.valueOf(number3)));
			text_array[4].setText(setTextRight(String.valueOf(number5)));
			with_brackets=2;
		}

		text_array[5].setText("=");
		text_array[6].setText(String.valueOf(numberB));

		textView_3[0] = text_array[0];textView_3[1] = text_array[2];textView_3[2] = text_array[4];
		value_3[0] = number1; value_3[1] = number3; value_3[2] = number5;
		
	    value_number = getRandomPosition(textView_3, value_3, with_brackets);//随机隐藏位置,具体是为了显示“n”
	    public_button.setText("n=?");
        }
    }else{
		// Two-operand form: only the first symbol view and the first two operand views are filled.
		touched_one = false;
        // 符号随机取数
		randomInt = (int) (Math.random() * array.length);
		selectSymble(array[randomInt], text_array[1]);

		number1 = getRandomValue(max_value);
		number3 = getRandomValue(max_value);
		
		 // Ordering the operands as larger then smaller keeps the subtraction from being negative
		 // and decides the divide layout.
		 if (number1<number3){
			 number_x = number1;
			 number1 = number3;
			 number3 = number_x;
		 }
		 
		// For divide, the larger value becomes the answer and number1 becomes the product. For
		// example, 6 and 4 show 24 ÷ 4 = 6.
		if (array[randomInt].equals(4)) {
			numberB=number1;
			number1=number1*number3;
		}
		else if (array[randomInt].equals(3)) {
			numberB = number1*number3;
		}
		else if (array[randomInt].equals(2)) {
			numberB=number1-number3;//因为number1>=number3 ,所以得数不为负数			
		}
		else if (array[randomInt].equals(1)) {
			numberB=number1+number3;					
		}
		text_array[0].setText(String.valueOf(number1));
		text_array[2].setText(String.valueOf(number3));
		text_array[5].setText("=");
		text_array[6].setText(String.valueOf(numberB));
		// Only two views are passed in, so the hidden position is 0 or 1.
		textView_2[0] = text_array[0];textView_2[1] = text_array[2];
		
		value_2[0] = number1; value_2[1] = number3; 
		
	    value_number = getRandomPosition(textView_2, value_2, with_brackets);//随机隐藏位置,具体是为了显示“n”
		public_button.setText("n=?");
		}
	return value_number;
	}

	TextView[] textView_2 = new TextView [2];
	TextView[] textView_3 = new TextView [3];
	long [] value_2 = new long [2];
	long [] value_3 = new long [3];
	
	@Override
	public void onDestroy() {
		// Each destroyed instance counts as one session and adds its taps. These totals give the
		// average shown in onCreate.
		editor.putLong("times_total", times_total+1);
		editor.putLong("clickers_total", clickers_total+clickers_now);
		editor.commit();
		super.onDestroy();		
	}
	
	//google 方法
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
	public boolean onKeyDown(int keyCode, KeyEvent e) {
		// Back always leads to SelectPage.ShowInterstitialFinish and is reported as handled.
		if(keyCode == KeyEvent.KEYCODE_BACK){//按了back 键
			SelectPage.ShowInterstitialFinish(this);	
		}
		
		// The back key goes to SelectPage.ShowInterstitialFinish instead of the default handling.
		return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, e);
	}
	
	
@Override
protected void onPause() {
	super.onPause();
	StatService.onPause(this);
}
@Override
protected void onResume() {
	
	// The stats call comes before super here, while onPause calls it after super.
	StatService.onResume(this);
	super.onResume();
}
	
}
