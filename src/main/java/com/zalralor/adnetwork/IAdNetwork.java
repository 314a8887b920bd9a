/*
 * AdNetworkHelper returns this type, so screens never depend on a concrete network.
 */
package com.zalralor.adnetwork;

/**
 * An ad network as the screens drive it: one ad request, then the screen's pause, resume and destroy.
 */
public interface IAdNetwork {
	void requestAd();
	void pause();
	void resume();
	void destroy();
}
