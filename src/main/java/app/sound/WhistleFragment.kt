/*
 * Drives a tone generator from a circular slider. The slider's progress is scaled into a value
 * shown as text and handed to TonePlayer, which plays on its own thread while whistling is set.
 * onActivityCreated sizes the player from the device's output sample rate and buffer size,
 * restores the progress and lock state from PrefsStore, and wires all listeners. A click toggles
 * the tone in normal mode; in burst mode, read in onResume, the tone plays only while the image is
 * held. The lock button enables or disables the slider, both the slider position and the lock
 * state are saved, and onStop stops the tone.
 */
package app.sound

import android.content.Context
import android.media.AudioManager
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.preference.PreferenceManager
import com.triggertrap.seekarc.SeekArc
import com.zalmevik.doggytrainer.R
import java.text.DecimalFormat

class WhistleFragment : Fragment() {

    /**
     * Holds the slider position as last reported by SeekArc or restored from PrefsStore;
     * multiplying it by frequencyScale gives the shown value.
     */
    private var progress = 0
    /**
     * Holds the desired tone state; updateTone acts on it, so it must be set before each
     * updateTone call.
     */
    private var whistling = false

    private lateinit var tonePlayer: TonePlayer

    /**
     * Selects which of the two whistle listeners acts.
     */
    private var burstMode = false

    /**
     * Incremented each time a tone is started, in both click and burst mode.
     */
    @JvmField var burstCount = 0

    private val maxFrequency = 22.0
    /**
     * Each progress step is worth 0.22: progress 50 gives 11.0, shown as "11.0" and set on the
     * player as 11000.0, while progress 100 gives 22.0 and 22000.0.
     */
    private val frequencyScale = maxFrequency / 100.0

    /**
     * Overwritten in onActivityCreated by the stored lock state, which defaults to false.
     */
    private var frequencyLocked = true

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.whistle_fragment, container, false)
    }

    /**
     * The text is skipped when the view is gone, but the player's frequency is updated on every
     * call.
     */
    private fun updateFrequency() {
        val scaledFrequency = progress * frequencyScale
        val frequencyString = DecimalFormat("#0.0").format(scaledFrequency)
        this.view?.findViewById<TextView>(R.id.frequencyText)?.text = frequencyString

        tonePlayer.frequency = scaledFrequency * 1000.0
    }

    private fun updateTone() {
        // Each start creates a fresh thread running tonePlayer and records it in
        // tonePlayer.thread, which is the handle the stop branch detaches.
        if (whistling) {
            val toneThread = Thread(tonePlayer, "AudioTone")
            tonePlayer.thread = toneThread
            toneThread.start()

            var whistleImageView: ImageView
            this.view?.findViewById<ImageView>(R.id.imageViewWhistle).also {
                if (it != null) {
                    whistleImageView = it
                } else return

            }
            whistleImageView.setImageResource(R.drawable.ic_whistle_clicked)
        } else {
            // The calling thread blocks here, so the image switches back only after the tone
            // thread has ended.
            val toneThread = tonePlayer.thread
            tonePlayer.thread = null

            // Wait for the tone thread to notice it was detached and finish
            while (toneThread != null && toneThread.isAlive) {
                Thread.yield()
            }

            var whistleImageView: ImageView?
            this.view?.findViewById<ImageView>(R.id.imageViewWhistle).also {
                if (it != null) {
                    whistleImageView = it
                } else return
            }
            whistleImageView?.setImageResource(R.drawable.ic_whistle_unclicked)
        }
    }


    /**
     * Runs after onCreateView, so view is available; every lookup below is null-safe and silently
     * skips a missing view.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        val context = requireContext()
        val outputAudioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager

        // Uses the device output rate, falling back to 44100 when the property is absent or 0.
        var sampleRate =
                outputAudioManager.getProperty(AudioManager.PROPERTY_OUTPUT_SAMPLE_RATE)?.toInt() ?: 0
        if (sampleRate == 0) {
            sampleRate = 44100
        }

        var bufferSize =
                outputAudioManager.getProperty(AudioManager.PROPERTY_OUTPUT_FRAMES_PER_BUFFER)?.toInt()
                        ?: 0
        if (bufferSize == 0) {
            bufferSize = 256
        }
        // Odd buffer sizes are rounded up to even, so 255 becomes 256.
        if (bufferSize % 2 == 1) {
            bufferSize++
        }

        tonePlayer = TonePlayer(sampleRate, bufferSize)

        // Holds the preferences and the keys for progress and lock state, and is shared by the
        // lock listener and the slider listener.
        val prefsStore = activity?.let { PrefsStore(it) }!!

        progress = prefsStore.preferences.getInt(prefsStore.progressKey, 0)
        frequencyLocked = prefsStore.preferences.getBoolean(prefsStore.lockKey, false)

        this.view?.findViewById<ImageButton>(R.id.whistleLockButton)
                ?.setActivated(frequencyLocked)

        this.view?.findViewById<SeekArc>(R.id.seekArc)?.setProgress(progress)
        this.view?.findViewById<SeekArc>(R.id.seekArc)?.isEnabled = !frequencyLocked

        // Resolves the theme's colorPrimary so the slider's progress arc matches the theme.
        val typedValue = TypedValue()
        requireActivity().theme.resolveAttribute(R.attr.colorPrimary, typedValue, true)
        this.view?.findViewById<SeekArc>(R.id.seekArc)?.setProgressColor(typedValue.data)

        // Pushes the restored progress into the text and the player before any tone can start.
        updateFrequency()

        val audioManager = activity?.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        // Kind 0 carries the AudioManager for click mode, and kind 1 below carries PrefsStore for
        // the lock.
        this.view?.findViewById<ImageView>(R.id.imageViewWhistle)
                ?.setOnClickListener(WhistleClickListener(0, this, audioManager))
        this.view?.findViewById<ImageView>(R.id.imageViewWhistle)
                ?.setOnTouchListener(object : View.OnTouchListener {
                    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                        // Outside burst mode the event just passes on, and the click it produces
                        // reaches WhistleClickListener, which toggles the tone. In burst mode,
                        // pressing starts the tone and releasing stops it, while the click
                        // listener does nothing.
                        if (burstMode) {
                            when (event?.action) {
                                MotionEvent.ACTION_DOWN -> {
                                    whistling = true
                                    burstCount++
                                    updateTone()
                                    warnIfMuted(this@WhistleFragment, audioManager)
                                }
                                MotionEvent.ACTION_UP -> {
                                    whistling = false
                                    updateTone()
                                }
                            }
                        }
                        return v?.onTouchEvent(event) ?: true
                    }
                })
        this.view?.findViewById<ImageButton>(R.id.whistleLockButton)
                ?.setOnClickListener(WhistleClickListener(1, this, prefsStore))

        this.view?.findViewById<SeekArc>(R.id.seekArc)
                ?.setOnSeekArcChangeListener(object : SeekArc.OnSeekArcChangeListener {
                    override fun onProgressChanged(seekArc: SeekArc?, progressVal: Int, fromUser: Boolean) {
                        // The new progress updates the text and the frequency at once, even while
                        // a tone is playing.
                        view?.findViewById<SeekArc>(R.id.seekArc)?.invalidate()

                        progress = progressVal
                        updateFrequency()
                    }

                    override fun onStartTrackingTouch(seekArc: SeekArc?) {
                    }

                    override fun onStopTrackingTouch(seekArc: SeekArc?) {
                        // Progress is saved only when a drag ends, giving one write per gesture
                        // rather than one per step.
                        val preferencesEditor = prefsStore.preferences.edit()
                        preferencesEditor.putInt(prefsStore.progressKey, progress)
                        preferencesEditor.apply()
                    }
                })
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Re-read on each resume so a settings change applies when the fragment returns.
        burstMode = PreferenceManager.getDefaultSharedPreferences(requireActivity())
                .getBoolean("whistle_burst", false
                )
    }

    override fun onStop() {
        super.onStop()
        // Leaving the screen stops the tone and waits for its thread to end.
        whistling = false
        updateTone()
    }

    /**
     * One listener class serves two views: kind selects the behaviour and fixes the type that arg
     * must have, and any other kind throws.
     */
    class WhistleClickListener(
            private val kind: Int,
            private val owner: WhistleFragment,
            private val arg: Any
    ) : View.OnClickListener {
        override fun onClick(v: View?) {
            when (kind) {
                0 -> {
                    with(owner) {
                        // In burst mode the touch listener handles the tone instead, so clicks do
                        // nothing.
                        if (!burstMode) {
                            if (whistling) {
                                whistling = false
                                updateTone()
                            } else {
                                whistling = true
                                updateTone()
                                burstCount++
                                warnIfMuted(this, arg as AudioManager)
                            }
                        }
                    }
                }
                1 -> {
                    with(owner) {
                        // Locking shows a toast while unlocking does not; the slider is enabled
                        // only while unlocked, and the new state is saved right away.
                        frequencyLocked = !frequencyLocked

                        if (frequencyLocked) {
                            Toast.makeText(activity, R.string.frequency_lock_toast, Toast.LENGTH_SHORT).show()
                        }

                        view?.findViewById<SeekArc>(R.id.seekArc)?.isEnabled = !frequencyLocked
                        view?.findViewById<SeekArc>(R.id.seekArc)?.invalidate()
                        view?.findViewById<ImageButton>(R.id.whistleLockButton)
                                ?.isActivated = frequencyLocked

                        val prefsStore = arg as PrefsStore
                        val preferencesEditor = prefsStore.preferences.edit()
                        preferencesEditor.putBoolean(prefsStore.lockKey, frequencyLocked)
                        preferencesEditor.apply()
                    }
                }
                else -> throw NullPointerException()
            }
        }
    }

    companion object {
        @JvmStatic
        fun warnIfMuted(fragment: WhistleFragment, manager: AudioManager) {
            if (manager.getStreamVolume(AudioManager.STREAM_MUSIC) == 0) {
                Toast.makeText(fragment.activity, R.string.sound_muted, Toast.LENGTH_LONG).show()
            }
        }
    }
}
