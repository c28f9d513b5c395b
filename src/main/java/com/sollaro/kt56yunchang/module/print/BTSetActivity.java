/*
 * Lets the user pick a Bluetooth printer. onCreate creates a BluetoothService bound to this
 * activity's handler and lists the paired devices by name and address. Tapping a row starts a
 * connection to that device's MAC. The handler receives the result: once connected, it stores the
 * service in the app object, creates the app printer if none exists yet, and closes the screen.
 */
package com.sollaro.kt56yunchang.module.print;

import android.bluetooth.BluetoothDevice;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.sollaro.kt56yunchang.R;
import com.sollaro.kt56yunchang.app.BaseActivity;
import com.sollaro.kt56yunchang.widget.MyTitleLayout;
import com.zj.btsdk.BluetoothService;

import java.util.ArrayList;
import java.util.List;

/**
 * 蓝牙打印机设置：列出已配对的设备，点击连接，连上后把 BluetoothService 存到 BaseApp 并返回
 */
public class BTSetActivity extends BaseActivity {

    private MyTitleLayout title;
    private ListView lvDevices;

    /**
     * Created in onCreate with mHandler, so connection results arrive on this activity's handler;
     * it is handed to the app object only after it connects.
     */
    private BluetoothService mService;
    /**
     * 已配对设备的地址，和列表的行一一对应
     */
    private final List<String> addresses = new ArrayList<>();

    /**
     * BluetoothService 的连接结果
     */
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case BluetoothService.MESSAGE_STATE_CHANGE:
                    // Any other state value is ignored, so only a completed connection closes the
                    // screen.
                    if (msg.arg1 == BluetoothService.STATE_CONNECTED) {
                        mbaseApp.setmService(mService);
                        // RecordQRPresenter 的小票也打到这台打印机
                        if (mbaseApp.getPrinter() == null) {
                            // The printer is created only when absent, so an existing printer
                            // object is kept when a later connection is made.
                            mbaseApp.initPrinter();
                        }
                        toast(R.string.bt_connected);
                        finishMe();
                    }
                    break;
                case BluetoothService.MESSAGE_UNABLE_CONNECT:
                    toast(R.string.bt_unable_connect);
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bt_set);
        title = (MyTitleLayout) findViewById(R.id.title);
        lvDevices = (ListView) findViewById(R.id.lv_devices);
        title.setTitle(getString(R.string.bt_set_title));
        lvDevices.setEmptyView(findViewById(R.id.tv_empty));

        mService = new BluetoothService(this, mHandler);
        // With Bluetooth off, only a toast is shown; the paired-device list is still built.
        if (!mService.isBTopen()) {
            toast(R.string.bt_not_open);
        }
        List<String> names = new ArrayList<>();
        // The addresses and the display names are filled in the same loop, so a row's position
        // indexes its address.
        for (BluetoothDevice device : mService.getPairedDev()) {
            addresses.add(device.getAddress());
            names.add(device.getName() + "\n" + device.getAddress());
        }
        lvDevices.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        lvDevices.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The device is looked up again from its stored MAC; the connection result arrives
                // later through mHandler.
                mService.connect(mService.getDevByMac(addresses.get(position)));
            }
        });
    }
}
