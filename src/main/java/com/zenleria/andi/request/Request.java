/*
 * Loads reference data (cargo types, cancel reasons, the area tree and express channels) and the
 * wallet amount, preferring copies cached through SPUBean. Each cached loader reads its bean and
 * refetches only when nothing is cached or when Constant.dataUpdate carries a lastUpdateAt newer
 * than the bean's save stamp; otherwise the cache is used directly. get_api_data_update_info fills
 * Constant.dataUpdate, so until it succeeds an existing cache is not refreshed. Results are copied
 * into Constant where relevant and handed to an optional callback, which may be null.
 */
package com.zenleria.andi.request;

import android.content.Context;

import com.zenleria.andi.home.bean.AmountBean;
import com.zenleria.andi.home.bean.CancelReasonBean;
import com.zenleria.andi.home.bean.CargoTypesListBean;
import com.zenleria.andi.home.bean.ChannelBean;
import com.zenleria.andi.home.bean.FilterParamsBean;
import com.zenleria.andi.home.bean.UpdateInfoBean;
import com.zenleria.andi.home.bean.UserBean;
import com.zenleria.andi.home.logic.SelectAddressOperateLogic;
import com.zenleria.base.bean.AreaListVO;
import com.zenleria.base.callback.Constant;
import com.zenleria.base.callback.UrlUtils;
import com.zenleria.base.net.RequestTTypeUtils;
import com.zenleria.base.net.RequestTUtils;
import com.zenleria.base.utils.DialogUtils;
import com.zenleria.base.utils.SPDataUtils;

import java.util.HashMap;
import java.util.Map;

public class Request {
	public static void get_json_filter_params(Context context) {
		get_json_filter_params(context, null);
	}
	public static void get_json_filter_params(final Context context, final IRequestFilterParamsBeanEvent event) {
		if (event == null) return;
		// No request or cache lookup is made here; a supplied callback always receives null.
		event.onEvent(null);
	}
	public static interface IRequestFilterParamsBeanEvent { void onEvent(FilterParamsBean filterParamsBean); }

	public static void get_cargo_types(Context context) {
		get_cargo_types(context, null);
	}
	public static void get_cargo_types(final Context context, final IRequestCargoTypesListBeanEvent event) {
			CargoTypesListBean fbean = SPUBean.getCargoTypesListBean(context);
			// Each nested check yields null when any link in the
			// Constant.dataUpdate.info.getCargoTypes chain is missing, and a null here keeps the
			// cached bean in use.
			UpdateInfoBean.DataTimeVo dataTimeVo = Constant.dataUpdate == null ? null : (Constant.dataUpdate.info == null ? null : (Constant.dataUpdate.info.getCargoTypes == null ? null : Constant.dataUpdate.info.getCargoTypes));
			// For example, a cached bean stamped 1000 with lastUpdateAt 1200 triggers a refetch,
			// while lastUpdateAt 900 or a null dataTimeVo keeps the cache. The fbean != null test
			// is always true once the first operand is false.
			if (fbean == null || fbean != null && dataTimeVo != null && dataTimeVo.lastUpdateAt > fbean.更新时间) {
				RequestTTypeUtils.post(context, UrlUtils.PUBLIC_GET_CARGO_TYPES, CargoTypesListBean.class, new RequestTUtils.RequestUtilsCallback<CargoTypesListBean>() {
					@Override
					public void onSuccess(CargoTypesListBean tBean) {
						// The response and Constant share the same list, and the id-to-name map is
						// filled on both before saving, so the cached copy can later restore
						// Constant.cargoTypesMap on the cache path.
						Constant.cargoTypeslist = tBean.cargoTypeslist = tBean.list;
						for (CargoTypesListBean item : tBean.list) {
							tBean.cargoTypesMap.put(item.id, item.name);
							Constant.cargoTypesMap.put(item.id, item.name);
						}
						// Saving stamps tBean.更新时间 with the current epoch seconds, which is the
						// value compared on the next call.
						SPUBean.setCargoTypesListBean(context, tBean);
						if (event == null) return;
						event.onEvent(tBean);
					}
				}, false);
			} else {
				Constant.cargoTypeslist = fbean.cargoTypeslist;
				// The map is replaced by the cached one rather than merged into the existing one.
				Constant.cargoTypesMap = fbean.cargoTypesMap;
				if (event == null) return;
				event.onEvent(fbean);
			}
	}
	public static interface IRequestCargoTypesListBeanEvent { void onEvent(CargoTypesListBean fbean); }


	public static void cancel_reason_list(Context context, final IRequestCancelReasonBeanEvent event) {
		CancelReasonBean fbean = SPUBean.获取订单理由_用户(context);
		UpdateInfoBean.DataTimeVo dataTimeVo = Constant.dataUpdate == null ? null : (Constant.dataUpdate.info == null ? null : (Constant.dataUpdate.info.getCancelReasonList == null ? null : Constant.dataUpdate.info.getCancelReasonList));
		if (fbean == null || fbean != null && dataTimeVo != null && dataTimeVo.lastUpdateAt > fbean.更新时间) {
			Map<String, Object> params = new HashMap<>();
			// This variant sends user_type 1; K_cancel_reason_list sends 3 and caches under a
			// separate key, but both check the same getCancelReasonList timestamp.
			params.put("user_type", 1);
			RequestTTypeUtils.postParams(context, UrlUtils.CANCEL_REASON_LIST, params, CancelReasonBean.class, new RequestTUtils.RequestUtilsCallback<CancelReasonBean>() {
				@Override
				public void onSuccess(CancelReasonBean cbBean) {
					// On any other status nothing is cached, Constant.cancelReasonList keeps its
					// old contents and the callback is not called.
					if (cbBean.status == 200) {
						SPUBean.设置订单理由_用户(context, cbBean);
						// The list is cleared before refilling so the shared list never holds
						// entries from two responses.
						Constant.cancelReasonList.clear();
						Constant.cancelReasonList.addAll(cbBean.list);
						if (event == null) return;
						event.onEvent(cbBean);
					}
				}
			}, false);
		} else {
			Constant.cancelReasonList.clear();
			Constant.cancelReasonList.addAll(fbean.list);
			if (event == null) return;
			event.onEvent(fbean);
		}
	}
	public static void K_cancel_reason_list(Context context, final IRequestCancelReasonBeanEvent event) {
		CancelReasonBean fbean = SPUBean.获取订单理由_骑手(context);
		UpdateInfoBean.DataTimeVo dataTimeVo = Constant.dataUpdate == null ? null : (Constant.dataUpdate.info == null ? null : (Constant.dataUpdate.info.getCancelReasonList == null ? null : Constant.dataUpdate.info.getCancelReasonList));
		if (fbean == null || fbean != null && dataTimeVo != null && dataTimeVo.lastUpdateAt > fbean.更新时间) {
			Map<String, Object> params = new HashMap<>();
			params.put("user_type", 3);
			RequestTTypeUtils.postParams(context, UrlUtils.CANCEL_REASON_LIST, params, CancelReasonBean.class, new RequestTUtils.RequestUtilsCallback<CancelReasonBean>() {
				@Override
				public void onSuccess(CancelReasonBean cbBean) {
					// The same status rule applies as in the user variant, but results go to
					// Constant.qishou_cancelReasonList instead.
					if (cbBean.status == 200) {
						SPUBean.设置订单理由_骑手(context, cbBean);
						Constant.qishou_cancelReasonList.clear();
						Constant.qishou_cancelReasonList.addAll(cbBean.list);
						if (event == null) return;
						event.onEvent(cbBean);
					}
				}
			}, false);
		} else {
			Constant.qishou_cancelReasonList.clear();
			Constant.qishou_cancelReasonList.addAll(fbean.list);
			if (event == null) return;
			event.onEvent(fbean);
		}
	}
	public static interface IRequestCancelReasonBeanEvent { void onEvent(CancelReasonBean cbBean); }


	public static void get_area_tree(final Context context, final DialogUtils.IObject event) {
		AreaListVO oBean = SPUBean.getAreaListVO(context);
		UpdateInfoBean.DataTimeVo dataTimeVo = Constant.dataUpdate == null ? null : (Constant.dataUpdate.info == null ? null : (Constant.dataUpdate.info.getAreaTree == null ? null : Constant.dataUpdate.info.getAreaTree));
		if (oBean == null || oBean != null && dataTimeVo != null && dataTimeVo.lastUpdateAt > oBean.更新时间) {
			RequestTTypeUtils.post(context, UrlUtils.GET_AREA_TREE, AreaListVO.class, new RequestTUtils.RequestUtilsCallback<AreaListVO>() {
				@Override
				public void onSuccess(AreaListVO cBean) {
					// Unlike the cancel-reason loaders, the area tree is not copied into Constant;
					// callers get it only through the callback.
					if (cBean.status == 200) {
						SPUBean.setAreaListVO(context, cBean);
						if (event == null) return;
						event.onObject(cBean);
					}
				}
			}, false);
		} else {
			if (event == null) return;
			event.onObject(oBean);
		}
	}

	public static void get_api_data_update_info(Context context) {
		RequestTTypeUtils.post(context, UrlUtils.PUBLIC_GET_API_DATA_UPDATE_INFO, UpdateInfoBean.class, new RequestTUtils.RequestUtilsCallback<UpdateInfoBean>() {
			@Override
			public void onSuccess(UpdateInfoBean cBean) {
				if (cBean.status == 200) {
					// Only a 200 response replaces the stored info; any other status keeps the
					// previous value, which may still be null.
					Constant.dataUpdate = cBean;
				}
				// This runs after any status, so address setup proceeds even when dataUpdate was
				// not refreshed.
				SelectAddressOperateLogic.initAddress(context);
			}
		}, false);
	}

	public static void get_express_channels(Context context, final DialogUtils.IObject event) {
		ChannelBean channelBean = SPUBean.getChannelBean(context);
		UpdateInfoBean.DataTimeVo dataTimeVo = Constant.dataUpdate == null ? null : (Constant.dataUpdate.info == null ? null : (Constant.dataUpdate.info.getExpressChannels == null ? null : Constant.dataUpdate.info.getExpressChannels));
		if (channelBean == null || channelBean != null && dataTimeVo != null && dataTimeVo.lastUpdateAt > channelBean.更新时间) {
			// This call uses the overload without the trailing false argument that the other
			// loaders pass.
			RequestTTypeUtils.post(context, UrlUtils.PUBLIC_GET_EXPRESS_CHANNELS, ChannelBean.class, new RequestTUtils.RequestUtilsCallback<ChannelBean>() {
				@Override
				public void onSuccess(ChannelBean cBean) {
					if (cBean.status == 200) {
						SPUBean.setChannelBean(context, cBean);
						if (event == null) return;
						event.onObject(cBean);
					}
				}
			});
		} else {
			if (event == null) return;
			event.onObject(channelBean);
		}
	}


	/**
	 * 金额
	 *
	 * @param context
	 * @param event
	 */
	public static void getAmount(final Context context, final DialogUtils.IObject event, boolean isIncludeTime) {
		RequestTTypeUtils.post(context, UrlUtils.USER_WALLET_GET_AMOUNT, AmountBean.class, new RequestTUtils.RequestUtilsCallback<AmountBean>() {
			@Override
			public void onSuccess(AmountBean loginBean) {
				// The stored user gets the new amount only when one exists. The callback fires
				// either way with the raw response, and no status is checked.
				UserBean userBean = SPDataUtils.getUserBean(context);
				if (userBean != null) {
					userBean.amount = loginBean.amount;
					SPDataUtils.setUserBean(context, userBean);
				}
				if (event == null) return;
				event.onObject(loginBean);
			}
		}, false);
	}

	/**
	 * 金额
	 *
	 * @param context
	 * @param event
	 */
	public static void getAmount(final Context context, final DialogUtils.IObject event) {
		// Delegates with isIncludeTime set to false.
		getAmount(context, event, false);
	}

}
