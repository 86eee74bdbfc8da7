/*
 * Submits real-name verification in three steps that run one after another. The front ID image is
 * uploaded first, then the back image, then a form is posted with the name, ID number, both image
 * urls and an optional expiry date. commintLogin stores the ShiMingVo and starts the chain, and
 * each upload callback starts the next step. Uploaded urls are written into the hosting
 * CertificationAty's mingVo, while the text values are read from this class's own mingVo field. A
 * 200 status posts a UserBean on EventBus and asks AppManager to clear activities.
 */
package com.zenleria.andi.home.logic;

import com.zenleria.andi.home.aty.CertificationAty;
import com.zenleria.andi.home.bean.AddressBean;
import com.zenleria.andi.home.bean.ShiMingVo;
import com.zenleria.andi.home.bean.UserBean;
import com.zenleria.andi.home.control.CertificationFgControl;
import com.zenleria.andi.home.fm.CertificationFg;
import com.zenleria.andi.home.utils.ImageRequestUtils;
import com.zenleria.base.callback.ILogic;
import com.zenleria.base.callback.UrlUtils;
import com.zenleria.base.net.RequestTypeUtils;
import com.zenleria.base.net.RequestUtils;
import com.zenleria.base.utils.AppManager;
import com.zenleria.base.utils.GsonUtil;
import com.zenleria.base.utils.ToastUtils;
import com.zenleria.base.widget.datepicker.DateFormatUtils;
import com.lzy.okgo.model.HttpParams;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CertificationFgRequesLogic extends ILogic<CertificationFg, CertificationFgControl> {


    public CertificationFgRequesLogic(CertificationFg layout, CertificationFgControl control) {
        super(layout, control);
    }


    /**
     * Set only by commintLogin. Both the back-image upload and realname read from it, so
     * commintLogin must run before either of them.
     */
    ShiMingVo mingVo;

    public void commintLogin(ShiMingVo mingVo) {
        this.mingVo = mingVo;
        // Position 0 is the front side. Its callback starts the back upload.
        imagBuild(0, mingVo.idcard_f_url);
    }

    /**
     * postion 0 means the front image and 1 the back image. The front result triggers the back
     * upload, and the back result triggers realname, so the uploads never overlap. With merge, a
     * side uploaded by an earlier (refused) submit comes back as its url.
     */
    public void imagBuild(int postion, String url) {
        // The single url is wrapped in a one-element list. The callback's paths string is parsed
        // as a JSON string list.
        ImageRequestUtils.imagBuild(layout.mAppCompat, new ArrayList(Arrays.asList(url)), "head", new ImageRequestUtils.IImagePath() {
            @Override
            public void getPaths(String paths) {
                // Only the first entry is used, because one image was sent.
                List<String> list = GsonUtil.GsonToList(paths, String.class);
                // When the back image is done, its url goes into the activity's mingVo, and that
                // object is what realname submits.
                if (postion == 1) {
                    ((CertificationAty) layout.mAppCompat).mingVo.idcard_b_url = list.get(0);
                    realname(((CertificationAty) layout.mAppCompat).mingVo);
                } else {
                    ((CertificationAty) layout.mAppCompat).mingVo.idcard_f_url = list.get(0);
                    // The back url is read from the mingVo field, not from the activity's object.
                    imagBuild(1, mingVo.idcard_b_url);
                }
            }
        }, true);
    }


    /**
     * The image urls come from the parameter. The name, ID number and validity text come from
     * infoMap on the mingVo field.
     */
    public void realname(ShiMingVo mingVo) {

        HttpParams params = new HttpParams();
        params.put("realname", this.mingVo.infoMap.get("姓名"), new boolean[0]);
        params.put("idcard", this.mingVo.infoMap.get("身份证号"), new boolean[0]);
        params.put("idcard_f_url", mingVo.idcard_f_url, new boolean[0]);
        params.put("idcard_b_url", mingVo.idcard_b_url, new boolean[0]);
        // The validity text is split on "-", for example "20200101-20300101" gives val[1] =
        // "20300101". The expiry field is sent only when that end part is longer than 4
        // characters.
        String[] val = this.mingVo.infoMap.get("有效日期").split("-");
        if (val[1].length() > 4) {
            try {
                // The end date is parsed as yyyyMMdd into epoch millis and then formatted by
                // DateFormatUtils.long2Str. On ParseException the stack trace is printed, the
                // field is left out and the request still goes ahead.
                params.put("idcard_invalid_date", DateFormatUtils.long2Str(dateToStamp(val[1]), false), new boolean[0]);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        // The form always carries url_file_download as "0".
        params.put("url_file_download", "0", new boolean[0]);
        RequestTypeUtils.postParams(layout.mAppCompat, UrlUtils.USER_VALIDATE_REALNAME, params, AddressBean.class, new RequestUtils.RequestUtilsCallback<AddressBean>() {
            @Override
            public void onSuccess(AddressBean bean) {
                // On any status other than 200, the server's msg is shown as a toast and nothing
                // else happens.
                if (bean.status != 200) {
                    ToastUtils.showToast(bean.msg, layout.mAppCompat);
                } else {
                    // On success, subscribers to UserBean are notified before activities are
                    // cleared.
                    EventBus.getDefault().post(new UserBean());
                    AppManager.getAppManager().clearActivity("com.zenleria.andi.main.MainActivity", false);
                }
            }
        });
    }

    /**
     * Uses the default time zone and SimpleDateFormat's lenient parsing. For example, "20300101"
     * gives the millis for local midnight on that day, and text that cannot be parsed throws
     * ParseException.
     */
    public long dateToStamp(String s) throws ParseException {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd");
        Date date = simpleDateFormat.parse(s);
        long ts = date.getTime();
        return ts;
    }


}
