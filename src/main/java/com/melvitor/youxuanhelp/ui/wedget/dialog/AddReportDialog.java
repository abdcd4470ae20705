/*
 * A cascading picker for a repair report: the user chooses a top-level category, then a
 * second-level category, then an equipment code, and the matching equipment name is shown; the
 * confirm button passes the name and the code to the listener. setData supplies a map from each
 * top-level key to a list whose entries are either maps (second-level key to InnerEquipments list)
 * or Equipments objects. Each label opens a drop-down popup. When the popup closes, a changed
 * choice clears the lower levels and rebuilds the next list from mFristMap, with the label texts
 * serving as lookup keys.
 */
package com.melvitor.youxuanhelp.ui.wedget.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.melvitor.youxuanhelp.R;
import com.melvitor.youxuanhelp.ui.adapter.BaseListAdapter;
import com.melvitor.youxuanhelp.ui.adapter.item.BaseItemHolder;
import com.melvitor.youxuanhelp.ui.adapter.item.SpinnerHolder;
import com.melvitor.youxuanhelp.ui.bean.ErrorEquipmentBean;
import com.melvitor.youxuanhelp.util.ScreenAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 添加报修提示框
 **/

public class AddReportDialog extends AbsDialog implements View.OnClickListener {
    private OnEventListener listener;
    /**
     * Each value list can mix Map entries and Equipments entries, and every lookup below branches
     * on instanceof to tell them apart.
     */
    private Map<String, List<Object>> mFristMap;
    private List<String> fristClassification;//一级分类列表
    private List<String> secondKeyList;//二级分类列表
    private List<String> reportCodeList;//报修编号列表
    private String curFristKey;//当前一级分类
    private String curSecondKey;//当前二级分类
    /**
     * The pre* fields hold the label text captured when a popup opens, and the dismiss listener
     * compares against them to detect a new choice.
     */
    private String preFristKey;//之前一级分类
    private String preSecondKey;//之前二级分类
    private String perReportCode;//之前报修编号


    private View rootView;
    private TextView fristClassification_tv;//一级分类
    private TextView secondClassification_tv;//二级分类
    private TextView code_tv;
    private TextView reportName_tv;
    private Context mContext;

    public AddReportDialog(Context context) {
        super(context);
        this.mContext = context;
    }

    public AddReportDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.mContext = context;
    }

    public AddReportDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.mContext = context;
    }

    @Override
    protected View buildContentView(Context context) {
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_add_report, null);
        rootView.findViewById(R.id.dialog_addReport_close_tv).setOnClickListener(this);
        fristClassification_tv = rootView.findViewById(R.id.dialog_addReport_fristClassification_tv);
        secondClassification_tv = rootView.findViewById(R.id.dialog_addReport_secondClassification_tv);
        code_tv = rootView.findViewById(R.id.dialog_addReport_code_tv);
        reportName_tv = rootView.findViewById(R.id.dialog_addReport_name_tv);
        rootView.findViewById(R.id.dialog_addReport_btn).setOnClickListener(this);
        fristClassification_tv.setOnClickListener(this);
        secondClassification_tv.setOnClickListener(this);
        code_tv.setOnClickListener(this);
        return rootView;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_addReport_close_tv:
                dismiss();
                break;
            case R.id.dialog_addReport_fristClassification_tv:
                showSpinnerPop(fristClassification_tv, fristClassification);
                break;
            case R.id.dialog_addReport_secondClassification_tv:
                showSpinnerPop(secondClassification_tv, secondKeyList);
                break;
            case R.id.dialog_addReport_code_tv:
                showSpinnerPop(code_tv, reportCodeList);
                break;
            case R.id.dialog_addReport_btn:
                // Both values are read straight from the labels, so the name can be empty and the
                // code can still be the placeholder text.
                listener.getReport(reportName_tv.getText().toString(), code_tv.getText().toString());
                dismiss();
                break;
        }
    }

    /**
     * setData touches no views, so it can run before show(). Keys are copied in the map's own
     * iteration order. A null map returns before the list is changed.
     */
    public void setData(Map<String, List<Object>> map) {//组织数据
        mFristMap = map;
        if (mFristMap == null) {
            return;
        }
        if (fristClassification == null) {
            fristClassification = new ArrayList<>();
        } else {
            fristClassification.clear();
        }
        Set<String> keySet = mFristMap.keySet();
        for (String key : keySet) {
            fristClassification.add(key);
        }
    }

    /**
     * Rebuilds both the second-level keys and the codes, because a top-level category can hold Map
     * entries, which supply second-level keys, as well as direct Equipments, which supply codes.
     * For example, [Map{"Pump": [...]}, Equipments "E1"] gives secondKeyList ["Pump"] and
     * reportCodeList ["E1"].
     */
    private void getSecondClassFication() {
        if (secondKeyList == null) {
            secondKeyList = new ArrayList<>();
        } else {
            secondKeyList.clear();
        }
        if (reportCodeList == null) {
            reportCodeList = new ArrayList<>();
        } else {
            reportCodeList.clear();
        }
        curFristKey = fristClassification_tv.getText().toString();
        // If the label holds the placeholder or a key that is not in the map, get returns null and
        // both lists stay empty.
        List<Object> objects = mFristMap.get(curFristKey);
        if (objects == null) {
            return;
        }
        for (Object obj : objects) {
            if (obj instanceof Map) {//假如是Map类型
                Map map = (Map) obj;
                Set<String> keySet = map.keySet();
                for (String key : keySet) {
                    secondKeyList.add(key);
                }
            } else {//Equipments类型
                // Every entry that is not a Map is cast to Equipments, so any other type throws
                // ClassCastException.
                ErrorEquipmentBean.Equipments equipment = (ErrorEquipmentBean.Equipments) obj;
                reportCodeList.add(equipment.equipmentCode);
            }
        }
    }

    /**
     * Only Map entries add codes here, so after a second-level choice the list loses the direct
     * Equipments codes. When several maps share the same key, all of their codes are added in
     * order.
     */
    private void getReportCodeList() {
        if (reportCodeList == null) {
            reportCodeList = new ArrayList<>();
        } else {
            reportCodeList.clear();
        }
        curSecondKey = secondClassification_tv.getText().toString();
        List<Object> objects = mFristMap.get(curFristKey);
        if (objects == null) {
            return;
        }
        for (Object obj : objects) {
            if (obj instanceof Map) {
                Map map = (Map) obj;
                // Unchecked cast: the map values are assumed to be InnerEquipments lists.
                List<ErrorEquipmentBean.InnerEquipments> list = (List<ErrorEquipmentBean.InnerEquipments>) map.get(curSecondKey);
                if (list == null) {
                    continue;
                }
                for (ErrorEquipmentBean.InnerEquipments equipments : list) {
                    reportCodeList.add(equipments.equipmentCode);
                }
            }
        }
    }

    /**
     * Searches both Map entries under curSecondKey and direct Equipments for the code on the
     * label. A direct match breaks the outer loop, but a match inside a map does not, so a later
     * entry can overwrite the name. If nothing matches, the name is left as it is.
     */
    private void getReportName() {
        String codeStr = code_tv.getText().toString();
        List<Object> objects = mFristMap.get(curFristKey);
        if (objects == null) {
            return;
        }
        for (Object obj : objects) {
            if (obj instanceof Map) {//假如是Map类型
                Map map = (Map) obj;
                List<ErrorEquipmentBean.InnerEquipments> list = (List<ErrorEquipmentBean.InnerEquipments>) map.get(curSecondKey);
                if (list == null) {
                    continue;
                }

                for (ErrorEquipmentBean.InnerEquipments innerEq : list) {
                    // Map entries match on the exact code, so "A12" does not match "A1". The break
                    // below only leaves the inner list.
                    if (codeStr.equals(innerEq.equipmentCode)) {
                        reportName_tv.setText(innerEq.equipmentName);
                        break;
                    }
                }
            } else {//Equipments类型
                ErrorEquipmentBean.Equipments equipment = (ErrorEquipmentBean.Equipments) obj;
                if (equipment != null && codeStr.equals(equipment.equipmentCode)) {
                    reportName_tv.setText(equipment.equipmentName);
                    break;
                }
            }
        }
    }

    private void showSpinnerPop(final TextView targetView, List<String> list) {
        // With a null or empty list, tapping the label opens nothing and the pre* snapshots stay
        // unchanged.
        if (list == null || list.size() <= 0) {
            return;
        }

        if (targetView == fristClassification_tv) {
            preFristKey = fristClassification_tv.getText().toString();
        } else if (targetView == secondClassification_tv) {
            preSecondKey = secondClassification_tv.getText().toString();
        } else if (targetView == code_tv) {
            perReportCode = code_tv.getText().toString();
        }

        targetView.setBackgroundResource(R.drawable.bg_edit_focused);

        View contentView = LayoutInflater.from(mContext).inflate(R.layout.pop_spinner, null, false);
        RecyclerView recyclerView = contentView.findViewById(R.id.popSpinner_recycler);
        // Rows are 85 units each, capped at 392 for more than four rows: 3 rows give 255, 6 rows
        // give 392. The result is then passed through ScreenAdapter.scaleX.
        int height = ScreenAdapter.scaleX(list.size() > 4 ? 392 : list.size() * 85);
        // The popup is as wide as the label it drops from. The focusable flag makes it take touch
        // input, so a touch outside closes it.
        final PopupWindow popAddMethod = new PopupWindow(contentView, targetView.getWidth(), height, true);
        // A non-null background is needed on older Android versions for outside touches to close
        // the popup.
        popAddMethod.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popAddMethod.setOutsideTouchable(true);
        popAddMethod.setTouchable(true);
        popAddMethod.showAsDropDown(targetView, 0, 0);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(new BaseListAdapter(mContext, list) {
            @Override
            public BaseItemHolder getMyViewHolder() {
                // Each row holder receives the target label and the popup, so a row tap can change
                // the label text that the dismiss listener then checks.
                return new SpinnerHolder(View.inflate(AddReportDialog.this.mContext, R.layout.item_equipment_spinner, null), targetView, popAddMethod);
            }
        });

        // Runs on every dismissal, whether or not a row was picked. A changed choice resets the
        // lower labels to the placeholder, clears the name and rebuilds the lower lists; an
        // unchanged one keeps them.
        popAddMethod.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                targetView.setBackgroundResource(R.drawable.bg_edit_unfocus);

                if (targetView == fristClassification_tv) {
                    if (!fristClassification_tv.getText().toString().equals(preFristKey)) {
                        secondClassification_tv.setText("请选择");
                        code_tv.setText("请选择");
                        reportName_tv.setText(null);
                        getSecondClassFication();
                    }
                } else if (targetView == secondClassification_tv) {
                    if (!secondClassification_tv.getText().toString().equals(preSecondKey)) {
                        code_tv.setText("请选择");
                        reportName_tv.setText(null);
                        getReportCodeList();
                    }
                } else if (targetView == code_tv) {
                    // The name is cleared only when the code changed, but getReportName runs on
                    // every dismissal and sets the name again whenever a match exists.
                    if (!code_tv.getText().toString().equals(perReportCode)) {
                        reportName_tv.setText(null);
                    }
                    getReportName();
                }
            }
        });
    }

    public void setOnEventListener(OnEventListener listener) {
        this.listener = listener;
    }

    /**
     * Implementations receive the name first and the code second, the reverse of the on-screen
     * order.
     */
    public interface OnEventListener {
        void getReport(String equipmentName, String equipmentCode);
    }
}
