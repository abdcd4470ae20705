/*
 * Three-level equipment catalogue for fault reporting: a first-rank name holding second-rank
 * entries. Each entry has its own code and name plus a list of leaf equipment, each a code and
 * name, as the sample above shows. Both nested classes are non-static inner classes, so each
 * instance is tied to an enclosing instance of its outer class.
 */
package com.melvitor.youxuanhelp.ui.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ErrorEquipmentBean implements Serializable{

    /**
     * firstRankName : 暖通空调
     * equipments : [{"secondRankName":"暖通","equipmentCode":"0051","equipmentName":"控制柜","equipments":[{"equipmentCode":"0161","equipmentName":"mmm"},{"equipmentCode":"1112","equipmentName":"啦啦啦"},{"equipmentCode":"1113","equipmentName":"呵呵呵"},{"equipmentCode":"1114","equipmentName":"衣服"},{"equipmentCode":"1115","equipmentName":"mm"},{"equipmentCode":"1116","equipmentName":"你你你"},{"equipmentCode":"1117","equipmentName":"厕所"}]},{"secondRankName":"暖通","equipmentCode":"1147","equipmentName":"神明","equipments":[{"equipmentCode":"1148","equipmentName":"语文"},{"equipmentCode":"1118","equipmentName":"英语"}]}]
     */

    public String firstRankName;
    /**
     * Starts empty, so a freshly constructed bean can be iterated without a null check.
     */
    public List<Equipments> equipments = new ArrayList<>();

    /**
     * Second-rank entry; it is itself an equipment item with a code and name, and it also lists
     * its child equipment.
     */
    public class Equipments {
        /**
         * secondRankName : 暖通
         * equipmentCode : 0051
         * equipmentName : 控制柜
         * equipments : [{"equipmentCode":"0161","equipmentName":"mmm"},{"equipmentCode":"1112","equipmentName":"啦啦啦"},{"equipmentCode":"1113","equipmentName":"呵呵呵"},{"equipmentCode":"1114","equipmentName":"衣服"},{"equipmentCode":"1115","equipmentName":"mm"},{"equipmentCode":"1116","equipmentName":"你你你"},{"equipmentCode":"1117","equipmentName":"厕所"}]
         */

        public String secondRankName;
        public String equipmentCode;
        public String equipmentName;
        /**
         * Also starts empty for the same reason.
         */
        public List<InnerEquipments> equipments = new ArrayList<>();
    }

    /**
     * Leaf equipment item: only a code and a name.
     */
    public class InnerEquipments {
        /**
         * equipmentCode : 0161
         * equipmentName : mmm
         */

        public String equipmentCode;
        public String equipmentName;
    }
}
