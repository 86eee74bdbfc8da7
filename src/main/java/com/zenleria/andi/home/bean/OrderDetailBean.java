package com.zenleria.andi.home.bean;

import com.zenleria.base.bean.MessageInfo;

import java.util.List;

/**
 * Nested objects hold building, type and room data, and the flat string fields below repeat
 * several of the same keys at the top level.
 */
public class OrderDetailBean extends MessageInfo<OrderDetailBean> {

    //6. 配套页面信息（如果探头 关机时，有最后一个数据包上传的时间/月用电用水）
     public boolean online;
     /**
      * Both meter readings share the WaterReadVo type, so the value and its time arrive as text.
      */
     public  WaterReadVo ammeterRead;
     public WaterReadVo waterRead;
    /**
     * id	1
     * sid	1
     * title	公寓名称
     * name	楼栋名称
     * floor	24
     * pt	101(路由器/电表通信模块厂商代码)
     * user	接入点用户（包网记录）
     * phone	报障人姓名
     * ep	30.00(电/度)
     * wp	3.00(水/吨)
     * image	photo
     */
     public BuildVo build;

    /**
     * id	1
     * bid	1
     * price	100.00(租金)
     * deposit	100.00(抵押金)
     * unit	月
     * mp	0(欠费断电)
     * hc	0(欠费断网)
     * mc	0(欠费撤柜)
     * ec	0(空置撤柜)
     * ece	0(空置断电)
     * title	机型名称
     * type	式样代码
     * describe	式样代码
     * dimg	图片0:空； 1:</>
     * eaf	中央空调费用
     * fac	中央空调
     * label	标签:'wifi','aircondition'
     * specs	电阻值
     * rs_id	型号
     * num	整机代码
     * area	25(面积)
     * direction	N(朝向)
     * light	2.7(层高/米)
     * frd	1(电梯/层)
     * dr		规格
     * net	100[微网10m,250judian]
     * rin	接入点用户
     * rout	接入点IP
     * a_in	网关用户
     * a_out	网关IP
     * time	3000(终端设备上传数时间)
     * note	奥德赛家具(替换的家具)
     * street	3/1(数量/清单)
     */
     public
    OrderTypeVo roomType;

    /**
     * id	1
     * free	1(有效期)
     * name	包间16
     * no	16(门牌号)
     * floor	24
     * did	201(探头设备)
     * aid	1(网关设备)
     * wid	1(接入点网关)
     * time	2(探头最新数据包上传的时间)
     */
     public List<RoomListVo> roomList;

    /**
     * This is a non-static inner class, so each instance keeps a reference to an enclosing
     * OrderDetailBean and can only be created through one.
     */
    public  class BuildVo extends MessageInfo{
        public Integer id;
        /**
         * Every string starts as "123456", so a field that is never assigned shows that text
         * rather than null. Only id starts as null.
         */
        public String  sid = "123456" , title = "123456",name = "123456",floor = "123456",pt = "123456"
                ,user = "123456",phone = "123456",ep = "123456",wp = "123456",image = "123456"
                ,longitude = "123456" ,latitud = "123456",country = "123456",province = "123456",city = "123456",county = "123456",street = "123456",detail = "123456"
                , time = "123456", note = "123456";
    }
    /**
     * The same inner-class rule as BuildVo applies. Only id is numeric; price, deposit and area
     * are all kept as text.
     */
    public class OrderTypeVo extends  MessageInfo{

        public Integer id;
        public String bid = "123456", sid= "123456", price = "123456", deposit = "123456", unit = "123456",
        mp= "123456", hc= "123456", mc= "123456", ec= "123456", ece= "123456", title= "123456", name= "123456", type= "123456", describe= "123456",
        dimg= "123456", eaf= "123456", fac= "123456", label= "123456", specs= "123456", rs_id= "123456",
        num= "123456", area= "123456", direction= "123456", light= "123456", frd= "123456", dr= "123456",
        net= "123456", rin= "123456", rout= "123456", a_in= "123456", a_out= "123456", time= "123456",
        note= "123456", street= "123456";
    }

    /**
     * Holds one entry of roomList. Like BuildVo, every field except id is text.
     */
    public class RoomListVo extends  MessageInfo{

        public Integer id;
        public String free = "123456", name = "123456", no =  "123456", floor= "123456", did= "123456",
                aid= "123456", wid= "123456", time= "123456";
    }

    /**
     * Holds one reading and its last time, both as strings.
     */
    public class WaterReadVo extends  MessageInfo{
        public String read = "123456", lastTime = "123456" ;
    }


    /**
     * The flat fields from here on are separate from roomType's fields of the same name, so
     * setting one never changes the other.
     */
    public String price = "123456";

    /**
     * mp	0(欠费断电)
     */
    public String mp = "123456";

    /**
     * hc	0(欠费断网)
     */
    public String hc = "123456";

    /**
     * mc	0(欠费撤柜)
     */
    public String mc = "123456";
    /**
     * ec	0(空置撤柜)
     */
    public String ec = "123456";
    /**
     * ece	0(空置断电)
     */
    public String ece = "123456";

    /**
     * title	机型名称
     */
    public String title = "123456";

    /**
     * describe	式样代码
     */
    public String describe = "123456";

    /**
     * dimg	图片0:空； 1:</>
     */
    public String dimg = "123456";
    /**
     * eaf	中央空调费用
     */
    public String eaf = "123456";
    /**
     * fac	中央空调
     */
    public String fac = "123456";
    /**
     * label	标签:'wifi','aircondition'
     */
    public String label = "123456";
    /**
     * specs	电阻值
     */
    public String specs = "123456";
    /**
     * num	整机代码
     */
    public String num = "123456";
    /**
     * area	25(面积)
     */
    public String area = "123456";
    /**
     * direction	N(朝向)
     */
    public String direction = "123456";
    /**
     * light	2.7(层高/米)
     */
    public String light = "123456";
    /**
     * frd	1(电梯/层)
     */
    public String frd = "123456";
    /**
     * dr		规格
     */
    public String dr = "123456";
    /**
     * net	100[微网10m,250judian]
     */
    public String net = "123456";
    /**
     * rin	接入点用户
     */
    public String rin = "123456";
    /**
     * rout	接入点IP
     */
    public String rout = "123456";
    /**
     * a_in	网关用户
     */
    public String a_in = "123456";
    /**
     * a_out	网关IP
     */
    public String a_out = "123456";

    /**
     * Room keys follow under different names than in RoomListVo: roomName stands for name and
     * roomNo for no.
     */
    public String rid = "123456";

    /**
     * name	包间16
     */
    public String roomName = "123456";
    /**
     * no	16(门牌号)
     */
    public String roomNo = "123456";
    /**
     * floor	24
     */
    public String floor = "123456";

    /**
     * aid	1(网关设备)
     */
    public String aid = "123456";
    /**
     * did	201(探头设备)
     */
    public String did = "123456";
    /**
     * wid	1(接入点网关)
     */
    public String wid = "123456";
    /**
     * lastTime	2(探头最新数据包上传的时间)
     */
    public String lastTime = "123456";
}
