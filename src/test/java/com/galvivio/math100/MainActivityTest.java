/*
 * Drives the app through Phone against the real "math100" preferences. It checks the first-launch
 * defaults, mode routing, reveal counting, session totals, question values against Expression, the
 * point-gated buttons and the statistics page. prefs and joined are static so the other test
 * classes reuse them.
 */
package com.galvivio.math100;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;

import com.baidu.mobads.appoffers.OffersManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The launch, mode 1, its gated buttons and the statistics page. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	private final Phone phone = new Phone();

	static SharedPreferences prefs() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("math100", Context.MODE_PRIVATE);
	}

	/**
	 * Concatenates the texts of the given views in order, turning a question's separate number and
	 * operator views into one string that Expression can parse.
	 */
	static String joined(Phone phone, String... ids) {
		StringBuilder text = new StringBuilder();
		for (String id : ids) {
			text.append(phone.text(id));
		}
		return text.toString();
	}

	static void assertShortfall(Phone phone, String points) {
		assertEquals("积分不够了", shadowOf(phone.dialog()).getTitle().toString());
		// The needed amount must appear with a trailing ".0", as printed from a floating value.
		assertTrue(shadowOf(phone.dialog()).getMessage().toString().contains("还需要积分" + points + ".0"));
	}

	@Before
	public void noPoints() {
		// Each test starts at zero points, so gates stay closed unless a test raises the count.
		OffersManager.setPoints(0);
	}

	@Test
	public void firstLaunchStoresDefaultsAndLaterLaunchOpensStoredMode() {
		phone.launch();
		SharedPreferences prefs = prefs();
		assertTrue(prefs.getBoolean("plus", false) && prefs.getBoolean("minus", false)
				&& prefs.getBoolean("multiply", false) && prefs.getBoolean("divide", false));
		// Reading with default true proves the flag was written as false on first launch.
		assertFalse(prefs.getBoolean("once", true));
		assertTrue(prefs.getLong("start_time", 0) > 0);
		assertTrue(prefs.contains("size_small"));
		assertTrue(phone.current() instanceof MainActivity);
		assertEquals("?", phone.text("button"));

		// Back finishes the page; with activity_select 8 stored, the next launch is routed by
		// SelectPage to MainActivity_v.
		phone.command("back");
		prefs.edit().putInt("activity_select", 8).commit();
		phone.launch();
		assertTrue(phone.current() instanceof MainActivity_v);
	}

	@Test
	public void revealShowsTheAnswerAndBackAddsTheSession() {
		phone.launch();
		String question = joined(phone, "textView_1", "textView2_1", "textView3_1");
		phone.command("tap button");
		// The first tap replaces "?" with the exact value of the shown question and counts one
		// reveal; the second tap hides it without counting.
		assertEquals(Expression.value(question), Double.parseDouble(phone.text("button")), 0);
		assertEquals("1", phone.text("textView7"));
		phone.command("tap button");
		assertEquals("?", phone.text("button"));
		assertEquals("1", phone.text("textView7"));

		phone.command("back");
		// Back leaves no page, and the session with its one reveal is added to the stored totals.
		assertNull(phone.current());
		assertEquals(1, prefs().getLong("times_total", 0));
		assertEquals(1, prefs().getLong("clickers_total", 0));
	}

	/** Every shape of three-number question, with and without brackets and range limit. */
	@Test
	public void threeNumberQuestionsRevealTheirValue() {
		// Shapes 0 and 1 use brackets and 2 and 3 do not; even shapes are limited. That covers all
		// four combinations, 150 questions each.
		for (int shape = 0; shape < 4; shape++) {
			prefs().edit().putBoolean("two_number", false).putBoolean("two_quote", shape < 2)
					.putBoolean("limited", shape % 2 == 0).putBoolean("once", false).commit();
			phone.launch();
			for (int i = 0; i < 150; i++) {
				String question = joined(phone, "textView_1", "textView2_1", "textView3_1", "textView4_1", "textView5_1");
				phone.command("tap button");
				double answer = Double.parseDouble(phone.text("button"));
				assertEquals(question, Expression.value(question), answer, 0);
				assertTrue(question, answer >= 0);
				phone.command("tap button");
			}
			phone.command("back");
		}
	}

	/** − then + with equal draws used to spin for ever; max 5 with only + and − draws them often. */
	@Test
	public void threeNumbersWithoutBracketsNeverFreeze() {
		for (boolean limited : new boolean[]{true, false}) {
			// With a maximum of 5 and only + and −, equal draws are frequent; if drawing looped
			// forever, this test would hang.
			prefs().edit().putBoolean("two_number", false).putBoolean("two_quote", false).putBoolean("limited", limited)
					.putLong("max_value", 5).putBoolean("multiply", false).putBoolean("divide", false)
					.putBoolean("once", false).commit();
			phone.launch();
			for (int i = 0; i < 200; i++) {
				String question = joined(phone, "textView_1", "textView2_1", "textView3_1", "textView4_1", "textView5_1");
				phone.command("tap button");
				assertEquals(question, Expression.value(question), Double.parseDouble(phone.text("button")), 0);
				phone.command("tap button");
			}
			phone.command("back");
		}
	}

	@Test
	public void gatedButtonsShowTheShortfallAndOfferTheWall() {
		phone.launch();
		// Button id and the shortfall expected with zero points.
		String[][] gates = {{"imageButton2", "1900"}, {"imageButton", "3900"}, {"imageButton4", "4900"}};
		for (String[] gate : gates) {
			phone.command("tap " + gate[0]);
			// A locked button keeps MainActivity on top and raises the dialog, which ok must
			// close.
			assertTrue(phone.current() instanceof MainActivity);
			assertShortfall(phone, gate[1]);
			phone.command("ok");
			assertNull(phone.dialog());
		}
	}

	@Test
	public void withEnoughPointsTheTestButtonOpensTest1OnceTheAdCloses() {
		phone.launch();
		// 3900 points meets the amount the test button asked for above.
		OffersManager.setPoints(3900);
		phone.command("tap imageButton");
		assertTrue(phone.current() instanceof Test_1);
	}

	@Test
	public void statisticPageShowsTheStoredTotals() {
		// start_time ten days back plus fixed totals make the page deterministic: days, sessions
		// and reveals, then two derived figures.
		prefs().edit().putBoolean("once", false).putLong("start_time", System.currentTimeMillis() - 10L * 24 * 3600 * 1000)
				.putLong("clickers_total", 25).putLong("times_total", 4).commit();
		phone.launch();
		phone.command("tap imageButton3");
		assertTrue(phone.current() instanceof StatisticPage);
		assertEquals("10 4 25 12 6", phone.text("textView3") + " " + phone.text("textView6") + " " + phone.text("textView9")
				+ " " + phone.text("textView12") + " " + phone.text("textView15"));
	}
}
