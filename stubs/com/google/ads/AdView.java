package com.google.ads;

/**
 * Stand-in for the banner ad view that SifaActivity declares. No ad is shown.
 */
public class AdView {
}
