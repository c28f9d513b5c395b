/*
 * Shows a full-width list popup that does not take focus; each item gives two strings, shown in
 * tv_name and tv_name2 of its row. The rows are built once in the constructor from the given list.
 * A tap calls the subclass's onCityChooseLinstener with the model and its index, and then the
 * popup closes itself.
 */
package com.sollaro.kt56yunchang.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.SimpleAdapter;

import com.sollaro.kt56yunchang.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public abstract class MenuPopStringList<T extends MenuPopStringList.IMenuPopString>  extends PopupWindow {
	public interface IMenuPopString {
		String getMenuPopString();
		String getMenuPopString2();
	}

	private View popView;
	private Context mContext;
	private List<T> m_modelList;

	private LayoutInflater inflater = null;

	/**
	 * Gets the tapped model and its index in the constructor's list, before the popup closes.
	 */
	public abstract void onCityChooseLinstener(T menuPopString, int pos);

	/**
	 * The row text is copied from modelList during construction, but taps fetch the model from the
	 * same list by position, so the list must not change while the popup is in use.
	 */
	public MenuPopStringList(Context context, List<T> modelList) {
		super(context);
		mContext = context;
		inflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		m_modelList = modelList;
		init();
	}

	private void init() {
		 popView = inflater.inflate(R.layout.menu_popstring_list, null);
		popView.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		this.setContentView(popView);
		popView.setFocusableInTouchMode(true);
		this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		this.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		this.setOutsideTouchable(true);
		this.setClippingEnabled(true);
		this.setInputMethodMode(PopupWindow.INPUT_METHOD_NOT_NEEDED);		
		// Not focusable, and with INPUT_METHOD_NOT_NEEDED it leaves focus and the keyboard with
		// the screen underneath, while outside touches can still close it through the background
		// and outside-touch settings above.
		this.setFocusable(false);

		List<HashMap<String, Object>> data = new ArrayList<>();
		for (T model : m_modelList) {
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("name", model.getMenuPopString());
			map.put("name2", model.getMenuPopString2());

			data.add(map);
		}

		ListView list = (ListView) popView.findViewById(R.id.lv_listView);
		SimpleAdapter adapter = new SimpleAdapter(mContext, data,R.layout.item_popstring_list, 
				new String[] { "name", "name2"},
				new int[] { R.id.tv_name, R.id.tv_name2}) {

			@Override
			public View getView(final int position, View convertView,
					ViewGroup parent) {
				View view = super.getView(position, convertView, parent);
				 // The listener is set on the row view itself, not through the ListView's item
				 // clicks, and it is set again each time a recycled view is bound, so it always
				 // uses that row's current position.
				 view.setOnClickListener(new View.OnClickListener() {
				
				 @Override
				 public void onClick(View v) {
				 onCityChooseLinstener(m_modelList.get(position), position);
				 MenuPopStringList.this.dismiss();
				 }
				 });
				return view;
			}

		};

		list.setAdapter(adapter);
	}
}
