/*
 * Runs a landscape arithmetic drill that shows three equations at once, each with one operand
 * replaced by a localized word for the unknown, and a button per row that reveals the hidden
 * value. Preferences read in onCreate choose the allowed operators, the largest random operand,
 * and whether each equation has two operands or three (with or without brackets).
 * calculation_click regenerates all three rows, and each row's hidden value is kept in a field
 * that its button reads. The next button regenerates only after all three rows are revealed.
 * Reveals are counted per session and added to stored totals when the activity is destroyed, and
 * interstitial ads and analytics events are sent around these steps.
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

/**
 * Each screen visit is one session: clickers_now counts reveals in it, and onDestroy adds it to
 * the stored totals from which the average shown on the next visit is computed.
 */
public class MainActivity_n3 extends Activity {

	private Button button, button_2, button_3;
	private TextView text1, text2, text3, text4, text5;	
	private TextView text1_2, text2_2, text3_2, text4_2, text5_2;
	private TextView text1_3, text2_3, text3_3, text4_3, text5_3;
	private TextView text_equal, text_final;
	private TextView text_equal_2, text_final_2;
	private TextView text_equal_3, text_final_3;
	private TextView text_ave_click, text_now_click;
	private ImageButton about_button, setting_button, data_button, switch_button, next_button;
	private ImageButton wall_button;

	/**
	 * One flag per row; once set, the row's button ignores further taps, so each equation adds at
	 * most one reveal to clickers_now. The next button clears all three.
	 */
	private Boolean touched = false;
	private Boolean touched_2= false;
	private Boolean touched_3 = false;

	/**
	 * Scratch arrays reused by every calculation call, holding the operand views and their values
	 * so getRandomPosition can pick one slot to hide.
	 */
	TextView[] textView_2 = new TextView[2];
	TextView[] textView_3 = new TextView[3];
	long[] value_2 = new long[2];
	long[] value_3 = new long[3];

	/**
	 * Operator codes allowed by the settings (1 plus, 2 minus, 3 multiply, 4 divide), built once
	 * in onCreate by getSymbleArray.
	 */
	private Integer[] array;	
	private long clickers_now;
	private long clickers_total;
	private long times_total;
	private long clickers_average;
	/**
	 * number1, number3 and number5 are the displayed operands, numberA is the intermediate result
	 * of the part evaluated first, and numberB is the displayed result.
	 */
	private long number1,number3,number5,numberA,numberB;
	private long value_number_2; 
	private long value_number_3;
	private long value_number;
	private int symble_1,symble_2;
	private long number_x;
	private long max_value;
	private int randomInt;
	/**
	 * Layout of the last three-operand equation: 0 means no brackets, 1 means "(a op b) op c", 2
	 * means "a op (b op c)". getRandomPosition uses it to keep the bracket on the slot it hides.
	 */
	private int with_brackets = 0;
	Boolean two_number = false;
	Boolean two_quote = false;
	
	/**
	 * Counts completed rounds between interstitials; it is set to -1 after an ad is shown, so the
	 * earliest next ad comes two rounds later.
	 */
	int completed_count = 0;
	
	String number;
    public SharedPreferences preferences;
    public SharedPreferences.Editor editor;
    
    InterstitialAd interAd;
    boolean first_show = false;
    boolean go_test = false;
    
    EasyTracker easyTracker;

	@SuppressLint("ResourceAsColor")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Set Landscape
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);  
		// Hide the title and the status bar
		requestWindowFeature(Window.FEATURE_NO_TITLE);  
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,   
		WindowManager.LayoutParams.FLAG_FULLSCREEN);  	
		setContentView(R.layout.activity_main_n3);     

		//Preference 
        preferences = getSharedPreferences("math100", MODE_PRIVATE);
        editor = preferences.edit();	 
        
        //Google Analytics
        easyTracker = EasyTracker.getInstance(MainActivity_n3.this);

		//Setting Button Size
		float text_size = preferences.getFloat("size_small", 26);

		//Setting max value
		max_value = preferences.getLong("max_value", SelectPage.first_max_value);	

		//	Setting array according to Setting
		array = getSymbleArray();
		
		two_number = preferences.getBoolean("two_number", true);
		two_quote = preferences.getBoolean("two_quote", true);
		
		//Setting Input click count everytime and total
		clickers_now = 0;
		// Totals written by onDestroy on earlier visits; both default to 0 on first run.
		clickers_total = preferences.getLong("clickers_total", 0);
		times_total = preferences.getLong("times_total", 0);
		// The guard avoids dividing by zero before any visit is stored. The average is integer
		// division, e.g. 57 reveals over 10 visits shows 5.
		if(times_total == 0){
			clickers_average = 0;			
		}
		else{
			clickers_average = clickers_total/times_total;			
		}

		//Localized word for the unknown number
		number = getString(R.string.number);

		//Find the button ID
		button = (Button)findViewById(R.id.button);
		button.setTextSize(text_size);
		button_2 = (Button)findViewById(R.id.button_2);
		button_2.setTextSize(text_size);
		button_3 = (Button)findViewById(R.id.button_3);
		button_3.setTextSize(text_size);

		//Find the TextView ID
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

		TextView[] text_array = {text1, text2, text3, text4, text5, text_equal, text_final};
		TextView[] text_array_2 = {text1_2, text2_2, text3_2, text4_2, text5_2, text_equal_2, text_final_2};
		TextView[] text_array_3 = {text1_3, text2_3, text3_3, text4_3, text5_3, text_equal_3, text_final_3};

		for(TextView textview:text_array){
			textview.setTextSize(text_size);
		}
		for(TextView textview:text_array_2){
			textview.setTextSize(text_size);
		}
		for(TextView textview:text_array_3){
			textview.setTextSize(text_size);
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
		
		//BaiduAd set
		interAd = new InterstitialAd(this);
		// onAdDismissed runs both after the ad shown from the next button and after the one shown
		// from about_button; go_test tells the two apart.
		interAd.setListener(new InterstitialAdListener() {

			@Override
			public void onAdPresent() {
				//Get display times
				easyTracker.send(MapBuilder
					    .createEvent(SelectPage.category_ad_show,
					    			 SelectPage.event_ad_show_and_click,
					    			 SelectPage.label_activity_n3,
					    			 null)
					    .build());
			}

			@Override
			public void onAdReady() {
			}

			@Override
			public void onAdFailed(String arg0) {
			
			}

			@Override
			public void onAdDismissed() {
				if(go_test){
					// Go to the test page
					Intent i_test = new Intent(MainActivity_n3.this, Test_1.class);
					startActivity(i_test);
					MainActivity_n3.this.finish();	 
				}else{
					// Reloads a new ad unless both the "points_enough" and "no_ad" preferences are
					// true.
					if(!preferences.getBoolean("points_enough", false)||
					   !preferences.getBoolean("no_ad", false)){
						interAd.loadAd();
					}
				}
			}

			@Override
			public void onAdClick(InterstitialAd arg0) {
			//Get click times
				easyTracker.send(MapBuilder
					    .createEvent(SelectPage.category_ad_click,
					    			 SelectPage.event_ad_show_and_click,
					    			 SelectPage.label_activity_n3,
					    			 null)
					    .build());
			
			}
		});//end interAd
			
		//load At the beginning
		if(!preferences.getBoolean("points_enough", false)||
		   !preferences.getBoolean("no_ad", false)){
			interAd.loadAd();
		}
		
		// calculation at Loading
		calculation_click(text_array, text_array_2, text_array_3);	

		text_now_click.setText(String.valueOf(clickers_now));

		// button	 
		button.setOnClickListener(new OnClickListener() {		
			@Override
			public void onClick(View arg0) {
				// A row's button shows the unknown's word, "=" and the hidden value, and counts
				// one reveal only the first time.
				if (!touched) {
					clickers_now = clickers_now+1;
					text_now_click.setText(String.valueOf(clickers_now));
					touched = true;
					button.setText(number + "=" + value_number);
						}
					}
						});

				button_2.setOnClickListener(new OnClickListener() {		
					@Override
					public void onClick(View arg0) {
				if (!touched_2) {
					clickers_now = clickers_now+1;
					text_now_click.setText(String.valueOf(clickers_now));
					touched_2 = true;
					button_2.setText(number + "=" + value_number_2);
						}
					}
						});

				button_3.setOnClickListener(new OnClickListener() {		
					@Override
					public void onClick(View arg0) {
				if (!touched_3) {
					clickers_now = clickers_now+1;
					text_now_click.setText(String.valueOf(clickers_now));
					touched_3 = true;
					button_3.setText(number + "=" + value_number_3);
						}
					}
						});

		next_button.setOnClickListener(new OnClickListener() {	
					@Override
					public void onClick(View arg0) {

					
				// Taps are ignored until every row has been revealed.
				if(touched&&touched_2&&touched_3){
	
					
					// Starting from 0 the count goes to 1 and, if an ad is ready, the ad is shown
					// and the count goes to -1; the next round brings it back to 0 with no ad, and
					// the round after to 1 again. If no ad is ready the count keeps growing until
					// one is.
					completed_count++;
					
					
					if(completed_count>0){					
						if(interAd.isAdReady()){
							interAd.showAd(MainActivity_n3.this);
							completed_count = -1;
						}
					}

					easyTracker.send(MapBuilder
						    .createEvent("game_event",     // Event category (required)
						                 "button_touch",  // Event action (required)
						                 "math100_n"+String.valueOf(3),  // Event label
						                 null)            // Event value
						    .build()
						);
				
					// Generates new equations before clearing the flags, so the buttons are reset
					// to "n=?" by calculation when they become tappable again.
					calculation_click(text_array, text_array_2, text_array_3); 

						touched = false;
						touched_2 = false;
						touched_3 = false;
				}	
			}
				});

			setting_button.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
		
		// Setting and switch screens finish this activity, so onDestroy stores this session's
		// counts before the new screen is used.
		Intent i_set = new Intent(MainActivity_n3.this, Set.class);
		startActivity(i_set);
		MainActivity_n3.this.finish();			 
				
			}
		});

		switch_button.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
		
		Intent i_set = new Intent(MainActivity_n3.this, SwitchPage.class);
		startActivity(i_set);
		MainActivity_n3.this.finish();	
				
			}
		});

		about_button.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				
			// When an ad is ready, going to the test page is deferred to onAdDismissed through
			// go_test; otherwise the test page opens at once.
			if(interAd.isAdReady()){
					go_test = true;					
					interAd.showAd(MainActivity_n3.this);					
				}
				else{				
		// Go to the test page
		Intent i_test = new Intent(MainActivity_n3.this, Test_1.class);
		startActivity(i_test);
		MainActivity_n3.this.finish();	
				}
			}
		});

		data_button.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {

				// Unlike the other navigation buttons this one does not finish the activity, so
				// the session continues on return.
				Intent i_data = new Intent(MainActivity_n3.this, StatisticPage.class);
				startActivity(i_data);

			}
		});
		
		wall_button.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				
         	   // Opens the offers screen of Baidu's offers manager on top of this activity.
         	   OffersManager.showOffers(MainActivity_n3.this);
			}
		});

	}

	//	Callback when the screen orientation changes
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		if (this.getResources().getConfiguration().orientation==Configuration.ORIENTATION_LANDSCAPE ){
			; 
		}
		else if(this.getResources().getConfiguration().orientation==Configuration.ORIENTATION_PORTRAIT)
		{    

		}
	} 

	//Return the kind of the symble and save to array
	private Integer[] getSymbleArray(){
		//According to Button condition
		Boolean boo_plus = false;
		Boolean boo_minus = false;
		Boolean boo_multiply = false;
		Boolean boo_divide = false;
		int i = 0;
		if(preferences.getBoolean("plus", true)){
			i++;
			boo_plus = true;
		}
		if(preferences.getBoolean("minus", true)){
			i++;
			boo_minus = true;
		}
		if(preferences.getBoolean("multiply", true)){
			i++;
			boo_multiply = true;
		}
		if(preferences.getBoolean("divide", true)){
			i++;
			boo_divide = true;
		}

		// An empty array would break the random index in calculation, so with every operator off
		// plus is re-enabled and saved back to preferences.
		if(i==0){
			i=1;
			boo_plus = true;	
			editor.putBoolean("plus", true);
			editor.commit();
		}
		Integer[] intArray = new Integer[i];
		i=0;
		if(boo_plus){
			intArray[i] = 1;
			i++;
		}
		if(boo_minus){
			intArray[i] = 2;
			i++;
		}
		if(boo_multiply){
			intArray[i] = 3;
			i++;
		}
		if(boo_divide){
			intArray[i] = 4;
			i++;
		}

		return intArray;
	}

	/**
	 * Shows the operator sign for a code from getSymbleArray; any other code leaves the view
	 * unchanged.
	 */
	private void selectSymble(int symble, TextView textview){

		switch(symble){
		case 1:	
			textview.setText(getString(R.string.plus));	
			break;
		case 2:
			textview.setText(getString(R.string.minus));
			break;
		case 3:
			textview.setText(getString(R.string.multiply));
			break;
		case 4:
			textview.setText(getString(R.string.divide));
			break;

		default:  
			break;
		}
	}

	private String setTextLeft(String text_number){	
		return "(" + text_number;	
	}

	private String setTextRight(String text_number){	
		return text_number + ")";		
	}

	//Return a value at random
	private long getRandomValue(long max_value_n) {
		// Uniform integer from 1 to max_value_n inclusive: e.g. with 10, a random 0.37 gives 3.7,
		// cast to 3, plus 1 is 4. A limit of 0 or less always gives 1.
		long value = (long)(Math.random()*max_value_n)+1;
		return value;
	}

	/**
	 * Picks one operand slot at random, replaces its text with the unknown's word and returns the
	 * value that was there, which becomes that row's answer. The bracket that slot carried under
	 * with_brackets is kept around the word, e.g. in layout 1 the first slot shows "(" plus the
	 * word.
	 */
	private long getRandomPosition(TextView[] textView, long[] value, int with_brackets) {
		// getRandomValue returns 1..length, so subtracting 1 gives a valid index 0..length-1.
		int random_value = (int)getRandomValue(textView.length) - 1;

		long value_n = value[random_value];

		switch(with_brackets){
		case 0:
			textView[random_value].setText(number);
			break;
		case 1:
			if(random_value==0){
				textView[random_value].setText("(" + number);
			}
			else if(random_value==1){
				textView[random_value].setText(number + ")");
			}
			else if(random_value==2){
				textView[random_value].setText(number);
			}
			break;
		case 2:
			if(random_value==0){
				textView[random_value].setText(number);
			}
			else if(random_value==1){
				textView[random_value].setText("(" + number);
			}
			else if(random_value==2){
				textView[random_value].setText(number + ")");
			}
			break;

		default:
			break;
		}

		return value_n;
	}
	
	//Set up the calculation button
	 private void calculation_click(TextView[] text_array, TextView[] text_array_2, TextView[] text_array_3){
		 	
		 
			//button_1
				value_number = calculation(text_array, button, value_number);
				//button_2
				value_number_2 = calculation(text_array_2, button_2, value_number_2);
				//button_3
				value_number_3 = calculation(text_array_3, button_3, value_number_3);	
	 }
	 
	 /**
	  * Builds one random equation in the given row and returns its hidden operand. Views 0, 2 and
	  * 4 hold operands, 1 and 3 operators, 5 the "=" sign and 6 the result; a two-operand equation
	  * leaves views 3 and 4 untouched. Operands are chosen, or rebuilt from the result, so every
	  * shown equation works out in whole numbers.
	  */
	 private long calculation(TextView[] text_array, Button button, Long value_number){
		
		 if(two_number){
			 
			 touched_one = false;
				// Picks an operator from the allowed list; the index is 0..length-1 because
				// Math.random() is below 1.
				randomInt = (int) (Math.random() * (array.length));				
				selectSymble(array[randomInt], text_array[1]);   		 				
				//   Get a random value
				number1 = getRandomValue(max_value);
				number3 = getRandomValue(max_value);	
				
				// Larger operand first, so subtraction never goes below zero and division can be
				// built from a product.
				if(number1<number3){
					number_x = number1;
					number1 = number3;
					number3 = number_x;
				}
				
				// Division is built backwards: the quotient is the larger number and the dividend
				// becomes the product. Example: 6 and 4 give "24 ÷ 4 = 6".
				if(array[randomInt].equals(4)){
					numberB = number1;
					number1=number1 * number3;
				}
				else if(array[randomInt].equals(3)){
					numberB = number1 * number3;
				}
				else if(array[randomInt].equals(2)){
					numberB = number1 -number3;
				}
				else if(array[randomInt].equals(1)){
					numberB = number1 + number3;
				}
				
				text_array[0].setText(String.valueOf(number1));
				text_array[2].setText(String.valueOf(number3));
				text_array[5].setText("=");
				text_array[6].setText(String.valueOf(numberB));
				
				textView_2[0] = text_array[0];
				textView_2[1] = text_array[2];
				value_2[0] = number1;
				value_2[1] = number3;
				
				value_number = getRandomPosition(textView_2, value_2, with_brackets);	
				// The button shows "n=?" until the row is revealed.
				button.setText("n=?");	
			 
		 }
		 else{
			 //Smaller text for the three-number equation
			 TextView[] text_array_small = {text_array[0], text_array[1], text_array[2], text_array[3], text_array[4]};
			 for(TextView view:text_array_small){
				 view.setTextSize(30);
			 }
		 // Three operands without brackets: multiply and divide bind tighter than plus and minus,
		 // so the first branch handles "a ± b × c" and "a ± b ÷ c", and the rest are evaluated
		 // left to right.
		 if(!two_quote){
			//generate two symbles at random
				touched_one = false;

				randomInt = (int) (Math.random() * (array.length));
				symble_1 = array[randomInt];	   		
				selectSymble(symble_1, text_array[1]);   	
				
				randomInt = (int) (Math.random() * (array.length));
				symble_2 = array[randomInt];
				selectSymble(symble_2, text_array[3]);
				
				//get the three number between 1 and max_value
				number1 = getRandomValue(max_value);
				number3 = getRandomValue(max_value);	
				number5 = getRandomValue(max_value);				

				// Here the second operator binds first, so numberA is the value of "b op c" and
				// the total is formed from a and numberA.
				if(symble_1<3&&symble_2>2){
					if(symble_2==3){
						if(symble_1==1){
							numberA=number3*number5;
							numberB=numberA+number1;}
						else if(symble_1==2){
							numberA=number3*number5;
							// For "a - b × c" the result is drawn first and a is set to result
							// plus product, keeping the answer at least 1.
							numberB=getRandomValue(max_value);
							number1=numberB+numberA;
						}
					}
					else if(symble_2==4){
						if(symble_1==1){
							// For division numberA is the drawn quotient and b is set to quotient
							// times c, so "b ÷ c" is always exact.
							numberA=getRandomValue(max_value);
							number3=numberA*number5;
							numberB=number1+numberA;}
						else if(symble_1==2){
							numberA=getRandomValue(max_value);
							number3=numberA*number5;
							numberB=number1-numberA;

							// If "a - quotient" is negative, a and the quotient swap and b is
							// rebuilt. Example: a 3, quotient 7, c 2 gives -4; after the swap "7 -
							// 6 ÷ 2 = 4".
							if(numberB<0){
								number_x = number1;
								number1 = numberA;
								numberA = number_x;

								number3=numberA*number5;
								numberB=number1-numberA;
							}
						}
					}   			   			   		
				}

				else{
					if(symble_1==1){
						if(symble_2==1){
							numberA=number1+number3;
							numberB=numberA+number5;}
						else if(symble_2==2){
							numberA=number1+number3;
							numberB=numberA-number5;
							// Redraws all three operands until "a + b - c" is not negative.
							while(numberB<0){
								number1 = getRandomValue(max_value);
								number3 = getRandomValue(max_value);	
								number5 = getRandomValue(max_value);
								numberA=number1+number3;
								numberB=numberA-number5;
							}
						}
					}		   			   			   		
					else if(symble_1==2){

						if(symble_2==1){
							// Puts the larger of a and b first so that "a - b" is not negative.
							while (number1<number3){
								number_x = number1;
								number1 = number3;
								number3 = number_x;
							}
							
							numberA=number1-number3;
							numberB=numberA+number5;}
						else if(symble_2==2){
							// a is built as numberA plus b so "a - b" equals numberA; the loop
							// redraws until numberA is at least c, keeping "a - b - c" not
							// negative.
							numberA=getRandomValue(max_value);
							number3 = getRandomValue(max_value);	
							number1 = numberA + number3;
							
							while(numberA < number5){
								numberA=getRandomValue(max_value);
								number3 = getRandomValue(max_value);	
								number1 = numberA + number3;
								number5 = getRandomValue(max_value);
								}
							numberB=numberA-number5;
						}
					}		   			   			   		
					else if(symble_1==3){			   			   			
						if(symble_2==1){
							numberA=number1*number3;
							numberB=numberA+number5;
						}
						else if(symble_2==2){
							numberA=number1*number3;
							// Redraws until the product is at least c, so "a × b - c" is not
							// negative.
							while(numberA < number5){
								number1 = getRandomValue(max_value);
								number3 = getRandomValue(max_value);	
								number5 = getRandomValue(max_value);
								numberA=number1*number3;
								}
								numberB=numberA-number5;
						}
						else if(symble_2==3){
							numberA=number1*number3;
							numberB=numberA*number5;
						}
						else if(symble_2==4){
							// "a × b ÷ c" is not built; the second operator becomes multiply and
							// its view is updated to match.
							symble_2 = 3;
							selectSymble(symble_2, text_array[3]);
							numberA=number1*number3;
							numberB=numberA*number5;
						}
					}
					else if(symble_1==4){					
						if(symble_2==1){	
							// With a first division, numberA is the drawn quotient and a is set to
							// quotient times b, so "a ÷ b" is exact and then combined left to
							// right with c.
							numberA=getRandomValue(max_value);
							number1 = numberA*number3;
							numberB=numberA + number5;
						}
						else if(symble_2==2){
							numberA=getRandomValue(max_value);
							number1 = numberA*number3;
							while(numberA < number5){
								number5 = getRandomValue(max_value);
								numberA = getRandomValue(max_value);	
								number3 = getRandomValue(max_value);	
								number1 = numberA*number3;
								}
							numberB=numberA-number5;
						}
						else if(symble_2==3){
							numberA=getRandomValue(max_value);
							number1 = numberA*number3;
							numberB=numberA * number5;
						}
						else if(symble_2==4){
							// For "a ÷ b ÷ c" the result is drawn first, then numberA is result
							// times c and a is numberA times b. Example: b 2, c 3, result 4 gives
							// "24 ÷ 2 ÷ 3 = 4".
							numberB=getRandomValue(max_value);
							numberA=numberB*number5;
							number1=numberA*number3;
						}
					}
				}

				// Writing the texts here overwrites any operand the branches above changed, so the
				// shown numbers match the computed result.
				text_array[0].setText(String.valueOf(number1));
				text_array[2].setText(String.valueOf(number3));
				text_array[4].setText(String.valueOf(number5));
				text_array[5].setText("=");
				text_array[6].setText(String.valueOf(numberB));

				textView_3[0] = text_array[0];
				textView_3[1] = text_array[2];
				textView_3[2] = text_array[4];
				value_3[0] = number1;
				value_3[1] = number3;
				value_3[2] = number5;

				// with_brackets is not changed in this branch, so the hidden slot gets whatever
				// bracket setting the field holds.
				value_number = getRandomPosition(textView_3, value_3, with_brackets);			
				button.setText("n=?");	
		 }
		 else{
			//generate two symbles at random
				touched_one = false;

				randomInt = (int) (Math.random() * (array.length));
				symble_1 = array[randomInt];	   		
				selectSymble(symble_1, text_array[1]);   	
				
				randomInt = (int) (Math.random() * (array.length));
				symble_2 = array[randomInt];
				selectSymble(symble_2, text_array[3]);
				
				//get the three number between 1 and max_value
				number1 = getRandomValue(max_value);
				number3 = getRandomValue(max_value);	
				number5 = getRandomValue(max_value);				

				// Bracketed form: when a plus or minus comes before a multiply or divide the
				// brackets go around the first pair, "(a ± b) op c"; every other pair is shown as
				// "a op (b op c)".
				if(symble_1<3&&symble_2>2){
					if(symble_2==3){
						if(symble_1==1){
							numberA=number1+number3;
							numberB=numberA*number5;}
						else if(symble_1==2){
								// Orders a and b so the bracketed difference is not negative.
								while (number1<number3){
									number_x = number1;
									number1 = number3;
									number3 = number_x;
								}
							
							numberA=number1-number3;
							numberB=number5*numberA;
						}
					}
					else if(symble_2==4){
						if(symble_1==1){
							// For "(a + b) ÷ c" the result is drawn first and numberA is result
							// times c; the loop redraws until numberA is at least b so that a, set
							// to numberA minus b, is not negative.
							numberB=getRandomValue(max_value);
							numberA=numberB*number5;
							while(numberA<number3){
							numberB=getRandomValue(max_value);
							number5 = getRandomValue(max_value);
							numberA = numberB*number5;
							}
							number1=numberA-number3;}
						else if(symble_1==2){
								numberB=getRandomValue(max_value);
								numberA=numberB*number5;
								// For "(a - b) ÷ c" a is numberA plus b, so the bracket equals
								// numberA and divides by c exactly.
								number1=numberA+number3;
						}
					}   			   			   		
					text_array[0].setText(setTextLeft(String.valueOf(number1)));
					text_array[2].setText(setTextRight(String.valueOf(number3)));
					text_array[4].setText(String.valueOf(number5));
					// Recorded after the texts are set so getRandomPosition keeps the bracket on a
					// hidden first or second operand.
					with_brackets = 1;

			}

				else{
					if(symble_1==1){
						if(symble_2==1){
							numberA=number3+number5;
							numberB=numberA+number1;}
						else if(symble_2==2){
							// Orders b and c so the bracketed difference is not negative.
							while (number3<number5){
								number_x = number3;
								number3 = number5;
								number5 = number_x;
							}
							
							numberA=number3-number5;
							numberB=numberA+number1;
						}
					}		   			   			   		
					else if(symble_1==2){
						if(symble_2==1){
							numberA=number3+number5;
							numberB=number1-numberA;
							// Redraws all three operands until "a - (b + c)" is not negative.
							while(numberB<0){
								number1 = getRandomValue(max_value);
								number3 = getRandomValue(max_value);	
								number5 = getRandomValue(max_value);
								numberA=number3+number5;
								numberB=number1-numberA;
							}
						}
						else if(symble_2==2){
							while (number3<number5){
								number_x = number3;
								number3 = number5;
								number5 = number_x;
							}

							numberA=number3-number5;
							numberB=number1-numberA;
							// Each redraw also reorders b and c, so the bracket stays non-negative
							// while the loop runs until the whole result is.
							while(numberB<0){
								number1 = getRandomValue(max_value);
								number3 = getRandomValue(max_value);	
								number5 = getRandomValue(max_value);
								while (number3<number5){
									number_x = number3;
									number3 = number5;
									number5 = number_x;
								}

								numberA=number3-number5;
								numberB=number1-numberA;
							}
						}
					}		   			   			   		
					else if(symble_1==3){
						if(symble_2==1){
							numberA=number3+number5;
							numberB=number1*numberA;
						}
						else if(symble_2==2){
							while (number3<number5){
								number_x = number3;
								number3 = number5;
								number5 = number_x;
							}

							numberA=number3-number5;
							numberB=number1*numberA;
						}
						else if(symble_2==3){
							numberA=number3*number5;
							numberB=number1*numberA;
						}
						else if(symble_2==4){
							// numberA is the drawn quotient and b is set to quotient times c, so
							// "(b ÷ c)" is exact.
							numberA=getRandomValue(max_value);
							number3 = numberA*number5;
							numberB=number1*numberA;
						}
					}
					else if(symble_1==4){					
						if(symble_2==1){	
							// For a divide before the bracket the result is drawn first and a is
							// set to bracket times result, so the outer division is exact.
							numberB=getRandomValue(max_value);
							numberA=number3+number5;
							number1=numberA*numberB;
						}
						else if(symble_2==2){
							numberB=getRandomValue(max_value);

							// Redraws until b is strictly greater than c; equal values would make
							// the bracket 0 and the divisor zero.
							while(number3<number5||number3==number5){
								number3 = getRandomValue(max_value);
								number5 = getRandomValue(max_value);
							}
							numberA=number3-number5;
							number1=numberA*numberB;
						}
						else if(symble_2==3){
							numberB=getRandomValue(max_value);
							numberA=number3*number5;
							number1=numberA*numberB;
						}
						else if(symble_2==4){
							// Both quotients are drawn: b is numberA times c so the bracket equals
							// numberA, and a is numberA times result. Example: numberA 3, c 2,
							// result 5 gives "15 ÷ (6 ÷ 2) = 5".
							numberA=getRandomValue(max_value);
							numberB=getRandomValue(max_value);

							number3 = numberA*number5;
							number1=numberA*numberB;
						}
					}

					text_array[0].setText(String.valueOf(number1));
					text_array[2].setText(setTextLeft(String.valueOf(number3)));
					text_array[4].setText(setTextRight(String.valueOf(number5)));
					with_brackets = 2;
				}

				text_array[5].setText("=");
				text_array[6].setText(String.valueOf(numberB));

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
		 // Unlike number1 and the other operand fields, the result comes back through the return
		 // value; calculation_click stores it in the row's own field.
		 return value_number;
	 } 
	 
	 private Boolean touched_one = false;
	 

	@Override
	public void onDestroy() {

		// Adds this visit and its reveals to the stored totals that onCreate divides to show the
		// average.
		editor.putLong("times_total", times_total+1);
		editor.putLong("clickers_total", clickers_total+clickers_now);
		editor.commit();
		super.onDestroy();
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
	public boolean onKeyDown(int keyCode, KeyEvent event) { 
		// Back goes to SelectPage.ShowInterstitialFinish with this activity instead of the default
		// handling.
		if(keyCode == KeyEvent.KEYCODE_BACK){ 

			SelectPage.ShowInterstitialFinish(this); 
		} 
		// Back is passed to SelectPage.ShowInterstitialFinish instead of the default finish.
		return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
	} 
	
	
	/**
	 * Pause and resume are reported to Baidu's statistics service alongside the Google Analytics
	 * start and stop calls above.
	 */
	protected void onPause() {  
	   super.onPause();  
	   StatService.onPause(this);  
	} 
	protected void onResume() {  
	   StatService.onResume(this);  
	   super.onResume();  
	} 
	

}
