package com.iflytek.morfeiclient.smarthome.scan.activity;

import com.journeyapps.barcodescanner.CaptureActivity;

/**
 * QR code capture screen of the add-device flow. The capture itself and the returned result are
 * the library's; AddDeviceActivity reads the result through IntentIntegrator.
 */
public class ScanActivity extends CaptureActivity {
}
