/*
 * Keeps its own back stack of ActivityControllers and moves each through the lifecycle. A new page
 * is set up, and the page below is paused, then stopped. Finished pages are paused, stopped and
 * destroyed, and the page left on top is restarted and resumed. Every action ends in settle, which
 * runs queued main-looper work, follows any startActivity the app made, then clears finished
 * pages.
 */
package com.galvivio.math100;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The start: plays the phone's part under Robolectric, and nothing more. It launches SelectPage as
 * the app's icon does, follows each activity that the current one starts, destroys a page that
 * finishes, and reads commands from standard input: tap ID, type ID TEXT, back, ok, wait N,
 * open NAME, quit. After each command it prints the page now showing. The tests drive it too.
 */
@RunWith(RobolectricTestRunner.class)
public class Phone {

	/**
	 * Back stack, bottom first; the last entry is the page showing.
	 */
	private final List<ActivityController<? extends Activity>> pages = new ArrayList<>();
	/**
	 * Controllers currently resumed, so pause and stop are applied only once to each.
	 */
	private final Set<ActivityController<? extends Activity>> resumed = new HashSet<>();
	/**
	 * Toasts already printed; screen reports only a toast shown since its last call.
	 */
	private int toasts_seen = 0;

	@Test
	public void run() throws Exception {
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		launch();
		System.out.println(screen());
		String line;
		while ((line = in.readLine()) != null && !line.trim().equals("quit")) {
			if (line.trim().isEmpty()) {
				continue;
			}
			System.out.println("> " + line.trim());
			try {
				command(line.trim());
			} catch (RuntimeException e) {
				// A failing command is printed and the session goes on, so one mistyped id does
				// not end the run.
				System.out.println("error: " + e);
			}
			System.out.println(screen());
		}
	}

	/** Taps the app's icon. */
	public void launch() {
		start(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setClassName(RuntimeEnvironment.getApplication(), SelectPage.class.getName()));
	}

	public void command(String line) {
		// At most three parts, so the text of a type command may contain spaces.
		String[] word = line.split(" ", 3);
		switch (word[0]) {
			case "tap":
				view(word[1]).performClick();
				break;
			// type with no text clears the field.
			case "type":
				((EditText) view(word[1])).setText(word.length > 2 ? word[2] : "");
				break;
			case "back":
				// Both down and up are sent, since a page may act on either.
				current().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
				current().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
				break;
			case "ok":
				dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
				break;
			case "wait":
				// a second at a time, so that what each second posts for the next one runs too
				for (long second = Long.parseLong(word[1]); second > 0; second--) {
					shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
				}
				break;
			case "open":
				start(new Intent().setClassName(RuntimeEnvironment.getApplication(), find(word[1]).getName()));
				break;
			default:
				throw new IllegalArgumentException("unknown command " + word[0]);
		}
		// Because settle runs here, any page started or finished by the command is already handled
		// when it returns.
		settle();
	}

	/** The page on top, or null when every page has finished. */
	public Activity current() {
		return pages.isEmpty() ? null : pages.get(pages.size() - 1).get();
	}

	public View view(String id) {
		Activity activity = current();
		// The id name is looked up through the top page, so only views of that page are found.
		View view = activity.findViewById(activity.getResources().getIdentifier(id, "id", activity.getPackageName()));
		if (view == null) {
			throw new IllegalArgumentException("no view " + id);
		}
		return view;
	}

	public String text(String id) {
		return ((TextView) view(id)).getText().toString();
	}

	public AlertDialog dialog() {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		if (dialog == null || !dialog.isShowing()) {
			return null;
		}
		Context owner = dialog.getContext();
		// Unwraps context wrappers down to the Activity, so a dialog left over from a page below
		// counts as absent.
		while (owner instanceof ContextWrapper && !(owner instanceof Activity)) {
			owner = ((ContextWrapper) owner).getBaseContext();
		}
		return owner == current() ? dialog : null;
	}

	private Class<? extends Activity> find(String name) {
		// The name as given comes first, then each app package, so both short and full class names
		// work.
		for (String prefix : new String[]{"", "com.galvivio.math100.", "com.galvivio.math100forpro.", "com.galvivio.math100baby."}) {
			try {
				return Class.forName(prefix + name).asSubclass(Activity.class);
			} catch (ClassNotFoundException e) {
				// try the next package
			}
		}
		throw new IllegalArgumentException("no page " + name);
	}

	private void start(Intent intent) {
		ActivityController<? extends Activity> below = pages.isEmpty() ? null : pages.get(pages.size() - 1);
		// The old top pauses, setup takes the new page through resume, and then the old top stops.
		if (below != null && resumed.remove(below)) {
			below.pause();
		}
		String name = intent.getComponent().getClassName();
		ActivityController<? extends Activity> page = Robolectric.buildActivity(find(name), intent).setup();
		pages.add(page);
		resumed.add(page);
		if (below != null) {
			below.stop();
		}
		settle();
	}

	/** Runs what is due, starts what was asked for, and destroys the pages that finished. */
	private void settle() {
		shadowOf(Looper.getMainLooper()).idle();
		// A page the app started is opened first, and its own settle then clears anything
		// finished, so returning here skips nothing.
		Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		if (next != null) {
			start(next);
			return;
		}
		boolean destroyed = false;
		// Iterates over a copy because finished pages are removed from pages inside the loop.
		for (ActivityController<? extends Activity> page : new ArrayList<>(pages)) {
			if (page.get().isFinishing()) {
				// A page still resumed is paused and stopped before destroy, keeping the lifecycle
				// order.
				if (resumed.remove(page)) {
					page.pause().stop();
				}
				page.destroy();
				pages.remove(page);
				destroyed = true;
			}
		}
		ActivityController<? extends Activity> top = pages.isEmpty() ? null : pages.get(pages.size() - 1);
		// Only after a removal can a stopped page be on top; it comes back through restart and
		// resume.
		if (destroyed && top != null && !resumed.contains(top)) {
			top.restart().resume();
			resumed.add(top);
		}
		// Idles again so work posted by resume or destroy runs before returning.
		shadowOf(Looper.getMainLooper()).idle();
	}

	public String screen() {
		Activity activity = current();
		if (activity == null) {
			return "(no page showing)";
		}
		StringBuilder out = new StringBuilder("page " + activity.getClass().getSimpleName() + "\n");
		dump(activity.getWindow().getDecorView(), out);
		AlertDialog dialog = dialog();
		if (dialog != null) {
			out.append("dialog: ").append(shadowOf(dialog).getTitle()).append(" | ").append(shadowOf(dialog).getMessage()).append('\n');
			if (shadowOf(dialog).getView() != null) {
				dump(shadowOf(dialog).getView(), out);
			}
			out.append("  dialog button: ").append(dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText()).append('\n');
		}
		if (ShadowToast.shownToastCount() > toasts_seen) {
			toasts_seen = ShadowToast.shownToastCount();
			out.append("toast: ").append(ShadowToast.getTextOfLatestToast()).append('\n');
		}
		return out.toString();
	}

	private void dump(View view, StringBuilder out) {
		// Hidden views and everything under them are left out.
		if (!view.isShown()) {
			return;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				dump(((ViewGroup) view).getChildAt(i), out);
			}
			return;
		}
		String id = view.getId() == View.NO_ID ? "-" : view.getResources().getResourceEntryName(view.getId());
		out.append("  ").append(view.getClass().getSimpleName()).append(' ').append(id);
		if (view instanceof TextView) {
			out.append(" \"").append(((TextView) view).getText()).append('"');
		}
		if (view instanceof CompoundButton) {
			out.append(((CompoundButton) view).isChecked() ? " checked" : " unchecked");
		}
		if (view instanceof ImageView && ((ImageView) view).getDrawable() != null) {
			int picture = shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId();
			// A resource id of 0 means the drawable was not made from a resource; it prints as
			// "?".
			out.append(" picture ").append(picture > 0 ? view.getResources().getResourceEntryName(picture) : "?");
		}
		if (!view.isEnabled()) {
			out.append(" disabled");
		}
		out.append('\n');
	}
}
