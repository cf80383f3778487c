/*
 * Lets a row's root view fill itself from one data item and its adapter position.
 */
package com.mellevia.recycleview;

public interface ViewBinder<T> {
    //每一个Item的布局，需要自己来管理，包括其中的事件，比如：onClick等，
    //可以在实现了接口ViewBinder的类中拿到xml中的布局树，去获取布局中的控件 view
    //然后进行操作
    public void bindViews(T data, int position);
}
