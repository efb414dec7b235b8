/*
 * Covers the number-sequence mode with its settings page and statistics, and the digit-reading
 * mode with its statistics, all through Phone and the shared preferences. The sequence helpers
 * read the three shown terms and derive the next one. They also cycle the choice button to a right
 * or wrong term and read the verdict picture from the dialog.
 */
package com.galvivio.math100;

import static com.galvivio.math100.MainActivityTest.prefs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ImageView;

import com.baidu.mobads.appoffers.OffersManager;
import com.galvivio.math100baby.MainActivity_baby;
import com.galvivio.math100baby.StatisticPage_baby;
import com.galvivio.math100forpro.MainActivity_pro;
import com.galvivio.math100forpro.Set_pro;
import com.galvivio.math100forpro.StatisticPage_pro;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Mode 9 (number sequences) with Set_pro, mode 10 (reading numbers), and their statistics. */
@RunWith(RobolectricTestRunner.class)
public class ProAndBabyTest {

	private final Phone phone = new Phone();

	@Before
	public void noPoints() {
		OffersManager.setPoints(0);
	}

	private void open(int mode) {
		prefs().edit().putInt("activity_select", mode).commit();
		phone.launch();
	}

	private long term(String id) {
		return Long.parseLong(phone.text(id));
	}

	/** The next term of the shown sequence, arithmetic or geometric. */
	private long nextTerm() {
		long a = term("text1"), b = term("text2"), c = term("text3");
		// Equal steps mean arithmetic, so 3, 5, 7 gives 9. Otherwise the sequence is geometric, so
		// 2, 6, 18 gives 18·18/6 = 54.
		return b - a == c - b ? c + (c - b) : c * c / b;
	}

	private String picture() {
		// The verdict dialog's view is an ImageView; its resource name is what the test checks.
		int id = shadowOf(((ImageView) shadowOf(phone.dialog()).getView()).getDrawable()).getCreatedFromResId();
		return phone.current().getResources().getResourceEntryName(id);
	}

	/** Cycles the choices up to the wanted one, or to another when wanted is false. */
	private void select(boolean right) {
		// Stops once the shown choice's correctness matches right; gives up after four taps.
		for (int i = 0; i < 4; i++) {
			phone.command("tap button_select");
			if ((term("button_select") == nextTerm()) == right) {
				return;
			}
		}
	}

	@Test
	public void sequenceChoicesAcceptTheNextTermOnly() {
		open(9);
		assertTrue(phone.current() instanceof MainActivity_pro);
		assertEquals("?", phone.text("button_select"));
		phone.command("tap imageButton1");
		// Confirming before any choice opens no dialog.
		assertNull(phone.dialog());

		int found = 0;
		for (int i = 0; i < 4; i++) {
			phone.command("tap button_select");
			found += term("button_select") == nextTerm() ? 1 : 0;
		}
		// Among four successive choices, exactly one equals the next term.
		assertEquals(1, found);

		String puzzle = phone.text("text1") + phone.text("text2") + phone.text("text3");
		select(false);
		phone.command("tap imageButton1");
		assertEquals("wrong", picture());
		assertEquals(phone.current().getString(R.string.back_button), phone.dialog().getButton(-1).getText().toString());
		phone.command("ok");
		// A wrong choice keeps the same puzzle and leaves the score at 0.
		assertEquals(puzzle, phone.text("text1") + phone.text("text2") + phone.text("text3"));
		assertEquals("0", phone.text("textView1"));

		select(true);
		phone.command("tap imageButton1");
		assertEquals("accept", picture());
		phone.command("ok");
		// A right choice scores one and resets the choice button for a new puzzle.
		assertEquals("?", phone.text("button_select"));
		assertEquals("1", phone.text("textView1"));
	}

	@Test
	public void setProSavesTypedRangesAndModeNineDrawsFromThem() {
		open(9);
		phone.command("tap imageButton2");
		assertTrue(phone.current() instanceof Set_pro);
		// The defaults 99 and 9 show before anything is saved.
		assertEquals("99 9", phone.text("editText1") + " " + phone.text("editText2"));
		phone.command("type editText1 50");
		phone.command("back");
		assertTrue(phone.current() instanceof MainActivity_pro);
		// Leaving with back does not save the typed 50, so big_num still reads 99.
		assertEquals(99, prefs().getInt("big_num", 99));

		phone.command("tap imageButton2");
		phone.command("type editText1 3");
		// With the second field emptied, saving with imageButton1 leaves small_num at 9.
		phone.command("type editText2");
		phone.command("tap imageButton1");
		assertEquals(3, prefs().getInt("big_num", 0));
		assertEquals(9, prefs().getInt("small_num", 0));
		// small_num is then set to 2 directly; opening and saving the settings again makes mode 9
		// use it.
		prefs().edit().putInt("small_num", 2).commit();
		phone.command("tap imageButton2");
		phone.command("tap imageButton1");
		for (int i = 0; i < 40; i++) {
			long a = term("text1"), b = term("text2"), c = term("text3"), next = nextTerm();
			boolean adding = b - a == c - b;
			// With big_num 3 and small_num 2, arithmetic sequences must step by at most 3 and
			// reach 3 or below at one end. Geometric ones must reach 2 or below.
			assertTrue(a + " " + b + " " + c, adding ? Math.abs(b - a) <= 3 && Math.min(a, next) <= 3 : Math.min(a, next) <= 2);
			select(true);
			phone.command("tap imageButton1");
			phone.command("ok");
		}
	}

	@Test
	public void statisticPageProShowsTheTotalsThatModeNineAdds() {
		open(9);
		for (int i = 0; i < 2; i++) {
			select(true);
			phone.command("tap imageButton1");
			phone.command("ok");
		}
		phone.command("back");
		// Two right answers and one session are stored on back; the page must then show 1, 2 and
		// 2.
		assertEquals(2, prefs().getLong("clickers_total_pro", 0));
		open(9);
		phone.command("tap imageButton3");
		assertTrue(phone.current() instanceof StatisticPage_pro);
		assertEquals("1 2 2", phone.text("textView6") + " " + phone.text("textView9") + " " + phone.text("textView15"));
	}

	@Test
	public void modeTenShowsNumbersOfTheChosenDigitCount() {
		open(10);
		assertTrue(phone.current() instanceof MainActivity_baby);
		int presses = 0;
		// One press of imageButton4 and then three of imageButton5, with ten reveals after each,
		// ending at nine digits.
		for (String step : new String[]{"imageButton4", "imageButton5", "imageButton5", "imageButton5"}) {
			for (int i = 0; i < 10; i++) {
				phone.command("tap " + step);
				phone.command("tap button");
				presses++;
				// The shown digit count must match the length of the revealed number.
				assertEquals(phone.text("textView5"), String.valueOf(phone.text("button").length()));
				assertEquals(String.valueOf(presses), phone.text("textView7"));
			}
		}
		assertEquals("9", phone.text("textView5"));
		phone.command("back");
		// Back saves the chosen digit count and the session totals: 40 reveals in one session.
		assertEquals(9, prefs().getInt("position_value", 0));
		assertEquals(1, prefs().getLong("times_total_baby", 0));
		assertEquals(presses, prefs().getLong("clickers_total_baby", 0));
	}

	@Test
	public void statisticPageBabyShowsTheDaysAverage() {
		// A start_time of now makes zero days; 30 reveals over 3 sessions give 10 in the last
		// figure.
		prefs().edit().putBoolean("once", false).putLong("start_time", System.currentTimeMillis())
				.putLong("clickers_total_baby", 30).putLong("times_total_baby", 3).commit();
		open(10);
		phone.command("tap imageButton3");
		assertTrue(phone.current() instanceof StatisticPage_baby);
		assertEquals("0 3 30 30 10", phone.text("textView3") + " " + phone.text("textView6") + " " + phone.text("textView9")
				+ " " + phone.text("textView12") + " " + phone.text("textView15"));
	}
}
