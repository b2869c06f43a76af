// Stand-in for the maker's utility library com.lantator.zutilidades (not published): the three members that the app calls.
package com.lantator.zutilidades;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class zutilidades {

	/** Writes msg to the log at level nivel (0 verbose ... 4 error) when debug is on (activo != 0). */
	public static void Debug(int activo, int nivel, String tag, String msg) {
		if (activo == 0) return;
		switch (nivel) {
		case 0: Log.v(tag, msg); break;
		case 1: Log.d(tag, msg); break;
		case 2: Log.i(tag, msg); break;
		case 3: Log.w(tag, msg); break;
		default: Log.e(tag, msg); break;
		}
	}

	/** A persistent counter: increments the stored number of interstitial turns and returns it. */
	public static int IncrementaNumeroInterstitials(Context context) {
		SharedPreferences prefs = context.getSharedPreferences("zutilidades", Context.MODE_PRIVATE);
		int numero = prefs.getInt("numero_interstitials", 0) + 1;
		prefs.edit().putInt("numero_interstitials", numero).commit();
		return numero;
	}

	/** Creates an interstitial with the given ad unit id and starts loading it. */
	public static InterstitialAd CreaPublicidadAdmobInterstitial(Activity activity, String id) {
		InterstitialAd interstitial = new InterstitialAd(activity);
		interstitial.setAdUnitId(id);
		interstitial.loadAd(new AdRequest.Builder().build());
		return interstitial;
	}
}
