/*
 * Drives the form for adding a courier. initViews builds a channel-picker dialog once, and tapping
 * the channel row opens it. Tapping a channel in the list closes the dialog and writes that
 * channel's name into channelTv. Focus listeners turn the underline of the name and phone fields
 * blue while focused and back to color2 otherwise. initData fills name and mobile from a
 * SourceBean extra when the intent has one. The list adapter lives on the activity as
 * layout.adapter and starts empty; AddDeliveryRequestLogic fills it with the channels it loads.
 */
package com.zenleria.andi_knight.logic;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.zenleria.andi.R;
import com.zenleria.andi.home.bean.ChannelBean;
import com.zenleria.andi.home.bean.SourceBean;
import com.zenleria.andi_knight.aty.AddDeliveryAty;
import com.zenleria.andi_knight.control.AddDeliveryControl;
import com.zenleria.base.callback.BaseListViewAdapter;
import com.zenleria.base.callback.ILogic;
import com.zenleria.base.callback.ViewHoldItem;
import com.zenleria.base.utils.ConstantUtils;
import com.zenleria.base.utils.DialogUtils;

public class AddDeliveryLogic extends ILogic<AddDeliveryAty, AddDeliveryControl> {
    /**
     * Created in dialog_flash_in during initViews; show() uses it directly, so initViews must have
     * run before the channel row can be tapped.
     */
    DialogUtils utils;
    public AddDeliveryLogic(AddDeliveryAty layout, AddDeliveryControl control) {
        super(layout, control);
    }

    @Override
    protected void initViews() {
        dialog_flash_in();
    }

    @Override
    protected void initEvent() {
        control.chooseChannelLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                show();
            }
        });
        control.nameEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus){
                    control.nameLine.setBackgroundColor(layout.getRColor(R.color.blue));
                }else {
                    control.nameLine.setBackgroundColor(layout.getRColor(R.color.color2));
                }
            }
        });
        control.phoneEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus){
                    control.phoneLine.setBackgroundColor(layout.getRColor(R.color.blue));
                }else {
                    control.phoneLine.setBackgroundColor(layout.getRColor(R.color.color2));
                }
            }
        });
    }

    @Override
    protected void initData() {
        if (layout.getIntent().hasExtra("SourceBean")) {
            // hasExtra being true guarantees the extras bundle exists; the cast throws
            // ClassCastException if the extra is not a SourceBean.
            SourceBean sourceBean= (SourceBean) layout.getIntent().getExtras().getSerializable("SourceBean");
            control.nameEt.setText(sourceBean.name);
            control.phoneEt.setText(sourceBean.mobile);
        }
    }

    public void dialog_flash_in() {
        View view = layout.getLayoutInflater().inflate(R.layout.dialog_channel, null);
        utils = new DialogUtils(layout, view, true);
        view.findViewById(R.id.back_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                utils.dismiss();
            }
        });
        ListView listView=view.findViewById(R.id.listView);
        // The adapter is stored on the activity so that the request logic can call setData on it
        // once channels arrive.
        layout.adapter=new BaseListViewAdapter<>(layout,R.layout.item_channel);
        layout.adapter.setInterface(new BaseListViewAdapter.Interface1<ChannelBean>() {
            @Override
            public void adapter(ViewHoldItem item, final ChannelBean bean) {
                item.getViewText(R.id.title_tv,bean.name);
                // The image id comes from the base module's R class, while the title id comes from
                // the app's R class.
                ImageView imageView=(ImageView) item.getView(com.base.R.id.image);
                Glide.with((FragmentActivity)
                        layout)
                        .load(bean.logo)
                        .apply(ConstantUtils.getRequestOp())
                        .thumbnail(0.01f)
                        .into(imageView);
                item.getViewHoldIitem().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        utils.dismiss();
                        // The displayed name matters beyond display: AddDeliveryRequestLogic reads
                        // channelTv back and uses it as the key to look up the channel id.
                        control.channelTv.setText(bean.name);
                    }
                });
            }
        });
        listView.setAdapter(layout.adapter);
        // Lets the back key or a tap outside close the picker as well as the back icon.
        utils.setCancelable(true);
    }
    private void show() {
        // If the dialog is already open it is closed first, so isShowing becomes false and the
        // following check reopens it; each click therefore ends with the dialog shown.
        if (utils != null && utils.isShowing()) {
            utils.dismiss();
        }
        if (!utils.isShowing()) {
            utils.show();
        }
    }
}
