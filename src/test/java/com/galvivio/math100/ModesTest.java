/*
 * Plays the practice modes by storing activity_select and launching, then reveals each row and
 * checks it with Expression. Plain rows compare the revealed value with the shown expression.
 * Equation rows put the revealed unknown back into the shown text and compare the result with the
 * result view. The three-row modes also check the reveal counter and the reset of row 3's button.
 * The shape modes recompute area or volume from the labelled sizes.
 */
package com.galvivio.math100;

import static com.galvivio.math100.MainActivityTest.joined;
import static com.galvivio.math100.MainActivityTest.prefs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;
import android.widget.ImageView;

import com.baidu.mobads.appoffers.OffersManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

/** Practice modes 2 to 8: each reveal shows the true value of what is shown. */
@RunWith(RobolectricTestRunner.class)
public class ModesTest {

	/**
	 * View ids of the five parts of rows 1 to 3; BUTTONS and RESULTS are indexed the same way.
	 */
	private static final String[][] ROWS = {
			{"textView", "textView2", "textView3", "textView4", "textView5"},
			{"textView_2", "textView2_2", "textView3_2", "textView4_2", "textView5_2"},
			{"textView_3", "textView2_3", "textView3_3", "textView4_3", "textView5_3"}};
	private static final String[] BUTTONS = {"button", "button_2", "button_3"};
	private static final String[] RESULTS = {"textView7", "textView7_2", "textView7_3"};

	private final Phone phone = new Phone();

	@Before
	public void noPoints() {
		OffersManager.setPoints(0);
	}

	private void open(int mode) {
		// Storing the mode before launch lets SelectPage route to that page.
		prefs().edit().putInt("activity_select", mode).commit();
		phone.launch();
	}

	/** Reveals one row; an equation's unknown, put back in, must solve it. */
	private void checkRow(String[] ids, String button, String result) {
		String shown = joined(phone, ids);
		phone.command("tap " + button);
		String answer = phone.text(button);
		if (result == null) {
			assertTrue(shown + " = " + answer, Expression.near(Expression.value(shown), Double.parseDouble(answer)));
		} else {
			// The answer reads like "n=4" or "d≈1.25": the first character is the unknown and the
			// text from index 2 is its value. So "n+3" with "n=4" becomes "4+3", which must match
			// the result view.
			String solved = shown.replace(answer.substring(0, 1), answer.substring(2));
			assertTrue(solved + " = " + phone.text(result),
					Expression.near(Expression.value(solved), Double.parseDouble(phone.text(result))));
		}
	}

	/** Plays rounds of a three-row mode (2, 3, 6 or 7) and checks the count of reveals. */
	private void playThreeRows(int mode, int rounds) {
		open(mode);
		// Modes 6 and 7 are equations with result views; 2 and 3 are plain.
		boolean equations = mode >= 6;
		for (int round = 0; round < rounds; round++) {
			for (int row = 0; row < 3; row++) {
				checkRow(ROWS[row], BUTTONS[row], equations ? RESULTS[row] : null);
			}
			phone.command("tap button");
			// Three reveals per round give 3 after round 0 and 6 after round 1. Equation modes
			// keep the count in textView9, the others in textView8.
			assertEquals(String.valueOf(3 * round + 3), phone.text(equations ? "textView9" : "textView8"));
			phone.command("tap imageButton4");
			// After imageButton4, row 3's button must show its placeholder: "n=?" in mode 6, "d≈?"
			// in mode 7, and "?" otherwise.
			assertEquals(equations ? (mode == 6 ? "n=?" : "d≈?") : "?", phone.text("button_3"));
		}
		phone.command("back");
	}

	private void playMode5(int rounds) {
		open(5);
		for (int round = 0; round < rounds; round++) {
			// Mode 5 has one equation row whose result is in textView_final; each reveal adds one
			// to textView7.
			checkRow(ROWS[0], "button", "textView_final");
			assertEquals(String.valueOf(round + 1), phone.text("textView7"));
			phone.command("tap button");
			assertEquals("n=?", phone.text("button"));
		}
		phone.command("back");
	}

	@Test
	public void twoNumberQuestionsRevealTheirValueInEveryMode() {
		for (int mode : new int[]{2, 3, 6, 7}) {
			playThreeRows(mode, 30);
		}
		playMode5(60);
	}

	/**
	 * Three numbers: with brackets, without, unlimited, and the shapes that used to freeze (− then
	 * + with equal draws) or relabel row 1's operator (× then ÷ in rows 2 and 3).
	 */
	@Test
	public void threeNumberQuestionsRevealTheirValueWithoutFreezing() {
		// Columns are brackets, limited, max_value and the enabled operators.
		String[][] settings = {{"true", "true", "99", "+-×÷"}, {"false", "true", "99", "+-×÷"},
				{"false", "false", "99", "+-×÷"}, {"false", "true", "5", "+-"}, {"false", "false", "5", "+-"}, {"false", "true", "99", "×÷"}};
		for (String[] setting : settings) {
			prefs().edit().putBoolean("once", false).putBoolean("two_number", false)
					.putBoolean("two_quote", Boolean.parseBoolean(setting[0])).putBoolean("limited", Boolean.parseBoolean(setting[1]))
					.putLong("max_value", Long.parseLong(setting[2])).putBoolean("plus", setting[3].contains("+"))
					.putBoolean("minus", setting[3].contains("-")).putBoolean("multiply", setting[3].contains("×"))
					.putBoolean("divide", setting[3].contains("÷")).commit();
			for (int mode : new int[]{2, 3, 6, 7}) {
				playThreeRows(mode, 40);
			}
			playMode5(100);
		}
	}

	/** Modes 4 and 8: the revealed area or volume is that of the pictured shape; volume keys pass. */
	@Test
	public void areaAndVolumeFollowThePicturedShape() {
		for (int mode : new int[]{4, 8}) {
			open(mode);
			// False means the page leaves volume keys to the system instead of consuming them.
			assertFalse(phone.current().onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
			String suffix = mode == 4 ? "_s" : "_v";
			for (int round = 0; round < 60; round++) {
				Map<String, Double> value = new HashMap<>();
				for (String id : new String[]{"textView" + suffix, "textView3" + suffix, "textView5" + suffix}) {
					// Labels look like "L=6;": the semicolon is dropped, name and number are split
					// on "=", and texts without exactly one "=" are skipped.
					String[] part = phone.text(id).replace(";", "").split("=");
					if (part.length == 2) {
						value.put(part[0], Double.parseDouble(part[1]));
					}
				}
				int picture = shadowOf(((ImageView) phone.view("imageView1")).getDrawable()).getCreatedFromResId();
				// The resource name of the shown picture selects the formula in expected.
				String shape = phone.current().getResources().getResourceEntryName(picture);
				phone.command("tap button");
				String[] lines = phone.text("button").split("\n");
				// The last line of the revealed text has a two-character prefix and may end in π;
				// both are removed, so 9π reads as 9.
				double shown = Double.parseDouble(lines[lines.length - 1].substring(2).replace("π", ""));
				assertTrue(shape + " " + value + " " + shown, Expression.near(expected(shape, value), shown));
				assertEquals(String.valueOf(round + 1), phone.text("textView7"));
				phone.command("tap button");
			}
			phone.command("back");
		}
	}

	/** Area or volume, over π where the formula has it; L is a circle's or ball's diameter. */
	private static double expected(String shape, Map<String, Double> v) {
		switch (shape) {
			// Circle of diameter L: π·L²/4, so L = 6 gives 9.
			case "square_one": return v.get("L") * v.get("L") / 4;
			case "square_three": return v.get("L") * v.get("H") / 2;
			case "square_four": return v.get("L") * v.get("H");
			case "square_four_2": return (v.get("L") + v.get("W")) * v.get("H") / 2;
			// Ball of diameter 6: π·216/6, compared as 36.
			case "volume_one_ball": return Math.pow(v.get("L"), 3) / 6;
			case "volume_one_round": return v.get("L") * v.get("L") * v.get("H") / 4;
			case "volume_one_square": return v.get("S") * v.get("H");
			// Any other picture is taken as base area S times height, over three.
			default: return v.get("S") * v.get("H") / 3;
		}
	}
}
