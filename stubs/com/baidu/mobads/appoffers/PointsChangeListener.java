package com.baidu.mobads.appoffers;

/**
 * Stand-in for the offer wall's points listener.
 */
public interface PointsChangeListener {
	void onPointsChanged(int totalPoints);
}
