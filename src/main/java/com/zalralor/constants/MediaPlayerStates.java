/*
 * The values MediaPlayerHelper hands its observers through handleStateChanged.
 */
package com.zalralor.constants;

public enum MediaPlayerStates {
	PLAYING, LOADING, PAUSED, COMPLETED, IDLE, REFRESH_TITLE, DESTROYED, SHOW_NEXT, HIDE_NEXT
}
