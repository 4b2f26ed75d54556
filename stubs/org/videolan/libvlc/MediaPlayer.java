/*
 * Events go to the listener at once on the calling thread, and time changes only through setTime.
 * VLC instead advances the time and sends TimeChanged events while media plays. No Buffering event
 * is sent before Playing.
 */
package org.videolan.libvlc;

import org.videolan.libvlc.util.VLCVideoLayout;

/**
 * Stand-in for the VLC engine's player (native code for devices): keeps the media, the play state,
 * the time and the scale, and reports their changes to the listener as VLC does. It decodes
 * nothing, so it reports no audio tracks.
 */
public class MediaPlayer {

    public enum ScaleType {
        SURFACE_BEST_FIT, SURFACE_FIT_SCREEN, SURFACE_FILL, SURFACE_16_9, SURFACE_4_3, SURFACE_ORIGINAL
    }

    public interface EventListener {
        void onEvent(Event event);
    }

    public static class Event {
        public static final int Buffering = 0x103;
        public static final int Playing = 0x104;
        public static final int Paused = 0x105;
        public static final int Stopped = 0x106;
        public static final int TimeChanged = 0x10b;
        public static final int LengthChanged = 0x111;
        public static final int ESAdded = 0x114;
        public static final int ESDeleted = 0x115;

        public final int type;
        private final long arg;

        Event(int type, long arg) {
            this.type = type;
            this.arg = arg;
        }

        public long getTimeChanged() {
            return arg;
        }

        public long getLengthChanged() {
            return arg;
        }

        public float getBuffering() {
            return arg;
        }
    }

    public static class TrackDescription {
        public final int id;
        public final String name;

        TrackDescription(int id, String name) {
            this.id = id;
            this.name = name;
        }
    }

    private Media media;
    private boolean playing;
    private long time;
    private ScaleType scale = ScaleType.SURFACE_BEST_FIT;
    private EventListener listener;

    public MediaPlayer(LibVLC libVLC) {
    }

    /** The real second parameter is a util.DisplayManager, which the app passes as null. */
    public void attachViews(VLCVideoLayout layout, Object displayManager, boolean subtitles, boolean textureView) {
    }

    public void detachViews() {
    }

    public void setEventListener(EventListener listener) {
        this.listener = listener;
    }

    public void setMedia(Media media) {
        this.media = media;
    }

    public void play() {
        playing = true;
        send(Event.Playing, 0);
    }

    public void pause() {
        playing = false;
        send(Event.Paused, 0);
    }

    public void stop() {
        playing = false;
        send(Event.Stopped, 0);
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
        send(Event.TimeChanged, time);
    }

    public ScaleType getVideoScale() {
        return scale;
    }

    public void setVideoScale(ScaleType scale) {
        this.scale = scale;
    }

    public int getAudioTracksCount() {
        return 0;
    }

    public TrackDescription[] getAudioTracks() {
        return null;
    }

    public boolean setAudioTrack(int id) {
        return false;
    }

    public void release() {
        listener = null;
    }

    private void send(int type, long arg) {
        if (listener != null) {
            listener.onEvent(new Event(type, arg));
        }
    }
}
