/*
 * Builds the payment and shop requests for the app server: reporting a Google Play purchase,
 * fetching first-goods ids, buying a second good and listing second goods. Each method adds its
 * path to ServerConfig's base url, fills a parameter map and returns an ApiRequest2 subclass that
 * parses the reply. None of them queues the request itself. parseSecondGoods is the shared item
 * mapper that SecondGoodsParser calls for each entry of the second list.
 */
package com.torlatro.poker.api;

import com.android.volley.Request;
import com.android.volley.Response.Listener;
import com.torlatro.poker.api2.ApiHelper;
import com.torlatro.poker.api2.ApiRequest2;
import com.torlatro.poker.api2.ErrorHandler;
import com.torlatro.poker.api2.JsonMapper;
import com.torlatro.poker.config.ServerConfig;
import com.torlatro.poker.data.FriendLists;
import com.torlatro.poker.model.UserProfile;
import com.lanmenex.devkit.core.util.EncodeUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PayGoodsApi {

    /**
     * Shared, stateless mapper used by FirstGoodsListRequest to pull each item's app goods id.
     */
    public static JsonMapper<String> appGoodsIdParser = new AppGoodsIdParser();

    public static Request<Void> googlePayNotify(String currency, String inappPurchaseData,
                                                String inappDataSignature, Listener<Void> listener, ErrorHandler errorHandler) {
        String url = ServerConfig.getAppBaseUrl() + "Pay/google_notify";
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("inapp_purchase_data", inappPurchaseData);
        // Only the signature goes through EncodeUtils.encode; the purchase data and currency are
        // sent as given.
        params.put("inapp_data_signature", EncodeUtils.encode(inappDataSignature));
        params.put("currency", currency);
        return new GooglePayNotifyRequest(url, params, listener, errorHandler);
    }

    public static ApiRequest2<ArrayList<String>> firstGoodsList(Listener<ArrayList<String>> listener,
                                                                ErrorHandler errorHandler) {
        String url = ServerConfig.getAppBaseUrl() + "Goods/first_list";
        // The currency is fixed to USD here, while secondGoodsList takes it from the caller.
        Map<String, String> params = ApiHelper.buildParams("currency", "USD");
        return new FirstGoodsListRequest(url, params, listener, errorHandler);
    }

    /**
     * Field mapping mirrors parseSecondGoods: level is the goods id and rank the unit price, which
     * is also the order total, as the quantity is fixed at 1.
     */
    public static ApiRequest2<Long> secondGoodsBuy(UserProfile goods, Listener<Long> listener, ErrorHandler errorHandler) {
        String url = ServerConfig.getAppBaseUrl() + "Goods/second_goods_buy";
        Map<String, String> params = new HashMap<String, String>();
        params.put("second_goods_id", String.valueOf(goods.getLevel()));
        params.put("goods_num", String.valueOf(1));
        params.put("price", String.valueOf(goods.getRank()));
        params.put("order_total", String.valueOf(goods.getRank()));
        return new SecondGoodsBuyRequest(url, params, listener, errorHandler, goods);
    }

    public static ApiRequest2<FriendLists> secondGoodsList(String currency, FriendLists goods,
                                                           Listener<FriendLists> listener, ErrorHandler errorHandler) {
        String url = ServerConfig.getAppBaseUrl() + "Goods/second_list";
        Map<String, String> params = ApiHelper.buildParams("currency", currency);
        // The caller's FriendLists is handed to the request, which fills and returns that same
        // object rather than a new one.
        return new SecondGoodsListRequest(url, params, listener, errorHandler, goods);
    }

    static UserProfile parseSecondGoods(JSONObject obj) throws JSONException {
        UserProfile goods = new UserProfile();
        // UserProfile fields hold goods data: level is the id, score the type, coins the chip
        // count, rank the price, nickname the name, avatar the image and signature the remark.
        goods.setLevel(obj.getInt("second_goods_id"));
        goods.setScore(obj.getInt("second_goods_type"));
        goods.setCoins(obj.getInt("second_goods_chips_num"));
        goods.setRank(obj.getInt("second_goods_price"));
        goods.setNickname(obj.getString("second_goods_name"));
        // Image and remark are optional and become empty strings when absent. The five getInt and
        // getString fields above are required and throw JSONException if missing.
        goods.setAvatar(obj.optString("second_goods_img"));
        goods.setSignature(obj.optString("second_goods_remark"));
        // The card block is optional. When it is present, all three of its limits must be there;
        // they are stored in gender, vipLevel and age.
        JSONObject card = obj.optJSONObject("card");
        if (card != null) {
            goods.setGender(card.getInt("table_max_limit"));
            goods.setVipLevel(card.getInt("club_user_max_limit"));
            goods.setAge(card.getInt("new_club_max"));
        }
        return goods;
    }

}
