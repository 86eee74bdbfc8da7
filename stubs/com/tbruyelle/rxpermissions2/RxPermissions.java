// Replacement for RxPermissions (RxJava 2): asks the platform for the permissions not granted and answers with the user's answer.
package com.tbruyelle.rxpermissions2;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import io.reactivex.Observable;

/** requestEach asks for the permissions not granted and, once the user answered, emits one Permission per name. */
public class RxPermissions {
    static final AtomicInteger SEQ = new AtomicInteger();
    private final Activity activity;
    private final Fragment fragment;

    public RxPermissions(Activity activity) {
        this.activity = activity;
        this.fragment = null;
    }

    public RxPermissions(Fragment fragment) {
        this.activity = null;
        this.fragment = fragment;
    }

    private Activity host() {
        return activity != null ? activity : fragment.requireActivity();
    }

    public boolean isGranted(String permission) {
        return ContextCompat.checkSelfPermission(host(), permission) == PackageManager.PERMISSION_GRANTED;
    }

    public Observable<Permission> requestEach(final String... permissions) {
        return Observable.create(emitter -> {
            Activity a = host();
            List<String> missing = new ArrayList<>();
            for (String name : permissions) if (!isGranted(name)) missing.add(name);
            ActivityResultCallback<Map<String, Boolean>> answered = answers -> {
                for (String name : permissions) {
                    boolean granted = !missing.contains(name) || Boolean.TRUE.equals(answers.get(name));
                    emitter.onNext(new Permission(name, granted,
                            !granted && ActivityCompat.shouldShowRequestPermissionRationale(a, name)));
                }
                emitter.onComplete();
            };
            if (missing.isEmpty()) {
                answered.onActivityResult(new HashMap<>());
                return;
            }
            // the system dialog; the user's answers come back on the main thread
            @SuppressWarnings("unchecked")
            ActivityResultLauncher<String[]>[] launcher = new ActivityResultLauncher[1];
            // The host activity must be a ComponentActivity here, or this cast throws
            // ClassCastException, while RxPermissions accepts any Activity or Fragment.
            launcher[0] = ((ComponentActivity) a).getActivityResultRegistry().register("rxpermissions#" + SEQ.incrementAndGet(),
                    new ActivityResultContracts.RequestMultiplePermissions(), answers -> {
                        launcher[0].unregister();
                        answered.onActivityResult(answers);
                    });
            launcher[0].launch(missing.toArray(new String[0]));
        });
    }
}
