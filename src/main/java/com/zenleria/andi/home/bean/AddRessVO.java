/*
 * Keeps region data in three public forms that all start empty: a city-keyed map of CityVO, a
 * province-keyed map of city name lists, and the source AreaListVO. Nothing in this class fills
 * the maps or keeps them consistent with each other.
 */
package com.zenleria.andi.home.bean;

import com.zenleria.base.bean.AreaListVO;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

public class AddRessVO implements Serializable
{
	private static final long serialVersionUID = -3679417966470423292L;
	
	
	/** Map格式保存 key 是市,value是省 */
	public HashMap<String, CityVO> cityMap = new HashMap<String, CityVO>();
	
	/** Map格式保存 key 是省,value是市集合 */
	public HashMap<String, List<String>> provinceMap = new HashMap<String, List<String>>();
	
	/** 源 list */
	public AreaListVO listVO = new AreaListVO();
	
	
	public class CityVO implements Serializable
	{
		public String province;
		public List<AreaVO> list;
	}
	
	public class AreaVO implements Serializable
	{
		public String text;
		public long value;
		public AreaVO()
		{
			
		}
		public AreaVO(String text,Long value)
		{
			this.text = text;
			// The parameter is a boxed Long that is unboxed into a primitive long here, so passing
			// null throws a NullPointerException.
			this.value = value;
		}
		
	}
}
