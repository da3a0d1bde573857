/*
 * Paged pull-to-refresh list of career table records with a total-gains header. setup wires a
 * PullListController whose page requests go to loadData, which fetches one page through
 * StatRequests.getCareerStat and passes results or errors back to the controller. setup needs
 * list, emptyView and inflater set first, so CareerView_ calls it from onViewChanged after
 * inflation.
 */
package com.torlatro.poker.ui.stat;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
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
import com.torlatro.poker.utils.paging.PullListController;
import com.lanmenex.devkit.util.text.SpanBuilder;
import com.lanmenex.devkit.volley.VolleyHelper;

import java.util.ArrayList;
import java.util.List;

public class CareerView extends FrameLayout {

    PullToRefreshListView list;

    TextView emptyView;

    LayoutInflater inflater;

    TextView totalsView;

    private VolleyHelper volleyHelper;
    PullListController<TableDetail> listController;

    public CareerView(Context context) {
        super(context);
    }

    public CareerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    final void loadData(int pageIndex, int pageSize) {
        ApiRequest2<ArrayList<TableDetail>> request = StatRequests.getCareerStat(pageIndex, pageSize,
                new Response.Listener<ArrayList<TableDetail>>() {

                    @Override
                    public void onResponse(ArrayList<TableDetail> response) {

                        // The header is filled only while it is still empty, and only from a
                        // non-empty page. The first page with data therefore fixes the total from
                        // its first record's getNote, and later pages never change it.
                        if (!response.isEmpty()) {
                            if (TextUtils.isEmpty(totalsView.getText().toString())){
                                String totals = String.valueOf(response.get(0).getNote());
                                String text = getResources().getString(R.string.total_gains,totals);
                                new SpanBuilder(text).
                                        relativeSize(totals,1.3f).applyTo(totalsView);
                            }



                        }


                        // Called for every page, empty ones included, so the controller can stop
                        // paging or show the empty view.
                        listController.onDataLoaded(response);

                    }
                }, new ErrorHandler(getContext()) {

                    @Override
                    public void showError(int errorCode, String errorMessage) {
                        // The controller is told first so its refresh state ends, then the base
                        // handler shows the message.
                        listController.onRefreshError(errorMessage);
                        super.showError(errorCode, errorMessage);
                    }
                });
        // Requests are tagged with this view so onDetachedFromWindow can cancel all pending ones
        // in one call.
        volleyHelper.execute(request,this);

    }

    void setup() {

        volleyHelper = VolleyHelper.getInstance(getContext());

        View v = inflater.inflate(R.layout.v_career_head, null, false);
        totalsView = (TextView) v.findViewById(R.id.tv_totals);

        ((ListView) list.getRefreshableView()).addHeaderView(v, null, false);

        listController = new PullListController<TableDetail>(list) {

            @Override
            public BaseAdapter createAdapter(List<TableDetail> data) {

                return new CareerAdapter(getContext(),data);
            }

            @Override
            public void onPageLoad(int page, int pageSize) {

                loadData(page, pageSize);
            }

            @Override
            public void onItemSelected(int position, TableDetail item) {
                GameStatDetailActivity_.builder(getContext()).withTableId(item.getId()).withTableName(item.getAddress()).start();
            }
        };

        listController.setEmptyView(emptyView);

        // Mode.BOTH allows pull-down refresh and pull-up loading of the next page; reload starts
        // the first fetch.
        listController.setRefreshMode(Mode.BOTH);
        listController.reload();
    }

    @Override
    protected void onDetachedFromWindow() {

        volleyHelper.cancel(this);
        super.onDetachedFromWindow();
    }
}
