/*
 * Updates firmware from a file in the app cache. A good image is written to the left shoe and then
 * to the right, with progress reported per shoe, while a missing image comes back as a failed
 * result and the connection stays usable.
 */
package com.lenovo.sgd;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lenovo.sgd.shoes.Constants;
import com.lenovo.sgd.shoes.ISmartShoe;
import com.lenovo.sgd.shoes.LenovoShoe.LenovoShoe;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Random;

@RunWith(RobolectricTestRunner.class)
public class ShoeFirmwareTest {

    @Test
    public void updatesLeftThenRightShoePageByPage() throws Exception {
        ShoeRig rig = new ShoeRig();
        ISmartShoe shoe = rig.connect();
        byte[] image = new byte[1500];
        // Seeded with 7 so that the 1500-byte image is the same on every run.
        new Random(7).nextBytes(image);
        File file = new File(rig.app.getCacheDir(), "firmware");
        Files.write(file.toPath(), image);

        assertTrue(shoe.updateFirmware(Constants.LOCATION.LEFT_SHOE, "1.2.2", Constants.CODE_REGION.APP, file.getPath()));
        ShoeRig.await(() -> rig.pair.left.getUpdates().contains("1.2.2"));
        assertArrayEquals(image, rig.pair.left.getImage());
        // The right shoe's update is reached only by advancing the clock until that shoe has
        // received 0x23, after the left image is complete.
        ShoeRig.advanceUntil(() -> rig.pair.right.getReceived().contains(0x23));
        ShoeRig.await(() -> rig.pair.right.getUpdates().contains("1.2.2"));
        assertArrayEquals(image, rig.pair.right.getImage());
        ShoeRig.advanceUntil(() -> rig.states.contains(0));
        // Progress comes as strings built by ShoeRig.onProgress, two per shoe in order: 68 then
        // 100 for the left, then the same for the right.
        assertEquals(Arrays.asList("LEFT_SHOE 68", "LEFT_SHOE 100", "RIGHT_SHOE 68", "RIGHT_SHOE 100"), rig.progress);
        // A successful update sends no onResult at all.
        assertTrue(rig.results.isEmpty());
    }

    @Test
    public void aMissingImageFailsThroughTheResult() throws Exception {
        ShoeRig rig = new ShoeRig();
        ISmartShoe shoe = rig.connect();
        // The call itself still returns true; the missing file shows up as status 1 on the result
        // with id 31.
        assertTrue(shoe.updateFirmware(Constants.LOCATION.LEFT_SHOE, "1.2.2", Constants.CODE_REGION.APP, "/no/such/firmware"));
        assertEquals(1, rig.result(31).getStatus());
        assertEquals(LenovoShoe.STATE_CONNECTED, shoe.getState());
        // A later command is still answered, so the failed update left the shoe connected.
        assertTrue(shoe.getWhiteList());
        rig.result(34);
    }
}
