/*
 * Renders three vehicle-criteria rows, each with a heading picked from the item's car-type code
 * and a grid of options; the row position (0, 1 or 2) decides which of three selection lists that
 * grid reads and writes. Tapping a cell toggles its index in the row's list, allowing at most
 * three, and records the tapped index in type, length or carType. Callers read the choices through
 * the getters and can preload lists with the setters so grids open highlighted.
 */
package com.dorrivik.hylogistics.adapter;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.dorrivik.base_libs.base.baseadapter.BaseQuickAdapter;
import com.dorrivik.base_libs.base.baseadapter.BaseViewHolder;
import com.dorrivik.base_libs.utils.ToastUitl;
import com.dorrivik.hylogistics.R;
import com.dorrivik.hylogistics.bean.DataList;
import com.dorrivik.hylogistics.view.NoScrollGridView;

import java.util.ArrayList;
import java.util.List;

public class SelectCarInfoAdapter extends BaseQuickAdapter {
    /**
     * Index of the last tapped cell in row 0, with length and carType doing the same for rows 1
     * and 2; -1 until the first tap, and set even when the tap deselects or is refused by the cap.
     */
    private int type = -1;
    private int length = -1;
    private int carType = -1;
    /**
     * Selected cell indexes in tap order: row 0 uses typeList, row 1 lengthList, row 2
     * carTypeList; taps never grow any of them past three entries.
     */
    private ArrayList<Integer> typeList = new ArrayList<>();
    private ArrayList<Integer> lengthList = new ArrayList<>();
    private ArrayList<Integer> carTypeList = new ArrayList<>();

    public SelectCarInfoAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    public int getType() {
        return type;
    }

    public ArrayList<Integer> getTypeList() {
        return typeList;
    }

    public void setTypeList(ArrayList<Integer> typeList) {
        this.typeList = typeList;
    }

    public ArrayList<Integer> getLengthList() {
        return lengthList;
    }

    public void setLengthList(ArrayList<Integer> lengthList) {
        this.lengthList = lengthList;
    }

    public ArrayList<Integer> getCarTypeList() {
        return carTypeList;
    }

    public void setCarTypeList(ArrayList<Integer> carTypeList) {
        this.carTypeList = carTypeList;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getLength() {
        return length;
    }

    public void setLength(int length) {
        this.length = length;
    }

    public int getCarType() {
        return carType;
    }

    public void setCarType(int carType) {
        this.carType = carType;
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item, final int pos) {
        DataList info = (DataList) item;
        // A code other than "0", "1" or "2" sets no heading and leaves tvType's existing text
        // unchanged.
        switch (info.getCarType()) {
            case "0":
                ((TextView) helper.getView(R.id.tvType)).setText("用车类型");
                break;
            case "1":
                ((TextView) helper.getView(R.id.tvType)).setText("车长");
                break;
            case "2":
                ((TextView) helper.getView(R.id.tvType)).setText("车型");
                break;
        }
        NoScrollGridView gvList = (NoScrollGridView) helper.getView(R.id.gvList);
        // A fresh grid adapter is built on every bind and handed the row's selection list, so a
        // rebound row still highlights what was picked.
        GridParamsAdapter gvAdapter = new GridParamsAdapter(mContext, info.getCarTypeList());
        // Row 0 reads typeList, row 1 lengthList, and any other position carTypeList, though the
        // click handler below acts only on rows 0 to 2.
        gvAdapter.setSelectPos(pos == 0 ? typeList : pos == 1 ? lengthList : carTypeList);
        gvList.setAdapter(gvAdapter);
        gvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Toggle with a cap: with typeList [1, 4], tapping 4 gives [1], tapping 2 gives
                // [1, 4, 2], and with three entries a new index only shows the warning toast and
                // leaves the list as it was.
                if (pos == 0) {
                    type = position;
                    if (typeList.size() == 0) {
                        typeList.add(position);
                        gvAdapter.setSelectPos(typeList);
                        gvAdapter.notifyDataSetChanged();
                    } else if (typeList.contains(position)) {
                        // indexOf turns the cell index into a list index, so remove(int) drops the
                        // matching value rather than whatever entry sits at slot position.
                        typeList.remove(typeList.indexOf(position));
                        gvAdapter.setSelectPos(typeList);
                        gvAdapter.notifyDataSetChanged();
                    } else {
                        if (typeList.size() < 3) {
                            typeList.add(position);
                            gvAdapter.setSelectPos(typeList);
                            gvAdapter.notifyDataSetChanged();
                        } else {
                            ToastUitl.showShort(mContext, "最多选三个");
                        }
                    }
                } else if (pos == 1) {
                    // Same toggle-and-cap rules as row 0, applied to lengthList.
                    length = position;
                    if (lengthList.size() == 0) {
                        lengthList.add(position);
                        gvAdapter.setSelectPos(lengthList);
                        gvAdapter.notifyDataSetChanged();
                    } else if (lengthList.contains(position)) {
                        lengthList.remove(lengthList.indexOf(position));
                        gvAdapter.setSelectPos(lengthList);
                        gvAdapter.notifyDataSetChanged();
                    } else {
                        if (lengthList.size() < 3) {
                            lengthList.add(position);
                            gvAdapter.setSelectPos(lengthList);
                            gvAdapter.notifyDataSetChanged();
                        } else {
                            ToastUitl.showShort(mContext, "最多选三个");
                        }
                    }
                } else if (pos == 2) {
                    // Same toggle-and-cap rules as row 0, applied to carTypeList.
                    carType = position;
                    if (carTypeList.size() == 0) {
                        carTypeList.add(position);
                        gvAdapter.setSelectPos(carTypeList);
                        gvAdapter.notifyDataSetChanged();
                    } else if (carTypeList.contains(position)) {
                        carTypeList.remove(carTypeList.indexOf(position));
                        gvAdapter.setSelectPos(carTypeList);
                        gvAdapter.notifyDataSetChanged();
                    } else {
                        if (carTypeList.size() < 3) {
                            carTypeList.add(position);
                            gvAdapter.setSelectPos(carTypeList);
                            gvAdapter.notifyDataSetChanged();
                        } else {
                            ToastUitl.showShort(mContext, "最多选三个");
                        }
                    }
                }
            }
        });
    }
}
