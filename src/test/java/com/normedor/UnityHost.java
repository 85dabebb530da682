/*
 * Stands in for the Unity player under Robolectric. It launches SkyNetPrivateUnityActivity, runs
 * text commands on it by reflection, and keeps its own stack of activity controllers, since
 * Robolectric only records started intents. Every command ends with settle, which runs the main
 * looper, prints new log lines and toasts, launches activities that were started and tears down
 * finished ones. Output goes both to the given stream and to the buffer the tests search.
 */
package com.normedor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.PrintStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The Unity host's part under Robolectric; what it sees is printed and kept in output. */
class UnityHost {
	/** Robolectric's lifecycle logs, left out. */
	private static final List<String> QUIET_TAGS = Arrays.asList("LifecycleMonitor", "WindowOnBackDispatcher");

	/**
	 * Only ever appended to; tests search it from the last occurrence of a command.
	 */
	final StringBuilder output = new StringBuilder();
	final SkyNetPrivateUnityActivity unity;
	private final PrintStream out;
	private final Application application = RuntimeEnvironment.getApplication();
	/**
	 * stack and requestCodes are parallel lists: each code is the one the activity at the same
	 * index was started with, and -1 is stored for the Unity activity.
	 */
	private final List<ActivityController<? extends Activity>> stack = new ArrayList<ActivityController<? extends Activity>>();
	private final List<Integer> requestCodes = new ArrayList<Integer>();
	/**
	 * Indexes of the next log and toast to print; the constructor sets them to the current counts,
	 * so a new host skips output made before it.
	 */
	private int logsSeen;
	private int toastsSeen;

	UnityHost(PrintStream out) throws Exception {
		this.out = out;
		logsSeen = ShadowLog.getLogs().size();
		toastsSeen = shadowOf(application).getShownToasts().size();
		// setup runs create, start, postCreate, resume and visible on the Unity activity.
		ActivityController<SkyNetPrivateUnityActivity> controller = Robolectric.buildActivity(SkyNetPrivateUnityActivity.class).setup();
		stack.add(controller);
		requestCodes.add(-1);
		unity = controller.get();
		settle();
	}

	Activity top() {
		return stack.get(stack.size() - 1).get();
	}

	/** One line of a calls file: "method arg...", "back", "tap" or a "#" comment. */
	void run(String line) throws Exception {
		line = line.trim();
		if (line.isEmpty() || line.startsWith("#")) {
			return;
		}
		print("> " + line);
		String name = line.split("\\s+")[0];
		String rest = line.substring(name.length()).trim();
		if (name.equals("back")) {
			// Down and then up, as for a real key press.
			top().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
			top().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		} else if (name.equals("tap")) {
			View view = newestClickable(top().getWindow().getDecorView());
			print(view == null ? "nothing to tap" : "tapped " + view.getClass().getSimpleName());
			if (view != null) {
				view.performClick();
			}
		} else {
			call(name, rest);
		}
		settle();
	}

	private void call(String name, String rest) throws Exception {
		for (Method method : unity.getClass().getMethods()) {
			Class<?>[] types = method.getParameterTypes();
			// For "reportScore 5 race" and a two-parameter method the words are "5" and "race";
			// the limit lets the last word keep any spaces. A method with the same name but a
			// different count is skipped, so overloads are picked by word count. Text after the
			// name of a method with no parameters is ignored.
			String[] words = types.length == 0 ? new String[0] : rest.split("\\s+", types.length);
			if (!method.getName().equals(name) || words.length != types.length) {
				continue;
			}
			Object[] arguments = new Object[types.length];
			for (int i = 0; i < types.length; i++) {
				// int and float words are parsed; every other parameter gets the word as a String.
				arguments[i] = types[i] == int.class ? Integer.valueOf(words[i]) : types[i] == float.class ? (Object) Float.valueOf(words[i]) : words[i];
			}
			// An exception from the called method arrives wrapped in InvocationTargetException and
			// leaves run.
			Object result = method.invoke(unity, arguments);
			if (method.getReturnType() != void.class) {
				// Results are printed as "-> value", which tests match, for example "-> true".
				print("-> " + result);
			}
			return;
		}
		print("no such call: " + name);
	}

	private View newestClickable(View view) {
		// The search is depth first and a later clickable match replaces an earlier one, so the
		// last clickable visible view in child order wins; a clickable ImageView added after a
		// clickable button is the one chosen.
		View found = view.isClickable() && view.isShown() ? view : null;
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				View child = newestClickable(group.getChildAt(i));
				found = child == null ? found : child;
			}
		}
		return found;
	}

	/** Lets the main looper and background work settle, printing what happened. */
	void settle() throws Exception {
		// Ten rounds with a 30 ms sleep each give background tasks about 300 ms to finish and post
		// back to the main looper.
		for (int round = 0; round < 10; round++) {
			shadowOf(Looper.getMainLooper()).idle();
			printLogsAndToasts();
			// Starts are handled before finishes, so an activity started and finished in the same
			// round is pushed and then popped.
			launchStarted();
			closeFinished();
			Thread.sleep(30);
		}
	}

	private void launchStarted() throws Exception {
		IntentForResult started;
		// Drains every recorded start; an intent with no component or with another package, such
		// as the VIEW intent of a tap, is only printed.
		while ((started = shadowOf(application).getNextStartedActivityForResult()) != null) {
			printLogsAndToasts();
			print("started: " + started.intent);
			ComponentName component = started.intent.getComponent();
			if (component == null || !component.getPackageName().equals(application.getPackageName())) {
				continue;
			}
			ActivityController<? extends Activity> controller = Robolectric.buildActivity(Class.forName(component.getClassName()).asSubclass(Activity.class), started.intent);
			// The current top is paused before the new activity is created, as in a real launch.
			stack.get(stack.size() - 1).pause();
			stack.add(controller);
			requestCodes.add(started.requestCode);
			controller.create();
			// An activity that finishes in onCreate is only created; closeFinished then pops it.
			if (!controller.get().isFinishing()) {
				controller.start().postCreate(null).resume().visible();
			}
		}
	}

	/** A finished activity is destroyed, its result handed to the one that started it, which resumes. */
	private void closeFinished() throws Exception {
		// The size check keeps the Unity activity, so it is never closed here.
		while (stack.size() > 1 && top().isFinishing()) {
			printLogsAndToasts();
			ActivityController<? extends Activity> controller = stack.remove(stack.size() - 1);
			int requestCode = requestCodes.remove(requestCodes.size() - 1);
			Activity finished = controller.get();
			print("finished: " + finished.getClass().getSimpleName());
			controller.pause().stop().destroy();
			// Only activities started for a result hand back their result code and intent.
			if (requestCode >= 0) {
				shadowOf(top()).callOnActivityResult(requestCode, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
			}
			stack.get(stack.size() - 1).resume();
		}
	}

	/** Destroys the activities, the Unity one last. */
	void end() throws Exception {
		while (!stack.isEmpty()) {
			// Pops from the top, so the Unity activity is destroyed last.
			stack.remove(stack.size() - 1).pause().stop().destroy();
		}
		printLogsAndToasts();
	}

	private void printLogsAndToasts() throws Exception {
		List<ShadowLog.LogItem> logs = ShadowLog.getLogs();
		for (; logsSeen < logs.size(); logsSeen++) {
			// logsSeen also moves past lines with quiet tags, so they are never printed later.
			if (!QUIET_TAGS.contains(logs.get(logsSeen).tag)) {
				print("log " + logs.get(logsSeen).tag + ": " + logs.get(logsSeen).msg);
			}
		}
		List<Toast> toasts = shadowOf(application).getShownToasts();
		// The toast text is read from ShadowToast's private field by reflection.
		Field text = ShadowToast.class.getDeclaredField("text");
		text.setAccessible(true);
		for (; toastsSeen < toasts.size(); toastsSeen++) {
			print("toast: " + text.get(Shadow.extract(toasts.get(toastsSeen))));
		}
	}

	private void print(String line) {
		out.println(line);
		output.append(line).append('\n');
	}
}
