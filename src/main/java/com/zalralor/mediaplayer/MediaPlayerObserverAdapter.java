/*
 * MediaPlayerHelper calls handleStateChanged for player states and handleNetworkStateChanged for
 * connectivity changes on every registered observer.
 */
package com.zalralor.mediaplayer;

import com.zalralor.constants.MediaPlayerStates;

/** A player observer with empty handlers, so subclasses override only the ones they use. */
public abstract class MediaPlayerObserverAdapter {

	public void handleStateChanged(MediaPlayerStates state) {  }

	public void handleNetworkStateChanged(boolean isNetworkUp) {  }
}
