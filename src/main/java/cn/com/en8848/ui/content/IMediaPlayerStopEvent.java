/*
 * Declares a single no-argument callback, PlayerStop, for implementers.
 */
package cn.com.en8848.ui.content;

public interface IMediaPlayerStopEvent {
	void PlayerStop();
}
