package com.renrorex.grupwa;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** What the tests and the launcher share: the app's start, a person's taps, and a local HTTP server. */
class Screen {
	
	private static HttpServer server;
	
	/** Starts the launcher activity from the package manager's launcher intent, as a phone does. */
	static Activity start() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		Class<? extends Activity> activity = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		return Robolectric.buildActivity(activity, intent).setup().get();
	}
	
	/** Starts the app with its internet check pointed at a local server that answers. */
	static Activity launch() throws Exception {
		checkAt(answeringPort());
		return start();
	}
	
	/** Points the app's internet check (http://google.com) at this machine's port, through the JVM's proxy. */
	static void checkAt(int port) {
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(port));
	}
	
	static int answeringPort() throws Exception {
		if (server == null) {
			server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
			server.createContext("/", exchange -> {
				exchange.sendResponseHeaders(200, 2);
				exchange.getResponseBody().write("ok".getBytes());
				exchange.close();
			});
			server.start();
		}
		return server.getAddress().getPort();
	}
	
	static int closedPort() throws Exception {
		try (ServerSocket socket = new ServerSocket(0)) {
			return socket.getLocalPort();
		}
	}
	
	/** Lets the main looper run, in real time for the app's timers, for ms or until done. */
	static void waitFor(long ms, BooleanSupplier done) throws InterruptedException {
		long end = System.currentTimeMillis() + ms;
		do {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
			Thread.sleep(10);
		} while (System.currentTimeMillis() < end && !done.getAsBoolean());
	}
	
	static void waitFor(long ms) throws InterruptedException {
		waitFor(ms, () -> false);
	}
	
	/** Types into a field, focused first as a tap would (Robolectric keeps the activity's focus apart). */
	static void type(Activity activity, int id, String text) {
		TextView field = activity.findViewById(id);
		field.requestFocus();
		shadowOf(activity).setCurrentFocus(field);
		field.setText(text);
		shadowOf(Looper.getMainLooper()).idle();
	}
	
	static void click(Activity activity, int id) {
		activity.findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}
	
	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}
	
	static int visibility(Activity activity, int id) {
		return activity.findViewById(id).getVisibility();
	}
	
	/** The text of a view in a row that a list shows. */
	static String row(Activity activity, int list, int position, int id) {
		ListView view = activity.findViewById(list);
		View row = view.getAdapter().getView(position, null, view);
		return ((TextView) row.findViewById(id)).getText().toString();
	}
}
