/*
 * Screen that lists one club's table records in a paged pull-to-refresh list with a total-gains
 * header, titled with the club name. ClubCareerActivity_ reads clubId and clubName from the intent
 * and finds the views, then calls setup. setup builds a PullListController that calls loadData for
 * each page. Results and errors go back to the controller, and pending requests tagged with this
 * activity are cancelled in onDestroy.
 */
package com.torlatro.poker.ui.stat;

import android.app.ActionBar;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Response;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.torlatro.poker.R;
import com.torlatro.poker.api2.ApiRequest2;
import com.torlatro.poker.api2.ErrorHandler;
import com.torlatro.poker.api2.StatRequests;
import com.torlatro.poker.model.TableDetail;
import com.torlatro.poker.ui.BaseActivity;
import com.torlatro.poker.utils.paging.PullListController;
import com.lanmenex.devkit.util.text.SpanBuilder;
import com.lanmenex.devkit.volley.VolleyHelper;

import java.util.ArrayList;
import java.util.List;

public class ClubCareerActivity extends BaseActivity {

    PullToRefreshListView list;

    TextView emptyView;

    LayoutInflater inflater;

    int clubId;

    String clubName;

    TextView totalsView;

    private VolleyHelper volleyHelper;
    PullListController<TableDetail> listController;

    /**
     * Inside the anonymous listener and controller, this means the inner object, so this helper
     * supplies the activity as Context.
     */
    private Context getActivityContext(){
        return ClubCareerActivity.this;
    }

    private void loadData(int pageIndex, int pageSize) {
        ApiRequest2<ArrayList<TableDetail>> request = StatRequests.getClubTableList(clubId,pageIndex, pageSize,
                new Response.Listener<ArrayList<TableDetail>>() {

                    @Override
                    public void onResponse(ArrayList<TableDetail> response) {

                        // The header is written only while it is empty, but here even an empty
                        // first page writes it, showing "0". The first response fixes the total:
                        // an empty first page leaves 0 shown after later pages arrive.
                        String totals ="0";
                        if (TextUtils.isEmpty(totalsView.getText().toString())) {
                            if (!response.isEmpty()){
                                totals = response.get(0).getNote();

                            }
                        String text = getResources().getString(R.string.total_gains,totals);
                        new SpanBuilder(text).
                                relativeSize(totals,1.3f).applyTo(totalsView);
                        }

                        // Every response reaches the controller, so it can end paging or show the
                        // empty view.
                        listController.onDataLoaded(response);

                    }
                }, new ErrorHandler(getActivityContext()) {

                    @Override
                    public void showError(int errorCode, String errorMessage) {
                        // The controller is told of the failure first so its refresh state ends,
                        // then the base handler reports it.
                        listController.onRefreshError(errorMessage);
                        super.showError(errorCode, errorMessage);
                    }
                });
        volleyHelper.execute(request,this);

    }

    void setup() {

        ActionBar actionBar = getActionBar();
        // The title is set only when the activity has an action bar.
        if (actionBar!=null){
            actionBar.setTitle(clubName);
        }

        volleyHelper = VolleyHelper.getInstance(this);

        View v = inflater.inflate(R.layout.v_career_head, null, false);
        totalsView = (TextView) v.findViewById(R.id.tv_totals);

        ((ListView) list.getRefreshableView()).addHeaderView(v, null, false);

        listController = new PullListController<TableDetail>(list) {

            @Override
            public BaseAdapter createAdapter(List<TableDetail> data) {

                return new CareerAdapter(getActivityContext(),data);
            }

            @Override
            public void onPageLoad(int page, int pageSize) {

                loadData(page, pageSize);
            }

            @Override
            public void onItemSelected(int position, TableDetail item) {
                GameStatDetailActivity_.builder(getActivityContext()).withTableId(item.getId()).withTableName(item.getAddress()).start();
            }
        };

        listController.setEmptyView(emptyView);

        // Mode.BOTH allows pull-down refresh and pull-up paging; reload starts the first fetch.
        listController.setRefreshMode(Mode.BOTH);
        listController.reload();
    }

    @Override
    protected void onDestroy() {

        // Cancels every pending request tagged with this activity, so no response callback runs
        // after the screen is destroyed.
        volleyHelper.cancel(this);
        super.onDestroy();
    }
}
