/*
 * Plays a continuous sine tone on its own thread. run streams 16-bit mono buffers to an AudioTrack
 * while the thread field is non-null, and clearing that field stops playback after the current
 * buffer is written.
 */
package app.sound;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

public final class TonePlayer implements Runnable {
    public final int bufferSize;
    public volatile double frequency;
    public final int sampleRate;
    public volatile Thread thread;

    public TonePlayer(int sampleRate, int bufferSize) {
        this.sampleRate = sampleRate;
        this.bufferSize = bufferSize;
    }

    @Override
    public void run() {
        // release() still runs when the track did not initialize.
        AudioTrack audioTrack = new AudioTrack(AudioManager.STREAM_MUSIC, this.sampleRate, AudioFormat.CHANNEL_OUT_MONO,
                AudioFormat.ENCODING_PCM_16BIT, this.bufferSize, AudioTrack.MODE_STREAM);
        if (audioTrack.getState() == AudioTrack.STATE_INITIALIZED) {
            audioTrack.play();
            short[] samples = new short[this.bufferSize];
            double phase = 0.0d;
            // Streams sine wave buffers until the thread reference is cleared.
            while (this.thread != null) {
                for (int i = 0; i < this.bufferSize; i++) {
                    // frequency is read again for every sample, so a change takes effect in the
                    // middle of a buffer. phase carries over between buffers, so the wave has no
                    // jump. At 1000 Hz and a 44100 Hz sample rate, each sample advances phase by
                    // about 0.1425 radians.
                    double step = 2 * Math.PI * this.frequency;
                    double rate = this.sampleRate;
                    // Scaling by Short.MAX_VALUE uses the full 16-bit range, from -32767 to 32767.
                    samples[i] = (short) (Math.sin(phase) * Short.MAX_VALUE);
                    phase += step / rate;
                }
                audioTrack.write(samples, 0, this.bufferSize);
            }
            audioTrack.stop();
        }
        audioTrack.release();
    }
}
