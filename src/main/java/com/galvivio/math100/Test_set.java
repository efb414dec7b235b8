/*
 * Lets the user set two test parameters, a count and a time, stored as num_Value and time_Value in
 * the "math100" preferences, then opens Test_1. The fields start from the saved values, which are
 * 10 and 20 by default. On accept, each entry is checked for digits, parsed and clamped to its
 * range, and both are committed together. Back opens Test_1 without saving anything.
 */
package com.galvivio.math100;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Selection;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.google.analytics.tracking.android.EasyTracker;

public class Test_set extends Activity {
	
	private ImageButton accept_button;
	private EditText number_text,time_text;
	private TextView number_view,time_view;
	
	/**
	 * Inclusive bounds applied on accept. The three-character input limit means at most 999 can be
	 * typed.
	 */
	private long number_min = 1;
	private long num_max = 10000000;
	private long time_min = 1;
	private long time_max = 10000000;
	
	/** 声明本地偏好数据对象 */
	private SharedPreferences  preferences;
	/** 声明本地偏好数据对象编辑对象 */
	private SharedPreferences.Editor editor;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//全屏设置，请勿删除
		requestWindowFeature(Window.FEATURE_NO_TITLE);//隐藏
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,  
				WindowManager.LayoutParams.FLAG_FULLSCREEN);//设置全屏
		setContentView(R.layout.test_set);
		
		/** 获取本地偏好数据文件*/
		preferences = getSharedPreferences("math100", MODE_PRIVATE);
        /** 通过偏好数据对象获取偏好数据编辑对象*/
        editor = preferences.edit();
        
        /***获取控件*/
        number_text = (EditText) findViewById(R.id.editText2);
        // Three characters allow values up to 999, or down to -99 with a leading minus.
        number_text.setFilters(new InputFilter[]{new InputFilter.LengthFilter(3)});
        time_text = (EditText) findViewById(R.id.editText1);
        time_text.setFilters(new InputFilter[]{new InputFilter.LengthFilter(3)});
        number_view = (TextView) findViewById(R.id.textView2);
        time_view = (TextView) findViewById(R.id.textView1);
        
        /**设置控件字体大小*/
        number_text.setTextSize(preferences.getFloat("size_small", 26));
        time_text.setTextSize(preferences.getFloat("size_small",26));
        number_view.setTextSize(preferences.getFloat("size_small", 26));
        time_view.setTextSize(preferences.getFloat("size_small",26));
        
        
        /*******设置编辑框内成默认值*/
        Long num_Value = preferences.getLong("num_Value", 10);
        Long time_Value = preferences.getLong("time_Value", 20);
        
        number_text.setText(String.valueOf(num_Value));
        time_text.setText(String.valueOf(time_Value));
        
        /***设置光标在编辑框最后*/
        Editable etext = time_text.getEditableText();
        // Only the time field's cursor is moved to the end.
        Selection.setSelection(etext, etext.length());
        
        accept_button = (ImageButton) findViewById(R.id.imageButton1);
        accept_button.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
					/**获取用户输入的数字，并判断*/
					String numberText = number_text.getText().toString();
					
					/*********判断是否为 “” */
					if (!numberText.matches("-?\\d+")) {
						// A field that is not a number becomes the minimum, because parseLong throws
						// on it. For example, a blank field or a lone minus sign saves 1.
						numberText = String.valueOf(number_min);
					}
					/******将String型数字转换为long型*/
					Long num_Value = Long.parseLong(numberText);
					
					/***********对于过小或大于最大值的数字进行处理*/
					if(num_Value<number_min){
							num_Value = number_min;
					}else if(num_Value>num_max){
						num_Value = num_max;
					}
					
					String time_Text = time_text.getText().toString();
					/************判断值是否为”“*/
					if(!time_Text.matches("-?\\d+")){
						time_Text = String.valueOf(time_min);
					}
					Long time_Value = Long.parseLong(time_Text);
				
					if(time_Value<time_min){
						time_Value = time_min;
					}else if (time_Value>time_max) {
						time_Value = time_max;
					}
				
			
					// Both values are written and then committed once, before leaving, so Test_1
					// starts with the new pair already stored.
					editor.putLong("num_Value", num_Value);
					editor.putLong("time_Value", time_Value);
					editor.commit();
				
				
					Intent intent = new Intent(Test_set.this,Test_1.class);
					startActivity(intent);
					finish();
	
			}
		});
	}
	
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// 如果是返回键,回到测试页面
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Leaves without writing preferences, so any typed values are discarded.
			Intent intent = new Intent(this, Test_1.class);
			startActivity(intent);

			finish();
		}
		return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
	}
	
	public void onStart() {
		super.onStart();
		EasyTracker.getInstance(this).activityStart(this);
	}

	public void onStop() {
		super.onStop();
		EasyTracker.getInstance(this).activityStop(this);
	}
	
	// 百度统计
	protected void onPause() {
		super.onPause();
		StatService.onPause(this);
	}

	@Override
	protected void onResume() {
		StatService.onResume(this);
		super.onResume();
	}
}
