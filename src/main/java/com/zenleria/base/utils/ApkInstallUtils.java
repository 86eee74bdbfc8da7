/*
 * Handles app updates and package lookups on Android. shoUpapp builds a version dialog whose
 * upgrade button either opens a non-APK link or starts loadApk. loadApk downloads into the app
 * cache, accepts the file only when its package name and signatures match the running app, and
 * then hands it to goToInstallFile. Install intents use a FileProvider content URI on Android N
 * and later and a file URI before that. The remaining helpers resolve URIs to paths, enqueue
 * downloads with DownloadManager, check installed packages, and open apps or store detail pages.
 */
package com.zenleria.base.utils;

import android.app.DownloadManager;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.zenleria.andi.R;
import com.zenleria.andi.home.bean.VersionControlBean;
import com.zenleria.base.BaseActivity;
import com.zenleria.base.widget.NumberProgressBar;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class ApkInstallUtils {
    /**
     * Builds and shows the update dialog. An is_force_update below 1 means the update is optional:
     * the dialog can be cancelled and the give-up button is made visible. Any higher value locks
     * the dialog.
     */
    public static void shoUpapp(BaseActivity activity, VersionControlBean controlBean) {
        View view = activity.getLayoutInflater().inflate(R.layout.app_updata_dialog_layout, null);
        DialogUtils dialogUtils = new DialogUtils(activity, view, Gravity.CENTER);
        TextView title_tv = view.findViewById(R.id.title_tv);
        TextView message_tv = view.findViewById(R.id.message_tv);
        NumberProgressBar update_pro = view.findViewById(R.id.update_pro);
        // The bar works in percent, matching the 0 to 100 value computed in the download callback.
        update_pro.setMax(100);
        update_pro.setReachedBarHeight(8);
        update_pro.setUnreachedBarHeight(5);
        message_tv.setText(TextUtils.isEmpty(controlBean.desc) ? "" : controlBean.desc);
        Button give_up_bt = view.findViewById(R.id.give_up_bt);
        title_tv.setText(controlBean.version + "更新说明");
        give_up_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogUtils.dismiss();
            }
        });
        Button upgrade_bt;
        upgrade_bt = view.findViewById(R.id.upgrade_bt);
        upgrade_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty download URL makes the button do nothing.
                if (TextUtils.isEmpty(controlBean.download_url)) {
                    return;
                }
                // Only URLs ending in apk are downloaded in-app; any other link is opened with a
                // VIEW intent through the activity.
                if (controlBean.download_url.endsWith("apk")) {
                    // The button's label doubles as its state: the first tap starts the download
                    // and relabels the button, and later taps read that label to either hide the
                    // dialog or exit.
                    String upgrade_text = upgrade_bt.getText().toString().trim();
                    if (upgrade_text.equals("后台下载")) {
                        dialogUtils.dismiss();
                        return;
                    }
                    if (upgrade_text.equals("退出应用")) {
                        // Tapping again during a forced download ends the process.
                        System.exit(0);
                        activity.finish();
                    } else {
                        update_pro.setVisibility(View.VISIBLE);
                        // Optional updates let the user hide the dialog while the download
                        // continues; forced updates lock the dialog and turn the button into an
                        // exit.
                        if (controlBean.is_force_update < 1) {
                            upgrade_bt.setText("后台下载");
                            upgrade_bt.setBackgroundResource(R.drawable.green_fillet_5r_bg);
                        } else {
                            upgrade_bt.setText("退出应用");
                            dialogUtils.setCancelable(false);
                        }
                        loadApk(activity, controlBean.download_url, new ApkInstallUtils.IDownloadCallback() {
                            @Override
                            public void onCallback(Progress progress) {
                                // The percent is computed in double before the int cast, so
                                // 3,000,000 of 12,000,000 bytes gives 25. A totalSize of 0 yields
                                // infinity or NaN, which the cast turns into Integer.MAX_VALUE or
                                // 0.
                                int progressInt = (int) (((double) progress.currentSize / progress.totalSize) * 100d);
                                // Updates carrying status 4 or 5 leave the bar untouched.
                                if (progress.status == 4) {
                                    return;
                                }
                                if (progress.status == 5) {
                                    return;
                                }
                                update_pro.setProgress(progressInt);
                            }
                        });
                    }
                } else {
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    Uri content_url = Uri.parse(controlBean.download_url);
                    intent.setData(content_url);
                    activity.goIntent(intent);
                }
            }
        });
        if (controlBean.is_force_update < 1) {
            dialogUtils.setCancelable(true);
            give_up_bt.setVisibility(View.VISIBLE);
        } else {
            dialogUtils.setCancelable(false);
        }
        dialogUtils.show();
    }

    public static void loadApk(BaseActivity activity, String url) {
        loadApk(activity, url, null);
    }

    /**
     * 下载apk，结束后打开安装
     */
    public static void loadApk(BaseActivity activity, String url, IDownloadCallback callback) {
        // Every download lands at the fixed path cacheDir/download/andi.apk. Deleting any existing
        // file first means an earlier file cannot be left there in place of this one.
        String filePath = activity.getCacheDir() + "/download";
        File file = new File(filePath + "/" + "andi.apk");
        if (file.exists()) {
            file.delete();
        }
        OkGo.<File>get(url)
                .execute(new FileCallback(filePath, "andi.apk") {  //文件下载时，可以指定下载的文件目录和文件名

                    @Override
                    public void onStart(Request<File, ? extends Request> request) {
                        super.onStart(request);

                    }

                    @Override
                    public void onSuccess(Response<File> response) {
                        activity.showToast("下载完成");
                        String apkPath = filePath + "/" + "andi.apk";
                        // The file is installed only if isSignedLikeSelf accepts it; a rejected
                        // file is deleted and reported as a download error.
                        if (isSignedLikeSelf(activity, apkPath)) {
                            // Before N the installer gets a plain file path, so the private cache
                            // directory is made executable and the APK readable for all users,
                            // letting another process open it.
                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                                new File(filePath).setExecutable(true, false);
                                new File(apkPath).setReadable(true, false);
                            }
                            goToInstallFile(activity, apkPath);
                        } else {
                            new File(apkPath).delete();
                            activity.showToast("下载出错");
                        }
                    }

                    @Override
                    public void onError(Response<File> response) {
                        super.onError(response);
                        activity.showToast("下载出错");
                    }

                    @Override
                    public void downloadProgress(Progress progress) {
                        super.downloadProgress(progress);
                        // callback may be null, as the two-argument overload passes it, so
                        // progress is forwarded only when a callback is given.
                        if (callback != null) {
                            callback.onCallback(progress);
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }
                });
    }

    /**
     * Accepts an APK only when it parses, carries at least one signature, declares this app's
     * package name, and has a signature array equal to the installed app's element by element and
     * in order. If the running package cannot be found, it returns false.
     */
    private static boolean isSignedLikeSelf(Context context, String apkPath) {
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo archive = pm.getPackageArchiveInfo(apkPath, PackageManager.GET_SIGNATURES);
            PackageInfo self = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            if (archive == null || archive.signatures == null || archive.signatures.length == 0
                    || self.signatures == null) {
                return false;
            }
            return context.getPackageName().equals(archive.packageName)
                    && Arrays.equals(archive.signatures, self.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static void goToInstallFile(Context context, String filePath) {
        Intent installIntent = new Intent(Intent.ACTION_VIEW);
        installIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // From N on, the path is wrapped in a content URI from the FileProvider whose
            // authority is the package name plus .provider, and the receiver is granted read
            // permission on it.
            Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", new File(filePath));
            installIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // The MIME type is taken from the provider for that URI.
            installIntent.setDataAndType(uri,
                    context.getContentResolver().getType(uri));
        } else {
            // Older versions take the file URI with the APK MIME type directly.
            installIntent.setDataAndType(Uri.parse("file://" + filePath), "application/vnd.android" +
                    ".package-archive");
        }
        context.startActivity(installIntent);
    }

    /**
     * 打开安装uri指向的apk文件
     */
    public static void goToInstallFile(Context context, Uri uri) {
        Intent installIntent = new Intent(Intent.ACTION_VIEW);
        installIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // On N and later the given URI is first turned into a filesystem path and then wrapped
            // again by FileProvider; a URI that yields no path stops here with a toast.
            String filePath = getRealFilePath(context, uri);
            if (null == filePath) {
                Toast.makeText(context, "没有找到打开此类文件的程序", Toast.LENGTH_SHORT).show();
                return;
            }
            Uri fileUri = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", new File(filePath));
            installIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            installIntent.setDataAndType(fileUri, context.getContentResolver().getType(fileUri));
        } else {
            // Before N the given URI is passed on as it is.
            installIntent.setDataAndType(uri, "application/vnd.android" +
                    ".package-archive");
        }
        context.startActivity(installIntent);
    }

    /**
     * 将文件的uri转成文件路径
     */
    public static String getRealFilePath(final Context context, final Uri uri) {
        // Returns null for a null URI and for any scheme other than none, file or content.
        if (null == uri) {
            return null;
        }
        final String scheme = uri.getScheme();
        String data = null;
        if (scheme == null) {
            data = uri.getPath();
        } else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
            data = uri.getPath();
        } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            // A content URI is resolved by asking its provider for the DATA column. The result is
            // null when the query returns no cursor, no rows or no such column, and the cursor is
            // closed once read.
            Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
            if (null != cursor) {
                if (cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    if (index > -1) {
                        data = cursor.getString(index);
                    }
                }
                cursor.close();
            }
        }
        return data;
    }

    public static void updataFileByDownloadManager(BaseActivity activity, String downTitle, String downUrl, File file) {
        // Hands the download to the system DownloadManager instead of OkGo, so it shows in the
        // notification area and the downloads list.
        DownloadManager downloadManager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
        String url = downUrl;
        Uri uri = Uri.parse(url);
        DownloadManager.Request request = new DownloadManager.Request(uri);
        request.setAllowedOverRoaming(false);//漫游网络是否可以下载
        //设置文件类型
        MimeTypeMap mimeTypeMap = MimeTypeMap.getSingleton();
        // The MIME type is guessed from the URL's file extension and may be null when the
        // extension is not known.
        String mimeString = mimeTypeMap.getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(url));
        request.setMimeType(mimeString);
        //在通知栏中显示，下载完成后仍然显示
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setVisibleInDownloadsUi(true);
        //下载保存到指定文件
        request.setDestinationUri(Uri.fromFile(file));

        request.setTitle(downTitle);//设置进度条上的标题
        long downloadId = downloadManager.enqueue(request);
        //加入下载队列后会给该任务返回一个long型的id，通过该id可以取消任务，重启任务等等
        //保存下载id
        SPUtils.put(activity, "keyDownloadManagerId", downloadId);
        activity.showToast("正在下载中");
    }

    /**
     * Scans the installed packages for an exact name match; appPackageName must be non-null
     * because equals is called on it.
     */
    public static boolean isApplicationAvilible(Context context, String appPackageName) {
        PackageManager packageManager = context.getPackageManager();//获取packagemanager
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);//获取所有已安装程序的包信息
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (appPackageName.equals(pn))
                    return true;
            }
        }
        return false;
    }

    /*打开包名包含关键字的应用*/
    public static void openApp(Context context, String keyword) {
        // A null or empty keyword opens nothing.
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
        mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        final PackageManager pm = context.getPackageManager();
        List<ResolveInfo> apps = pm.queryIntentActivities(mainIntent, 0);
        // Launcher activities are sorted by display label, so when several package names contain
        // the keyword, the one whose label sorts first is started; matching is a plain substring
        // test on the package name.
        Collections.sort(apps, new ResolveInfo.DisplayNameComparator(pm));
        for (ResolveInfo info : apps) {
            String pkg = info.activityInfo.packageName;
            String cls = info.activityInfo.name;

            if (pkg.contains(keyword)) {
                ComponentName componentName = new ComponentName(pkg, cls);
                Intent intent = new Intent();
                intent.setComponent(componentName);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                return;
            }
        }
    }

    /**
     * For a non-null name this gives the same answer as isApplicationAvilible, but it collects
     * every package name first and then uses List.contains.
     */
    public static boolean isAvilible(Context context, String packageName) {
        // 获取packagemanager
        final PackageManager packageManager = context.getPackageManager();
        // 获取所有已安装程序的包信息
        List<PackageInfo> packageInfos = packageManager.getInstalledPackages(0);
        // 用于存储所有已安装程序的包名
        List<String> packageNames = new ArrayList<String>();
        // 从pinfo中将包名字逐一取出，压入pName list中
        if (packageInfos != null) {
            for (int i = 0; i < packageInfos.size(); i++) {
                String packName = packageInfos.get(i).packageName;
                packageNames.add(packName);
            }
        }
        // 判断packageNames中是否有目标程序的包名，有TRUE，没有FALSE
        return packageNames.contains(packageName);
    }

    /*返回包名*/
    public static String isAvilible(Context context) {
        // 获取packagemanager
        final PackageManager packageManager = context.getPackageManager();
        // 获取所有已安装程序的包信息
        List<PackageInfo> packageInfos = packageManager.getInstalledPackages(0);
        // 用于存储所有已安装程序的包名
        List<String> packageNames = new ArrayList<String>();
        // 从pinfo中将包名字逐一取出，压入pName list中
        if (packageInfos != null) {
            for (int i = 0; i < packageInfos.size(); i++) {
                String packName = packageInfos.get(i).packageName;
                packageNames.add(packName);
            }
        }
        // Checks a fixed list of store package names in order and returns the first one installed,
        // or null if none is; the order sets the priority when several are present.
        if (packageNames.contains("com.tencent.android.qqdownloader")) {
            return "com.tencent.android.qqdownloader";
        } else if (packageNames.contains("com.huawei.appmarket")) {
            return "com.huawei.appmarket";
        } else if (packageNames.contains("com.xiaomi.market")) {
            return "com.xiaomi.market";
        } else if (packageNames.contains("com.oppo.market")) {
            return "com.oppo.market";
        } else if (packageNames.contains("com.bbk.appstore")) {
            return "com.bbk.appstore";
        } else if (packageNames.contains("com.qihoo.appstore")) {
            return "com.qihoo.appstore";
        } else {
            return null;
        }
    }

    public static void launchAppDetail(Context ctx, String appPkg, String marketPkg) {
        try {
            if (TextUtils.isEmpty(appPkg)) return;

            Uri uri = Uri.parse("market://details?id=" + appPkg);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            if (!TextUtils.isEmpty(marketPkg)) {
                intent.setPackage(marketPkg);
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ctx.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Receives each download progress update that loadApk forwards.
     */
    public interface IDownloadCallback {
        void onCallback(Progress progress);
    }
}
