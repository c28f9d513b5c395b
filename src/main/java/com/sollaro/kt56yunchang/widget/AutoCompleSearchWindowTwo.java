/*
 * Repeats AutoCompleSearchWindow's behaviour: a full-screen popup with a text field, optional
 * title, OK button and suggestion list, driven by three abstract callbacks. init runs in the
 * constructor and requests the keyboard after 500 ms. Edits reach afterTextChanged while the field
 * is attached; the subclass fills the list through updateList, a row tap reports its model and
 * closes, and OK passes the text on without closing. Its type bound uses
 * AutoCompleSearchWindow.IPopString.
 */
package com.sollaro.kt56yunchang.widget;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.sollaro.kt56yunchang.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public abstract class AutoCompleSearchWindowTwo<T extends AutoCompleSearchWindow.IPopString>
		extends PopupWindow {

	private Context mContext;
	private LayoutInflater inflater;
	private EditText et_text;
	private Button btn_ok;
	private ListView lv_listView;
	private TextView tv_title;
	private LinearLayout ll_blankSpace;

	/**
	 * 传入弹窗视图
	 * @param context
	 * @param contentViewResource 资源id
	 */
	public AutoCompleSearchWindowTwo(Context context, int contentViewResource) {
		mContext = context;
		inflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		final View contentView = inflater.inflate(contentViewResource, null);
		setContentView(contentView);
		init();
	}

	public AutoCompleSearchWindowTwo(Context context) {
		mContext = context;
		inflater = (LayoutInflater) mContext.getSystemService(Context
				.LAYOUT_INFLATER_SERVICE);
		final View contentView = inflater.inflate(R.layout
				.pop_autocomple_search_window, null);
		setContentView(contentView);
		init();
	}

	/**
	 * The layout must provide et_text and lv_listView, which are used without null checks; the
	 * other three views may be absent.
	 */
	private void init() {
		View contentView = getContentView();
		et_text = (EditText) contentView.findViewById(R.id.et_text);
		btn_ok = (Button) contentView.findViewById(R.id.btn_ok);
		lv_listView = (ListView) contentView.findViewById(R.id.lv_listView);
		tv_title = (TextView) contentView.findViewById(R.id.tv_title);
		ll_blankSpace = (LinearLayout) contentView.findViewById(R.id
				.ll_blankSpace);
		setFocusable(true);
		// PopupWindow needs a non-null background to react to outside touches and the back key on
		// older platform versions.
		setBackgroundDrawable(new BitmapDrawable());
		setSoftInputMode(WindowManager.LayoutParams
				.SOFT_INPUT_ADJUST_RESIZE);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

		if (btn_ok != null) {
			btn_ok.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					onOkButtonClicked(et_text.getText().toString());
				}
			});
		}

		// The watcher lives only between attach and detach, so text events arrive only while the
		// popup is shown and never twice after re-showing.
		et_text.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
			TextWatcher textWatcher = null;
			@Override
			public void onViewAttachedToWindow(View v) {
				textWatcher = new TextWatcher() {
					@Override
					public void beforeTextChanged(CharSequence s, int start, int count,
												  int after) {

					}

					@Override
					public void onTextChanged(CharSequence s, int start, int before, int count) {

					}

					@Override
					public void afterTextChanged(Editable s) {
						AutoCompleSearchWindowTwo.this.afterTextChanged(s);
					}
				};
				et_text.addTextChangedListener(textWatcher);
			}

			@Override
			public void onViewDetachedFromWindow(View v) {
				et_text.removeTextChangedListener(textWatcher);
				textWatcher = null;
			}
		});

		if (ll_blankSpace != null) {
			ll_blankSpace.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Dismisses only for a set adapter with zero rows: taps do nothing before
					// updateList, and do nothing while suggestions are shown.
					if (lv_listView.getAdapter() != null && lv_listView
							.getAdapter().getCount() < 1) {
						dismiss();
					}
				}
			});
		}
		openKeyboard();
	}

	private void openKeyboard() {
		// The keyboard request runs on the Timer's background thread half a second after
		// construction.
		Timer timer = new Timer();
		//设置延迟弹出
		timer.schedule(new TimerTask() {
			public void run() {
				InputMethodManager inputManager = (InputMethodManager)et_text
						.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
				inputManager.showSoftInput(et_text, 0);
			}
		}, 500);
	}

	@Override
	public void dismiss() {
		InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context
				.INPUT_METHOD_SERVICE);
		// The token is taken from et_text while it is still attached, which is why this runs
		// before super.dismiss.
		if (imm.isActive()) {
			imm.hideSoftInputFromWindow(et_text.getWindowToken(), 0);
		}
		super.dismiss();
	}

	/**
	 * Rows are built in modelList order and the click handler looks models up by the same
	 * position; an empty list leaves an empty adapter, so a blank-space tap then closes the popup.
	 */
	public void updateList(final List<T> modelList) {

		final List<HashMap<String, Object>> data = new ArrayList<>();

		for (T model : modelList) {
			HashMap<String, Object> map = new HashMap<>();
			map.put("name", model.getString());
			map.put("name2", model.getString2());
			data.add(map);
		}

		SimpleAdapter adapter = new SimpleAdapter(mContext, data, R.layout
				.item_popstring_list, new String[]{"name", "name2"}, new int[]{R.id.tv_name, R.id
				.tv_name2}) {
			@Override
			public View getView(final int position, View convertView, ViewGroup parent) {
				View view = super.getView(position, convertView, parent);
				// A recycled row view gets a fresh listener here, replacing the one bound to its
				// previous position.
				view.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						onItemChooseLinstener(modelList.get(position), position);
						dismiss();
					}
				});
				return view;
			}
		};
		lv_listView.setAdapter(adapter);
	}

	public void setTittle(String title) {
		if (tv_title != null) {
			tv_title.setText(title);
		}
	}

	public void setEditHint(String text) {
		if (et_text != null) {
			et_text.setHint(text);
		}
	}

	public void setRightButtonText(String text) {
		if (btn_ok != null) {
			btn_ok.setText(text);
		}
	}

	/**
	 * A null text would throw on length(); otherwise the cursor is placed after the last
	 * character.
	 */
	public void setEtText(String text){
		et_text.setText(text);
		et_text.setSelection(text.length());
	}

	public interface IPopString {
		String getString();
		String getString2();
	}

	/**
	 * Receives the tapped model and its row index, after which the popup is dismissed.
	 */
	public abstract void onItemChooseLinstener(T model, int position);
	public abstract void onOkButtonClicked(String text);
	public abstract void afterTextChanged(Editable s);
}
