/*
 * Turns a storage volume's UUID string into a java.util.UUID when invoked, or returns null when
 * the volume reports none.
 */
package app.resources;

import android.os.storage.StorageVolume;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.UUID;

import kotlin.jvm.functions.Function0;

public final class StorageVolumeUuid implements Function0 {
    public final StorageVolume volume;

    public StorageVolumeUuid(@NonNull final StorageVolume volume) {
        this.volume = volume;
    }

    /**
     * Invokes the function.
     *
     * @return the returned value of the function.
     */
    @Nullable
    @Override
    public Object invoke() {
        final String uuid = this.volume.getUuid();
        // A null string yields null. A non-null string must be in UUID form, because
        // UUID.fromString throws IllegalArgumentException on anything else.
        return uuid != null ? UUID.fromString(uuid) : null;
    }
}
