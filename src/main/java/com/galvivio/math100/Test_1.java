/*
 * Runs a timed quiz. The button first starts a round; after that each press scores the typed
 * answer and draws the next question, until num_Value questions are done. Meanwhile tick counts
 * time_left down once a second on the main-thread handler. The limits, the largest operand and the
 * enabled operators are read from the shared "math100" preferences once, in onCreate. The running
 * flag decides whether a press starts or answers. finishTest clears that flag and removes the
 * pending tick, so either ending stops the countdown.
 */
package com.galvivio.math100;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.InputFilter;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.google.analytics.tracking.android.EasyTracker;

import java.util.ArrayList;

/**
 * Timed test: "num_Value" two-number questions (as in MainActivity's limited mode) against
 * "time_Value" seconds, both set in Test_set. The answer is typed and confirmed with the button.
 */
public class Test_1 extends Activity {

	private TextView number_view, time_view, progress_view, question_view, verdict_view, used_view;
	private EditText answer_text;
	private Button button;
	private ImageButton setting_button;

	/**
	 * Questions per round and seconds allowed, read once in onCreate with defaults 10 and 20.
	 */
	private long num_Value;
	private long time_Value;
	private long max_value;
	/**
	 * Operator codes 1 to 4 that newQuestion picks from with equal chance; getSymbleArray never
	 * returns it empty.
	 */
	private Integer[] array;

	private long answer;
	private long question_count;
	private long right_count;
	/**
	 * Seconds remaining; tick lowers it by one each second, and finishTest reports time_Value
	 * minus it as the time taken.
	 */
	private long time_left;
	private boolean running = false;

	private Handler handler = new Handler(Looper.getMainLooper());

	/** 每秒倒计时一次，时间用完时结束测试 */
	private Runnable tick = new Runnable() {
		public void run() {
			time_left--;
			time_view.setText(String.valueOf(time_left));
			// The <= test also ends a round whose time_Value is zero or less, on the first tick.
			if (time_left <= 0) {
				finishTest(true);
			} else {
				// Re-posting keeps the countdown going; finishTest and onDestroy remove it through
				// the same Runnable.
				handler.postDelayed(this, 1000);
			}
		}
	};

	private SharedPreferences preferences;
	private SharedPreferences.Editor editor;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//全屏设置，请勿删除
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.test_1);

		preferences = getSharedPreferences("math100", MODE_PRIVATE);
		editor = preferences.edit();

		num_Value = preferences.getLong("num_Value", 10);
		time_Value = preferences.getLong("time_Value", 20);
		max_value = preferences.getLong("max_value", SelectPage.first_max_value);
		array = getSymbleArray();

		number_view = (TextView) findViewById(R.id.textView2);
		time_view = (TextView) findViewById(R.id.textView4);
		progress_view = (TextView) findViewById(R.id.textView6);
		question_view = (TextView) findViewById(R.id.textView7);
		verdict_view = (TextView) findViewById(R.id.textView8);
		used_view = (TextView) findViewById(R.id.textView9);
		answer_text = (EditText) findViewById(R.id.editText);
		// Nine characters keep any digit string typed here within long range for parseLong below.
		answer_text.setFilters(new InputFilter[]{new InputFilter.LengthFilter(9)});
		button = (Button) findViewById(R.id.button);
		setting_button = (ImageButton) findViewById(R.id.imageButton2);

		number_view.setText(String.valueOf(num_Value));
		time_view.setText(String.valueOf(time_Value));

		button.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Between rounds the same button starts a new round instead of answering.
				if (!running) {
					startTest();
					return;
				}
				// 空白或非数字算答错
				String text = answer_text.getText().toString();
				// The regex runs first, so parseLong never sees empty or non-numeric text.
				if (text.matches("-?\\d+") && Long.parseLong(text) == answer) {
					right_count++;
				}
				question_count++;
				answer_text.setText("");
				// After the last answer the round ends early, with time_left still holding the
				// unused seconds.
				if (question_count >= num_Value) {
					finishTest(false);
				} else {
					newQuestion();
				}
			}
		});

		// Finishes this page after opening the settings, so changed settings are read only by a
		// new Test_1.
		setting_button.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(Test_1.this, Test_set.class);
				startActivity(intent);
				finish();
			}
		});
	}

	private void startTest() {
		running = true;
		question_count = 0;
		right_count = 0;
		time_left = time_Value;
		time_view.setText(String.valueOf(time_left));
		verdict_view.setText("");
		used_view.setText("");
		button.setText("=");
		newQuestion();
		// The first tick is posted after the first question is drawn, so time_Value stays on
		// screen for a full second.
		handler.postDelayed(tick, 1000);
	}

	/**
	 * Two numbers from 1 to max_value, the larger first; division is built from the quotient so it
	 * is exact, and sums, products and dividends are redrawn until they are within max_value.
	 */
	private void newQuestion() {
		int symble = array[(int) (Math.random() * array.length)];
		long number1, number3, number_x;
		// Redraws both numbers until the sum, product or, for division, dividend stays within
		// max_value; subtraction (2) takes the first draw.
		do {
			number1 = getRandomValue(max_value);
			number3 = getRandomValue(max_value);
			// Putting the larger number first means subtraction is never negative.
			if (number1 < number3) {number_x = number1; number1 = number3; number3 = number_x;}
		} while ((symble == 1 && number1 + number3 > max_value) || (symble > 2 && number1 * number3 > max_value));

		int symble_string = R.string.plus;
		switch (symble) {
			case 1: answer = number1 + number3; break;
			case 2: answer = number1 - number3; symble_string = R.string.minus; break;
			case 3: answer = number1 * number3; symble_string = R.string.multiply; break;
			// Division is built backwards: draws 7 and 3 with max 99 show 21 ÷ 3, and the answer
			// is 7.
			case 4: answer = number1; number1 = number1 * number3; symble_string = R.string.divide; break;
		}
		progress_view.setText((question_count + 1) + " / " + num_Value);
		question_view.setText(number1 + " " + getString(symble_string) + " " + number3);
	}

	private void finishTest(boolean time_over) {
		running = false;
		handler.removeCallbacks(tick);
		progress_view.setText(getString(R.string.right) + " " + right_count + " / " + num_Value + " " + getString(R.string.questions));
		if (time_over) {
			question_view.setText(getString(R.string.time_over) + " " + question_count + " / " + num_Value);
		} else {
			question_view.setText("");
		}
		int verdict;
		// Grades with integer cross-multiplication. With 10 questions, 10 right is full marks, 8
		// right passes 40 >= 40, 5 right passes 10 >= 10, and 4 right falls to the last case.
		if (right_count >= num_Value) {
			verdict = R.string.congratulations;
		} else if (right_count * 5 >= num_Value * 4) {
			verdict = R.string.good_eight;
		} else if (right_count * 2 >= num_Value) {
			verdict = R.string.not_bad;
		} else {
			verdict = R.string.sorry_half;
		}
		verdict_view.setText(verdict);
		// Time taken: 20 seconds allowed with 7 left reports 13.
		used_view.setText(getString(R.string.time_total) + " " + (time_Value - time_left) + " " + getString(R.string.second_time));
		button.setText(R.string.yes_start);
	}

	/**
	 * 加减乘除依次为1～4，只取设置中打开的运算；全部关闭时打开加法并保存
	 */
	private Integer[] getSymbleArray() {
		String[] names = {"plus", "minus", "multiply", "divide"};
		ArrayList<Integer> list = new ArrayList<Integer>();
		for (int i = 0; i < names.length; i++) {
			// An operator counts as on unless its key holds false, so a fresh install offers all
			// four.
			if (preferences.getBoolean(names[i], true)) {list.add(i + 1);}
		}
		if (list.isEmpty()) {
			list.add(1);
			editor.putBoolean("plus", true);
			editor.commit();
		}
		return list.toArray(new Integer[list.size()]);
	}

	private long getRandomValue(long max) {
		// Gives 1 to max inclusive: with max 5, the product lies in [0,5), truncates to 0..4, then
		// one is added.
		return (long) (Math.random() * max) + 1;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// 返回键回到所选的模式页面，由SelectPage转去
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent intent = new Intent(this, SelectPage.class);
			startActivity(intent);
			finish();
		}
		// Back is always consumed here; other keys get the default handling.
		return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		// Drops a pending tick so it cannot run after the page is gone.
		handler.removeCallbacks(tick);
		super.onDestroy();
	}

	@Override
	public void onStart() {
		super.onStart();
		// Analytics session hooks, paired start with stop and resume with pause.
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
