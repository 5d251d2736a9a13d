/*
 * A shared base screen that other activities extend: it sets up a full-screen, immersive window
 * with a common header (back button, title, two function labels and an icon with a count), then
 * inflates each subclass's layout into the content area below that header. onCreate must run first
 * because it loads the base layout and records the screen size that toasts and dialogs use for
 * their width; subclasses then call BaseSetContentView, and only after that are the header fields
 * non-null for the setters and getters. It also offers centered toasts, a one-button message
 * dialog, activity launch shortcuts, date reformatting, and helpers for one private preferences
 * file named "date". Scan results come in through onActivityResult and are passed on to Scanner.
 */
package com.elredex.popul.zk;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.gyf.immersionbar.ImmersionBar;
import com.hywl.popul.R;
import com.elredex.popul.zk.http.OkHttpClientUtil;
import com.elredex.popul.zk.utils.AppManager;
import com.elredex.popul.zk.utils.MyHashMap;
import com.elredex.popul.zk.utils.MyLog;
import com.elredex.popul.zk.utils.MyUtils;
import com.elredex.popul.zk.utils.StatusBarUtil;
import com.elredex.popul.zk.view.BottomDialogView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class BaseActivity extends AppCompatActivity {
    /**
     * Text-only and image toasts have separate fields, so showing one kind never cancels the other
     * kind.
     */
    private Toast CenterToastString;
    private Toast CenterToastWithImage;
    /**
     * Display size in pixels, read once in onCreate; toast and dialog widths are fractions of
     * screenWidth.
     */
    public int screenHeight;
    public int screenWidth;
    private RelativeLayout base_layout;
    private ImageView imaBack;
    private LinearLayout llBack;
    private LinearLayout llContent;
    private TextView teHead;
    private ImageView imaMx;
    private TextView teMxsl;
    private TextView te_function;
    private TextView te_function2;
    private RelativeLayout re_head;
    private Toast toast;
    public final int REQUEST_CODE_PRODUCT = 17;
    public final int RESULT_CODE_PRODUCT = 18;

    public interface MyDialogListener {
        void cancel(BottomDialogView dialog);

        void confirm(BottomDialogView dialog);
    }

    public String ScannerCode = "";
    public int pageSize = 1000;
    public boolean CameraOpenTag = false;
    public ArrayList<MyHashMap<String, String>> HttpArrayList = new ArrayList<>();
    public MyHashMap<String, String> HttpMyHashMap = new MyHashMap<>();
    public String HttpString = "";
    private LinearLayout ll_base;

    /**
     * Only the back row gets this listener; tapping it finishes the current activity.
     */
    private View.OnClickListener onClickListener = view -> {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_base);
        this.ll_base = findViewById(R.id.ll_base);
        // Lays content out behind the status bar and hides it; ImmersionBar and StatusBarUtil
        // below then adjust the bar's look.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_FULLSCREEN);
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        this.screenWidth = displayMetrics.widthPixels;
        this.screenHeight = displayMetrics.heightPixels;
        getSupportActionBar().hide();
        // Registers this activity with AppManager; onDestroy removes it again through
        // finishActivity.
        AppManager.getInstance().addActivity(this);
        ImmersionBar.with(this).init();
        StatusBarUtil.setTranslucentStatus(this, false);
    }

    /**
     * Must be called after onCreate, since it looks up views inside the layout set there. The
     * background color chooses the header style: white, the line color or background_default give
     * dark status bar text and a black back arrow, and any other color gives a white arrow and
     * white title.
     */
    public void BaseSetContentView(int id, int background) {
        MyLog.e("orientation", String.valueOf(getResources().getConfiguration().orientation));
        this.base_layout = findViewById(R.id.base_layout);
        this.re_head = findViewById(R.id.re_head);
        this.imaBack = findViewById(R.id.ima_back);
        this.teHead = findViewById(R.id.te_head);
        if (background == getResources().getColor(R.color.white) || background == getResources().getColor(R.color.line) || background == getResources().getColor(R.color.background_default)) {
            ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).autoDarkModeEnable(true).init();
            this.imaBack.setColorFilter(getResources().getColor(R.color.black));
        } else {
            this.imaBack.setColorFilter(getResources().getColor(R.color.white));
            this.teHead.setTextColor(getResources().getColor(R.color.white));
        }
        this.base_layout.setBackgroundColor(background);
        this.llBack = findViewById(R.id.ll_back);
        this.te_function = findViewById(R.id.te_function);
        this.te_function2 = findViewById(R.id.te_function2);
        this.imaMx = findViewById(R.id.ima_mx);
        // The icon is tinted black whatever the background color.
        this.imaMx.setColorFilter(getResources().getColor(R.color.black));
        this.teMxsl = findViewById(R.id.te_mxsl);
        this.llContent = findViewById(R.id.ll_content);
        this.llBack.setOnClickListener(this.onClickListener);
        ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(id, this.llContent);
        // Binding happens after inflation so annotated views from the subclass layout can be
        // found; calling it earlier would leave them unbound.
        ButterKnife.bind(this);
    }

    public void BaseSetContentView(int id) {
        // Defaults to white, which takes the dark-text branch of the two-argument version.
        BaseSetContentView(id, getResources().getColor(R.color.white));
    }

    public void setHeadText(String head) {
        this.teHead.setText(head);
    }

    public void setFunctionText(String function) {
        this.te_function.setText(function);
    }

    public void setFunction2Text(String function) {
        this.te_function2.setText(function);
    }

    public TextView getTe_function() {
        return this.te_function;
    }

    public TextView getTe_function2() {
        return this.te_function2;
    }

    public RelativeLayout getBase_layout() {
        return this.base_layout;
    }

    public RelativeLayout getRe_head() {
        return this.re_head;
    }

    public LinearLayout getLlBack() {
        return this.llBack;
    }

    public TextView getTeHead() {
        return this.teHead;
    }

    public ImageView getImaBack() {
        return this.imaBack;
    }

    public ImageView getImaMx() {
        return this.imaMx;
    }

    /**
     * The icon and its count label are always shown or hidden together.
     */
    public void setImaMxVisibable(boolean bool) {
        if (bool) {
            this.imaMx.setVisibility(View.VISIBLE);
            this.teMxsl.setVisibility(View.VISIBLE);
            return;
        }
        this.imaMx.setVisibility(View.GONE);
        this.teMxsl.setVisibility(View.GONE);
    }

    public TextView getTeMxsl() {
        return this.teMxsl;
    }

    protected OkHttpClientUtil HttpClientUtil() {
        return OkHttpClientUtil.getInstance();
    }

    public String GetUUID() {
        return UUID.randomUUID().toString();
    }

    protected void StartActivity(Class p0) {
        startActivity(new Intent(this, p0));
    }

    protected void StartActivity(Class p0, Bundle extras) {
        Intent intent = new Intent(this, p0);
        intent.putExtras(extras);
        startActivity(intent);
    }

    /**
     * Here the target is a class name string, looked up inside this app's own package.
     */
    protected void StartActivity(String n) {
        Intent intent = new Intent();
        intent.setClassName(this, n);
        startActivity(intent);
    }

    protected void StartActivity(String n, Bundle extras) {
        Intent intent = new Intent();
        intent.putExtras(extras);
        intent.setClassName(this, n);
        startActivity(intent);
    }

    /**
     * Joins each map's toString with commas inside brackets; the loop adds a comma after every
     * item and the delete removes the last one, so two maps give "[a,b]". A null or empty list
     * gives "[]" rather than "[" with nothing deleted.
     */
    protected String MyArrayMapToString(ArrayList<MyHashMap<String, String>> a) {
        if (a == null || a.size() == 0) {
            return "[]";
        }
        StringBuilder sb = new StringBuilder();
        sb.append("[");
        for (int i = 0; i < a.size(); i++) {
            sb.append(a.get(i).toString());
            sb.append(",");
        }
        sb.delete(sb.length() - 1, sb.length());
        sb.append("]");
        return sb.toString();
    }

    /**
     * Uses 2000 as the duration value when the caller gives none.
     */
    public void ShowCenterToastWithImage(String text, int tag) {
        ShowCenterToastWithImage(text, tag, 2000);
    }

    public void ShowCenterToastWithImage(String text, int tag, int time) {
        View view = LayoutInflater.from(this).inflate(R.layout.view_center_toast_with_image, null);
        LinearLayout ll_toast = view.findViewById(R.id.ll_toast);
        // The toast box is 80% of screen width, e.g. 864 px on a 1080 px wide screen.
        ll_toast.setLayoutParams(new LinearLayout.LayoutParams((int) (this.screenWidth * 0.8d), ViewGroup.LayoutParams.WRAP_CONTENT));
        ImageView im = view.findViewById(R.id.imageView);
        TextView tv = view.findViewById(R.id.textView);
        tv.setText(text);
        // A tag of 1 shows the correct icon; any other value, including 0 or negatives, shows the
        // error icon.
        if (tag == 1) {
            im.setImageResource(R.mipmap.correct_round);
        } else {
            im.setImageResource(R.mipmap.error_round);
        }
        // A toast that is still showing is cancelled first, so quick repeated calls replace the
        // message instead of queuing.
        if (this.CenterToastWithImage != null) {
            this.CenterToastWithImage.cancel();
        }
        this.CenterToastWithImage = new Toast(this);
        this.CenterToastWithImage.setView(view);
        this.CenterToastWithImage.setDuration(time);
        this.CenterToastWithImage.setGravity(Gravity.CENTER, 0, 0);
        this.CenterToastWithImage.show();
    }

    /**
     * The text must not be null; an empty string shows nothing.
     */
    public void ShowCenterToastString(String text) {
        if (text.equalsIgnoreCase("")) {
            return;
        }
        ShowCenterToastString(text, 2000);
    }

    public void ShowCenterToastString(String text, int time) {
        if (text.equalsIgnoreCase("")) {
            return;
        }
        // Reuses the image toast layout but hides the image, so only the text shows.
        View view = LayoutInflater.from(this).inflate(R.layout.view_center_toast_with_image, null);
        LinearLayout ll_toast = view.findViewById(R.id.ll_toast);
        ll_toast.setLayoutParams(new LinearLayout.LayoutParams((int) (this.screenWidth * 0.8d), ViewGroup.LayoutParams.WRAP_CONTENT));
        ImageView im = view.findViewById(R.id.imageView);
        im.setVisibility(View.GONE);
        TextView tv = view.findViewById(R.id.textView);
        tv.setText(text);
        if (this.CenterToastString != null) {
            this.CenterToastString.cancel();
        }
        this.CenterToastString = new Toast(this);
        this.CenterToastString.setView(view);
        this.CenterToastString.setDuration(time);
        this.CenterToastString.setGravity(Gravity.CENTER, 0, 0);
        this.CenterToastString.show();
    }

    /**
     * Only one button can be pressed: the cancel button is hidden, and the dialog ignores outside
     * taps and the back key, so the confirm button is the only way to close it. Each button
     * dismisses the dialog before calling the listener, and the dialog is 90% of screen width.
     */
    protected void ShowCenterMessageDialog(String title, String Message, MyDialogListener myDialogListener) {
        final BottomDialogView.Builder builder = new BottomDialogView.Builder(this);
        final View inflate = View.inflate(this, R.layout.message_dialog, null);
        TextView teTitle = inflate.findViewById(R.id.te_title);
        TextView textMessage = inflate.findViewById(R.id.te_message);
        Button btnCancel = inflate.findViewById(R.id.btn_cancel);
        Button btnDo = inflate.findViewById(R.id.btn_do);
        btnCancel.setVisibility(View.GONE);
        teTitle.setText(title);
        textMessage.setText(Message);
        final BottomDialogView dialog = builder.view(inflate).WindowMode(builder.MODE_WAPPCONTENT).GravityMode(builder.GRAVITY_CENTER).WindowWidth((int) (this.screenWidth * 0.9d)).Cancelable(false).BackCancelable(false).build();
        dialog.show();
        btnCancel.setOnClickListener(v -> {
            dialog.dismiss();
            myDialogListener.cancel(dialog);
        });
        btnDo.setOnClickListener(v -> {
            dialog.dismiss();
            myDialogListener.confirm(dialog);
        });
    }

    /**
     * Parses the input as "yyyy-MM-dd HH:mm:ss" after changing any T to a space, so input with a T
     * between date and time also parses, then reformats it with the given pattern. Text after the
     * seconds is ignored because parse reads only from the start. Null, empty, the text "null", or
     * input that does not parse all give an empty string.
     */
    protected String DateStringformat(String date, String format) {
        String newDateString = "";
        if (!TextUtils.isEmpty(date) && !date.equals("null")) {
            SimpleDateFormat formatter = new SimpleDateFormat(format);
            try {
                newDateString = formatter.format(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(date.replace("T", " ")));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return newDateString;
    }

    /**
     * All preference helpers use the same private file, so keys are shared among every subclass.
     * Missing keys read as 0, "" or false.
     */
    public void SharedPreferenceCommitLong(String key, long value) {
        SharedPreferences.Editor editor = getSharedPreferences("date", MODE_PRIVATE).edit();
        editor.putLong(key, value);
        // commit writes to disk before returning.
        editor.commit();
    }

    public long SharedPreferencesGetLong(String key) {
        SharedPreferences preferences = getSharedPreferences("date", MODE_PRIVATE);
        return preferences.getLong(key, 0L);
    }

    public String SharedPreferencesGetString(String key) {
        SharedPreferences preferences = getSharedPreferences("date", MODE_PRIVATE);
        return preferences.getString(key, "");
    }

    /**
     * Wraps the single pair in a map so both string overloads share one write path.
     */
    public void SharedPreferenceCommitString(String key, String value) {
        Map<String, String> map = new HashMap<>();
        map.put(key, value);
        SharedPreferenceCommitString(map);
    }

    public void SharedPreferenceCommitString(Map<String, String> map) {
        SharedPreferences.Editor editor = getSharedPreferences("date", MODE_PRIVATE).edit();
        for (String key : map.keySet()) {
            editor.putString(key, map.get(key));
        }
        editor.commit();
    }

    public boolean SharedPreferencesGetBoolean(String key) {
        SharedPreferences preferences = getSharedPreferences("date", MODE_PRIVATE);
        return preferences.getBoolean(key, false);
    }

    public void SharedPreferenceCommitBoolean(String key, boolean value) {
        Map<String, Boolean> map = new HashMap<>();
        map.put(key, value);
        SharedPreferenceCommitBoolean(map);
    }

    public void SharedPreferenceCommitBoolean(Map<String, Boolean> map) {
        SharedPreferences.Editor editor = getSharedPreferences("date", MODE_PRIVATE).edit();
        for (String key : map.keySet()) {
            editor.putBoolean(key, map.get(key));
        }
        // Unlike the string and long writers, this uses apply, which returns at once and writes to
        // disk later; a read right after still sees the new value in memory.
        editor.apply();
    }

    protected void NoDoubleClick(View view) {
    }

    /**
     * Subclasses override this to act on a scanned code; this version only stores and logs it.
     */
    protected void Scanner(String str) {
        this.ScannerCode = str;
        MyLog.e("code", this.ScannerCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 100 with result code 300 and a non-null intent is treated as a scan
        // result, read from the "result" extra.
        if (requestCode == 100 && resultCode == 300 && data != null) {
            String code = MyUtils.StringUtil(data.getStringExtra("result"));
            // A scan that arrives while an HTTP request is loading is dropped, not queued.
            if (OkHttpClientUtil.isLoading) {
                return;
            }
            Scanner(code);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Any exception from cancelling the toast is swallowed so that the AppManager cleanup
        // below still runs.
        try {
            if (this.CenterToastString != null) {
                this.CenterToastString.cancel();
            }
        } catch (Exception e) {
        }
        AppManager.getInstance().finishActivity(this);
    }
}
