/*
 * Shows a survey as a list kept expanded, where each group is a question and each child is one of
 * its options, then posts the chosen answers. onCreate starts an asynchronous load keyed by the
 * intent's "id". Its success callback replaces questionList, stores the survey id and QR image
 * address, fills the header and only then builds the adapter. Taps and edit-box focus changes
 * write selection flags and typed text straight into the option beans held in questionList, and
 * the adapter redraws from those beans. On confirm the same beans are read back per question type
 * into answers and posted with the stored survey id.
 */
package com.elredex.popul.zk.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.donkingliang.imageselector.view.SquareImageView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hywl.popul.R;
import com.elredex.popul.zk.BaseActivity;
import com.elredex.popul.zk.ConfigAll;
import com.elredex.popul.zk.bean.QuestionAnswerBean;
import com.elredex.popul.zk.bean.QuestionBean;
import com.elredex.popul.zk.bean.QuestionOptionBean;
import com.elredex.popul.zk.http.JsonManage;
import com.elredex.popul.zk.http.OkHttpClientUtil;
import com.elredex.popul.zk.utils.MyHashMap;
import com.elredex.popul.zk.utils.MyUtils;
import com.elredex.popul.zk.view.BottomDialogView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class QuestionActivity extends BaseActivity {

    @BindView(R.id.listView)
    ExpandableListView listView;
    @BindView(R.id.btnConfirm)
    Button btnConfirm;
    @BindView(R.id.ima_back)
    ImageView imaBack;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.te_head)
    TextView teHead;
    @BindView(R.id.ima_mx)
    ImageView imaMx;
    @BindView(R.id.re_head)
    RelativeLayout reHead;
    @BindView(R.id.teTitle)
    TextView teTitle;
    @BindView(R.id.teCount)
    TextView teCount;

    /**
     * Survey id read from the intent's "id" extra and sent as the "id" parameter of the question
     * request.
     */
    private String mId;
    /**
     * Both stay null until the question request succeeds. vaQrCode feeds the QR dialog's image
     * load and vaId is the id posted with answers, so using either earlier loads or sends null.
     */
    private String vaQrCode = null;
    private String vaId = null;

    /**
     * Created only in initData, after questions arrive, and the child click listener calls
     * notifyDataSetChanged on it.
     */
    private MyAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BaseSetContentView(R.layout.activity_question);
        mId = getIntent().getStringExtra("id");
        setHeadText("问卷调查");
        // The request is asynchronous, so the header and list stay empty until its callback runs,
        // while the QR and confirm listeners below are attached at once and can fire before that.
        getQuestion();
        // The header icon returned by getImaMx is turned into the QR-code button: shown, given the
        // QR image and tinted with the theme colour.
        getImaMx().setVisibility(View.VISIBLE);
        getImaMx().setImageResource(R.mipmap.question_qr_code);
        getImaMx().setColorFilter(getResources().getColor(R.color.popul_theme_9));
        getImaMx().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowQrCodeDialog();
            }
        });
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitAnswer();
            }
        });
    }

    /**
     * Builds a fresh adapter over the current questionList and opens every group. It must run
     * after questionList is replaced, because the adapter reads that field on every call.
     */
    private void initData() {
        //初始化创建适配器，填充数据
        adapter = new MyAdapter();
        //为ExpandableListView设置适配器
        listView.setAdapter(adapter);
        //展开所有父条目
        for (int i = 0; i < adapter.getGroupCount(); i++) {
            // Groups are expanded once here, and the group click listener below then keeps them
            // from collapsing.
            listView.expandGroup(i);
        }
        //子条目监听事件
        listView.setOnChildClickListener((parent, v, groupPosition, childPosition, id) -> {

            // The listener edits the option beans in place, and notifyDataSetChanged below redraws
            // the rows from them.
            List<QuestionOptionBean> votecs = questionList.get(groupPosition).getVotecs();

            // questionType is a numeric string. 1 is single choice, 2 is multiple choice, and any
            // other value, such as 3 for fill-in, leaves the selections unchanged.
            int questionStyle = Integer.parseInt(questionList.get(groupPosition).getQuestionType());

            if (questionStyle == 1) {//如果是单选
                // The tapped option becomes "1" and every other option "0". For example, tapping
                // child 2 of four gives 0,0,1,0, and tapping the option already selected keeps it
                // selected.
                for (int i = 0; i < votecs.size(); i++) {
                    if (i == childPosition) {
                        votecs.get(i).setSelected("1");
                    } else {
                        votecs.get(i).setSelected("0");
                    }
                }
            } else if (questionStyle == 2) {//如果是多选
                // Only the tapped option toggles. Any value other than "0" counts as selected and
                // is reset to "0".
                if (votecs.get(childPosition).getSelected().equals("0")) {
                    votecs.get(childPosition).setSelected("1");
                } else {
                    votecs.get(childPosition).setSelected("0");
                }
            }
            adapter.notifyDataSetChanged();
            // Returning false reports the click as unhandled, so the list's own child-click
            // handling still runs.
            return false;
        });
        //父条目监听事件
        listView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView expandableListView, View view, int i, long l) {
                return true; //拦截点击，父条目不能收起
            }
        });
        //条目长按
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // Returning true marks every long press as handled, so nothing else reacts to it.
                return true;
            }
        });

    }

    /**
     * Model shared by the whole screen. getQuestion replaces it wholesale, the adapter reads it,
     * the click and focus listeners change it, and submitAnswer reads it again. It is empty until
     * the load succeeds.
     */
    private List<QuestionBean> questionList = new ArrayList<>();

    private void getQuestion() {
        MyHashMap<String, String> params = new MyHashMap<>();
        params.put("id", mId);
        // Any code other than "200", and any IOException, only shows a toast. questionList, the
        // header and the adapter then stay as they were.
        OkHttpClientUtil.getInstance().getDataAsyncGG("/survey/selecctquestion", params, new OkHttpClientUtil.MyNetCall() {
            @Override
            public void success(Call call, String response) throws IOException {
                String code = JsonManage.GetString(response, "code");
                if (code.equals("200")) {
                    String dataStr = JsonManage.GetString(response, "data");
                    // data is itself JSON, so its fields are read from that substring, and its
                    // list field is deserialised below.
                    String totalStr = JsonManage.GetString(dataStr, "total");
                    String surveyNameStr = JsonManage.GetString(dataStr, "surveyName");
                    vaId = JsonManage.GetString(dataStr, "id");
                    String surveyDescriptionStr = JsonManage.GetString(dataStr, "surveyDescription");
                    vaQrCode = JsonManage.GetString(dataStr, "qrCode");
                    String listStr = JsonManage.GetString(dataStr, "list");
                    //填充总标题
                    teCount.setText("答题总数:"+totalStr);
                    teTitle.setText(surveyNameStr);
                    Gson gs = new Gson();
                    // The TypeToken carries the generic List<QuestionBean> type, so Gson builds
                    // QuestionBean elements rather than maps.
                    questionList = gs.fromJson(listStr, new TypeToken<List<QuestionBean>>() {
                    }.getType());
                    // The adapter is built only now, so it reflects the list just parsed.
                    initData();
                } else {
                    MyUtils.ShowToast("网络异常，请重新进入");
                }
            }

            @Override
            public void failed(Call call, IOException e) {
                MyUtils.ShowToast("网络异常，请重新进入");
            }
        });
    }

    //提交答案
    private void submitAnswer() {
        // answers is rebuilt on every press, so repeated submissions don't accumulate entries from
        // earlier presses.
        answers = new ArrayList<>();
        // Each helper adds at most one entry per question, and a question whose type is not "1",
        // "2" or "3" adds nothing.
        for (int i = 0; i < questionList.size(); i++) {
            if (questionList.get(i).getQuestionType().equals("1")) {//单选
                setSubmitOneAnswer(questionList.get(i));
            } else if (questionList.get(i).getQuestionType().equals("2")) {//多选
                setSubmitTwoAnswer(questionList.get(i));
            } else if (questionList.get(i).getQuestionType().equals("3")) {//填空
                setSubmitThreeAnswer(questionList.get(i));
            }
        }

        MyHashMap<String, String> params = new MyHashMap<>();
        params.put("id", vaId);
        // The whole answer list goes as a single form field serialised with fastjson, and each
        // entry carries answer, vbid and questionType.
        params.put("answerList", JSON.toJSONString(answers));
        OkHttpClientUtil.getInstance().postDataAsyncGG(QuestionActivity.this, "survey/addtotal", params, new OkHttpClientUtil.MyNetCall() {
            @Override
            public void success(Call call, String response) throws IOException {
                String code = JsonManage.GetString(response, "code");
                if (code.equals("200")) {
                    MyUtils.ShowToast("提交成功");
                } else {
                    MyUtils.ShowToast("提交失败");
                }
                // The screen closes after any server reply, success or not. A network failure
                // leaves it open and shows "提交失败".
                finish();
            }

            @Override
            public void failed(Call call, IOException e) {
                MyUtils.ShowToast("提交失败");
            }
        });
    }


    /**
     * Filled by the three setSubmit helpers during submitAnswer and read only to build the posted
     * field.
     */
    private List<QuestionAnswerBean> answers = new ArrayList<>();

    /**
     * Adds one entry for the first option marked "1", using that option's vcid as the answer text,
     * so vcid 9 gives "9". It adds nothing when no option is selected.
     */
    private void setSubmitOneAnswer(QuestionBean mQuestionBean) {
        QuestionAnswerBean answerBean;
        for (int i = 0; i < mQuestionBean.getVotecs().size(); i++) {
            if (mQuestionBean.getVotecs().get(i).getSelected().equals("1")) {
                answerBean = new QuestionAnswerBean();
                answerBean.setAnswer(String.valueOf(mQuestionBean.getVotecs().get(i).getVcid()));
                answerBean.setVbid(mQuestionBean.getVotecs().get(i).getVbid());
                answerBean.setQuestionType(mQuestionBean.getQuestionType());
                answers.add(answerBean);
                break;
            }
        }
    }

    /**
     * Adds one entry when an option is selected, or nothing when none is. Selected vcids are joined
     * by commas in list order, e.g. options 4 and 7 give "4,7". vbid and type come from the first
     * selected option.
     */
    private void setSubmitTwoAnswer(QuestionBean mQuestionBean) {
        QuestionAnswerBean answerBean = new QuestionAnswerBean();

        for (int i = 0; i < mQuestionBean.getVotecs().size(); i++) {
            if (mQuestionBean.getVotecs().get(i).getSelected().equals("1")) {
                // An empty answer means no selected option has been taken yet.
                if (StringUtils.isEmpty(answerBean.getAnswer())) {
                    answerBean.setAnswer(String.valueOf(mQuestionBean.getVotecs().get(i).getVcid()));
                    answerBean.setVbid(mQuestionBean.getVotecs().get(i).getVbid());
                    answerBean.setQuestionType(mQuestionBean.getQuestionType());
                } else {
                    answerBean.setAnswer(answerBean.getAnswer() + "," + mQuestionBean.getVotecs().get(i).getVcid());
                }
            }
        }
        if (!StringUtils.isEmpty(answerBean.getAnswer())) {
            answers.add(answerBean);
        }
    }

    /**
     * Adds one entry holding the text of the first option whose extraStr is non-empty, and adds
     * nothing when every option is empty. The focus listener writes typed text into option 0 of a
     * fill-in question.
     */
    private void setSubmitThreeAnswer(QuestionBean mQuestionBean) {
        QuestionAnswerBean answerBean;
        for (int i = 0; i < mQuestionBean.getVotecs().size(); i++) {
            if (!StringUtils.isEmpty(mQuestionBean.getVotecs().get(i).getExtraStr())) {
                answerBean = new QuestionAnswerBean();
                answerBean.setAnswer(mQuestionBean.getVotecs().get(i).getExtraStr());
                answerBean.setVbid(mQuestionBean.getVotecs().get(i).getVbid());
                answerBean.setQuestionType(mQuestionBean.getQuestionType());
                answers.add(answerBean);
                break;
            }
        }
    }


    //弹窗二维码
    private void ShowQrCodeDialog() {
        // Shows vaQrCode in a centred dialog 0.8 of the screen width, truncated to int, so a 1080
        // px screen gives 864 px. Tapping the image closes it.
        BottomDialogView.Builder builder = new BottomDialogView.Builder(QuestionActivity.this);
        View v = View.inflate(QuestionActivity.this, R.layout.qrcode_show_dialog, null);
        SquareImageView sImg = v.findViewById(R.id.sImg);
        Glide.with(QuestionActivity.this).load(vaQrCode).into(sImg);
        BottomDialogView bottomDialogView = builder.view(v).WindowMode(builder.MODE_WAPPCONTENT)
                .WindowWidth((int) (ConfigAll.getInstance().getScreenWidth() * 0.8)).GravityMode(builder.GRAVITY_CENTER)
                .build();
        bottomDialogView.show();
        // The lambda captures the dialog built above, so a tap on the image dismisses that same
        // dialog.
        sImg.setOnClickListener(view -> bottomDialogView.dismiss());
    }

    /**
     * Maps questionList onto the list: groups are questions and children are each question's
     * votecs options. Every method reads the field at call time, so replacing or changing it shows
     * on the next redraw.
     */
    class MyAdapter extends BaseExpandableListAdapter {


        //父条目长度
        @Override
        public int getGroupCount() {
            return questionList.size();
        }

        //子条目长度
        @Override
        public int getChildrenCount(int groupPosition) {
            return questionList.get(groupPosition).getVotecs().size();
        }

        //父条目的内容
        @Override
        public Object getGroup(int groupPosition) {
            return questionList.get(groupPosition);
        }

        //子条目的内容
        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return questionList.get(groupPosition).getVotecs().get(childPosition);
        }

        //父条目和子条目的id
        @Override
        public long getGroupId(int groupPosition) {
            // Ids are plain positions, and since hasStableIds returns true the list takes each
            // position as the item's identity.
            return groupPosition;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        //是否稳定
        @Override
        public boolean hasStableIds() {
            return true;
        }

        //父条目
        @Override
        public View getGroupView(int i, boolean b, View view, ViewGroup viewGroup) {

            ViewHolderParent viewHolder = null;
            // A row is inflated and its holder stored as the tag only when no old view is passed.
            // Otherwise the stored holder is reused. Titles are numbered from 1, so group 0 named
            // Age shows "1.Age".
            if (view == null) {
                view = View.inflate(QuestionActivity.this, R.layout.question_layout_parent, null);
                viewHolder = new ViewHolderParent(view);
                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolderParent) view.getTag();
            }
            //填充内容
            viewHolder.parentTv1.setText((i + 1) + "." + questionList.get(i).getQuestionName());
            return view;
        }


        @Override
        public View getChildView(int groupPosition, int childPosition, boolean b, View view, ViewGroup viewGroup) {

            ViewHolderChild viewHolder = null;
            // Same recycling as group rows, and since a reused row keeps its old tag, visibility
            // and text, each is set again on every call.
            if (view == null) {
                view = View.inflate(QuestionActivity.this, R.layout.question_layout_child, null);
                viewHolder = new ViewHolderChild(view);
                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolderChild) view.getTag();
            }

            viewHolder.childTv1.setText(questionList.get(groupPosition).getVotecs().get(childPosition).getVctitle());

            // Fill-in rows always show the edit box, tagged "group&vbid", e.g. "2&15" for group 2
            // with question vbid 15. The focus listener parses that tag. Other rows carry no tag and
            // show the box only when hasExtra is nonzero.
            if (Integer.parseInt(questionList.get(groupPosition).getQuestionType()) == 3) {//填空
                viewHolder.childEditText.setTag(groupPosition + "&" + questionList.get(groupPosition).getVbid());
                // Only fill-in rows set a width, 0.8 of the screen width.
                viewHolder.childEditText.setWidth((int) (ConfigAll.getInstance().getScreenWidth() * 0.8));
                viewHolder.childEditText.setVisibility(View.VISIBLE);
            } else {
                // Clearing the tag makes the focus listener ignore this box, because a recycled
                // box could still hold a fill-in tag.
                viewHolder.childEditText.setTag(null);
                // hasExtra is a numeric string, and any value other than 0 shows the box.
                if (Integer.parseInt(questionList.get(groupPosition).getVotecs().get(childPosition).getHasExtra()) != 0) {
                    viewHolder.childEditText.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.childEditText.setVisibility(View.GONE);
                }
            }

            // The box shows the stored extraStr, so text saved on focus loss reappears when the
            // row is redrawn.
            viewHolder.childEditText.setText(questionList.get(groupPosition).getVotecs().get(childPosition).getExtraStr());

            // Visibility is reset first because a recycled row may have hidden the icon. Selected
            // options show the selected icon, and unselected ones show the normal icon except on
            // fill-in questions, where it is hidden.
            viewHolder.imgCheck.setVisibility(View.VISIBLE);
            if (questionList.get(groupPosition).getVotecs().get(childPosition).getSelected().equals("1")) {
                viewHolder.imgCheck.setImageResource(R.mipmap.icon_item_select);
            } else {
                if (questionList.get(groupPosition).getQuestionType().equals("3")) {
                    viewHolder.imgCheck.setVisibility(View.GONE);
                } else {
                    viewHolder.imgCheck.setImageResource(R.mipmap.icon_item_normal);
                }
            }

            // A focus listener is attached only when the box is shown.
            if (viewHolder.childEditText.getVisibility() == View.VISIBLE) {
                viewHolder.childEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {
                        // Text is saved when focus leaves the box, not on each keystroke.
                        if (!hasFocus) {
                            EditText editText = (EditText) v;
                            String tag = (String) editText.getTag();
                            // 只有填空题设置了 tag
                            if (tag == null) {
                                return;
                            }
                            // The tag is split back into group index and vbid, so "2&15" gives
                            // question 2 and vbid 15.
                            String[] split = tag.split("&");
                            QuestionBean mQuestionBean = questionList.get(Integer.parseInt(split[0]));
                            if (mQuestionBean.getQuestionType().equals("3")) {
                                // Fill-in text goes into the question's first option, where
                                // setSubmitThreeAnswer looks first. That option's vbid is set to
                                // the vbid parsed from the tag.
                                QuestionOptionBean mQuestionFillBean = mQuestionBean.getVotecs().get(0);
                                mQuestionFillBean.setExtraStr(editText.getText().toString());
                                mQuestionFillBean.setVbid(Integer.valueOf(split[1]));
                            }
                        }
                    }
                });
            }

            return view;
        }

        //子条目是否可以被点击（true 可以）
        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            // Returning true lets child taps reach the option-selection listener set in initData.
            return true;
        }


        /**
         * Holds the title view of a group row and binds parentTv1 from the given row view.
         */
        class ViewHolderParent {
            @BindView(R.id.parentTv1)
            TextView parentTv1;

            ViewHolderParent(View view) {
                ButterKnife.bind(this, view);
            }
        }

        /**
         * Holds the option text, check icon and extra-text box of a child row, all bound from the
         * given row view.
         */
        class ViewHolderChild {
            @BindView(R.id.childTv1)
            TextView childTv1;
            @BindView(R.id.imgCheck)
            ImageView imgCheck;
            @BindView(R.id.childEditText)
            EditText childEditText;

            ViewHolderChild(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }
}
