/*
 * Resolves the preferences DataStore file for a name and makes sure it exists on disk before
 * returning it. When the file is absent, it creates the parent directories and then an empty file,
 * and it logs each step through Timber.
 */
package app.datastore;

import android.content.Context;

import java.io.File;

import androidx.datastore.preferences.PreferenceDataStoreFile;

import kotlin.jvm.functions.Function0;

import timber.log.Timber;

public final class PreferencesFileCreator implements Function0 {
    public final Context context;
    public final String fileName;

    public PreferencesFileCreator(Context context, String fileName) {
        this.context = context;
        this.fileName = fileName;
    }

    @Override
    public final Object invoke() {
        try {
            File preferencesDataStoreFile = PreferenceDataStoreFile.preferencesDataStoreFile(this.context, this.fileName);
            boolean exists = preferencesDataStoreFile.exists();
            Timber.Forest logger = Timber.Forest;
            // A Timber tag applies only to the next log call, so the tag is set again before each
            // later log.
            logger.tag("DataStoreFactory");
            logger.d("preferencesDataStoreFile: " + preferencesDataStoreFile + " exist=" + exists);
            if (!exists) {
                logger.tag("DataStoreFactory");
                File file = preferencesDataStoreFile.getParentFile();
                File parent = preferencesDataStoreFile.getParentFile();
                // A file with no parent gives null here, and the log shows that as mkdirs=null.
                // mkdirs also returns false when the directories already exist, and the code goes
                // on to create the file anyway.
                Boolean mkdirs = parent != null ? Boolean.valueOf(parent.mkdirs()) : null;
                logger.d("preferencesDataStoreFile: " + file + " mkdirs=" + mkdirs);
                logger.tag("DataStoreFactory");
                boolean createNewFile = preferencesDataStoreFile.createNewFile();
                logger.d("preferencesDataStoreFile: " + preferencesDataStoreFile + " createNewFile=" + createNewFile);
            }


            return preferencesDataStoreFile;
        } catch (Throwable e) {
            // Any failure, such as an IOException from createNewFile, reaches the caller as the
            // same throwable even though invoke declares no checked exception.
            throw sneakyThrow(e);
        }
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
