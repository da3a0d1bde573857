/*
 * Factory for the statistics API requests: each static method builds any parameter map with
 * ApiHelper.buildParams, appends an endpoint path under Stat/ to ServerConfig's app base URL and
 * returns a request subclass whose parseBody turns the response into model objects. Two field-less
 * parsers live here as package-level statics so the request classes share them instead of
 * allocating one per call.
 */
package com.torlatro.poker.api2;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.Response.Listener;
import com.torlatro.poker.config.ServerConfig;
import com.torlatro.poker.data.GameTable;
import com.torlatro.poker.model.GameStats;
import com.torlatro.poker.model.TableDetail;
import com.torlatro.poker.model.VenueInfo;

import java.util.ArrayList;
import java.util.Map;

public class StatRequests {

	/**
	 * Shared by PersonalStatRequest and OtherStatRequest.
	 */
	static JsonMapper<GameStats> personalStatParser = new PersonalStatParser();

	/**
	 * Shared by CareerStatRequest and ClubTableListRequest for each table_list element.
	 */
	static JsonMapper<TableDetail> tableSummaryParser = new TableSummaryParser();

	// 获取详细统计数据
	public static Request<GameStats> getPersonalStat(
			Response.Listener<GameStats> listener, ErrorHandler errorHandler) {
		// Passes null for params, so this method supplies no values to the endpoint.
		return new PersonalStatRequest(ServerConfig.getAppBaseUrl()
				+ "Stat/personal_stat", null, listener, errorHandler);
	}

	public static ApiRequest2<ArrayList<TableDetail>> getCareerStat(int p,
			int p_num, Listener<ArrayList<TableDetail>> listener,
			ErrorHandler errorHandler) {
		// The map is String to String, so the ints are converted; p and p_num are the same keys
		// getClubTableList fills from page and pageSize, e.g. getCareerStat(2, 20, ...) sends p=2
		// and p_num=20.
		Map<String, String> params = ApiHelper.buildParams("p", String.valueOf(p),
				"p_num", String.valueOf(p_num));
		return new CareerStatRequest(ServerConfig.getAppBaseUrl()
				+ "Stat/career_stat", params, listener, errorHandler);
	}

	public static ApiRequest2<ArrayList<TableDetail>> getClubTableList(int clubId, int page,
			int pageSize, Listener<ArrayList<TableDetail>> listener,
			ErrorHandler errorHandler) {
		// Same paging keys as the career stat, plus club_id to select the club.
		Map<String, String> params = ApiHelper.buildParams("p",String.valueOf(page),"p_num",String.valueOf(pageSize),"club_id",String.valueOf(clubId));
		return new ClubTableListRequest(ServerConfig.getAppBaseUrl()
				+ "Stat/club_table_list", params, listener, errorHandler);
	}

	public static Request<GameTable> getTableDetail(int tableId,
			Listener<GameTable> listener, ErrorHandler errorHandler) {
		Map<String, String> params = ApiHelper.buildParams("table_id",String.valueOf(tableId));
		// tableId goes both into the parameters and into the constructor, because the parser
		// writes the summary's id from the request field rather than from the body.
		return new TableDetailRequest(ServerConfig.getAppBaseUrl()+"Stat/table_detail",params, listener, errorHandler,
				tableId);
	}

	public static Request<ArrayList<VenueInfo>> getClubStat(
			Listener<ArrayList<VenueInfo>> listener, ErrorHandler errorHandler) {
		return new ClubStatRequest(ServerConfig.getAppBaseUrl()+"Stat/club_stat",null, listener, errorHandler);
	}

	public static Request<GameStats> getOtherStat(int userId,
			Listener<GameStats> listener, ErrorHandler errorHandler) {
		Map<String, String> params = ApiHelper.buildParams("user_id", String.valueOf(userId));
		// user_id selects whose statistics come back, and the body is parsed exactly like the
		// personal stat.
		return new OtherStatRequest(ServerConfig.getAppBaseUrl()+"Stat/other_stat",params, listener, errorHandler);
		
	}

}
