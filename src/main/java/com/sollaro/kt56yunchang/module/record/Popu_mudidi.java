/*
 * Shows a dropdown popup under a field. It lists all names, filters them by substring as the user
 * types in its own edit box, and reports a tapped row through ClickListener.back. The adapter is
 * replaced on each text change, and change records whether the rows come from the full list or
 * from list_1, so a tapped position is read from the right list. If the edit box loses focus
 * before any row is picked, the popup dismisses itself and reports the trimmed typed text through
 * backEdit.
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

import java.util.ArrayList;
import java.util.List;

/**
 * Searchable dropdown of transit destinations (目的地). Typing filters the names, and tapping a row
 * reports it. If focus leaves the field without a tap, the trimmed typed text is reported instead.
 * Same shape as Popu_goodsAndPackge, over plain names.
 */
public class Popu_mudidi extends PopupWindow {
    private Activity context;
    private View conentView;
    /**
     * A scratch reference reused by every getView call; it holds only the most recently bound
     * row's TextView.
     */
    private TextView mudidiItem;

    private EditText mudidiEdit;
    /**
     * The caller's list, kept by reference; filtering reads it but never changes it.
     */
    private List<String> datalist;//全部数据
    /**
     * Reused for every non-empty query: it is cleared, refilled, and wrapped by the new adapter.
     */
    private List<String> list_1;//准备接收的集合

    private ListView mudidi;
    private MudidiListView mudidiListView;
    private ClickListener clickListener;

    /**
     * Set to 1 once a row has been picked. The focus-loss handler then does not also report the
     * raw text.
     */
    private int picked = 0;
    private int change = 0;//为0时，代表默认的datalist,为1时，代表list_1

    public Popu_mudidi(final Activity context, final List<String> datalist, TextView view, ClickListener clickListener) {

        this.clickListener = clickListener;
        this.context = context;

        this.datalist = datalist;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        conentView = inflater.inflate(R.layout.pop_mudidi_layout, null);
        this.setContentView(conentView);
        // Reads view.getWidth() at construction, so the anchor must already be laid out to give a
        // non-zero width.
        this.setWidth(view.getWidth());//设置宽度与EditText一致
        this.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.update();
        // The alpha byte is 00, so the background is fully transparent.
        ColorDrawable dw = new ColorDrawable(0x00600000);
        this.setBackgroundDrawable(dw);

        mudidi = (ListView) conentView.findViewById(R.id.good_list);

        mudidiListView = new MudidiListView(datalist);
        mudidi.setAdapter(mudidiListView);

        mudidiEdit = (EditText) conentView.findViewById(R.id.goods_edit);
        list_1 = new ArrayList<>();//以备搜索时添加数据添加进去，
        mudidiEdit.setWidth(view.getWidth());
        mudidiEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // A name matches when it contains the query. An empty query shows every name.
                if ("".equals(s.toString())) {
                    mudidiListView = new MudidiListView(datalist);
                    change = 0;
                } else {
                    list_1.clear();
                    for (String name : datalist) {
                        // A case-sensitive substring match: the query "an" keeps "Xian" but not
                        // "XIAN".
                        if (name.indexOf(s.toString()) != -1) {
                            list_1.add(name);
                        }
                    }
                    mudidiListView = new MudidiListView(list_1);
                    change = 1;
                }
                // Each new adapter resets the list, and later taps give positions in whichever
                // list the newest adapter wraps.
                mudidi.setAdapter(mudidiListView);
            }
        });

        mudidiEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    // picked stops a second report: a row tap has already called back before its
                    // dismiss can take focus from the edit box.
                    if (picked == 0) {
                        dismiss();
                        Popu_mudidi.this.clickListener.backEdit(mudidiEdit.getText().toString().trim());
                    }
                }
            }
        });

        mudidi.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Set before the callback and dismiss, so the focus handler already sees it.
                picked = 1;
                // After typing, position 0 means list_1.get(0), not datalist.get(0).
                if (change == 0) {
                    Popu_mudidi.this.clickListener.back(datalist.get(position));
                } else {
                    Popu_mudidi.this.clickListener.back(list_1.get(position));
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

        // Works as a toggle: a call while the popup is showing closes it.
        if (!this.isShowing()) {
            // 以下拉方式显示popupwindow
            this.showAsDropDown(parent, 0, 0);
        } else {
            this.dismiss();
        }
    }

    /**
     * back reports a picked name. backEdit reports free text when focus leaves the field without a
     * pick.
     */
    public interface ClickListener {
        void back(String content);

        void backEdit(String content);

    }

    class MudidiListView extends BaseAdapter {
        private List<String> mDataList;

        public MudidiListView(List<String> mDataList) {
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
            // The position doubles as the id, so ids change whenever filtering swaps the adapter.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are recycled: a passed-in convertView is reused, and only its text is replaced.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_mudidi_layout, null);
            }
            mudidiItem = (TextView) convertView.findViewById(R.id.goods_name);
            mudidiItem.setText(mDataList.get(position));
            return convertView;
        }
    }
}
