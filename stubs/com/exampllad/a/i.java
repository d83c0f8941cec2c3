package com.exampllad.a;

/**
 * Stand-in for the ad library's lifecycle hooks (a on destroy, b on pause, c on resume). They do
 * nothing.
 */
public class i {
	public static void a() {}
	public static void b() {}
	public static void c() {}
}
