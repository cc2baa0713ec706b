/*
 * Drives one connected left shoe through its public command calls and checks each answer, both as
 * it reaches the recording callback and as the left shoe of the StandInShoePair stored it. Every
 * call must return true at once, and its outcome is then fetched by request id through
 * ShoeRig.result, which waits until a result with that id has been recorded. The commands build on
 * one another: getSettings reads back the alert time and mode set earlier, and factoryReset then
 * clears the alert time again. The run ends with a cancel request whose answer and state-0 report
 * come only while the clock is advanced.
 */
package com.lenovo.sgd;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;

import com.lenovo.sgd.shoes.Constants;
import com.lenovo.sgd.shoes.ISmartShoe;
import com.lenovo.sgd.shoes.LenovoShoe.LenovoShoe;
import com.lenovo.sgd.shoes.LenovoShoe.ShoeInformation;
import com.lenovo.sgd.shoes.LenovoShoe.ShoeSettings;
import com.lenovo.sgd.shoes.LenovoShoe.result.EchoeTestResult;
import com.lenovo.sgd.shoes.LenovoShoe.result.GetInformationResult;
import com.lenovo.sgd.shoes.LenovoShoe.result.GetSettingsResult;
import com.lenovo.sgd.shoes.LenovoShoe.result.GetWhiteListResult;
import com.lenovo.sgd.shoes.LenovoShoe.result.HWTestResult;
import com.lenovo.sgd.shoes.LenovoShoe.result.SwitchModeResult;
import com.lenovo.sgd.shoes.UserProfile;
import com.lenovo.smartshoes.host.shoe.StandInShoe;
import com.lenovo.smartshoes.host.shoe.StandInShoePair;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ShoeCommandsTest {

    @Test
    public void publicCallsAnswerThroughTheCallback() throws Exception {
        ShoeRig rig = new ShoeRig();
        ISmartShoe shoe = rig.connect();

        assertTrue(shoe.getInformation(Constants.LOCATION.LEFT_SHOE));
        ShoeInformation info = ((GetInformationResult) rig.result(3)).getInfo();
        // Writing the information to a Parcel and rewinding to position 0 before reading checks
        // that ShoeInformation survives the round trip; without the rewind CREATOR would start
        // reading after the written data.
        Parcel parcel = Parcel.obtain();
        info.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        ShoeInformation copy = ShoeInformation.CREATOR.createFromParcel(parcel);
        assertEquals(info.getBatteryInfo().getPercent(), copy.getBatteryInfo().getPercent());

        assertTrue(shoe.getWhiteList());
        assertEquals(StandInShoePair.RIGHT_ADDRESS.toLowerCase(), ((GetWhiteListResult) rig.result(34)).getWhiteList());
        // The 12-character hex string becomes the six bytes C0 4E 30 00 10 03 that the left shoe
        // stores, as the assertion below checks.
        assertTrue(shoe.setWhiteList("C04E30001003"));
        assertEquals(0, rig.result(241).getStatus());
        assertArrayEquals(new byte[] {(byte) 0xC0, 0x4E, 0x30, 0x00, 0x10, 0x03}, rig.pair.left.getWhiteList());

        // This call's own result is not awaited; gender 0 is read back as FEMALE, with age 25 and
        // height 1.62, through getSettings below.
        assertTrue(shoe.setUserProfile(new UserProfile("u1", 0, 25, 1.62f, 50.0f)));
        assertTrue(shoe.setAlertTime(300));
        assertTrue(shoe.switchMode(Constants.MODE.GAME_MODE));
        assertEquals(0, rig.result(13).getStatus());
        assertEquals(Constants.MODE.GAME_MODE, ((SwitchModeResult) rig.result(7)).getMode());
        assertTrue(shoe.getSettings());
        ShoeSettings settings = ((GetSettingsResult) rig.result(4)).getSettings();
        assertEquals(300, settings.getAlarmTime());
        assertEquals(Constants.MODE.GAME_MODE, settings.getMode());
        assertEquals(Constants.GENDER.FEMALE, settings.getProfile().getGender());
        assertEquals(25, settings.getProfile().getAge());
        assertEquals(1.62f, settings.getProfile().getHeight(), 0.001f);

        assertTrue(shoe.setLocation(Constants.LOCATION.RIGHT_SHOE));
        assertEquals(0, rig.result(240).getStatus());
        assertEquals(StandInShoe.RIGHT, rig.pair.left.getLocation());
        assertTrue(shoe.echoTest(new byte[] {1, 2, 3}));
        assertArrayEquals(new byte[] {1, 2, 3}, ((EchoeTestResult) rig.result(242)).getEchoData());
        // hwTest is reached through a cast because it is called on LenovoShoe, not through
        // ISmartShoe.
        assertTrue(((LenovoShoe) shoe).hwTest(1));
        assertEquals(Arrays.asList(3900, 25, 80), ((HWTestResult) rig.result(244)).getParams());
        assertTrue(shoe.factoryReset());
        assertEquals(0, rig.result(243).getStatus());
        // The factory reset brings the alert time of 300 set earlier back to 0.
        assertEquals(0, rig.pair.left.getAlertTime());

        assertTrue(shoe.cancelUpdateFirmware());
        // The result with id 31 is awaited by advancing the clock a quarter second per check, not
        // by real time alone.
        ShoeRig.advanceUntil(() -> rig.results.stream().anyMatch(r -> r.getRequestID() == 31));
        assertEquals(0x14, rig.result(31).getStatus());
        ShoeRig.await(() -> rig.states.contains(0));
    }
}
