package com.prinetro.videoeditor.videocollage.insta.video.collage;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Popup list of IconItems, one row of icon and name each, laid out in the given orientation
 * (1 is vertical). A tap on a row reports the row's position and its item's id.
 */
public class ActionSheet extends BasePopup implements View.OnClickListener, PopupWindow.OnDismissListener {
    private final List<IconItem> items = new ArrayList<IconItem>();
    private final LinearLayout rows;
    private ItemClickListener itemClickListener;
    private DismissCallback dismissCallback;

    public ActionSheet(Context context, int orientation) {
        super(context);
        this.rows = new LinearLayout(context);
        this.rows.setOrientation(orientation);
        this.rows.setBackgroundColor(Color.WHITE);
        setContentView(this.rows);
    }

    public void addItem(IconItem item) {
        this.items.add(item);
        LinearLayout row = new LinearLayout(this.context);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setPadding(24, 16, 24, 16);
        ImageView icon = new ImageView(this.context);
        icon.setImageDrawable(item.getIcon());
        row.addView(icon);
        TextView name = new TextView(this.context);
        name.setText(item.getName());
        name.setTextColor(Color.BLACK);
        name.setPadding(16, 0, 0, 0);
        row.addView(name);
        row.setOnClickListener(this);
        this.rows.addView(row);
    }

    public IconItem getItem(int position) {
        return this.items.get(position);
    }

    public void setItemClickListener(ItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setDismissListener(DismissCallback callback) {
        this.dismissCallback = callback;
        setDismissListener(this);
    }

    /**
     * Any style but 0 makes the sheet pop up like a dialog from the next show on.
     */
    public void setAnimStyle(int style) {
        this.popup.setAnimationStyle(style == 0 ? -1 : android.R.style.Animation_Dialog);
    }

    /**
     * Shows the sheet centred over the anchor.
     */
    public void show(View anchor) {
        show();
        this.rows.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        this.popup.showAsDropDown(anchor, (anchor.getWidth() - this.rows.getMeasuredWidth()) / 2,
                -(anchor.getHeight() + this.rows.getMeasuredHeight()) / 2);
    }

    @Override
    public void onClick(View row) {
        int position = this.rows.indexOfChild(row);
        this.itemClickListener.onItemClick(this, position, this.items.get(position).getId());
    }

    @Override
    public void onDismiss() {
        this.dismissCallback.onDismiss();
    }
}
