/*
 * Holds a standalone main method and a helper that turns text into pure ASCII by escaping each
 * non-ASCII char.
 */
package com.elredex.popul.zk;

public class TextJava {

    public static void main(String[] args) {
        String uh = "触发小时级流控Permits:6";
        System.out.println(uh);
        String ui = "12sdfg";
        Long.parseLong(ui);
    }

    // Replaces every non-ASCII character with its Java unicode escape sequence
    public static String conver(String textStr){
        String newChar = "";
        String finalChar = "";
        for(int i=0;i< textStr.length();i++)
        {
            char zw = textStr.charAt(i);
            if(zw>0x007F)
            {
                // non-ASCII
                newChar = String.format("\\u%04x", (int) zw);
                finalChar = finalChar + newChar;
            }
            else
            {
                finalChar = finalChar + textStr.charAt(i);
            }
        }
        return finalChar;
    }

}
