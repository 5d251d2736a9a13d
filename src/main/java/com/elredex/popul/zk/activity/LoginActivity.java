/*
 * Login screen: shows the app version, opens an update page in a browser chooser and prefills the
 * last username that logged in successfully. Login checks that both fields are filled, then looks
 * up the typed pair in the ConfigAll.loginUser list to choose an index. It then posts the
 * credentials asynchronously. A response with code "200" stores the returned user data, saves the
 * username and opens MainActivity with that index; any other code, or a network failure, only
 * shows a toast.
 */
package com.elredex.popul.zk.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.hywl.popul.R;
import com.elredex.popul.zk.BaseActivity;
import com.elredex.popul.zk.ConfigAll;
import com.elredex.popul.zk.http.JsonManage;
import com.elredex.popul.zk.http.OkHttpClientUtil;
import com.elredex.popul.zk.utils.MyHashMap;
import com.elredex.popul.zk.utils.MyLog;
import com.elredex.popul.zk.utils.MyUtils;

import java.io.IOException;

import okhttp3.Call;

public class LoginActivity extends BaseActivity{


    @BindView(R.id.edUser)
    EditText edUser;
    @BindView(R.id.edPsw)
    EditText edPsw;
    @BindView(R.id.loginBtn)
    ImageView loginBtn;
    @BindView(R.id.teVersion)
    TextView teVersion;
    @BindView(R.id.teGoUpdate)
    TextView teGoUpdate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Dark status-bar icons for a light header.
        ImmersionBar.with(this).statusBarDarkFont(true,0.2f).autoDarkModeEnable(true).init();
        // Must follow setContentView, because the bound fields are used right below.
        ButterKnife.bind(this);
        teVersion.setText("版本：v"+getPackVersionName());
        teGoUpdate.setOnClickListener(mView->{
            LoginActivity.openBrowser(LoginActivity.this,"https://www.pgyer.com/YOUR_APP_ID");
        });
        loginBtn.setOnClickListener(mView->{
            Login();
        });
        // The "name" key is written only after a successful login.
        edUser.setText(SPUtils.getInstance().getString("name",""));
    }


    /**
     * If no activity can handle the view intent, a toast is shown instead of starting anything.
     */
    public static void openBrowser(Context context, String url){
        Intent intent= new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        Uri content_url = Uri.parse(url);
        intent.setData(content_url);
        if(intent.resolveActivity(context.getPackageManager()) != null) {
            MyLog.e("openBrowser","suyan = "+intent.resolveActivity(context.getPackageManager()).getClassName());
            context.startActivity(Intent.createChooser(intent, "请选择浏览器"));
        }else{
            MyUtils.ShowToast("链接错误或无浏览器");
        }
    }

    private Handler handler=new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {


            }
            return false;
        }
    });
    /**
     * Returns null if this package's info cannot be found, which the version label would show as
     * "vnull".
     */
    public String getPackVersionName() {
        PackageManager manager = this.getPackageManager();
        String name = null;
        try {
            PackageInfo info = manager.getPackageInfo(this.getPackageName(), 0);
            name = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return name;
    }
    private void Login() {
        // Empty checks run in order, so an empty username is reported before an empty password.
        if(edUser.getText().toString().equals("")){
            ShowCenterToastString("请输入账号");
            return;
        }
        if(edPsw.getText().toString().equals("")){
            ShowCenterToastString("请输入密码");
            return;
        }
        //跳转前自动登录判断
        String autoLoginCondition="account:" + edUser.getText().toString() +
                ";password:" + edPsw.getText().toString();

        //判断循环的用户名列表
        int loginIndex = -1;
        // The typed pair, formatted as "account:<user>;password:<pwd>", is compared exactly
        // against each entry, and the first match wins.
        for (int i = 0; i < ConfigAll.loginUser.size(); i++) {
            if (autoLoginCondition.equals(ConfigAll.loginUser.get(i))) {
                loginIndex = i;
                break;
            }
        }
        //未匹配时默认使用1
        final int index = loginIndex == -1 ? 1 : loginIndex;

        //net Login
        MyHashMap myHashMap=new MyHashMap();
        myHashMap.put("username",edUser.getText().toString());
        myHashMap.put("password",edPsw.getText().toString());
        try {
            OkHttpClientUtil.getInstance().postJsonAsync(LoginActivity.this, "employee/login", myHashMap.toString(), new OkHttpClientUtil.MyNetCall() {
                @Override
                public void success(Call call, String response) throws IOException {
                    // The code field is compared as a string; anything other than "200" is treated
                    // as a wrong account or password.
                    if(JsonManage.GetString(response, "code").equals("200")) {
                        MyHashMap<String,String> datas=JsonManage.GetMyMap(JsonManage.GetString(response, "data"));
                        // User info is stored before MainActivity starts, so that screen can read
                        // it.
                        ConfigAll.getInstance().setUserInfo(datas);
                        Bundle b = new Bundle();
                        b.putInt("index", index);
                        SPUtils.getInstance().put("name",edUser.getText().toString());
                        StartActivity(MainActivity.class, b);
                    }else{
                        ToastUtils.showShort("账号密码错误");
                    }
                }
                @Override
                public void failed(Call call, IOException e) {
                    ToastUtils.showShort("网络异常");
                }
            });
        }catch (Exception e){
            // Only exceptions thrown while setting up the request reach this handler; they are
            // logged and the user sees nothing.
            MyLog.e("e",e.toString());
        }
    }

}
