/*
 * Uploads the local images in a list and reports the resulting image URLs to an IImagePath as a
 * JSON array string. Entries starting with "http" count as already online and are not uploaded.
 * The rest are sent as files in one request, and with merge the online URLs are placed before the
 * uploaded ones. A stored user with a token and key is required before anything runs.
 */
package com.zenleria.andi.home.utils;

import android.text.TextUtils;

import com.zenleria.andi.home.bean.UserBean;
import com.zenleria.base.BaseActivity;
import com.zenleria.base.bean.MessageInfo;
import com.zenleria.base.callback.UrlUtils;
import com.zenleria.base.net.RequestTypeUtils;
import com.zenleria.base.net.RequestUtils;
import com.zenleria.base.utils.GsonUtil;
import com.zenleria.base.utils.SPDataUtils;
import com.zenleria.base.utils.TimestampUtils;
import com.zenleria.base.utils.ToastUtils;
import com.lzy.okgo.model.HttpParams;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ImageRequestUtils {

    public static void imagBuild(final BaseActivity activity, final List<String> pathsLocal, final String btnLoginStr, final IImagePath imagPath) {
        // Without merge, entries that are already online are left out of the reported list.
        imagBuild(activity, pathsLocal, btnLoginStr, imagPath, false);
    }

    public static void imagBuild(final BaseActivity activity, final List<String> pathsLocal, final String btnLoginStr, final IImagePath imagPath, final boolean merge) {
        UserBean userBean = SPDataUtils.getUserBean(activity);
        TimestampUtils.getSecondTimestampTwo(new Date());
        if (userBean == null || TextUtils.isEmpty(userBean.token) || TextUtils.isEmpty(userBean.key)) {
            ToastUtils.showToast("缺少验证数据", activity);
            // With no token or key the method returns after the toast, and imagPath is never
            // called.
            return;
        }
        final List<String> paths = new ArrayList<>();
        final List<String> pathsOnLine = new ArrayList<>();
        // Walking the list backwards leaves both lists in reverse input order.
        for (int i = pathsLocal.size() - 1; i >= 0; i--) {
            String url = pathsLocal.get(i);
            if (url.startsWith("http")) {
                pathsOnLine.add(url);
                continue;
            }
            paths.add(url);
        }
        if (paths.size() < 1) {
            List<String> allPaths = new ArrayList<>();
            // When there is nothing to upload, the callback gets the online URLs if merge is set,
            // or an empty list; with merge and no online entries, getPath returns null and null is
            // serialized.
            imagPath.getPaths(GsonUtil.GsonString(merge ? getPath(pathsOnLine) : allPaths));
            return;
        }
        List<File> files = getListPath(paths);
        HttpParams params = new HttpParams();
        // All local files go under the single form field "ufile" in one multipart request.
        params.putFileParams("ufile", files);
        RequestTypeUtils.postParams(activity, UrlUtils.USER_FILE_UPLOAD, params,
                ImgUploadBean.class, new RequestUtils.RequestUtilsCallback<ImgUploadBean>() {
                    @Override
                    public void onSuccess(ImgUploadBean object) {
                        List<String> allPaths = new ArrayList<>();
                        List<String> imgOnLine = getPath(pathsOnLine);
                        // The null check is needed because getPath returns null for an empty
                        // online list.
                        if (merge)
                            if (imgOnLine != null)
                                allPaths.addAll(imgOnLine);
                        allPaths.addAll(getPath(object));
                        String string = GsonUtil.GsonString(allPaths);
                        imagPath.getPaths(string);
                    }
                });
    }

    /**
     * getPaths receives the serialized list, not a single path.
     */
    public interface IImagePath {
        void getPaths(String path);
    }

    private static List<File> getListPath(List<String> paths) {
        List<File> files = new ArrayList<>();
        for (String path : paths) {
            files.add(new File(path));
        }
        return files;
    }

    public class ImgUploadBean<T> extends MessageInfo<ImgUploadBean> {
        public List<String> urls;
        public String avatar_url;
    }

    private static List<String> getPath(ImgUploadBean object) {
        List<String> urls = object.urls;
        List<String> list = new ArrayList<>();
        for (String url : urls)
            list.add(url);
        return list;
    }

    /**
     * Returns null rather than an empty list when there is nothing to copy.
     */
    private static List<String> getPath(List<String> pathsOnLine) {
        if (pathsOnLine == null || pathsOnLine.size() < 1)
            return null;
        List<String> list = new ArrayList<>();
        for (String url : pathsOnLine)
            list.add(url);
        return list;
    }
}
