// A small replacement of RxPermissions (RxJava 2) for this app: emits the real grant state of each permission,
// asking the system for those not granted through a headless fragment that receives the answer.
package com.tbruyelle.rxpermissions2;

import android.app.Activity;
import android.app.Fragment;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

public class RxPermissions {
    private final Activity mActivity;

    public RxPermissions(Activity activity) {
        mActivity = activity;
    }

    /** One emission: true when all the permissions are granted. */
    public Observable<Boolean> request(String... permissions) {
        return requestEach(permissions).all(new Predicate<Permission>() {
            @Override
            public boolean test(Permission permission) {
                return permission.granted;
            }
        }).toObservable();
    }

    /** One emission for them all: granted when each is, asking again possible when it is for any denied one. */
    public Observable<Permission> requestEachCombined(String... permissions) {
        return requestEach(permissions).toList().map(new Function<List<Permission>, Permission>() {
            @Override
            public Permission apply(List<Permission> each) {
                boolean granted = true;
                boolean rationale = false;
                for (Permission p : each) {
                    granted &= p.granted;
                    rationale |= p.shouldShowRequestPermissionRationale;
                }
                return new Permission(granted, rationale);
            }
        }).toObservable();
    }

    /** One emission per permission, in the order given. */
    public Observable<Permission> requestEach(final String... permissions) {
        return Observable.create(new ObservableOnSubscribe<Permission>() {
            @Override
            public void subscribe(ObservableEmitter<Permission> emitter) {
                List<String> missing = new ArrayList<>();
                for (String p : permissions) {
                    if (!isGranted(p)) {
                        missing.add(p);
                    }
                }
                if (missing.isEmpty()) {
                    for (int i = 0; i < permissions.length; i++) {
                        emitter.onNext(new Permission(true, false));
                    }
                    emitter.onComplete();
                    return;
                }
                // A new fragment is added for each request and removed once answered, unlike
                // RxPermissions, which keeps one tagged fragment in the activity for all requests.
                ResultFragment fragment = new ResultFragment();
                fragment.permissions = permissions;
                fragment.emitter = emitter;
                mActivity.getFragmentManager().beginTransaction().add(fragment, null).commitAllowingStateLoss();
                mActivity.getFragmentManager().executePendingTransactions();
                fragment.requestPermissions(missing.toArray(new String[0]), 42);
            }
        });
    }

    private boolean isGranted(String permission) {
        return Build.VERSION.SDK_INT < 23
                || mActivity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** Receives the system's answer and emits the state of every permission asked for. */
    public static class ResultFragment extends Fragment {
        String[] permissions;
        ObservableEmitter<Permission> emitter;

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] asked, int[] results) {
            if (emitter == null) {
                return;
            }
            for (String p : permissions) {
                boolean granted = getActivity().checkSelfPermission(p) == PackageManager.PERMISSION_GRANTED;
                emitter.onNext(new Permission(granted, !granted && shouldShowRequestPermissionRationale(p)));
            }
            emitter.onComplete();
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
