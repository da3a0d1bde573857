/*
 * Shows a paged, pull-to-refresh list of incoming friend requests and lets the user handle one.
 * After the subclass assigns listView, initList clears the friend notification and builds a
 * PullListController whose page loads go through loadApplies under Volley tag 2, then reloads.
 * Handling a row through applyCallback sends handleApply under tag 1, updates the row and posts a
 * CountNotice. An unread ProfileNotice triggers a reload. The friend-apply state in UserPrefs is
 * cleared both when the list opens and when the activity is destroyed.
 */
package com.torlatro.poker.ui.user.friends;

import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.BaseAdapter;

import com.android.volley.Request;
import com.android.volley.Response;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.torlatro.poker.R;
import com.torlatro.poker.api.UserRequests;
import com.torlatro.poker.api2.ErrorHandler;
import com.torlatro.poker.event.ProfileNotice;
import com.torlatro.poker.model.ImageInfo;
import com.torlatro.poker.event.count.CountNotice;
import com.torlatro.poker.ui.BaseActivity;
import com.torlatro.poker.ui.user.friends2.RequestFriendAdapter;
import com.torlatro.poker.utils.NotificationUtils;
import com.torlatro.poker.utils.ResultCallback;
import com.torlatro.poker.utils.paging.PullListController;
import com.torlatro.poker.config.UserPrefs;
import com.lanmenex.devkit.volley.VolleyHelper;
import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class FriendRequestListActivity extends BaseActivity {

    PullToRefreshListView listView;

    /**
     * Created inside createAdapter, so it stays null until the controller first builds its
     * adapter. The success path of applyCallback depends on it.
     */
    RequestFriendAdapter requestAdapter;

    PullListController<ImageInfo> listController;

    /**
     * Assigned in initList, so requests and onDestroy rely on the layout having been bound first.
     */
    VolleyHelper volleyHelper;


    void initList() {
        NotificationUtils.cancelFriendNotice();
        volleyHelper = VolleyHelper.getInstance(this);
        // The controller drives the paging: it calls onPageLoad with an offset and a page size,
        // and loadApplies answers every call with either onDataLoaded or onRefreshError.
        listController = new PullListController<ImageInfo>(listView) {
            @Override
            public BaseAdapter createAdapter(List<ImageInfo> data) {
                requestAdapter = new RequestFriendAdapter(FriendRequestListActivity.this, data);
                // applyCallback is a field initialized during construction, so it is already set
                // when the adapter is created here.
                requestAdapter.setCallback(applyCallback);
                return requestAdapter;
            }

            @Override
            public void onPageLoad(int offset, int pageSize) {
                loadApplies(offset, pageSize);
            }

            @Override
            public void onItemSelected(int row, ImageInfo entity) {

            }
        };
        // BOTH allows refreshing by pulling from either end of the list. It is set before reload,
        // so the first load already uses it.
        listController.setRefreshMode(PullToRefreshBase.Mode.BOTH);
        listController.reload();
        UserPrefs.clearFriendApplies();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        // Only the paging requests under tag 2 are cancelled here. A handleApply request still
        // running under tag 1 is not.
        volleyHelper.cancel(2);
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        UserPrefs.clearFriendApplies();
    }

    public void onEventMainThread(ProfileNotice profile) {
        // The read flag is set on the event object itself, so delivering the same ProfileNotice
        // again does not reload the list a second time.
        if (!profile.isRead()) {
            profile.setRead(true);
            listController.reload();
        }
    }

    private void loadApplies(int offset, int pageSize) {
        Request<ArrayList<ImageInfo>> request = UserRequests.getApplyList(offset, pageSize,
                new Response.Listener<ArrayList<ImageInfo>>() {
                    @Override
                    public void onResponse(ArrayList<ImageInfo> response) {
                        // Each page is handed back to the controller rather than written into the
                        // adapter directly.
                        listController.onDataLoaded(response);
                    }
                }, new ErrorHandler(this) {
                    @Override
                    public void showError(int errorCode, String message) {
                        super.showError(errorCode, message);
                        // The base handler shows the error first, and then the same message is
                        // passed to the controller.
                        listController.onRefreshError(message);
                    }
                });

        volleyHelper.execute(request, 2);
    }

    ResultCallback<ImageInfo> applyCallback = new ResultCallback<ImageInfo>() {
        @Override
        public void onSuccess(final ImageInfo apply) {

            showProgress(R.string.loading, new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    volleyHelper.cancel(1);
                    showToast(R.string.request_cancel);
                }
            });
            // handleApply is sent with apply.getWidth() as its argument, while the CountNotice
            // posted on success uses apply.getType().
            Request<Void> request = UserRequests.handleApply(apply.getWidth(),
                    new Response.Listener<Void>() {
                        @Override
                        public void onResponse(Void response) {
                            dismissProgress();
                            // After handleApply succeeds, the item's height is set to 1 and the
                            // row is redrawn. CountNotice is posted with getType(), so every screen
                            // registered for CountNotice reacts as well.
                            apply.setHeight(1);
                            requestAdapter.notifyDataSetChanged();
                            EventBus.getDefault().post(new CountNotice(apply.getType()));
                        }
                    },
                    new ErrorHandler(FriendRequestListActivity.this) {
                        @Override
                        public void showError(int errorCode, String message) {
                            super.showError(errorCode, message);
                            // Unlike the success path, the row is left unchanged and no event is
                            // posted.
                            dismissProgress();
                        }
                    }
            );
            // Tag 1 matches the cancel listener above and is kept apart from the paging tag 2.
            volleyHelper.execute(request, 1);
        }

        @Override
        public void onError(String message) {

        }
    };
}
