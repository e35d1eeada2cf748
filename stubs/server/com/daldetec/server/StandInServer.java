// Stands in for the app's backend (the REST API under .../admin/api/v1/), which cannot be had.
// State is in memory, seeded from stubs/server/data.json; new passwords and OTP codes, which the
// real backend mails or texts, are printed.
package com.daldetec.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

public class StandInServer {

    static final String PREFIX = "/admin/api/v1/";
    static final int PAGE_SIZE = 5;
    static final double SERVED_KM = 30;
    static final String[] USER_KEYS = {"consumer_id", "firstname", "lastname", "email", "contact_number",
            "city", "state", "country", "zipcode", "address", "gender", "profile_picture"};

    private final HttpServer http;
    private final JsonObject data;
    private final List<JsonObject> users = new ArrayList<>();
    private final List<JsonObject> cars = new ArrayList<>();
    private final List<JsonObject> reviews = new ArrayList<>();
    private final List<Map<String, String>> feedback = new ArrayList<>();
    private final List<Map<String, String>> suggestions = new ArrayList<>();
    private final Map<String, String> otps = new LinkedHashMap<>();
    private final Random random = new Random();
    private int nextId = 1;

    private StandInServer(int port) throws IOException {
        data = loadData();
        // Bound to the loopback address only, so only clients on the same machine can reach it;
        // port 0 lets the system choose a free port, which port() then reports.
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts a server on the loopback port given (0: a free one). */
    public static StandInServer start(int port) throws IOException {
        return new StandInServer(port);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The value for the system property daldetec.api.root. */
    public String root() {
        return "http://127.0.0.1:" + port() + PREFIX;
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws IOException {
        StandInServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Stand-in server running; set -Ddaldetec.api.root=" + server.root());
    }

    private static JsonObject loadData() throws IOException {
        Path file = Paths.get("stubs/server/data.json");
        try (Reader r = Files.exists(file) ? Files.newBufferedReader(file, StandardCharsets.UTF_8)
                : new InputStreamReader(StandInServer.class.getResourceAsStream("data.json"), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(r).getAsJsonObject();
        }
    }

    /**
     * Synchronized, so requests are answered one at a time and the in-memory lists need no other
     * locking.
     */
    private synchronized void handle(HttpExchange ex) throws IOException {
        Map<String, String> q = new LinkedHashMap<>();
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        // The app's UrlEncodedFormEntity encodes in ISO-8859-1 and names no charset.
        String charset = type != null && type.contains("charset=") ? type.substring(type.indexOf("charset=") + 8).trim() : "ISO-8859-1";
        // Query and body go into one map; a body value replaces a query value of the same name
        // because it is put later.
        parse(ex.getRequestURI().getRawQuery(), "UTF-8", q);
        // Reading the body as ISO-8859-1 keeps each byte as one char, so the percent-escapes are
        // decoded only once, in the request's charset: with charset UTF-8, %C3%A9 becomes é.
        parse(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1), charset, q);
        String path = ex.getRequestURI().getPath();
        System.out.println(ex.getRequestMethod() + " " + path + " " + q);
        JsonObject out;
        int code = 200;
        try {
            // An unknown endpoint gets 404 and any RuntimeException gets 500, both still with a
            // JSON body whose status is "0".
            out = path.startsWith(PREFIX) ? answer(path.substring(PREFIX.length()), q) : null;
            if (out == null) {
                code = 404;
                out = status("0", "No such endpoint: " + path);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            code = 500;
            out = status("0", e.toString());
        }
        byte[] body = out.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    private static void parse(String s, String charset, Map<String, String> q) throws IOException {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            // Values are trimmed but keys are not; a pair without '=' maps its key to an empty
            // string.
            q.put(URLDecoder.decode(k, charset), URLDecoder.decode(v, charset).trim());
        }
    }

    private JsonObject answer(String endpoint, Map<String, String> q) {
        switch (endpoint) {
            case "consumer/register": return register(q);
            case "consumer/login": return login(q);
            case "consumer/consumer_social_login": return socialLogin(q);
            case "consumer/send_new_password": return sendNewPassword(q);
            case "get_otp": return getOtp(q);
            case "login_using_sms_otp": return loginUsingOtp(q);
            case "consumer/change_password": return changePassword(q);
            case "consumer/home_screen_info": return homeScreenInfo(q);
            case "near_by_vendors_test": return nearByVendors(q);
            case "get_vendor_detail_by_id": return vendorDetail(q);
            case "search_vendors": return searchVendors(q);
            case "get_dropdwon": return dropdown();
            case "get_my_rating_by_vendor_id": return myRating(q);
            case "add_ratings": return addRatings(q);
            case "consumer/check_service_availability": return serviceAvailability(q);
            case "get_all_locations": return withData(status("1", "Locations"), data.get("locations"));
            case "car/add_new_car": return addNewCar(q);
            case "car/add_car_to_deafult": return addCarToDefault(q);
            case "car/get_all_car": return getAllCar(q);
            case "get_about_us": return aboutUs();
            case "consumer_feedback_add": return store(feedback, q, "Thank you for your feedback");
            case "sugest_sc_add": return store(suggestions, q, "Thank you for suggesting a service centre");
            default: return null;
        }
    }

    // ---- accounts

    private JsonObject register(Map<String, String> q) {
        String email = p(q, "email");
        // Either a password or a uniq_user_id is enough, so a social sign-up can register without
        // a password.
        if (!email.contains("@") || (p(q, "password").isEmpty() && p(q, "uniq_user_id").isEmpty())) {
            return status("0", "Please enter a valid email and password");
        }
        if (userBy("email", email) != null) {
            return status("0", "This email is already registered");
        }
        JsonObject user = new JsonObject();
        for (String k : USER_KEYS) {
            user.addProperty(k, p(q, k));
        }
        // Set after the loop, so any consumer_id in the request is ignored; ids count up from 1
        // for the life of the server.
        user.addProperty("consumer_id", String.valueOf(nextId++));
        user.addProperty("password", p(q, "password"));
        user.addProperty("uniq_user_id", p(q, "uniq_user_id"));
        users.add(user);
        return withData(status("1", "Registration successful"), userJson(user));
    }

    private JsonObject login(Map<String, String> q) {
        JsonObject user = userBy("email", p(q, "email"));
        if (user == null || !s(user, "password").equals(p(q, "password"))) {
            return status("0", "Invalid email or password");
        }
        return withData(status("1", "Login successful"), userJson(user));
    }

    private JsonObject socialLogin(Map<String, String> q) {
        JsonObject user = userBy("uniq_user_id", p(q, "uniq_user_id"));
        if (user == null) {
            user = userBy("email", p(q, "email"));
        }
        if (user == null) {
            return status("0", "No account found, please register");
        }
        if (s(user, "uniq_user_id").isEmpty()) {
            user.addProperty("uniq_user_id", p(q, "uniq_user_id"));
        }
        return withData(status("1", "Login successful"), userJson(user));
    }

    private JsonObject sendNewPassword(Map<String, String> q) {
        JsonObject user = userBy("email", p(q, "email"));
        if (user == null) {
            return status("0", "No account found with this email");
        }
        String password = "";
        for (int i = 0; i < 8; i++) {
            password += "abcdefghjkmnpqrstuvwxyz23456789".charAt(random.nextInt(31));
        }
        user.addProperty("password", password);
        System.out.println("[mail to " + s(user, "email") + "] Your new password is " + password);
        return status("1", "A new password has been sent to " + s(user, "email"));
    }

    private JsonObject getOtp(Map<String, String> q) {
        String mobile = p(q, "mobile_no");
        if (userBy("contact_number", mobile) == null) {
            return status("0", "This mobile number is not registered");
        }
        // Six digits, from 100000 to 999999. A new request replaces the number's earlier code, and
        // a successful login removes it, so each code works once.
        String code = String.valueOf(100000 + random.nextInt(900000));
        otps.put(mobile, code);
        System.out.println("[sms to " + mobile + "] Your login code is " + code);
        JsonObject out = status("2", "An OTP has been sent to " + mobile);
        out.addProperty("data", mobile);
        return out;
    }

    private JsonObject loginUsingOtp(Map<String, String> q) {
        String mobile = p(q, "mobile_no");
        JsonObject user = userBy("contact_number", mobile);
        if (user == null || !p(q, "otp").equals(otps.get(mobile))) {
            return status("0", "Invalid OTP");
        }
        otps.remove(mobile);
        return withData(status("1", "Login successful"), userJson(user));
    }

    private JsonObject changePassword(Map<String, String> q) {
        JsonObject user = userBy("consumer_id", p(q, "user_id"));
        if (user == null) {
            return status("0", "No such user");
        }
        if (!s(user, "password").equals(p(q, "old_password"))) {
            return status("0", "Old password is incorrect");
        }
        if (p(q, "new_password").isEmpty() || !p(q, "new_password").equals(p(q, "confirm_password"))) {
            return status("0", "New password and confirm password do not match");
        }
        user.addProperty("password", p(q, "new_password"));
        return status("1", "Password changed successfully");
    }

    private JsonObject userBy(String key, String value) {
        for (JsonObject u : users) {
            // The match ignores case. An empty value matches no user, so a blank field can never
            // select a user.
            if (!value.isEmpty() && s(u, key).equalsIgnoreCase(value)) {
                return u;
            }
        }
        return null;
    }

    private JsonObject userJson(JsonObject user) {
        JsonObject out = new JsonObject();
        for (String k : USER_KEYS) {
            out.add(k, user.get(k));
        }
        JsonObject car = defaultCar(s(user, "consumer_id"));
        out.add("default_car", car == null ? new JsonObject() : car);
        return out;
    }

    // ---- centres

    private JsonObject homeScreenInfo(Map<String, String> q) {
        JsonArray sponsored = new JsonArray();
        for (JsonObject c : centres(q)) {
            if (s(c, "sponsored").equals("1")) {
                sponsored.add(vendorJson(c, q));
            }
        }
        JsonObject d = new JsonObject();
        d.add("sponsered_vendor", sponsored);
        d.add("service", data.get("service"));
        d.add("ticker", data.get("ticker"));
        return withData(status("1", "Home screen info"), d);
    }

    private JsonObject nearByVendors(Map<String, String> q) {
        List<JsonObject> list = centres(q);
        String service = p(q, "vendor_service_type_id");
        if (!service.isEmpty() && !service.equals("0")) {
            list.removeIf(c -> !has(c.getAsJsonArray("services"), service));
        }
        JsonObject car = defaultCar(p(q, "consumer_id"));
        if (car != null) {
            list.removeIf(c -> !has(c.getAsJsonArray("brands"), s(car, "vehicle_brand_id")));
        }
        // The page starts after last_vendor_id, or at the beginning when that id is absent or not
        // in the list. With 12 centres left after filtering and the 5th as last_vendor_id, start
        // is 5, the page holds items 5 to 9 and is_continue is true because 10 < 12; the next call
        // gives items 10 and 11 with is_continue false.
        int start = 0;
        for (int i = 0; i < list.size(); i++) {
            if (s(list.get(i), "vendor_id").equals(p(q, "last_vendor_id"))) {
                start = i + 1;
            }
        }
        List<JsonObject> page = list.subList(Math.min(start, list.size()), Math.min(start + PAGE_SIZE, list.size()));
        JsonArray out = new JsonArray();
        for (JsonObject c : page) {
            out.add(vendorJson(c, q));
        }
        JsonObject result = new JsonObject();
        result.addProperty("last_vendor_id", page.isEmpty() ? "" : s(page.get(page.size() - 1), "vendor_id"));
        result.addProperty("is_continue", start + PAGE_SIZE < list.size());
        result.add("data", out);
        return result;
    }

    private JsonObject vendorDetail(Map<String, String> q) {
        JsonObject c = byId(data.getAsJsonArray("centres"), "vendor_id", p(q, "vendor_id"));
        JsonArray out = new JsonArray();
        if (c != null) {
            out.add(vendorJson(c, q));
        }
        return withData(c == null ? status("0", "No such service centre") : status("1", "Service centre"), out);
    }

    private JsonObject searchVendors(Map<String, String> q) {
        String[] words = p(q, "search_words").toLowerCase(Locale.ROOT).split("\\s+");
        JsonArray out = new JsonArray();
        for (JsonObject c : centres(q)) {
            String text = String.join(" ", s(c, "vendor_name"), s(c, "vendor_agency_name"), s(c, "vendor_address"),
                    s(c, "display_address"), s(c, "vendor_city"));
            for (JsonElement id : c.getAsJsonArray("services")) {
                text += " " + s(byId(data.getAsJsonArray("service"), "service_id", id.getAsString()), "service_category");
            }
            // A blank search splits into one empty word, so it matches nothing rather than
            // everything.
            boolean all = words.length > 0 && !words[0].isEmpty();
            for (String w : words) {
                all &= text.toLowerCase(Locale.ROOT).contains(w);
            }
            if (all) {
                JsonObject m = new JsonObject();
                m.add("vendor_id", c.get("vendor_id"));
                m.add("agency_name", c.get("vendor_agency_name"));
                m.add("display_address", c.get("display_address"));
                out.add(m);
            }
        }
        return withData(out.size() == 0 ? status("0", "No service centre found") : status("1", "Service centres found"), out);
    }

    private JsonObject dropdown() {
        JsonObject d = new JsonObject();
        for (String k : new String[] {"vehicle_type", "brands", "products", "service"}) {
            d.add(k, data.get(k));
        }
        return withData(status("1", "Dropdown"), d);
    }

    /** Every centre, nearest first when the request gives coordinates. */
    private List<JsonObject> centres(Map<String, String> q) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("centres")) {
            list.add(e.getAsJsonObject());
        }
        // Without parseable request coordinates every distance is 0, and the stable sort keeps the
        // order of data.json.
        list.sort(Comparator.comparingDouble(c -> distance(c, q)));
        return list;
    }

    private static double distance(JsonObject c, Map<String, String> q) {
        try {
            return km(Double.parseDouble(p(q, "latitude")), Double.parseDouble(p(q, "longitude")),
                    Double.parseDouble(s(c, "vendor_latitude")), Double.parseDouble(s(c, "vendor_longitude")));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static double km(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        // Haversine distance on a sphere of radius 6371 km; one degree of latitude comes to about
        // 111.2 km.
        return 6371 * 2 * Math.asin(Math.sqrt(a));
    }

    private JsonObject vendorJson(JsonObject c, Map<String, String> q) {
        JsonObject v = c.deepCopy();
        v.remove("services");
        v.remove("brands");
        JsonArray services = new JsonArray(), types = new JsonArray(), brands = new JsonArray(), products = new JsonArray();
        for (JsonElement id : c.getAsJsonArray("services")) {
            JsonObject o = new JsonObject();
            o.add("vendor_service_type_id", id);
            o.add("service_title", byId(data.getAsJsonArray("service"), "service_id", id.getAsString()).get("service_category"));
            services.add(o);
        }
        for (JsonElement t : data.getAsJsonArray("vehicle_type")) {
            boolean served = false;
            for (JsonElement b : data.getAsJsonArray("brands")) {
                served |= has(c.getAsJsonArray("brands"), s(b.getAsJsonObject(), "brand_id"))
                        && s(b.getAsJsonObject(), "vehicle_type_id").equals(s(t.getAsJsonObject(), "vehicle_type_id"));
            }
            if (served) {
                JsonObject o = new JsonObject();
                o.add("vendor_service_type_id", t.getAsJsonObject().get("vehicle_type_id"));
                o.add("vehicle_type_title", t.getAsJsonObject().get("vehicle_type_title"));
                types.add(o);
            }
        }
        for (JsonElement id : c.getAsJsonArray("brands")) {
            JsonObject o = new JsonObject();
            o.add("vehicle_brand_id", id);
            brands.add(o);
        }
        for (JsonElement pr : data.getAsJsonArray("products")) {
            if (has(c.getAsJsonArray("brands"), s(pr.getAsJsonObject(), "brand_id"))) {
                JsonObject o = new JsonObject();
                o.add("vehicle_product_id", pr.getAsJsonObject().get("product_id"));
                products.add(o);
            }
        }
        v.add("vendor_service_type_id", services);
        v.add("vendor_vaehical_type_id", types);
        v.add("vehicle_brand_id", brands);
        v.add("vehicle_product_id", products);
        v.add("ratings", reviewsOf(s(c, "vendor_id")));
        v.addProperty("avrage_ratings", average(s(c, "vendor_id")));
        v.addProperty("distance_in_km", String.format(Locale.ROOT, "%.2f", distance(c, q)));
        return v;
    }

    // ---- ratings

    private JsonObject myRating(Map<String, String> q) {
        JsonObject r = review(p(q, "vendor_id"), p(q, "consumer_id"));
        if (r == null) {
            return status("0", "You have not rated this service centre yet");
        }
        JsonObject d = new JsonObject();
        d.add("comments", r.get("comments"));
        d.add("ratings", r.get("ratings"));
        return withData(status("1", "Your rating"), d);
    }

    private JsonObject addRatings(Map<String, String> q) {
        JsonObject user = userBy("consumer_id", p(q, "consumer_id"));
        String vendorId = p(q, "vendor_id");
        if (user == null || byId(data.getAsJsonArray("centres"), "vendor_id", vendorId) == null) {
            return status("0", "Please sign in to rate this service centre");
        }
        // Only a single digit from 0 to 5 is accepted, so "4.5" or "10" is refused.
        if (!p(q, "ratings").matches("[0-5]")) {
            return status("0", "Please give a rating from 0 to 5");
        }
        // A consumer has at most one review per centre; rating again overwrites that review and
        // keeps its review_id.
        JsonObject r = review(vendorId, s(user, "consumer_id"));
        String msg = r == null ? "Thank you for your review" : "Your review has been updated";
        if (r == null) {
            r = new JsonObject();
            r.addProperty("review_id", String.valueOf(reviews.size() + 1));
            r.addProperty("vendor_id", vendorId);
            r.addProperty("consumer_id", s(user, "consumer_id"));
            reviews.add(r);
        }
        r.addProperty("ratings_added_date", LocalDate.now().toString());
        r.addProperty("comments", p(q, "comments"));
        r.addProperty("ratings", p(q, "ratings"));
        r.addProperty("consumer_name", (s(user, "firstname") + " " + s(user, "lastname")).trim());
        r.addProperty("consumer_image", s(user, "profile_picture"));
        JsonObject out = withData(status("1", msg), reviewsOf(vendorId));
        out.addProperty("avrage_ratings", average(vendorId));
        return out;
    }

    private JsonObject review(String vendorId, String consumerId) {
        for (JsonObject r : reviews) {
            if (s(r, "vendor_id").equals(vendorId) && s(r, "consumer_id").equals(consumerId)) {
                return r;
            }
        }
        return null;
    }

    private JsonArray reviewsOf(String vendorId) {
        JsonArray out = new JsonArray();
        for (JsonObject r : reviews) {
            if (s(r, "vendor_id").equals(vendorId)) {
                out.add(r.deepCopy());
            }
        }
        return out;
    }

    /** The mean of the non-zero ratings (0 is a review without stars), one decimal; "0" if none. */
    private String average(String vendorId) {
        int sum = 0, n = 0;
        for (JsonObject r : reviews) {
            // Every review's rating is parsed, not only this centre's. For ratings 4, 0 and 5 the
            // zero is skipped, giving (4 + 5) / 2 = "4.5".
            int rating = Integer.parseInt(s(r, "ratings"));
            if (s(r, "vendor_id").equals(vendorId) && rating > 0) {
                sum += rating;
                n++;
            }
        }
        return n == 0 ? "0" : String.format(Locale.ROOT, "%.1f", (double) sum / n);
    }

    // ---- location

    private JsonObject serviceAvailability(Map<String, String> q) {
        for (JsonElement l : data.getAsJsonArray("locations")) {
            for (JsonElement z : l.getAsJsonObject().getAsJsonArray("zipcode")) {
                JsonObject zip = z.getAsJsonObject();
                try {
                    if (km(Double.parseDouble(p(q, "latitude")), Double.parseDouble(p(q, "longitude")),
                            Double.parseDouble(s(zip, "latitude")), Double.parseDouble(s(zip, "longitude"))) <= SERVED_KM) {
                        return status("1", "Service is available at your location");
                    }
                } catch (NumberFormatException e) {
                    // A coordinate that will not parse ends only this location's zipcodes; the
                    // next location is still tried.
                    break;
                }
            }
        }
        return status("0", "Sorry, we do not serve this location yet");
    }

    // ---- cars

    private JsonObject addNewCar(Map<String, String> q) {
        String consumerId = p(q, "consumer_id");
        JsonObject type = byId(data.getAsJsonArray("vehicle_type"), "vehicle_type_id", p(q, "vehicle_type_id"));
        JsonObject brand = byId(data.getAsJsonArray("brands"), "brand_id", p(q, "vehicle_brand_id"));
        // The model is looked up through the vehicle_title field, which carries a product id.
        JsonObject product = byId(data.getAsJsonArray("products"), "product_id", p(q, "vehicle_title"));
        if (userBy("consumer_id", consumerId) == null) {
            return status("0", "Please sign in to add a vehicle");
        }
        if (type == null || brand == null || product == null) {
            return status("0", "Please select vehicle type, brand and model");
        }
        JsonObject car = new JsonObject();
        car.addProperty("consumer_id", consumerId);
        car.addProperty("vehicle_id", String.valueOf(cars.size() + 1));
        car.add("vehicle_type_id", type.get("vehicle_type_id"));
        car.add("vehicle_type", type.get("vehicle_type_title"));
        car.add("vehicle_brand_id", brand.get("brand_id"));
        car.add("vehicle_brand", brand.get("brand_name"));
        car.add("vehicle_title", product.get("product_id"));
        car.add("product_tittle", product.get("product_tittle"));
        car.addProperty("default_car", "0");
        car.addProperty("image", "");
        for (String k : new String[] {"vehicle_purchase_date", "vehicle_kmsdriven", "vehicle_service_on", "nickname"}) {
            car.addProperty(k, p(q, k));
        }
        car.addProperty("vehicle_info", s(brand, "brand_name") + " " + s(product, "product_tittle"));
        cars.add(car);
        return withData(status("1", "Vehicle added successfully"), carsOf(consumerId));
    }

    private JsonObject addCarToDefault(Map<String, String> q) {
        String consumerId = p(q, "consumer_id");
        JsonObject chosen = null;
        for (JsonObject c : cars) {
            if (s(c, "consumer_id").equals(consumerId) && s(c, "vehicle_id").equals(p(q, "vehicle_id"))) {
                chosen = c;
            }
        }
        if (chosen == null) {
            return status("0", "No such vehicle");
        }
        for (JsonObject c : cars) {
            if (s(c, "consumer_id").equals(consumerId)) {
                // Afterwards the chosen car is the consumer's only default car.
                c.addProperty("default_car", c == chosen ? "1" : "0");
            }
        }
        return withData(status("1", "Default vehicle set"), carsOf(consumerId));
    }

    private JsonObject getAllCar(Map<String, String> q) {
        JsonArray list = carsOf(p(q, "consumer_id"));
        return withData(list.size() == 0 ? status("0", "No vehicle added yet") : status("1", "Your vehicles"), list);
    }

    private JsonArray carsOf(String consumerId) {
        JsonArray out = new JsonArray();
        for (JsonObject c : cars) {
            if (s(c, "consumer_id").equals(consumerId)) {
                out.add(c.deepCopy());
            }
        }
        return out;
    }

    private JsonObject defaultCar(String consumerId) {
        for (JsonObject c : cars) {
            if (s(c, "consumer_id").equals(consumerId) && s(c, "default_car").equals("1")) {
                // A deep copy, so callers that add to the returned JSON leave the stored car
                // unchanged.
                return c.deepCopy();
            }
        }
        return null;
    }

    // ---- other

    private JsonObject aboutUs() {
        JsonObject d = new JsonObject();
        d.add("about_us", data.get("about_us"));
        d.add("terms_conditions", data.get("terms_conditions"));
        return withData(status("1", "About us"), d);
    }

    private static JsonObject store(List<Map<String, String>> list, Map<String, String> q, String msg) {
        list.add(q);
        return status("1", msg);
    }

    // ---- helpers

    private static JsonObject status(String status, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("msg", msg);
        return o;
    }

    private static JsonObject withData(JsonObject o, JsonElement d) {
        o.add("data", d);
        return o;
    }

    private static String p(Map<String, String> q, String key) {
        return q.getOrDefault(key, "");
    }

    private static String s(JsonObject o, String key) {
        // A missing or JSON-null field reads as an empty string, so the checks above compare
        // against "" and never against null.
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private static boolean has(JsonArray a, String value) {
        for (JsonElement e : a) {
            if (e.getAsString().equals(value)) {
                return true;
            }
        }
        return false;
    }

    private static JsonObject byId(JsonArray a, String key, String id) {
        for (JsonElement e : a) {
            if (s(e.getAsJsonObject(), key).equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }
}
