// Stand-in for RxPermissions (com.tbruyelle.rxpermissions2), written from the app's calls: the
// headless fragment through which RxPermissions.request asks Android and hears the answer.
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;
import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import io.reactivex.Observable;
import io.reactivex.subjects.AsyncSubject;

public class RxPermissionsFragment extends Fragment {

    private final SparseArray<AsyncSubject<Boolean>> pending = new SparseArray<>();
    private int nextRequestCode = 1;

    Observable<Boolean> request(String[] permissions) {
        // An AsyncSubject keeps the answer for the subscriber, which subscribes only after this
        // returns: Android answers at once (with empty arrays) when another request is pending.
        AsyncSubject<Boolean> result = AsyncSubject.create();
        int requestCode = nextRequestCode;
        // Fragment request codes must fit in the lower 16 bits.
        nextRequestCode = nextRequestCode % 0xffff + 1;
        pending.put(requestCode, result);
        requestPermissions(permissions, requestCode);
        return result;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        AsyncSubject<Boolean> result = pending.get(requestCode);
        if (result == null) return;
        pending.remove(requestCode);
        boolean allGranted = grantResults.length > 0;
        for (int grantResult : grantResults) {
            if (grantResult != PackageManager.PERMISSION_GRANTED) allGranted = false;
        }
        result.onNext(allGranted);
        result.onComplete();
    }
}
