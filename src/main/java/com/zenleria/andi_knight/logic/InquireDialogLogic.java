/*
 * Adds three confirmation dialogs to the inquiry list's request logic: delete, return-to-stock and
 * dispatch. Each one dismisses any dialog still showing and builds a new one in the single utils
 * field. Its OK callback cancels it and calls the inherited request method with the row position
 * and id.
 */
package com.zenleria.andi_knight.logic;

import com.zenleria.andi_knight.fm.InquireItemFg;
import com.zenleria.base.control.RecycleyControl;
import com.zenleria.base.utils.DialogUtils;

public class InquireDialogLogic extends InquireRequestLogic {


    public InquireDialogLogic(InquireItemFg layout, RecycleyControl control) {
        super(layout, control);
    }

    /**
     * Holds the confirmation dialog built last. The OK callbacks read this field when pressed, so
     * they cancel whichever dialog it holds at that moment.
     */
    DialogUtils utils;

    /**
     * 显示删除dialog
     */
    public void deleteItem(final int position, final long id) {
        // Closes the previous dialog before the field is overwritten; otherwise it would stay on
        // screen with nothing referring to it.
        if(utils != null && utils.isShowing()) {
            utils.dismiss();
        }
        utils = new DialogUtils(((InquireItemFg)layout).mAppCompat, "是否确认删除？", new DialogUtils.Iok() {
            @Override
            public void onOk() {
                utils.cancel();
                deleteAddress(position, id);
            }
        });
        utils.setCancelable(true);

        if(utils.isShowing()) {
            utils.cancel();
        } else {
            utils.show();
        }
    }

    public void backItem(final int position, final long id, String item_id) {
        if(utils != null && utils.isShowing()) {
            utils.dismiss();
        }

        // item_id is embedded in red inside a font tag. For example, item_id A1 gives 确定要<font
        // color='#ff0000'>退库"A1"</font>订单吗？.
        String text = "确定要<font color='#ff0000'>退库\""+item_id+"\"</font>订单吗？";
        utils = new DialogUtils(((InquireItemFg)layout).mAppCompat, text, new DialogUtils.Iok() {
            @Override
            public void onOk() {
                utils.cancel();
                dispatch_back(position, id);
            }
        });
        utils.setCancelable(true);

        if(utils.isShowing()) {
            utils.cancel();
        } else {
            utils.show();
        }
    }

    public void successItem(final int position, final long id, String item_id) {
        if(utils != null && utils.isShowing()) {
            utils.dismiss();
        }
        // Same pattern as backItem with a green font colour; on OK it calls dispatch_success with
        // the row position and id.
        String text = "确定要<font color='#02CA8E'>出库\""+item_id+"\"</font>订单吗？";
        utils = new DialogUtils(((InquireItemFg)layout).mAppCompat, text, new DialogUtils.Iok() {
            @Override
            public void onOk() {
                utils.cancel();
                dispatch_success(position, id);
            }
        });
        utils.setCancelable(true);

        if(utils.isShowing()) {
            utils.cancel();
        } else {
            utils.show();
        }
    }
}
