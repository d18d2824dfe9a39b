/*
 * Kind 0 forwards WindowInsets and a Context to v3_2.b. Other kinds update a reporter's metadata
 * key, sanitizing the new value and scheduling follow-up work only when the key actually changed.
 */
package app.runnables;

import android.content.Context;
import android.view.WindowInsets;

import com.inmobi.media.v3_2;

import metadata.MetadataStore;
import metadata.ValueSanitizer;

import reporting.Reporter;

public final class StringUpdateTask implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;

    public StringUpdateTask(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                v3_2.b((WindowInsets) target, (Context) argument);
                return;
            default:
                Reporter reporter = (Reporter) target;
                String sanitized = (String) argument;

                MetadataStore dataCollector = reporter.core.metadata;

                // The comparison below uses this sanitized value, not the raw argument.
                String sanitizeKey = ValueSanitizer.sanitize(1024, sanitized);
                synchronized (dataCollector.key) {
                    String currentKey = dataCollector.key.getReference();
                    // Null-aware equality: two nulls count as equal, so setting null twice does
                    // nothing.
                    if (!(sanitizeKey == null ? currentKey == null : sanitizeKey.equals(currentKey))) {
                        dataCollector.key.set(sanitizeKey, true);
                    } else {
                        // An unchanged key returns early, so no MetadataTask is submitted.
                        return;
                    }
                }
                // Submission happens after the lock is released and is reached only when the key
                // changed.
                dataCollector.tasks.worker.submit(new MetadataTask(dataCollector, 3));
        }
    }
}
