/*
 * Keeps, per device id, the encoding flags of each connected audio sink and sends their union to
 * the player after every add or remove event. Devices that are not sinks are skipped, and sinks
 * that report no flags are not stored.
 */
package app.player.output;

import android.media.AudioDeviceCallback;
import android.media.AudioDeviceInfo;
import android.util.SparseArray;

import org.videolan.libvlc.MediaPlayer;

public class AudioDeviceListener extends AudioDeviceCallback {
    public final MediaPlayer player;
    /**
     * Keyed by AudioDeviceInfo id, so removing a device deletes only its own entry; each stored
     * value is nonzero.
     */
    public SparseArray<Long> deviceEncodings = new SparseArray<Long>();

    public AudioDeviceListener(MediaPlayer player) {
        this.player = player;
    }

    public final void applyEncodings() {
        long encodings = 0;
        for (int i = 0; i < deviceEncodings.size(); i++)
            encodings |= deviceEncodings.valueAt(i).longValue();
        player.updateAudioOutputDevice(encodings, "pcm");
    }

    @Override
    public void onAudioDevicesAdded(AudioDeviceInfo[] addedDevices) {
        for (AudioDeviceInfo device : addedDevices) {
            if (device.isSink()) {
                long encs = player.getEncodingFlags(device.getEncodings());
                if (encs != 0)
                    deviceEncodings.put(device.getId(), encs);
            }
        }
        applyEncodings();
    }

    @Override
    public void onAudioDevicesRemoved(AudioDeviceInfo[] removedDevices) {
        for (AudioDeviceInfo device : removedDevices) {
            if (device.isSink())
                deviceEncodings.remove(device.getId());
        }
        applyEncodings();
    }
}
