/*
 * Names four playback states: stopped, preparing, playing and paused.
 */
package com.ixlerel.dev18147.app653493;

public final class PlayerStates {

    enum PlaybackState {
        Stopped,
        Preparing,
        Playing,
        Paused
    }
}
