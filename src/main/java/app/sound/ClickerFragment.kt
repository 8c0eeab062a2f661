/*
 * Plays a clicker sound when the button is pressed down. The image shows a clicked state for the
 * length of the sound, the device can optionally vibrate, and each press that starts the sound is
 * counted. onCreateView builds the player and wires the touch listener. onResume reads the vibrate
 * flag and the sound choice from the default preferences and may replace the player, and onDestroy
 * releases whichever player is current. The listener reads player on each press, so a replacement
 * made in onResume applies from the next press on.
 */
package app.sound

import android.content.Context
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.os.VibrationEffect
import android.os.Vibrator
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.preference.PreferenceManager
import com.zalmevik.doggytrainer.R

class ClickerFragment : Fragment() {

    /**
     * Set once onCreateView has created the player; presses are ignored until then.
     */
    private var soundReady = false
    /**
     * Counts only presses that actually started the sound; presses made while it is still playing
     * are not counted.
     */
    @JvmField var clickCount = 0

    private lateinit var player: MediaPlayer

    /**
     * Read from the clicker_vibrate preference on every resume and false until then.
     */
    private var vibrateEnabled = false

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        val root = inflater.inflate(R.layout.clicker_fragment, container, false)

        val button = root?.findViewById<Button>(R.id.clicker_button)

        // MediaPlayer.create returns an already prepared player, so the sound is ready once it
        // is handed back.
        player = MediaPlayer.create(activity, R.raw.dog_clicker)
        soundReady = true

        // Looked up once and captured by the listener, which checks the music stream volume on
        // each press.
        val audioManager = activity?.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        button?.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                if (event?.action == MotionEvent.ACTION_DOWN) {
                    // A press during playback does nothing, so the sound is never restarted
                    // mid-play and the count and image stay unchanged.
                    if (soundReady && !player.isPlaying) {
                        player.start()
                        root.findViewById<ImageView>(R.id.imageViewClicker)
                                .setImageResource(R.drawable.ic_clicker_clicked)

                        // A music stream volume of 0 shows a long warning toast, but the sound has
                        // already been started.
                        if (audioManager
                                        .getStreamVolume(AudioManager.STREAM_MUSIC) == 0
                        ) {
                            Toast.makeText(
                                    activity,
                                    R.string.sound_muted,
                                    Toast.LENGTH_LONG
                            )
                                    .show()
                        }

                        if (vibrateEnabled) {
                            val vibrator = activity?.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
                            if (vibrator.hasVibrator()) { // Vibrator availability checking
                                // API 26 and later take a VibrationEffect, and older releases use
                                // the plain millisecond overload; both give a 75 ms pulse.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                    vibrator.vibrate(
                                            VibrationEffect.createOneShot(
                                                    75,
                                                    VibrationEffect.DEFAULT_AMPLITUDE
                                            )
                                    )
                                } else {
                                    vibrator.vibrate(75)
                                }
                            }
                        }

                        // Runs for the sound's length in ms, so a 300 ms clip keeps the clicked
                        // image for 300 ms. Ticks are ignored, and only onFinish restores the
                        // unclicked image.
                        object : CountDownTimer(player.duration.toLong(), 500L) {
                            override fun onTick(millisUntilFinished: Long) {}

                            override fun onFinish() {
                                root.findViewById<ImageView>(R.id.imageViewClicker)
                                        .setImageResource(R.drawable.ic_clicker_unclicked)
                            }
                        }.start()

                        clickCount++
                    }
                }

                // Passing the event on keeps the button's normal pressed and click handling; the
                // listener never consumes the event itself.
                return v?.onTouchEvent(event) ?: true
            }
        })

        return root
    }

    override fun onDestroy() {
        super.onDestroy()
        player.release()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        val prefs = PreferenceManager.getDefaultSharedPreferences(requireActivity())

        vibrateEnabled = prefs.getBoolean("clicker_vibrate", false)
        // "-1" or any other value keeps the current player; each recognised choice creates a new
        // player and releases the one it replaces.
        val previous = player
        when (prefs.getString("clicker_sound", "-1")) {
            "0" -> player = MediaPlayer.create(activity, R.raw.dog_clicker)
            "1" -> player = MediaPlayer.create(activity, R.raw.dog_clicker2)
            "2" -> player = MediaPlayer.create(activity, R.raw.dog_clicker3)
        }
        // This is an identity check: the old player is released only when a recognised choice
        // replaced it, so the current player is never released here.
        if (player !== previous) previous.release()
    }
}
