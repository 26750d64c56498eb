/*
 * Stand-in for the app's API server (the paths of Retrofit/APIService.java), for running and
 * testing the app here. It serves form-encoded POSTs under /Api/ on the JDK's HTTP server and
 * answers in JSON written by Gson. Companies, zones and accounts come from a data file; the cars,
 * strikes, blacklist and new accounts that the calls make are kept in memory while it runs.
 * The sign-up form names no company or zone, so a new account joins the data file's first zone.
 *
 * Run: java -cp <gson jar> stubs/java/kplstub/ApiStub.java <port> <data file>
 */
package kplstub;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

public class ApiStub {

    static class Company { String company_id, company_name; }

    static class Zone { String zone_id, zone_name, company_id; }

    static class Account { String user_id, user_name, password, email_id, mobile_no, user_type, company_id, zone_id; }

    static class Data { List<Company> companies; List<Zone> zones; List<Account> accounts; }

    static class Car { String car_id, car_plate, car_company, car_allocation, zone_id, user_id, created, updated; int strikes; }

    static class Sighting { String plate, zone_id; int seen; long last; }

    private final Gson gson = new Gson();
    private final String dataFile;
    private final HttpServer server;
    private Data data;
    private List<Car> cars;
    private List<Sighting> blacklist;
    private int nextId;

    private ApiStub(int port, String dataFile) throws IOException {
        this.dataFile = dataFile;
        reset();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/Api/", this::handle);
        server.start();
    }

    public static ApiStub start(int port, String dataFile) throws IOException {
        return new ApiStub(port, dataFile);
    }

    public static void main(String[] args) throws IOException {
        ApiStub stub = start(Integer.parseInt(args[0]), args[1]);
        System.out.println("API stand-in on http://127.0.0.1:" + stub.port() + "/Api/");
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** Forgets every change and starts again from the data file. */
    public synchronized void reset() throws IOException {
        try (Reader reader = Files.newBufferedReader(Paths.get(dataFile), StandardCharsets.UTF_8)) {
            data = gson.fromJson(reader, Data.class);
        }
        cars = new ArrayList<>();
        blacklist = new ArrayList<>();
        nextId = 100;
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        try (InputStream in = exchange.getRequestBody()) {
            String body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            for (String pair : body.split("&")) {
                if (pair.isEmpty()) continue;
                String[] kv = pair.split("=", 2);
                form.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
            }
        }
        String path = exchange.getRequestURI().getPath().substring("/Api/".length());
        Map<String, Object> reply;
        synchronized (this) {
            reply = answer(path, form);
        }
        byte[] out = reply == null ? new byte[0] : gson.toJson(reply).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(reply == null ? 404 : 200, out.length == 0 ? -1 : out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private Map<String, Object> answer(String path, Map<String, String> f) {
        switch (path) {
            case "signup": return signup(f);
            case "login": {
                for (Account a : data.accounts) {
                    if (a.user_name.equals(f.get("user_name")) && a.password.equals(f.get("password"))
                            && a.user_type.equals(f.get("user_type"))) {
                        return reply(true, "Login successful", "data_login", profile(a));
                    }
                }
                return reply(false, "Invalid username or password");
            }
            case "forgotpassword": {
                String email = f.get("email_id");
                for (Account a : data.accounts) {
                    if (a.email_id.equalsIgnoreCase(email) && a.user_type.equals(f.get("user_type"))) {
                        return reply(true, "Password reset link sent to " + email);
                    }
                }
                return reply(false, "No " + f.get("user_type") + " account with the email " + email);
            }
            case "user_check": {
                Account a = account(f.get("user_id"));
                if (a == null || !a.user_type.equals(f.get("user_type"))) {
                    return reply(false, "User not found");
                }
                return reply(true, "Account active", "data_login", profile(a));
            }
            case "getcarsbyuserid": {
                List<Object> list = new ArrayList<>();
                for (Car c : cars) {
                    if (c.user_id.equals(f.get("user_id"))) list.add(ownerCar(c));
                }
                return reply(true, list.isEmpty() ? "No car found" : "Car list", "data_car_list", list);
            }
            case "addnewcar": {
                if (car(null, f.get("car_plate")) != null) {
                    return reply(false, "Car plate " + f.get("car_plate") + " is already registered");
                }
                Car c = new Car();
                c.car_id = String.valueOf(nextId++);
                c.user_id = f.get("user_id");
                c.created = now();
                fill(c, f);
                cars.add(c);
                return reply(true, "Car added successfully");
            }
            case "updatecardetail": {
                Car c = car(f.get("car_id"), null);
                if (c == null) return reply(false, "Car not found");
                fill(c, f);
                return reply(true, "Car updated successfully");
            }
            case "deletecardetail": {
                Car c = car(f.get("car_id"), null);
                if (c == null) return reply(false, "Car not found");
                cars.remove(c);
                return reply(true, "Car deleted successfully");
            }
            case "carsearchmarshal": return search(f.get("car_plate_no"));
            case "carnotify": {
                Car c = car(f.get("car_id"), null);
                if (c == null) return reply(false, "Car not found");
                c.strikes++;
                return reply(true, "Car " + c.car_plate + " notified");
            }
            case "addcartoblacklist": {
                String plate = f.get("car_plate");
                for (Sighting s : blacklist) {
                    if (s.plate.equalsIgnoreCase(plate)) {
                        s.seen++;
                        s.last = System.currentTimeMillis();
                        return reply(true, "Vehicle " + plate + " reported again");
                    }
                }
                Sighting s = new Sighting();
                s.plate = plate;
                s.zone_id = f.get("zone_id");
                s.seen = 1;
                s.last = System.currentTimeMillis();
                blacklist.add(s);
                return reply(true, "Vehicle " + plate + " added to the blacklist");
            }
            case "getzonelist": {
                Account admin = account(f.get("user_id"));
                if (admin == null) return reply(false, "User not found");
                List<Object> list = new ArrayList<>();
                for (Zone z : data.zones) {
                    if (z.company_id.equals(admin.company_id)) list.add(map("zone_id", z.zone_id, "zone_name", z.zone_name));
                }
                list.add(map("zone_id", "No_1", "zone_name", "Notified"));
                list.add(map("zone_id", "Bl_1", "zone_name", "Blacklist"));
                return reply(true, "Zone list", "data_zone", list);
            }
            case "getcarslistadmin":
            case "getnotifiedcarslistadmin": {
                Account admin = account(f.get("user_id"));
                if (admin == null) return reply(false, "User not found");
                boolean notified = path.equals("getnotifiedcarslistadmin");
                List<Object> list = new ArrayList<>();
                for (Car c : cars) {
                    if (inZones(admin, f.get("zone_id"), c.zone_id) && (!notified || c.strikes > 0)) {
                        Map<String, Object> row = adminCar(c);
                        if (notified) row.put("car_strikes", String.valueOf(c.strikes));
                        list.add(row);
                    }
                }
                return reply(true, list.isEmpty() ? "No car found" : "Car list",
                        notified ? "data_notify_car_list_admin" : "data_car_list_admin", list);
            }
            case "getblacklistcarslistadmin": {
                Account admin = account(f.get("user_id"));
                if (admin == null) return reply(false, "User not found");
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                format.setTimeZone(TimeZone.getTimeZone(f.get("time_zone")));
                List<Object> list = new ArrayList<>();
                for (Sighting s : blacklist) {
                    if (inZones(admin, f.get("zone_id"), s.zone_id)) {
                        list.add(map("car_number", s.plate, "seen_count", String.valueOf(s.seen),
                                "last_seen_date", format.format(new Date(s.last))));
                    }
                }
                return reply(true, list.isEmpty() ? "Blacklist is empty" : "Blacklist", "data_black_list_car_admin", list);
            }
            default: return null;
        }
    }

    private Map<String, Object> signup(Map<String, String> f) {
        for (Account a : data.accounts) {
            if (a.user_name.equalsIgnoreCase(f.get("username")) || a.email_id.equalsIgnoreCase(f.get("email_id"))) {
                return reply(false, "Username or email is already registered");
            }
        }
        Zone zone = data.zones.get(0);
        Account a = new Account();
        a.user_id = String.valueOf(nextId++);
        a.user_name = f.get("username");
        a.password = f.get("password");
        a.email_id = f.get("email_id");
        a.mobile_no = f.get("mobile_no");
        a.user_type = f.get("user_type");
        a.company_id = zone.company_id;
        a.zone_id = zone.zone_id;
        data.accounts.add(a);
        return reply(true, "Signup successful", "data_login", profile(a));
    }

    private Map<String, Object> search(String text) {
        List<Object> list = new ArrayList<>();
        for (Car c : cars) {
            if (c.car_plate.toLowerCase().contains(text.toLowerCase())) {
                list.add(map("car_id", c.car_id, "car_plate", c.car_plate, "fr_zone_id", c.zone_id,
                        "fk_car_company", c.car_company, "car_allocation", c.car_allocation,
                        "car_create_date", c.created, "car_update_date", c.updated, "fr_user_id", c.user_id,
                        "car_strikes", String.valueOf(c.strikes), "car_delete", "0",
                        "company_name", companyName(c.car_company), "zone_name", zone(c.zone_id).zone_name));
            }
        }
        if (!list.isEmpty()) return reply(true, "Car list", "data_car_list", list);
        boolean blacklisted = false;
        for (Sighting s : blacklist) {
            blacklisted |= s.plate.equalsIgnoreCase(text);
        }
        Map<String, Object> reply = reply(false, "No car found");
        reply.put("show_popup", blacklisted);
        return reply;
    }

    private void fill(Car c, Map<String, String> f) {
        c.car_plate = f.get("car_plate");
        c.car_company = f.get("car_company");
        c.car_allocation = f.get("car_allocation");
        c.zone_id = f.get("zone_id");
        c.updated = now();
    }

    private Map<String, Object> ownerCar(Car c) {
        return map("car_id", c.car_id, "car_plate", c.car_plate, "car_company", c.car_company,
                "company_name", companyName(c.car_company), "car_allocation", c.car_allocation,
                "zone_id", c.zone_id, "zone_name", zone(c.zone_id).zone_name, "user_id", c.user_id,
                "car_create_date", c.created, "car_update_date", c.updated);
    }

    private Map<String, Object> adminCar(Car c) {
        return map("car_id", c.car_id, "car_plate", c.car_plate, "car_company_id", c.car_company,
                "company_name", companyName(c.car_company), "car_allocation", c.car_allocation,
                "zone_id", c.zone_id, "zone_name", zone(c.zone_id).zone_name, "user_id", c.user_id,
                "car_create_date", c.created, "car_update_date", c.updated);
    }

    private Map<String, Object> profile(Account a) {
        Zone z = zone(a.zone_id);
        return map("user_id", a.user_id, "user_name", a.user_name, "user_type", a.user_type,
                "company_id", a.company_id, "company_name", companyName(a.company_id),
                "zone_id", a.zone_id, "zone_name", z.zone_name);
    }

    /** The asked zone, or every zone of the admin's company when none is asked. */
    private boolean inZones(Account admin, String asked, String zone_id) {
        if (asked != null && !asked.isEmpty()) return asked.equals(zone_id);
        return zone(zone_id).company_id.equals(admin.company_id);
    }

    private Account account(String user_id) {
        for (Account a : data.accounts) {
            if (a.user_id.equals(user_id)) return a;
        }
        return null;
    }

    private Car car(String car_id, String plate) {
        for (Car c : cars) {
            if (c.car_id.equals(car_id) || c.car_plate.equalsIgnoreCase(plate)) return c;
        }
        return null;
    }

    private Zone zone(String zone_id) {
        for (Zone z : data.zones) {
            if (z.zone_id.equals(zone_id)) return z;
        }
        return new Zone();
    }

    private String companyName(String company_id) {
        for (Company c : data.companies) {
            if (c.company_id.equals(company_id)) return c.company_name;
        }
        return null;
    }

    private static String now() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date());
    }

    private static Map<String, Object> reply(boolean success, String message, Object... more) {
        Map<String, Object> reply = map(more);
        reply.put("success", success);
        reply.put("message", message);
        for (Map.Entry<String, Object> e : new ArrayList<>(reply.entrySet())) {
            if (e.getValue() instanceof List && ((List<?>) e.getValue()).isEmpty()) reply.remove(e.getKey());
            else if (e.getValue() instanceof Map) reply.put(e.getKey(), Arrays.asList(e.getValue()));
        }
        return reply;
    }

    private static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }
}
