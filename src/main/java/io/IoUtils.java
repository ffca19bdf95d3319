/*
 * Closes a Closeable that may be null. When a block has already failed with throwable, any failure
 * from close is attached to it as suppressed, so the first error is kept. When there is no
 * throwable, a close failure propagates.
 */
package io;

import java.io.Closeable;
import java.io.IOException;

import kotlin.ExceptionsKt;

public abstract class IoUtils {

    public static final void closeWithSuppressed(final Closeable closeable, final Throwable throwable) throws IOException {
        if (closeable != null) {
            if (throwable == null) {
                closeable.close();
            } else {
                // Might throw, but it won't clear 'throwable'.
                try {
                    closeable.close();
                } catch (final Throwable suppressed) {
                    ExceptionsKt.addSuppressed(throwable, suppressed);
                }
            }
        }
    }
}
