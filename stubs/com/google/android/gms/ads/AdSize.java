/*
 * Stand-in for the ad SDK's banner size, which no registry here serves: only the size the
 * screens use.
 */
package com.google.android.gms.ads;

public final class AdSize {

	public static final AdSize BANNER = new AdSize();

	private AdSize() {
	}
}
