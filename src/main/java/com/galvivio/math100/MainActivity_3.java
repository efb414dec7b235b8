/*
 * Runs a landscape arithmetic drill that shows three rows of random problems, each with a button
 * that hides the answer until tapped. onCreate reads the operator set, maximum value and mode
 * flags from the "math100" preferences, fills all rows through calculation_click, and wires the
 * buttons. calculation_click sends each row to calculation or calculation_limited; these share the
 * number fields as scratch space and return the answer that the row's button reveals. A new round
 * is generated only after all three answers are shown, and an interstitial ad may appear between
 * rounds and before moving to Test_1. Reveals are counted per session and added to stored totals
 * in onDestroy, and those totals give the average shown on screen.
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

public class MainActivity_3 extends Activity {	
	private Button button,button_2,button_3;
	private TextView text1,text2,text3,text4,text5;
	private TextView text1_2,text2_2,text3_2,text4_2,text5_2;
	private TextView text1_3,text2_3,text3_3,text4_3,text5_3;
	private TextView text6,text7;
	/**
	 * Operator codes enabled in settings, in the order 1 plus, 2 minus, 3 multiply, 4 divide.
	 * getSymbleArray builds the array once, and each operator drawn picks a random index into it.
	 */
	private Integer [] array ;	
	/**
	 * One flag per row, set when that row's answer is revealed. The next button needs all three to
	 * be set and clears them after it generates a new round.
	 */
	private Boolean touched = false;
	private Boolean touched_2 = false;
	private Boolean touched_3 = false;
	private ImageButton wall_button, switch_button,next_button,setting_button,about_button,data_button;
	/**
	 * randomInt is the last index drawn into array. symble_1 and symble_2 hold the first and
	 * second operator codes of a three-operand problem.
	 */
	private int randomInt,symble_1,symble_2;
	/**
	 * Scratch values shared by all three rows and overwritten on every generation. number1,
	 * number3 and number5 are the displayed operands, numberA is the result of the operation
	 * evaluated first, numberB is the answer, and number_x is a swap temporary. numberB_2 and
	 * numberB_3 keep the answers of the second and third rows.
	 */
	private long number1,numberA,numberB,number3,number_x,number5,numberB_2,numberB_3;
	/**
	 * Upper bound for drawn operands. In limited mode it also bounds the operands and intermediate
	 * or final results that the redraw loops check.
	 */
	private long max_value;
	public Editor editor;
	public SharedPreferences preferences;
	/**
	 * two_number selects two-operand problems. Otherwise two_quote decides whether a three-operand
	 * problem has parentheses, and limited selects the bounded generator. All three default to
	 * true when the preference is absent.
	 */
	Boolean two_number = false;
	Boolean two_quote = false;
	Boolean limited = false;
	/**
	 * clickers_now counts reveals in this session. The other three are the loaded totals and their
	 * integer average, and onDestroy writes the totals back.
	 */
	private long clickers_total,clickers_now,times_total,clickers_average;
	/**
	 * Rounds completed since the last interstitial was shown. It is set to -1 after an ad is
	 * shown, so the next ad needs two more completed rounds.
	 */
	int completed_count = 0;
	boolean first_show = false;
	/**
	 * Set when the about button shows an ad, so that onAdDismissed opens Test_1 instead of loading
	 * another ad.
	 */
	boolean go_test = false;
	EasyTracker easyTracker;
	/**
	 * All settings come from the "math100" preferences. They are read once here and take effect
	 * again only when the activity is recreated.
	 */
	@SuppressLint("ResourceAsColor") 
	@Override
	protected void onCreate(Bundle savedInstanceState){
		
		super.onCreate(savedInstanceState);
		// Orientation, title and full-screen flags are applied before setContentView, because the
		// framework rejects requestWindowFeature once content has been added.
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE); 
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
			WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_main_3);
		
		
		// The editor must exist before getSymbleArray runs, because that method writes through it
		// when every operator is disabled.
		preferences = getSharedPreferences("math100", MODE_PRIVATE);
		editor = preferences.edit();
	    easyTracker = EasyTracker.getInstance(this);
	    
		// The stored size, 26 by default, applies to the three reveal buttons and to all fifteen
		// problem cells.
		float text_size = preferences.getFloat("size_small", 26);
		max_value = preferences.getLong("max_value", SelectPage.first_max_value);		
		array = getSymbleArray();		
		two_number = preferences.getBoolean("two_number", true);
		two_quote = preferences.getBoolean("two_quote", true);
		limited = preferences.getBoolean("limited", true);
		
		clickers_now = 0;
		clickers_total = preferences.getLong("clickers_total", 0);
		times_total = preferences.getLong("times_total", 0);		
		// Zero sessions would mean dividing by zero. Otherwise integer division truncates: 25
		// reveals over 4 sessions shows an average of 6.
		if (times_total==0){
			clickers_average = 0;
		}else{
			clickers_average = clickers_total/times_total;
		}
		
		
		button = (Button) findViewById(R.id.button);		
		button.setTextSize(text_size);		

		button_2= (Button) findViewById(R.id.button_2);	
		button_2.setTextSize(text_size);
		
		button_3= (Button) findViewById(R.id.button_3);	
		button_3.setTextSize(text_size);
		
		text1 = (TextView) findViewById(R.id.textView);
        
		text2 = (TextView) findViewById(R.id.textView2);
        
        text3 = (TextView) findViewById(R.id.textView3);
        
        text4 = (TextView) findViewById(R.id.textView4);
        
        text5 = (TextView) findViewById(R.id.textView5);
        
      
        text1_2 = (TextView) findViewById(R.id.textView_2);
        
        text2_2= (TextView) findViewById(R.id.textView2_2);
        
        text3_2 = (TextView) findViewById(R.id.textView3_2);
        
        text4_2 = (TextView) findViewById(R.id.textView4_2);
        
        text5_2 = (TextView) findViewById(R.id.textView5_2);
        
        
        text1_3 = (TextView) findViewById(R.id.textView_3);
        
        text2_3= (TextView) findViewById(R.id.textView2_3);
        
        text3_3 = (TextView) findViewById(R.id.textView3_3);
        
        text4_3 = (TextView) findViewById(R.id.textView4_3);
        
        text5_3 = (TextView) findViewById(R.id.textView5_3);
        
        // Each row's cells in display order are first operand, first operator, second operand,
        // second operator, third operand. The generators address them by these indices 0 to 4.
        TextView [] text_array = {text1,text2,text3,text4,text5};
        TextView [] text_array_2 = {text1_2,text2_2,text3_2,text4_2,text5_2};
        TextView [] text_array_3 = {text1_3,text2_3,text3_3,text4_3,text5_3};
        
        for(TextView textView:text_array){
       		textView.	setTextSize(text_size);   		
       	} 
        for(TextView textView:text_array_2){
       		textView.	setTextSize(text_size);   
       	}     
        for(TextView textView:text_array_3){
       		textView.	setTextSize(text_size);   		
       	}  
        
        
        // text6 shows the stored average of reveals per session and stays fixed for the life of
        // this activity. text7 shows clickers_now and is refreshed on each reveal.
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
		
		
		// The interstitial is created before any listener that calls showAd can run. The field
		// itself is declared near the end of the class.
		interAd = new InterstitialAd(this);
		interAd.setListener(new InterstitialAdListener() {
                   
            public void onAdPresent() {
            easyTracker.send(MapBuilder.createEvent(SelectPage.category_ad_show,
					SelectPage.event_ad_show_and_click,
					SelectPage.label_activity_3, null)
					.build()); 
            }

            public void onAdClick(InterstitialAd arg0) {
            easyTracker.send(MapBuilder.createEvent(SelectPage.category_ad_click,
					SelectPage.event_ad_show_and_click,
					SelectPage.label_activity_3, null)
					.build()); 
            }

            // After an ad closes, a pending move to Test_1 takes priority. Otherwise a fresh ad is
            // loaded so that a later completed round can show one.
            public void onAdDismissed() {            	
            	if (go_test == true) {     				
    				Intent intent = new Intent(MainActivity_3.this, Test_1.class);
    				MainActivity_3.this.startActivity(intent);
    				finish();    				
    			}else {
    			// Same gate as the initial load below.
    			if(!(preferences.getBoolean("points_enough", false) && preferences
						.getBoolean("no_ad", false))) {
				interAd.loadAd();
				}
    		}            
            }
            
            public void onAdFailed(String arg0) {         	
            }
            
            public void onAdReady() {       
            }
        });
        // Ads are skipped only when points_enough and no_ad are both true. Either flag alone still
        // loads ads.
        if(!(preferences.getBoolean("points_enough", false) && preferences
				.getBoolean("no_ad", false))) {
		interAd.loadAd();
		}
        
        
		// Resets the static completed_count on SelectPage. It is separate from this class's own
		// completed_count field.
		SelectPage.completed_count = 0;
		// Fills all three rows before any listener exists, so each reveal button already has its
		// answer in numberB, numberB_2 or numberB_3.
		this.calculation_click(text_array, text_array_2, text_array_3);
		text7.setText(String.valueOf(clickers_now));
		
		button.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {			
				// The flag makes each row count once per round. Later taps do nothing until the
				// next button clears it.
				if (!touched) {
				 	clickers_now = clickers_now+1;
				 	text7.setText(String.valueOf(clickers_now));
					touched = true;
					button.setText(String.valueOf(numberB));
				}
			}
		});
		
		button_2.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {			
				if (!touched_2) {
				 	clickers_now = clickers_now+1;
				 	text7.setText(String.valueOf(clickers_now));
					touched_2 = true;
					button_2.setText(String.valueOf(numberB_2));
								}
			}
		});
		
		button_3.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {			
				if (!touched_3) {
				 	clickers_now = clickers_now+1;
				 	text7.setText(String.valueOf(clickers_now));
					touched_3 = true;
					button_3.setText(String.valueOf(numberB_3));
				}
			}
		});
		
		next_button.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// Nothing happens until all three answers have been revealed.
				if ((touched == true) && (touched_2 == true) && (touched_3 == true)){
				 	// Starting from 0, the first completed round makes this 1 and shows an ad if
				 	// one is loaded, then sets it to -1. The next round brings it to 0 and skips
				 	// the ad, so ads appear at most every second round. If no ad is ready, the
				 	// count keeps rising until one is.
				 	completed_count ++;
				 	if((completed_count > 0)&&(interAd.isAdReady())){
					interAd.showAd(MainActivity_3.this);
					completed_count = -1;
					}
					
				 	easyTracker.send(MapBuilder.createEvent("game_event",     
		                      "button_touch",    
		                      "math100_3",     
		                      null).build()); 
				// New problems replace the button texts with "?" before the flags are cleared, so
				// a tap can only reveal the new answers.
				calculation_click(text_array,text_array_2,text_array_3);
				touched = false;
				touched_2 = false;
				touched_3 = false;
			}}
		});
		
		
		// Leaving through switch or settings finishes this activity, so onDestroy runs and saves
		// the session's reveal count.
		switch_button.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(MainActivity_3.this, SwitchPage.class);
				MainActivity_3.this.startActivity(intent);				
				finish();
			}
		});
		
		setting_button.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(MainActivity_3.this, Set.class);
				MainActivity_3.this.startActivity(intent);	
				finish();
				
				
			}
		});
			about_button.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// With an ad ready, the move to Test_1 is deferred to onAdDismissed through
				// go_test. Otherwise Test_1 opens at once and this activity finishes.
				if (interAd.isAdReady()) {
					go_test = true;	
					interAd.showAd(MainActivity_3.this);	
				}else {
				Intent intent = new Intent(MainActivity_3.this, Test_1.class);
				MainActivity_3.this.startActivity(intent);	
				finish();
		
				}
			}
		});
		
		
		// There is no finish here. StatisticPage opens above this activity, so returning keeps the
		// current problems and counters.
		data_button.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(MainActivity_3.this, StatisticPage.class);
				MainActivity_3.this.startActivity(intent);
				
				
			}
		});
		
		// Opens the ad library's offers screen over this activity without finishing it.
		wall_button.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                OffersManager.showOffers(MainActivity_3.this);
            }
        });
		
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		if (this.getResources().getConfiguration().orientation==Configuration.ORIENTATION_LANDSCAPE) {
        } else {
            int orientation = this.getResources().getConfiguration().orientation; 
        }
    }
 

	
	//FUNCTION USED TO GENERATE SYMBLE ARRAY :  PLUS MINUS MULTIPLY DIVIDE
	private  Integer [] getSymbleArray(){
		
		// Counts the enabled operators first so the array can be sized exactly, then fills the
		// codes in a fixed order. Example: with only minus and divide enabled, i is 2 and the
		// result is {2, 4}.
		int i=0;
		Boolean boo_plus = false;
		Boolean boo_minus = false;
		Boolean boo_multiply = false;
		Boolean boo_divide = false;
		if (preferences.getBoolean("plus", true)== true){
			i=i+1;
			boo_plus = true;
		}
		if (preferences.getBoolean("minus", true)== true){
			i=i+1;
			boo_minus = true;
		}
		if (preferences.getBoolean("multiply", true)== true){
			i=i+1;
			boo_multiply = true;
		}
		if (preferences.getBoolean("divide", true)== true){
			i=i+1;
			boo_divide = true;
		}

		// With nothing enabled, plus is forced on and saved. The array therefore always has at
		// least one code for the generators' random index to pick.
		if (i==0) {
            i = 1;
            boo_plus = true;
            editor.putBoolean("plus", true);
            editor.commit();
        }
		int int_count = 0;
		Integer[] intArray = new Integer[i];
		
		if (boo_plus){
			intArray[int_count] = 1;
			int_count = int_count + 1;
		}
		if (boo_minus){
			intArray[int_count] = 2;
			int_count = int_count + 1;
		}
		if (boo_multiply){
			intArray[int_count] = 3;
			int_count = int_count + 1;
		}
		if (boo_divide){
			intArray[int_count] = 4;
			int_count = int_count + 1;
		}
		return intArray;
    }	
	
	//ASSIGN TEXTVIEW BY SYMBLE - PLUS MINUS MUTIPLY DIVIDE
		private void selectSymble(int i,TextView text){
			// Codes outside 1 to 4 leave the cell text unchanged.
			switch(i){
				case 1: text.setText(getString(R.string.plus)); break;
				case 2: text.setText(getString(R.string.minus)); break;
				case 3: text.setText(getString(R.string.multiply)); break;
				case 4: text.setText(getString(R.string.divide)); break;
			}
		}
	
	//GET NUMBER AND RETURN  (number
	private String setTextLeft (String text_number){
		// The parenthesised modes use this to open a bracket before an operand; setTextRight
		// closes one after an operand.
		return "(" + text_number;
	}
	//GET NUMBER ANT RETEURN  number)
	private String setTextRight (String text_number){
		return text_number +")" ;
	}
	
	//  GET A RANDOM NUMBER ACCORDING TO THE MAX VALUE 
	private long getRandomValue(long x){
		// Math.random is in [0, 1), so the truncated product is 0 to x-1 and the result is 1 to x.
		// Example with x = 10 and a draw of 0.57: 5.7 truncates to 5, giving 6. Drawn operands are
		// never zero, which keeps drawn divisors nonzero.
		long a = (long) ((Math.random())*x)+1;
		return a;
	}
	
	//CALCULATE THE NUMBER ACCORDING TO THE LIMITED BUTTON
	private void calculation_click(TextView [] text_array,TextView [] text_array_2,TextView [] text_array_3){
		// The same generator runs once per row, in row order. Because the number fields are shared
		// scratch, each row's answer is taken from the return value straight away.
		if (limited){
			numberB = calculation_limited(text_array,button,numberB);
			numberB_2 = calculation_limited(text_array_2,button_2, numberB_2);
			numberB_3 = calculation_limited(text_array_3,button_3, numberB_3);
		}else{
			numberB = calculation(text_array,button,numberB);
			numberB_2 = calculation(text_array_2,button_2, numberB_2);
			numberB_3 = calculation(text_array_3,button_3, numberB_3);
		}
		
	}
	
	//CALCULAT THE NUMBER 
	private long calculation(TextView [] text_array, Button button, Long numberB){
	
		// The numberB parameter shadows the field, so assignments below change only the local.
		// Every operator pair assigns it before the return, and the caller stores the result.
		if(two_number){		
			randomInt=(int) ((Math.random())*array.length);
			selectSymble(array[randomInt],text_array[1]);	
			number1 = getRandomValue(max_value);
			number3 = getRandomValue(max_value);
			// Swapping so that number1 is the larger keeps the subtraction non-negative.
			if (number1 < number3){
				number_x = number1;
				number1 = number3;
				number3 = number_x;
			}
			// Division is built backwards: the larger draw becomes the answer, and the shown
			// dividend is its product with the divisor. Example: draws 7 and 3 show 21 ÷ 3 with
			// answer 7. Without limits, the dividend can reach max_value squared.
			if(array[randomInt].equals(4)){
				numberB=number1;
				number1=number1*number3;
			}else
			if(array[randomInt].equals(3)){
				numberB=number1*number3;
			}else 
			if(array[randomInt].equals(2)){				
				numberB=number1-number3;
			}else 
			if(array[randomInt].equals(1)){
				numberB=number1+number3;
			}
			text_array[0].setText(String.valueOf(number1));
			text_array[2].setText(String.valueOf(number3));
			// The answer stays hidden as "?" until the row's button is tapped.
			button.setText("?");
		}else{
		
		// In three-operand mode the row being filled is set to size 30.
		// This replaces the size_small value applied in onCreate.
        for(TextView textView:text_array){
       		textView.setTextSize(30);   		
       } 	
		// Without parentheses, the expression reads number1 op1 number3 op2 number5 with the usual
		// precedence, and the answer is computed to match.
		if(!two_quote){
			
		randomInt=(int) ((Math.random())*array.length);		 		
		symble_1 = array[randomInt];			 		 		
		selectSymble(symble_1,text_array[1]);		
		randomInt=(int) ((Math.random())*array.length);			
		symble_2 = array[randomInt];	
		selectSymble(symble_2,text_array[3]);	
		number1 = getRandomValue(max_value);			
		number3 = getRandomValue(max_value);		
		number5 = getRandomValue(max_value);
			// Plus or minus followed by times or divide: the second operation binds first, so
			// numberA is number3 op2 number5.
			if((symble_1 < 3)&&(symble_2>2)){
				if(symble_2 == 3){
					if(symble_1 == 1){
						numberA =number3*number5;
						numberB=numberA+number1;
					}else 
					if(symble_1 == 2){
						numberA =number3*number5;
						// The answer is drawn first and number1 is built from it, so number1 minus
						// the product is always at least 1.
						numberB=getRandomValue(max_value);
						number1 = numberB + numberA;						
					}
				}else			
				if(symble_2 == 4){
					if(symble_1 == 1){                    
						// Divisible by construction: number3 becomes numberA times number5, so
						// number3 ÷ number5 is exactly numberA.
						numberA=getRandomValue(max_value);
						number3 = numberA * number5;
						numberB=number1 + numberA;
					}else
					if(symble_1 == 2){                    
						numberA=getRandomValue(max_value);
						number3 = numberA * number5;
						numberB= number1 - numberA;
						// A negative answer is fixed by swapping number1 and numberA and
						// rebuilding number3. Example: number1 3, numberA 8 and number5 2 give 3 -
						// 16 ÷ 2 = -5. After the swap the row shows 8 - 6 ÷ 2 = 5.
						if(numberB < 0){
							number_x = number1;
							number1 = numberA;
							numberA = number_x;
							number3 = numberA*number5;
							numberB=number1 - numberA;
						}
					}
				}
			}else{
				// The remaining pairs evaluate left to right, with numberA the result of number1
				// op1 number3.
				if(symble_1 == 1){
					if(symble_2 == 1){
						numberA = number1 + number3;
						numberB = numberA + number5;
					}else			
					if(symble_2 == 2){
						numberA = number1 + number3;
						numberB = numberA - number5;
						// Redraws all three operands until number1 + number3 - number5 is not
						// negative.
						while(numberB < 0){ 
							number1 = getRandomValue(max_value);			
							number3 = getRandomValue(max_value);		
							number5 = getRandomValue(max_value);
							numberA = number1 + number3;
							numberB = numberA - number5;
						}
					}
				}else 
				if(symble_1 == 2){
					if(symble_2 == 1){
						// The loop runs at most once: one swap leaves number1 at least number3, so
						// number1 - number3 is not negative.
						while(number1 < number3){
							number_x = number1;
							number1 = number3;
							number3 = number_x;
						}
						numberA = number1 - number3;
						numberB = numberA + number5;							
					}else 
					if(symble_2 == 2){
						// numberA is drawn and number1 is built as numberA + number3, so number1 -
						// number3 equals numberA. The loop redraws until numberA is at least
						// number5, keeping the answer non-negative.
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
				}else 
				if(symble_1 == 3){
					if(symble_2 == 1){
						numberA = number1 * number3;							
						numberB = numberA + number5;
					}else 
					if(symble_2 == 2){
						numberA = number1 * number3;
						// Redraws until the product is at least number5, so the subtraction is not
						// negative.
						while(numberA < number5){
							number1 = getRandomValue(max_value);			
							number3 = getRandomValue(max_value);	
							number5 = getRandomValue(max_value);
							numberA = number1 * number3;							
						}
						numberB = numberA - number5;							
					}else 
					if(symble_2 == 3){
						numberA = number1 * number3;							
						numberB = numberA * number5;
					}else 
					if(symble_2 == 4){
						// Times followed by divide is turned into times followed by times, and the
						// shown operator is rewritten to match, so this pair is never displayed.
						symble_2 = 3;
						selectSymble(symble_2,text_array[3]);
						numberA = number1*number3;
						numberB = numberA * number5;                       		                        
					}                    
				}else 
				 if(symble_1 == 4){
					if(symble_2 == 1){                    
						// number1 is built as numberA times number3, so the first division is
						// exact and yields numberA.
						numberA=getRandomValue(max_value);
						number1 = numberA * number3;							
						numberB = numberA + number5;
					}else 
					if(symble_2 == 2){                    
						numberA=getRandomValue(max_value);
						number1 = numberA * number3;
						// As with times followed by minus, this redraws until the quotient numberA
						// is at least number5.
						while(numberA < number5){
							number5 = getRandomValue(max_value); 
							numberA=getRandomValue(max_value);
							number3 = getRandomValue(max_value); 
							number1 = numberA * number3;
						}
						numberB = numberA  - number5;
					}else 
					if(symble_2 == 3){                    
						numberA=getRandomValue(max_value);
						number1 = numberA * number3;							
						numberB = numberA * number5;
					}else 
					if(symble_2 == 4){                        
						// Built from the answer backwards: numberA = numberB × number5 and number1
						// = numberA × number3. Example: numberB 4, number5 3 and number3 2 give 24
						// ÷ 2 ÷ 3 = 4.
						numberB = getRandomValue(max_value);
						numberA = numberB * number5;	
						number1 = numberA * number3;	
					}                    
				}
			}		
			// Operand cells 0, 2 and 4 are written only after all adjustments, so they show the
			// final values.
			text_array[0].setText(String.valueOf(number1));
			text_array[2].setText(String.valueOf(number3));
			text_array[4].setText(String.valueOf(number5));
			button.setText("?");
			
		}else{	
				
			// With parentheses, the bracket goes on the first two operands when plus or minus is
			// followed by times or divide, and on the last two operands otherwise.
			randomInt=(int) ((Math.random())*array.length);		 		
			symble_1 = array[randomInt];			 		 		
			selectSymble(symble_1,text_array[1]);		
			randomInt=(int) ((Math.random())*array.length);			
			symble_2 = array[randomInt];	
			selectSymble(symble_2,text_array[3]);					
			number1 = getRandomValue(max_value);		
			number3 = getRandomValue(max_value);		
			number5 = getRandomValue(max_value);
			if((symble_1 < 3)&&(symble_2>2)){
		        
				if(symble_2 == 3){
					if(symble_1 == 1){
						// Computes (number1 + number3) × number5, with numberA holding the
						// bracket's value.
						numberA =number3+number1;
						numberB=numberA * number5;
					}else 
					if(symble_1 == 2){
						// The swap keeps the bracketed difference non-negative; the loop runs at
						// most once.
						while(number1 < number3){ 
							number_x = number1;
							number1 = number3;
							number3 = number_x;
						}
						numberA =number1-number3;
						numberB=number5 * numberA;
					}
				}else			
				if(symble_2 == 4){
					if(symble_1 == 1){                    
						// Built from the answer: numberA = numberB × number5 is the bracket's
						// value, redrawn until it is at least number3. Then number1 = numberA -
						// number3, so (number1 + number3) ÷ number5 = numberB. number1 is 0 when
						// numberA equals number3.
						numberB=getRandomValue(max_value);
						numberA = numberB * number5;	
						while(numberA < number3){
								numberB=getRandomValue(max_value);
								number5 = getRandomValue(max_value);
								numberA = numberB * number5;							
						}	
						number1=numberA - number3;
					}else
					if(symble_1 == 2){                    
						// number1 = numberA + number3 makes (number1 - number3) equal numberA,
						// which divides by number5 to give numberB.
						numberB=getRandomValue(max_value);
						numberA = numberB * number5;							
						number1= numberA + number3;						
					}
				}
				// In this case the brackets wrap number1 and number3.
				text_array[0].setText(setTextLeft(String.valueOf(number1)));
				text_array[2].setText(setTextRight(String.valueOf(number3)));
				text_array[4].setText(String.valueOf(number5));
				
			}else{
					// Here the bracket is number3 op2 number5, and numberA holds its value.
					if(symble_1 == 1){
						if(symble_2 == 1){
							numberA = number3 + number5;
							numberB = numberA + number1;
						}else			
						if(symble_2 == 2){							
							// Swaps so that the bracket is not negative.
							while(number3 < number5){ 
								number_x = number3;
								number3 = number5;
								number5 = number_x;
							}
							numberA = number3 - number5;
							numberB = numberA + number1;
						}
					}else 
					if(symble_1 == 2){
						if(symble_2 == 1){
							numberA = number3 + number5;
							numberB = number1 - numberA;
							// Redraws everything until number1 is at least the bracketed sum.
							while(numberB < 0){ 
								number1 = getRandomValue(max_value);			
								number3 = getRandomValue(max_value);		
								number5 = getRandomValue(max_value);
								numberA = number3 + number5;
								numberB = number1 - numberA;
							}
						}else 
						if(symble_2 == 2){							
							while(number3 < number5){ 
								number_x = number3;
								number3 = number5;
								number5 = number_x;
							}
							numberA = number3 - number5;
							numberB = number1 - numberA;
							// The redraw repeats the swap, so the bracket stays non-negative while
							// searching for a number1 at least as large.
							while(numberB < 0){ 
								number1 = getRandomValue(max_value);			
								number3 = getRandomValue(max_value);		
								number5 = getRandomValue(max_value);							
								while(number3 < number5){ 
									number_x = number3;
									number3 = number5;
									number5 = number_x;
								}
								numberA = number3 - number5;
								
								numberB = number1 - numberA;
							}	
						}						
					}else 
					if(symble_1 == 3){
						if(symble_2 == 1){
							numberA = number3 + number5;
							numberB = number1 * numberA;		
						}else 
						if(symble_2 == 2){
							while(number3 < number5){ 
								number_x = number3;
								number3 = number5;
								number5 = number_x;
							}
							numberA = number3 - number5;
							numberB = number1 * numberA;						
						}else
						if(symble_2 == 3){
							numberA = number3 * number5;							
							numberB = number1 * numberA;						
						}else
						if(symble_2 == 4){
							// number3 = numberA × number5 makes the bracket divide exactly to
							// numberA.
							numberA=getRandomValue(max_value);
							number3 = numberA * number5;
							numberB = number1 * numberA;																
						}
					} else {          
                        if (symble_1 == 4) {
                            if (symble_2 == 1) {
                                // The answer is drawn first and number1 = bracket × answer, so
                                // number1 ÷ (number3 + number5) = numberB.
                                numberB = getRandomValue(max_value);
                                numberA = number3 + number5;
                                number1 = numberA * numberB;
                            } else if (symble_2 == 2) {
                                numberB = getRandomValue(max_value);
                                // The check is strictly greater, so the bracket used as the
                                // divisor is at least 1.
                                while (number3 < number5 || number3 == number5) {
                                    number3 = getRandomValue(max_value);
                                    number5 = getRandomValue(max_value);
                                }
                                numberA = number3 - number5;
                                number1 = numberA * numberB;
                            }else 
                            if(symble_2 == 3){
                                numberB = getRandomValue(max_value);
                                numberA = number3 * number5;
                                number1 = numberA * numberB;                            
                            } else
                            if(symble_2 == 4){
                                // number3 = numberA × number5 makes the bracket equal numberA, and
                                // number1 = numberA × numberB makes the outer division exact.
                                // Example: numberA 3, number5 2 and numberB 5 give 15 ÷ (6 ÷ 2) =
                                // 5.
                                numberA=getRandomValue(max_value);
                                numberB = getRandomValue(max_value);
                                number3 = numberA * number5;
                                number1 = numberA * numberB;
                            }
                        }
                    }
				// In this case the brackets wrap number3 and number5.
				text_array[0].setText(String.valueOf(number1));
				text_array[2].setText(setTextLeft(String.valueOf(number3)));					
				text_array[4].setText(setTextRight(String.valueOf(number5)));
				
			}
			button.setText("?");
		}
		}
		// Returns the local answer, which the caller stores for the row's button.
		return numberB;
	}
	
	
	//CALCULATE THE NUMBER HAS BEEN LIMITED !!
	private long calculation_limited(TextView [] text_array, Button button, Long numberB){
			
			// Uses the same construction as calculation, with redraw loops that keep operands and
			// results within max_value. The numberB parameter again shadows the field.
			if(two_number){		
				randomInt=(int) ((Math.random())*array.length);
				selectSymble(array[randomInt],text_array[1]);
		     
				number1 = getRandomValue(max_value);
				number3 = getRandomValue(max_value);
				if (number1 < number3){
					number_x = number1;
					number1 = number3;
					number3 = number_x;
				}
				if(array[randomInt].equals(4)){
					numberB=number1;
					number1=number1*number3;
					// Redraws until the shown dividend fits. The answer is number1 taken before
					// the multiply, so no reordering is needed. Example with max_value 20: draws 7
					// and 3 give a dividend of 21, which is redrawn.
					while(number1 > max_value){
						number1= getRandomValue(max_value);
						number3 = getRandomValue(max_value);
						numberB=number1;
						number1=number1*number3;
					}
				}else
				if(array[randomInt].equals(3)){
					numberB=number1*number3;
					// Redraws until the product fits within max_value.
					while(numberB > max_value){
						number1= getRandomValue(max_value);
						number3 = getRandomValue(max_value);
						numberB=number1*number3;
					}
				}else 
				if(array[randomInt].equals(2)){				
					// Both operands are at most max_value and already ordered, so the difference
					// fits and needs no loop.
					numberB=number1-number3;
				}else 
				if(array[randomInt].equals(1)){
					numberB=number1+number3;
					// Redraws until the sum fits.
					while(numberB > max_value){
						number1= getRandomValue(max_value);
						number3 = getRandomValue(max_value);
						numberB=number1+number3;
					}
				}
				text_array[0].setText(String.valueOf(number1));
				text_array[2].setText(String.valueOf(number3));
				button.setText("?");
			}else{
			
	        for(TextView textView:text_array){
	       		textView.setTextSize(30);   		
	       } 	
			if(!two_quote){
				
			randomInt=(int) ((Math.random())*array.length);		 		
			symble_1 = array[randomInt];			 		 		
			selectSymble(symble_1,text_array[1]);		
			randomInt=(int) ((Math.random())*array.length);			
			symble_2 = array[randomInt];	
			selectSymble(symble_2,text_array[3]);					
			number1 = getRandomValue(max_value);		
			number3 = getRandomValue(max_value);		
			number5 = getRandomValue(max_value);
				// Same shapes as the unbracketed part of calculation. Each loop below redraws
				// until its bound holds.
				if((symble_1 < 3)&&(symble_2>2)){
					if(symble_2 == 3){
						if(symble_1 == 1){
							numberA =number3*number5;
							numberB=numberA+number1;
							while(numberB > max_value){
								number1= getRandomValue(max_value);			
								number3 = getRandomValue(max_value);	
								number5 = getRandomValue(max_value);
								numberA =number3*number5;
								numberB=numberA+number1;
							}
						}else 
						if(symble_1 == 2){
							numberA =number3*number5;
							numberB=getRandomValue(max_value);
							number1 = numberB + numberA;
							// Both the shown number1 and the product must fit. numberB is at most
							// max_value because of how it is drawn.
							while(number1> max_value || numberA > max_value){ 
								number3 = getRandomValue(max_value);		
								number5 = getRandomValue(max_value);
								numberA =number3*number5;
								numberB=getRandomValue(max_value);
								number1 = numberB + numberA;
							}
						}
					}else			
					if(symble_2 == 4){
						if(symble_1 == 1){                    
							numberA=getRandomValue(max_value);
							number3 = numberA*number5;
							// First keeps the dividend number3 within max_value. The outer loop
							// below then redraws everything, repeating this inner check, until the
							// sum fits.
							while(number3 > max_value){						
								number5 = getRandomValue(max_value);
								numberA=getRandomValue(max_value);
								number3 = numberA*number5;
							}	
							numberB=number1+numberA;
							while(numberB > max_value){
								number1 = getRandomValue(max_value);
								numberA=getRandomValue(max_value);
								number5 = getRandomValue(max_value);
								number3 = numberA*number5;
								while(number3 > max_value){
									number5 = getRandomValue(max_value);
									numberA=getRandomValue(max_value);
									number3 = numberA*number5;
								}	
								numberB=number1+numberA;
							}
						}else
						if(symble_1 == 2){                    
							numberA=getRandomValue(max_value);
							number3 = numberA*number5;
							// Keeps the dividend within bounds before the sign check. The swap
							// below works as in calculation.
							while(number3 > max_value){						
								number5 = getRandomValue(max_value);
								numberA=getRandomValue(max_value);
								number3 = numberA*number5;
							}
							numberB= number1 - numberA;
							if(numberB < 0){
								number_x = number1;
								number1 = numberA;
								numberA = number_x;
								number3 = numberA * number5;
								numberB=number1 - numberA;
							}
						}
					}
				}else{
					if(symble_1 == 1){
						if(symble_2 == 1){
							numberA = number1 + number3;
							numberB = numberA + number5;
							while(numberB > max_value){
								number1= getRandomValue(max_value);			
								number3 = getRandomValue(max_value);		
								number5 = getRandomValue(max_value);
								numberA = number1 + number3;
								numberB = numberA + number5;
							}
						}else			
						if(symble_2 == 2){
							numberA = number1 + number3;
							// The intermediate sum must fit before the non-negative check, and the
							// redraw repeats that inner bound.
							while(numberA > max_value){
								number1= getRandomValue(max_value);			
								number3 = getRandomValue(max_value);
								numberA = number1 + number3;
							}	
							numberB = numberA - number5;
							while(numberB < 0){ 
								number1 = getRandomValue(max_value);			
								number3 = getRandomValue(max_value);		
								number5 = getRandomValue(max_value);
								numberA = number1 + number3;
									while(numberA > max_value){
										number1= getRandomValue(max_value);			
										number3 = getRandomValue(max_value);
										numberA = number1 + number3;
									}
								
								numberB = numberA - number5;
							}
						}
					}else 
					if(symble_1 == 2){
						if(symble_2 == 1){
							while(number1 < number3){
								number_x = number1;
								number1 = number3;
								number3 = number_x;
							}
							numberA = number1 - number3;
							numberB = numberA + number5;
							// Redraws, repeating the swap, until the final sum fits.
							while(numberB > max_value){
								number1 = getRandomValue(max_value);			
								number3 = getRandomValue(max_value);		
								number5 = getRandomValue(max_value);						
								while(number1 < number3){
									number_x = number1;
									number1 = number3;
									number3 = number_x;
								}
								numberA = number1 - number3;
								numberB = numberA + number5;
							}						
						}else 
						if(symble_2 == 2){
							numberA = getRandomValue(max_value);			
							number3 = getRandomValue(max_value);
							number1 = numberA + number3;
								// Keeps number1 = numberA + number3 within max_value. The
								// following loop also needs numberA to be at least number5 and
								// reapplies this bound on each redraw.
								while(number1 > max_value){
									numberA = getRandomValue(max_value);			
									number3 = getRandomValue(max_value);
									number1 = numberA + number3;
								}
								while(numberA < number5){
									numberA = getRandomValue(max_value);			
									number3 = getRandomValue(max_value);
									number1 = numberA + number3;
									while(number1 > max_value){
									numberA = getRandomValue(max_value);			
									number3 = getRandomValue(max_value);
									number1 = numberA + number3;
								}
									number5 = getRandomValue(max_value);
								}								
							numberB = numberA - number5;
						}	
					}else 
					if(symble_1 == 3){
						if(symble_2 == 1){
							numberA = number1 * number3;							
							numberB = numberA + number5;
							while(numberB > max_value){
								number1= getRandomValue(max_value);			
								number3 = getRandomValue(max_value);		
								number5 = getRandomValue(max_value);
								numberA = number1 * number3;								
								numberB = numberA + number5;
							}
						}else 
						if(symble_2 == 2){
							numberA = number1 * number3;
							// One loop enforces both bounds, so the product lies between number5
							// and max_value.
							while(numberA < number5||numberA > max_value){
								number1= getRandomValue(max_value);			
								number3 = getRandomValue(max_value);		
								number5 = getRandomValue(max_value);
								numberA = number1 * number3;									
							}
							numberB = numberA - number5;									
						}else
						if(symble_2 == 3){
							numberA = number1 * number3;							
							numberB = numberA * number5;
							// Redraws until the product of all three operands fits.
							while(numberB > max_value){
								number1= getRandomValue(max_value);			
								number3 = getRandomValue(max_value);		
								number5 = getRandomValue(max_value);
								numberA = number1 * number3;									
								numberB = numberA * number5;
							}
						}else 
						if(symble_2 == 4){
							// Times followed by divide becomes times followed by times, as in
							// calculation, and is bounded like the previous case.
							symble_2 = 3;
							selectSymble(symble_2,text_array[3]);
							numberA = number1*number3;
							numberB = numberA * number5;
							while(numberB > max_value){
								number1= getRandomValue(max_value);			
								number3 = getRandomValue(max_value);		
								number5 = getRandomValue(max_value);
								numberA = number1*number3;        						
								numberB = numberA * number5;
							}							                     		                        
						}                    
					}else 
					 if(symble_1 == 4){
						if(symble_2 == 1){                    
							numberA=getRandomValue(max_value);
							number1 = numberA * number3;
							// number1 must fit first. The outer loop then redraws until numberA +
							// number5 also fits, rechecking number1 each time.
							while(number1 > max_value){							
								numberA=getRandomValue(max_value);
								number3 = getRandomValue(max_value); 
								number1 = numberA * number3;
							}
							numberB = numberA + number5;
							while(numberB > max_value){		
								number5 = getRandomValue(max_value);
								numberA=getRandomValue(max_value);
								number3 = getRandomValue(max_value); 
								number1 = numberA * number3;
								while(number1 > max_value){							
									numberA=getRandomValue(max_value);
									number3 = getRandomValue(max_value); 
									number1 = numberA * number3;
								}
								numberB = numberA + number5;
							}
						}else 
						if(symble_2 == 2){                    
							numberA=getRandomValue(max_value);
							number1 = numberA * number3;
							// One loop keeps number1 within bounds and the quotient numberA at
							// least number5.
							while(number1 > max_value || numberA < number5){							
								number5 = getRandomValue(max_value); 
								numberA=getRandomValue(max_value);
								number3 = getRandomValue(max_value); 
								number1 = numberA * number3;
							}
							numberB = numberA  - number5;
						}else 
						if(symble_2 == 3){                    
							numberA=getRandomValue(max_value);
							number1 = numberA * number3;	
							while(number1 > max_value){
								numberA=getRandomValue(max_value);
								number3 = getRandomValue(max_value);
								 number1 = numberA * number3;
							}
							numberB = numberA * number5;	
							while(numberB > max_value){
								// Only number5 is redrawn, taken from 1 to number3 instead of 1 to
								// max_value, with numberA and number1 unchanged until numberA ×
								// number5 fits.
								number5 = getRandomValue(number3);
								numberB = numberA * number5;
							}
							
						}else 
						if(symble_2 == 4){                        
							numberB = getRandomValue(max_value);
							numberA = numberB * number5;	
							number1 = numberA * number3;	
							// Both the shown dividend and the intermediate quotient must fit.
							while(number1 > max_value || numberA > max_value){
								numberB = getRandomValue(max_value);    								
								number3 = getRandomValue(max_value);
								number5 = getRandomValue(max_value);
								numberA = numberB * number5;	
								number1 = numberA * number3;	
							}
						}                    
					}
				}		
				text_array[0].setText(String.valueOf(number1));
				text_array[2].setText(String.valueOf(number3));
				text_array[4].setText(String.valueOf(number5));
				button.setText("?");
				
			}else{	
					
				randomInt=(int) ((Math.random())*array.length);		 		
				symble_1 = array[randomInt];			 		 		
				selectSymble(symble_1,text_array[1]);		
				randomInt=(int) ((Math.random())*array.length);			
				symble_2 = array[randomInt];	
				selectSymble(symble_2,text_array[3]);					
				number1 = getRandomValue(max_value);		
				number3 = getRandomValue(max_value);		
				number5 = getRandomValue(max_value);
				if((symble_1 < 3)&&(symble_2>2)){
			        
					if(symble_2 == 3){
						if(symble_1 == 1){
							numberA =number3+number1;
							numberB=numberA * number5;
							// Redraws until (number1 + number3) × number5 fits.
							while(numberB > max_value){								
								number1=getRandomValue(max_value);
								number3 = getRandomValue(max_value);
								number5 = getRandomValue(max_value);
								numberA =number3+number1;
								numberB=numberA * number5;
							}
						}else 
						if(symble_1 == 2){
							while(number1 < number3){ 
								number_x = number1;
								number1 = number3;
								number3 = number_x;
							}
							numberA =number1-number3;
							numberB=number5 * numberA;
							// Redraws, repeating the swap, until the product fits.
							while(numberB > max_value){								
								number1=getRandomValue(max_value);
								number3 = getRandomValue(max_value);
								number5 = getRandomValue(max_value);
								while(number1 < number3){ 
									number_x = number1;
									number1 = number3;
									number3 = number_x;
								}
								
								numberA =number1-number3;
								numberB=number5 * numberA;
								
							}
						}
					}else			
					if(symble_2 == 4){
						if(symble_1 == 1){                    
							numberB=getRandomValue(max_value);
							numberA = numberB * number5;	
							// The bracket's value numberA must fit and be at least number3, so
							// number1 = numberA - number3 is not negative and stays within bounds.
							while(numberA > max_value || numberA < number3){
									numberB=getRandomValue(max_value);
									number5 = getRandomValue(max_value);
									numberA = numberB * number5;							
							}	
							number1=numberA - number3;
						}else
						if(symble_1 == 2){                    
							numberB=getRandomValue(max_value);
							numberA = numberB * number5;
							
							// number1 becomes numberA + number3, so this bound keeps it within
							// max_value.
							while(numberA + number3> max_value){
									numberB=getRandomValue(max_value);
									number5 = getRandomValue(max_value);
									number3 =getRandomValue(max_value);
									numberA = numberB * number5;							
							}							
							number1= numberA + number3;			
											
						}
					}
					text_array[0].setText(setTextLeft(String.valueOf(number1)));
					text_array[2].setText(setTextRight(String.valueOf(number3)));
					text_array[4].setText(String.valueOf(number5));
					
					
				}else{
						// The bracket is on the last two operands, as in calculation, with bounds
						// added.
						if(symble_1 == 1){
							if(symble_2 == 1){
								numberA = number3 + number5;
								numberB = numberA + number1;
								// Redraws until the total fits.
								while(numberB > max_value){
									number1= getRandomValue(max_value);			
									number3 = getRandomValue(max_value);		
									number5 = getRandomValue(max_value);
									numberA = number3 + number5;
									numberB = numberA + number1;
								}
							}else			
							if(symble_2 == 2){
								
								while(number3 < number5){ 
									number_x = number3;
									number3 = number5;
									number5 = number_x;
								}
								numberA = number3 - number5;
								numberB = numberA + number1;
								// Redraws, repeating the swap, until the total fits.
								while(numberB > max_value){
									number1 = getRandomValue(max_value);			
									number3 = getRandomValue(max_value);		
									number5 = getRandomValue(max_value);
									while(number3 < number5){ 
										number_x = number3;
										number3 = number5;
										number5 = number_x;
									}
									numberA = number3 - number5;
									numberB = numberA + number1;
								}
							}
						}else 
						if(symble_1 == 2){
							// The minus cases need no upper bound: the bracket is not negative, so
							// the answer is at most number1, which already fits.
							if(symble_2 == 1){
								numberA = number3 + number5;
								numberB = number1 - numberA;
								while(numberB < 0){ 
									number1 = getRandomValue(max_value);			
									number3 = getRandomValue(max_value);		
									number5 = getRandomValue(max_value);
									numberA = number3 + number5;
									numberB = number1 - numberA;
								}
							}else 
							if(symble_2 == 2){							
								while(number3 < number5){ 
									number_x = number3;
									number3 = number5;
									number5 = number_x;
								}
								numberA = number3 - number5;
								numberB = number1 - numberA;
								while(numberB < 0){ 
									number1 = getRandomValue(max_value);			
									number3 = getRandomValue(max_value);		
									number5 = getRandomValue(max_value);
									while(number3 < number5){ 
										number_x = number3;
										number3 = number5;
										number5 = number_x;
									}
									numberA = number3 - number5;
									numberB = number1 - numberA;
								}
							}						
						}else 
						if(symble_1 == 3){
							if(symble_2 == 1){
								numberA = number3 + number5;
								numberB = number1 * numberA;
								// Redraws until number1 times the bracket fits.
								while(numberB > max_value){
									number1 = getRandomValue(max_value);			
									number3 = getRandomValue(max_value);		
									number5 = getRandomValue(max_value);
									numberA = number3 + number5;
									numberB = number1 * numberA;
								}
							}else 
							if(symble_2 == 2){
								while(number3 < number5){ 
									number_x = number3;
									number3 = number5;
									number5 = number_x;
								}
								numberA = number3 - number5;
								numberB = number1 * numberA;		
								while(numberB > max_value){									
									number1 = getRandomValue(max_value);			
									number3 = getRandomValue(max_value);		
									number5 = getRandomValue(max_value);
									while(number3 < number5){ 
										number_x = number3;
										number3 = number5;
										number5 = number_x;
									}									
									numberA = number3 - number5;
									numberB = number1 * numberA;
								}
							}else
							if(symble_2 == 3){
								numberA = number3 * number5;							
								numberB = number1 * numberA;
								while(numberB > max_value){
									number1 = getRandomValue(max_value);			
									number3 = getRandomValue(max_value);		
									number5 = getRandomValue(max_value);
									numberA = number3 * number5;							
									numberB = number1 * numberA;
								}
							}else
							if(symble_2 == 4){
								numberA=getRandomValue(max_value);
								number3 = numberA * number5;
								// Keeps the dividend number3 within bounds. The next loop redraws
								// until number1 × numberA fits, rechecking number3 each time.
								while(number3 > max_value){						
									number5 = getRandomValue(max_value);
									numberA=getRandomValue(max_value);
									number3 = numberA*number5;
								}	
								numberB=number1 * numberA;
								while(numberB > max_value){
									number1= getRandomValue(max_value);	
									number5 = getRandomValue(max_value);
									numberA = getRandomValue(max_value);
									number3 = numberA * number5;
									while(number3 > max_value){						
										number5 = getRandomValue(max_value);
										numberA=getRandomValue(max_value);
										number3 = numberA*number5;
									}	
									numberB=number1 * numberA;
								}
										
							}
						} else          
                        if(symble_1 == 4){
                            if (symble_2 == 1) {
                                numberB = getRandomValue(max_value);
                                numberA = number3 + number5;
                                number1 = numberA * numberB;
                                // Redraws until the shown dividend number1 fits.
                                while (number1 > max_value) {
                                    number3 = getRandomValue(max_value);
                                    number5 = getRandomValue(max_value);
                                    numberB = getRandomValue(max_value);
                                    numberA = number3 + number5;
                                    number1 = numberA * numberB;
                                }
                            } else if (symble_2 == 2) {
                                numberB = getRandomValue(max_value);
                                // Strictly greater, so the divisor bracket is at least 1. The
                                // redraw below repeats this check.
                                while (number3 < number5 || number3 == number5) {
                                    number3 = getRandomValue(max_value);
                                    number5 = getRandomValue(max_value);
                                }
                                numberA = number3 - number5;
                                number1 = numberA * numberB;                                
                                while (number1 > max_value ) {
                                    number3 = getRandomValue(max_value);
                                    number5 = getRandomValue(max_value);
                                    numberB = getRandomValue(max_value);
                                    while (number3 < number5 || number3 == number5) {
                                        number3 = getRandomValue(max_value);
                                        number5 = getRandomValue(max_value);
                                    }
                                    numberA = number3 - number5;
                                    number1 = numberA * numberB;
                                }
                            } else if (symble_2 == 3) {
                                numberB = getRandomValue(max_value);
                                numberA = number3 * number5;
                                number1 = numberA * numberB;
                                while (number1 > max_value) {
                                    number3 = getRandomValue(max_value);
                                    number5 = getRandomValue(max_value);
                                    numberB = getRandomValue(max_value);
                                    numberA = number3 * number5;
                                    number1 = numberA * numberB;
                                }
                            } else if (symble_2 == 4) {
                                numberA = getRandomValue(max_value);
                                numberB = getRandomValue(max_value);
                                number3 = numberA * number5;
                                number1 = numberA * numberB;                                
                                // Both shown dividends, number1 and number3, must fit.
                                while (number1 > max_value || number3 > max_value) {
                                    numberA = getRandomValue(max_value);
                                    numberB = getRandomValue(max_value);
                                    number5 = getRandomValue(max_value);
                                    number3 = numberA * number5;
                                    number1 = numberA * numberB;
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
			// Returns the local answer, which the caller stores for the row's button.
			return numberB;
		}
	
	
	@Override
	public void onDestroy(){
		// Counts this session and adds its reveals to the stored totals. commit writes
		// synchronously before the activity goes away, and the next onCreate computes its average
		// from these totals.
		editor.putLong("times_total", times_total + 1);	
		editor.putLong("clickers_total", clickers_total + clickers_now);
		editor.commit();
		super.onDestroy();
	}

	@Override
	public void onStart ( ) {
	
  super.onStart();
  // Paired with activityStop in onStop to bracket the analytics session.
  EasyTracker.getInstance(this).activityStart(this);
    }
		@Override
	public void onStop ( ) {
  super.onStop();
 EasyTracker.getInstance(this).activityStop(this);
    }
		/**
		 * Back is handed to SelectPage.ShowInterstitialFinish instead of the default finish.
		 */
		@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {	
    if (keyCode == KeyEvent.KEYCODE_BACK) {
    	SelectPage.ShowInterstitialFinish(this);
    }
	// Returns true for back, so the default handling, which would also finish the activity, does
	// not run. Other keys go to the superclass.
	return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
}

	//Interstitial HERE DEFINED
	InterstitialAd interAd;
	

		//FOR BAIDU STATISTIC ANALYSIS
			protected void onPause() {
			super.onPause();
			// The statistics pause here is paired with the resume call in onResume below.
			StatService.onPause(this);
		}
		//FOR BAIDU STATISTIC ANALYSIS 
			protected void onResume() {
			StatService.onResume(this);
			super.onResume();
		}

}
