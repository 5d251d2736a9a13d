/*
 * Robolectric tests for plain helpers: MyHashMap keys, defaults and parcelling, JsonManage's text
 * reading, int2chineseNum, MyMath's decimal arithmetic and TextJava.conver's escaping.
 */
package com.elredex.popul.zk;

import static org.junit.Assert.assertEquals;

import android.os.Parcel;

import com.elredex.popul.zk.activity.ProjectInfoActivity;
import com.elredex.popul.zk.http.JsonManage;
import com.elredex.popul.zk.utils.MyHashMap;
import com.elredex.popul.zk.utils.MyMath;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PlainCallsTest {

    @Test
    public void myHashMapKeepsOneValuePerKeyAcrossCollisions() {
        MyHashMap<String, String> map = new MyHashMap<>();
        assertEquals("{}", map.toString());
        assertEquals("none", map.get("a", "none"));
        // The test expects keys 1 and 129 to keep separate values, and a second put of 1 to
        // replace the first value.
        map.put(1, "one");
        map.put(129, "other");
        map.put(1, "uno");
        map.put("empty", "");
        assertEquals("uno", map.get(1));
        assertEquals("other", map.get(129));
        assertEquals("none", map.get(257, "none"));
        // An empty-string value reads as absent, so the default is returned.
        assertEquals("none", map.get("empty", "none"));
        assertEquals(new HashSet<Object>(Arrays.asList(1, 129, "empty")), map.keySet());
        Parcel parcel = Parcel.obtain();
        map.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        // Rewinding to position 0 lets CREATOR read back what writeToParcel wrote.
        assertEquals("other", MyHashMap.CREATOR.createFromParcel(parcel).get(129));

        MyHashMap<String, String> json = new MyHashMap<>();
        json.put("username", "user_a");
        // toString renders the map as JSON.
        assertEquals("{\"username\":\"user_a\"}", json.toString());
    }

    @Test
    public void jsonManageReadsValuesAsText() {
        String reply = "{\"code\":200,\"data\":{\"id\":7,\"name\":\"甲\",\"none\":null},\"list\":[{\"a\":\"1\"},{\"a\":\"2\"}]}";
        assertEquals("200", JsonManage.GetString(reply, "code"));
        assertEquals("", JsonManage.GetString(reply, "msg"));
        MyHashMap<String, String> data = JsonManage.GetMyMap(JsonManage.GetString(reply, "data"));
        assertEquals("7", data.get("id"));
        assertEquals("甲", data.get("name"));
        // GetMyMap drops the null-valued key, so get falls back to the default.
        assertEquals("-", data.get("none", "-"));
        List<MyHashMap<String, String>> list = JsonManage.GetMyArrayMap(JsonManage.GetString(reply, "list"));
        assertEquals(2, list.size());
        assertEquals("2", list.get(1).get("a"));
    }

    @Test
    public void chineseNumbersCollapseTheirZeros() {
        // Zero gives "", and a run of zeros reads as a single 零, as 105, 1010 and 100000001 show.
        assertEquals("", ProjectInfoActivity.int2chineseNum(0));
        assertEquals("一十", ProjectInfoActivity.int2chineseNum(10));
        assertEquals("一百零五", ProjectInfoActivity.int2chineseNum(105));
        assertEquals("一千零一十", ProjectInfoActivity.int2chineseNum(1010));
        assertEquals("一十万", ProjectInfoActivity.int2chineseNum(100000));
        assertEquals("一亿零一", ProjectInfoActivity.int2chineseNum(100000001));
        assertEquals("一亿一千万", ProjectInfoActivity.int2chineseNum(110000000));
    }

    @Test
    public void decimalsAndEscapes() {
        // A delta of 0 asks for exact values; plain double addition of 0.1 and 0.2 gives
        // 0.30000000000000004.
        assertEquals(0.3, MyMath.addDouble(0.1, 0.2), 0);
        assertEquals(0.1, MyMath.subDouble(0.3, 0.2), 0);
        assertEquals(0.06, MyMath.mul(0.2, 0.3), 0);
        // 2/3 rounds to 0.67 at scale 2; a negative scale must throw.
        assertEquals(0.67, MyMath.div(2, 3, 2), 0);
        try {
            MyMath.div(1, 3, -1);
            throw new AssertionError("negative scale accepted");
        } catch (IllegalArgumentException expected) {
        }
        assertEquals("a\\u4e2d1", TextJava.conver("a中1"));
        assertEquals("\\u00b0C", TextJava.conver("°C"));
    }
}
