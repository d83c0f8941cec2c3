package com.exampllad.a;

import android.app.Activity;

/**
 * Stand-in for the open-ad library that SifaActivity starts. No ad service is rebuilt here: it
 * shows nothing.
 */
public class a {
	public void a(Activity activity, String s1, String s2) {}
}
