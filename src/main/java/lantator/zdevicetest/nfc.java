/*
 * An Activity that shows whether NFC is on and displays details of each tag tapped while it is in
 * the foreground. onCreate loads the layout, gets the adapter, shows its enabled state and builds
 * a PendingIntent that points back to this activity. onResume turns on foreground dispatch so each
 * tag arrives as a new intent in onNewIntent, and onPause turns it off. onNewIntent calls
 * getNdefMessages, which shows the tag id and tech list and returns the NDEF messages. It then
 * walks every record, logging its bytes and filling the TNF, type and URI views. A shared ad view
 * from utilidades is attached in onCreate and detached on back and in onDestroy.
 */
package lantator.zdevicetest;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.NfcAdapter;
import android.nfc.NfcManager;
import android.nfc.Tag;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.nio.charset.Charset;

/*
 * NDEF = NFC Data Exchange Format => Formato de intercambio de objetos
 */
public class nfc extends Activity {

	private static final String	TAG				= "********* NFC";

	private int 		mCount			= 0;
	NfcManager			nfcm;
	/**
	 * Null on a device without NFC; onCreate, onResume and onPause each check for null before
	 * using it.
	 */
	NfcAdapter			nfcadapter;
	/**
	 * Built once in onCreate and reused by every onResume, so foreground dispatch always targets
	 * this same activity class.
	 */
	private PendingIntent	mPendingIntent;
	/**
	 * Not tied to one view: each method reassigns it with findViewById just before writing, so it
	 * only ever holds whichever label was written last.
	 */
	TextView			textview;
	/**
	 * Read once in onCreate; turning NFC on or off later does not update it or the label.
	 */
	boolean				nfcenabled;
	/**
	 * The API level, parsed from the string form of Build.VERSION.SDK.
	 */
	int version_sdk;
	LinearLayout 		linearlayout_para_adview;

	// Maps the URI identifier code (first payload byte of a well-known URI record) to its prefix
	private String convertUriPrefix(byte uid) {
		// Compares the code against each listed constant in turn and returns the first match; a
		// code that matches none of them yields null.
		return uid == (byte) 0x00 ? "" : uid == (byte) 0x01 ? "http://www." : uid == (byte) 0x02 ? "https://www."
			: uid == (byte) 0x03 ? "http://" : uid == (byte) 0x04 ? "https://" : uid == (byte) 0x05 ? "tel:"
			: uid == (byte) 0x06 ? "mailto:" : uid == (byte) 0x07 ? "ftp://anonymous:anonymous@"
			: uid == (byte) 0x08 ? "ftp://ftp." : uid == (byte) 0x09 ? "ftps://" : uid == (byte) 0x0A ? "sftp://"
			: uid == (byte) 0x0B ? "smb://" : uid == (byte) 0x0C ? "nfs://" : uid == (byte) 0x0D ? "ftp://"
			: uid == (byte) 0x0E ? "dav://" : uid == (byte) 0x0F ? "news:" : uid == (byte) 0x10 ? "telnet://"
			: uid == (byte) 0x11 ? "imap:" : uid == (byte) 0x12 ? "rtsp://" : uid == (byte) 0x13 ? "urn:"
			: uid == (byte) 0x14 ? "pop:" : uid == (byte) 0x15 ? "sip:" : uid == (byte) 0x16 ? "sips:"
			: uid == (byte) 0x17 ? "tftp:" : uid == (byte) 0x18 ? "btspp://" : uid == (byte) 0x19 ? "btl2cap://"
			: uid == (byte) 0x1A ? "btgoep://" : uid == (byte) 0x1B ? "tcpobex://" : uid == (byte) 0x1C ? "irdaobex://"
			: uid == (byte) 0x1D ? "file://" : uid == (byte) 0x1E ? "urn:epc:id:" : uid == (byte) 0x1F ? "urn:epc:tag:"
			: uid == (byte) 0x20 ? "urn:epc:pat:" : uid == (byte) 0x21 ? "urn:epc:raw:" : uid == (byte) 0x22 ? "urn:epc:"
			: uid == (byte) 0x23 ? "urn:nfc:" : null;
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// On back, the shared ad view is detached here before super finishes the activity, so the
		// next screen can attach it without waiting for onDestroy.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			linearlayout_para_adview.removeView(utilidades.adview);
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Lookup table: an index from 0 to 15 gives its upper-case hex digit, which ByteArrayToHex
	 * uses for each nibble.
	 */
	static final String	HEXES	= "0123456789ABCDEF";

	@Override
	protected void onDestroy() {
		// Detaches the shared ad view again in case the activity is destroyed without a back
		// press.
		linearlayout_para_adview.removeView(utilidades.adview);

		super.onDestroy();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Log.d(TAG, "onCreate");

		version_sdk = Integer.parseInt (Build.VERSION.SDK); // Version API
		super.onCreate(savedInstanceState);

		// requestWindowFeature has to come before setContentView, or the platform throws when the
		// window content is created.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.nfc);

		nfcm = (NfcManager) getSystemService(Context.NFC_SERVICE);
		// getDefaultAdapter returns null when the device has no NFC hardware, which every later
		// use of nfcadapter checks for.
		nfcadapter = nfcm.getDefaultAdapter();

		linearlayout_para_adview = (LinearLayout) findViewById(R.id.linearlayout_para_adview);
		// The ad view is one shared instance, and a View can have only one parent. It is removed
		// again on back and in onDestroy so that the next screen can add it without an
		// IllegalStateException. A tag tapped while the app is closed starts this screen without
		// main, so without the ad view.
		if (utilidades.adview != null) linearlayout_para_adview.addView(utilidades.adview);

		// The null check comes first, so isEnabled is never called on a missing adapter.
		nfcenabled = nfcadapter != null && nfcadapter.isEnabled();

		textview = (TextView) findViewById(R.id.nfc_enabled);

		if (nfcenabled)
			textview.setText(getString(R.string.enabled));
		else
			textview.setText(getString(R.string.disabled));

		// FLAG_ACTIVITY_SINGLE_TOP makes a tag delivered while this activity is on top come back
		// to this instance through onNewIntent, not a fresh copy.
		mPendingIntent = PendingIntent.getActivity(this, 0, new Intent(this, getClass()).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP), 0);

		IntentFilter filter = new IntentFilter();
		filter.addAction(NfcAdapter.ACTION_TAG_DISCOVERED);
	}

	/**
	 * Loop counters shared by getNdefMessages and the outer loops of onNewIntent. onNewIntent
	 * calls getNdefMessages before it starts its own loop on i, so the two uses never overlap. The
	 * inner DEC loops declare their own local i, which shadows this field.
	 */
	int	i;
	int	j;

	NdefMessage[] getNdefMessages(Intent intent) {

		NdefMessage[] msgs;

		// The Tag extra is dereferenced at once, so this method expects an intent that came from
		// NFC dispatch.
		Tag tag = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);

		intent.getByteArrayExtra(NfcAdapter.EXTRA_ID);

		Log.d(TAG, "   Desc contents:      " + tag.describeContents());

		byte[] resbytes = tag.getId();
		// Decoded with the platform default charset, so non-text id bytes show up as replacement
		// characters in the ASCII log line.
		String resstring = new String(resbytes);

		Log.d(TAG, "          Tag Id:       bytes length: " + resbytes.length);
		Log.d(TAG, "                        ASCII:        [" + resstring + "]");
		Log.d(TAG, "                        HEX:          " + ByteArrayToHex(resbytes));

		String resstr = "";
		// Casting to int keeps the sign: a byte 0xFF prints as -1, not 255.
		for (i = 0; i < resbytes.length; i++) {
			resstr = resstr + (int) resbytes[i] + " ";

		}
		Log.d(TAG, "                        DEC:          " + resstr);

		textview = (TextView) findViewById(R.id.nfc_tag_id);
		textview.setText(ByteArrayToHex(resbytes));

		String[] strarray = tag.getTechList();

		String strtech = "";

		Log.d(TAG, "       Tech list:       length: " + strarray.length);

		for (i = 0; i < strarray.length; i++) {
			Log.d(TAG, "                       " + i + " " + strarray[i]);
			if (i > 0)
				strtech = strtech + "\n";
			// Every tech name starts with the 17-character package prefix android.nfc.tech., so
			// dropping it shows android.nfc.tech.NfcA as NfcA, one per line.
			strtech = strtech + strarray[i].substring(17);

		}

		textview = (TextView) findViewById(R.id.nfc_tag_tech);
		textview.setText(strtech);

		Log.d(TAG, "TAG: " + tag.toString());

		// For tags without NDEF data the extra is absent. Instead, a single message is built
		// holding one TNF_UNKNOWN record with empty type, id and payload, so onNewIntent always
		// has at least one record to show.
		Parcelable[] rawMsgs = intent.getParcelableArrayExtra(NfcAdapter.EXTRA_NDEF_MESSAGES);
		if (rawMsgs != null) {
			msgs = new NdefMessage[rawMsgs.length];
			for (int i = 0; i < rawMsgs.length; i++) {
				msgs[i] = (NdefMessage) rawMsgs[i];
			}
		} else {
			byte[] empty = new byte[0];
			NdefRecord record = new NdefRecord(NdefRecord.TNF_UNKNOWN, empty, empty, empty);
			NdefMessage msg = new NdefMessage(new NdefRecord[] { record });
			msgs = new NdefMessage[] { msg };
		}

		return msgs;
	}

	@Override
	public void onResume() {
		super.onResume();

		Log.d(TAG, "onResume");
		Log.d(TAG, "nfcadapter: " + nfcadapter + " mPendingIntent: " + mPendingIntent);

		// With null filters and tech lists, foreground dispatch hands every tag to this activity
		// while it is resumed, ahead of any other app.
		if (nfcadapter != null)
			nfcadapter.enableForegroundDispatch(this, mPendingIntent, null, null);
	}

	public static String ByteArrayToHex(byte[] ba) {
		// Returns null for null input and an empty string for an empty array.
		if (ba == null) return null;
		StringBuilder sb = new StringBuilder(ba.length * 3);
		for (byte b : ba) {
			// Masking before the shift keeps sign extension out of the index: byte -1 gives (0xF0)
			// >> 4 = 15 and 0x0F = 15, so it prints as FF. The result is two digits per byte with
			// no separators.
			sb.append(HEXES.charAt((b & 0xF0) >> 4)).append(HEXES.charAt((b & 0x0F)));
		}
		return sb.toString();
	}

	@Override
	public void onNewIntent(Intent intent) {
		Log.d(TAG, "Discovered tag with intent: " + intent);

		String action = intent.getAction();
		// Both NDEF and plain tag discoveries are handled in this branch.
		if (NfcAdapter.ACTION_NDEF_DISCOVERED.equals(action) || NfcAdapter.ACTION_TAG_DISCOVERED.equals(action)) {

			NdefMessage[] ndefmessages = getNdefMessages(intent);

			if (ndefmessages != null) {
				Log.d(TAG, "ACTION_NDEF_DISCOVERED " + intent);
				Log.d(TAG, "NdefMessages: " + ndefmessages.length);

				NdefRecord[] ndefrecords;

				// Every record writes to the same TNF, type and URI views, so when a tag has
				// several records the views end up showing the last one.
				for (i = 0; i < ndefmessages.length; i++) {
					ndefrecords = ndefmessages[i].getRecords();

					Log.d(TAG, "    NdefRecords: " + ndefrecords.length);

					for (j = 0; j < ndefrecords.length; j++) {

						int des = ndefrecords[j].describeContents();

						Log.d(TAG, "        DescribeContents: " + des);

						byte[] resbytes = ndefrecords[j].getId();
						String resstring = new String(resbytes);

						Log.d(TAG, "        bytes Id:       bytes length: " + resbytes.length);
						Log.d(TAG, "                        ASCII:        [" + resstring + "]");
						Log.d(TAG, "                        HEX:          " + ByteArrayToHex(resbytes));

						String resstr = "";
						for (int i = 0; i < resbytes.length; i++) {
							resstr = resstr + (int) resbytes[i] + " ";

						}
						Log.d(TAG, "                        DEC:          " + resstr);

						byte[] resbytes1 = ndefrecords[j].getPayload();
						String resstring1 = new String(resbytes1);

						Log.d(TAG, "        bytes Payload:  bytes length: " + resbytes1.length);
						Log.d(TAG, "                        ASCII:        [" + resstring1 + "]");
						Log.d(TAG, "                        HEX:          " + ByteArrayToHex(resbytes1));

						String resstr1 = "";
						for (int i = 0; i < resbytes1.length; i++) {
							resstr1 = resstr1 + (int) resbytes1[i] + " ";

						}
						Log.d(TAG, "                        DEC:          " + resstr1);

						// The TNF decides which label appears in nfc_tnf. Any value outside the
						// seven named constants falls to the default and shows the unknown string.
						short tnf = ndefrecords[j].getTnf();

						switch (tnf) {
						case NdefRecord.TNF_ABSOLUTE_URI:
							textview = (TextView) findViewById(R.id.nfc_tnf);
							textview.setText(getString(R.string.nfc_tnf_absolute_uri));
							Log.d(TAG, "        Tnf: " + tnf + " TNF_ABSOULTE_URI");
							break;
						case NdefRecord.TNF_EMPTY:
							textview = (TextView) findViewById(R.id.nfc_tnf);
							textview.setText(getString(R.string.nfc_tnf_empty));
							Log.d(TAG, "        Tnf: " + tnf + " TNF_EMPTY");
							break;
						case NdefRecord.TNF_EXTERNAL_TYPE:
							textview = (TextView) findViewById(R.id.nfc_tnf);
							textview.setText(getString(R.string.nfc_tnf_external_type));
							Log.d(TAG, "        Tnf: " + tnf + " TNF_EXTERNAL_TYPE");
							break;
						case NdefRecord.TNF_MIME_MEDIA:
							textview = (TextView) findViewById(R.id.nfc_tnf);
							textview.setText(getString(R.string.nfc_tnf_mime_media));
							Log.d(TAG, "        Tnf: " + tnf + " TNF_MIME_MEDIA");
							break;
						case NdefRecord.TNF_UNCHANGED:
							textview = (TextView) findViewById(R.id.nfc_tnf);
							textview.setText(getString(R.string.nfc_tnf_unchanged));
							Log.d(TAG, "        Tnf: " + tnf + " TNF_UNCHANGED");
							break;
						case NdefRecord.TNF_UNKNOWN:
							textview = (TextView) findViewById(R.id.nfc_tnf);
							textview.setText(getString(R.string.nfc_tnf_unknown));
							Log.d(TAG, "        Tnf: " + tnf + " TNF_UNKNOWN");
							break;
						case NdefRecord.TNF_WELL_KNOWN:
							textview = (TextView) findViewById(R.id.nfc_tnf);
							textview.setText(getString(R.string.nfc_tnf_well_known));
							Log.d(TAG, "        Tnf: " + tnf + " TNF_WELL_KNOWN");
							break;
						default:
							textview = (TextView) findViewById(R.id.nfc_tnf);
							textview.setText(getString(R.string.desconocido));
							Log.d(TAG, "        Tnf: " + tnf + " Desconocido");
							break;

						}

						// The record type is compared as a string against the well-known RTD byte
						// arrays. For example, a type of "U" matches RTD_URI and "T" matches
						// RTD_TEXT.
						byte[] resbytes2 = ndefrecords[j].getType();
						String resstring2 = new String(resbytes2);

						// Only the URI branch and the unmatched branch change the URI block's
						// visibility, so for the other well-known types it keeps whatever state
						// the previous record left.
						if (tnf == NdefRecord.TNF_WELL_KNOWN)
							if (resstring2.equals(new String(NdefRecord.RTD_ALTERNATIVE_CARRIER))) {
								textview = (TextView) findViewById(R.id.nfc_type);
								textview.setText(getString(R.string.nfc_rtd_alternative_carrier));
								Log.d(TAG, "        Type: " + getString(R.string.nfc_rtd_alternative_carrier));
							} else if (resstring2.equals(new String(NdefRecord.RTD_HANDOVER_CARRIER))) {
								textview = (TextView) findViewById(R.id.nfc_type);
								textview.setText(getString(R.string.nfc_rtd_handover_carrier));
								Log.d(TAG, "        Type: " + getString(R.string.nfc_rtd_handover_carrier));
							} else if (resstring2.equals(new String(NdefRecord.RTD_HANDOVER_REQUEST))) {
								textview = (TextView) findViewById(R.id.nfc_type);
								textview.setText(getString(R.string.nfc_rtd_handover_request));
								Log.d(TAG, "        Type: " + getString(R.string.nfc_rtd_handover_request));
							} else if (resstring2.equals(new String(NdefRecord.RTD_HANDOVER_SELECT))) {
								textview = (TextView) findViewById(R.id.nfc_type);
								textview.setText(getString(R.string.nfc_rtd_handover_select));
								Log.d(TAG, "        Type: " + getString(R.string.nfc_rtd_handover_select));
							} else if (resstring2.equals(new String(NdefRecord.RTD_SMART_POSTER))) {
								textview = (TextView) findViewById(R.id.nfc_type);
								textview.setText(getString(R.string.nfc_rtd_smart_poster));
								Log.d(TAG, "        Type: " + getString(R.string.nfc_rtd_smart_poster));

							} else if (resstring2.equals(new String(NdefRecord.RTD_TEXT))) {
								textview = (TextView) findViewById(R.id.nfc_type);
								textview.setText(getString(R.string.nfc_rtd_text));
								Log.d(TAG, "        Type: " + getString(R.string.nfc_rtd_text));

							} else if (resstring2.equals(new String(NdefRecord.RTD_URI))) {
								textview = (TextView) findViewById(R.id.nfc_type);
								textview.setText(getString(R.string.nfc_rtd_uri));
								Log.d(TAG, "        Type: " + getString(R.string.nfc_rtd_uri));
								/*
								 * The URI prefix is stored as an identifier code in byte 0 of the payload;
								 * the rest of the payload is the remainder of the URI.
								 */
								String prefix = convertUriPrefix(resbytes1[0]);
								// The payload is rebuilt as a string and its first character, the
								// code byte, is dropped. For example, a payload of 0x13 followed
								// by isbn:123 shows urn:isbn:123.
								String resuri = new String(resbytes1);
								Log.d(TAG, "URI: " + prefix+ resuri.substring(1));
								((LinearLayout) findViewById(R.id.nfc_bloque_tag_rtd_uri)).setVisibility(View.VISIBLE);
								textview = (TextView) findViewById(R.id.nfc_tag_rtd_uri);
								textview.setText(prefix + resuri.substring(1));

							} else {
								// INVISIBLE hides the URI block but keeps its space, so the layout
								// does not shift between tags.
								textview = (TextView) findViewById(R.id.nfc_type);
								textview.setText(getString(R.string.desconocido));
								Log.d(TAG, "        Type: " + getString(R.string.desconocido));
								((LinearLayout) findViewById(R.id.nfc_bloque_tag_rtd_uri)).setVisibility(View.INVISIBLE);

							}
						else if (tnf == NdefRecord.TNF_ABSOLUTE_URI)
						{
							// Absolute URI records get the same URI type label as well-known URI
							// records, but with no prefix code to expand.
							textview = (TextView) findViewById(R.id.nfc_type);
							textview.setText(getString(R.string.nfc_rtd_uri));
						
							// Absolute URI records carry the full URI as UTF-8 in the payload
							String uri = new String(resbytes1, Charset.forName("UTF-8"));
							Log.d(TAG, "URI: " + uri);
							((LinearLayout) findViewById(R.id.nfc_bloque_tag_rtd_uri)).setVisibility(View.VISIBLE);
							textview = (TextView) findViewById(R.id.nfc_tag_rtd_uri);
							textview.setText(uri);

						}
						else
						{
							// MIME, external, empty, unknown and unchanged records all end here,
							// with the type shown as unknown and the URI block hidden.
							textview = (TextView) findViewById(R.id.nfc_type);
							textview.setText(getString(R.string.desconocido));
							Log.d(TAG, "        Type:  Desconocido");
							((LinearLayout) findViewById(R.id.nfc_bloque_tag_rtd_uri)).setVisibility(View.INVISIBLE);
						}

						Log.d(TAG, "        bytes Type:     bytes length: " + resbytes2.length);
						Log.d(TAG, "                        ASCII:        [" + resstring2 + "]");
						Log.d(TAG, "                        HEX:          " + ByteArrayToHex(resbytes2));

						String resstr2 = "";
						for (int i = 0; i < resbytes2.length; i++) {
							resstr2 = resstr2 + (int) resbytes2[i] + " ";

						}
						Log.d(TAG, "                        DEC:          " + resstr2);

						// toByteArray gives the whole encoded record, header and length fields
						// included, so it is longer than the type, id and payload added together.
						byte[] resbytes3 = ndefrecords[j].toByteArray();
						String resstring3 = new String(resbytes3);

						Log.d(TAG, "        byte array:     bytes length: " + resbytes3.length);
						Log.d(TAG, "                        ASCII:        [" + resstring3 + "]");
						Log.d(TAG, "                        HEX:          " + ByteArrayToHex(resbytes3));

						String resstr3 = "";
						for (int i = 0; i < resbytes3.length; i++) {
							resstr3 = resstr3 + (int) resbytes3[i] + " ";

						}
						Log.d(TAG, "                        DEC:          " + resstr3);

					}

				}
			} else {
				textview = (TextView) findViewById(R.id.nfc_tnf);
				textview.setText("");
				textview = (TextView) findViewById(R.id.nfc_type);
				textview.setText("");
			}

		} else if (NfcAdapter.ACTION_TAG_DISCOVERED.equals(action)) {

			Log.d(TAG, "ACTION_TAG_DISCOVERED " + intent);

		} else {
			Log.e(TAG, "Unknown intent " + intent);
		}
	}

	@Override
	public void onPause() {
		super.onPause();

		Log.d(TAG, "onPause");

		// Foreground dispatch may only be active while the activity is resumed, so it is turned
		// off here, before the activity leaves the foreground, matching onResume.
		if (nfcadapter != null)
			nfcadapter.disableForegroundDispatch(this);

	}

}
