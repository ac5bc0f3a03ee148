/*
 * Stand-in for the shop's API server, which can't be had here: a small working replacement on
 * localhost (the JDK's HTTP server with Gson). It answers every endpoint that the app's ApiService
 * calls, as form POSTs, with the {"code":0,"msg":"","data":{...}} envelope, or a non-zero code and
 * a message. Its data is seeded from seed.json beside it, held in memory and changed by the calls.
 * Verification codes are printed on the console in place of a text message. Orders stay unpaid.
 * Every image it hands out, /images/<name>, is image.png beside it: one solid colour.
 */
package apistub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.TimeZone;
import java.util.UUID;
import java.util.function.Function;

public class ApiServer {
    static final int PAGE_SIZE = 20;
    private static final int NOT_LOGGED_IN = 1001;

    private final HttpServer server;
    private final Map<String, Function<Request, JsonElement>> routes = new HashMap<>();
    private final Random random = new Random();
    private final JsonObject seed;
    private final Map<String, JsonObject> users = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    private final List<JsonObject> contacts = new ArrayList<>();
    private final List<JsonObject> collections = new ArrayList<>();
    private final List<JsonObject> orders = new ArrayList<>();
    private final Map<String, Map<String, String>> lastParams = new HashMap<>();
    private int nextId = 1;

    static class ApiError extends RuntimeException {
        final int code;

        ApiError(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** The form fields of one call, with the user that its token names. */
    class Request {
        final Map<String, String> params = new HashMap<>();

        String str(String name) {
            String value = params.get(name);
            return value == null ? "" : value;
        }

        String required(String name) {
            String value = str(name).trim();
            if (value.isEmpty()) {
                throw new ApiError(1, "参数错误：" + name);
            }
            return value;
        }

        long num(String name) {
            try {
                return str(name).isEmpty() ? 0 : (long) Double.parseDouble(str(name));
            } catch (NumberFormatException e) {
                throw new ApiError(1, "参数错误：" + name);
            }
        }

        int page() {
            return (int) Math.max(1, num("page"));
        }

        JsonObject user() {
            String phone = tokens.get(str("token"));
            if (phone == null) {
                throw new ApiError(NOT_LOGGED_IN, "请先登录");
            }
            return users.get(phone);
        }

        String phone() {
            return user().get("phone").getAsString();
        }
    }

    public ApiServer(int port) throws IOException {
        try (InputStream in = ApiServer.class.getResourceAsStream("seed.json")) {
            seed = new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        for (JsonElement user : seed.getAsJsonArray("users")) {
            users.put(user.getAsJsonObject().get("phone").getAsString(), copy(user.getAsJsonObject()));
        }
        addRoutes();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** A deep copy, for answers that change an item without changing the data. */
    private static JsonObject copy(JsonObject item) {
        return new JsonParser().parse(item.toString()).getAsJsonObject();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** The form fields of the last call to a path, as a server's access log shows them. */
    public synchronized Map<String, String> lastParams(String path) {
        return lastParams.get(path);
    }

    /** The code last "texted" to a phone, as a person reads it off the console. */
    public synchronized String codeFor(String phone) {
        return codes.get(phone);
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        ApiServer server = new ApiServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("API stand-in on " + server.baseUrl());
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (path.startsWith("/page/")) {
            send(exchange, 200, "text/html", "<html><body><h1>" + path + "</h1></body></html>");
            return;
        }
        if (path.startsWith("/images/")) {
            try (InputStream in = ApiServer.class.getResourceAsStream("image.png")) {
                send(exchange, 200, "image/png", in.readAllBytes());
            }
            return;
        }
        Function<Request, JsonElement> route = routes.get(path);
        if (route == null || !"POST".equals(exchange.getRequestMethod())) {
            send(exchange, 404, "text/plain", "not found");
            return;
        }
        Request request = new Request();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                request.params.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        JsonObject answer = new JsonObject();
        synchronized (this) {
            lastParams.put(path, request.params);
            try {
                JsonElement data = route.apply(request);
                answer.addProperty("code", 0);
                answer.addProperty("msg", "");
                answer.add("data", data == null ? new JsonObject() : data);
            } catch (ApiError e) {
                answer.addProperty("code", e.code);
                answer.addProperty("msg", e.getMessage());
            }
        }
        send(exchange, 200, "application/json; charset=utf-8", answer.toString());
    }

    private static void send(HttpExchange exchange, int status, String type, String text) throws IOException {
        send(exchange, status, type, text.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private void addRoutes() {
        routes.put("/SendVerifyCode/index", this::sendCode);
        routes.put("/Login/regUser", this::register);
        routes.put("/Login/loginUser", this::login);
        routes.put("/Login/savePassWord", this::resetPassword);
        routes.put("/UserContacts/getList", r -> list(contactsOf(r.phone()), r.page()));
        routes.put("/UserContacts/add", this::addContact);
        routes.put("/UserContacts/edit", this::editContact);
        routes.put("/UserContacts/del", r -> {
            contacts.remove(contactOf(r));
            return null;
        });
        routes.put("/SkiField/getList", this::fieldList);
        routes.put("/SkiField/detail", this::fieldDetail);
        routes.put("/SkiField/getCityConf", this::cityConf);
        routes.put("/GuestHouse/getList", r -> houseList(r, "hotels"));
        routes.put("/Apartment/getList", r -> houseList(r, "apartments"));
        routes.put("/GuestHouse/detail", r -> houseDetail(r, "hotels", 1));
        routes.put("/Apartment/detail", r -> houseDetail(r, "apartments", 2));
        routes.put("/SkiTrip/getList", this::tripList);
        routes.put("/SkiTrip/detail", r -> withUrl(copy(find("trips", r.required("id")))));
        routes.put("/Activity/getList", r -> {
            r.required("time");
            return list(all("events"), r.page());
        });
        routes.put("/Activity/detail", r -> withUrl(copy(find("events", r.required("id")))));
        routes.put("/UserCollection/add", this::addCollection);
        routes.put("/UserCollection/del", this::deleteCollection);
        routes.put("/UserCollection/getCount", this::collectionCount);
        routes.put("/UserCollection/getList", this::collectionList);
        routes.put("/Conf/index", r -> index());
        routes.put("/ClientVersion/index", r -> {
            JsonObject client = copy(seed.getAsJsonObject("client"));
            client.addProperty("newurl", baseUrl() + client.get("newurl").getAsString());
            return client;
        });
        routes.put("/Paycenter/skiFieldPlaceOrder", this::fieldOrder);
        routes.put("/Paycenter/guestHousePlaceOrder", this::hotelOrder);
        routes.put("/Paycenter/apartmentPlaceOrder", this::apartmentOrder);
        routes.put("/Paycenter/skiTripPlaceOrder", this::tripOrder);
        routes.put("/Paycenter/activityPlaceOrder", this::eventOrder);
        routes.put("/Paycenter/getList", this::orderList);
        routes.put("/Paycenter/detail", r -> orderOf(r, "id", r.required("id")));
        routes.put("/Paycenter/rePay", this::rePay);
    }

    // ---- accounts

    private static String phoneOf(Request r) {
        String phone = r.required(r.params.containsKey("phone") ? "phone" : "account");
        if (!phone.matches("1\\d{10}")) {
            throw new ApiError(2, "手机号格式不正确");
        }
        return phone;
    }

    private JsonElement sendCode(Request r) {
        String phone = phoneOf(r);
        String code = String.format(Locale.ROOT, "%04d", random.nextInt(10000));
        codes.put(phone, code);
        System.out.println("verification code for " + phone + ": " + code);
        return null;
    }

    private void checkCode(Request r, String phone) {
        String code = r.required("verifycode");
        if (!code.equals(codes.get(phone))) {
            throw new ApiError(3, "验证码错误");
        }
        codes.remove(phone);
    }

    private static void checkPassword(String passwd) {
        if (passwd.length() < 6) {
            throw new ApiError(4, "密码至少6位");
        }
    }

    private JsonElement register(Request r) {
        String phone = phoneOf(r);
        String passwd = r.required("passwd");
        if (users.containsKey(phone)) {
            throw new ApiError(5, "该手机号已注册");
        }
        checkPassword(passwd);
        checkCode(r, phone);
        JsonObject user = new JsonObject();
        user.addProperty("phone", phone);
        user.addProperty("passwd", passwd);
        user.addProperty("uname", "用户" + phone.substring(7));
        users.put(phone, user);
        return session(user);
    }

    private JsonElement login(Request r) {
        JsonObject user = users.get(r.required("account"));
        if (user == null || !user.get("passwd").getAsString().equals(r.required("passwd"))) {
            throw new ApiError(6, "账号或密码错误");
        }
        return session(user);
    }

    private JsonElement resetPassword(Request r) {
        String phone = phoneOf(r);
        String passwd = r.required("passwd");
        JsonObject user = users.get(phone);
        if (user == null) {
            throw new ApiError(7, "该手机号未注册");
        }
        checkPassword(passwd);
        checkCode(r, phone);
        user.addProperty("passwd", passwd);
        return session(user);
    }

    private JsonElement session(JsonObject user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        String phone = user.get("phone").getAsString();
        tokens.values().remove(phone);
        tokens.put(token, phone);
        JsonObject answer = new JsonObject();
        answer.addProperty("token", token);
        answer.addProperty("uname", user.get("uname").getAsString());
        answer.addProperty("phone", phone);
        return answer;
    }

    // ---- contacts

    private List<JsonObject> contactsOf(String phone) {
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject contact : contacts) {
            if (contact.get("owner").getAsString().equals(phone)) {
                mine.add(contact);
            }
        }
        return mine;
    }

    private JsonObject contactOf(Request r) {
        String id = r.required("id");
        for (JsonObject contact : contactsOf(r.phone())) {
            if (contact.get("id").getAsString().equals(id)) {
                return contact;
            }
        }
        throw new ApiError(8, "联系人不存在");
    }

    private void fillContact(Request r, JsonObject contact) {
        contact.addProperty("name", r.required("name"));
        contact.addProperty("tel", r.required("tel"));
        contact.addProperty("idcard", r.required("idcard"));
    }

    private JsonElement addContact(Request r) {
        JsonObject contact = new JsonObject();
        contact.addProperty("id", String.valueOf(nextId++));
        contact.addProperty("owner", r.phone());
        fillContact(r, contact);
        contacts.add(contact);
        return null;
    }

    private JsonElement editContact(Request r) {
        fillContact(r, contactOf(r));
        return null;
    }

    // ---- catalogue

    private List<JsonObject> all(String kind) {
        List<JsonObject> items = new ArrayList<>();
        for (JsonElement item : seed.getAsJsonArray(kind)) {
            items.add(item.getAsJsonObject());
        }
        return items;
    }

    private JsonObject find(String kind, String id) {
        for (JsonObject item : all(kind)) {
            if (item.get("id").getAsString().equals(id)) {
                return item;
            }
        }
        throw new ApiError(9, "内容不存在");
    }

    private String imageUrl() {
        return baseUrl() + "/images/";
    }

    private JsonObject withUrl(JsonObject item) {
        item.addProperty("url", imageUrl());
        return item;
    }

    /** One page of PAGE_SIZE items, with next_page 1 while more follow. */
    private JsonObject list(List<JsonObject> items, int page) {
        JsonObject answer = new JsonObject();
        JsonArray list = new JsonArray();
        int from = (page - 1) * PAGE_SIZE;
        for (int i = from; i < Math.min(items.size(), from + PAGE_SIZE); i++) {
            list.add(items.get(i));
        }
        answer.addProperty("url", imageUrl());
        answer.addProperty("page", page);
        answer.addProperty("next_page", items.size() > from + PAGE_SIZE ? 1 : 0);
        answer.addProperty("time", System.currentTimeMillis() / 1000);
        answer.add("list", list);
        return answer;
    }

    private static boolean matches(Request r, JsonObject item) {
        String wd = r.str("wd").trim();
        return wd.isEmpty() || item.get("title").getAsString().contains(wd);
    }

    /** Metres between an item's position and the lat/lng sent, or -1 when either is missing. */
    private static double distance(Request r, JsonObject item) {
        if (r.str("lat").isEmpty() || r.str("lng").isEmpty() || !item.has("position")) {
            return -1;
        }
        JsonObject position = item.getAsJsonObject("position");
        return metres(Double.parseDouble(r.str("lat")), Double.parseDouble(r.str("lng")),
                position.get("lat").getAsDouble(), position.get("lng").getAsDouble());
    }

    static double metres(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** orderby: 1/2 price up/down, 3/4 distance up/down from lat/lng; others keep the order. */
    private static void sort(Request r, List<JsonObject> items) {
        int orderby = (int) r.num("orderby");
        Comparator<JsonObject> comparator = null;
        if (orderby == 1 || orderby == 2) {
            comparator = Comparator.comparingDouble(item -> item.get("price").getAsDouble());
        } else if ((orderby == 3 || orderby == 4) && !r.str("lat").isEmpty()) {
            comparator = Comparator.comparingDouble(item -> distance(r, item));
        }
        if (comparator != null) {
            items.sort(orderby % 2 == 0 ? comparator.reversed() : comparator);
        }
    }

    private JsonElement fieldList(Request r) {
        long area = r.num("area");
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject field : all("fields")) {
            if (matches(r, field) && (area == 0 || field.get("city").getAsLong() == area)) {
                JsonObject item = new JsonObject();
                for (String key : new String[]{"id", "title", "name", "img", "addr", "position"}) {
                    item.add(key, field.get(key));
                }
                items.add(item);
            }
        }
        sort(r, items);
        JsonObject answer = list(items, r.page());
        answer.add("sort", seed.get("fieldSort"));
        answer.add("order", seed.get("fieldOrder"));
        return answer;
    }

    private JsonElement fieldDetail(Request r) {
        JsonObject field = withUrl(copy(find("fields", r.required("id"))));
        field.addProperty("collectid", collectId(r, 3, field));
        return field;
    }

    private JsonElement cityConf(Request r) {
        JsonArray list = new JsonArray();
        for (JsonObject city : all("cities")) {
            JsonObject config = copy(city);
            JsonArray resorts = new JsonArray();
            for (JsonObject field : all("fields")) {
                if (field.get("city").getAsLong() == city.get("id").getAsLong()) {
                    JsonObject resort = new JsonObject();
                    resort.add("id", field.get("id"));
                    resort.add("name", field.get("name"));
                    resorts.add(resort);
                }
            }
            config.add("skiresort", resorts);
            list.add(config);
        }
        JsonObject answer = new JsonObject();
        answer.add("list", list);
        return answer;
    }

    private static void checkStay(Request r) {
        if (r.num("checkout") <= r.num("checkin")) {
            throw new ApiError(10, "离店日期须晚于入住日期");
        }
    }

    private JsonObject priceRange(Request r) {
        long id = r.num("price");
        for (JsonElement config : seed.getAsJsonArray("houseSort")) {
            if ("price".equals(config.getAsJsonObject().get("param").getAsString())) {
                for (JsonElement opt : config.getAsJsonObject().getAsJsonArray("opts")) {
                    if (id != 0 && opt.getAsJsonObject().get("id").getAsLong() == id) {
                        return opt.getAsJsonObject();
                    }
                }
            }
        }
        return null;
    }

    private JsonElement houseList(Request r, String kind) {
        checkStay(r);
        long roomType = r.num("roomtype");
        JsonObject range = priceRange(r);
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject house : all(kind)) {
            double price = house.get("price").getAsDouble();
            boolean typeMatches = roomType == 0;
            for (JsonElement type : house.getAsJsonArray("roomtypes")) {
                typeMatches |= type.getAsLong() == roomType;
            }
            boolean priceMatches = range == null
                    || (price >= range.get("min").getAsDouble() && price < range.get("max").getAsDouble());
            boolean resortMatches = r.str("resortid").isEmpty() || house.get("resortid").getAsString().equals(r.str("resortid"));
            if (resortMatches && matches(r, house) && typeMatches && priceMatches) {
                JsonObject item = copy(house);
                item.remove("rooms");
                item.addProperty("distance", Math.max(0, Math.round(distance(r, house))));
                items.add(item);
            }
        }
        sort(r, items);
        JsonObject answer = list(items, r.page());
        answer.add("sort", seed.get("houseSort"));
        answer.add("order", seed.get("houseOrder"));
        return answer;
    }

    /** A hotel's or apartment's detail; its distance is the one to its ski field. */
    private JsonElement houseDetail(Request r, String kind, int type) {
        checkStay(r);
        JsonObject house = withUrl(copy(find(kind, r.required("id"))));
        JsonObject field = find("fields", house.get("resortid").getAsString());
        JsonObject from = field.getAsJsonObject("position");
        JsonObject at = house.getAsJsonObject("position");
        house.addProperty("distance", Math.round(metres(from.get("lat").getAsDouble(), from.get("lng").getAsDouble(),
                at.get("lat").getAsDouble(), at.get("lng").getAsDouble())));
        house.addProperty("collectid", collectId(r, type, house));
        return house;
    }

    private JsonElement tripList(Request r) {
        r.required("time");
        List<JsonObject> items = new ArrayList<>(all("trips"));
        sort(r, items);
        return list(items, r.page());
    }

    private JsonObject index() {
        JsonObject index = copy(seed.getAsJsonObject("index"));
        for (JsonElement element : index.getAsJsonArray("banner")) {
            JsonObject banner = element.getAsJsonObject();
            banner.addProperty("img_url", imageUrl() + banner.remove("img").getAsString());
            if (banner.get("type").getAsInt() == 0) {
                banner.addProperty("url", baseUrl() + banner.get("url").getAsString());
            }
        }
        return index;
    }

    // ---- collections: type 1 hotel, 2 apartment, 3 ski field, 4 coach

    private static final String[] COLLECTED_KINDS = {null, "hotels", "apartments", "fields", null};

    private long collectId(Request r, int type, JsonObject item) {
        String phone = tokens.get(r.str("token"));
        for (JsonObject collection : collections) {
            if (collection.get("owner").getAsString().equals(phone) && collection.get("type").getAsInt() == type
                    && collection.get("readlid").getAsString().equals(item.get("id").getAsString())) {
                return collection.get("id").getAsLong();
            }
        }
        return 0;
    }

    private JsonElement addCollection(Request r) {
        int type = (int) r.num("type");
        if (type < 1 || type >= COLLECTED_KINDS.length || COLLECTED_KINDS[type] == null) {
            throw new ApiError(11, "收藏类型错误");
        }
        JsonObject item = find(COLLECTED_KINDS[type], r.required("id"));
        if (collectId(r, type, item) != 0) {
            throw new ApiError(12, "已收藏");
        }
        JsonObject collection = new JsonObject();
        collection.addProperty("id", String.valueOf(nextId++));
        collection.addProperty("owner", r.phone());
        collection.addProperty("type", type);
        collection.addProperty("readlid", item.get("id").getAsString());
        collection.addProperty("img", item.get("img").getAsString());
        collection.addProperty("title", item.get("title").getAsString());
        collection.addProperty("desc", item.has("addr") ? item.get("addr").getAsString() : item.get("desc").getAsString());
        collections.add(collection);
        JsonObject answer = new JsonObject();
        answer.add("id", collection.get("id"));
        return answer;
    }

    private List<JsonObject> collectionsOf(String phone, int type) {
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject collection : collections) {
            if (collection.get("owner").getAsString().equals(phone) && (type == 0 || collection.get("type").getAsInt() == type)) {
                mine.add(collection);
            }
        }
        return mine;
    }

    private JsonElement deleteCollection(Request r) {
        String id = r.required("id");
        for (JsonObject collection : collectionsOf(r.phone(), 0)) {
            if (collection.get("id").getAsString().equals(id)) {
                collections.remove(collection);
                return null;
            }
        }
        throw new ApiError(13, "收藏不存在");
    }

    private JsonElement collectionCount(Request r) {
        JsonObject counts = new JsonObject();
        for (int type = 1; type <= 4; type++) {
            counts.addProperty(String.valueOf(type), String.valueOf(collectionsOf(r.phone(), type).size()));
        }
        JsonObject answer = new JsonObject();
        answer.add("list", counts);
        return answer;
    }

    private JsonElement collectionList(Request r) {
        JsonObject answer = list(collectionsOf(r.phone(), (int) r.num("type")), r.page());
        answer.addProperty("type", r.num("type"));
        return answer;
    }

    // ---- orders: each call checks what it is given and prices the lines itself

    private static JsonObject line(String title, int count, double price) {
        JsonObject line = new JsonObject();
        line.addProperty("title", title);
        line.addProperty("count", count);
        line.addProperty("price", price);
        line.addProperty("amount", String.format(Locale.ROOT, "%.2f", price * count));
        return line;
    }

    /** The lines of a products list [{"id":…,"count":…}], priced from the given tickets. */
    private static JsonArray productLines(Request r, JsonArray tickets, double factor) {
        JsonArray products;
        try {
            products = new JsonParser().parse(r.required("products")).getAsJsonArray();
        } catch (RuntimeException e) {
            throw new ApiError(14, "商品格式错误");
        }
        JsonArray lines = new JsonArray();
        for (JsonElement element : products) {
            String id = element.getAsJsonObject().get("id").getAsString();
            int count = element.getAsJsonObject().get("count").getAsInt();
            JsonObject ticket = null;
            for (JsonElement candidate : tickets) {
                if (candidate.getAsJsonObject().get("id").getAsString().equals(id)) {
                    ticket = candidate.getAsJsonObject();
                }
            }
            if (ticket == null || count <= 0) {
                throw new ApiError(15, "商品不存在");
            }
            if (count > ticket.get("count").getAsInt()) {
                throw new ApiError(16, "余量不足");
            }
            lines.add(line(ticket.get("title").getAsString(), count, ticket.get("price").getAsDouble() * factor));
        }
        if (lines.size() == 0) {
            throw new ApiError(15, "商品不存在");
        }
        return lines;
    }

    private JsonObject placeOrder(Request r, int type, JsonObject item, JsonArray lines, String desc) {
        String phone = r.phone();
        long payType = r.num("pay_type");
        if (payType != 1 && payType != 2) {
            throw new ApiError(17, "支付方式错误");
        }
        double total = 0;
        for (JsonElement line : lines) {
            total += Double.parseDouble(line.getAsJsonObject().get("amount").getAsString());
        }
        JsonObject order = new JsonObject();
        order.addProperty("id", String.valueOf(nextId++));
        order.addProperty("orderid", new SimpleDateFormat("yyyyMMdd", Locale.ROOT).format(new Date()) + String.format(Locale.ROOT, "%06d", nextId));
        order.addProperty("owner", phone);
        order.addProperty("type", String.valueOf(type));
        order.addProperty("title", item.get("title").getAsString());
        order.addProperty("img", item.get("img").getAsString());
        order.addProperty("date", date(System.currentTimeMillis() / 1000));
        order.addProperty("desc", desc);
        order.addProperty("price", String.format(Locale.ROOT, "%.2f", total));
        order.addProperty("status", 0);
        order.addProperty("cnctname", r.required("cnctname"));
        order.addProperty("cnctphone", r.required("cnctphone"));
        if (type == 5) {
            order.addProperty("descmore", baseUrl() + "/page/activity/" + item.get("id").getAsString());
        }
        order.add("list", lines);
        if (!r.str("insurance").isEmpty()) {
            order.add("insurance", new JsonParser().parse(r.str("insurance")));
        }
        orders.add(0, order);
        return payData(order, payType);
    }

    private JsonObject payData(JsonObject order, long payType) {
        JsonObject pay = new JsonObject();
        pay.add("id", order.get("id"));
        pay.add("order_id", order.get("orderid"));
        if (payType == 1) {
            // The order string carries only out_trade_no and total_fee and has no signature,
            // unlike an Alipay mobile order string, which also needs fields such as partner and
            // subject and a sign.
            pay.addProperty("alipay_data", "out_trade_no=\"" + order.get("orderid").getAsString()
                    + "\"&total_fee=\"" + order.get("price").getAsString() + "\"");
        } else {
            JsonObject wx = new JsonObject();
            // appid, partnerid and sign are fixed texts, whereas WeChat Pay expects the app id and
            // merchant id registered with it and a sign computed over these fields.
            wx.addProperty("appid", "wx-stand-in");
            wx.addProperty("partnerid", "stand-in");
            wx.addProperty("prepayid", "prepay" + order.get("orderid").getAsString());
            wx.addProperty("package", "Sign=WXPay");
            wx.addProperty("noncestr", UUID.randomUUID().toString().replace("-", ""));
            wx.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            wx.addProperty("sign", "unsigned");
            pay.add("wxpay_data", wx);
        }
        return pay;
    }

    private static String date(long seconds) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT);
        format.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
        return format.format(new Date(seconds * 1000));
    }

    private static long nights(Request r) {
        checkStay(r);
        return Math.max(1, Math.round((r.num("checkout") - r.num("checkin")) / 86400.0));
    }

    private JsonElement fieldOrder(Request r) {
        JsonObject field = find("fields", r.required("id"));
        long time = r.num("time");
        if (time <= 0) {
            throw new ApiError(18, "请选择日期");
        }
        return placeOrder(r, 3, field, productLines(r, field.getAsJsonArray("tickets"), 1), "使用日期 " + date(time));
    }

    private JsonElement hotelOrder(Request r) {
        JsonObject hotel = find("hotels", r.required("id"));
        long nights = nights(r);
        JsonArray lines = productLines(r, hotel.getAsJsonArray("rooms"), nights);
        return placeOrder(r, 1, hotel, lines, date(r.num("checkin")) + " 至 " + date(r.num("checkout")) + " 共" + nights + "晚");
    }

    private JsonElement apartmentOrder(Request r) {
        JsonObject apartment = find("apartments", r.required("id"));
        long nights = nights(r);
        int count = (int) r.num("count");
        if (count <= 0 || count > apartment.get("count").getAsInt()) {
            throw new ApiError(16, "余量不足");
        }
        JsonArray lines = new JsonArray();
        lines.add(line(apartment.get("title").getAsString(), count, apartment.get("price").getAsDouble() * nights));
        return placeOrder(r, 2, apartment, lines, date(r.num("checkin")) + " 至 " + date(r.num("checkout")) + " 共" + nights + "晚");
    }

    /** A trip is its base part plus its tickets; tickets not taken come off the price. */
    private JsonElement tripOrder(Request r) {
        JsonObject trip = find("trips", r.required("id"));
        JsonObject ticket = trip.getAsJsonObject("ticket");
        int count = (int) r.num("ticket_count");
        int num = ticket.get("num").getAsInt();
        if (trip.get("count").getAsInt() == 0) {
            throw new ApiError(16, "已告罄");
        }
        if (count <= 0 || count > num || r.num("time") <= 0) {
            throw new ApiError(1, "参数错误");
        }
        double ticketPrice = ticket.get("price").getAsDouble();
        JsonArray lines = new JsonArray();
        lines.add(line(trip.get("room").getAsString(), 1, trip.get("price").getAsDouble() - ticketPrice * num));
        lines.add(line(ticket.get("title").getAsString(), count, ticketPrice));
        return placeOrder(r, 6, trip, lines, "出发日期 " + date(r.num("time")));
    }

    private JsonElement eventOrder(Request r) {
        JsonObject event = find("events", r.required("id"));
        if (event.getAsJsonArray("list").size() == 0) {
            throw new ApiError(16, "已报满");
        }
        return placeOrder(r, 5, event, productLines(r, event.getAsJsonArray("list"), 1), event.get("date").getAsString());
    }

    /** pay 1: the current orders (unpaid or paid, not finished); otherwise all of them. */
    private JsonElement orderList(Request r) {
        String phone = r.phone();
        boolean current = r.num("pay") == 1;
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject order : orders) {
            int status = order.get("status").getAsInt();
            if (order.get("owner").getAsString().equals(phone) && (!current || status == 0 || status == 1)) {
                mine.add(order);
            }
        }
        return list(mine, r.page());
    }

    private JsonObject orderOf(Request r, String key, String value) {
        String phone = r.phone();
        for (JsonObject order : orders) {
            if (order.get("owner").getAsString().equals(phone) && order.get(key).getAsString().equals(value)) {
                return order;
            }
        }
        throw new ApiError(19, "订单不存在");
    }

    private JsonElement rePay(Request r) {
        JsonObject order = orderOf(r, "orderid", r.required("order_id"));
        if (order.get("status").getAsInt() != 0) {
            throw new ApiError(20, "订单状态错误");
        }
        long payType = r.num("pay_type");
        if (payType != 1 && payType != 2) {
            throw new ApiError(17, "支付方式错误");
        }
        return payData(order, payType);
    }
}
