/*
 * Drives the app under Robolectric by sending text commands (open, tap, type, back) to a Phone
 * helper. It then checks the current activity, the texts and states of views, and the values saved
 * in the preferences read through prefs(). launch() zeroes the stub offer-wall balance before each
 * test, so every points gate starts unpaid and a test that needs points raises the balance itself.
 * The tests cover the mode numbers SwitchPage stores and the gates on its paid modes, back
 * navigation to the stored mode, and how Set shows, toggles, saves or discards its values.
 */
package com.galvivio.math100;

import static com.galvivio.math100.MainActivityTest.assertShortfall;
import static com.galvivio.math100.MainActivityTest.prefs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.CheckBox;

import com.baidu.mobads.appoffers.OffersManager;
import com.galvivio.math100baby.MainActivity_baby;
import com.galvivio.math100forpro.MainActivity_pro;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The mode picker SwitchPage and the settings page Set. */
@RunWith(RobolectricTestRunner.class)
public class SwitchAndSetTest {

	private final Phone phone = new Phone();

	@Before
	public void launch() {
		// The stub keeps the balance in a static field, so a value set by an earlier test would
		// otherwise carry over into this launch.
		OffersManager.setPoints(0);
		phone.launch();
	}

	@Test
	public void freeModesStoreTheirNumberAndOpenWithOrWithoutAnAd() {
		// Each row holds the button to tap, the mode number expected in activity_select and the
		// activity expected to open; for example, button_s stores 4 and opens MainActivity_s.
		Object[][] modes = {{"button_1", 1, MainActivity.class}, {"button_3", 2, MainActivity_3.class},
				{"button_s", 4, MainActivity_s.class}, {"button_v", 8, MainActivity_v.class}};
		for (boolean ads : new boolean[]{true, false}) {
			// The first pass stores points_enough and no_ad as false and the second as true; both
			// passes expect the same activity and number.
			prefs().edit().putBoolean("points_enough", !ads).putBoolean("no_ad", !ads).commit();
			for (Object[] mode : modes) {
				phone.command("open SwitchPage");
				phone.command("tap " + mode[0]);
				assertEquals(mode[2], phone.current().getClass());
				assertEquals(mode[1], prefs().getInt("activity_select", 0));
			}
		}
	}

	@Test
	public void gatedModesShowTheShortfallUntilThereAreEnoughPoints() {
		// Each row holds the button, the figure assertShortfall must find, the mode number stored
		// once the mode opens, and the activity it opens.
		Object[][] modes = {{"button_d", "5900", 3, MainActivity_point3.class}, {"button_dd", "5900", 7, MainActivity_point3d.class},
				{"button_baby", "5900", 10, MainActivity_baby.class}, {"button_n1", "6900", 5, MainActivity_n.class},
				{"button_n3", "6900", 6, MainActivity_n3.class}, {"button_pro", "8900", 9, MainActivity_pro.class}};
		for (Object[] mode : modes) {
			// The balance goes back to 0 for each row, because the previous row's second tap ran
			// with 8900.
			OffersManager.setPoints(0);
			phone.command("open SwitchPage");
			phone.command("tap " + mode[0]);
			assertTrue(phone.current() instanceof SwitchPage);
			assertShortfall(phone, (String) mode[1]);
			phone.command("ok");
			// 8900 is the largest figure in the table, so it passes every row's gate and the
			// second tap must open the mode.
			OffersManager.setPoints(8900);
			phone.command("tap " + mode[0]);
			assertEquals(mode[3], phone.current().getClass());
			assertEquals(mode[2], prefs().getInt("activity_select", 0));
		}
	}

	@Test
	public void backFromSwitchPageOpensTheStoredMode() {
		prefs().edit().putInt("activity_select", 4).commit();
		phone.command("open SwitchPage");
		phone.command("back");
		assertTrue(phone.current() instanceof MainActivity_s);
	}

	@Test
	public void withEnoughPointsModeOneOpensSetAndSwitchPage() {
		// 4900 is below every figure in the gated-mode table, yet with it imageButton2 must open
		// Set and imageButton4 must open SwitchPage.
		OffersManager.setPoints(4900);
		phone.command("tap imageButton2");
		assertTrue(phone.current() instanceof Set);
		phone.command("back");
		assertTrue(phone.current() instanceof MainActivity);
		phone.command("tap imageButton4");
		assertTrue(phone.current() instanceof SwitchPage);
	}

	@Test
	public void setShowsTheStoredValuesAndTogglesItsButtons() {
		prefs().edit().putLong("max_value", 50).putBoolean("two_number", false).putBoolean("two_quote", false)
				.putBoolean("limited", false).putBoolean("minus", false).commit();
		phone.command("open Set");
		// Joined with spaces, the field shows 50, button_select1 shows 3, button_select2 shows an
		// empty text (hence the two spaces) and button_select3 shows ↑9.
		assertEquals("50 3  ↑9", phone.text("editText") + " " + phone.text("button_select1") + " "
				+ phone.text("button_select2") + " " + phone.text("button_select3"));
		assertTrue(((CheckBox) phone.view("checkBox")).isChecked());
		assertFalse(((CheckBox) phone.view("checkBox2")).isChecked());
		assertTrue(phone.view("button_select2").isEnabled());
		assertEquals(View.GONE, phone.view("imageButton2").getVisibility());

		phone.command("tap button_select2");
		phone.command("tap button_select3");
		assertEquals("( ) ↓9", phone.text("button_select2") + " " + phone.text("button_select3"));
		phone.command("tap button_select1");
		assertEquals("2", phone.text("button_select1"));
		// Setting button_select1 to 2 disables button_select2, and going back to 3 enables it
		// again with its ( ) kept.
		assertFalse(phone.view("button_select2").isEnabled());
		phone.command("tap button_select1");
		assertEquals("3 ( )", phone.text("button_select1") + " " + phone.text("button_select2"));
		assertTrue(phone.view("button_select2").isEnabled());
	}

	@Test
	public void acceptSavesEverythingAndTheModeFollowsIt() {
		// as when the system restores the page in a new process, without the launcher
		SelectPage.preferences = null;
		SelectPage.editor = null;
		phone.command("open Set");
		phone.command("type editText 3");
		phone.command("tap checkBox");
		phone.command("tap checkBox2");
		phone.command("tap checkBox4");
		phone.command("tap checkBox_ad");
		phone.command("tap button_select1");
		phone.command("tap button_select2");
		phone.command("tap imageButton1");
		assertTrue(ShadowToast.showedToast("积分达到10000可去除广告。目前积分为0.0"));
		assertTrue(phone.current() instanceof MainActivity);
		SharedPreferences prefs = prefs();
		// The 3 typed above is saved as 5.
		assertEquals(5, prefs.getLong("max_value", 0));
		// Tapping checkBox, checkBox2 and checkBox4 stored plus, minus and divide as false; each
		// is read with default true, so a missing key also fails the check.
		assertFalse(prefs.getBoolean("plus", true) || prefs.getBoolean("minus", true) || prefs.getBoolean("divide", true));
		assertTrue(prefs.getBoolean("multiply", false));
		// At 0 points the ad choice is not saved, so no_ad stays absent.
		assertFalse(prefs.getBoolean("two_number", true) || prefs.getBoolean("two_quote", true) || prefs.contains("no_ad"));
		assertEquals("××", phone.text("textView2_1") + phone.text("textView4_1"));

		OffersManager.setPoints(10000);
		phone.command("tap imageButton2");
		assertEquals(View.VISIBLE, phone.view("imageButton2").getVisibility());
		phone.command("type editText");
		phone.command("tap checkBox_ad");
		phone.command("tap imageButton1");
		assertEquals(5, prefs.getLong("max_value", 0));
		// With 10000 points, the checkBox_ad tap stores both flags as true, and the emptied field
		// leaves the maximum at 5.
		assertTrue(prefs.getBoolean("no_ad", false) && prefs.getBoolean("points_enough", false));
	}

	@Test
	public void backFromSetDiscardsEveryChange() {
		phone.command("open Set");
		phone.command("type editText 20");
		phone.command("tap checkBox");
		phone.command("tap button_select1");
		phone.command("tap button_select3");
		phone.command("back");
		assertTrue(phone.current() instanceof MainActivity);
		SharedPreferences prefs = prefs();
		// None of the edited keys was written, and plus, read with default false, is still stored
		// as true.
		assertFalse(prefs.contains("max_value") || prefs.contains("two_number") || prefs.contains("limited"));
		assertTrue(prefs.getBoolean("plus", false));
	}

	@Test
	public void aModeWithEveryOperationOffTurnsPlusBackOn() {
		phone.command("back");
		prefs().edit().putBoolean("plus", false).putBoolean("minus", false).putBoolean("multiply", false)
				.putBoolean("divide", false).commit();
		phone.launch();
		// With all four operations stored off, launching stores plus as true again and shows +.
		assertTrue(prefs().getBoolean("plus", false));
		assertEquals("+", phone.text("textView2_1"));
	}
}
