// Stand-in for RxPermissions (com.tbruyelle.rxpermissions2), written from the app's calls:
// new RxPermissions(activity) in the presentation module and request(vararg permissions) in the
// gallery screen's camera and gallery buttons.
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import io.reactivex.Observable;

public class RxPermissions {

    static final String TAG = "RxPermissions";

    private final FragmentActivity activity;

    public RxPermissions(FragmentActivity activity) {
        this.activity = activity;
    }

    /**
     * On subscribe, emits true at once when every permission is already granted; otherwise asks the
     * user and emits whether all of them were granted.
     */
    public Observable<Boolean> request(final String... permissions) {
        return Observable.defer(() -> {
            // An empty list emits true in this stub, unlike RxPermissions, which throws
            // IllegalArgumentException.
            boolean allGranted = true;
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                    allGranted = false;
                }
            }
            if (allGranted) return Observable.just(true);
            return getFragment().request(permissions);
        });
    }

    private RxPermissionsFragment getFragment() {
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        RxPermissionsFragment fragment = (RxPermissionsFragment) fragmentManager.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new RxPermissionsFragment();
            fragmentManager.beginTransaction().add(fragment, TAG).commitNow();
        }
        return fragment;
    }
}
