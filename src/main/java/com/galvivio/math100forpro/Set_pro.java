/*
 * Lets the player set the two bounds that MainActivity_pro uses to build questions, stored as
 * big_num and small_num in the math100 preferences. The fields start with the saved values or the
 * defaults 99 and 9; accept saves both through put_text, shows them in a toast and starts
 * MainActivity_pro, which reads them in its onCreate. Back likewise opens a new MainActivity_pro.
 */
package com.galvivio.math100forpro;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.google.analytics.tracking.android.EasyTracker;
import com.galvivio.math100.R;

public class Set_pro extends Activity {
	
	EditText big_num;
	EditText small_num;
	ImageButton accept;
	
	int value_big;
	int value_small;
	
	public SharedPreferences preferences;
	public SharedPreferences.Editor editor;

	

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		setContentView(R.layout.set_pro);

		preferences = getSharedPreferences("math100", MODE_PRIVATE);
		editor = preferences.edit();
		

		// Same defaults as MainActivity_pro, so the fields show the bounds that screen is using.
		value_big = preferences.getInt("big_num", 99);
		value_small = preferences.getInt("small_num", 9);

		big_num = (EditText) findViewById(R.id.editText1);// 两位数
		small_num = (EditText) findViewById(R.id.editText2);//一位数

		big_num.setText(String.valueOf(value_big));
		
		small_num.setText(String.valueOf(value_small));
		
		Editable eBodyOneText = big_num.getEditableText();
		// Puts the cursor after the last digit of the first field so typing extends the number.
		Selection.setSelection(eBodyOneText, eBodyOneText.length());

		accept = (ImageButton) findViewById(R.id.imageButton1);
		
		accept.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Both values are saved before MainActivity_pro starts, since it reads them only
				// once in onCreate. The toast shows them as big/small, for example 99/9.
				value_big = put_text(big_num, "big_num", value_big, editor);
				value_small = put_text(small_num, "small_num", value_small, editor);
				
				Toast.makeText(Set_pro.this,
						 String.valueOf(value_big) + "/"+ String.valueOf(value_small),
						Toast.LENGTH_LONG).show();
				Intent i = new Intent(Set_pro.this, MainActivity_pro.class);
				startActivity(i);
				finish();
			}
		});
	}

	/**
	 * Stores the field's value under name_store and returns it; text that is no number, such as
	 * empty text, keeps value_preset.
	 */
	private int put_text(EditText edit_text, String name_store, int value_preset, SharedPreferences.Editor editor) {
		int text;
		// Accepts whole numbers with an optional leading minus, so "-5" is stored as -5 while
		// "5.5" keeps the previous value.
		if (edit_text.getText().toString().matches("-?\\d+")) {
			text = Integer.parseInt(edit_text.getText().toString());
			editor.putInt(name_store, text);
			editor.commit();
		} else {
			// The preset is written back as well, so the key exists after any accept.
			text = value_preset;
			editor.putInt(name_store, text);
			editor.commit();
		}
		return text;
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent e){
		// Back reopens MainActivity_pro, which finished itself when opening this screen.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent i = new Intent(Set_pro.this, MainActivity_pro.class);
			startActivity(i);
			finish();
		}
		// Returns true for Back so the system does not also handle that key after this screen has
		// already switched; other keys go to the superclass.
		return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, e);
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

}
