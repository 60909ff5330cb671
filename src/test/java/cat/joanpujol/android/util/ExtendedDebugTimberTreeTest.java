/*
 * Checks that ExtendedDebugTimberTree writes log lines to the file named by getLogFile only after
 * file logging is switched on.
 */
package cat.joanpujol.android.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ExtendedDebugTimberTreeTest {

    @Test
    public void theLogFileIsWrittenOnlyWhileFileLoggingIsOn() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ExtendedDebugTimberTree tree = new ExtendedDebugTimberTree(context, "test", "testlog.txt");
        File file = ExtendedDebugTimberTree.getLogFile(context, "testlog.txt");

        tree.i("while off");
        // The file may not exist yet; the check passes when it is absent or when it lacks the
        // line.
        assertFalse(file.exists() && new String(Files.readAllBytes(file.toPath())).contains("while off"));

        // Only lines logged after this call are expected in the file.
        tree.setFileLoggingEnabled(true);
        tree.i("while on");
        assertTrue(new String(Files.readAllBytes(file.toPath())).contains("while on"));
    }
}
