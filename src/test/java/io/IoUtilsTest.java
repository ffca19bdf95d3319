/*
 * Checks how closeWithSuppressed reports a failing close. With no pending throwable, the close
 * failure is thrown as the same exception object. With one, it is added to that throwable's
 * suppressed list instead.
 */
package io;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import java.io.Closeable;
import java.io.IOException;

import org.junit.Test;

public class IoUtilsTest {

    private final IOException closeFailure = new IOException("close");
    private final Closeable failing = () -> {
        throw closeFailure;
    };

    @Test
    public void closeFailureIsThrownWithoutAPendingThrowable() {
        try {
            IoUtils.closeWithSuppressed(failing, null);
            fail();
        } catch (IOException e) {
            assertSame(closeFailure, e);
        }
    }

    @Test
    public void closeFailureIsAddedToThePendingThrowable() throws IOException {
        Throwable pending = new IllegalStateException();
        IoUtils.closeWithSuppressed(failing, pending);
        // A null closeable adds nothing, so the suppressed array still holds exactly the one close
        // failure.
        IoUtils.closeWithSuppressed(null, pending);
        assertArrayEquals(new Throwable[] {closeFailure}, pending.getSuppressed());
    }
}
