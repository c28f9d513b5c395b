/*
 * Provides a drop-down picker for goods or packaging entries with a search field above the list.
 * The list shows the whole datalist until text is typed; afterTextChanged then fills list_1 with
 * entries whose identification or name contains the text and points the ListView at a new adapter
 * over it. The change field records which list is on screen, and the item click handler uses it to
 * choose the list that the clicked position indexes. A picked item's name goes back through
 * ClickListener.back. If the field loses focus before any pick, the trimmed typed text goes back
 * through backEdit, and the picked flag tells these two cases apart.
 */
package com.sollaro.kt56yunchang.module.record;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.sollaro.kt56yunchang.R;
import com.sollaro.kt56yunchang.model.bean.GoodsPackgeBean;

import java.util.ArrayList;
import java.util.List;

public class Popu_goodsAndPackge extends PopupWindow {
    private Activity context;
    private View conentView;
    private TextView goodsItem;

    private EditText goodsEdit;
    private List<GoodsPackgeBean> datalist;//全部数据
    private List<GoodsPackgeBean> list_1;//准备接收的集合

    private ListView goods;
    private GoodsListView goodsListView;
    private ClickListener clickListener;

    private String tag = "goods";
    /**
     * Set to 1 by an item click and never reset here, so after the first pick a later loss of
     * focus no longer calls backEdit.
     */
    private int picked = 0;
    /**
     * Must be kept in step with the adapter in use, because item clicks read datalist when it is 0
     * and list_1 when it is 1.
     */
    private int change = 0;//为0时，代表默认的datalist,为1时，代表list_1

    public Popu_goodsAndPackge(final Activity context, final List<GoodsPackgeBean> datalist, View view, ClickListener clickListener) {

        this.clickListener = clickListener;
        this.context = context;

        this.datalist = datalist;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        conentView = inflater.inflate(R.layout.pop_mudidi_layout, null);
        this.setContentView(conentView);
        this.setWidth(view.getWidth());//设置宽度与EditText一致
        this.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.update();
        // The alpha byte of this colour is zero, so the background draws nothing visible. It is
        // still a non-null background for the window.
        ColorDrawable dw = new ColorDrawable(0x00600000);
        this.setBackgroundDrawable(dw);


        goods = (ListView) conentView.findViewById(R.id.good_list);

        goodsListView = new GoodsListView(datalist);
        goods.setAdapter(goodsListView);

        goodsEdit = (EditText) conentView.findViewById(R.id.goods_edit);
        list_1 = new ArrayList<>();//以备搜索时添加数据添加进去，
        goodsEdit.setWidth(view.getWidth());
        goodsEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // beforeTextChanged sees the old text, so this branch runs when the field was
                // empty just before an edit, and it puts the full list back.
                if ("".equals(s.toString())) {
                    goodsListView = new GoodsListView(datalist);
                    goods.setAdapter(goodsListView);
                    goodsListView.notifyDataSetChanged();
                    change = 0;
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Covers the field becoming empty, for example when the last character is deleted,
                // so clearing the search shows every entry again.
                if ("".equals(s.toString())) {
                    goodsListView = new GoodsListView(datalist);
                    goods.setAdapter(goodsListView);
                    goodsListView.notifyDataSetChanged();
                    change = 0;
                }

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Matching uses case-sensitive substring tests on identification or name. For
                // example, typing "ab" with names "abc" and "xab" and non-matching identifications
                // puts both into list_1.
                if (!"".equals(s.toString())) {
                    list_1.clear();

                    for (int i = 0; i < datalist.size(); i++) {
                        if (datalist.get(i).getIdentification().indexOf(s.toString()) != -1
                                || s.toString().equals(datalist.get(i).getIdentification())
                                || datalist.get(i).getName().indexOf(s.toString()) != -1

                                ) {
                            // A fresh adapter is set on every match; after the loop the adapter in
                            // use wraps the full list_1.
                            list_1.add(datalist.get(i));
                            goodsListView = new GoodsListView(list_1);
                            goods.setAdapter(goodsListView);
                            goodsListView.notifyDataSetChanged();
                            change = 1;
                        }
                        // On the last entry with no matches, an adapter over the empty list_1 is
                        // set, so the list shows no rows and change goes back to 0. If datalist
                        // itself is empty, the loop never runs and the previous adapter stays.
                        if (i == datalist.size() - 1) {
                            if (list_1.size() == 0) {
                                goodsListView = new GoodsListView(list_1);
                                goods.setAdapter(goodsListView);
                                goodsListView.notifyDataSetChanged();
                                change = 0;
                            }
                        }
                    }
                    if ("".equals(s.toString())) {
                        goodsListView = new GoodsListView(datalist);
                        goods.setAdapter(goodsListView);
                        goodsListView.notifyDataSetChanged();
                        change = 0;
                    }
                }


            }
        });

        goodsEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Only losing focus before any item was picked closes the popup and returns the
                // typed text, trimmed of outer spaces.
                if (!hasFocus) {
                    if (picked == 0) {
                        dismiss();
                        clickListener.backEdit(goodsEdit.getText().toString().trim());
                    }

                }

            }
        });


        goods.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position is relative to the list on screen, so it is looked up in the list
                // that change names.
                if (change == 0) {

                    // picked is set before dismiss(). If dismissing moves focus off the field, the
                    // focus handler then skips backEdit.
                    picked = 1;

                    clickListener.back(datalist.get(position).getName());

                }
                if (change == 1) {
                    picked = 1;
                    clickListener.back(list_1.get(position).getName());
                }
                dismiss();

            }
        });

    }

    /**
     * 显示popupWindow
     *
     * @param parent
     */
    public void showPopupWindow(View parent) {

        if (!this.isShowing()) {
            // 以下拉方式显示popupwindow
            this.showAsDropDown(parent, 0, 0);
        } else {
            this.dismiss();
        }


    }

    public interface ClickListener {
        void back(String content);

        void backEdit(String content);

    }

    class GoodsListView extends BaseAdapter {
        private List<GoodsPackgeBean> mDataList;

        public GoodsListView(List<GoodsPackgeBean> mDataList) {
            this.mDataList = mDataList;
        }

        @Override
        public int getCount() {
            return mDataList.size();
        }

        @Override
        public Object getItem(int position) {
            return mDataList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // A new row is inflated only when the ListView has no recycled view to reuse.
                convertView = LayoutInflater.from(context).inflate(R.layout.item_mudidi_layout, null);
            }
            goodsItem = (TextView) convertView.findViewById(R.id.goods_name);
            // Each row reads as the name and the identification joined by a comma, for example
            // "box,A01".
            goodsItem.setText(mDataList.get(position).getName() + "," + mDataList.get(position).getIdentification());
            return convertView;
        }
    }
}
