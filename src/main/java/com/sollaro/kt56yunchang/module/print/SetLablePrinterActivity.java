/*
 * Lets the user pick how the label printer connects and, for the first option, enter its IP host;
 * both are stored through BaseApp.gainContext(). onCreate fills the field with the saved host and
 * selects the spinner entry from the saved version, 0 for WIFI and anything else for 蓝牙. Choosing
 * an entry saves the version at once and shows or hides the IP section. submit checks and saves
 * the host only when the version is 0, then closes the screen.
 */
package com.sollaro.kt56yunchang.module.print;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sollaro.kt56yunchang.R;
import com.sollaro.kt56yunchang.app.BaseActivity;
import com.sollaro.kt56yunchang.app.BaseApp;
import com.sollaro.kt56yunchang.utils.ToolString;
import com.sollaro.kt56yunchang.widget.MyTitleLayout;
import com.sollaro.kt56yunchang.widget.nicespinner.NiceSpinner;

import java.util.ArrayList;
import java.util.List;

/**
 * 标签机设置
 */
public class SetLablePrinterActivity extends BaseActivity {
    @Bind(R.id.edt_ip)
    EditText edt_ip;

    @Bind(R.id.title)
    MyTitleLayout title;
    @Bind(R.id.et_type)
    NiceSpinner et_type;
    @Bind(R.id.llt_ipinfo)
    LinearLayout llt_ipinfo;

    /**
     * The index order matters: position 0 is WIFI and maps to version 0, and position 1 maps to
     * version 1.
     */
    List<String> datas;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_labelprinter_set);
        ButterKnife.bind(this);
        title.setTitle("设置标签机");
        datas = new ArrayList<>();
        datas.add("WIFI");
        datas.add("蓝牙");
        edt_ip.setText(BaseApp.gainContext().getLablePrinterHost());
        et_type.attachDataSource(datas);
        // Any saved version other than 0 selects index 1; a saved 2, for example, shows 蓝牙 and
        // hides the IP section.
        if(BaseApp.gainContext().getLablePrinterVersion()== 0){
            et_type.setSelectedIndex(0);
            llt_ipinfo.setVisibility(View.VISIBLE);
        }else{
            et_type.setSelectedIndex(1);
            llt_ipinfo.setVisibility(View.GONE);
        }
        // The version is saved as soon as an entry is selected, so leaving without submit still
        // keeps the new type.
        et_type.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if(position == 0 ){
                    llt_ipinfo.setVisibility(View.VISIBLE);
                    BaseApp.gainContext().setLablePrinterVersion(0);
                }else{
                    llt_ipinfo.setVisibility(View.GONE);
                    BaseApp.gainContext().setLablePrinterVersion(1);
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }



    @OnClick(R.id.btn_submit)
    void submit() {
        // This reads the saved version rather than the spinner, which the listener keeps in step.
        // For version 1 the typed host is ignored and the stored host stays unchanged.
        if(BaseApp.gainContext().getLablePrinterVersion() == 0){
            String host = edt_ip.getText().toString().trim();
            // The text is trimmed, so spaces alone count as empty; the toast returns without
            // saving or closing.
            if (ToolString.isEmpty(host)) {
                toast("IP地址不能为空！");
                return;
            }
            BaseApp.gainContext().setLablePrinterHost(host);
        }

        toast("设置成功！");
        finishMe();
    }

}
