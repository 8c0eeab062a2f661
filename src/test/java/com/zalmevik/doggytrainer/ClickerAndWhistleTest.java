/*
 * Robolectric tests that open RegularActivity on the clicker or the whistle tab, drive it with raw
 * touch events and clicks, and then read back drawable resource ids, vibration, toasts, press
 * counters and stored settings. Both tabs share two stores. The DogTrainerSettings file holds the
 * tab that open() picks and the whistle's Progress and lock. The default preferences hold the
 * sound, vibration and burst choices. The Speaker shadow, registered through @Config, captures the
 * first buffer of samples the whistle writes, and toneFrequency turns that buffer into a
 * frequency. Delayed changes to the screen are reached by advancing the paused main looper with
 * wait().
 */
package com.zalmevik.doggytrainer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.media.MediaPlayer;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.preference.PreferenceManager;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAudioTrack;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVibrator;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;

/** Jobs 4 and 5: the clicker and the whistle tabs of RegularActivity. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ClickerAndWhistleTest.Speaker.class)
public class ClickerAndWhistleTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Mode 0 is private access; the tab flag, whistle Progress, lock state and AskAgain are all
     * read from this file.
     */
    private final SharedPreferences settings = context.getSharedPreferences("DogTrainerSettings", 0);
    private final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
    /**
     * Used to set the music stream volume, which decides whether a clicker press shows the muted
     * toast.
     */
    private final AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);

    /**
     * Before each test, registers the click sound lengths with the MediaPlayer shadow and sets the
     * music volume to 5 so presses are not reported as muted. It also stores AskAgain false so no
     * rating prompt opens over the screen.
     */
    @Before
    public void phone() {
        Phone.registerSounds();
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
        settings.edit().putBoolean("AskAgain", false).commit();
    }

    private RegularActivity open(boolean whistle) {
        // The flag is the opposite of the requested tab, so false opens the clicker and true the
        // whistle; setup() then runs the activity through create, start and resume.
        settings.edit().putBoolean("ClickFragmentLastOpen", !whistle).commit();
        return Robolectric.buildActivity(RegularActivity.class).setup().get();
    }

    private static void touch(View view, int action) {
        // Presses at 10,10 inside the view, for tests where the exact point does not matter.
        touch(view, action, 10, 10);
    }

    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are both now and meta state is 0; the event goes straight to
        // the view rather than through the window.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    private static int image(View root, int id) {
        // Gives the resource id the ImageView's current drawable was loaded from, so images can be
        // compared with R.drawable ids.
        return shadowOf(((ImageView) root.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private static void wait(int millis) {
        // Advances the main looper's clock by the given time, running tasks posted with a delay up
        // to that point, such as the clicker image going back to unclicked.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void clickerPressPlaysShowsVibratesAndCounts() {
        // With vibration on, a press buzzes for 75 ms, and the volume of 5 set before the test
        // keeps the muted toast away.
        preferences.edit().putBoolean("clicker_vibrate", true).commit();
        RegularActivity activity = open(false);
        View root = activity.clickerFragment.getView();
        touch(root.findViewById(R.id.clicker_button), MotionEvent.ACTION_DOWN);
        assertEquals(R.drawable.ic_clicker_clicked, image(root, R.id.imageViewClicker));
        assertEquals(75, shadowOf((android.os.Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
        assertNull(ShadowToast.getLatestToast());
        assertEquals(1, activity.clickerFragment.clickCount);
        // Fifty milliseconds of looper time are enough for the clicked image to be reset.
        wait(50);
        assertEquals(R.drawable.ic_clicker_unclicked, image(root, R.id.imageViewClicker));
    }

    private static MediaPlayer player(app.sound.ClickerFragment clicker) throws ReflectiveOperationException {
        // Looks the field up on ClickerFragment by name and turns off access checks, so the test
        // can see which MediaPlayer the fragment holds.
        Field player = app.sound.ClickerFragment.class.getDeclaredField("player");
        player.setAccessible(true);
        return (MediaPlayer) player.get(clicker);
    }

    @Test
    public void clickerRules() throws ReflectiveOperationException {
        // The chosen sound plays: the third one lasts 80 ms, and a press while it plays is ignored.
        preferences.edit().putString("clicker_sound", "2").commit();
        // Volume 0 makes the first press show the muted toast and skip vibration.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
        RegularActivity activity = open(false);
        View root = activity.clickerFragment.getView();
        View button = root.findViewById(R.id.clicker_button);
        touch(button, MotionEvent.ACTION_DOWN);
        assertEquals(context.getString(R.string.sound_muted), ShadowToast.getTextOfLatestToast());
        assertFalse(shadowOf((android.os.Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE)).isVibrating());
        wait(50);
        // Presses fall at 0, 50 and 90 ms of looper time and give a count of two; the press at 50
        // ms lands inside the 80 ms registered for this sound.
        touch(button, MotionEvent.ACTION_DOWN);
        assertEquals(1, activity.clickerFragment.clickCount);
        assertEquals(R.drawable.ic_clicker_clicked, image(root, R.id.imageViewClicker));
        wait(40);
        assertEquals(R.drawable.ic_clicker_unclicked, image(root, R.id.imageViewClicker));
        touch(button, MotionEvent.ACTION_DOWN);
        assertEquals(2, activity.clickerFragment.clickCount);

        // Coming back to the screen makes a player for the chosen sound and releases the one it replaces.
        ActivityController<RegularActivity> reopened = Robolectric.buildActivity(RegularActivity.class).setup();
        // Holds the player the fresh activity made, before the pause and resume below replace it.
        MediaPlayer replaced = player(reopened.get().clickerFragment);
        reopened.pause().resume();
        // The shadow's END state means release() was called on the old player.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(replaced).getState());
    }

    /** The phone's speaker: keeps the first buffer of samples the tone hands the AudioTrack. */
    @Implements(AudioTrack.class)
    public static class Speaker extends ShadowAudioTrack {
        /**
         * Static so the shadow and the test share it, and volatile so a write from whichever
         * thread feeds the AudioTrack is seen by the polling loop in toneFrequency; null means
         * nothing has been written since the last reset.
         */
        static volatile short[] firstBuffer;

        @Implementation
        protected int native_write_short(short[] data, int offset, int size, int format, boolean blocking) {
            // Only the first call copies samples, from offset for size values; later buffers are
            // dropped.
            if (firstBuffer == null) {
                firstBuffer = Arrays.copyOfRange(data, offset, offset + size);
            }
            // Returning size reports every sample as written, as a real write of the whole buffer
            // would.
            return size;
        }
    }

    /** The tone's frequency, from the sign changes in the first buffer of a tap's tone. */
    private static double toneFrequency(View whistle, int sampleRate) {
        // Cleared first so a buffer left from an earlier tap is not measured.
        Speaker.firstBuffer = null;
        whistle.performClick();
        // Waits up to ten seconds of wall-clock time for the tone to deliver its first buffer.
        long deadline = System.currentTimeMillis() + 10_000;
        while (Speaker.firstBuffer == null && System.currentTimeMillis() < deadline) {
            Thread.yield();
        }
        short[] samples = Speaker.firstBuffer;
        // A sign change is a sample whose sign differs from the one before it; first and last keep
        // where the first and last change fall.
        int changes = 0;
        int first = 0;
        int last = 0;
        for (int i = 1; i < samples.length; i++) {
            if ((samples[i] < 0) != (samples[i - 1] < 0)) {
                // changes++ == 0 holds only on the first change, so first is set once and kept
                // afterwards.
                first = changes++ == 0 ? i : first;
                last = i;
            }
        }
        // Between the first and last change lie changes - 1 half periods over last - first
        // samples. For 1100 Hz at 44100 samples per second a half period is about 20.05 samples,
        // so 101 changes over 2005 samples give 50 × 44100 / 2005 ≈ 1099.8 Hz.
        return (changes - 1) / 2.0 * sampleRate / (last - first);
    }

    @Test
    public void whistleTapPlaysTheArcsToneUntilTappedAgain() {
        // The shown values fit 0.22 kHz per step of Progress: 5 gives 1.1, 25 gives 5.5 and 50
        // gives 11.0.
        settings.edit().putInt("Progress", 5).commit();
        RegularActivity activity = open(true);
        View root = activity.whistleFragment.getView();
        assertEquals("1.1", ((TextView) root.findViewById(R.id.frequencyText)).getText().toString());
        View whistle = root.findViewById(R.id.imageViewWhistle);
        // The rate passed in must match the rate the tone is written at; the 10 Hz tolerance
        // covers counting only whole sign changes.
        assertEquals(1100, toneFrequency(whistle, 44100), 10);
        assertEquals(R.drawable.ic_whistle_clicked, image(root, R.id.imageViewWhistle));
        assertEquals(1, activity.whistleFragment.burstCount);
        // The second tap stops the tone, and stopping adds no burst to the count.
        whistle.performClick();
        assertEquals(R.drawable.ic_whistle_unclicked, image(root, R.id.imageViewWhistle));
        assertEquals(1, activity.whistleFragment.burstCount);
    }

    private static String frequency(View root) {
        return ((TextView) root.findViewById(R.id.frequencyText)).getText().toString();
    }

    @Test
    public void whistleRules() {
        // Progress 50 is 11.0 kHz; in burst mode the tone lasts while pressed and taps do nothing more.
        settings.edit().putInt("Progress", 50).commit();
        preferences.edit().putBoolean("whistle_burst", true).commit();
        RegularActivity activity = open(true);
        View root = activity.whistleFragment.getView();
        assertEquals("11.0", frequency(root));
        View whistle = root.findViewById(R.id.imageViewWhistle);
        touch(whistle, MotionEvent.ACTION_DOWN);
        assertEquals(R.drawable.ic_whistle_clicked, image(root, R.id.imageViewWhistle));
        touch(whistle, MotionEvent.ACTION_UP);
        assertEquals(R.drawable.ic_whistle_unclicked, image(root, R.id.imageViewWhistle));
        assertEquals(1, activity.whistleFragment.burstCount);

        // A drag to three o'clock sets a quarter of the arc, stored when the drag ends.
        View arc = root.findViewById(R.id.seekArc);
        // The right edge at half height is three o'clock, a quarter of the arc, which is Progress
        // 25 and shows as 5.5.
        touch(arc, MotionEvent.ACTION_DOWN, arc.getWidth(), arc.getHeight() / 2f);
        assertEquals("5.5", frequency(root));
        assertEquals(50, settings.getInt("Progress", 0));
        touch(arc, MotionEvent.ACTION_UP, arc.getWidth(), arc.getHeight() / 2f);
        assertEquals(25, settings.getInt("Progress", 0));

        // The lock disables the arc, says so, and is remembered at the next opening.
        root.findViewById(R.id.whistleLockButton).performClick();
        assertEquals(context.getString(R.string.frequency_lock_toast), ShadowToast.getTextOfLatestToast());
        // The bottom centre is six o'clock, which would move the arc to half if it were enabled.
        touch(arc, MotionEvent.ACTION_DOWN, arc.getWidth() / 2f, arc.getHeight());
        assertEquals("5.5", frequency(root));
        assertTrue(settings.getBoolean("WhistleLockActive", false));
        // A fresh activity reads WhistleLockActive and Progress back from the settings file.
        View reopened = open(true).whistleFragment.getView();
        assertFalse(reopened.findViewById(R.id.seekArc).isEnabled());
        assertTrue(reopened.findViewById(R.id.whistleLockButton).isActivated());
        assertEquals("5.5", frequency(reopened));
    }
}
