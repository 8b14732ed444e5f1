package com.dratezo.csmanager;

import android.os.Bundle;

import io.flutter.embedding.android.FlutterFragmentActivity;

public class MainActivity extends FlutterFragmentActivity {
    @Override // androidx.fragment.app.FragmentActivity, androidx.activity.ComponentActivity, android.app.Activity
    public final void onCreate(Bundle savedInstanceState) {
        // Large screens and sw600dp devices are kept in sensor landscape.
        int screenSize = getResources().getConfiguration().screenLayout & 15;
        // Screen size class 3 is large and 4 is xlarge. Either one, or a smallest width of 600dp,
        // gets orientation 6 before super.onCreate runs.
        if (screenSize >= 3 || getResources().getConfiguration().smallestScreenWidthDp >= 600) {
            setRequestedOrientation(6);
        }
        super.onCreate(savedInstanceState);
    }
}
