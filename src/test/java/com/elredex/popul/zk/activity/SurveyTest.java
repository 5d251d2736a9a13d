/*
 * Tests the survey screens: the type menu, the legislation and street survey lists, the
 * questionnaire with single, multiple and fill-in questions, and the single-subject survey. rows
 * binds every item of a BaseQuickAdapter list into its own holder, so row views can be read
 * without layout, and shown joins one text view per row. types reaches the type menu through a
 * real login, so a channel token is issued first. Submitted answers are read back from
 * server.answers at the index equal to its size before the submit, so only the new post is
 * checked.
 */
package com.elredex.popul.zk.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.elredex.popul.zk.ConfigAll;
import com.elredex.popul.zk.http.OkHttpClientUtil;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.hywl.popul.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import androidx.recyclerview.widget.RecyclerView;

public class SurveyTest extends AppRun {

    /** The rows a list screen shows, each bound as the adapter binds it. */
    static BaseViewHolder[] rows(RecyclerView list) {
        // The cast relies on each list screen here using a BaseQuickAdapter with BaseViewHolder.
        BaseQuickAdapter<?, BaseViewHolder> adapter = (BaseQuickAdapter<?, BaseViewHolder>) list.getAdapter();
        // Sized from the adapter's data, giving one holder per data item.
        BaseViewHolder[] rows = new BaseViewHolder[adapter.getData().size()];
        for (int i = 0; i < rows.length; i++) {
            // Each holder is created for its item's own view type and bound at its position, as
            // the RecyclerView would do during layout.
            rows[i] = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(rows[i], i);
        }
        return rows;
    }

    static String shown(BaseViewHolder[] rows, int id) {
        StringBuilder text = new StringBuilder();
        for (BaseViewHolder row : rows) {
            // Texts are joined with a trailing ';', in the same form as MainScreenTest.rows.
            text.append(((TextView) row.getView(id)).getText()).append(';');
        }
        return text.toString();
    }

    /** The survey types screen, reached from the representative page after logging in. */
    static QuestionTypeActivity types() throws Exception {
        MainActivity main = login("user_a", "PASSWORD_PLACEHOLDER");
        // The survey lists need the channel token, so the test waits for the main screen to fetch
        // it before going on.
        await(() -> !ConfigAll.getInstance().getToken2().isEmpty());
        MainScreenTest.page(main, PopulFragmentOne.class, R.id.llQuestion).performClick();
        return opened(main);
    }

    @Test
    public void surveyTypesOpenTheirListsAndBackCloses() throws Exception {
        // The type menu alone needs no login, because its buttons only start activities.
        QuestionTypeActivity types = Robolectric.setupActivity(QuestionTypeActivity.class);
        types.mProviceType.performClick();
        assertEquals(QuestionProviceListActivity.class.getName(), shadowOf(types).getNextStartedActivity().getComponent().getClassName());
        types.mStreenType.performClick();
        assertEquals(QuestionStreeListActivity.class.getName(), shadowOf(types).getNextStartedActivity().getComponent().getClassName());
        types.mIvBack.performClick();
        assertTrue(types.isFinishing());
    }

    @Test
    public void legislationListIsOrderedByDateAndItsQrButtonShowsTheDetailCode() throws Exception {
        QuestionTypeActivity types = types();
        types.mProviceType.performClick();
        QuestionProviceListActivity list = opened(types);
        // The list fills when the reply arrives; 4 is the number of entries the server returns.
        await(() -> list.mListRecyclview.getAdapter().getItemCount() == 4);
        BaseViewHolder[] rows = rows(list.mListRecyclview);
        assertEquals("河道管理条例;养老服务条例;物业管理条例（修订）;文明行为促进条例;", shown(rows, R.id.title));
        assertEquals("待开启;进行中;已完结;已完结;", shown(rows, R.id.tv_state));
        // The state dots here are blue for the pending row, green for the running row and grey for
        // a finished row.
        assertEquals(R.drawable.shape_blue_dot, shadowOf(rows[0].getView(R.id.iv_state).getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.shape_greeen_dot, shadowOf(rows[1].getView(R.id.iv_state).getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.shape_grey_dot, shadowOf(rows[3].getView(R.id.iv_state).getBackground()).getCreatedFromResId());
        // Row numbers start at 1.
        assertEquals("1;2;3;4;", shown(rows, R.id.tv_index));

        // The running row's QR button shows a dialog whose bitmap encodes the server's legislation
        // detail URL for that entry; decode reads the URL back.
        rows[1].getView(R.id.show_qrcode).performClick();
        await(() -> ShadowDialog.getLatestDialog() != null);
        BitmapDrawable qr = (BitmapDrawable) ((android.widget.ImageView) ShadowDialog.getLatestDialog().findViewById(R.id.sImg)).getDrawable();
        assertEquals(server.url() + "/legislation/L2", decode(qr.getBitmap()));
    }

    static String decode(Bitmap bitmap) throws Exception {
        // getPixels fills ARGB values row by row, the layout RGBLuminanceSource expects; a bitmap
        // with no readable code makes the reader throw.
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        RGBLuminanceSource source = new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels);
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
    }

    @Test
    public void legislationListStaysEmptyWithoutAChannelToken() {
        // The server does not accept this token, so the list stays empty after the request ends.
        ConfigAll.getInstance().setToken2("not-issued");
        QuestionProviceListActivity list = Robolectric.setupActivity(QuestionProviceListActivity.class);
        // Waiting for the loading flag to clear makes sure the reply has been handled before the
        // count is checked.
        await(() -> !OkHttpClientUtil.isLoading);
        assertEquals(0, list.mListRecyclview.getAdapter().getItemCount());
    }

    @Test
    public void streetSurveysAreOrderedByStatusAndOnlyRunningOnesOpen() throws Exception {
        QuestionStreeListActivity list = Robolectric.setupActivity(QuestionStreeListActivity.class);
        await(() -> list.mListRecyclview.getAdapter().getItemCount() == 4);
        BaseViewHolder[] rows = rows(list.mListRecyclview);
        assertEquals("社区环境满意度调查;民生实事项目建议;停车难问题调查;垃圾分类意见征集;", shown(rows, R.id.title));
        // Running surveys come first, then pending, then finished; start_time shows the start and
        // end dates joined by 至.
        assertEquals("进行中;进行中;待开启;已完结;", shown(rows, R.id.tv_state));
        assertEquals("2026-12-01至2027-01-31", ((TextView) rows[0].getView(R.id.start_time)).getText().toString());

        rows[0].getView(R.id.tv_enter).performClick();
        Intent questionnaire = shadowOf(list).getNextStartedActivity();
        assertEquals(QuestionActivity.class.getName(), questionnaire.getComponent().getClassName());
        // The survey id is passed as a string extra.
        assertEquals("1", questionnaire.getStringExtra("id"));
        rows[1].getView(R.id.tv_enter).performClick();
        // Peeking leaves the started intent in place so that opened can consume it.
        assertEquals(QuestionInvestiActivity.class.getName(), shadowOf(list).peekNextStartedActivity().getComponent().getClassName());
        QuestionInvestiActivity subject = opened(list);
        assertEquals("您最希望明年办好哪件实事？", subject.mSubject.getText().toString());
        rows[2].getView(R.id.tv_enter).performClick();
        rows[3].getView(R.id.tv_enter).performClick();
        // opened consumed row 1's start, so null here shows that rows 2 and 3, pending and
        // finished, started nothing.
        assertNull(shadowOf(list).getNextStartedActivity());
    }

    static void tap(ExpandableListView list, int group, int child) {
        // The packed child position is converted to a flat position, which counts only the visible
        // rows of expanded groups; the child index is passed as the row id.
        list.performItemClick(null, list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, child)), child);
    }

    @Test
    public void questionnaireKeepsSingleMultipleAndFilledAnswersAndPostsThem() {
        QuestionActivity question = Robolectric.buildActivity(QuestionActivity.class, new Intent().putExtra("id", "1")).setup().get();
        await(() -> question.listView.getExpandableListAdapter() != null);
        assertEquals("社区环境满意度调查", question.teTitle.getText().toString());
        String total = question.teCount.getText().toString().replace("答题总数:", "");
        ExpandableListView list = question.listView;
        assertEquals(3, list.getExpandableListAdapter().getGroupCount());

        // Group 0 keeps one answer: the second tap replaces the first.
        tap(list, 0, 0);
        tap(list, 0, 1);
        // Group 1 keeps several: options 0 and 2 stay chosen while option 1 is tapped on and then
        // off again, which gives "121,123" below.
        tap(list, 1, 0);
        tap(list, 1, 2);
        tap(list, 1, 1);
        tap(list, 1, 1);
        // Rebuilding the child view shows the stored selection, not just the last tap.
        View checked = list.getExpandableListAdapter().getChildView(0, 1, false, null, list);
        assertEquals(R.mipmap.icon_item_select, shadowOf(((android.widget.ImageView) checked.findViewById(R.id.imgCheck)).getDrawable()).getCreatedFromResId());
        View fill = list.getExpandableListAdapter().getChildView(2, 0, true, null, list);
        EditText text = fill.findViewById(R.id.childEditText);
        assertEquals(View.VISIBLE, text.getVisibility());
        text.setText("多设路灯");
        // The typed text is stored when the field loses focus, so the listener is called directly;
        // without it nothing would be posted for group 2.
        text.getOnFocusChangeListener().onFocusChange(text, false);
        // Passing the fill-in row as the convert view checks that a reused row shows its check
        // image again for a choice question.
        View reused = list.getExpandableListAdapter().getChildView(0, 1, false, fill, list);
        assertEquals(View.VISIBLE, reused.findViewById(R.id.imgCheck).getVisibility());

        int before = server.answers.size();
        question.btnConfirm.performClick();
        await(question::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        Map<String, String> sent = server.answers.get(before);
        assertEquals("1", sent.get("id"));
        JSONArray answers = JSON.parseArray(sent.get("answerList"));
        // Each answer carries its question's vbid; the multiple-choice answer is comma-separated
        // and marked questionType "2".
        assertEquals("112", answers.getJSONObject(0).getString("answer"));
        assertEquals(11, answers.getJSONObject(0).getIntValue("vbid"));
        assertEquals("121,123", answers.getJSONObject(1).getString("answer"));
        assertEquals("2", answers.getJSONObject(1).getString("questionType"));
        assertEquals("多设路灯", answers.getJSONObject(2).getString("answer"));
        assertEquals(13, answers.getJSONObject(2).getIntValue("vbid"));

        QuestionActivity again = Robolectric.buildActivity(QuestionActivity.class, new Intent().putExtra("id", "1")).setup().get();
        await(() -> again.listView.getExpandableListAdapter() != null);
        // On reopening, the count is one more than before, which shows the submission was counted.
        assertEquals("答题总数:" + (Integer.parseInt(total) + 1), again.teCount.getText().toString());
        again.getImaMx().performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.sImg).performClick();
        assertTrue(!dialog.isShowing());
    }

    @Test
    public void questionnaireWithTheMultipleChoiceLeftBlankPostsTheOtherAnswers() {
        QuestionActivity question = Robolectric.buildActivity(QuestionActivity.class, new Intent().putExtra("id", "1")).setup().get();
        await(() -> question.listView.getExpandableListAdapter() != null);
        // Only group 0 is answered; unanswered questions are left out of answerList instead of
        // being sent empty.
        tap(question.listView, 0, 2);
        int before = server.answers.size();
        question.btnConfirm.performClick();
        await(question::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        JSONArray answers = JSON.parseArray(server.answers.get(before).get("answerList"));
        assertEquals(1, answers.size());
        assertEquals("113", answers.getJSONObject(0).getString("answer"));
    }

    @Test
    public void singleSubjectSurveyWantsTextAndPostsItTrimmed() throws Exception {
        QuestionStreeListActivity list = Robolectric.setupActivity(QuestionStreeListActivity.class);
        await(() -> list.mListRecyclview.getAdapter().getItemCount() == 4);
        rows(list.mListRecyclview)[1].getView(R.id.tv_enter).performClick();
        QuestionInvestiActivity subject = opened(list);
        assertEquals("民生实事项目建议", subject.mTitle.getText().toString());
        assertEquals("欢迎提出建议", subject.mDescription.getText().toString());

        subject.mSubmit.performClick();
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        subject.mAnswer.setText("   ");
        subject.mSubmit.performClick();
        // Two toasts show the blank answer was refused a second time, rather than the first toast
        // still being the latest.
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        assertTrue(!subject.isFinishing());

        int before = server.answers.size();
        subject.mAnswer.setText("  多建口袋公园 ");
        subject.mSubmit.performClick();
        await(subject::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // The answer is sent trimmed, with the survey id "2".
        assertEquals("多建口袋公园", server.answers.get(before).get("answer"));
        assertEquals("2", server.answers.get(before).get("id"));

        subject.mQrCode.performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
