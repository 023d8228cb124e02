package com.pelnovik.ljava;

import com.squareup.picasso.PicassoProvider;

import org.robolectric.Robolectric;

// The Application of the tests and of LaunchApp: gives AppMetrica a key of the valid form (the app
// owner's key is a placeholder) and installs Picasso's provider, as Android does before onCreate.
public class RobolectricMetricajava extends Metricajava {
    @Override
    public void onCreate() {
        ConstantClass.metricaKey = "5a1c3e0f-8b2d-4c6e-9f70-1d2e3f4a5b6c";
        Robolectric.setupContentProvider(PicassoProvider.class);
        super.onCreate();
    }
}
