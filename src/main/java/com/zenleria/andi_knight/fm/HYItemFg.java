/*
 * Drives a list page of orders that is reloaded through EventBus events. Loading runs as a chain:
 * the cargo-type request finishes first, then the filter-parameter request, and only then is
 * xRecycleyLogic asked to reload. The subclasses HYItemFg1 and HYItemFg2 replace initData and are
 * filtered by instanceof checks in the event handlers, so one event can reload some pages and skip
 * others. A Handler bound to this class as its callback re-enables the refresh button after a
 * delay.
 */
package com.zenleria.andi_knight.fm;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.zenleria.andi.home.bean.CargoTypesListBean;
import com.zenleria.andi.home.bean.ExpressBean;
import com.zenleria.andi.home.bean.FilterParamsBean;
import com.zenleria.andi.main.MainActivity;
import com.zenleria.andi.request.Request;
import com.zenleria.andi_knight.bean.QuJianVo;
import com.zenleria.andi_knight.control.KOrderItemControl;
import com.zenleria.andi_knight.logic.HYFgXRecycleyLogic;
import com.zenleria.andi_knight.logic.KOrderItemDialogLogic;
import com.zenleria.base.callback.AbstractRecycleyFgLogic2;
import com.zenleria.base.callback.BaseFragment;
import com.zenleria.base.control.RecycleyControl;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HYItemFg extends BaseFragment<MainActivity> implements Handler.Callback {

    public KOrderItemControl itemControl;
    protected RecycleyControl control;
    public AbstractRecycleyFgLogic2 xRecycleyLogic;

    public long order_id;
    public boolean daojishi;

    Handler handler;
    public KOrderItemDialogLogic dialogLogic;

    @Override
    protected void initViews(View convertView) {

        /**
         * 注册消息(EventBus)
         */
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // -1 is the fallback order id used when a QuJianVo arrives with a negative id.
        order_id = -1;
        handler = new Handler(this);

        // Relies on getLayoutId having already stored a KOrderItemControl in control; otherwise
        // itemControl would be null here.
        itemControl = ((KOrderItemControl) control);

    }

    @Override
    public int getLayoutId() {
        // control is created here because the layout id comes from it; initViews later casts this
        // same object.
        control = new KOrderItemControl();
        return control.getLayoutId();
    }

    @Override
    public void initData() {
        dialogLogic = new KOrderItemDialogLogic(mAppCompat);
        xRecycleyLogic = new HYFgXRecycleyLogic(this, control);



        // Only this base initData shows the refresh row; HYItemFg1 and HYItemFg2 override initData
        // and leave it as it is.
        itemControl.shuaxinLl.setVisibility(View.VISIBLE);

        // The click listener is attached only after cargo types load, so the button does nothing
        // before the first response.
        Request.get_cargo_types(mAppCompat, new Request.IRequestCargoTypesListBeanEvent() {
            @Override
            public void onEvent(CargoTypesListBean listBean) {



                get_json_filter_params(true);

                itemControl.shuaxinBt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Disabling first blocks repeat taps; handleMessage turns the button back
                        // on once the delayed message fires.
                        itemControl.shuaxinBt.setEnabled(false);
                        get_json_filter_params(true);

                        // re-enable the button after 2 seconds via handleMessage
                        handler.sendMessageDelayed(new Message(), 2000);

                    }
                });


            }
        });

    }


    @Override
    protected void onInvisible() {

    }



    /**
     * 刷新数据
     */

    @Subscribe(threadMode = ThreadMode.MAIN)//让方法具备回调功能   ---》 EventBus
    public void upProgress(ExpressBean expressBean) {

        // Selects which pages reload: 0 reloads HYItemFg1 and HYItemFg2; 1 reloads all others; 2
        // reloads only HYItemFg1; 3 reloads only HYItemFg2; -1 reloads all except HYItemFg2; -2
        // reloads every page; 4 reloads nothing; any other value is ignored.
        switch (expressBean.shuaxin_type){
            case 0:{

                if (this instanceof HYItemFg1
                        ||this instanceof HYItemFg2
                ){
                    get_cargo_types();
                }


            }
            break;
            case 1:{

                if (this instanceof HYItemFg1
                        ||this instanceof HYItemFg2
                ){

                }else {
                    get_cargo_types();
                }

            }
            break;
            case 2:{
                if (this instanceof HYItemFg1){
                    get_cargo_types();
                }
            }
            break;
            // Example: with shuaxin_type -1, an HYItemFg1 calls get_cargo_types, while an
            // HYItemFg2 falls into the empty branch and keeps its list.
            case -1:{
                if (this instanceof HYItemFg2){

                }else {
                    get_cargo_types();
                }
            }
            break;
            case -2:{
                get_cargo_types();
            }
            break;
            case 3:{

                if (this instanceof HYItemFg2){
                    get_cargo_types();
                }

            }
            break;

            // Case 4 does not reload. Pages other than HYItemFg1 and HYItemFg2 set the new-order
            // text, show their own badge and show the hall badge on the host's home fragment.
            case 4:{

                if (this instanceof HYItemFg1
                        ||this instanceof HYItemFg2
                ){

                }else {

                    itemControl.shuaxin_tv.setText("您有新订单了");
                    itemControl.xin_dingdan_tv.setVisibility(View.VISIBLE);
                    ((MainActivity)mAppCompat).kHomeFg.control.weidu_dating_tv.setVisibility(View.VISIBLE);

                }

            }
            break;

            default:{

            }
            break;

        }


    }

    /**
     * Any posted HYItemFg reloads every page except HYItemFg1 and HYItemFg2; the payload itself is
     * not read.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void upProgress(HYItemFg hyItemFg) {

        if (this instanceof HYItemFg1
                ||this instanceof HYItemFg2
        ){

        }else {

            get_cargo_types();
        }


    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void upProgress(QuJianVo fragment) {


            // Only HYItemFg1 acts on this event. MainActivity.bool picks itemClick or
            // express_pick_up.
            if (this instanceof HYItemFg1){
                if (((MainActivity)mAppCompat).bool) {

                    // A negative id means "use the stored order": id -5 with order_id 42 calls the
                    // action with 42.
                    if (fragment.id<0){

                        dialogLogic.itemClick(order_id);

                    }else {

                        dialogLogic.itemClick(fragment.id);

                    }

                }else {

                    if (fragment.id<0){

                        dialogLogic.express_pick_up(order_id);

                    }else {

                        dialogLogic.express_pick_up(fragment.id);

                    }
                }
            }

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Each delayed message from the refresh click lands here.
     */
    @Override
    public boolean handleMessage(Message msg) {

        itemControl.shuaxinBt.setEnabled(true);

        // Returning false lets the Handler's own handleMessage run as well.
        return false;
    }

    private void get_cargo_types(){

        // Events can arrive before initData has created the list logic; this guard skips the
        // reload until then.
        if (xRecycleyLogic==null) return;

        Request.get_cargo_types(mAppCompat, new Request.IRequestCargoTypesListBeanEvent() {
            @Override
            public void onEvent(CargoTypesListBean listBean) {

                get_json_filter_params(false);

            }
        });
    }


    /**
     * bln is passed unchanged to isNetWorkRequest once filter parameters have arrived. The base
     * initData passes true, while event-driven reloads pass false.
     */
    protected void get_json_filter_params(final boolean bln){


        Request.get_json_filter_params(mAppCompat, new Request.IRequestFilterParamsBeanEvent() {
            @Override
            public void onEvent(FilterParamsBean filterParamsBean) {

                xRecycleyLogic.isNetWorkRequest(bln);

            }
        });


    }


}
