/*
 * Stand-in for the ad SDK's banner view, which no registry here serves. It shows no ad: it keeps
 * the size and unit id that the screens set, takes as much room as that size (within what its
 * parent allows) and takes the request without asking any server.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {

	private AdSize adSize;
	private String adUnitId;

	public AdView(Context context) {
		super(context);
	}

	public void setAdSize(AdSize adSize) {
		this.adSize = adSize;
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	/**
	 * Accepts a call before the size and unit id are set, unlike the real SDK, which throws
	 * IllegalStateException.
	 */
	public void loadAd(AdRequest request) {
	}

	/* The stand-in loads no ad, so destroy has nothing to release. */
	public void destroy() {
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (adSize == null) {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
			return;
		}
		float density = getResources().getDisplayMetrics().density;
		setMeasuredDimension(resolveSize(Math.round(adSize.getWidth() * density), widthMeasureSpec),
				resolveSize(Math.round(adSize.getHeight() * density), heightMeasureSpec));
	}
}
