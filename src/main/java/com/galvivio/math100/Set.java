/*
 * Settings screen for the values kept in the shared "math100" preferences: the largest number,
 * which of the four operations are on, two or three operands, brackets, the range toggle and ad
 * removal. The checkboxes and the three toggle buttons only change fields of this activity, and
 * nothing is written until the accept button commits everything at once. Ad removal and the offers
 * button depend on whether the Baidu offers point balance has reached point_limit. Both accept and
 * Back leave through goToActivity, which opens the practice screen numbered by activity_select and
 * finishes this one; Back saves nothing.
 */
package com.galvivio.math100;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Selection;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Toast;

import com.baidu.mobads.appoffers.OffersManager;
import com.baidu.mobstat.StatService;
import com.google.analytics.tracking.android.EasyTracker;
import com.galvivio.math100baby.MainActivity_baby;
import com.galvivio.math100forpro.MainActivity_pro;

public class Set extends Activity {
	
	private EditText number_text;
	private ImageButton accept_button;
	private ImageButton iap_button;
	private Button select1_button;
	private Button select2_button;
	private Button select3_button;
		
	//计算范围和运算方式
	Boolean plus = false;
	Boolean minus = false;
	Boolean multiply = false;
	Boolean divide = false;
	
	//是否去除广告
	Boolean no_ad = false;
	
	//是否两数相加减
	Boolean two_number = false;
	
	//是否显示括号
	Boolean two_quote = false;
	
	//是否限定范围
	Boolean limited = false;
	
	//积分限制
	float point_limit = 10000;
	
	//参数对象
	private SharedPreferences preferences;
	private SharedPreferences.Editor editor;
	
	EasyTracker easyTracker;
	
	//activity_select，1～10 对应返回的主界面
	int activity_select = 0;
	//最小值
	long min_value = 5;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,  
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.set);
		
		//获得参数值对象
		preferences = getSharedPreferences("math100", MODE_PRIVATE);
		editor = preferences.edit();
		
		activity_select = preferences.getInt("activity_select", 1);
		
		select1_button = (Button)findViewById(R.id.button_select1);
		select2_button = (Button)findViewById(R.id.button_select2);
		select3_button = (Button)findViewById(R.id.button_select3);
		
		//初始化字体大小
		select1_button.setTextSize(preferences.getFloat("size_small", 26));
		select2_button.setTextSize(preferences.getFloat("size_small", 26));
		select3_button.setTextSize(preferences.getFloat("size_small", 26));
		
		//初始化运算数量
		two_number = preferences.getBoolean("two_number", true);
		//初始化是否显示括号
		two_quote = preferences.getBoolean("two_quote", true);
		//初始化是否限定范围
		limited = preferences.getBoolean("limited", true);
		
		// With two operands the bracket button is disabled and keeps its layout text. With three
		// it is enabled and shows "( )" only when brackets are on.
		if (two_number){
			select1_button.setText("2");
			select2_button.setEnabled(false);
		}else{
			select1_button.setText("3");
			select2_button.setEnabled(true);
			if (two_quote){
				select2_button.setText("( )");
			}else{
				select2_button.setText("");
			}
		}
		
		// The down-arrow label means limited is true and the up-arrow label means false;
		// select3_button flips between the two.
		if (limited){
			select3_button.setText("↓9");
		}else{
			select3_button.setText("↑9");
		}
		
		//获取当前积分数
		final float point_now;
		// The balance is read once, when the screen is created, and the accept listener captures
		// it. Points earned while this screen is open therefore count only after it is created
		// again.
		point_now = OffersManager.getPoints(this);
		
		accept_button = (ImageButton)findViewById(R.id.imageButton1);
		iap_button = (ImageButton)findViewById(R.id.imageButton2);
		
		// A balance below point_limit (10000) hides the offers button. The same test at accept
		// decides whether the ad choice is saved.
		if (point_now < point_limit){
			iap_button.setVisibility(View.GONE);
		}
		
		number_text = (EditText)findViewById(R.id.editText);
		//设置字体大小和最高位数
		number_text.setTextSize(preferences.getFloat("size_small", 26));
		// Limits the box to four characters, so the largest value that can be typed is 9999 and a
		// negative entry has at most three digits.
		number_text.setFilters(new InputFilter[]{ new InputFilter.LengthFilter(4) });
		
		CheckBox checkBox1 = (CheckBox)findViewById(R.id.checkBox);
		CheckBox checkBox2 = (CheckBox)findViewById(R.id.checkBox2);
		CheckBox checkBox3 = (CheckBox)findViewById(R.id.checkBox3);
		CheckBox checkBox4 = (CheckBox)findViewById(R.id.checkBox4);
		//去除广告的复选框
		CheckBox checkBox5 = (CheckBox)findViewById(R.id.checkBox_ad);
		
		checkBox1.setTextSize(preferences.getFloat("size_small", 26));
		checkBox2.setTextSize(preferences.getFloat("size_small", 26));
		checkBox3.setTextSize(preferences.getFloat("size_small", 26));
		checkBox4.setTextSize(preferences.getFloat("size_small", 26));
		checkBox5.setTextSize(preferences.getFloat("size_small", 26));
		
		//获得当前最大数值
		number_text.setText( String.valueOf(this.preferences.getLong("max_value", SelectPage.first_max_value)) );
		//移动光标至末尾
		Editable eBodyOneText = number_text.getEditableText();
		// The box now holds the stored maximum, or 99 from SelectPage.first_max_value if none was
		// ever saved, and the cursor goes after the last character.
		Selection.setSelection(eBodyOneText, eBodyOneText.length());
		//初始化加减乘除
		plus = preferences.getBoolean("plus", true);
		// These defaults are true, which matches the flags SelectPage writes on first launch.
		minus = preferences.getBoolean("minus", true);
		multiply = preferences.getBoolean("multiply", true);
		divide = preferences.getBoolean("divide", true);
		//初始化去除广告
		no_ad = preferences.getBoolean("no_ad", false);
		
		//初始化复选框的打勾情况
		if (plus)
			checkBox1.setChecked(true);
		else
			checkBox1.setChecked(false);
		
		if (minus)
			checkBox2.setChecked(true);
		else
			checkBox2.setChecked(false);
		
		if (multiply)
			checkBox3.setChecked(true);
		else
			checkBox3.setChecked(false);
		
		if (divide)
			checkBox4.setChecked(true);
		else
			checkBox4.setChecked(false);
		//初始化去除广告的复选框
		if (no_ad)
			checkBox5.setChecked(true);
		else
			checkBox5.setChecked(false);
		
		// Each listener only copies its checkbox into a field. Preferences change only when accept
		// is tapped, so leaving with Back discards the edits.
		checkBox1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				
				if (isChecked)
					plus = true;
				else
					plus = false;

			}
		});
		
		checkBox2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				
				if (isChecked)
					minus = true;
				else
					minus = false;
				
			}
		});
		
		checkBox3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				
				if (isChecked)
					multiply = true;
				else
					multiply = false;
				
			}
		});
		
		checkBox4.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				
				if (isChecked)
					divide = true;
				else
					divide = false;
				
			}
		});
		
		//设置是否显示广告
		checkBox5.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				
				if (isChecked)
					no_ad = true;
				else
					no_ad = false;
				
			}
		});
		
		//保存输入的最大值
		accept_button.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v){
				
				String number_string = number_text.getText().toString();
				
				// Input that is no number, such as an empty box or a lone minus sign, counts as the
				// minimum, 5.
				if (!number_string.matches("-?\\d+"))
					number_string = String.valueOf(min_value);
				
				// After the check above the text is an optional minus and at most four digits, so
				// it fits in a long. Anything below 5 is raised to 5: "-3" and "0" both save 5,
				// while "12" saves 12.
				long maxValue = Long.parseLong(number_string);
				//最小值为5
				if (maxValue < min_value){
					maxValue = min_value;
				}
				
				//保存最大值
				editor.putLong("max_value", maxValue);
				
				//保存加减乘除
				editor.putBoolean("plus", plus);
				editor.putBoolean("minus", minus);
				editor.putBoolean("multiply", multiply);
				editor.putBoolean("divide", divide);
				
				//如果积分达到10000，则可以取消广告
				if (point_now < point_limit){
					// Below the limit only this toast appears, and "no_ad" and "points_enough"
					// keep their previous values. At or above it, the checkbox choice is saved and
					// "points_enough" is set to true. The maximum and the operation flags are
					// saved in both cases.
					Toast.makeText(Set.this, "积分达到10000可去除广告。目前积分为" + String.valueOf(point_now), Toast.LENGTH_LONG).show();
				}else{
					//保存是否显示广告
					editor.putBoolean("no_ad", no_ad);
					editor.putBoolean("points_enough", true);
				}
				
				//是否两数或三数运算
				editor.putBoolean("two_number", two_number);
				//是否显示括号
				editor.putBoolean("two_quote", two_quote);
				//是否限定范围
				editor.putBoolean("limited", limited);
				
				//提交
				editor.commit();

				// Shows the text as entered, or "5" when the box held no number, rather than the
				// clamped value that was saved.
				Toast.makeText(Set.this, number_string, Toast.LENGTH_LONG).show();
				
				//返回所选页面
				goToActivity(activity_select);
			}
		});
		
		// Switching to three operands enables the bracket button and restores its label from
		// two_quote. Switching back to two disables the button but leaves two_quote unchanged, so
		// the bracket choice comes back with three operands.
		select1_button.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				// 两数或三数切换
				if (two_number){
					two_number = false;
					select1_button.setText("3");
					select2_button.setEnabled(true);
					
					if (two_quote){
						select2_button.setText("( )");
					}else{
						select2_button.setText("");
					}
				}else{
					two_number = true;
					select1_button.setText("2");
					select2_button.setEnabled(false);
				}
			}});
		
		// This listener only fires while three operands are chosen, because the button is disabled
		// otherwise; it flips two_quote and the label together.
		select2_button.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				// 是否显示括号
				if (two_quote){
					two_quote = false;
					select2_button.setText("");
				}else{
					two_quote = true;
					select2_button.setText("( )");
				}
				
			}});
		
		select3_button.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				// 是否限定范围
				if (limited){
					limited = false;
					select3_button.setText("↑9");
				}else{
					limited = true;
					select3_button.setText("↓9");
				}
				
			}});
		
		// Opens the Baidu offers screen. The balance read in onCreate is not read again when the
		// user returns here.
		iap_button.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				//显示免费积分提示
	    		OffersManager.showOffers(Set.this);
				
			}
			
		});
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		
		int orientation = this.getResources().getConfiguration().orientation;
		if(orientation == Configuration.ORIENTATION_LANDSCAPE){
		}else{
		}
	}
	
	/**
	 * Back returns to the chosen practice screen without committing any edits. Returning true for
	 * Back keeps the default handling from also acting on it; other keys go to the superclass.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event){

		if(keyCode==KeyEvent.KEYCODE_BACK){

			//返回上一页
			goToActivity(activity_select);
		}
    	
    	return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
    }
	
	/**
	 * 根据选择前往对应页面
	 */
    private void goToActivity(int activity_select) {
    	// Uses the same numbering as SelectPage's switch, from 1 for MainActivity to 10 for
    	// MainActivity_baby. finish removes Set, so Back from the practice screen does not reopen
    	// it.
    	Intent i = null;
		
		switch (activity_select){
		case 1:
			//调用MainActivity
			i = new Intent(this, MainActivity.class);
			break;
		case 2:
			//调用MainActivity_3
			i = new Intent(this, MainActivity_3.class);
			break;
		case 3:
			//调用MainActivity_point3
			i = new Intent(this, MainActivity_point3.class);
			break;
		case 4:
			//调用MainActivity_s
			i = new Intent(this, MainActivity_s.class);
			break;
		case 5:
			//调用MainActivity_n
			i = new Intent(this, MainActivity_n.class);
			break;
		case 6:
			//调用MainActivity_n3
			i = new Intent(this, MainActivity_n3.class);
			break;
		case 7:
			//调用MainActivity_point3d
			i = new Intent(this, MainActivity_point3d.class);
			break;
		case 8:
			//调用MainActivity_v
			i = new Intent(this, MainActivity_v.class);
			break;
		case 9:
			//调用MainActivity_pro
			i = new Intent(this, MainActivity_pro.class);
			break;
		case 10:
			//调用MainActivity_baby
			i = new Intent(this, MainActivity_baby.class);
			break;
		}
		startActivity(i);
		finish();
	}
    
    /**
     * EasyTracker is told when the screen starts and stops; Baidu statistics are resumed before
     * super.onResume and paused after super.onPause.
     */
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
	protected void onPause(){
		super.onPause();
		
		StatService.onPause(this);
	}
	
	@Override
	protected void onResume(){
		StatService.onResume(this);
		
		super.onResume();
	}
}
