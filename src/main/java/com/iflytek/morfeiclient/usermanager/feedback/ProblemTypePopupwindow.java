/*
 * Shows a drop-down list of problem types beneath an anchor layout and writes the chosen name into
 * a TextView. One lazily created instance is shared through getIntance. Each createPopwindow call
 * inflates a new content view, builds the RecyclerView and PopupWindow, dims the activity window
 * and shows the popup. Picking an item, touching the content, pressing back or touching outside
 * dismisses it, and the dismiss listener restores the window alpha and clears the instance fields.
 */
package com.iflytek.morfeiclient.usermanager.feedback;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.iflytek.morfeiclient.R;

import java.util.List;

public class ProblemTypePopupwindow  {


    /**
     * Created on first call and never reset. It is not synchronised, and the shown caller runs in
     * a click handler on the main thread.
     */
    private static ProblemTypePopupwindow problemTypePopupwindow = null;
    private LinearLayout layMenu;
    /**
     * Replaced on each createPopwindow call and set to null on dismiss. The callbacks read this
     * field, not a local.
     */
    private PopupWindow mWindow;

    private RecyclerView mListView;

    public static ProblemTypePopupwindow getIntance() {
        if (null == problemTypePopupwindow) {
            problemTypePopupwindow = new ProblemTypePopupwindow();

        }
        return problemTypePopupwindow;
    }

    public void createPopwindow(final Activity activity, final List<String> typeList, LinearLayout relativeLayout , final TextView typeName) {
        final LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.popupwindow_problem_type, null);
        mListView = (RecyclerView) view.findViewById(R.id.mList_type);
        ProblemTypeAdapter problemTypeAdapter = new ProblemTypeAdapter(typeList);
        problemTypeAdapter.setOnItemClickListener(new ProblemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position indexes typeList directly, so the adapter must present the list in
                // the same order.
                typeName.setText(typeList.get(position));

                mWindow.dismiss();
            }
        });
        LinearLayoutManager featureLayoutManager = new LinearLayoutManager(activity);
        mListView.setLayoutManager(featureLayoutManager);
        mListView.setAdapter(problemTypeAdapter);

        mWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mWindow.setFocusable(true);
        mWindow.setOutsideTouchable(true);
        // Any touch on the content view dismisses the popup and consumes the event.
        mWindow.getContentView().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                mWindow.dismiss();
                return true;
            }
        });

        layMenu = (LinearLayout) view.findViewById(R.id.pop_wifi_list);
        // Made focusable in touch mode so the layout can receive the back key while the focusable
        // popup is shown.
        layMenu.setFocusableInTouchMode(true);
        layMenu.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-down half of back dismisses. The event is consumed, so it does not
                // reach the activity.
                if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_BACK)) {
                    if (mWindow != null) {
                        mWindow.dismiss();
                    }
                    return true;
                }
                return false;
            }
        });
        final WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        // Dims the activity window to 0.7 alpha while the popup is open. The dismiss listener sets
        // it back to 1.0.
        lp.alpha = 0.7f;
        activity.getWindow().setAttributes(lp);
        mWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
                lp.alpha = 1.0f;
                activity.getWindow().setAttributes(lp);
                // Clearing these fields drops the references to this popup's views, because the
                // singleton outlives the activity.
                mWindow = null;
                mListView = null;
                layMenu = null;
            }
        });
        // The popup is anchored below relativeLayout, which is the problem-type row when called
        // from the feedback screen.
        mWindow.showAsDropDown(relativeLayout);
    }

}
