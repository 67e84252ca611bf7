package shopserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringReader;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * A stand-in for the shop's server, for runs and tests on this machine. It answers the app's
 * service paths under /TraderService/ (POST, JSON), product and brochure images under
 * /api/product/, the push-message send (/fcm/send, also under /TraderService/) and the store page
 * that VersionChecker reads (/store/apps/details). Its data lives in an H2 database in
 * MSSQLServer mode, made from schema.sql and seed.sql beside this class; every reply is read from
 * that data and the state the calls leave behind. It listens on 127.0.0.1 only.
 *
 * Queries, passwords and card data arrive through the app's Encrypted encoding (AES/CBC/PKCS5,
 * key and IV = the UTF-8 bytes of the ebs.key setting padded or cut to 16 bytes, Base64).
 */
public class ShopServer {

    /** Reply texts that the app's callers look for. */
    public static final class Texts {
        public static final String OK = "OK";
        /** Equal to R.string.No_Rows_Found. */
        public static final String NO_ROWS_FOUND = "No Rows Found";
        /** Equal to R.string.InvalidSession. */
        public static final String INVALID_SESSION = "Invalid Session";
        /** Contains R.string.AndroidsCustomersMaximumCountOver (LoginHelper reads the literal). */
        public static final String CUSTOMERS_MAXIMUM_COUNT_OVER = "Androids Customers Maximum Count Over";
        /** Contains R.string.Phone_Number_exist. */
        public static final String PHONE_NUMBER_EXIST = "Phone Number exist";
        public static final String DEVICE_ID_EXIST_REGISTER = "Device ID exist, Enter  from Device ID another !";
        public static final String REGISTER_FAILED = "خطأ في إضافة مستخدم جوال";
        public static final String INVALID_PASSWORD = "Invalid Password";
        public static final String WRONG_DEVICE = "الجهاز غير صحيح, الرجاء التاكد من الدخول من نفس الجهاز";
        public static final String NOT_REGISTERED = "الرجاء التأكد من الرقم المدخل, او قد يكون الحساب غير مسجل";
        public static final String PHONE_NUMBER_NOT_EXIST = "Phone  Number Not exist";
        public static final String SAME_DEVICE = "sama Device";
        public static final String DEVICE_ID_OF_ANOTHER_ACCOUNT = "Device ID exist, related account another";
        public static final String INVALID_OLD_PASSWORD = "Invalid Old Password";
        public static final String INVALID_USER = "Invalid User";
        public static final String NO_ANDROID_ORDER = "No Android Order Found!";
        public static final String CARD_NOT_FOUND = "رقم البطاقة المدخل غير موجود, يرجى التأكد من الرقم";
        public static final String CARD_WRONG_PASSWORD = "كلمة المرور غير صحيحة";
        public static final String CARD_LOW_BALANCE = "الرصيد غير كاف";
        public static final String INVALID_BANK_ACCOUNT = "Invalid Bank Account";
        public static final String EMPTY_ORDER = "Empty Order";
        public static final String INVALID_ARGUMENTS = "Invalid Arguments";
        public static final String UNKNOWN_METHOD = "Unknown Method";
        public static final String INVALID_QUERY = "Invalid Query";

        /** Order states: new orders, and the ones handed to a delivery employee. */
        public static final String STATUS_NEW = "جديد";
        public static final String STATUS_IN_DELIVERY = "قيد التوصيل";

        private Texts() {
        }
    }

    private static final int PAGE_SIZE = 10;
    private static final AtomicInteger DATABASES = new AtomicInteger();
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final String JSON = "application/json; charset=utf-8";

    /** The latest barcode row of each item's base unit (exchange factor 1), for items not stopped. */
    private static final String ITEM_ROWS = "SELECT v.ID, v.ItemID, v.ItemName, v.UnitName, v.UnitPrice, v.ExchangeFactor,"
            + " v.Barcode, v.ItemImageURL, v.ItemType, v.typeItems FROM vewPOS_ItemsBarcodesAndroid v"
            + " WHERE v.ExchangeFactor = 1 AND v.ISStop = 0"
            + " AND v.ID IN (SELECT MAX(b.ID) FROM tblPOS_ItemsBarcodes b WHERE b.ItemID = v.ItemID AND b.UnitID = v.UnitID) ";

    private final HttpServer http;
    private final ExecutorService pool;
    private final Connection db;
    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private final SecureRandom random = new SecureRandom();

    private ShopServer(HttpServer http, ExecutorService pool, Connection db) {
        this.http = http;
        this.pool = pool;
        this.db = db;
    }

    /** Starts a server on 127.0.0.1 and the given port (0: any free port) with fresh seed data. */
    public static ShopServer start(int port) {
        try {
            Connection db = openDatabase();
            HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
            ExecutorService pool = Executors.newFixedThreadPool(4, r -> {
                Thread t = new Thread(r, "shopserver");
                t.setDaemon(true);
                return t;
            });
            ShopServer server = new ShopServer(http, pool, db);
            http.createContext("/TraderService/", server::service);
            http.createContext("/fcm/send", server::push);
            http.createContext("/api/product/", server::image);
            http.createContext("/store/apps/details", server::storePage);
            http.setExecutor(pool);
            http.start();
            return server;
        } catch (IOException | SQLException e) {
            throw new IllegalStateException("Could not start the shop server", e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The service address, e.g. http://127.0.0.1:6669/TraderService/ (the ebs.baseUrl setting). */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/TraderService/";
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
        synchronized (this) {
            try {
                db.close();
            } catch (SQLException ignored) {
            }
        }
    }

    public static void main(String[] args) throws InterruptedException {
        ShopServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 6669);
        Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
        System.out.println(server.baseUrl());
        new CountDownLatch(1).await();
    }

    // ---- for tests: a look at the data, a setting, the last activation code ----

    /** Runs a query on the server's data (parameters bound in order). */
    public synchronized List<Map<String, Object>> query(String sql, Object... params) throws SQLException {
        try (PreparedStatement ps = db.prepareStatement(sql)) {
            bind(ps, params);
            try (ResultSet rs = ps.executeQuery()) {
                return read(rs);
            }
        }
    }

    /** Sets a value of tblSettings (e.g. KiloPriceDelivery, AndroidsCustomersMaximumCount, AppVersion). */
    public synchronized void setSetting(String name, String value) throws SQLException {
        update("MERGE INTO tblSettings (SettingName, SettingValue) KEY (SettingName) VALUES (?, ?)", name, value);
    }

    /** The last activation code made for a phone number (the one Check_Phone_Number printed), or null. */
    public synchronized String activationCode(String phoneNumber) throws SQLException {
        Map<String, Object> row = first(query("SELECT TOP 1 Code FROM tblActivationCodes WHERE PhoneNumber = ? ORDER BY ID DESC",
                phone(phoneNumber)));
        return row == null ? null : (String) row.get("Code");
    }

    // ---- HTTP ----

    private void service(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().substring("/TraderService/".length());
            if (path.equals("fcm/send")) {
                push(ex);
                return;
            }
            if (!"POST".equals(ex.getRequestMethod())) {
                send(ex, 405, "text/plain; charset=utf-8", "POST only");
                return;
            }
            JsonObject in = parseObject(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            if (in == null) {
                send(ex, 400, "text/plain; charset=utf-8", "A JSON object is expected");
                return;
            }
            String reply;
            synchronized (this) {
                db.setAutoCommit(false);
                try {
                    reply = answer(path, in);
                    db.commit();
                } catch (SQLException | RuntimeException e) {
                    db.rollback();
                    throw e;
                } finally {
                    db.setAutoCommit(true);
                }
            }
            if (reply == null) {
                send(ex, 404, "text/plain; charset=utf-8", "No such method: " + path);
            } else {
                send(ex, 200, JSON, reply);
            }
        } catch (SQLException | RuntimeException e) {
            System.err.println("[shopserver] " + ex.getRequestURI() + ": " + e);
            send(ex, 500, "text/plain; charset=utf-8", "Server error");
        }
    }

    private String answer(String path, JsonObject in) throws SQLException {
        switch (path) {
            case "GetList":
                return getList(in);
            case "GetListItemsOrderName":
                return getListItemsOrderName(in);
            case "GetListSearch":
                return getListSearch(in);
            case "GetListSearchSimilarItems":
                return getListSearchSimilarItems(in);
            case "GetListoffersOrderName":
                return getListOffersOrderName(in);
            case "GetItemsDataList":
                return getItemsDataList(in);
            case "GetListAccountsBank":
                return field("GetListAccountsBankResult", rowsResult(bankAccounts()));
            case "GetListSetting":
                return getListSetting(in);
            case "UserLogin":
                return userLogin(in);
            case "Check_Phone_Number":
                return checkPhoneNumber(in);
            case "Check_ActivationCode":
                return checkActivationCode(in);
            case "RegisterUser":
                return registerUser(in);
            case "ChangeDevice":
                return changeDevice(in);
            case "ChangeUserPass":
                return changeUserPass(in);
            case "ChangeUserInfo":
                return changeUserInfo(in);
            case "CallMethod":
                return callMethod(in);
            case "GetEmpDeliveryService":
                return getEmpDeliveryService(in);
            case "GetListOrderDeliveryService":
                return getListOrderDeliveryService(in);
            case "ChangeOrderStatus":
                return changeOrderStatus(in);
            case "EvaluateDeliveryService":
                return evaluateDeliveryService(in);
            case "AddTraceLocationOrder":
                return addTraceLocationOrder(in);
            default:
                return null;
        }
    }

    private static void send(HttpExchange ex, int status, String type, String text) throws IOException {
        send(ex, status, type, text.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        boolean head = "HEAD".equals(ex.getRequestMethod());
        ex.sendResponseHeaders(status, head || body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            if (!head) {
                out.write(body);
            }
        }
    }

    // ---- catalogue ----

    /** Runs the app's SQL (sent encrypted in Query); only single SELECT statements. */
    private String getList(JsonObject in) {
        String sql = decrypt(text(in, "Query"));
        String head = sql == null ? "" : sql.trim().toLowerCase(Locale.ROOT);
        if (!(head.startsWith("select") || head.startsWith("with")) || head.replaceAll(";\\s*$", "").contains(";")) {
            return field("GetListResult", failure(Texts.INVALID_QUERY));
        }
        try {
            return field("GetListResult", rowsResult(query(sql)));
        } catch (SQLException e) {
            System.err.println("[shopserver] GetList: " + e.getMessage());
            return field("GetListResult", failure(Texts.INVALID_QUERY));
        }
    }

    /** One page of a group's items, the group's subgroups included; TypeItems 2 keeps the items sold by weight. */
    private String getListItemsOrderName(JsonObject in) throws SQLException {
        Integer group = integer(in, "GroupID");
        int page = Math.max(0, orElse(integer(in, "PageNumber"), 0));
        boolean byWeight = orElse(integer(in, "TypeItems"), 1) == 2;
        List<Map<String, Object>> rows = query(ITEM_ROWS
                        + "AND v.ItemID IN (SELECT gi.ItemID FROM tblGroupsItems gi WHERE gi.GroupID = ? OR gi.GroupID IN"
                        + " (SELECT s.ItemID FROM tblGroupsItems s JOIN tblGroups g ON g.ID = s.ItemID WHERE s.GroupID = ?)) "
                        + (byWeight ? "AND v.typeItems = 2 " : "")
                        + "ORDER BY v.ID OFFSET ? ROWS FETCH NEXT ? ROWS ONLY",
                group, group, page * PAGE_SIZE, PAGE_SIZE);
        return field("GetListItemsOrderNameResult", rowsResult(imageNames(rows)));
    }

    /** One page (id = page number) of the items whose name contains the text or whose barcode is the text. */
    private String getListSearch(JsonObject in) throws SQLException {
        String search = trimmed(text(in, "search"));
        int page = Math.max(0, orElse(integer(in, "id"), 0));
        List<Map<String, Object>> rows = search.isEmpty() ? Collections.emptyList() : query(ITEM_ROWS
                        + "AND (v.ItemName LIKE ? OR v.Barcode = ?) ORDER BY v.ID OFFSET ? ROWS FETCH NEXT ? ROWS ONLY",
                "%" + search + "%", search, page * PAGE_SIZE, PAGE_SIZE);
        return field("GetListSearchResult", rowsResult(imageNames(rows)));
    }

    /** Up to id (10 when absent) other items of the groups the given item is in. */
    private String getListSearchSimilarItems(JsonObject in) throws SQLException {
        Integer item = integer(in, "ItemID");
        int count = Math.max(1, orElse(integer(in, "id"), PAGE_SIZE));
        List<Map<String, Object>> rows = query(ITEM_ROWS
                        + "AND v.ItemID <> ? AND v.ItemID IN (SELECT gi.ItemID FROM tblGroupsItems gi WHERE gi.GroupID IN"
                        + " (SELECT g2.GroupID FROM tblGroupsItems g2 WHERE g2.ItemID = ?)) ORDER BY v.ID OFFSET 0 ROWS FETCH NEXT ? ROWS ONLY",
                item, item, count);
        return field("GetListSearchSimilarItemsResult", rowsResult(imageNames(rows)));
    }

    /** One page of an offer's lines (GroupID = the offer's id in tblPOS_Offers). */
    private String getListOffersOrderName(JsonObject in) throws SQLException {
        Integer offer = integer(in, "GroupID");
        int page = Math.max(0, orElse(integer(in, "PageNumber"), 0));
        List<Map<String, Object>> rows = query("SELECT ID, ItemID, ItemName, Description, OfferUnitPrice, PreOfferUnitPrice,"
                        + " ItemImageURL, UnitID, UnitName, Barcode, ExchangeFactor FROM vewPOS_OffersDetailsAndroid"
                        + " WHERE ParentID = ? ORDER BY ID OFFSET ? ROWS FETCH NEXT ? ROWS ONLY",
                offer, page * PAGE_SIZE, PAGE_SIZE);
        return field("GetListOffersOrderNameResult", rowsResult(imageNames(rows)));
    }

    /**
     * The units of the items in Itemid (one id, or ids separated by commas, as the cart sends
     * them), each with its price, latest barcode, the stock counted in that unit and, as
     * Quantity, the item's stock in its smallest unit.
     */
    private String getItemsDataList(JsonObject in) throws SQLException {
        List<Integer> ids = new ArrayList<>();
        for (String id : trimmed(text(in, "Itemid")).split(",")) {
            Integer value = integer(decimalOf(id));
            if (value != null) {
                ids.add(value);
            }
        }
        if (ids.isEmpty()) {
            return field("GetItemsDataListResult", failure(Texts.NO_ROWS_FOUND));
        }
        List<Map<String, Object>> rows = query("SELECT iu.ItemID, u.UnitName, iu.UnitPrice, iu.ExchangeFactor,"
                        + " (SELECT MAX(b.Barcode) FROM tblPOS_ItemsBarcodes b WHERE b.ID = (SELECT MAX(b2.ID) FROM tblPOS_ItemsBarcodes b2"
                        + " WHERE b2.ItemID = iu.ItemID AND b2.UnitID = iu.UnitID)) AS Barcode,"
                        + " FLOOR(i.StockQuantity / iu.ExchangeFactor) AS StockQuantity, i.StockQuantity AS Quantity FROM tblInv_ItemsUnits iu"
                        + " JOIN tblInv_Units u ON u.ID = iu.UnitID JOIN tblInv_Items i ON i.ID = iu.ItemID"
                        + " WHERE iu.ItemID IN (" + String.join(",", Collections.nCopies(ids.size(), "?")) + ")"
                        + " ORDER BY iu.ItemID, iu.ExchangeFactor",
                ids.toArray());
        return field("GetItemsDataListResult", rowsResult(rows));
    }

    private List<Map<String, Object>> bankAccounts() throws SQLException {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> account : query("SELECT ID, BankName, AccountName, AccountNumber FROM tblAccountsBank ORDER BY ID")) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("id", account.get("ID"));
            row.put("AccountID", String.valueOf(account.get("ID")));
            row.put("BankName", account.get("BankName"));
            row.put("AccountName", account.get("AccountName"));
            row.put("AccountNumber", account.get("AccountNumber"));
            rows.add(row);
        }
        return rows;
    }

    /** One setting, named by TypeSetting: [{"KiloPriceDelivery":100}]. */
    private String getListSetting(JsonObject in) throws SQLException {
        String name = text(in, "TypeSetting");
        String value = setting(name);
        if (value == null) {
            return field("GetListSettingResult", failure(Texts.NO_ROWS_FOUND));
        }
        Map<String, Object> row = new LinkedHashMap<>();
        row.put(name, numberOrText(value));
        return field("GetListSettingResult", success(Collections.singletonList(row)));
    }

    // ---- accounts ----

    private String userLogin(JsonObject in) throws SQLException {
        JsonObject auth = object(in, "AuthParam");
        String phone = phone(auth != null && text(auth, "PhoneNumber") != null ? text(auth, "PhoneNumber") : text(in, "UserName"));
        String device = auth == null ? null : text(auth, "DeviceID");
        Map<String, Object> customer = customerByPhone(phone);
        if (customer == null) {
            return quoted(failure(Texts.NOT_REGISTERED));
        }
        if (count("SELECT COUNT(*) FROM tblAndroidCustomers") > customerCap()) {
            return quoted(failure(Texts.CUSTOMERS_MAXIMUM_COUNT_OVER));
        }
        if (!passwordMatches(decrypt(text(in, "Password")), customer.get("Password"))) {
            return quoted(failure(Texts.INVALID_PASSWORD));
        }
        int id = (Integer) customer.get("ID");
        if (customer.get("DeviceID") == null && !trimmed(device).isEmpty()) {
            update("UPDATE tblAndroidCustomers SET DeviceID = ? WHERE ID = ?", device, id);
        } else if (device == null || !device.equals(customer.get("DeviceID"))) {
            return quoted(failure(Texts.WRONG_DEVICE));
        }
        int session = insert("INSERT INTO tblAndroidSessions (CustomerID, DeviceID) VALUES (?, ?)", id, device);

        Map<String, Object> client = new LinkedHashMap<>();
        client.put("ID", id);
        client.put("FullName", customer.get("FullName"));
        client.put("PhoneNumber", customer.get("PhoneNumber"));
        client.put("DeviceID", device);
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("ID", session);
        body.put("ClientID", id);
        body.put("UserName", customer.get("PhoneNumber"));
        body.put("IsClient", true);
        body.put("LoginClient", client);
        body.put("Permissions", null);
        return quoted(result("1", null, body));
    }

    /** Makes an activation code for the number; with no SMS gateway here, the code goes to the console. */
    private String checkPhoneNumber(JsonObject in) throws SQLException {
        String phone = phone(text(in, "PhoneNumber"));
        if (phone == null || phone.length() < 9 || phone.length() > 13) {
            return field("Check_Phone_NumberResult", false);
        }
        String code = String.format(Locale.ROOT, "%04d", random.nextInt(10000));
        insert("INSERT INTO tblActivationCodes (PhoneNumber, DeviceID, Code) VALUES (?, ?, ?)", phone, text(in, "DeviceID"), code);
        System.out.println("[shopserver] activation code for " + phone + ": " + code);
        return field("Check_Phone_NumberResult", true);
    }

    /** True when the code is the number's latest unused one (10 minutes, same device); it is then verified. */
    private String checkActivationCode(JsonObject in) throws SQLException {
        String phone = phone(text(in, "PhoneNumber"));
        String device = text(in, "DeviceID");
        Map<String, Object> code = first(query("SELECT TOP 1 ID, Code, DeviceID FROM tblActivationCodes WHERE PhoneNumber = ?"
                + " AND IsUsed = 0 AND EnterTime > DATEADD(MINUTE, -10, CURRENT_TIMESTAMP) ORDER BY ID DESC", phone));
        boolean valid = code != null && trimmed(text(in, "ActivationCode")).equals(code.get("Code"))
                && (code.get("DeviceID") == null || device == null || device.equals(code.get("DeviceID")));
        if (valid) {
            update("UPDATE tblActivationCodes SET IsVerified = 1 WHERE ID = ?", code.get("ID"));
        }
        return field("Check_ActivationCodeResult", valid);
    }

    private String registerUser(JsonObject in) throws SQLException {
        String name = trimmed(text(in, "FullName"));
        String phone = phone(text(in, "PhoneNumber"));
        String password = decrypt(text(in, "Password"));
        String device = trimmed(text(in, "DeviceID"));
        if (name.isEmpty() || phone == null || password == null || password.isEmpty() || device.isEmpty()) {
            return field("RegisterUserResult", failure(Texts.REGISTER_FAILED));
        }
        if (customerByPhone(phone) != null) {
            return field("RegisterUserResult", failure(Texts.PHONE_NUMBER_EXIST));
        }
        if (count("SELECT COUNT(*) FROM tblAndroidCustomers WHERE DeviceID = ?", device) > 0) {
            return field("RegisterUserResult", failure(Texts.DEVICE_ID_EXIST_REGISTER));
        }
        if (count("SELECT COUNT(*) FROM tblAndroidCustomers") >= customerCap()) {
            return field("RegisterUserResult", failure(Texts.CUSTOMERS_MAXIMUM_COUNT_OVER));
        }
        Integer verified = verifiedCode(phone);
        if (verified == null) {
            return field("RegisterUserResult", failure(Texts.REGISTER_FAILED));
        }
        update("UPDATE tblActivationCodes SET IsUsed = 1 WHERE ID = ?", verified);
        int id = insert("INSERT INTO tblAndroidCustomers (FullName, PhoneNumber, Password, DeviceID) VALUES (?, ?, ?, ?)",
                name, phone, hash(password), device);
        return field("RegisterUserResult", success(id));
    }

    /** Binds the account of the phone number to this device; its sessions end. */
    private String changeDevice(JsonObject in) throws SQLException {
        Map<String, Object> customer = customerByPhone(phone(text(in, "PhoneNumber")));
        String device = trimmed(text(in, "DeviceID"));
        if (customer == null) {
            return field("ChangeDeviceResult", failure(Texts.PHONE_NUMBER_NOT_EXIST, false));
        }
        if (!passwordMatches(decrypt(text(in, "Password")), customer.get("Password"))) {
            return field("ChangeDeviceResult", failure(Texts.INVALID_PASSWORD, false));
        }
        if (device.isEmpty()) {
            return field("ChangeDeviceResult", failure(Texts.INVALID_ARGUMENTS, false));
        }
        if (device.equals(customer.get("DeviceID"))) {
            return field("ChangeDeviceResult", failure(Texts.SAME_DEVICE, false));
        }
        if (count("SELECT COUNT(*) FROM tblAndroidCustomers WHERE DeviceID = ? AND ID <> ?", device, customer.get("ID")) > 0) {
            return field("ChangeDeviceResult", failure(Texts.DEVICE_ID_OF_ANOTHER_ACCOUNT, false));
        }
        update("UPDATE tblAndroidCustomers SET DeviceID = ? WHERE ID = ?", device, customer.get("ID"));
        update("UPDATE tblAndroidSessions SET IsActive = 0 WHERE CustomerID = ?", customer.get("ID"));
        return field("ChangeDeviceResult", success(true));
    }

    /**
     * Sets a new password: after the number was verified with an activation code (forgotten
     * password), or with the customer's session and old password.
     */
    private String changeUserPass(JsonObject in) throws SQLException {
        Integer clientId = integer(in, "ClientID");
        Map<String, Object> customer = customerById(clientId);
        if (customer == null) {
            return field("ChangeUserPassResult", failure(Texts.INVALID_USER));
        }
        String newPassword = decrypt(text(in, "NewPassword"));
        if (newPassword == null || newPassword.isEmpty()) {
            return field("ChangeUserPassResult", failure(Texts.INVALID_ARGUMENTS));
        }
        Integer verified = verifiedCode((String) customer.get("PhoneNumber"));
        if (verified != null) {
            update("UPDATE tblActivationCodes SET IsUsed = 1 WHERE ID = ?", verified);
        } else {
            if (!sessionOf(in, clientId)) {
                return field("ChangeUserPassResult", failure(Texts.INVALID_SESSION));
            }
            if (!passwordMatches(decrypt(text(in, "OldPassword")), customer.get("Password"))) {
                return field("ChangeUserPassResult", failure(Texts.INVALID_OLD_PASSWORD));
            }
        }
        update("UPDATE tblAndroidCustomers SET Password = ? WHERE ID = ?", hash(newPassword), clientId);
        return field("ChangeUserPassResult", success(true));
    }

    private String changeUserInfo(JsonObject in) throws SQLException {
        Integer clientId = integer(in, "ClientID");
        if (!sessionOf(in, clientId)) {
            return field("ChangeUserInfoResult", failure(Texts.INVALID_SESSION, false));
        }
        String name = trimmed(text(in, "FullName"));
        String phone = phone(text(in, "PhoneNumber"));
        if (name.isEmpty() || phone == null) {
            return field("ChangeUserInfoResult", failure(Texts.INVALID_ARGUMENTS, false));
        }
        if (count("SELECT COUNT(*) FROM tblAndroidCustomers WHERE PhoneNumber = ? AND ID <> ?", phone, clientId) > 0) {
            return field("ChangeUserInfoResult", failure(Texts.PHONE_NUMBER_EXIST, false));
        }
        update("UPDATE tblAndroidCustomers SET FullName = ?, PhoneNumber = ? WHERE ID = ?", name, phone, clientId);
        return field("ChangeUserInfoResult", success(true));
    }

    // ---- CallMethod: orders, store cards, suggestions ----

    private String callMethod(JsonObject in) throws SQLException {
        String name = text(in, "Name") != null ? text(in, "Name") : text(in, "MethodName");
        String args = text(in, "_Args") != null ? text(in, "_Args") : text(in, "Args");
        Integer customer = sessionCustomer(integer(in, "SessionID"));
        if (customer == null) {
            return quoted(failure(Texts.INVALID_SESSION));
        }
        JsonObject a = parseObject(args);
        if (a == null) {
            return quoted(failure(Texts.INVALID_ARGUMENTS));
        }
        if ("CreateCustomerOrder".equals(name)) {
            return quoted(createCustomerOrder(customer, a));
        } else if ("GetCardBalance".equals(name)) {
            return quoted(getCardBalance(a));
        } else if ("CreateSeggustionAndProblem".equals(name)) {
            return quoted(createSuggestion(customer, a));
        }
        return quoted(failure(Texts.UNKNOWN_METHOD));
    }

    /** _Args: {'Master':[order], 'Details':[lines]}; the reply's body is the new order's id. */
    private String createCustomerOrder(int customer, JsonObject a) throws SQLException {
        JsonArray masters = array(a, "Master");
        JsonArray details = array(a, "Details");
        if (masters == null || masters.size() == 0 || !masters.get(0).isJsonObject()) {
            return failure(Texts.INVALID_ARGUMENTS);
        }
        if (details == null || details.size() == 0) {
            return failure(Texts.EMPTY_ORDER);
        }
        JsonObject master = masters.get(0).getAsJsonObject();
        Integer orderCustomer = integer(master, "CustomerID");
        if (orderCustomer != null && orderCustomer != customer) {
            return failure(Texts.INVALID_USER);
        }
        BigDecimal itemsTotal = BigDecimal.ZERO;
        for (JsonElement line : details) {
            BigDecimal quantity = line.isJsonObject() ? decimal(line.getAsJsonObject(), "Quantity") : null;
            BigDecimal price = line.isJsonObject() ? decimal(line.getAsJsonObject(), "UnitPrice") : null;
            if (quantity == null || price == null || quantity.signum() <= 0 || price.signum() < 0) {
                return failure(Texts.INVALID_ARGUMENTS);
            }
            itemsTotal = itemsTotal.add(quantity.multiply(price));
        }
        int deliveryMethod = orElse(integer(master, "DeliveryMethod"), 1);
        int paymentMethod = orElse(integer(master, "PaymentMethod"), 1);
        BigDecimal km = orElse(decimal(master, "SpaceKM"), BigDecimal.ZERO);
        BigDecimal costDelivery = deliveryMethod == 2
                ? km.multiply(orElse(decimalOf(setting("KiloPriceDelivery")), BigDecimal.ZERO)) : BigDecimal.ZERO;
        BigDecimal total = itemsTotal.add(costDelivery);

        String cardNumber = null;
        Integer bankAccount = null;
        if (paymentMethod == 2) {
            cardNumber = trimmed(decrypt(text(master, "CardNumber")));
            Map<String, Object> card = cardByNumber(cardNumber);
            if (card == null) {
                return failure(Texts.CARD_NOT_FOUND);
            }
            if (!passwordMatches(trimmed(decrypt(text(master, "CardPassword"))), card.get("CardPassword"))) {
                return failure(Texts.CARD_WRONG_PASSWORD);
            }
            if (decimalOf(String.valueOf(card.get("Balance"))).compareTo(total) < 0) {
                return failure(Texts.CARD_LOW_BALANCE);
            }
            update("UPDATE tblCustomerCards SET Balance = Balance - ? WHERE ID = ?", total, card.get("ID"));
        } else if (paymentMethod == 3) {
            bankAccount = integer(master, "BankAccountID");
            if (count("SELECT COUNT(*) FROM tblAccountsBank WHERE ID = ?", bankAccount) == 0) {
                return failure(Texts.INVALID_BANK_ACCOUNT);
            }
        }
        Integer employee = null;
        if (deliveryMethod == 2) {
            Map<String, Object> row = first(query("SELECT TOP 1 e.ID FROM tblEmpDeliveryService e WHERE e.IsActive = 1 ORDER BY"
                    + " (SELECT COUNT(*) FROM tblInv_CustomersOrdersAndroid o WHERE o.DeliveryEmpID = e.ID AND o.OrderStatus = ?), e.ID",
                    Texts.STATUS_IN_DELIVERY));
            employee = row == null ? null : (Integer) row.get("ID");
        }
        int order = insert("INSERT INTO tblInv_CustomersOrdersAndroid (CustomerID, OrderStatus, Total, CostDelivery, DeliveryMethod,"
                        + " PaymentMethod, CustomerAddress, Latitude, Longitude, SpaceKM, Notes, BankAccountID, ChangeNumber, CardNumber,"
                        + " DeliveryTime, DeliveryEmpID) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
                customer, employee != null ? Texts.STATUS_IN_DELIVERY : Texts.STATUS_NEW, total, costDelivery, deliveryMethod,
                paymentMethod, text(master, "CustomerAddress"), doubleOf(text(master, "Latitude")), doubleOf(text(master, "Longitude")),
                km, text(master, "Notes"), bankAccount, text(master, "ChangeNumber"), cardNumber, text(master, "DeliveryTime"), employee);
        for (JsonElement element : details) {
            JsonObject line = element.getAsJsonObject();
            insert("INSERT INTO tblInv_CustomersOrdersDetailsAndroid (ParentID, ItemID, ItemName, UnitName, Quantity, UnitPrice,"
                            + " Barcode, ItemType) VALUES (?, ?, ?, ?, ?, ?, ?, ?)",
                    order, integer(line, "ItemID"), text(line, "ItemName"), text(line, "UnitName"), decimal(line, "Quantity"),
                    decimal(line, "UnitPrice"), text(line, "Barcode"), text(line, "ItemType"));
        }
        return success(order);
    }

    /** _Args: {'Card':[{'CardNumber':..,'CardPassword':..}]} (both encrypted); the body is the balance. */
    private String getCardBalance(JsonObject a) throws SQLException {
        JsonArray cards = array(a, "Card");
        if (cards == null || cards.size() == 0 || !cards.get(0).isJsonObject()) {
            return failure(Texts.INVALID_ARGUMENTS);
        }
        JsonObject given = cards.get(0).getAsJsonObject();
        Map<String, Object> card = cardByNumber(trimmed(decrypt(text(given, "CardNumber"))));
        if (card == null) {
            return failure(Texts.CARD_NOT_FOUND);
        }
        if (!passwordMatches(trimmed(decrypt(text(given, "CardPassword"))), card.get("CardPassword"))) {
            return failure(Texts.CARD_WRONG_PASSWORD);
        }
        return success(card.get("Balance"));
    }

    /** _Args: {'Data':[{'UserName':..,'Email':..,'PhoneNumber':..,'SeggustOrProblem':..}]}. */
    private String createSuggestion(int customer, JsonObject a) throws SQLException {
        JsonArray data = array(a, "Data");
        if (data == null || data.size() == 0 || !data.get(0).isJsonObject()) {
            return failure(Texts.INVALID_ARGUMENTS);
        }
        JsonObject s = data.get(0).getAsJsonObject();
        String message = trimmed(text(s, "SeggustOrProblem"));
        if (message.isEmpty()) {
            return failure(Texts.INVALID_ARGUMENTS);
        }
        int id = insert("INSERT INTO tblSeggustionAndProblem (CustomerID, UserName, Email, PhoneNumber, SeggustOrProblem)"
                + " VALUES (?, ?, ?, ?, ?)", customer, text(s, "UserName"), text(s, "Email"), text(s, "PhoneNumber"), message);
        return success(id);
    }

    // ---- delivery ----

    /** [{"DeliveryID":..,"isAdminDelivery":..}] when the session's customer is a delivery employee. */
    private String getEmpDeliveryService(JsonObject in) throws SQLException {
        Integer clientId = integer(in, "ClientID");
        if (!sessionOf(in, clientId)) {
            return field("GetEmpDeliveryServiceResult", failure(Texts.INVALID_SESSION));
        }
        Map<String, Object> employee = employee(clientId, phone(text(in, "PhoneNumber")));
        List<Map<String, Object>> rows = new ArrayList<>();
        if (employee != null) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("DeliveryID", employee.get("ID"));
            row.put("isAdminDelivery", Integer.valueOf(1).equals(employee.get("IsAdminDelivery")));
            rows.add(row);
        }
        return field("GetEmpDeliveryServiceResult", rowsResult(rows));
    }

    /** The employee's orders in the given state (all orders in that state for an admin employee). */
    private String getListOrderDeliveryService(JsonObject in) throws SQLException {
        Map<String, Object> employee = employee(integer(in, "ClientID"), phone(text(in, "PhoneNumber")));
        if (employee == null) {
            return field("GetListOrderDeliveryServiceResult", failure(Texts.INVALID_USER));
        }
        List<Map<String, Object>> rows = query("SELECT c.FullName, c.PhoneNumber, o.CustomerAddress, o.ID AS OrderID, o.DeliveryTime,"
                        + " o.Total, o.CostDelivery, o.Latitude, o.Longitude FROM tblInv_CustomersOrdersAndroid o"
                        + " JOIN tblAndroidCustomers c ON c.ID = o.CustomerID WHERE o.OrderStatus = ? AND (o.DeliveryEmpID = ? OR ? = 1)"
                        + " ORDER BY o.ID DESC",
                text(in, "OrderStatus"), employee.get("ID"), employee.get("IsAdminDelivery"));
        return field("GetListOrderDeliveryServiceResult", rowsResult(rows));
    }

    private String changeOrderStatus(JsonObject in) throws SQLException {
        Integer clientId = integer(in, "ClientID");
        if (!sessionOf(in, clientId)) {
            return field("ChangeOrderStatusResult", failure(Texts.INVALID_SESSION, false));
        }
        Map<String, Object> employee = employee(clientId, phone(text(in, "PhoneNumber")));
        if (employee == null) {
            return field("ChangeOrderStatusResult", failure(Texts.INVALID_USER, false));
        }
        Map<String, Object> account = customerById(clientId);
        String device = text(in, "DeviceID");
        if (account == null || device == null || !device.equals(account.get("DeviceID"))) {
            return field("ChangeOrderStatusResult", failure(Texts.WRONG_DEVICE, false));
        }
        Integer order = integer(in, "OrderID");
        if (count("SELECT COUNT(*) FROM tblInv_CustomersOrdersAndroid WHERE ID = ? AND (DeliveryEmpID = ? OR ? = 1)",
                order, employee.get("ID"), employee.get("IsAdminDelivery")) == 0) {
            return field("ChangeOrderStatusResult", failure(Texts.NO_ANDROID_ORDER, false));
        }
        String status = trimmed(text(in, "OrderStatus"));
        if (status.isEmpty()) {
            return field("ChangeOrderStatusResult", failure(Texts.INVALID_ARGUMENTS, false));
        }
        update("UPDATE tblInv_CustomersOrdersAndroid SET OrderStatus = ? WHERE ID = ?", status, order);
        return field("ChangeOrderStatusResult", success(true));
    }

    private String evaluateDeliveryService(JsonObject in) throws SQLException {
        Integer clientId = integer(in, "ClientID");
        if (!sessionOf(in, clientId)) {
            return field("EvaluateDeliveryServiceResult", failure(Texts.INVALID_SESSION));
        }
        Integer order = integer(in, "OrderID");
        if (count("SELECT COUNT(*) FROM tblInv_CustomersOrdersAndroid WHERE ID = ? AND CustomerID = ?", order, clientId) == 0) {
            return field("EvaluateDeliveryServiceResult", failure(Texts.NO_ANDROID_ORDER));
        }
        String text = trimmed(text(in, "Evaluate"));
        if (text.isEmpty()) {
            return field("EvaluateDeliveryServiceResult", failure(Texts.INVALID_ARGUMENTS));
        }
        update("UPDATE tblInv_CustomersOrdersAndroid SET Evaluate = ? WHERE ID = ?", text, order);
        return field("EvaluateDeliveryServiceResult", success(true));
    }

    /** Records a point of an order's way; the reply is a ResultRet object itself, not a string. */
    private String addTraceLocationOrder(JsonObject in) throws SQLException {
        Integer order = integer(in, "OrderID");
        if (count("SELECT COUNT(*) FROM tblInv_CustomersOrdersAndroid WHERE ID = ?", order) == 0) {
            return result("0", Texts.NO_ANDROID_ORDER, false);
        }
        insert("INSERT INTO tblTraceLocationOrder (OrderID, Latitude, Longitude, AddressMap, DetialAddress) VALUES (?, ?, ?, ?, ?)",
                order, doubleOf(text(in, "Latitude")), doubleOf(text(in, "Longitude")), text(in, "AddressMap"), text(in, "DetialAddress"));
        return result("1", Texts.OK, true);
    }

    // ---- push messages, images, store page ----

    /** The push send ({"to":..,"data":{title,message,OrderID}}): recorded in tblPushMessages. */
    private void push(HttpExchange ex) throws IOException {
        try {
            if (!"POST".equals(ex.getRequestMethod())) {
                send(ex, 405, "text/plain; charset=utf-8", "POST only");
                return;
            }
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            JsonObject in = parseObject(body);
            String to = in == null ? null : text(in, "to");
            if (to == null || to.trim().isEmpty()) {
                send(ex, 400, JSON, "{\"error\":\"MissingRegistration\"}");
                return;
            }
            JsonObject data = object(in, "data");
            String title = data == null ? null : text(data, "title");
            String message = data == null ? null : text(data, "message");
            String order = data == null ? null : text(data, "OrderID");
            int id;
            synchronized (this) {
                // Firebase Cloud Messaging would deliver this message to the device or topic named
                // in "to". Here it is only stored in tblPushMessages and printed to the console.
                // No Authorization header is read here, whereas FCM's legacy send rejects a
                // request that lacks a valid server key.
                id = insert("INSERT INTO tblPushMessages (SendTo, Title, Message, OrderID, Body) VALUES (?, ?, ?, ?, ?)",
                        to, title, message, order, body);
            }
            System.out.println("[shopserver] push to " + to + ": " + title + " / " + message + " (order " + order + ")");
            send(ex, 200, JSON, "{\"message_id\":" + id + "}");
        } catch (SQLException | RuntimeException e) {
            System.err.println("[shopserver] push: " + e);
            send(ex, 500, "text/plain; charset=utf-8", "Server error");
        }
    }

    /** GET /api/product/getImage/{name} and /api/product/getImageProushor/{name}: a placeholder PNG. */
    private void image(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String name = null;
        for (String prefix : new String[]{"/api/product/getImageProushor/", "/api/product/getImage/"}) {
            if (path.startsWith(prefix)) {
                name = path.substring(prefix.length());
                break;
            }
        }
        if (!"GET".equals(ex.getRequestMethod()) && !"HEAD".equals(ex.getRequestMethod())) {
            send(ex, 405, "text/plain; charset=utf-8", "GET only");
        } else if (name == null || name.trim().isEmpty()) {
            send(ex, 404, "text/plain; charset=utf-8", "No image");
        } else {
            send(ex, 200, "image/png", placeholderPng(name));
        }
    }

    /** GET /store/apps/details?id=PACKAGE: a store page whose ".hAyfc .htlgb" cell 7 holds AppVersion. */
    private void storePage(HttpExchange ex) throws IOException {
        try {
            Map<String, String> params = queryParameters(ex.getRequestURI().getRawQuery());
            String app;
            String version;
            String updated;
            String pkg;
            synchronized (this) {
                pkg = setting("AppPackage");
                app = orElse(setting("AppName"), pkg);
                version = setting("AppVersion");
                updated = orElse(setting("AppUpdated"), "");
            }
            if (pkg == null || version == null || !pkg.equals(params.get("id"))) {
                send(ex, 404, "text/html; charset=utf-8", "<html><body>Not found</body></html>");
                return;
            }
            // Two .htlgb cells per row: the version's inner cell, in the fourth row, is the eighth match.
            String[][] rows = {{"Updated", updated}, {"Offered By", app}, {"Package", pkg}, {"Current Version", version}};
            StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>")
                    .append(escape(app)).append(" - Apps on Google Play</title></head><body><h1 itemprop=\"name\">")
                    .append(escape(app)).append("</h1><div class=\"IxB2fe\">");
            for (String[] cell : rows) {
                html.append("<div class=\"hAyfc\"><div class=\"BgcNfc\">").append(escape(cell[0]))
                        .append("</div><span class=\"htlgb\"><div class=\"IQ1z0d\"><span class=\"htlgb\">")
                        .append(escape(cell[1])).append("</span></div></span></div>");
            }
            html.append("</div></body></html>");
            send(ex, 200, "text/html; charset=utf-8", html.toString());
        } catch (SQLException | RuntimeException e) {
            System.err.println("[shopserver] store page: " + e);
            send(ex, 500, "text/plain; charset=utf-8", "Server error");
        }
    }

    // ---- data helpers ----

    private Map<String, Object> customerByPhone(String phone) throws SQLException {
        return phone == null ? null : first(query("SELECT * FROM tblAndroidCustomers WHERE PhoneNumber = ?", phone));
    }

    private Map<String, Object> customerById(Integer id) throws SQLException {
        return id == null ? null : first(query("SELECT * FROM tblAndroidCustomers WHERE ID = ?", id));
    }

    private Map<String, Object> cardByNumber(String number) throws SQLException {
        return number == null || number.isEmpty() ? null
                : first(query("SELECT ID, CardPassword, Balance FROM tblCustomerCards WHERE CardNumber = ?", number));
    }

    /** The active delivery employee whose account is the client, or else whose phone number it is. */
    private Map<String, Object> employee(Integer clientId, String phone) throws SQLException {
        return first(query("SELECT TOP 1 ID, IsAdminDelivery FROM tblEmpDeliveryService WHERE IsActive = 1"
                + " AND (CustomerID = ? OR PhoneNumber = ?) ORDER BY CASE WHEN CustomerID = ? THEN 0 ELSE 1 END, ID", clientId, phone, clientId));
    }

    private Integer sessionCustomer(Integer session) throws SQLException {
        Map<String, Object> row = session == null ? null
                : first(query("SELECT CustomerID FROM tblAndroidSessions WHERE ID = ? AND IsActive = 1", session));
        return row == null ? null : (Integer) row.get("CustomerID");
    }

    /** The request's SessionID is an active session of this client. */
    private boolean sessionOf(JsonObject in, Integer clientId) throws SQLException {
        Integer customer = sessionCustomer(integer(in, "SessionID"));
        return customer != null && customer.equals(clientId);
    }

    /** The id of the number's verified, unused activation code of the last 30 minutes. */
    private Integer verifiedCode(String phone) throws SQLException {
        Map<String, Object> row = first(query("SELECT TOP 1 ID FROM tblActivationCodes WHERE PhoneNumber = ? AND IsVerified = 1"
                + " AND IsUsed = 0 AND EnterTime > DATEADD(MINUTE, -30, CURRENT_TIMESTAMP) ORDER BY ID DESC", phone));
        return row == null ? null : (Integer) row.get("ID");
    }

    private int customerCap() throws SQLException {
        BigDecimal cap = decimalOf(setting("AndroidsCustomersMaximumCount"));
        return cap == null ? Integer.MAX_VALUE : cap.intValue();
    }

    private String setting(String name) throws SQLException {
        Map<String, Object> row = name == null ? null
                : first(query("SELECT SettingValue FROM tblSettings WHERE SettingName = ?", name));
        return row == null ? null : (String) row.get("SettingValue");
    }

    private long count(String sql, Object... params) throws SQLException {
        try (PreparedStatement ps = db.prepareStatement(sql)) {
            bind(ps, params);
            try (ResultSet rs = ps.executeQuery()) {
                return rs.next() ? rs.getLong(1) : 0;
            }
        }
    }

    private int update(String sql, Object... params) throws SQLException {
        try (PreparedStatement ps = db.prepareStatement(sql)) {
            bind(ps, params);
            return ps.executeUpdate();
        }
    }

    /** Runs an INSERT and returns the new row's id. */
    private int insert(String sql, Object... params) throws SQLException {
        try (PreparedStatement ps = db.prepareStatement(sql, Statement.RETURN_GENERATED_KEYS)) {
            bind(ps, params);
            ps.executeUpdate();
            try (ResultSet keys = ps.getGeneratedKeys()) {
                return keys.next() ? keys.getInt(1) : 0;
            }
        }
    }

    private static void bind(PreparedStatement ps, Object[] params) throws SQLException {
        for (int i = 0; i < params.length; i++) {
            ps.setObject(i + 1, params[i]);
        }
    }

    private static List<Map<String, Object>> read(ResultSet rs) throws SQLException {
        ResultSetMetaData meta = rs.getMetaData();
        List<Map<String, Object>> rows = new ArrayList<>();
        while (rs.next()) {
            Map<String, Object> row = new LinkedHashMap<>();
            for (int i = 1; i <= meta.getColumnCount(); i++) {
                row.put(meta.getColumnLabel(i), plain(rs.getObject(i)));
            }
            rows.add(row);
        }
        return rows;
    }

    /** Whole numbers without a fraction, times as yyyy-MM-dd HH:mm:ss. */
    private static Object plain(Object value) {
        if (value instanceof BigDecimal) {
            BigDecimal d = ((BigDecimal) value).stripTrailingZeros();
            return d.scale() <= 0 ? (Object) d.toBigInteger() : new BigDecimal(d.toPlainString());
        }
        if (value instanceof Double || value instanceof Float) {
            double d = ((Number) value).doubleValue();
            return d == Math.rint(d) && !Double.isInfinite(d) && Math.abs(d) < 1e15 ? (Object) (long) d : (Object) d;
        }
        if (value instanceof java.sql.Timestamp) {
            return ((java.sql.Timestamp) value).toLocalDateTime().format(TIME);
        }
        if (value instanceof LocalDateTime) {
            return ((LocalDateTime) value).format(TIME);
        }
        if (value instanceof java.util.Date || value instanceof java.time.temporal.Temporal) {
            return value.toString();
        }
        return value;
    }

    /** The image address column as the bare file name (e.g. ItemImage3.jpg), as the app's adapters use it. */
    private static List<Map<String, Object>> imageNames(List<Map<String, Object>> rows) {
        for (Map<String, Object> row : rows) {
            Object url = row.get("ItemImageURL");
            if (url instanceof String) {
                String s = (String) url;
                row.put("ItemImageURL", s.substring(Math.max(s.lastIndexOf('/'), s.lastIndexOf('\\')) + 1));
            }
        }
        return rows;
    }

    private static <T> T first(List<T> rows) {
        return rows.isEmpty() ? null : rows.get(0);
    }

    // ---- reply forms ----

    /** {"ResultCode":..,"ResultDescription":..,"ResultBody":..} in compact JSON, keys in this order. */
    private String result(String code, String description, Object body) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("ResultCode", code);
        m.put("ResultDescription", description);
        m.put("ResultBody", body);
        return gson.toJson(m);
    }

    private String success(Object body) {
        return result("1", Texts.OK, body);
    }

    private String failure(String description) {
        return result("0", description, null);
    }

    private String failure(String description, Object body) {
        return result("0", description, body);
    }

    private String rowsResult(List<Map<String, Object>> rows) {
        return rows.isEmpty() ? failure(Texts.NO_ROWS_FOUND) : success(rows);
    }

    /** {"KEY":value}: the beans' one-field reply (a String value holds the result's JSON text). */
    private String field(String key, Object value) {
        return gson.toJson(Collections.singletonMap(key, value));
    }

    /**
     * For the paths read as a plain String (UserLogin, CallMethod): the result's JSON text as a
     * JSON string, sent as a JSON string again, so the app gets "{\"ResultCode\":..}".
     */
    private String quoted(String json) {
        return gson.toJson(gson.toJson(json));
    }

    // ---- request helpers ----

    private static JsonObject parseObject(String text) {
        if (text == null || text.trim().isEmpty()) {
            return null;
        }
        try {
            JsonElement e = JsonParser.parseString(text);
            return e.isJsonObject() ? e.getAsJsonObject() : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static String text(JsonObject o, String key) {
        JsonElement e = o.get(key);
        if (e == null || e.isJsonNull()) {
            return null;
        }
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static JsonObject object(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : null;
    }

    private static JsonArray array(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : null;
    }

    private static Integer integer(JsonObject o, String key) {
        return integer(decimal(o, key));
    }

    private static Integer integer(BigDecimal d) {
        try {
            return d == null ? null : d.intValueExact();
        } catch (ArithmeticException e) {
            return null;
        }
    }

    private static BigDecimal decimal(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e != null && e.isJsonPrimitive() && !e.getAsJsonPrimitive().isBoolean() ? decimalOf(e.getAsString()) : null;
    }

    private static BigDecimal decimalOf(String s) {
        try {
            return s == null ? null : new BigDecimal(s.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static Double doubleOf(String s) {
        BigDecimal d = decimalOf(s);
        return d == null ? null : d.doubleValue();
    }

    private static Object numberOrText(String value) {
        BigDecimal d = decimalOf(value);
        return d == null ? value : plain(d);
    }

    private static String trimmed(String s) {
        return s == null ? "" : s.trim();
    }

    private static <T> T orElse(T value, T otherwise) {
        return value != null ? value : otherwise;
    }

    /** A phone number as stored: its digits without leading zeros. */
    static String phone(String raw) {
        if (raw == null) {
            return null;
        }
        String digits = raw.replaceAll("[^0-9]", "").replaceFirst("^0+", "");
        return digits.isEmpty() ? null : digits;
    }

    private static Map<String, String> queryParameters(String raw) {
        Map<String, String> params = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
                params.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return params;
    }

    private static String escape(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    // ---- protocol encoding, passwords ----

    /** Reads a value encoded as the app's Encrypted does, with the ebs.key setting; null if it is not one. */
    static String decrypt(String text) {
        if (text == null) {
            return null;
        }
        try {
            byte[] key = new byte[16];
            byte[] setting = System.getProperty("ebs.key", "").getBytes(StandardCharsets.UTF_8);
            System.arraycopy(setting, 0, key, 0, Math.min(setting.length, 16));
            Cipher aes = Cipher.getInstance("AES/CBC/PKCS5Padding");
            aes.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(key));
            return new String(aes.doFinal(Base64.getMimeDecoder().decode(text)), StandardCharsets.UTF_8);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            return null;
        }
    }

    /** Lower-case hex SHA-256 of the UTF-8 text, as passwords and card passwords are kept. */
    static String hash(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static boolean passwordMatches(String given, Object stored) {
        return given != null && stored != null && hash(given).equalsIgnoreCase(stored.toString());
    }

    // ---- database ----

    private static Connection openDatabase() throws SQLException, IOException {
        String url = "jdbc:h2:mem:shopserver" + DATABASES.incrementAndGet()
                + ";MODE=MSSQLServer;DATABASE_TO_UPPER=FALSE;CASE_INSENSITIVE_IDENTIFIERS=TRUE";
        Connection db = new org.h2.Driver().connect(url, new Properties());
        try (Statement st = db.createStatement()) {
            st.execute("CREATE SCHEMA dbo");
            st.execute("SET SCHEMA dbo");
        }
        org.h2.tools.RunScript.execute(db, new StringReader(dataFile("schema.sql")));
        org.h2.tools.RunScript.execute(db, new StringReader(dataFile("seed.sql")));
        return db;
    }

    /**
     * A data file of this package: from the directory in the ebs.serverData setting, from the
     * class path, from stubs/shopserver under the working directory, or from stubs/shopserver
     * above the place the class was loaded from.
     */
    private static String dataFile(String name) throws IOException {
        String dir = System.getProperty("ebs.serverData");
        if (dir != null && new File(dir, name).isFile()) {
            return Files.readString(new File(dir, name).toPath(), StandardCharsets.UTF_8);
        }
        try (InputStream in = ShopServer.class.getResourceAsStream(name)) {
            if (in != null) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        }
        List<File> places = new ArrayList<>();
        places.add(new File("stubs/shopserver", name));
        try {
            File f = new File(ShopServer.class.getProtectionDomain().getCodeSource().getLocation().toURI());
            for (; f != null; f = f.getParentFile()) {
                places.add(new File(f, "stubs/shopserver/" + name));
            }
        } catch (Exception ignored) {
        }
        for (File f : places) {
            if (f.isFile()) {
                return Files.readString(f.toPath(), StandardCharsets.UTF_8);
            }
        }
        throw new IOException("Data file not found: " + name + " (set ebs.serverData to the stubs/shopserver directory)");
    }

    // ---- placeholder image ----

    /** A 64x64 PNG, its colour taken from the name. */
    static byte[] placeholderPng(String name) {
        int size = 64;
        int h = name.hashCode();
        int r = 80 + (h & 0x7f), g = 80 + ((h >> 8) & 0x7f), b = 80 + ((h >> 16) & 0x7f);
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < size; y++) {
            raw.write(0);
            for (int x = 0; x < size; x++) {
                boolean line = x < 3 || y < 3 || x >= size - 3 || y >= size - 3 || x == y || x == size - 1 - y;
                raw.write(line ? 255 : r);
                raw.write(line ? 255 : g);
                raw.write(line ? 255 : b);
            }
        }
        try {
            ByteArrayOutputStream packed = new ByteArrayOutputStream();
            try (DeflaterOutputStream z = new DeflaterOutputStream(packed)) {
                z.write(raw.toByteArray());
            }
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            png.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
            ByteArrayOutputStream header = new ByteArrayOutputStream();
            DataOutputStream d = new DataOutputStream(header);
            d.writeInt(size);
            d.writeInt(size);
            d.write(new byte[]{8, 2, 0, 0, 0});
            chunk(png, "IHDR", header.toByteArray());
            chunk(png, "IDAT", packed.toByteArray());
            chunk(png, "IEND", new byte[0]);
            return png.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        DataOutputStream d = new DataOutputStream(out);
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        d.writeInt(data.length);
        d.write(t);
        d.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        d.writeInt((int) crc.getValue());
    }
}
