package com.iflytek.morfeiclient.speechcontrol.morfei;

import com.iflytek.morfeiclient.constant.MorfeiChangeableConstant;
import com.iflytek.morfeicommon.response.home.HomeAndRoomAndDeviceInfo;

import org.junit.Test;

import static org.junit.Assert.assertFalse;

/** The card list waits for the device count of the same home; it must see the count arrive. */
public class VcDataTreatUtilTest {

    @Test(timeout = 20000)
    public void cardListGoesOnOnceTheCountArrivesLate() throws Exception {
        MorfeiChangeableConstant.isCount = false;
        Thread cards = new Thread(() -> new VcDataTreatUtil().dealDataWithoutState(new HomeAndRoomAndDeviceInfo()));
        cards.start();
        // long enough for the waiting loop to be compiled
        Thread.sleep(3000);
        new VcDataTreatUtil().dealSlaveData(new HomeAndRoomAndDeviceInfo());
        cards.join(5000);
        assertFalse("the card list still waits", cards.isAlive());
    }
}
