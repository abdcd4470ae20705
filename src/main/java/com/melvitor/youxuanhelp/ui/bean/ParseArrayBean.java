/*
 * Paged list response: the shared code and msg, plus a list of items and the total record count.
 */
package com.melvitor.youxuanhelp.ui.bean;

import java.util.ArrayList;
import java.util.List;

public class ParseArrayBean<T> extends ParseBean {
    public List<T> data = new ArrayList<>();
    public Page page;

    public class Page {
        public int totalRecords;
    }
}
