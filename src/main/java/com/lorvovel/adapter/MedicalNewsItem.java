/*
 * Holds one news title, reachable through the public field or through getItem and setItem.
 */
package com.lorvovel.adapter;

public class MedicalNewsItem {

    public String newstitle;


    public String getItem() {
        return newstitle;
    }

    public void setItem(String title) {
        this.newstitle = title;


    }
}
