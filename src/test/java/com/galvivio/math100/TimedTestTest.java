/*
 * Tests the Test_set settings page and the timed quiz Test_1 through Phone commands, with the
 * question count and seconds preset in the preference keys num_Value and time_Value. answer()
 * reads the shown question from textView7 and works it out with Expression.value. It then types
 * either that result or one more, so a test decides exactly which answers are right.
 */
package com.galvivio.math100;

import static com.galvivio.math100.MainActivityTest.prefs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.baidu.mobads.appoffers.OffersManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Test_set and the timed test Test_1. */
@RunWith(RobolectricTestRunner.class)
public class TimedTestTest {

	private final Phone phone = new Phone();

	@Before
	public void launch() {
		OffersManager.setPoints(0);
		phone.launch();
	}

	/** Answers the shown question, rightly or not. */
	private void answer(boolean right) {
		long value = (long) Expression.value(phone.text("textView7"));
		phone.command("type editText " + (right ? value : value + 1));
		phone.command("tap button");
	}

	@Test
	public void testSetSavesTypedValuesFieldsWithNoNumberAsOneAndBackKeepsThem() {
		phone.command("open Test_set");
		phone.command("type editText2 5");
		phone.command("type editText1 30");
		phone.command("tap imageButton1");
		assertTrue(phone.current() instanceof Test_1);
		// editText2 shows in textView2 and editText1 shows in textView4.
		assertEquals("5 30", phone.text("textView2") + " " + phone.text("textView4"));

		phone.command("tap imageButton2");
		phone.command("type editText2 -");
		phone.command("type editText1");
		phone.command("tap imageButton1");
		// A field with no number, whether "-" or empty, is saved as 1.
		assertEquals("1 1", phone.text("textView2") + " " + phone.text("textView4"));

		phone.command("tap imageButton2");
		phone.command("type editText2 7");
		// Back after typing 7 saves nothing, so "1 1" stays.
		phone.command("back");
		assertTrue(phone.current() instanceof Test_1);
		assertEquals("1 1", phone.text("textView2") + " " + phone.text("textView4"));
	}

	@Test
	public void theVerdictFollowsTheShareOfRightAnswers() {
		// Each row holds the number of questions, the number of right answers and the expected
		// verdict; for example, 4 right of 5 is 80% and expects good_eight, while 3 of 4 expects
		// not_bad.
		int[][] cases = {{4, 3, R.string.not_bad}, {4, 4, R.string.congratulations}, {5, 4, R.string.good_eight}, {4, 1, R.string.sorry_half}};
		for (int[] test : cases) {
			prefs().edit().putLong("num_Value", test[0]).commit();
			phone.command("open Test_1");
			phone.command("tap button");
			for (int i = 0; i < test[0]; i++) {
				assertEquals((i + 1) + " / " + test[0], phone.text("textView6"));
				// The first test[1] answers are right and the rest are wrong.
				answer(i < test[1]);
			}
			assertEquals("答对 " + test[1] + " / " + test[0] + " 题", phone.text("textView6"));
			assertEquals(phone.current().getString(test[2]), phone.text("textView8"));
			phone.command("back");
		}
	}

	@Test
	public void theTestEndsWhenTheTimeRunsOut() {
		prefs().edit().putLong("time_Value", 5).commit();
		phone.command("open Test_1");
		phone.command("tap button");
		answer(true);
		phone.command("wait 3");
		// Three of the five seconds have passed, so 2 remain.
		assertEquals("2", phone.text("textView4"));
		phone.command("wait 2");
		// Without num_Value the quiz has 10 questions; it stops at 5 seconds with one answered.
		assertEquals("时间到 1 / 10", phone.text("textView7"));
		assertEquals("答对 1 / 10 题", phone.text("textView6"));
		assertEquals("用时 5 秒", phone.text("textView9"));
	}

	@Test
	public void questionsUseOnlyTheSwitchedOnOperationsWithinTheMaximum() {
		// Only × and ÷ stay on, with a maximum of 12; 999 seconds keeps the clock from ending the
		// quiz before all 100 questions.
		prefs().edit().putLong("max_value", 12).putBoolean("plus", false).putBoolean("minus", false)
				.putLong("num_Value", 100).putLong("time_Value", 999).commit();
		phone.command("open Test_1");
		phone.command("tap button");
		for (int i = 0; i < 100; i++) {
			String[] question = phone.text("textView7").split(" ");
			assertTrue(question[1].equals("×") || question[1].equals("÷"));
			long first = Long.parseLong(question[0]);
			long second = Long.parseLong(question[2]);
			// second >= 1 rules out division by zero, and the result must also stay within 12.
			assertTrue(first >= second && first <= 12 && second >= 1 && Expression.value(phone.text("textView7")) <= 12);
			answer(true);
		}
		assertEquals(phone.current().getString(R.string.congratulations), phone.text("textView8"));
	}

	@Test
	public void backFromTest1OpensTheStoredMode() {
		// 2 is the number button_3 stores, so back must open MainActivity_3.
		prefs().edit().putInt("activity_select", 2).commit();
		phone.command("open Test_1");
		phone.command("back");
		assertTrue(phone.current() instanceof MainActivity_3);
	}
}
