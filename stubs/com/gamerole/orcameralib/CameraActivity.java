// Stand-in for the camera capture screen (a device): no camera, so it finishes at once with RESULT_CANCELED.
package com.gamerole.orcameralib;

import android.app.Activity;
import android.os.Bundle;

public class CameraActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
