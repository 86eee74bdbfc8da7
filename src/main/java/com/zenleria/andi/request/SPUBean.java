/*
 * Persists reference beans and two search histories through the inherited SPUtils get, put and
 * remove, each under its own fixed key. Setters for the beans that Request checks for staleness
 * stamp 更新时间 with the current epoch seconds before saving, and the bean getters return null when
 * nothing is stored. Each history keeps a newest-first list: its getter caps what it returns, and
 * its string setter moves or inserts a term at the front and writes the list back.
 */
package com.zenleria.andi.request;

import android.content.Context;

import com.zenleria.andi.home.bean.AddRessVO;
import com.zenleria.andi.home.bean.CancelReasonBean;
import com.zenleria.andi.home.bean.CargoTypesListBean;
import com.zenleria.andi.home.bean.ChannelBean;
import com.zenleria.andi.home.bean.FilterParamsBean;
import com.zenleria.base.bean.AreaListVO;
import com.zenleria.base.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;

public class SPUBean extends SPUtils {
	public static FilterParamsBean   getFilterParamsBean(Context context)             { return (FilterParamsBean) get(context, "get_json_filter_params", null); }
	/**
	 * Unlike the setters below, this pair stores no timestamp.
	 */
	public static void setFilterParamsBean(Context context, FilterParamsBean object) { put(context, "get_json_filter_params", object); }


	//====== 分类查询地址
	public static void setAddRess(Context context, AddRessVO addRessVO) { put(context, "分类查询地址", addRessVO); }
	public static AddRessVO getAddRess(Context context) { return (AddRessVO) get(context, "分类查询地址", null); }


	//====== 省市区列表
	public static AreaListVO getAreaListVO(Context context) { return (AreaListVO) get(context, "省市区列表", null); }
	public static void setAreaListVO(Context context, AreaListVO object) {
		// Dividing currentTimeMillis by 1000 gives seconds, so 5000 ms becomes 5. The passed
		// object is modified in place, and a null object fails at this line.
		object.更新时间 = System.currentTimeMillis() / 1000;
		put(context, "省市区列表", object);
	}


	//====== 物品类型
	public static CargoTypesListBean getCargoTypesListBean(Context context) { return (CargoTypesListBean) get(context, "get-cargo-types", null); }
	public static void setCargoTypesListBean(Context context, CargoTypesListBean object) {
		object.更新时间 = System.currentTimeMillis() / 1000;
		put(context, "get-cargo-types", object);
	}


	//====== 快递列表
	public static ChannelBean getChannelBean(Context context) { return (ChannelBean) get(context, "快递列表", null); }
	public static void setChannelBean(Context context, ChannelBean object) {
		object.更新时间 = System.currentTimeMillis() / 1000;
		put(context, "快递列表", object);
	}


	public static CancelReasonBean 获取订单理由_用户(Context context) { return (CancelReasonBean) get(context, "取消快递订单理由_用户", null); }
	public static void 设置订单理由_用户(Context context, CancelReasonBean object) {
		object.更新时间 = System.currentTimeMillis() / 1000;
		put(context, "取消快递订单理由_用户", object);
	}

	public static CancelReasonBean 获取订单理由_骑手(Context context) { return (CancelReasonBean) get(context, "取消快递订单理由_骑手", null); }
	public static void 设置订单理由_骑手(Context context, CancelReasonBean object) {
		object.更新时间 = System.currentTimeMillis() / 1000;
		put(context, "取消快递订单理由_骑手", object);
	}

	//////////////////////
	/// 寄件端查询记录 ///
	//////////////////////
	public static List<String> 获取寄件端查询记录(Context context) {
		// An empty list is the default when the key is absent; when more than nine entries are
		// stored, only the first nine are returned, as a subList view.
		List<String> list = (List<String>) get(context, "寄件端查询记录", new ArrayList<String>());
		return list.size() > 9 ? list.subList(0, 9) : list;
	}
	public static void 设置寄件端查询记录(Context context, List list) { put(context, "寄件端查询记录", list); }
	public static void 设置寄件端查询记录(Context context, String str) {
		List<String> list = 获取寄件端查询记录(context);
		// Iterating backwards keeps the indexes valid while every equal entry is removed. For
		// example, [a, b, c] with b becomes [b, a, c]. Since the list read holds at most nine
		// entries, the list written holds at most ten.
		for (int i = list.size() -1; i >= 0; i--) if (list.get(i).equals(str)) list.remove(i);
		list.add(0, str);
		设置寄件端查询记录(context, list);
	}
	/**
	 * Removing the key makes the next read return an empty list.
	 */
	public static void 清除寄件端查询记录(Context context) { remove(context, "寄件端查询记录"); }

	//////////////////////
	/// 驿站查询记录   ///
	//////////////////////
	public static List<String> 获取驿站查询记录(Context context) {
		// The same empty default and nine-entry cap apply as for the sender history, under this
		// history's own key.
		List<String> list = (List<String>) get(context, "驿站查询记录", new ArrayList<String>());
		return list.size() > 9 ? list.subList(0, 9) : list;
	}
	public static void 设置驿站查询记录(Context context, List list) { put(context, "驿站查询记录", list); }
	public static void 设置驿站查询记录(Context context, String str) {
		List<String> list = 获取驿站查询记录(context);
		// Removal and front insertion work as in the sender history, including the ten-entry limit
		// on what is written back.
		for (int i = list.size() -1; i >= 0; i--) if (list.get(i).equals(str)) list.remove(i);
		list.add(0, str);
		设置驿站查询记录(context, list);
	}
	public static void 清除驿站查询记录(Context context) { remove(context, "驿站查询记录"); }
}
