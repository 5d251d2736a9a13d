/*
 * Holds the app's shared configuration: static lists of eight entries each that pair layouts,
 * colours, images and display texts by position, plus a lazily created singleton holding session
 * and device values. MyApplication writes the screen size into the singleton at start-up. Tokens,
 * uid, mobile and device id stay empty strings, and UserInfo stays null, until a caller sets them.
 * The lists come from Arrays.asList, so they are fixed-size: set works, but add or remove throws
 * UnsupportedOperationException.
 */
package com.elredex.popul.zk;

import com.hywl.popul.R;
import com.elredex.popul.zk.utils.MyHashMap;

import java.util.Arrays;
import java.util.List;

public class ConfigAll
{
    /**
     * Each entry packs two values separated by ';', and each value carries its key before ':'.
     */
    public static List<String> loginUser = Arrays.asList("account:user_a;password:PASSWORD_PLACEHOLDER",
            "account:user_b;password:PASSWORD_PLACEHOLDER","account:user_c;password:PASSWORD_PLACEHOLDER","account:user_d;password:PASSWORD_PLACEHOLDER",
            "account:user_e;password:PASSWORD_PLACEHOLDER","account:user_f;password:PASSWORD_PLACEHOLDER","account:user_g;password:PASSWORD_PLACEHOLDER",
            "account:user_h;password:PASSWORD_PLACEHOLDER");

    /**
     * Layout ids with suffixes 2 through 9 in order; every list here has eight entries, so an
     * index from 0 to 7 stays in range for all of them.
     */
    public static List<Integer> populLayout = Arrays.asList(R.layout.popul_layout_2,R.layout.popul_layout_3,R.layout.popul_layout_4,
            R.layout.popul_layout_5,R.layout.popul_layout_6,R.layout.popul_layout_7,
            R.layout.popul_layout_8,R.layout.popul_layout_9);

    /**
     * Most positions reuse work_layout_4; only index 4 uses work_layout_6 and index 7 uses
     * work_layout_9.
     */
    public static List<Integer> workLayout = Arrays.asList(R.layout.work_layout_4,R.layout.work_layout_4,R.layout.work_layout_4,
            R.layout.work_layout_4,R.layout.work_layout_6,R.layout.work_layout_4,
            R.layout.work_layout_4,R.layout.work_layout_9);

    /**
     * All eight positions hold the same background, so any index from 0 to 7 yields the same
     * image.
     */
    public static List<Integer> uiBg = Arrays.asList(R.mipmap.popul_layout_9_bg,R.mipmap.popul_layout_9_bg,
            R.mipmap.popul_layout_9_bg,R.mipmap.popul_layout_9_bg,
            R.mipmap.popul_layout_9_bg,R.mipmap.popul_layout_9_bg,
            R.mipmap.popul_layout_9_bg,R.mipmap.popul_layout_9_bg);

    public static List<Integer> uiColor = Arrays.asList(R.color.popul_theme_2,R.color.popul_theme_3,R.color.popul_theme_4,
            R.color.popul_theme_5,R.color.popul_theme_6,R.color.popul_theme_7,
            R.color.popul_theme_8,R.color.popul_theme_9);

    /**
     * Each title has an embedded newline, so a single text view shows it on two lines.
     */
    public static List<String> personTitle = Arrays.asList("文联民情直通点\n（民情e点）","校园民情直通点\n（民情e点）","稻田民情直通点\n（民情e点）","步行街民情直通点\n（民情e点）",
            "园区民情直通点\n（民情e点）","镇红民情直通点\n（民情e点）","商会民情直通点\n（民情e点）","卫生站民情直通点\n（民情e点）");

    public static List<String> personName = Arrays.asList("点长：李明","点长：王芳","点长：赵伟","点长：孙强",
            "点长：周  涛","点长：吴静","点长：徐丽","点长：何敏");

    /**
     * All eight entries are the same text, which also equals the second entry of oneNote.
     */
    public static List<String> jobRange = Arrays.asList("联系接待群众，收集社情民意，参与督政议事，向选民述职等","联系接待群众，收集社情民意，参与督政议事，向选民述职等",
            "联系接待群众，收集社情民意，参与督政议事，向选民述职等","联系接待群众，收集社情民意，参与督政议事，向选民述职等",
            "联系接待群众，收集社情民意，参与督政议事，向选民述职等","联系接待群众，收集社情民意，参与督政议事，向选民述职等",
            "联系接待群众，收集社情民意，参与督政议事，向选民述职等","联系接待群众，收集社情民意，参与督政议事，向选民述职等");

    public static List<String> oneNote = Arrays.asList("依法履职，知政参政，替民发声，为民办事",
            "联系接待群众，收集社情民意，参与督政议事，向选民述职等",
            "密切联系群众，为群众排忧解难","真建言、谏诤言",
            "依法履职、知政参政、尽责为民","密切联系群众，为群众排忧解难",
            "履行代表职责，为民企发声，为数字经济献策","听民之所愿，解民之所忧");

    /**
     * The same image at every position, as in uiBg.
     */
    public static List<Integer> QRCodeImg = Arrays.asList(R.mipmap.popul_layout_9_qrcode,R.mipmap.popul_layout_9_qrcode,
            R.mipmap.popul_layout_9_qrcode,R.mipmap.popul_layout_9_qrcode,
            R.mipmap.popul_layout_9_qrcode,R.mipmap.popul_layout_9_qrcode,
            R.mipmap.popul_layout_9_qrcode,R.mipmap.popul_layout_9_qrcode);

    public static List<Integer> wjImg = Arrays.asList(R.mipmap.popul_layout_2_edwj,R.mipmap.popul_layout_3_edwj,R.mipmap.popul_layout_4_edwj,
            R.mipmap.popul_layout_5_edwj,R.mipmap.popul_layout_6_edwj,R.mipmap.popul_layout_7_edwj,
            R.mipmap.popul_layout_8_edwj,R.mipmap.popul_layout_9_edwj);

    /**
     * Null until the first getInstance call; every later call returns that same object.
     */
    private static ConfigAll instance;
    /**
     * Stays null until setUserInfo runs, so getUserInfo can return null.
     */
    public MyHashMap<String,String> UserInfo;
    public static ConfigAll getInstance()
    {
        if(instance == null)
        {
            instance = new ConfigAll();
        }
        return instance;
    }

    /**
     * Both tokens start as empty strings rather than null.
     */
    public String token = "";
    public String token2 = "";
    /**
     * Only IP has a setter; IPGG and HOST change only through direct access to the public fields.
     */
    public String IP = "https://api.example:10001/zsrdsev";
    public String IPGG = "https://api.example:10001/nodesev";
    public String HOST = "https://warehouse.example/server/xcdbwarehouse";
    /**
     * Both stay 0 until MyApplication.onCreate stores the display size in pixels.
     */
    private int screenWidth;
    private int screenHeight;
    public String device_id = "";
    public String uid = "";
    public String mobile = "";

    public MyHashMap<String, String> getUserInfo() {
        return UserInfo;
    }

    public void setUserInfo(MyHashMap<String, String> userInfo) {
        UserInfo = userInfo;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getDevice_id() {
        return device_id;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public String getToken()
    {
        return token;
    }

    public void setToken(String token)
    {
        this.token = token;
    }

    public String getToken2() {
        return token2;
    }

    public void setToken2(String token2) {
        this.token2 = token2;
    }

    public String getIP()
    {
        return IP;
    }

    public void setIP(String IP)
    {
        this.IP = IP;
    }

    public int getScreenWidth()
    {
        return screenWidth;
    }

    public void setScreenWidth(int screenWidth)
    {
        this.screenWidth = screenWidth;
    }

    public int getScreenHeight()
    {
        return screenHeight;
    }

    public void setScreenHeight(int screenHeight)
    {
        this.screenHeight = screenHeight;
    }
}
