/*
 * A hash map with a fixed table of 128 chained buckets that is never resized, and that can be
 * written to and read from an Android Parcel. put and get find the bucket through myHash. New keys
 * are appended to the tail of their bucket's chain, and size counts distinct keys. get casts
 * values to String. keySet, toString and writeToParcel walk the buckets in index order, and the
 * Parcel constructor replays the written pairs through put.
 */
package com.elredex.popul.zk.utils;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashSet;
import java.util.Set;

public class MyHashMap<K, V> implements Parcelable {
    int size;
    /**
     * The constructor fixes this at 128 slots, so adding keys only makes the chains longer.
     */
    Node[] table;

    /**
     * An entry in a singly linked chain; hash stores the bucket index, not the raw hashCode.
     */
    public static class Node<K, V> {
        protected K key;
        protected Node<K, V> next;
        int hash;
        protected V value;
    }

    public MyHashMap() {
        this.table = new Node[128];
    }

    // Bucket index; length is expected to be a power of two.
    public static int myHash(int v, int length) {
        // Masking keeps negative hashCodes in range: with 128 slots, 130 maps to 2 and -1 maps to
        // 127.
        return v & (length - 1);
    }

    public void put(Object key, Object value) {
        Node mapping = new Node();
        mapping.hash = myHash(key.hashCode(), this.table.length);
        mapping.value = value;
        mapping.key = key;
        mapping.next = null;
        if (this.table[mapping.hash] != null) {
            Node pre = null;
            Node e = this.table[mapping.hash];
            boolean f = false;
            // Walk the chain looking for an equal key; when none is found, pre ends on the tail
            // node, where the new node is attached.
            while (e != null) {
                if (e.key != null && e.key.equals(key)) {
                    f = true;
                    System.out.println("key重复了");
                    // For a duplicate key only the value is replaced, so size is unchanged.
                    e.value = value;
                    break;
                }
                pre = e;
                e = e.next;
            }
            if (!f) {
                pre.next = mapping;
                this.size++;
            }
        } else {
            this.table[mapping.hash] = mapping;
            this.size++;
        }
    }

    public String get(Object key) {
        return get(key, "");
    }

    public String get(Object key, String defVaule) {
        int hash = myHash(key.hashCode(), this.table.length);
        if (this.table[hash] == null) {
            return defVaule;
        }
        Node e = this.table[hash];
        while (e != null && !e.key.equals(key)) {
            e = e.next;
        }
        // Values are cast to String, so a value of any other type throws ClassCastException; an
        // empty string counts as absent and yields the default.
        String vaule = e != null ? (String) e.value : "";
        if (vaule.equals("")) {
            return defVaule;
        }
        return vaule;
    }

    public Set<Object> keySet() {
        Set<Object> kset = new HashSet<>();
        for (int i = 0; i < this.table.length; i++) {
            Node e = this.table[i];
            while (e != null) {
                kset.add(e.key);
                e = e.next;
            }
        }
        return kset;
    }

    public String toString() {
        StringBuilder rst = new StringBuilder();
        rst.append("{");
        for (int i = 0; i < this.table.length; i++) {
            Node e = this.table[i];
            while (e != null) {
                rst.append("\"" + e.key + "\":\"" + e.value + "\",");
                e = e.next;
            }
        }
        // Replace the trailing comma with the closing brace, or close an empty map.
        if (rst.length() > 1) {
            rst.setCharAt(rst.length() - 1, '}');
        } else {
            rst.append('}');
        }
        return rst.toString();
    }

    // The size is parcelled first, then each entry's key and value.
    protected MyHashMap(Parcel in) {
        // this() allocates the table first; each pair then goes through put, which recounts size.
        this();
        for (int n = in.readInt(); n > 0; n--) {
            put(in.readValue(getClass().getClassLoader()), in.readValue(getClass().getClassLoader()));
        }
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        // The reading constructor loops exactly this many times, so the count must equal the
        // number of pairs written below.
        dest.writeInt(this.size);
        for (int i = 0; i < this.table.length; i++) {
            for (Node e = this.table[i]; e != null; e = e.next) {
                dest.writeValue(e.key);
                dest.writeValue(e.value);
            }
        }
    }

    public static final Creator<MyHashMap> CREATOR = new Creator<MyHashMap>() {
        public MyHashMap createFromParcel(Parcel in) {
            return new MyHashMap(in);
        }

        public MyHashMap[] newArray(int size) {
            return new MyHashMap[size];
        }
    };
}
