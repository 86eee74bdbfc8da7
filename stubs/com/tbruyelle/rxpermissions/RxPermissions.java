// Replacement for RxPermissions (RxJava 1): asks the platform for the permissions not granted and answers with the user's answer.
package com.tbruyelle.rxpermissions;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import rx.Observable;
import rx.subjects.AsyncSubject;

/** request(...) asks for the permissions not granted and, once the user answered, emits once: true when all are granted. */
public class RxPermissions {
    static final AtomicInteger SEQ = new AtomicInteger();
    private final Activity activity;

    public RxPermissions(Activity activity) {
        this.activity = activity;
    }

    public boolean isGranted(String permission) {
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public Observable<Boolean> request(final String... permissions) {
        return Observable.defer(() -> {
            List<String> missing = new ArrayList<>();
            for (String name : permissions) {
                if (!isGranted(name)) missing.add(name);
            }
            if (missing.isEmpty()) return Observable.just(true);
            AsyncSubject<Boolean> answer = AsyncSubject.create();
            @SuppressWarnings("unchecked")
            ActivityResultLauncher<String[]>[] launcher = new ActivityResultLauncher[1];
            // The activity must be a ComponentActivity here, or this cast throws
            // ClassCastException, while RxPermissions accepts any Activity.
            launcher[0] = ((ComponentActivity) activity).getActivityResultRegistry().register("rxpermissions1#" + SEQ.incrementAndGet(),
                    new ActivityResultContracts.RequestMultiplePermissions(), answers -> {
                        launcher[0].unregister();
                        answer.onNext(answers.size() == missing.size() && !answers.containsValue(false));
                        answer.onCompleted();
                    });
            launcher[0].launch(missing.toArray(new String[0]));
            return answer;
        });
    }
}
