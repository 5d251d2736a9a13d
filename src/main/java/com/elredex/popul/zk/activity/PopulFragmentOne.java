/*
 * Builds a configurable profile page. The fragment arguments choose a layout and a colour index,
 * and the signed-in user's details from ConfigAll fill the header. It also sets up a month
 * spinner, opens the QR image in a centred dialog when tapped, and opens QuestionTypeActivity from
 * the question area. After setup it requests banner entries for the user; on success, loadBanner
 * turns them into an auto-playing carousel whose taps open MxInfoActivity with the entry's title
 * and picture. The index field picks the layout and also the text colour in the spinner listener
 * and in MySpinnerAdapter.
 */
package com.elredex.popul.zk.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.bumptech.glide.Glide;
import com.donkingliang.imageselector.view.SquareImageView;
import com.hywl.popul.R;
import com.elredex.popul.zk.ConfigAll;
import com.elredex.popul.zk.http.JsonManage;
import com.elredex.popul.zk.http.OkHttpClientUtil;
import com.elredex.popul.zk.utils.MyHashMap;
import com.elredex.popul.zk.utils.MyLog;
import com.elredex.popul.zk.view.BottomDialogView;
import com.elredex.popul.zk.view.OvalImageView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class PopulFragmentOne extends Fragment implements View.OnTouchListener {
    private OvalImageView imgPerson;
    private TextView teName1, teName, teJobRange, teOneNote,teTitle,teJob;
    private View view;
    private BGABanner banner_guide_content;
    private ImageView imgQRCode, imgWj;
    /**
     * Entries from the banner request, filled by getLZYJ before loadBanner runs; the carousel
     * pages follow this list's order, and the click handler relies on that.
     */
    private ArrayList<MyHashMap<String, String>> bannerInfo;
    private Spinner spMonth;
    /**
     * Spinner labels: "全部" at position 0, then "1月" to "12月", 13 entries in all.
     */
    private List<String> months;
    /**
     * Key into ConfigAll.populLayout and ConfigAll.uiColor; it stays 1 when the arguments give no
     * index.
     */
    private int index = 1;
    private LinearLayout llQrCode,llQuestion;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // This view is replaced below when arguments exist; without arguments the method returns
        // null and the fragment shows no view.
        view = inflater.inflate(R.layout.popul_layout_1, container, false);
        Bundle bundle = getArguments();
        if (bundle != null) {
            index = bundle.getInt("index", 1);
            view = inflater.inflate(ConfigAll.populLayout.get(index), container, false);
            // Both images are resource ids, with 0 as the fallback when an argument is missing.
            int QRCodeImg = bundle.getInt("QRCodeImg", 0);
            int wjImg = bundle.getInt("wjImg", 0);
            MyHashMap<String, String> user = ConfigAll.getInstance().getUserInfo();
            // Each user field is read with an empty-string fallback; the title puts the unit name
            // above a fixed second line.
            String title = user.get("unitName","") + "\n" + "（民情e点)";
            String name = "点长:" + user.get("principal","");
            String status = user.get("status","");
            String jobRange = user.get("jobDuties","");
            String oneWord = user.get("motto","");
            String img = user.get("image","");
            teTitle = view.findViewById(R.id.teTitle);
            teName1 = view.findViewById(R.id.teName1);
            teName = view.findViewById(R.id.teName);
            imgPerson = view.findViewById(R.id.imgPerson);
            teJobRange = view.findViewById(R.id.teJobRange);
            teOneNote = view.findViewById(R.id.teOneNote);
            banner_guide_content = view.findViewById(R.id.banner_guide_content);
            imgQRCode = view.findViewById(R.id.imgQRCode);
            imgWj = view.findViewById(R.id.imgWj);
            spMonth = view.findViewById(R.id.spMonth);
            teJob = view.findViewById(R.id.teJob);
            llQrCode = view.findViewById(R.id.llQrCode);
            llQuestion = view.findViewById(R.id.llQuestion);
            teTitle.setText(title);
            teName1.setText(name);
            // The same "点长:"-prefixed name goes into both name views.
            teName.setText(name);

            Glide.with(getContext()).load(img).into(imgPerson);
            teJobRange.setText(jobRange);
            teOneNote.setText(oneWord);
            imgQRCode.setImageResource(QRCodeImg);
            imgWj.setImageResource(wjImg);
            teJob.setText(status);

            // The font is loaded from the app's assets each time the view is created and is
            // applied only to the status text.
            Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/mianfeiziti.com.ttf");
            teJob.setTypeface(typeface); //设置字体样式

            months = new ArrayList<>();
            months.add("全部");
            for (int i = 1; i < 13; i++) {
                months.add(i + "月");
            }

            // The closed spinner uses spiner_layout_line; the open list uses spiner_layout.
            ArrayAdapter<String> myArr = new ArrayAdapter<String>(getActivity(), R.layout.spiner_layout_line, months);
            // 为适配器设置下拉列表下拉时的菜单样式
            myArr.setDropDownViewResource(R.layout.spiner_layout);
            spMonth.setAdapter(myArr);
            spMonth.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // The selected item view is cast to TextView, so the root of
                    // spiner_layout_line must be a TextView for this cast to succeed.
                    TextView textView = (TextView) view;
                    textView.setTextColor(getResources().getColor(ConfigAll.uiColor.get(index)));
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
            // Starts on "全部", the first entry; the listener above colours whichever label is shown
            // when it fires.
            spMonth.setSelection(0);

            llQrCode.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });

            llQuestion.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(getActivity(), QuestionTypeActivity.class));
                }
            });

            imgQRCode.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // QRCodeImg is captured from the arguments, so the dialog shows the same image
                    // as imgQRCode.
                    ShowQrCodeDialog(QRCodeImg);
                }
            });

            getLZYJ();
            return view;
        } else {
            return null;
        }
    }

    /**
     * Opens a centred dialog holding the given QR image at half the screen width, so 1080 px gives
     * 540 px after the int cast; tapping the image closes it.
     */
    private void ShowQrCodeDialog(int qrCodeImg) {
        BottomDialogView.Builder builder = new BottomDialogView.Builder(getActivity());
        View view = View.inflate(getActivity(), R.layout.qrcode_show_dialog, null);
        SquareImageView imageView = view.findViewById(R.id.sImg);
        imageView.setImageResource(qrCodeImg);
        BottomDialogView dialog = builder.view(view)
                .WindowMode(builder.MODE_WAPPCONTENT)//窗体内容的填充方式
                .WindowWidth((int) (ConfigAll.getInstance().getScreenWidth() * 0.5))//窗口宽度,如果不设置的话,按照屏幕来计算
                .GravityMode(builder.GRAVITY_CENTER)//窗体在屏幕上的位置
                .build();
        dialog.show();
        imageView.setOnClickListener(v -> {
            dialog.dismiss();
        });
    }


    //获取轮展亦阅
    private void getLZYJ() {
        // Only the username is sent; on a "200" reply the data array becomes bannerInfo and the
        // carousel is rebuilt from it.
        MyHashMap<String, String> params = new MyHashMap<String, String>();
        MyHashMap<String, String> user = ConfigAll.getInstance().getUserInfo();
        String username = user.get("username");
        params.put("username", username);
        OkHttpClientUtil.getInstance().getDataAsync("/deta/queryApp", params, new OkHttpClientUtil.MyNetCall() {
            @Override
            public void success(Call call, String response) throws IOException {
                if (JsonManage.GetString(response, "code").equals("200")) {
                    String data = JsonManage.GetString(response, "data");
                    bannerInfo = JsonManage.GetMyArrayMap(data);
                    loadBanner();
                }
            }

            @Override
            public void failed(Call call, IOException e) {

            }
        });
    }

    /**
     * 加载广告条
     */
    private void loadBanner() {
        List<View> views = new ArrayList<>();
        // Creates one OvalImageView per entry, in list order. Each loads the entry's "picture" URL
        // and is cropped to fill the page.
        for (int i = 0; i < bannerInfo.size(); i++) {
            OvalImageView imageView = new OvalImageView(getContext());
            Glide.with(getContext()).load(bannerInfo.get(i).get("picture")).into(imageView);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            views.add(imageView);
        }
        banner_guide_content.setData(views);
        banner_guide_content.setAutoPlayAble(true);
        // The delegate's position indexes bannerInfo directly, which works because the pages were
        // built from this same list in the same order. The title and picture go to MxInfoActivity
        // as "title" and "img".
        banner_guide_content.setDelegate((banner1, itemView, model, position) -> {
            String titles = bannerInfo.get(position).get("title");
            String imgs = bannerInfo.get(position).get("picture");
            Intent in = new Intent(getActivity(), MxInfoActivity.class);
            Bundle b = new Bundle();
            b.putString("img", imgs);
            b.putString("title", titles);
            in.putExtras(b);
            startActivity(in);
        });

    }


    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only down, move and up are logged; other actions fall through unhandled.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                MyLog.e("onTouchEvent", "onTouchEvent: ACTION_DOWN");
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                MyLog.e("onTouchEvent", "onTouchEvent: ACTION_MOVE");
                break;
            }

            case MotionEvent.ACTION_UP: {
                MyLog.e("onTouchEvent", "onTouchEvent: ACTION_UP");
                break;
            }
        }
        // Returning false leaves the event unconsumed, so normal handling of the touch continues.
        return false;
    }


    /**
     * Spinner adapter whose rows take their text from months by position rather than from items
     * held by the adapter, coloured with the colour for index. Unlike the ArrayAdapter used in
     * onCreateView, it inflates its own row layouts.
     */
    class MySpinnerAdapter extends ArrayAdapter<String> {
        public MySpinnerAdapter(Context context, int textViewResourceId) {
            super(context, textViewResourceId);
        }

        @Override
        public View getDropDownView(int position, View convertView, ViewGroup parent) {
            View view = convertView;
            // A recycled row is reused as is, and only its text and colour are reset.
            if (null == convertView) {
                view = LayoutInflater.from(getActivity()).inflate(R.layout.my_spinner_dropdown_layout, parent, false);
            }
            TextView textView = view.findViewById(R.id.spDropText);
            textView.setText(months.get(position));
            textView.setTextColor(getResources().getColor(ConfigAll.uiColor.get(index)));
            return view;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // The closed-spinner row follows the same reuse and colouring as the drop-down row,
            // but with its own layout and text id.
            View view = convertView;
            if (null == convertView) {
                view = LayoutInflater.from(getActivity()).inflate(R.layout.my_spinner_layout, parent, false);
            }
            TextView textView = view.findViewById(R.id.spText);
            textView.setText(months.get(position));
            textView.setTextColor(getResources().getColor(ConfigAll.uiColor.get(index)));
            return view;
        }
    }
}
