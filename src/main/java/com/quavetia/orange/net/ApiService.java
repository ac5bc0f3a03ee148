/*
 * Declares the server's endpoints as Retrofit interfaces grouped by area, each obtained from a
 * static getter. Every method is a POST returning ApiCall, whose body is parsed as ResponseWrapper
 * and unwrapped by ICallback. Methods marked @FormUrlEncoded send their @Field values, and the
 * BaseService interceptor puts ver, os, macid and token ahead of them on every request. @FieldMap
 * parameters let the caller add further form fields beside the named ones.
 */
package com.quavetia.orange.net;

import com.quavetia.orange.bean.Apartment;
import com.quavetia.orange.bean.ApartmentList;
import com.quavetia.orange.bean.Contact;
import com.quavetia.orange.bean.EmptyBean;
import com.quavetia.orange.bean.Event;
import com.quavetia.orange.bean.Hotel;
import com.quavetia.orange.bean.HotelList;
import com.quavetia.orange.bean.Index;
import com.quavetia.orange.bean.ListWrapper;
import com.quavetia.orange.bean.Order;
import com.quavetia.orange.bean.PayData;
import com.quavetia.orange.bean.SkiConfig;
import com.quavetia.orange.bean.SkiField;
import com.quavetia.orange.bean.SkiFieldList;
import com.quavetia.orange.bean.Store;
import com.quavetia.orange.bean.StoreCount;
import com.quavetia.orange.bean.Ticket;
import com.quavetia.orange.bean.Trip;
import com.quavetia.orange.bean.UpdateBean;
import com.quavetia.orange.bean.User;
import com.quavetia.orange.net.ApiCallAdapter.ApiCall;

import java.util.List;
import java.util.Map;

import retrofit.http.Field;
import retrofit.http.FieldMap;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;

/**
 * API接口
 */
public class ApiService extends BaseService {

    /**
     * All getters share the one Retrofit that BaseService.getRetrofit() builds on first use. Each
     * call to create() returns a fresh proxy, so callers may hold one or fetch it per request.
     */
    public static LoginService getLoginService() {
        return getRetrofit().create(LoginService.class);
    }

    public static ContactsService getContactsService() {
        return getRetrofit().create(ContactsService.class);
    }

    public static SkiFieldService getSkiFieldService() {
        return getRetrofit().create(SkiFieldService.class);
    }

    public static HotelService getHotelService() {
        return getRetrofit().create(HotelService.class);
    }

    public static TripService getTripService() {
        return getRetrofit().create(TripService.class);
    }

    public static EventService getEventService() {
        return getRetrofit().create(EventService.class);
    }

    public static StoreService getStoreService() {
        return getRetrofit().create(StoreService.class);
    }

    public static OrderService getOrderService() {
        return getRetrofit().create(OrderService.class);
    }

    public static SnowService getSnowService() {
        return getRetrofit().create(SnowService.class);
    }

    /**
     * Account endpoints. register and resetPasswd send the same three fields (account, verifycode,
     * passwd) to different paths. getCaptcha sends the number as phone, not account, and login
     * sends only account and passwd. The three account calls all parse their result as User.
     */
    public interface LoginService {
        /**
         * 获取验证码
         *
         * @param phone 手机号码
         */
        @FormUrlEncoded
        @POST("/SendVerifyCode/index")
        ApiCall<EmptyBean> getCaptcha(@Field("phone") String phone);

        /**
         * 注册
         *
         * @param phone   手机号
         * @param code    验证码
         * @param passwd 密码
         */
        @FormUrlEncoded
        @POST("/Login/regUser")
        ApiCall<User> register(@Field("account") String phone, @Field("verifycode") String code, @Field("passwd") String passwd);

        /**
         * 登录
         *
         * @param account
         * @param passwd
         */
        @FormUrlEncoded
        @POST("/Login/loginUser")
        ApiCall<User> login(@Field("account") String account, @Field("passwd") String passwd);

        /**
         * 修改密码
         *
         * @param phone
         * @param code
         * @param passwd
         */
        @FormUrlEncoded
        @POST("/Login/savePassWord")
        ApiCall<User> resetPasswd(@Field("account") String phone, @Field("verifycode") String code, @Field("passwd") String passwd);
    }

    /**
     * Contact endpoints. getContactsList is paged by page. modifyContact sends the same name, tel
     * and idcard fields as addContact, plus the id of the contact to change; deleteContact needs
     * only that id. Calls with nothing to return parse as EmptyBean.
     */
    public interface ContactsService {
        /**
         * 获取联系人列表
         */
        @FormUrlEncoded
        @POST("/UserContacts/getList")
        ApiCall<ListWrapper<Contact>> getContactsList(@Field("page") int page);

        /**
         * 修改联系人
         */
        @FormUrlEncoded
        @POST("/UserContacts/edit")
        ApiCall<EmptyBean> modifyContact(@Field("name") String name, @Field("id") String id, @Field("tel") String tel, @Field("idcard") String idCard);

        /**
         * 删除联系人
         *
         * @param contactId
         */
        @FormUrlEncoded
        @POST("/UserContacts/del")
        ApiCall<EmptyBean> deleteContact(@Field("id") String contactId);

        /**
         * 添加联系人
         *
         * @param name
         * @param tel
         * @param idCard
         */
        @FormUrlEncoded
        @POST("/UserContacts/add")
        ApiCall<EmptyBean> addContact(@Field("name") String name, @Field("tel") String tel, @Field("idcard") String idCard);
    }

    /**
     * Ski field endpoints. getFieldList and searchSkiField post to the same path, the search
     * adding the keyword as wd. The detail and ticket price calls take an id and a time as a long.
     * order sends products as a single String, so the caller serializes the product list itself,
     * and sends pay_type as an int code. getSkiConfig posts no form fields of its own, so only the
     * interceptor's common fields reach the server.
     */
    public interface SkiFieldService {
        /**
         * 获取滑雪场列表
         *
         * @param param
         * @param page
         */
        @FormUrlEncoded
        @POST("/SkiField/getList")
        ApiCall<SkiFieldList> getFieldList(@FieldMap Map<String, String> param, @Field("page") int page);

        /**
         * 搜索滑雪场
         *
         * @param keyWord
         */
        @FormUrlEncoded
        @POST("/SkiField/getList")
        ApiCall<SkiFieldList> searchSkiField(@Field("wd") String keyWord, @Field("page") int page);

        /**
         * 雪场详情
         */
        @FormUrlEncoded
        @POST("/SkiField/detail")
        ApiCall<SkiField> getSkiDetail(@Field("id") String id, @Field("time") long time);

        /**
         * 雪场票价列表
         *
         * @param id
         * @param time
         */
        @FormUrlEncoded
        @POST("/SkiField/getTicketList")
        ApiCall<ListWrapper<Ticket>> getPriceList(@Field("id") String id, @Field("time") long time);

        /**
         * 获取过滤项
         */
        @POST("/SkiField/getCityConf")
        ApiCall<ListWrapper<SkiConfig>> getSkiConfig();

        /**
         * 雪票下单
         *
         * @param param
         * @param id
         * @param checkinTime
         * @param contactName
         * @param contactPhone
         * @param payType     支付方式
         * @param products
         */
        @FormUrlEncoded
        @POST("/Paycenter/skiFieldPlaceOrder")
        ApiCall<PayData> order(@FieldMap Map<String, String> param, @Field("id") String id, @Field("time") long checkinTime, @Field("cnctname") String contactName, @Field("cnctphone") String contactPhone, @Field("pay_type") int payType, @Field("products") String products);
    }

    /**
     * Hotel and apartment endpoints. Detail and list calls each carry resortid plus checkin and
     * checkout longs, and the lists are paged. hotelOrder sends a products String, while
     * apartmentOrder sends an int count instead. Both post cnctname, cnctphone and pay_type like
     * the other order calls.
     */
    public interface HotelService {
        /**
         * 获取酒店公寓基本信息
         *
         * @param id      酒店id
         * @param resId   雪场id
         * @param checkin
         * @param checkout
         */
        @FormUrlEncoded
        @POST("/GuestHouse/detail")
        ApiCall<Hotel> getHotelDetail(@Field("id") String id, @Field("resortid") String resId, @Field("checkin") long checkin, @Field("checkout") long checkout);

        /**
         * The map carries extra fields, which are sent beside resortid, checkin, checkout and
         * page.
         */
        @FormUrlEncoded
        @POST("/GuestHouse/getList")
        ApiCall<HotelList> getHotelList(@FieldMap Map<String, String> map, @Field("resortid") String resortid, @Field("checkin") long time, @Field("checkout") long checkout, @Field("page") int page);

        /**
         * 获取公寓列表
         *
         * @param map
         * @param resId
         * @param checkin
         */
        @FormUrlEncoded
        @POST("/Apartment/getList")
        ApiCall<ApartmentList> getApartmentList(@FieldMap Map<String, String> map, @Field("resortid") String resId, @Field("checkin") long checkin, @Field("checkout") long checkout, @Field("page") int page);

        /**
         * 获取公寓详情
         *
         * @param id
         */
        @FormUrlEncoded
        @POST("/Apartment/detail")
        ApiCall<Apartment> getApartmentDetail(@Field("id") String id, @Field("resortid") String resId, @Field("checkin") long checkin, @Field("checkout") long checkout);

        /**
         * 酒店下单
         */
        @FormUrlEncoded
        @POST("/Paycenter/guestHousePlaceOrder")
        ApiCall<PayData> hotelOrder(@FieldMap Map<String, String> param, @Field("id") String id,
                                    @Field("checkin") long checkinTime, @Field("checkout") long checkoutTime,
                                    @Field("cnctname") String contactName,
                                    @Field("cnctphone") String contactPhone,
                                    @Field("pay_type") int payType,
                                    @Field("products") String products);

        /**
         * 公寓下单
         */
        @FormUrlEncoded
        @POST("/Paycenter/apartmentPlaceOrder")
        ApiCall<PayData> apartmentOrder(@FieldMap Map<String, String> param, @Field("id") String id,
                                        @Field("checkin") long checkinTime, @Field("checkout") long checkoutTime,
                                        @Field("cnctname") String contactName,
                                        @Field("cnctphone") String contactPhone,
                                        @Field("pay_type") int payType,
                                        @Field("count") int count);

    }

    /**
     * Ski trip endpoints. Only the list is paged and takes a time. order posts ticket_count as an
     * int instead of a products string, with the same contact and pay_type fields as the other
     * orders.
     */
    public interface TripService {

        /**
         * 滑雪旅程详情
         *
         * @param tripId
         */
        @FormUrlEncoded
        @POST("/SkiTrip/detail")
        ApiCall<Trip> getTripDetail(@Field("id") String tripId);

        /**
         * 获取滑雪旅程列表
         *
         * @param map
         * @param time
         * @param page
         */
        @FormUrlEncoded
        @POST("/SkiTrip/getList")
        ApiCall<ListWrapper<Trip>> getTripList(@FieldMap Map<String, String> map, @Field("time") long time, @Field("page") int page);

        /**
         * 滑雪旅程下单
         *
         * @param map
         * @param tripId       滑雪旅程id
         * @param time
         * @param contactName
         * @param contactPhone
         * @param payType      支付方式
         * @param ticketCount  票数
         */
        @FormUrlEncoded
        @POST("/Paycenter/skiTripPlaceOrder")
        ApiCall<PayData> order(@FieldMap Map<String, String> map,
                               @Field("id") String tripId,
                               @Field("time") long time,
                               @Field("cnctname") String contactName,
                               @Field("cnctphone") String contactPhone,
                               @Field("pay_type") int payType,
                               @Field("ticket_count") int ticketCount);
    }

    /**
     * Event endpoints. order and signIn post to the same path, but signIn sends no contact fields
     * and no extra map. Because its products is a List, Retrofit writes one products field per
     * Ticket, each in the element's string form. order instead takes products as one prebuilt
     * String.
     */
    public interface EventService {

        /**
         * 获取活动列表
         *
         * @param time
         * @param page
         */
        @FormUrlEncoded
        @POST("/Activity/getList")
        ApiCall<ListWrapper<Event>> getEventList(@Field("time") long time, @Field("page") int page);

        /**
         * 活动详情
         *
         * @param id
         */
        @FormUrlEncoded
        @POST("/Activity/detail")
        ApiCall<Event> getEventDetail(@Field("id") String id);

        /**
         * 下单
         *
         * @param map
         * @param id
         * @param name
         * @param telnumber
         * @param payType
         * @param products
         */
        @FormUrlEncoded
        @POST("/Paycenter/activityPlaceOrder")
        ApiCall<PayData> order(@FieldMap Map<String, String> map,
                               @Field("id") String id,
                               @Field("cnctname") String name,
                               @Field("cnctphone") String telnumber,
                               @Field("pay_type") int payType,
                               @Field("products") String products);

        /**
         * 报名
         *
         * @param id
         * @param payType
         * @param products
         */
        @FormUrlEncoded
        @POST("/Paycenter/activityPlaceOrder")
        ApiCall<PayData> signIn(@Field("id") String id, @Field("products") List<Ticket> products, @Field("pay_type") int payType);
    }

    /**
     * Collection endpoints. The type codes 1 to 5 listed for getStoreList are the same numbers as
     * SnowType's first five entries, so SnowType.getType() can supply them. addStore returns the
     * created Store, getStoreCount returns per-type totals, and lists are paged.
     */
    public interface StoreService {

        /**
         * 添加收藏
         *
         * @param type
         * @param id
         */
        @FormUrlEncoded
        @POST("/UserCollection/add")
        ApiCall<Store> addStore(@Field("type") int type, @Field("id") String id);

        /**
         * 删除收藏
         */
        @FormUrlEncoded
        @POST("/UserCollection/del")
        ApiCall<EmptyBean> deleteStore(@Field("id") String id);

        /**
         * 收藏页各类型总数
         */
        @POST("/UserCollection/getCount")
        ApiCall<StoreCount> getStoreCount();

        /**
         * 收藏列表
         *
         * @param type 1 酒店 2 公寓 3 雪票 4 教练 5 活动
         */
        @FormUrlEncoded
        @POST("/UserCollection/getList")
        ApiCall<ListWrapper<Store>> getStoreList(@Field("type") int type, @Field("page") int page);

    }

    /**
     * General endpoints with no form fields of their own, so each request body holds just the
     * interceptor's common fields.
     */
    public interface SnowService {

        @POST("/Conf/index")
        ApiCall<Index> getIndex();


        /**
         * 检查升级
         */
        @POST("/ClientVersion/index")
        ApiCall<UpdateBean> checkUpdate();
    }

    /**
     * Order endpoints. getOrderList and getAllOrderList hit the same path and differ only in
     * whether the pay field is sent; getAllOrderList omits it.
     */
    public interface OrderService {
        /**
         * 获取订单列表
         *
         * @param payType
         * @param page
         */
        @FormUrlEncoded
        @POST("/Paycenter/getList")
        ApiCall<ListWrapper<Order>> getOrderList(@Field("pay") int payType, @Field("page") int page);

        /**
         * 获取全部订单
         *
         * @param page
         */
        @FormUrlEncoded
        @POST("/Paycenter/getList")
        ApiCall<ListWrapper<Order>> getAllOrderList(@Field("page") int page);

        /**
         * 订单详情
         *
         * @param id
         */
        @FormUrlEncoded
        @POST("/Paycenter/detail")
        ApiCall<Order> getOrderDetail(@Field("id") String id);

        /**
         * Requests payment data again for an existing order, sending its id as order_id with the
         * chosen pay_type. The result is a PayData, like the place-order calls.
         */
        @FormUrlEncoded
        @POST("/Paycenter/rePay")
        ApiCall<PayData> getRePay(@Field("order_id") String billId, @Field("pay_type") int payType);

    }
}
