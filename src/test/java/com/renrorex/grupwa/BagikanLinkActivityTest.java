/*
 * Drives the link-sharing screen through Robolectric as a user would, using Screen's typing,
 * tapping and real-time waits. It checks the screen's views, toasts, dialogs, intents and the
 * records it writes to the database. Data written by one test stays for later tests, so each test
 * makes its ids with unique() and counts children before and after rather than assuming an empty
 * store. Reads of the store go through children(), which runs the main looper so the posted answer
 * has arrived before it returns.
 */
package com.renrorex.grupwa;

import static com.renrorex.grupwa.Screen.click;
import static com.renrorex.grupwa.Screen.launch;
import static com.renrorex.grupwa.Screen.row;
import static com.renrorex.grupwa.Screen.text;
import static com.renrorex.grupwa.Screen.type;
import static com.renrorex.grupwa.Screen.visibility;
import static com.renrorex.grupwa.Screen.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.Vibrator;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.GenericTypeIndicator;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BagikanLinkActivityTest {
	
	private static final String WA = "https://chat.whatsapp.com/";
	
	/** The database lives for the whole run: each test works on ids of its own. */
	private static String unique() {
		// nanoTime rises between calls, so ids made one after another differ and saved links do
		// not clash with earlier ones.
		return "T" + System.nanoTime();
	}
	
	/**
	 * Returns each child under path as a fresh map, in key order; a path with nothing under it
	 * gives an empty list.
	 */
	private static List<HashMap<String, Object>> children(String path) {
		List<HashMap<String, Object>> children = new ArrayList<>();
		FirebaseDatabase.getInstance().getReference(path).addListenerForSingleValueEvent(new ValueEventListener() {
			@Override
			public void onDataChange(DataSnapshot snapshot) {
				for (DataSnapshot child : snapshot.getChildren()) {
					children.add(child.getValue(new GenericTypeIndicator<HashMap<String, Object>>() {}));
				}
			}
			
			@Override
			public void onCancelled(DatabaseError error) {
			}
		});
		// The read is posted to the main looper, so without this idle it has not run yet and an
		// empty list comes back.
		shadowOf(Looper.getMainLooper()).idle();
		return children;
	}
	
	private static HashMap<String, Object> newest(String path) {
		List<HashMap<String, Object>> children = children(path);
		// Push keys rise, so the last child in key order is the one pushed most recently; an empty
		// path throws IndexOutOfBoundsException.
		return children.get(children.size() - 1);
	}
	
	/** A group saved before the screen opens. */
	private static void saved(String name, String id) {
		HashMap<String, Object> group = new HashMap<>();
		group.put("nama_grup", name);
		group.put("link_grup", id);
		group.put("nama_anda", "");
		// push() gives a new key and the write lands at once, so a screen launched afterwards
		// finds the group already stored.
		FirebaseDatabase.getInstance().getReference("Data_user_link").push().updateChildren(group);
	}
	
	/** Pastes a link and taps Save, up to the name entry. */
	private static void toNameEntry(Activity activity, String id) throws Exception {
		// The 500 ms wait lets the screen check the typed link before Save is tapped, and the 1500
		// ms wait lets the name entry appear.
		type(activity, R.id.edittextl2, WA + id);
		waitFor(500);
		click(activity, R.id.textviewsave);
		waitFor(1500);
		assertEquals(View.VISIBLE, visibility(activity, R.id.linear_nama));
	}
	
	private static void saveGroup(Activity activity, String id, String name) throws Exception {
		toNameEntry(activity, id);
		type(activity, R.id.edittext_n2, name);
		click(activity, R.id.save);
		waitFor(1500);
	}
	
	@Test
	public void opensTheScreen() throws Exception {
		saved("Grup " + unique(), unique());
		Activity activity = launch();
		assertEquals("Tambahkan Link Grup Whatsapp..", ((Toolbar) activity.findViewById(R.id._toolbar)).getTitle().toString());
		// On open, all of these views start hidden while the link entry is shown.
		for (int hidden : new int[] {R.id.linear_nama, R.id.linear1_atasalas, R.id.textviewsave, R.id.progressbar2, R.id.rahasia, R.id.textview30}) {
			assertEquals(View.GONE, visibility(activity, hidden));
		}
		assertEquals(View.VISIBLE, visibility(activity, R.id.linear_link));
		// The counter shows how many groups the database holds, counted here the same way.
		assertEquals(String.valueOf(children("Data_user_link").size()), text(activity, R.id.jumlahlinkwa));
		
		// A second screen is set up and destroyed. Saving a group afterwards must leave its list's
		// count unchanged, so a destroyed screen no longer takes in new groups.
		ActivityController<BagikanLinkActivity> closed = Robolectric.buildActivity(BagikanLinkActivity.class).setup();
		ListView list = closed.get().findViewById(R.id.listview2);
		int shown = list.getAdapter().getCount();
		closed.pause().stop().destroy();
		saved("Grup " + unique(), unique());
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(shown, list.getAdapter().getCount());
	}
	
	@Test
	public void internetCheckAnswered() throws Exception {
		Activity activity = launch();
		// Waits up to ten seconds of real time, because the check is a real HTTP call to the local
		// server through the proxy.
		waitFor(10000, () -> ShadowToast.showedToast("Terhubung Ke Internet"));
		assertTrue(ShadowToast.showedToast("Terhubung Ke Internet"));
		assertEquals("", text(activity, R.id.mohoncek));
	}
	
	@Test
	public void internetCheckUnansweredAsksAgain() throws Exception {
		// closedPort hands back a port whose socket is already closed, so the proxied check is
		// refused and fails.
		Screen.checkAt(Screen.closedPort());
		Activity activity = Screen.start();
		waitFor(10000, () -> text(activity, R.id.mohoncek).length() > 0);
		assertEquals("Mohon Cek Koneksi Internet Anda.", text(activity, R.id.mohoncek));
		assertTrue(ShadowToast.showedToast("Coba Periksa Koneksi Internet Anda."));
		// the check is asked again: once a server answers, it gets through
		Screen.checkAt(Screen.answeringPort());
		// Success also clears the failure text that was set earlier.
		waitFor(10000, () -> text(activity, R.id.mohoncek).isEmpty());
		assertEquals("", text(activity, R.id.mohoncek));
		assertTrue(ShadowToast.showedToast("Terhubung Ke Internet"));
	}
	
	@Test
	public void checksALink() throws Exception {
		String id = unique();
		String known = unique();
		saved("Grup " + known, known);
		Activity activity = launch();
		type(activity, R.id.edittextl2, WA + id);
		// Typing the full link puts only the part after the prefix into edittext1 and shows Save
		// at once.
		assertEquals(id, text(activity, R.id.edittext1));
		assertEquals("Save", text(activity, R.id.textviewsave));
		assertEquals(View.VISIBLE, visibility(activity, R.id.textviewsave));
		waitFor(500);
		assertEquals("Save Link Grup", text(activity, R.id.save));
		assertEquals("", text(activity, R.id.notif_link_l3));
		// Both text that is not a link and a link already saved show the notice and blank the save
		// button.
		for (String wrong : new String[] {"bukan link " + unique(), WA + known}) {
			type(activity, R.id.edittextl2, wrong);
			waitFor(500);
			assertTrue(text(activity, R.id.notif_link_l3).startsWith(" Link salah Atau Sudah Ada.!"));
			assertEquals("", text(activity, R.id.save));
		}
		// Going back to a new link, or to the prefix with one character after it, restores the
		// button, so even a one-character id passes.
		for (String typed : new String[] {WA + id, WA + "c"}) {
			type(activity, R.id.edittextl2, typed);
			waitFor(500);
			assertEquals("Save Link Grup", text(activity, R.id.save));
		}
	}
	
	@Test
	public void namesAndSavesGroups() throws Exception {
		Activity activity = launch();
		// This is counted before saving because earlier tests leave groups behind.
		int before = children("Data_user_link").size();
		String id = unique();
		String name = "Grup " + id;
		saveGroup(activity, id, name);
		assertEquals(before + 1, children("Data_user_link").size());
		HashMap<String, Object> group = newest("Data_user_link");
		assertEquals(name, group.get("nama_grup"));
		assertEquals(id, group.get("link_grup"));
		assertEquals("", group.get("nama_anda"));
		assertTrue(ShadowToast.showedToast("Menambahkan Link Grup."));
		// Saving also vibrates for 100 ms and shows the saved group's name and full link in
		// linear1_atasalas.
		assertEquals(100, shadowOf((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
		assertEquals(View.VISIBLE, visibility(activity, R.id.linear1_atasalas));
		assertEquals(name, text(activity, R.id.nama_grub));
		assertEquals(WA + id, text(activity, R.id.link_grup));
		assertEquals(View.VISIBLE, visibility(activity, R.id.linear_link));
		
		String id2 = unique();
		saveGroup(activity, id2, "Grup " + id2);
		// USER_LINK_AZ keeps one string listing the groups saved from this screen. After the
		// second save, its newest entry holds both, each link followed by its name and a trailing
		// ©.
		String both = newest("USER_LINK_AZ").get("USER_LINK_AZ").toString();
		assertTrue(both, both.contains(WA + id + "\",\"nama_grup\":\"" + name + " ©"));
		assertTrue(both, both.contains(WA + id2 + "\",\"nama_grup\":\"Grup " + id2 + " ©"));
	}
	
	@Test
	public void goesBack() throws Exception {
		Activity activity = launch();
		toNameEntry(activity, unique());
		type(activity, R.id.edittext_n2, "Grup");
		// kembali hides the name entry at once, but the link entry returns only after a delay,
		// hence the 1500 ms wait.
		click(activity, R.id.kembali);
		assertEquals(View.GONE, visibility(activity, R.id.linear_nama));
		waitFor(1500);
		assertEquals(View.VISIBLE, visibility(activity, R.id.linear_link));
		
		toNameEntry(activity, unique());
		type(activity, R.id.edittext_n2, "Grup");
		// This is the second way back: tapping notif_link_l3 opens a dialog whose positive button
		// leads back in the same way.
		click(activity, R.id.notif_link_l3);
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(shadowOf(dialog).getMessage().toString().contains("- Link Grup Sudah Tersedia."));
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(100);
		assertEquals(View.GONE, visibility(activity, R.id.linear_nama));
		waitFor(1500);
		assertEquals(View.VISIBLE, visibility(activity, R.id.linear_link));
	}
	
	@Test
	public void joinsAndCopies() throws Exception {
		Activity activity = launch();
		String id = unique();
		saveGroup(activity, id, "Grup " + id);
		click(activity, R.id.bergabunggrup);
		// Joining starts an ACTION_VIEW intent on the full link.
		Intent join = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, join.getAction());
		assertEquals(WA + id, join.getDataString());
		click(activity, R.id.textview14);
		ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
		// Tapping textview14 copies its own text to the clipboard.
		assertEquals(text(activity, R.id.textview14), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
	}
	
	@Test
	public void listsAndSearchesForTheAdmin() throws Exception {
		String id = unique();
		// Both names and both links contain id, so a search on id matches exactly these two
		// groups.
		saved("Alfa " + id, id + "a");
		saved("beta " + id, id + "b");
		Activity activity = launch();
		waitFor(100);
		// The group saved later is in row 0, because the list shows the newest first.
		assertEquals("beta " + id, row(activity, R.id.listview2, 0, R.id.nama));
		assertEquals("Alfa " + id, row(activity, R.id.listview2, 1, R.id.nama));
		// ids start with an upper-case T, so matching on the lower-cased id shows that search
		// ignores case; the counter follows the filtered count.
		type(activity, R.id.edittext6, id.toLowerCase());
		assertEquals("2", text(activity, R.id.jumlahlinkwa));
		type(activity, R.id.edittext6, "ALFA " + id);
		assertEquals("1", text(activity, R.id.jumlahlinkwa));
		waitFor(100);
		ListView list = activity.findViewById(R.id.listview2);
		// Tapping the one row left fills the admin edit fields with that group and shows
		// textview30.
		list.performItemClick(list.getChildAt(0), 0, 0);
		assertEquals("Alfa " + id, text(activity, R.id.judul_edit));
		assertEquals(WA + id + "a", text(activity, R.id.link_edit));
		assertEquals(WA + id + "a", text(activity, R.id.edittext7));
		assertEquals(View.VISIBLE, visibility(activity, R.id.textview30));
	}
	
	@Test
	public void publishesForTheAdmin() throws Exception {
		Activity activity = launch();
		// jumlah_link_admin starts at the number of admin links already stored.
		int count = children("Data_admin_link").size();
		assertEquals(String.valueOf(count), text(activity, R.id.jumlah_link_admin));
		String id = unique();
		type(activity, R.id.judul_edit, "Admin " + id);
		type(activity, R.id.link_edit, WA + id);
		click(activity, R.id.textview30);
		HashMap<String, Object> group = newest("Data_admin_link");
		assertEquals("Admin " + id, group.get("nama_grup"));
		assertEquals(id, group.get("link_grup"));
		// nama_anda of a published link holds the new count as text, here count + 1, and the
		// counter moves on to that value.
		assertEquals(String.valueOf(count + 1), group.get("nama_anda"));
		assertTrue(ShadowToast.showedToast("Menambahkan Link Grup."));
		assertEquals(String.valueOf(count + 1), text(activity, R.id.jumlah_link_admin));
		waitFor(100);
		assertEquals("Admin " + id, row(activity, R.id.listview3, 0, R.id.nama));
		// With the count field empty, publishing is refused: no child is added and a toast asks
		// for a number.
		type(activity, R.id.jumlah_link_admin, "");
		click(activity, R.id.textview30);
		assertEquals(count + 1, children("Data_admin_link").size());
		assertTrue(ShadowToast.showedToast("Jumlah Link Harus Angka."));
	}
	
	@Test
	public void opensAndClosesThePanels() throws Exception {
		Activity activity = launch();
		// The first tap reveals rahasia. With 1234 in it a tap leaves linear1_user shown, while
		// 0104 hides it and shows linear2_admin.
		click(activity, R.id.textview1);
		assertEquals(View.VISIBLE, visibility(activity, R.id.rahasia));
		type(activity, R.id.rahasia, "1234");
		click(activity, R.id.textview1);
		waitFor(300);
		assertEquals(View.VISIBLE, visibility(activity, R.id.linear1_user));
		type(activity, R.id.rahasia, "0104");
		click(activity, R.id.textview1);
		waitFor(300);
		assertEquals(View.GONE, visibility(activity, R.id.linear1_user));
		assertEquals(View.VISIBLE, visibility(activity, R.id.linear2_admin));
		
		// On a fresh screen, tapping textview15 hides both panels.
		activity = launch();
		click(activity, R.id.textview15);
		assertEquals(View.GONE, visibility(activity, R.id.linear1_user));
		assertEquals(View.GONE, visibility(activity, R.id.linear2_admin));
	}
	
	@Test
	public void savesAndShowsDataLinks() throws Exception {
		// fields[i] is saved as t(i+1) and shown in shown[i] of each row, so the two arrays must
		// stay in the same order.
		int[] fields = {R.id.taksview1zzz, R.id.edittext2zzz, R.id.edittext3zzz, R.id.edittext4zzz, R.id.edittext5zzz,
				R.id.edittext6zzz, R.id.edittext_7, R.id.edittext_8, R.id.edittext_9, R.id.edittext_10};
		int[] shown = {R.id.textview1, R.id.textview2, R.id.textview3, R.id.textview4, R.id.textview5,
				R.id.textview6, R.id.textview7, R.id.textview8, R.id.textview9, R.id.textview10};
		Activity activity = launch();
		String first = unique();
		String id = unique();
		for (String entry : new String[] {first, id}) {
			for (int i = 0; i < 10; i++) {
				type(activity, fields[i], entry + "-" + (i + 1));
			}
			// Each tap of fotoboruto saves the ten fields as one new data_link entry.
			click(activity, R.id.fotoboruto);
		}
		assertTrue(ShadowToast.showedToast("Berhasil Menambahkan."));
		HashMap<String, Object> entry = newest("data_link");
		for (int i = 1; i <= 10; i++) {
			assertEquals(id + "-" + i, entry.get("t" + i));
		}
		waitFor(100);
		for (int i = 0; i < 10; i++) {
			// Newest first: the second entry is row 0 and the first entry is row 1.
			assertEquals(id + "-" + (i + 1), row(activity, R.id.listview_onvideos, 0, shown[i]));
			assertEquals(first + "-" + (i + 1), row(activity, R.id.listview_onvideos, 1, shown[i]));
		}
		// The fields are cleared so that only the row tap below can fill them.
		for (int field : fields) {
			type(activity, field, "");
		}
		ListView list = activity.findViewById(R.id.listview_onvideos);
		// Position 1 is the older entry, whose values come back into the input fields.
		list.performItemClick(null, 1, 1);
		for (int i = 0; i < 10; i++) {
			assertEquals(first + "-" + (i + 1), text(activity, fields[i]));
		}
	}
}
