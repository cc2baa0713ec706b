/*
 * Checks the connection path: a normal connect that bonds the left shoe, and a silent left shoe
 * that is dropped once the bond wait runs out on the advanced clock.
 */
package com.lenovo.sgd;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.lenovo.ble.Utils.DumpByteUtil;
import com.lenovo.sgd.shoes.ISmartShoe;
import com.lenovo.sgd.shoes.LenovoShoe.LenovoShoe;
import com.lenovo.sgd.shoes.Utils.MD5;
import com.lenovo.smartshoes.host.shoe.StandInShoePair;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


@RunWith(RobolectricTestRunner.class)
public class ShoeConnectionTest {

    @Test
    public void scansConnectsAndBondsWithTheAddressDigest() throws Exception {
        ShoeRig rig = new ShoeRig();
        rig.connect();
        // The first state the callback hears during connect is 2.
        assertEquals(2, (int) rig.states.get(0));
        // Bonding writes the MD5 digest of the left address, decoded from hex into bytes, as the
        // shoe's user id.
        assertArrayEquals(DumpByteUtil.hexStringToByte(MD5.getValue(StandInShoePair.LEFT_ADDRESS)), rig.pair.left.getUserId());
        assertTrue(shadowOf(rig.app).getBroadcastIntents().stream()
                .anyMatch(i -> "com.lenovo.shoes.broadcast.ble.conencted".equals(i.getAction())));
    }

    @Test
    public void aShoeThatNeverAnswersIsDroppedAfterTheBondTimeout() throws Exception {
        ShoeRig rig = new ShoeRig();
        // Silenced before connecting, so the shoe receives requests but never replies.
        rig.pair.left.setSilent(true);
        ISmartShoe shoe = DeviceManager.getShoe(rig.app, StandInShoePair.LEFT_ADDRESS);
        // Registered and reconnected by hand rather than through ShoeRig.connect, which waits for
        // a connected state this shoe never reaches.
        shoe.registCallback(rig);
        ((LenovoShoe) shoe).reconnect();
        ShoeRig.await(rig.pair.left::isListening);
        // After the shoe has received 0x19 the connection is still CONNECTING; only further clock
        // advances bring the drop to state 0.
        ShoeRig.advanceUntil(() -> rig.pair.left.getReceived().contains(0x19));
        assertEquals(LenovoShoe.STATE_CONNECTING, shoe.getState());
        ShoeRig.advanceUntil(() -> rig.states.contains(0));
        assertEquals(LenovoShoe.STATE_DISCONNECTED, shoe.getState());
        assertTrue(!rig.pair.left.isConnected());
    }
}
