/*
 * Signs a receipt with a photo and a remark. onCreate reads a local picture path to preview the
 * image, plus a network image path and a receipt code, from the launching Intent. When the enter
 * view is tapped and the remark is not blank, a Retrofit call sends the code, the network path,
 * the remark and the current user's code to the server. The screen closes only when the server
 * answers with the success return code, and otherwise shows the server message or a network error
 * toast.
 */
package com.sollaro.kt56yunchang.module.recepitmanager;

import com.sollaro.kt56yunchang.network.ApiHost;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sollaro.kt56yunchang.R;
import com.sollaro.kt56yunchang.app.BaseActivity;
import com.sollaro.kt56yunchang.app.BaseApp;
import com.sollaro.kt56yunchang.model.bean.RespReturnImage;
import com.sollaro.kt56yunchang.model.bean.ReturnCode;
import com.sollaro.kt56yunchang.network.IOtherApi;
import com.sollaro.kt56yunchang.widget.MyTitleLayout;

import java.io.FileInputStream;
import java.io.FileNotFoundException;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class UploadImageActivity extends BaseActivity {

    @Bind(R.id.title)
    MyTitleLayout title;
    @Bind(R.id.remark)
    EditText remark;
    @Bind(R.id.uploadimage)
    ImageView uploadimage;

    /**
     * Both default to an empty string, so a missing extra is sent to the server as empty text
     * rather than null.
     */
    private String path = "";
    private String recepitCode = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload_image);
        ButterKnife.bind(this);
        title.setTitle("上传回单");
        title.setRightTextVisible(false);

        // The local file is used only for the preview; the request sends the NetworkPath value,
        // not this image.
        if (getIntent().getStringExtra("PicturePath") != null) {
            //本地图片路径
            String imagePath = getIntent().getStringExtra("PicturePath");
            FileInputStream fis;
            try {
                fis = new FileInputStream(imagePath);
                //将fis转换为Bitmap
                Bitmap bitmap = BitmapFactory.decodeStream(fis);
                uploadimage.setImageBitmap(bitmap);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }
        if (getIntent().getStringExtra("NetworkPath") != null) {
            //网络图片路径
            path = getIntent().getStringExtra("NetworkPath");
        }
        if (getIntent().getStringExtra("recepitCode") != null) {
            //回单编号
            recepitCode = getIntent().getStringExtra("recepitCode");
        }
    }

    @OnClick(R.id.enter)
    public void onClick() {
        // The remark is checked after trimming, so input made only of spaces is rejected and no
        // request is made.
        if ("".equals(remark.getText().toString().trim())) {
            toast("请输入备注!");
            return;
        }
        // 1.构建数据请求接口对象
        RestAdapter restAdapter = new RestAdapter.Builder()
                .setLogLevel(RestAdapter.LogLevel.NONE).setEndpoint(ApiHost.server()).build();
        IOtherApi otherApi = restAdapter.create(IOtherApi.class);
        // 3.构造http请求查询的参数
        otherApi.recepitSign(recepitCode, path, "1", remark.getText().toString().trim(), BaseApp.gainContext().getUserInfo().getCode(), new Callback<RespReturnImage>() {
            @Override
            public void success(RespReturnImage respReturnImage, Response response) {
                ReturnCode returnCode = respReturnImage.resp.getReturnCode();
                // Only a SUCCESS return code closes the screen; any other code shows the server's
                // message and leaves the screen open so the user can retry.
                if (returnCode != null && ReturnCode.SUCCESS.equals(returnCode)) {
                    // 分析获取的json数据并做下一步处理
                    toast(respReturnImage.resp.getMessage());
                    finish();
                } else {
                    toast(respReturnImage.resp.getMessage());
                }
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                // Transport or parsing failures end here with a generic "network is poor, try
                // again later" toast, and the screen stays open.
                toast("网络不给力,请稍后重试!");
            }
        });
    }
}
