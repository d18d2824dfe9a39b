package app.datastore;

import android.content.Context;

import java.io.File;

import kotlin.jvm.functions.Function0;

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
            File preferencesDataStoreFile = x4.a_2.a(this.context, this.fileName);
            boolean exists = preferencesDataStoreFile.exists();
            r70.a_2.a_3 logger = r70.a_2.a;
            logger.k("DataStoreFactory");
            logger.g("preferencesDataStoreFile: " + preferencesDataStoreFile + " exist=" + exists);
            if (!exists) {
                logger.k("DataStoreFactory");
                // Parent directories come first because createNewFile fails when the parent
                // directory is missing.
                File file = preferencesDataStoreFile.getParentFile();
                File parent = preferencesDataStoreFile.getParentFile();
                // Logged as null when there is no parent; false also appears when the directories
                // already exist.
                Boolean mkdirs = parent != null ? Boolean.valueOf(parent.mkdirs()) : null;
                logger.g("preferencesDataStoreFile: " + file + " mkdirs=" + mkdirs);
                logger.k("DataStoreFactory");
                boolean createNewFile = preferencesDataStoreFile.createNewFile();
                logger.g("preferencesDataStoreFile: " + preferencesDataStoreFile + " createNewFile=" + createNewFile);
            }


            return preferencesDataStoreFile;
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
