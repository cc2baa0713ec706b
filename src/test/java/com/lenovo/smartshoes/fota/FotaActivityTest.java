/*
 * Runs FotaActivity on a firmware file written to the app's files directory and addressed to the
 * module object installed for ADDRESS, then waits for the activity to finish. On success it checks
 * RESULT_OK with the address returned, the exact bytes installed, two reboots and a progress bar
 * at 100. The other tests make the module write flash slowly, refuse chunks or ignore the probe.
 * They check that a long transfer still ends with RESULT_OK, or that the activity cancels with
 * nothing installed, and count the reboots before the cancel. The shared stack state is reset
 * before each test and closed after it.
 */
package com.lenovo.smartshoes.fota;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ProgressBar;

import com.intel.icsf.IntelStack;
import com.lenovo.smartshoes.R;
import com.lenovo.smartshoes.host.ble.IntelBleModule;
import com.lenovo.smartshoes.host.ble.IntelModulePeripheral;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Random;

@RunWith(RobolectricTestRunner.class)
public class FotaActivityTest {

    /**
     * The same address is used for the installed module and for the intent extra, so the update
     * reaches that module.
     */
    private static final String ADDRESS = "C4:BE:84:10:20:30";

    @Before
    public void setUp() throws Exception {
        IntelStack.reset();
    }

    @After
    public void tearDown() {
        IntelStack.done();
    }

    private Intent fotaIntent(byte[] firmware) throws Exception {
        // Every test writes its firmware to the same file name, replacing the previous content.
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "fw.bin");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(firmware);
        }
        // DEVICE_EXTRA names the module, and FILE_DIR_EXTRA gives the firmware file's absolute
        // path.
        return new Intent(RuntimeEnvironment.getApplication(), FotaActivity.class)
                .putExtra(FotaActivity.DEVICE_EXTRA, ADDRESS)
                .putExtra(FotaActivity.FILE_DIR_EXTRA, file.getAbsolutePath());
    }

    @Test
    public void updatesTheModuleThroughRebootsWithProgressToTheEnd() throws Exception {
        IntelBleModule module = IntelModulePeripheral.install(ADDRESS);
        byte[] firmware = new byte[1000];
        // The fixed seed gives the same 1000 bytes on every run, so a failed comparison can be
        // repeated.
        new Random(7).nextBytes(firmware);

        FotaActivity activity = Robolectric.buildActivity(FotaActivity.class, fotaIntent(firmware)).setup().get();
        IntelStack.waitFor("the update to end", 20000, activity::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(ADDRESS, shadowOf(activity).getResultIntent().getStringExtra(FotaActivity.DEVICE_EXTRA));
        assertArrayEquals(firmware, module.installedFirmware);
        // Success takes two reboots, compared with one when a chunk is refused and none when the
        // probe goes unanswered.
        assertEquals(2, module.reboots);
        assertEquals(100, ((ProgressBar) activity.findViewById(R.id.progressBar)).getProgress());
    }

    /** The 35 s start timeout must not cut a transfer that has started and goes on longer. */
    @Test
    public void transferLongerThanTheStartTimeoutGoesOn() throws Exception {
        IntelBleModule module = IntelModulePeripheral.install(ADDRESS);
        // A slow flash write and a 40 × 130 = 5200-byte file make the transfer run long. The
        // update must still end with RESULT_OK and the full bytes installed.
        module.flashWriteMillis = 100;
        byte[] firmware = new byte[40 * 130];

        FotaActivity activity = Robolectric.buildActivity(FotaActivity.class, fotaIntent(firmware)).setup().get();
        IntelStack.waitFor("the update to end", 20000, 10, activity::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertArrayEquals(firmware, module.installedFirmware);
    }

    @Test
    public void chunkRefusedByTheModuleCancelsTheUpdate() throws Exception {
        IntelBleModule module = IntelModulePeripheral.install(ADDRESS);
        // With flashFails set, the 300-byte update is expected to end after one reboot, with
        // nothing installed.
        module.flashFails = true;

        FotaActivity activity = Robolectric.buildActivity(FotaActivity.class, fotaIntent(new byte[300])).setup().get();
        IntelStack.waitFor("the update to give up", 10000, activity::isFinishing);

        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        assertNull(module.installedFirmware);
        assertEquals(1, module.reboots);
    }

    @Test
    public void lastChunkRefusedByTheModuleCancelsTheUpdate() throws Exception {
        IntelBleModule module = IntelModulePeripheral.install(ADDRESS);
        module.flashFails = true;

        // The 100-byte file is smaller than the 300-byte case above; only the cancel and the empty
        // install are checked here.
        FotaActivity activity = Robolectric.buildActivity(FotaActivity.class, fotaIntent(new byte[100])).setup().get();
        IntelStack.waitFor("the update to give up", 10000, activity::isFinishing);

        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        assertNull(module.installedFirmware);
    }

    @Test
    public void moduleThatDoesNotAnswerTheProbeCancelsTheUpdate() throws Exception {
        IntelBleModule module = IntelModulePeripheral.install(ADDRESS);
        // With answersProbe false, the update ends before any reboot, so reboots stays 0.
        module.answersProbe = false;

        FotaActivity activity = Robolectric.buildActivity(FotaActivity.class, fotaIntent(new byte[300])).setup().get();
        IntelStack.waitFor("the update to give up", 10000, activity::isFinishing);

        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        assertNull(module.installedFirmware);
        assertEquals(0, module.reboots);
    }
}
