/*
 * Runs the top bar of the home fragment. Two tab areas switch a two-page ViewPager and move its
 * underline, and a scan area launches the HMS scanner after checking camera and storage
 * permissions. Missing permissions are requested through RxPermissions, whose callback records
 * each grant in cameraGranted and storageGranted and launches the scanner once both are true.
 * initViews creates the two page fragments, then initFragment binds them through
 * DefaultPagerAdapter on the fragment's child FragmentManager. The page indices 0 and 1 used by
 * the tab listeners therefore follow the order in which the fragments are added.
 */
package com.zenleria.andi.home.logic;

import android.Manifest;
import android.content.pm.PackageManager;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.huawei.hms.hmsscankit.ScanUtil;
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions;
import com.zenleria.andi.adapter.DefaultPagerAdapter;
import com.zenleria.andi.home.control.HomeControl;
import com.zenleria.andi.home.fm.HomeFg;
import com.zenleria.andi.home.fm.NearItemFg;
import com.zenleria.andi.home.fm.SendItemFg;
import com.zenleria.base.callback.ILogic;
import com.zenleria.base.utils.ToastUtils;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

public class HomeLogic extends ILogic<HomeFg, HomeControl> {

    protected DefaultPagerAdapter pagerAdapter;
    SendItemFg review;
    NearItemFg review1;
    public HomeLogic(HomeFg homeAty, HomeControl control) {
        super(homeAty, control);
    }

    @Override
    protected void initEvent() {
        control.titleName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        control.mail_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
        // Page 0 is the SendItemFg added first in initFragment; only its underline is shown.
        control.mail_line.setVisibility(View.VISIBLE);
            control.near_line.setVisibility(View.INVISIBLE);
                control.myViewPager.setCurrentItem(0);

            }
        });


        control.near_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                control.mail_line.setVisibility(View.INVISIBLE);
                control.near_line.setVisibility(View.VISIBLE);
                      // Page 1 is the NearItemFg; the two listeners toggle the underlines so
                      // exactly one of them is visible.
                      control.myViewPager.setCurrentItem(1);


            }
        });

        control.zxing_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 校验相机和文件读写权限
                if (ContextCompat.checkSelfPermission(layout.mAppCompat,
                        Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
                        || ContextCompat.checkSelfPermission(layout.mAppCompat,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    // 动态申请相机、存储空间权限
                    requestEachRxPermission( Manifest.permission.CAMERA,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    // Returns here; the scan is started from the permission callback instead, once
                    // both grants arrive.
                    return;
                }
                // Both permissions are already held, so the scan starts at once with the same
                // request code 1003 that the callback uses.
                ScanUtil.startScan(layout.mAppCompat, 1003,
                        new HmsScanAnalyzerOptions.Creator().create());


            }
        });


    }



    /**
     * They collect the camera and storage grants from separate per-permission callbacks and are
     * reset at the start of each request.
     */
    boolean cameraGranted =false;
    boolean storageGranted =false;

    /**
     * When both location permissions are already granted it selects page 1 as near_ll does;
     * otherwise it requests them.
     */
    private void requestContactsPermissions() {
        if (ContextCompat.checkSelfPermission(layout.mAppCompat,
                Manifest.permission.ACCESS_COARSE_LOCATION)
                == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(layout.mAppCompat,
                Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {
            control.mail_line.setVisibility(View.INVISIBLE);
            control.near_line.setVisibility(View.VISIBLE);
            control.myViewPager.setCurrentItem(1);

        } else {

            requestEachRxPermission(Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION);
        }
    }

    /**
     * RxPermissions 
     * @param permission 权限
     */
    public void requestEachRxPermission(String... permission) {
        // Reset so that grants from an earlier request cannot combine with this one.
        cameraGranted = false;
        storageGranted = false;
        // requestEach emits one Permission for each name asked for, so accept runs once per
        // permission and the flags fill up across those calls.
        new RxPermissions(layout.mAppCompat).requestEach(permission).subscribe(new Consumer<Permission>() {
            @Override
            public void accept(Permission permission) throws Exception {
                // 已经授权
                if (permission.granted) {
                    // The permission name is matched with contains.
                    if (permission.name.contains(Manifest.permission.CAMERA))
                    {
                        cameraGranted =true;
                    }

                    if (permission.name.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE)){
                        storageGranted =true;
                    }
                    // Checked on every grant, so the scan starts on whichever of the two callbacks
                    // arrives second; a request for other permissions only, such as location, sets
                    // neither flag and never scans.
                    if (cameraGranted&&storageGranted) ScanUtil.startScan(layout.mAppCompat, 1003,
                            new HmsScanAnalyzerOptions.Creator().create());
                } else {//失败
                    // True means the user denied this time but can be asked again; false after a
                    // denial means the system will no longer show the prompt.
                    if (permission.shouldShowRequestPermissionRationale) {
                        ToastUtils.showToast("已拒绝权限"+permission.name,layout.mAppCompat);

                    } else {
                        ToastUtils.showToast("已拒绝权限"+permission.name+"并不再询问",layout.mAppCompat);

                    }
                }


            }
        });
    }

    @Override
    public void initViews() {
        // The fragments must exist before initFragment, which adds them to the adapter in this
        // order.
        review = null;
        review1 = null;
        review = new SendItemFg();
        review1 = new NearItemFg();
        initFragment();
        // Measuring top_ll with UNSPECIFIED specs before any layout pass gives it a measured size
        // equal to its content.
        int w = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        control.top_ll .measure(w, h);
    }





    //初始化fragment
    protected void initFragment() {
        // The child FragmentManager is used because the pages live inside the HomeFg fragment.
        pagerAdapter =new DefaultPagerAdapter(layout.getChildFragmentManager());

        pagerAdapter.addFragment(review);
        pagerAdapter.addFragment(review1);
        control.myViewPager.setAdapter(pagerAdapter);
        control.myViewPager.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // A limit of 2 is at least the page count, so neither page is destroyed while the other is
        // shown.
        control.myViewPager.setOffscreenPageLimit(2);
        control.myViewPager.setCurrentItem(0);
    }
}
