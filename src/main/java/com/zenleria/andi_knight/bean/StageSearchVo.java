/*
 * Groups three nested objects, an InvoiceBean expressChannel, a SourceBean dispatchSource and a
 * DispatchOrderVo orderDispatch, each null until filled.
 */
package com.zenleria.andi_knight.bean;

import com.zenleria.andi.home.bean.InvoiceBean;
import com.zenleria.andi.home.bean.SourceBean;
import com.zenleria.base.bean.MessageInfo;

public class StageSearchVo extends MessageInfo<StageSearchVo> {

    public InvoiceBean expressChannel;
    public SourceBean dispatchSource;
    public DispatchOrderVo orderDispatch;

}
