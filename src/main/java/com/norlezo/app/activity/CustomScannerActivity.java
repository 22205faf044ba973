package com.norlezo.app.activity;

import com.journeyapps.barcodescanner.CaptureActivity;

/**
 * The capture screen ScanHelper.startScan hands to IntentIntegrator. CaptureActivity reads the
 * camera, prompt, orientation and beep extras and returns the scan result with RESULT_OK.
 */
public class CustomScannerActivity extends CaptureActivity {
}
