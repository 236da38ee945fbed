/*
 * Lets a user type a WhatsApp group invite link and a group name, writes them to the Firebase
 * Realtime Database, and lists the stored groups, with admin panels that copy entries to a second
 * node and a ten-field form that writes to a third. Input enters through the text watchers and
 * click listeners set up in initialize, and each write is a push() to a DatabaseReference. Data
 * comes back through ChildEventListeners that reread the whole node and rebuild an adapter over a
 * list field (map_link, admin_link or link_), and the adapters read that field directly, showing
 * the node's last child first. A single shared Timer runs every delayed UI step, each task hopping
 * back to the UI thread. onDestroy cancels that timer and detaches the five child listeners, and
 * onStop finishes the activity, so leaving the screen ends it.
 */
package com.renrorex.grupwa;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.firebase.FirebaseApp;
import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.GenericTypeIndicator;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

/**
 * The screen has three flows: a user link-and-name form, an admin form fed from the user list, and
 * a ten-text form, all held as fields of this one activity.
 */
public class BagikanLinkActivity extends AppCompatActivity {
	
	/**
	 * One timer serves every delayed task in the activity; once onDestroy cancels it, any further
	 * schedule call on it throws IllegalStateException.
	 */
	private Timer _timer = new Timer();
	
	private Toolbar _toolbar;
	
	private LinearLayout linear12;
	private LinearLayout linear1_user;
	private LinearLayout linear2_admin;
	private LinearLayout linear_3admin_link;
	private LinearLayout linear2;
	private LinearLayout linear4;
	private LinearLayout linear1_atasalas;
	private EditText rahasia;
	private ListView listview1;
	private TextView textview1;
	private EditText edittext1;
	private EditText edittext_liat_durasi;
	private ProgressBar progressbar2;
	private LinearLayout linear_link;
	private LinearLayout linear_nama;
	private TextView mohoncek;
	private TextView textview_l1;
	private LinearLayout linear11;
	private EditText edittextl2;
	private TextView textview14;
	private TextView textviewsave;
	private TextView textview_n1;
	private LinearLayout linear10;
	private TextView notif_link_l3;
	private EditText edittext_n2;
	private LinearLayout linear_kembalisave;
	private TextView kembali;
	private TextView save;
	private LinearLayout linear2_alas;
	private LinearLayout linear5;
	private TextView link_grup;
	private LinearLayout linear_garis_hitam;
	private TextView textview7;
	private TextView bergabunggrup;
	private LinearLayout linear6;
	private TextView textview8;
	private TextView nama_grub;
	private TextView undang_grup;
	private LinearLayout linear14;
	private EditText edittext6;
	private LinearLayout linear26;
	private LinearLayout linear30;
	private EditText edittext7;
	private TextView textview30;
	private ListView listview2;
	private ListView listview3;
	private TextView textview15;
	private TextView jumlahlinkwa;
	private LinearLayout linear27;
	private LinearLayout layout_beranda;
	private LinearLayout linear28;
	private LinearLayout linear29;
	private TextView textview32;
	private EditText link_edit;
	private EditText jumlah_link_admin;
	private TextView textview33;
	private LinearLayout linear3;
	private EditText judul_edit;
	private TextView textview35;
	private LinearLayout lineaalas_untuk_semu;
	private LinearLayout linea_alas_asli;
	private TextView tex___namazzzzz;
	private TextView jumlah;
	private TextView id_ads;
	private LinearLayout linear1120;
	private LinearLayout linear1125;
	private EditText edittext3;
	private ListView listview10;
	private ProgressBar progressbar1;
	private LinearLayout lsearchataspzzzzzz;
	private LinearLayout lisearchbawahhiazzz;
	private ImageView imageview42;
	private EditText edittext29;
	private ImageView imagxxxxxxxxxxx;
	private ImageView xxxxxxxxxx;
	private LinearLayout linear1127;
	private TextView textview91;
	private TextView textview92;
	private LinearLayout linear1128;
	private ImageView imageview44;
	private ImageView imageview45;
	private LinearLayout linear1;
	private LinearLayout ambilisi;
	private LinearLayout linear35;
	private LinearLayout linear36;
	private LinearLayout linear37;
	private LinearLayout linear31;
	private LinearLayout linear32;
	private LinearLayout linear1231;
	private LinearLayout linear1232;
	private LinearLayout linear1233;
	private LinearLayout linear1234;
	private LinearLayout linear38;
	private ListView listview_onvideos;
	private LinearLayout linear39;
	private TextView textview36;
	private EditText taksview1zzz;
	private TextView textview26;
	private EditText edittext2zzz;
	private TextView textview27;
	private EditText edittext3zzz;
	private TextView textview28;
	private EditText edittext4zzz;
	private TextView textview29;
	private EditText edittext5zzz;
	private TextView textview37;
	private EditText edittext6zzz;
	private TextView textview148;
	private EditText edittext_7;
	private TextView textview149;
	private EditText edittext_8;
	private TextView textview150;
	private EditText edittext_9;
	private TextView textview151;
	private EditText edittext_10;
	private TextView textview38;
	private Button fotoboruto;
	
	private Vibrator vibrator;
	private AlertDialog.Builder dd;
	/**
	 * Every DatabaseReference below is taken from this one instance when the activity object is
	 * constructed.
	 */
	private FirebaseDatabase _firebase = FirebaseDatabase.getInstance();
	private RequestNetwork koneksi;
	private RequestNetwork.RequestListener _koneksi_request_listener;
	private TimerTask tt;
	private TimerTask tm;
	
	/**
	 * Index and count used by the backward filter loops in the edittext1 and edittext6 watchers;
	 * they are doubles and are cast to int at each use.
	 */
	private double bifore = 0;
	private double after = 0;
	/**
	 * Intermediate strings from the edittext1 watcher: wa_durasi is the link text with the invite
	 * prefix removed, and the next two are steps toward link_bener_wa.
	 */
	private String wa_durasi = "";
	private String wa_durasi2 = "";
	private String WA_durasi3 = "";
	/**
	 * Result of that derivation: "9" when the link text begins with the invite prefix, and "0" for
	 * other text or an empty field (traced in the edittext1 watcher).
	 */
	private String link_banner_wa = "";
	private String link_bener_wa = "";
	/**
	 * Entry count turned into a digit string by swapping digits; it feeds edittext_liat_durasi and
	 * the delay for the "Save Link Grup" message.
	 */
	private String jumlah_list = "";
	/**
	 * Digit string that the textview1 click parses as a timer delay; initializeLogic seeds it and
	 * the rahasia watcher rewrites it.
	 */
	private String sembunyi = "";
	private String ID_wa = "";
	/**
	 * Both take the size of the filtered map_link; only Num1 feeds jumlah_list.
	 */
	private double Num1 = 0;
	private double Num2 = 0;
	private String link_grupstring = "";
	private String nama_grup = "";
	private HashMap<String, Object> map_grup = new HashMap<>();
	private HashMap<String, Object> map_linkk = new HashMap<>();
	private HashMap<String, Object> map_admin = new HashMap<>();
	private HashMap<String, Object> map_AZ = new HashMap<>();
	private String link_az = "";
	private String nama_az = "";
	private String user_link_az = "";
	/**
	 * Text of the USER_LINK_AZ field from the node's last child, loaded by the USER_LINK_AZ
	 * listener; the save button appends a new object to it as a JSON-style array.
	 */
	private String hasil_user_link = "";
	private String link_user = "";
	/**
	 * Rows of data_link, each holding keys "t1" to "t10", shown by Listview_onvideosAdapter and
	 * copied into the form by its click handler.
	 */
	private ArrayList<HashMap<String, Object>> link_ = new ArrayList<>();
	
	/**
	 * Rows of Data_admin_link, read by Listview3Adapter.
	 */
	private ArrayList<HashMap<String, Object>> admin_link = new ArrayList<>();
	/**
	 * Rows of Data_user_link, often filtered; Listview2Adapter and the listview2 click handler
	 * both read this field rather than the list given to the adapter.
	 */
	private ArrayList<HashMap<String, Object>> map_link = new ArrayList<>();
	private ArrayList<HashMap<String, Object>> map = new ArrayList<>();
	/**
	 * Rows of USER_LINK_AZ; only the last one is read.
	 */
	private ArrayList<HashMap<String, Object>> user = new ArrayList<>();
	private Intent buka_link = new Intent();
	/**
	 * Five database nodes, each with a child listener that is attached at the end of initialize
	 * and removed in onDestroy.
	 */
	private DatabaseReference Data_user_link = _firebase.getReference("Data_user_link");
	private ChildEventListener _Data_user_link_child_listener;
	private DatabaseReference Data_admin_link = _firebase.getReference("Data_admin_link");
	private ChildEventListener _Data_admin_link_child_listener;
	private DatabaseReference data_link = _firebase.getReference("data_link");
	private ChildEventListener _data_link_child_listener;
	private DatabaseReference A_Z_data_link_wa = _firebase.getReference("A_Z_data_link_wa");
	private ChildEventListener _A_Z_data_link_wa_child_listener;
	private DatabaseReference USER_LINK_AZ = _firebase.getReference("USER_LINK_AZ");
	private ChildEventListener _USER_LINK_AZ_child_listener;
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.bagikan_link);
		FirebaseApp.initializeApp(this);
		initialize(_savedInstanceState);
		initializeLogic();
	}
	
	/**
	 * Binds the views, then registers the text watchers, click listeners and database child
	 * listeners; nothing is loaded until those child listeners fire.
	 */
	private void initialize(Bundle _savedInstanceState) {
		_toolbar = (Toolbar) findViewById(R.id._toolbar);
		setSupportActionBar(_toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);
		// The toolbar's up arrow acts like the back key.
		_toolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		
		linear12 = (LinearLayout) findViewById(R.id.linear12);
		linear1_user = (LinearLayout) findViewById(R.id.linear1_user);
		linear2_admin = (LinearLayout) findViewById(R.id.linear2_admin);
		linear_3admin_link = (LinearLayout) findViewById(R.id.linear_3admin_link);
		linear2 = (LinearLayout) findViewById(R.id.linear2);
		linear4 = (LinearLayout) findViewById(R.id.linear4);
		linear1_atasalas = (LinearLayout) findViewById(R.id.linear1_atasalas);
		rahasia = (EditText) findViewById(R.id.rahasia);
		listview1 = (ListView) findViewById(R.id.listview1);
		textview1 = (TextView) findViewById(R.id.textview1);
		edittext1 = (EditText) findViewById(R.id.edittext1);
		edittext_liat_durasi = (EditText) findViewById(R.id.edittext_liat_durasi);
		progressbar2 = (ProgressBar) findViewById(R.id.progressbar2);
		linear_link = (LinearLayout) findViewById(R.id.linear_link);
		linear_nama = (LinearLayout) findViewById(R.id.linear_nama);
		mohoncek = (TextView) findViewById(R.id.mohoncek);
		textview_l1 = (TextView) findViewById(R.id.textview_l1);
		linear11 = (LinearLayout) findViewById(R.id.linear11);
		edittextl2 = (EditText) findViewById(R.id.edittextl2);
		textview14 = (TextView) findViewById(R.id.textview14);
		textviewsave = (TextView) findViewById(R.id.textviewsave);
		textview_n1 = (TextView) findViewById(R.id.textview_n1);
		linear10 = (LinearLayout) findViewById(R.id.linear10);
		notif_link_l3 = (TextView) findViewById(R.id.notif_link_l3);
		edittext_n2 = (EditText) findViewById(R.id.edittext_n2);
		linear_kembalisave = (LinearLayout) findViewById(R.id.linear_kembalisave);
		kembali = (TextView) findViewById(R.id.kembali);
		save = (TextView) findViewById(R.id.save);
		linear2_alas = (LinearLayout) findViewById(R.id.linear2_alas);
		linear5 = (LinearLayout) findViewById(R.id.linear5);
		link_grup = (TextView) findViewById(R.id.link_grup);
		linear_garis_hitam = (LinearLayout) findViewById(R.id.linear_garis_hitam);
		textview7 = (TextView) findViewById(R.id.textview7);
		bergabunggrup = (TextView) findViewById(R.id.bergabunggrup);
		linear6 = (LinearLayout) findViewById(R.id.linear6);
		textview8 = (TextView) findViewById(R.id.textview8);
		nama_grub = (TextView) findViewById(R.id.nama_grub);
		undang_grup = (TextView) findViewById(R.id.undang_grup);
		linear14 = (LinearLayout) findViewById(R.id.linear14);
		edittext6 = (EditText) findViewById(R.id.edittext6);
		linear26 = (LinearLayout) findViewById(R.id.linear26);
		linear30 = (LinearLayout) findViewById(R.id.linear30);
		edittext7 = (EditText) findViewById(R.id.edittext7);
		textview30 = (TextView) findViewById(R.id.textview30);
		listview2 = (ListView) findViewById(R.id.listview2);
		listview3 = (ListView) findViewById(R.id.listview3);
		textview15 = (TextView) findViewById(R.id.textview15);
		jumlahlinkwa = (TextView) findViewById(R.id.jumlahlinkwa);
		linear27 = (LinearLayout) findViewById(R.id.linear27);
		layout_beranda = (LinearLayout) findViewById(R.id.layout_beranda);
		linear28 = (LinearLayout) findViewById(R.id.linear28);
		linear29 = (LinearLayout) findViewById(R.id.linear29);
		textview32 = (TextView) findViewById(R.id.textview32);
		link_edit = (EditText) findViewById(R.id.link_edit);
		jumlah_link_admin = (EditText) findViewById(R.id.jumlah_link_admin);
		textview33 = (TextView) findViewById(R.id.textview33);
		linear3 = (LinearLayout) findViewById(R.id.linear3);
		judul_edit = (EditText) findViewById(R.id.judul_edit);
		textview35 = (TextView) findViewById(R.id.textview35);
		lineaalas_untuk_semu = (LinearLayout) findViewById(R.id.lineaalas_untuk_semu);
		linea_alas_asli = (LinearLayout) findViewById(R.id.linea_alas_asli);
		tex___namazzzzz = (TextView) findViewById(R.id.tex___namazzzzz);
		jumlah = (TextView) findViewById(R.id.jumlah);
		id_ads = (TextView) findViewById(R.id.id_ads);
		linear1120 = (LinearLayout) findViewById(R.id.linear1120);
		linear1125 = (LinearLayout) findViewById(R.id.linear1125);
		edittext3 = (EditText) findViewById(R.id.edittext3);
		listview10 = (ListView) findViewById(R.id.listview10);
		progressbar1 = (ProgressBar) findViewById(R.id.progressbar1);
		lsearchataspzzzzzz = (LinearLayout) findViewById(R.id.lsearchataspzzzzzz);
		lisearchbawahhiazzz = (LinearLayout) findViewById(R.id.lisearchbawahhiazzz);
		imageview42 = (ImageView) findViewById(R.id.imageview42);
		edittext29 = (EditText) findViewById(R.id.edittext29);
		imagxxxxxxxxxxx = (ImageView) findViewById(R.id.imagxxxxxxxxxxx);
		xxxxxxxxxx = (ImageView) findViewById(R.id.xxxxxxxxxx);
		linear1127 = (LinearLayout) findViewById(R.id.linear1127);
		textview91 = (TextView) findViewById(R.id.textview91);
		textview92 = (TextView) findViewById(R.id.textview92);
		linear1128 = (LinearLayout) findViewById(R.id.linear1128);
		imageview44 = (ImageView) findViewById(R.id.imageview44);
		imageview45 = (ImageView) findViewById(R.id.imageview45);
		linear1 = (LinearLayout) findViewById(R.id.linear1);
		ambilisi = (LinearLayout) findViewById(R.id.ambilisi);
		linear35 = (LinearLayout) findViewById(R.id.linear35);
		linear36 = (LinearLayout) findViewById(R.id.linear36);
		linear37 = (LinearLayout) findViewById(R.id.linear37);
		linear31 = (LinearLayout) findViewById(R.id.linear31);
		linear32 = (LinearLayout) findViewById(R.id.linear32);
		linear1231 = (LinearLayout) findViewById(R.id.linear1231);
		linear1232 = (LinearLayout) findViewById(R.id.linear1232);
		linear1233 = (LinearLayout) findViewById(R.id.linear1233);
		linear1234 = (LinearLayout) findViewById(R.id.linear1234);
		linear38 = (LinearLayout) findViewById(R.id.linear38);
		listview_onvideos = (ListView) findViewById(R.id.listview_onvideos);
		linear39 = (LinearLayout) findViewById(R.id.linear39);
		textview36 = (TextView) findViewById(R.id.textview36);
		taksview1zzz = (EditText) findViewById(R.id.taksview1zzz);
		textview26 = (TextView) findViewById(R.id.textview26);
		edittext2zzz = (EditText) findViewById(R.id.edittext2zzz);
		textview27 = (TextView) findViewById(R.id.textview27);
		edittext3zzz = (EditText) findViewById(R.id.edittext3zzz);
		textview28 = (TextView) findViewById(R.id.textview28);
		edittext4zzz = (EditText) findViewById(R.id.edittext4zzz);
		textview29 = (TextView) findViewById(R.id.textview29);
		edittext5zzz = (EditText) findViewById(R.id.edittext5zzz);
		textview37 = (TextView) findViewById(R.id.textview37);
		edittext6zzz = (EditText) findViewById(R.id.edittext6zzz);
		textview148 = (TextView) findViewById(R.id.textview148);
		edittext_7 = (EditText) findViewById(R.id.edittext_7);
		textview149 = (TextView) findViewById(R.id.textview149);
		edittext_8 = (EditText) findViewById(R.id.edittext_8);
		textview150 = (TextView) findViewById(R.id.textview150);
		edittext_9 = (EditText) findViewById(R.id.edittext_9);
		textview151 = (TextView) findViewById(R.id.textview151);
		edittext_10 = (EditText) findViewById(R.id.edittext_10);
		textview38 = (TextView) findViewById(R.id.textview38);
		fotoboruto = (Button) findViewById(R.id.fotoboruto);
		vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
		dd = new AlertDialog.Builder(this);
		koneksi = new RequestNetwork(this);
		// Each edit sets sembunyi to the typed text followed by a long run of nines, which the
		// textview1 click then parses as a delay.
		rahasia.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence _charSeq, int _start, int _before, int _count) {
				// The delay parse needs rahasia to hold only digits (or text that
				// Double.parseDouble accepts); other characters make that parse throw.
				sembunyi = rahasia.getText().toString().concat("999999999999999999999999999999999999999999999999999999999999999999999999999999999999999999999999999999999999999999999999999999999999999999999999999999999999999999999999999999999999999999999999999999999999999999999999999999999999999999999999999999999999999999999999999999999999999999999999999999999999999999999999");
			}
			
			@Override
			public void beforeTextChanged(CharSequence _charSeq, int _start, int _count, int _after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable _param1) {
				
			}
		});
		
		// Schedules the user panel to hide and edittext1 to clear after a delay taken from
		// sembunyi, and shows the rahasia field at once.
		textview1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				tm = new TimerTask() {
					@Override
					public void run() {
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								linear1_user.setVisibility(View.GONE);
								edittext1.setText("");
							}
						});
					}
				};
				// After the replace, the string is parsed as a double and cast to int. A value
				// above the int range becomes Integer.MAX_VALUE (about 24.8 days in milliseconds),
				// so a string of many nines gives that delay, and Timer rejects a negative delay.
				_timer.schedule(tm, (int)(Double.parseDouble(sembunyi.replace("0104999999999999999999999999999999999999999999999999999999999999999999999999999999999999999999999999999999999999999999999999999999999999999999999999999999999999999999999999999999999999999999999999999999999999999999999999999999999999999999999999999999999999999999999999999999999999999999999999999999999999999999999999", "12"))));
				rahasia.setVisibility(View.VISIBLE);
			}
		});
		
		// Each edit to edittext1 rereads Data_user_link, filters it by link_grup, rebinds
		// listview2, and then runs the timers that switch between the error and save messages.
		edittext1.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence _charSeq, int _start, int _before, int _count) {
				// Copied into a final local so the asynchronous database callback can use it.
				final String _charSequence = _charSeq.toString();
				// The read is one-shot, so each keystroke starts its own fetch, and callbacks can
				// arrive after later keystrokes have been typed.
				Data_user_link.addListenerForSingleValueEvent(new ValueEventListener() {
					@Override
					public void onDataChange(DataSnapshot _dataSnapshot) {
						// Every row is rebuilt from the snapshot; a row that fails to convert ends
						// the loop early, and the rows read so far are kept.
						map_link = new ArrayList<>();
						try {
							GenericTypeIndicator<HashMap<String, Object>> _ind = new GenericTypeIndicator<HashMap<String, Object>>() {};
							for (DataSnapshot _data : _dataSnapshot.getChildren()) {
								HashMap<String, Object> _map = _data.getValue(_ind);
								map_link.add(_map);
							}
						}
						catch (Exception _e) {
							_e.printStackTrace();
						}
						// An empty query keeps every row, which matches the edittext6 filter.
						if (_charSequence.length() > 0) {
							// The loop walks backward so that a removal never shifts an index it
							// has not visited yet. For rows [A,B,C] where only B matches, index 2
							// drops C, index 1 keeps B and index 0 drops A, which leaves [B]. Each
							// row needs a "link_grup" value, because it is read with toString().
							bifore = map_link.size() - 1;
							after = map_link.size();
							for(int _repeat95 = 0; _repeat95 < (int)(after); _repeat95++) {
								if (!(map_link.get((int)bifore).get("link_grup").toString()).toUpperCase().contains(_charSequence.toUpperCase())) {
									map_link.remove((int)(bifore));
								}
								bifore--;
							}
						}
						// A new adapter is bound over map_link, and Listview2Adapter also reads
						// this same field directly.
						listview2.setAdapter(new Listview2Adapter(map_link));
						((BaseAdapter)listview2.getAdapter()).notifyDataSetChanged();
						// Work after this point schedules tasks on _timer, which onDestroy has
						// cancelled, so a callback that arrives late stops here.
						if (isDestroyed()) return;
						Num1 = map_link.size();
						Num2 = map_link.size();
						wa_durasi = edittextl2.getText().toString().replace("https://chat.whatsapp.com/", "");
						wa_durasi2 = edittextl2.getText().toString().replace("https://chat.whatsapp.com/".concat(wa_durasi), "https://chat.whatsapp.com/0").replace(edittextl2.getText().toString(), "0");
						// The prefix becomes "9", so valid text gives "90" and other text stays
						// "0".
						WA_durasi3 = wa_durasi2.replace("https://chat.whatsapp.com/", "9");
						// "90" collapses to "9", which gives link_bener_wa "9" for a prefixed link
						// and "0" otherwise.
						link_bener_wa = WA_durasi3.replace("90", "9");
						// String.valueOf(double) gives "3.0" for 3 rows, so ".0" is removed first.
						// Then 0 becomes 7 and 1 becomes 0: 10 rows give "07", 1 row gives "0", 0
						// rows give "7" and 3 rows give "3".
						jumlah_list = String.valueOf(Num1).replace(".0", "").replace("0", "7").replace("1", "0");
						// Debug line showing both derived values in edittext_liat_durasi.
						edittext_liat_durasi.setText("link bener wa 9 salah 0= ".concat(link_bener_wa.concat("-".concat("jumlah list link wa= ".concat(jumlah_list)))));
						// After about 20 ms (10 ms plus 10 ms), shows the red error text and the
						// Kembali action and blanks the save label.
						tm = new TimerTask() {
							@Override
							public void run() {
								runOnUiThread(new Runnable() {
									@Override
									public void run() {
										tt = new TimerTask() {
											@Override
											public void run() {
												runOnUiThread(new Runnable() {
													@Override
													public void run() {
														notif_link_l3.setText(" Link salah Atau Sudah Ada.!\nklik \"Kembali\" Untuk Memperbaiki.");
														save.setText("");
														kembali.setText("Kembali");
													}
												});
											}
										};
										_timer.schedule(tt, 10);
									}
								});
							}
						};
						_timer.schedule(tm, 10);
						// After 20 ms, schedules the opposite state (the save label shown and the
						// error blanked) with a delay derived from the two strings above, so the
						// error shows first and is replaced only if that delay runs out.
						tm = new TimerTask() {
							@Override
							public void run() {
								runOnUiThread(new Runnable() {
									@Override
									public void run() {
										tt = new TimerTask() {
											@Override
											public void run() {
												runOnUiThread(new Runnable() {
													@Override
													public void run() {
														notif_link_l3.setText("");
														save.setText("Save Link Grup");
														kembali.setText("");
													}
												});
											}
										};
										// Every "0" becomes thirteen nines before the parse, and a
										// further replace of a fixed pattern leaves these short
										// inputs unchanged. A valid link with 3 rows gives "93",
										// which is 93 ms. An invalid link with 3 rows gives "03",
										// which becomes thirteen nines followed by 3; that is far
										// above the int range, so the cast gives
										// Integer.MAX_VALUE. The same happens for a valid link
										// with exactly 1 row ("90").
										_timer.schedule(tt, (int)(Double.parseDouble(link_bener_wa.concat(jumlah_list).replace("0", "9999999999999").replace("9999999999999h9999999999999t9999999999999t9999999999999p9999999999999s9999999999999:9999999999999/9999999999999/9999999999999c9999999999999h9999999999999a9999999999999t9999999999999.9999999999999w9999999999999h9999999999999a9999999999999t9999999999999s9999999999999a9999999999999p9999999999999p9999999999999.9999999999999c9999999999999o9999999999999m9999999999999/99999999999997", "9999999999999799999999999997"))));
									}
								});
							}
						};
						_timer.schedule(tm, 20);
					}
					@Override
					public void onCancelled(DatabaseError _databaseError) {
					}
				});
			}
			
			@Override
			public void beforeTextChanged(CharSequence _charSeq, int _start, int _count, int _after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable _param1) {
				
			}
		});
		
		// Mirrors the pasted link into edittext1 as a bare invite code, which triggers the
		// edittext1 watcher and its database read, and shows the Save label.
		edittextl2.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence _charSeq, int _start, int _before, int _count) {
				ID_wa = edittextl2.getText().toString().replace("https://chat.whatsapp.com/", "");
				// Setting edittext1 here runs that watcher on every character typed into
				// edittextl2.
				edittext1.setText(ID_wa);
				textviewsave.setText("Save");
				textviewsave.setVisibility(View.VISIBLE);
				link_user = edittextl2.getText().toString();
			}
			
			@Override
			public void beforeTextChanged(CharSequence _charSeq, int _start, int _count, int _after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable _param1) {
				
			}
		});
		
		// Copies the label's current text to the clipboard as plain text.
		textview14.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				((ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("clipboard", textview14.getText().toString()));
			}
		});
		
		// Moves from the link step to the name step: it hides the link panel, shows a spinner for
		// one second, and then shows the name panel.
		textviewsave.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				_close_kaybord();
				// ID_wa is taken from edittext1, which the edittextl2 watcher filled with the
				// prefix-free code.
				ID_wa = edittext1.getText().toString();
				linear_link.setVisibility(View.GONE);
				linear_kembalisave.setVisibility(View.GONE);
				notif_link_l3.setVisibility(View.GONE);
				progressbar2.setVisibility(View.VISIBLE);
				tt = new TimerTask() {
					@Override
					public void run() {
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								progressbar2.setVisibility(View.GONE);
								linear_nama.setVisibility(View.VISIBLE);
							}
						});
					}
				};
				_timer.schedule(tt, 1000);
			}
		});
		
		// Explains the red notice in a dialog; its Kembali button returns to the link step through
		// the same one-second spinner that the kembali label uses.
		notif_link_l3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// dd is a single Builder, so each click overwrites the message and buttons set by
				// the last one before it builds a new dialog.
				dd.setMessage("Jika Anda Melihat Pemberitahuan Berwarna Merah, Kemungkinan\n- Link Grup Salah.\n- Link Grup Sudah Tersedia.\n- Link Grup Rusak.\n\nsilahkan Klik Kembali Untuk Memperbaiki linknya.");
				dd.setNegativeButton("close", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface _dialog, int _which) {
						
					}
				});
				dd.setPositiveButton("Kembali", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface _dialog, int _which) {
						linear_nama.setVisibility(View.GONE);
						textviewsave.setVisibility(View.GONE);
						edittext_n2.setText("");
						progressbar2.setVisibility(View.VISIBLE);
						tt = new TimerTask() {
							@Override
							public void run() {
								runOnUiThread(new Runnable() {
									@Override
									public void run() {
										progressbar2.setVisibility(View.GONE);
										linear_link.setVisibility(View.VISIBLE);
									}
								});
							}
						};
						_timer.schedule(tt, 1000);
					}
				});
				dd.create().show();
			}
		});
		
		// Each edit to the name rewrites edittext1, which reruns its watcher and database read,
		// and shows the Kembali/Save row and the notice.
		edittext_n2.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence _charSeq, int _start, int _before, int _count) {
				// Builds ID_wa followed by the name and then removes every copy of the name text.
				// With ID_wa "AbC" and name "x" the result is "AbC", but with name "b" it is "AC",
				// because the copy inside the code is removed too. An empty name leaves the text
				// unchanged.
				edittext1.setText(ID_wa.concat(edittext_n2.getText().toString()).replace(edittext_n2.getText().toString(), ""));
				linear_kembalisave.setVisibility(View.VISIBLE);
				notif_link_l3.setVisibility(View.VISIBLE);
			}
			
			@Override
			public void beforeTextChanged(CharSequence _charSeq, int _start, int _count, int _after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable _param1) {
				
			}
		});
		
		// Returns from the name step to the link step: it clears the name, shows the spinner for
		// one second, and hides the Save label.
		kembali.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				_close_kaybord();
				linear_nama.setVisibility(View.GONE);
				edittext_n2.setText("");
				progressbar2.setVisibility(View.VISIBLE);
				tt = new TimerTask() {
					@Override
					public void run() {
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								progressbar2.setVisibility(View.GONE);
								linear_link.setVisibility(View.VISIBLE);
							}
						});
					}
				};
				_timer.schedule(tt, 1000);
				textviewsave.setVisibility(View.GONE);
			}
		});
		
		// Saves the group. It pushes a record to Data_user_link, shows it in the top card, resets
		// the form, and pushes a growing JSON-style array string to USER_LINK_AZ.
		save.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				_close_kaybord();
				// Read before the fields are cleared further down, because clearing them starts
				// their watchers, which overwrite ID_wa and edittext1.
				link_grupstring = edittext1.getText().toString();
				nama_grup = edittext_n2.getText().toString();
				linear_nama.setVisibility(View.GONE);
				progressbar2.setVisibility(View.VISIBLE);
				tt = new TimerTask() {
					@Override
					public void run() {
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								progressbar2.setVisibility(View.GONE);
								linear_link.setVisibility(View.VISIBLE);
							}
						});
					}
				};
				_timer.schedule(tt, 1000);
				map_grup = new HashMap<>();
				map_grup.put("nama_grup", nama_grup);
				// The stored link is ID_wa and not link_grupstring; both come from edittext1, but
				// ID_wa was set when the Save label was clicked.
				map_grup.put("link_grup", ID_wa);
				map_grup.put("nama_anda", "");
				// push() creates a new child key, so saving the same link twice stores two
				// records.
				Data_user_link.push().updateChildren(map_grup);
				SketchwareUtil.showMessage(getApplicationContext(), "Menambahkan Link Grup.");
				vibrator.vibrate(100);
				nama_grub.setText(nama_grup);
				link_grup.setText("https://chat.whatsapp.com/".concat(link_grupstring));
				linear1_atasalas.setVisibility(View.VISIBLE);
				edittextl2.setText("");
				edittext_n2.setText("");
				linear_garis_hitam.setVisibility(View.GONE);
				textviewsave.setVisibility(View.GONE);
				// Backslashes are escaped before quotes so the backslash added in front of a quote
				// is not doubled. The name a"b becomes a\"b ©.
				nama_az = nama_grup.replace("\\", "\\\\").replace("\"", "\\\"").concat(" ©");
				link_az = "\"link_grup\":\"".concat("https://chat.whatsapp.com/".concat(link_grupstring.concat("\",\"nama_grup\":\"".concat(nama_az.concat("\"")))));
				// Removes one leading "[" and one trailing "]" from the last stored array, adds a
				// comma if that array text was non-empty, and wraps the result again. From
				// [{"a":1}] this gives [{"a":1},{...new...}], and an empty hasil_user_link
				// (nothing loaded yet) starts a new one-element array.
				user_link_az = "[".concat(hasil_user_link.replaceAll("^\\[|\\]$", "")).concat((hasil_user_link.isEmpty() ? "" : ",").concat("{".concat(link_az.concat("}")).concat("]")));
				map_AZ = new HashMap<>();
				map_AZ.put("USER_LINK_AZ", user_link_az);
				USER_LINK_AZ.push().updateChildren(map_AZ);
			}
		});
		
		// Opens the text of the link_grup label with ACTION_VIEW; after a save, that text is the
		// full invite URL.
		bergabunggrup.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				buka_link.setData(Uri.parse(link_grup.getText().toString()));
				buka_link.setAction(Intent.ACTION_VIEW);
				startActivity(buka_link);
			}
		});
		
		// Same reload-and-filter as the edittext1 watcher, but it matches nama_grup and writes the
		// filtered count to jumlahlinkwa.
		edittext6.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence _charSeq, int _start, int _before, int _count) {
				final String _charSequence = _charSeq.toString();
				Data_user_link.addListenerForSingleValueEvent(new ValueEventListener() {
					@Override
					public void onDataChange(DataSnapshot _dataSnapshot) {
						map_link = new ArrayList<>();
						try {
							GenericTypeIndicator<HashMap<String, Object>> _ind = new GenericTypeIndicator<HashMap<String, Object>>() {};
							for (DataSnapshot _data : _dataSnapshot.getChildren()) {
								HashMap<String, Object> _map = _data.getValue(_ind);
								map_link.add(_map);
							}
						}
						catch (Exception _e) {
							_e.printStackTrace();
						}
						// Backward removal, as in the edittext1 watcher; each row needs a
						// "nama_grup" value.
						if (_charSequence.length() > 0) {
							bifore = map_link.size() - 1;
							after = map_link.size();
							for(int _repeat95 = 0; _repeat95 < (int)(after); _repeat95++) {
								if (!(map_link.get((int)bifore).get("nama_grup").toString()).toUpperCase().contains(_charSequence.toUpperCase())) {
									map_link.remove((int)(bifore));
								}
								bifore--;
							}
						}
						listview2.setAdapter(new Listview2Adapter(map_link));
						((BaseAdapter)listview2.getAdapter()).notifyDataSetChanged();
						jumlahlinkwa.setText(String.valueOf(map_link.size()));
					}
					@Override
					public void onCancelled(DatabaseError _databaseError) {
					}
				});
			}
			
			@Override
			public void beforeTextChanged(CharSequence _charSeq, int _start, int _count, int _after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable _param1) {
				
			}
		});
		
		// Editing the admin link or the name field reveals the admin submit label, which
		// initializeLogic hides.
		edittext7.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence _charSeq, int _start, int _before, int _count) {
				textview30.setVisibility(View.VISIBLE);
			}
			
			@Override
			public void beforeTextChanged(CharSequence _charSeq, int _start, int _count, int _after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable _param1) {
				
			}
		});
		
		// Submits the admin form to Data_admin_link. The number field has to parse as a double,
		// otherwise a toast appears and nothing is written.
		textview30.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				final double _jumlah;
				try {
					_jumlah = Double.parseDouble(jumlah_link_admin.getText().toString());
				}
				catch (NumberFormatException _e) {
					SketchwareUtil.showMessage(getApplicationContext(), "Jumlah Link Harus Angka.");
					return;
				}
				map_admin = new HashMap<>();
				map_admin.put("nama_grup", judul_edit.getText().toString());
				map_admin.put("link_grup", link_edit.getText().toString().replace("https://chat.whatsapp.com/", ""));
				// Stores the count plus one, truncated to a whole number: "4" gives "5" and "4.7"
				// gives "5". The admin listener fills this field with the current number of admin
				// rows.
				map_admin.put("nama_anda", String.valueOf((long)(_jumlah + 1)));
				Data_admin_link.push().updateChildren(map_admin);
				SketchwareUtil.showMessage(getApplicationContext(), "Menambahkan Link Grup.");
				vibrator.vibrate(100);
			}
		});
		
		// Fills the admin form from the tapped user row. Position p maps to map_link[size-1-p],
		// which is the same reversed order Listview2Adapter uses, so the form gets the row that
		// was shown.
		listview2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> _param1, View _param2, int _param3, long _param4) {
				final int _position = _param3;
				judul_edit.setText(map_link.get(map_link.size() - 1 - _position).get("nama_grup").toString());
				link_edit.setText("https://chat.whatsapp.com/".concat(map_link.get(map_link.size() - 1 - _position).get("link_grup").toString()));
				edittext7.setText("https://chat.whatsapp.com/".concat(map_link.get(map_link.size() - 1 - _position).get("link_grup").toString()));
			}
		});
		
		// Hides both the user and admin panels.
		textview15.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				linear1_user.setVisibility(View.GONE);
				linear2_admin.setVisibility(View.GONE);
			}
		});
		
		link_edit.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence _charSeq, int _start, int _before, int _count) {
				textview30.setVisibility(View.VISIBLE);
			}
			
			@Override
			public void beforeTextChanged(CharSequence _charSeq, int _start, int _count, int _after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable _param1) {
				
			}
		});
		
		// Watcher with empty callbacks; typing in the count field does nothing else.
		jumlah_link_admin.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence _charSeq, int _start, int _before, int _count) {
			}
			
			@Override
			public void beforeTextChanged(CharSequence _charSeq, int _start, int _count, int _after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable _param1) {
				
			}
		});
		
		// Copies the tapped data_link row into the ten edit fields, using the same reversed index
		// as Listview_onvideosAdapter; each row needs keys t1 to t10.
		listview_onvideos.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> _param1, View _param2, final int _param3, long _param4) {
				taksview1zzz.setText(link_.get(link_.size() - 1 - _param3).get("t1").toString());
				edittext2zzz.setText(link_.get(link_.size() - 1 - _param3).get("t2").toString());
				edittext3zzz.setText(link_.get(link_.size() - 1 - _param3).get("t3").toString());
				edittext4zzz.setText(link_.get(link_.size() - 1 - _param3).get("t4").toString());
				edittext5zzz.setText(link_.get(link_.size() - 1 - _param3).get("t5").toString());
				edittext6zzz.setText(link_.get(link_.size() - 1 - _param3).get("t6").toString());
				edittext_7.setText(link_.get(link_.size() - 1 - _param3).get("t7").toString());
				edittext_8.setText(link_.get(link_.size() - 1 - _param3).get("t8").toString());
				edittext_9.setText(link_.get(link_.size() - 1 - _param3).get("t9").toString());
				edittext_10.setText(link_.get(link_.size() - 1 - _param3).get("t10").toString());
			}
		});
		
		// Pushes the ten fields as a new data_link child under keys t1 to t10.
		fotoboruto.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				map_linkk = new HashMap<>();
				map_linkk.put("t1", taksview1zzz.getText().toString());
				map_linkk.put("t2", edittext2zzz.getText().toString());
				map_linkk.put("t3", edittext3zzz.getText().toString());
				map_linkk.put("t4", edittext4zzz.getText().toString());
				map_linkk.put("t5", edittext5zzz.getText().toString());
				map_linkk.put("t6", edittext6zzz.getText().toString());
				map_linkk.put("t7", edittext_7.getText().toString());
				map_linkk.put("t8", edittext_8.getText().toString());
				map_linkk.put("t9", edittext_9.getText().toString());
				map_linkk.put("t10", edittext_10.getText().toString());
				data_link.push().updateChildren(map_linkk);
				map_linkk.clear();
				SketchwareUtil.showMessage(getApplicationContext(), "Berhasil Menambahkan.");
			}
		});
		
		// On each added child (Firebase also calls onChildAdded once for every child already there
		// when the listener attaches), rereads the whole node and rebinds listview2 without a
		// filter. A node with N children is therefore read in full N times at startup.
		_Data_user_link_child_listener = new ChildEventListener() {
			@Override
			public void onChildAdded(DataSnapshot _param1, String _param2) {
				GenericTypeIndicator<HashMap<String, Object>> _ind = new GenericTypeIndicator<HashMap<String, Object>>() {};
				HashMap<String, Object> _childValue = _param1.getValue(_ind);
				Data_user_link.addListenerForSingleValueEvent(new ValueEventListener() {
					@Override
					public void onDataChange(DataSnapshot _dataSnapshot) {
						map_link = new ArrayList<>();
						try {
							GenericTypeIndicator<HashMap<String, Object>> _ind = new GenericTypeIndicator<HashMap<String, Object>>() {};
							for (DataSnapshot _data : _dataSnapshot.getChildren()) {
								HashMap<String, Object> _map = _data.getValue(_ind);
								map_link.add(_map);
							}
						}
						catch (Exception _e) {
							_e.printStackTrace();
						}
						listview2.setAdapter(new Listview2Adapter(map_link));
						((BaseAdapter)listview2.getAdapter()).notifyDataSetChanged();
						jumlahlinkwa.setText(String.valueOf(map_link.size()));
					}
					@Override
					public void onCancelled(DatabaseError _databaseError) {
					}
				});
			}
			
			// Changed and removed children are decoded but not used, so edits and deletions reach
			// the list only on the next add or search.
			@Override
			public void onChildChanged(DataSnapshot _param1, String _param2) {
				GenericTypeIndicator<HashMap<String, Object>> _ind = new GenericTypeIndicator<HashMap<String, Object>>() {};
				HashMap<String, Object> _childValue = _param1.getValue(_ind);
			}
			
			@Override
			public void onChildMoved(DataSnapshot _param1, String _param2) {
				
			}
			
			@Override
			public void onChildRemoved(DataSnapshot _param1) {
				GenericTypeIndicator<HashMap<String, Object>> _ind = new GenericTypeIndicator<HashMap<String, Object>>() {};
				HashMap<String, Object> _childValue = _param1.getValue(_ind);
			}
			
			@Override
			public void onCancelled(DatabaseError _param1) {
			}
		};
		Data_user_link.addChildEventListener(_Data_user_link_child_listener);
		
		// Connectivity check: a response clears the warning, and an error starts the same request
		// again at once and shows the warning, so requests keep repeating until one succeeds.
		_koneksi_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _param1, String _param2) {
				SketchwareUtil.showMessage(getApplicationContext(), "Terhubung Ke Internet");
				mohoncek.setText("");
			}
			
			@Override
			public void onErrorResponse(String _param1, String _param2) {
				koneksi.startRequestNetwork("GET", "http://google.com", "a", _koneksi_request_listener);
				mohoncek.setText("Mohon Cek Koneksi Internet Anda.");
				SketchwareUtil.showMessage(getApplicationContext(), "Coba Periksa Koneksi Internet Anda.");
			}
		};
		
		// Same reload pattern for Data_admin_link; it also writes the row count into
		// jumlah_link_admin, which the admin submit then increments.
		_Data_admin_link_child_listener = new ChildEventListener() {
			@Override
			public void onChildAdded(DataSnapshot _param1, String _param2) {
				GenericTypeIndicator<HashMap<String, Object>> _ind = new GenericTypeIndicator<HashMap<String, Object>>() {};
				HashMap<String, Object> _childValue = _param1.getValue(_ind);
				Data_admin_link.addListenerForSingleValueEvent(new ValueEventListener() {
					@Override
					public void onDataChange(DataSnapshot _dataSnapshot) {
						admin_link = new ArrayList<>();
						try {
							GenericTypeIndicator<HashMap<String, Object>> _ind = new GenericTypeIndicator<HashMap<String, Object>>() {};
							for (DataSnapshot _data : _dataSnapshot.getChildren()) {
								HashMap<String, Object> _map = _data.getValue(_ind);
								admin_link.add(_map);
							}
						}
						catch (Exception _e) {
							_e.printStackTrace();
						}
						listview3.setAdapter(new Listview3Adapter(admin_link));
						((BaseAdapter)listview3.getAdapter()).notifyDataSetChanged();
						jumlah_link_admin.setText(String.valueOf(admin_link.size()));
					}
					@Override
					public void onCancelled(DatabaseError _databaseError) {
					}
				});
			}
			
			@Override
			public void onChildChanged(DataSnapshot _param1, String _param2) {
				GenericTypeIndicator<HashMap<String, Object>> _ind = new GenericTypeIndicator<HashMap<String, Object>>() {};
				HashMap<String, Object> _childValue = _param1.getValue(_ind);
			}
			
			@Override
			public void onChildMoved(DataSnapshot _param1, String _param2) {
				
			}
			
			@Override
			public void onChildRemoved(DataSnapshot _param1) {
				GenericTypeIndicator<HashMap<String, Object>> _ind = new GenericTypeIndicator<HashMap<String, Object>>() {};
				HashMap<String, Object> _childValue = _param1.getValue(_ind);
			}
			
			@Override
			public void onCancelled(DatabaseError _param1) {
			}
		};
		Data_admin_link.addChildEventListener(_Data_admin_link_child_listener);
		
		// Same reload pattern for data_link, rebinding listview_onvideos over link_.
		_data_link_child_listener = new ChildEventListener() {
			@Override
			public void onChildAdded(DataSnapshot _param1, String _param2) {
				GenericTypeIndicator<HashMap<String, Object>> _ind = new GenericTypeIndicator<HashMap<String, Object>>() {};
				HashMap<String, Object> _childValue = _param1.getValue(_ind);
				data_link.addListenerForSingleValueEvent(new ValueEventListener() {
					@Override
					public void onDataChange(DataSnapshot _dataSnapshot) {
						link_ = new ArrayList<>();
						try {
							GenericTypeIndicator<HashMap<String, Object>> _ind = new GenericTypeIndicator<HashMap<String, Object>>() {};
							for (DataSnapshot _data : _dataSnapshot.getChildren()) {
								HashMap<String, Object> _map = _data.getValue(_ind);
								link_.add(_map);
							}
						}
						catch (Exception _e) {
							_e.printStackTrace();
						}
						listview_onvideos.setAdapter(new Listview_onvideosAdapter(link_));
						((BaseAdapter)listview_onvideos.getAdapter()).notifyDataSetChanged();
					}
					@Override
					public void onCancelled(DatabaseError _databaseError) {
					}
				});
			}
			
			@Override
			public void onChildChanged(DataSnapshot _param1, String _param2) {
				GenericTypeIndicator<HashMap<String, Object>> _ind = new GenericTypeIndicator<HashMap<String, Object>>() {};
				HashMap<String, Object> _childValue = _param1.getValue(_ind);
			}
			
			@Override
			public void onChildMoved(DataSnapshot _param1, String _param2) {
				
			}
			
			@Override
			public void onChildRemoved(DataSnapshot _param1) {
				GenericTypeIndicator<HashMap<String, Object>> _ind = new GenericTypeIndicator<HashMap<String, Object>>() {};
				HashMap<String, Object> _childValue = _param1.getValue(_ind);
			}
			
			@Override
			public void onCancelled(DatabaseError _param1) {
			}
		};
		data_link.addChildEventListener(_data_link_child_listener);
		
		// A_Z_data_link_wa children are decoded and discarded in every callback; this listener
		// only keeps the node attached.
		_A_Z_data_link_wa_child_listener = new ChildEventListener() {
			@Override
			public void onChildAdded(DataSnapshot _param1, String _param2) {
				GenericTypeIndicator<HashMap<String, Object>> _ind = new GenericTypeIndicator<HashMap<String, Object>>() {};
				HashMap<String, Object> _childValue = _param1.getValue(_ind);
			}
			
			@Override
			public void onChildChanged(DataSnapshot _param1, String _param2) {
				GenericTypeIndicator<HashMap<String, Object>> _ind = new GenericTypeIndicator<HashMap<String, Object>>() {};
				HashMap<String, Object> _childValue = _param1.getValue(_ind);
			}
			
			@Override
			public void onChildMoved(DataSnapshot _param1, String _param2) {
				
			}
			
			@Override
			public void onChildRemoved(DataSnapshot _param1) {
				GenericTypeIndicator<HashMap<String, Object>> _ind = new GenericTypeIndicator<HashMap<String, Object>>() {};
				HashMap<String, Object> _childValue = _param1.getValue(_ind);
			}
			
			@Override
			public void onCancelled(DatabaseError _param1) {
			}
		};
		A_Z_data_link_wa.addChildEventListener(_A_Z_data_link_wa_child_listener);
		
		// After each added child, rereads USER_LINK_AZ and keeps only the last child's
		// USER_LINK_AZ text, which the next save appends to.
		_USER_LINK_AZ_child_listener = new ChildEventListener() {
			@Override
			public void onChildAdded(DataSnapshot _param1, String _param2) {
				GenericTypeIndicator<HashMap<String, Object>> _ind = new GenericTypeIndicator<HashMap<String, Object>>() {};
				HashMap<String, Object> _childValue = _param1.getValue(_ind);
				USER_LINK_AZ.addListenerForSingleValueEvent(new ValueEventListener() {
					@Override
					public void onDataChange(DataSnapshot _dataSnapshot) {
						user = new ArrayList<>();
						try {
							GenericTypeIndicator<HashMap<String, Object>> _ind = new GenericTypeIndicator<HashMap<String, Object>>() {};
							for (DataSnapshot _data : _dataSnapshot.getChildren()) {
								HashMap<String, Object> _map = _data.getValue(_ind);
								user.add(_map);
							}
						}
						catch (Exception _e) {
							_e.printStackTrace();
						}
						// Reads the last element, so it needs at least one child that was read,
						// with a USER_LINK_AZ value.
						hasil_user_link = user.get(user.size() - 1).get("USER_LINK_AZ").toString();
					}
					@Override
					public void onCancelled(DatabaseError _databaseError) {
					}
				});
			}
			
			@Override
			public void onChildChanged(DataSnapshot _param1, String _param2) {
				GenericTypeIndicator<HashMap<String, Object>> _ind = new GenericTypeIndicator<HashMap<String, Object>>() {};
				HashMap<String, Object> _childValue = _param1.getValue(_ind);
			}
			
			@Override
			public void onChildMoved(DataSnapshot _param1, String _param2) {
				
			}
			
			@Override
			public void onChildRemoved(DataSnapshot _param1) {
				GenericTypeIndicator<HashMap<String, Object>> _ind = new GenericTypeIndicator<HashMap<String, Object>>() {};
				HashMap<String, Object> _childValue = _param1.getValue(_ind);
			}
			
			@Override
			public void onCancelled(DatabaseError _param1) {
			}
		};
		USER_LINK_AZ.addChildEventListener(_USER_LINK_AZ_child_listener);
	}
	
	/**
	 * Sets the starting state: it starts the connectivity check, hides the card, name step, Save
	 * label, spinner, admin submit and rahasia field, applies rounded backgrounds, and seeds
	 * sembunyi.
	 */
	private void initializeLogic() {
		koneksi.startRequestNetwork("GET", "http://google.com", "a", _koneksi_request_listener);
		linear1_atasalas.setVisibility(View.GONE);
		notif_link_l3.setText("");
		linear_nama.setVisibility(View.GONE);
		textviewsave.setVisibility(View.GONE);
		progressbar2.setVisibility(View.GONE);
		setTitle("Tambahkan Link Grup Whatsapp..");
		textviewsave.setText("");
		textviewsave.setVisibility(View.GONE);
		_lengkung(linear1_atasalas, 20, "#000000", 5, 20, "#ffffff");
		_lengkung(edittextl2, 20, "#ffffff", 5, 20, "#ffffff");
		_lengkung(edittext_n2, 20, "#ffffff", 5, 20, "#ffffff");
		_lengkung(linear26, 20, "#000000", 5, 20, "#ffffff");
		_lengkung(edittext6, 20, "#000000", 5, 20, "#ffffff");
		// Starting value for sembunyi, used if textview1 is tapped before rahasia has been edited.
		sembunyi = "999999999999999999999999999999999999999999999999999999999999999999999999999999999999999999999999999999999999999999999999999999999999999999999999999999999999999999999999999999999999999999999999999999999999999999999999999999999999999999999999999999999999999999999999999999999999999999999999999999999999999999999999999999999999999999999999999999999999999999999999999999999999999999999999999999999999999999999999999999999999999999999999999999999999999999999999999999999999999999999999999999999999999999999999999999999999999999999999999999999999999999999999999999999999999999999999999999999999999999999999999999999999999999999999";
		textview30.setVisibility(View.GONE);
		rahasia.setVisibility(View.GONE);
	}
	
	@Override
	protected void onActivityResult(int _requestCode, int _resultCode, Intent _data) {
		super.onActivityResult(_requestCode, _resultCode, _data);
	}
	
	/**
	 * Finishing in onStop means the activity never resumes from the background; coming back
	 * creates it again and reloads everything.
	 */
	@Override
	public void onStop() {
		super.onStop();
		finish();
	}
	
	/**
	 * Cancelling the timer drops any pending tasks, and removing each child listener stops
	 * database callbacks from touching views that no longer exist.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		_timer.cancel();
		Data_user_link.removeEventListener(_Data_user_link_child_listener);
		Data_admin_link.removeEventListener(_Data_admin_link_child_listener);
		data_link.removeEventListener(_data_link_child_listener);
		A_Z_data_link_wa.removeEventListener(_A_Z_data_link_wa_child_listener);
		USER_LINK_AZ.removeEventListener(_USER_LINK_AZ_child_listener);
	}
	/**
	 * Gives a view a rounded, bordered background and an elevation. _shadow, _strokeSize and
	 * _round are raw pixel values (cast to int or float, not scaled by density), and both color
	 * strings have to be formats that Color.parseColor accepts, such as "#ffffff".
	 */
	private void _lengkung (final View _view, final double _shadow, final String _strokeColor, final double _strokeSize, final double _round, final String _color) {
		GradientDrawable gd = new GradientDrawable();
		gd.setColor(Color.parseColor(_color));
		gd.setCornerRadius((float)_round);
		gd.setStroke((int) _strokeSize, Color.parseColor(_strokeColor));
		_view.setElevation((int) _shadow);
		_view.setBackground(gd);
	}
	
	
	/**
	 * Hides the soft keyboard using the focused view's window token; it needs a view in the window
	 * to have focus.
	 */
	private void _close_kaybord () {
		((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
	}
	
	
	@Deprecated
	public void showMessage(String _s) {
		Toast.makeText(getApplicationContext(), _s, Toast.LENGTH_SHORT).show();
	}
	
	/**
	 * Both helpers return the view's position within its window, as x and y taken from one
	 * getLocationInWindow array.
	 */
	@Deprecated
	public int getLocationX(View _v) {
		int _location[] = new int[2];
		_v.getLocationInWindow(_location);
		return _location[0];
	}
	
	@Deprecated
	public int getLocationY(View _v) {
		int _location[] = new int[2];
		_v.getLocationInWindow(_location);
		return _location[1];
	}
	
	/**
	 * Inclusive on both ends: with min 1 and max 3, nextInt(3) gives 0 to 2, and adding 1 gives 1
	 * to 3. max has to be at least min, or nextInt throws.
	 */
	@Deprecated
	public int getRandom(int _min, int _max) {
		Random random = new Random();
		return random.nextInt(_max - _min + 1) + _min;
	}
	
	/**
	 * Collects the positions whose checked flag is true, converted to doubles, in the order the
	 * sparse array stores them.
	 */
	@Deprecated
	public ArrayList<Double> getCheckedItemPositionsToArray(ListView _list) {
		ArrayList<Double> _result = new ArrayList<Double>();
		SparseBooleanArray _arr = _list.getCheckedItemPositions();
		for (int _iIdx = 0; _iIdx < _arr.size(); _iIdx++) {
			if (_arr.valueAt(_iIdx))
			_result.add((double)_arr.keyAt(_iIdx));
		}
		return _result;
	}
	
	/**
	 * Converts dp to pixels with the screen density; 16 at density 2.0 gives 32.
	 */
	@Deprecated
	public float getDip(int _input){
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, _input, getResources().getDisplayMetrics());
	}
	
	@Deprecated
	public int getDisplayWidthPixels(){
		return getResources().getDisplayMetrics().widthPixels;
	}
	
	@Deprecated
	public int getDisplayHeightPixels(){
		return getResources().getDisplayMetrics().heightPixels;
	}
	
	/**
	 * Adapter for listview2. getCount uses the list it was given, but getView reads the map_link
	 * field; the two match because every setAdapter call in this activity passes map_link.
	 */
	public class Listview2Adapter extends BaseAdapter {
		
		ArrayList<HashMap<String, Object>> _data;
		
		public Listview2Adapter(ArrayList<HashMap<String, Object>> _arr) {
			_data = _arr;
		}
		
		@Override
		public int getCount() {
			return _data.size();
		}
		
		@Override
		public HashMap<String, Object> getItem(int _index) {
			return _data.get(_index);
		}
		
		@Override
		public long getItemId(int _index) {
			return _index;
		}
		
		@Override
		public View getView(final int _position, View _v, ViewGroup _container) {
			LayoutInflater _inflater = (LayoutInflater) getBaseContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View _view = _v;
			// A recycled row view is reused and inflated only when the list has none to give.
			if (_view == null) {
				_view = _inflater.inflate(R.layout.grup_wa, null);
			}
			
			final LinearLayout linear1143 = (LinearLayout) _view.findViewById(R.id.linear1143);
			final LinearLayout linear1144 = (LinearLayout) _view.findViewById(R.id.linear1144);
			final LinearLayout linear1 = (LinearLayout) _view.findViewById(R.id.linear1);
			final LinearLayout linear2_alas = (LinearLayout) _view.findViewById(R.id.linear2_alas);
			final LinearLayout linear2 = (LinearLayout) _view.findViewById(R.id.linear2);
			final TextView link_grup = (TextView) _view.findViewById(R.id.link_grup);
			final LinearLayout linear_garis_hitam = (LinearLayout) _view.findViewById(R.id.linear_garis_hitam);
			final TextView textview38 = (TextView) _view.findViewById(R.id.textview38);
			final TextView bergabunggrup = (TextView) _view.findViewById(R.id.bergabunggrup);
			final ImageView imageview1 = (ImageView) _view.findViewById(R.id.imageview1);
			final LinearLayout linear3 = (LinearLayout) _view.findViewById(R.id.linear3);
			final TextView nama = (TextView) _view.findViewById(R.id.nama);
			final TextView undang_grup = (TextView) _view.findViewById(R.id.undang_grup);
			
			// Row p shows the name of map_link[size-1-p], which puts the last child at the top.
			// Each bind also replays a 700 ms slide-in and restyles linear1_atasalas, the top card
			// of the activity, and not the row itself.
			if (map_link.size() != 0) {
				Animation myAnim = AnimationUtils.loadAnimation(getApplicationContext(), android.R.anim.slide_in_left);
				int mDuration = 700; myAnim.setDuration(mDuration);
				linear1_atasalas.startAnimation(myAnim);
				nama.setText(map_link.get(map_link.size() - 1 - _position).get("nama_grup").toString());
				_lengkung(linear1_atasalas, 20, "#000000", 5, 20, "#ffffff");
			}
			else {
				SketchwareUtil.showMessage(getApplicationContext(), "Data kosong");
			}
			
			return _view;
		}
	}
	
	/**
	 * Adapter for listview3 over Data_admin_link rows; like Listview2Adapter it reads the
	 * admin_link field in reverse order and restyles the activity's top card on each bind.
	 */
	public class Listview3Adapter extends BaseAdapter {
		
		ArrayList<HashMap<String, Object>> _data;
		
		public Listview3Adapter(ArrayList<HashMap<String, Object>> _arr) {
			_data = _arr;
		}
		
		@Override
		public int getCount() {
			return _data.size();
		}
		
		@Override
		public HashMap<String, Object> getItem(int _index) {
			return _data.get(_index);
		}
		
		@Override
		public long getItemId(int _index) {
			return _index;
		}
		
		@Override
		public View getView(final int _position, View _v, ViewGroup _container) {
			LayoutInflater _inflater = (LayoutInflater) getBaseContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View _view = _v;
			if (_view == null) {
				_view = _inflater.inflate(R.layout.grup_wa, null);
			}
			
			final LinearLayout linear1143 = (LinearLayout) _view.findViewById(R.id.linear1143);
			final LinearLayout linear1144 = (LinearLayout) _view.findViewById(R.id.linear1144);
			final LinearLayout linear1 = (LinearLayout) _view.findViewById(R.id.linear1);
			final LinearLayout linear2_alas = (LinearLayout) _view.findViewById(R.id.linear2_alas);
			final LinearLayout linear2 = (LinearLayout) _view.findViewById(R.id.linear2);
			final TextView link_grup = (TextView) _view.findViewById(R.id.link_grup);
			final LinearLayout linear_garis_hitam = (LinearLayout) _view.findViewById(R.id.linear_garis_hitam);
			final TextView textview38 = (TextView) _view.findViewById(R.id.textview38);
			final TextView bergabunggrup = (TextView) _view.findViewById(R.id.bergabunggrup);
			final ImageView imageview1 = (ImageView) _view.findViewById(R.id.imageview1);
			final LinearLayout linear3 = (LinearLayout) _view.findViewById(R.id.linear3);
			final TextView nama = (TextView) _view.findViewById(R.id.nama);
			final TextView undang_grup = (TextView) _view.findViewById(R.id.undang_grup);
			
			nama.setText(admin_link.get(admin_link.size() - 1 - _position).get("nama_grup").toString());
			_lengkung(linear1_atasalas, 20, "#000000", 5, 20, "#ffffff");
			
			return _view;
		}
	}
	
	/**
	 * Inflates and looks up the grup_wa row views without filling them, so any row it produces
	 * keeps the layout's text.
	 */
	public class Listview1Adapter extends BaseAdapter {
		
		ArrayList<HashMap<String, Object>> _data;
		
		public Listview1Adapter(ArrayList<HashMap<String, Object>> _arr) {
			_data = _arr;
		}
		
		@Override
		public int getCount() {
			return _data.size();
		}
		
		@Override
		public HashMap<String, Object> getItem(int _index) {
			return _data.get(_index);
		}
		
		@Override
		public long getItemId(int _index) {
			return _index;
		}
		
		@Override
		public View getView(final int _position, View _v, ViewGroup _container) {
			LayoutInflater _inflater = (LayoutInflater) getBaseContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View _view = _v;
			if (_view == null) {
				_view = _inflater.inflate(R.layout.grup_wa, null);
			}
			
			final LinearLayout linear1143 = (LinearLayout) _view.findViewById(R.id.linear1143);
			final LinearLayout linear1144 = (LinearLayout) _view.findViewById(R.id.linear1144);
			final LinearLayout linear1 = (LinearLayout) _view.findViewById(R.id.linear1);
			final LinearLayout linear2_alas = (LinearLayout) _view.findViewById(R.id.linear2_alas);
			final LinearLayout linear2 = (LinearLayout) _view.findViewById(R.id.linear2);
			final TextView link_grup = (TextView) _view.findViewById(R.id.link_grup);
			final LinearLayout linear_garis_hitam = (LinearLayout) _view.findViewById(R.id.linear_garis_hitam);
			final TextView textview38 = (TextView) _view.findViewById(R.id.textview38);
			final TextView bergabunggrup = (TextView) _view.findViewById(R.id.bergabunggrup);
			final ImageView imageview1 = (ImageView) _view.findViewById(R.id.imageview1);
			final LinearLayout linear3 = (LinearLayout) _view.findViewById(R.id.linear3);
			final TextView nama = (TextView) _view.findViewById(R.id.nama);
			final TextView undang_grup = (TextView) _view.findViewById(R.id.undang_grup);
			
			
			return _view;
		}
	}
	
	/**
	 * Adapter for listview_onvideos. It uses the data row layout, and row p shows t1 to t10 of
	 * link_[size-1-p], the same reversed index as the click handler.
	 */
	public class Listview_onvideosAdapter extends BaseAdapter {
		
		ArrayList<HashMap<String, Object>> _data;
		
		public Listview_onvideosAdapter(ArrayList<HashMap<String, Object>> _arr) {
			_data = _arr;
		}
		
		@Override
		public int getCount() {
			return _data.size();
		}
		
		@Override
		public HashMap<String, Object> getItem(int _index) {
			return _data.get(_index);
		}
		
		@Override
		public long getItemId(int _index) {
			return _index;
		}
		
		@Override
		public View getView(final int _position, View _v, ViewGroup _container) {
			LayoutInflater _inflater = (LayoutInflater) getBaseContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View _view = _v;
			if (_view == null) {
				_view = _inflater.inflate(R.layout.data, null);
			}
			
			final TextView textview1 = (TextView) _view.findViewById(R.id.textview1);
			final TextView textview2 = (TextView) _view.findViewById(R.id.textview2);
			final TextView textview3 = (TextView) _view.findViewById(R.id.textview3);
			final TextView textview4 = (TextView) _view.findViewById(R.id.textview4);
			final TextView textview5 = (TextView) _view.findViewById(R.id.textview5);
			final TextView textview6 = (TextView) _view.findViewById(R.id.textview6);
			final TextView textview7 = (TextView) _view.findViewById(R.id.textview7);
			final TextView textview8 = (TextView) _view.findViewById(R.id.textview8);
			final TextView textview9 = (TextView) _view.findViewById(R.id.textview9);
			final TextView textview10 = (TextView) _view.findViewById(R.id.textview10);
			
			textview1.setText(link_.get(link_.size() - 1 - _position).get("t1").toString());
			textview2.setText(link_.get(link_.size() - 1 - _position).get("t2").toString());
			textview3.setText(link_.get(link_.size() - 1 - _position).get("t3").toString());
			textview4.setText(link_.get(link_.size() - 1 - _position).get("t4").toString());
			textview5.setText(link_.get(link_.size() - 1 - _position).get("t5").toString());
			textview6.setText(link_.get(link_.size() - 1 - _position).get("t6").toString());
			textview7.setText(link_.get(link_.size() - 1 - _position).get("t7").toString());
			textview8.setText(link_.get(link_.size() - 1 - _position).get("t8").toString());
			textview9.setText(link_.get(link_.size() - 1 - _position).get("t9").toString());
			textview10.setText(link_.get(link_.size() - 1 - _position).get("t10").toString());
			
			return _view;
		}
	}
}
