package com.baidu.mobads.appoffers;

import android.content.Context;

/**
 * Stand-in for the offer wall, a paid-points service: it answers unpaid. The balance is 0 and
 * showOffers shows and awards nothing; only a test's own call to setPoints changes it.
 */
public class OffersManager {

	private static int points = 0;
	private static PointsChangeListener listener;

	public static int getPoints(Context context) {
		return points;
	}

	public static void setPointsChangeListener(PointsChangeListener pointsListener) {
		listener = pointsListener;
	}

	public static void showOffers(Context context) {
	}

	/** For tests only: sets the balance and tells the listener, as the wall does after an offer. */
	public static void setPoints(int total) {
		points = total;
		if (listener != null) {
			listener.onPointsChanged(total);
		}
	}
}
