package com.ppwlib.atools;

import android.content.Context;

/**
 * Stand-in for the outside tool library that SifaActivity calls at start. It does nothing.
 */
public class RunLib {
	public static void fixs(Context context) {}
}
