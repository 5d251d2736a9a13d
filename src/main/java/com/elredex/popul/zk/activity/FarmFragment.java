/*
 * Shows one person's card, made of name, photo, job range, a note and a QR image, all read from
 * the fragment arguments, above a three-image banner. Left and right arrow images page the banner
 * and wrap at either end, and tapping any banner item opens MxInfoActivity. The arguments are
 * filled in by the pager fragment that creates each page.
 */
package com.elredex.popul.zk.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import cn.bingoogolapple.bgabanner.BGABanner;
import cn.bingoogolapple.bgabanner.BGALocalImageSize;

import com.hywl.popul.R;
import com.elredex.popul.zk.utils.MyLog;

public class FarmFragment extends Fragment {

    private TextView personName;
    private ImageView personImg;
    private TextView jobRange;
    private TextView oneNote;
    private ImageView QRCodeImg;
    private ImageView imgTopBg;
    private ImageView imgLeft;
    private ImageView imgRight;
    private BGABanner banner_guide_content;

    public FarmFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.farm_fragment_layout,container,false);
        //初始化View
        initView(v);
        // Arguments must be set before the view is created; a null bundle would fail on the next
        // line.
        Bundle args = getArguments();
        //初始化数据
        personName.setText(args.getString("personName",""));
        // A missing key falls back to empty text or resource id 0.
        personImg.setImageResource(args.getInt("personImg",0));
        jobRange.setText(args.getString("jobRange",""));
        oneNote.setText(args.getString("oneNote",""));
        QRCodeImg.setImageResource(args.getInt("QRCodeImg",0));

        //点击事件不做任何处理
        imgTopBg.setOnClickListener(view ->{});

        //配置轮播图
        BGALocalImageSize localImageSize = new BGALocalImageSize(720, 1280, 320, 640);
        // 设置数据源
        banner_guide_content.setData(localImageSize, ImageView.ScaleType.FIT_CENTER, R.mipmap.banner_1,R.mipmap.banner_1,R.mipmap.banner_1);
        // Every item opens the same screen; position and model are not used.
        banner_guide_content.setDelegate(new BGABanner.Delegate() {
            @Override
            public void onBannerItemClick(BGABanner banner, View view, Object model, int position) {
                startActivity(new Intent(getActivity(), MxInfoActivity.class));
            }
        });
        // Steps back one page and wraps from the first page to the last: with 3 items, position 0
        // becomes 2.
        imgLeft.setOnClickListener(mView->{
            int currentPosition=banner_guide_content.getCurrentItem();
            int childCount=banner_guide_content.getItemCount();
            MyLog.e("imgLeft","getCurrentItem:"+currentPosition+";getChildCount:"+childCount);
            if(currentPosition==0) {
                banner_guide_content.setCurrentItem(childCount-1);
            }else{
                banner_guide_content.setCurrentItem(currentPosition-1);
            }
        });
        // Steps forward one page and wraps from the last page to the first: with 3 items, position
        // 2 becomes 0.
        imgRight.setOnClickListener(mView->{
            int currentPosition=banner_guide_content.getCurrentItem();
            int childCount=banner_guide_content.getItemCount();
            MyLog.e("imgRight","getCurrentItem:"+currentPosition+";getChildCount:"+childCount);
            if(currentPosition==childCount-1){
                banner_guide_content.setCurrentItem(0);
            }else{
                banner_guide_content.setCurrentItem(currentPosition+1);
            }
        });

        return v;
    }
    /**
     * Must run before any field is touched in onCreateView, since every field starts null.
     */
    private void initView(View view){
        personName=view.findViewById(R.id.personName);
        personImg=view.findViewById(R.id.personImg);
        jobRange=view.findViewById(R.id.jobRange);
        oneNote=view.findViewById(R.id.oneNote);
        QRCodeImg=view.findViewById(R.id.QRCodeImg);
        imgTopBg=view.findViewById(R.id.imgTopBg);
        imgLeft=view.findViewById(R.id.imgLeft);
        imgRight=view.findViewById(R.id.imgRight);
        banner_guide_content=view.findViewById(R.id.banner_guide_content);
    }
}
