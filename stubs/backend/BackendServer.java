/*
 * Stand-in for the app's backend server (the host that the setting facture.api.url names), serving every
 * path of MainApi and SecurityApi: login with a Google id token and a session cookie, backups, the account,
 * shares and exports, pricing and the subscription. Billing is not rebuilt: no account has paid.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BackendServer {
    /** The fixed id token that LogingActivity sends for its test account. */
    static final String TEST_TOKEN = "TEST_ID_TOKEN_PLACEHOLDER";
    static final String TEST_EMAIL = "compte.test@mail.example";
    static final Plan FREE = new Plan(0, "Free", 0, 10, 0);
    static final List<Plan> PLANS = List.of(new Plan(1, "Mensuel", 5000, 100, 1), new Plan(2, "Trimestriel", 13000, 400, 3), new Plan(3, "Annuel", 45000, 2000, 12));

    private final HttpServer server;
    private final Gson gson = new Gson();
    private final Map<String, String> sessions = new HashMap<>();
    private final Map<String, Account> accounts = new HashMap<>();

    /** A plan as FactaSubscription reads it. */
    static class Plan {
        long id; String label; double price; int exportation; boolean enable = true; boolean taxe; int taxePercent; int duree;

        Plan(long id, String label, double price, int exportation, int duree) {
            this.id = id; this.label = label; this.price = price; this.exportation = exportation; this.duree = duree;
        }
    }

    /** An account, made at its first login; its fields are the Compte JSON, the transient ones stay here. */
    static class Account {
        long id; String createdAt = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX").format(new Date());
        int exportationCount; String reference; Plan subscription = FREE;
        transient byte[] backup;
        transient final Map<String, Map<String, byte[]>> shares = new HashMap<>();

        Account(long id) {
            this.id = id; reference = "FAC-" + id;
        }
    }

    /** Starts on 127.0.0.1 at the port (0: any free one). */
    public BackendServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public static void main(String[] args) throws IOException {
        System.out.println(new BackendServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080).url());
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** Whether the account has paid a plan. Billing is not rebuilt: never. */
    protected boolean paid(String email) {
        return false;
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        byte[] body = ex.getRequestBody().readAllBytes();
        if (path.equals("/mobile_fac/login")) {
            String email = email(form(body).get("id_token"));
            if (email == null) {
                send(ex, 403, "Jeton refusé");
                return;
            }
            Account account = accounts.computeIfAbsent(email, e -> new Account(accounts.size() + 1));
            String session = UUID.randomUUID().toString();
            sessions.put(session, email);
            ex.getResponseHeaders().add("Set-Cookie", "SESSION=" + session + "; Path=/; HttpOnly");
            send(ex, 200, account.reference);
            return;
        }
        if (path.equals("/api/token")) {
            if ("client_credentials".equals(form(body).get("grant_type")))
                send(ex, 200, "{\"access_token\":\"" + UUID.randomUUID() + "\",\"token_type\":\"bearer\",\"expires_in\":3600}");
            else send(ex, 400, "{\"error\":\"unsupported_grant_type\"}");
            return;
        }
        Matcher cookie = Pattern.compile("SESSION=([^;]+)").matcher(String.valueOf(ex.getRequestHeaders().getFirst("Cookie")));
        String email = cookie.find() ? sessions.get(cookie.group(1)) : null;
        if (email == null) {
            ex.getResponseHeaders().set("Location", "/mobile_fac/login");
            send(ex, 302, "");
            return;
        }
        Account account = accounts.get(email);
        switch (path) {
            case "/mobile_fac/compte":
                send(ex, 200, gson.toJson(account));
                break;
            case "/api/i71bsdf7hj4jdd":
                send(ex, 200, account.reference);
                break;
            case "/mobile_fac/backup3645khjk":
            case "/mobile_fac/dvhksdjkfh":
                byte[] file = parts(ex, body).get("mdbfile");
                if (file == null) send(ex, 400, "Fichier absent");
                else {
                    account.backup = file;
                    send(ex, 200, "Sauvegardé");
                }
                break;
            case "/mobile_fac/restoreuigh54":
                if (account.backup == null) send(ex, 400, "Aucune sauvegarde");
                else send(ex, 200, account.backup);
                break;
            case "/mobile_fac/pricing":
                send(ex, 200, gson.toJson(PLANS));
                break;
            case "/mobile_fac/share":
            case "/mobile_fac/share2":
                if (!paid(email)) {
                    send(ex, 400, "Aucun abonnement");
                    break;
                }
                Map<String, byte[]> share = parts(ex, body);
                String id = share.containsKey("shareid") && account.shares.containsKey(new String(share.get("shareid"), StandardCharsets.UTF_8))
                        ? new String(share.get("shareid"), StandardCharsets.UTF_8) : UUID.randomUUID().toString();
                account.shares.put(id, share);
                account.exportationCount++;
                send(ex, 200, gson.toJson(id));
                break;
            case "/mobile_fac/subscribe/state":
                if (paid(email)) send(ex, 200, gson.toJson(account.subscription.label));
                else send(ex, 400, "Aucun abonnement");
                break;
            default:
                String[] subscribe = path.split("/");
                Plan plan = path.startsWith("/mobile_fac/subscribe/") && subscribe.length == 5
                        ? PLANS.stream().filter(p -> String.valueOf(p.id).equals(subscribe[3])).findFirst().orElse(null) : null;
                if (plan == null) send(ex, 404, "");
                else if (!paid(email)) send(ex, 400, "Paiement non reçu");
                else {
                    account.subscription = plan;
                    send(ex, 200, gson.toJson("Abonnement activé"));
                }
        }
    }

    /** The account an id token names: the test token, or a JWT whose payload has an email. */
    static String email(String idToken) {
        if (TEST_TOKEN.equals(idToken)) return TEST_EMAIL;
        try {
            JsonElement email = JsonParser.parseString(new String(Base64.getUrlDecoder().decode(idToken.split("\\.")[1]), StandardCharsets.UTF_8))
                    .getAsJsonObject().get("email");
            return email == null ? null : email.getAsString();
        } catch (RuntimeException e) {
            return null;
        }
    }

    static Map<String, String> form(byte[] body) {
        Map<String, String> form = new HashMap<>();
        for (String pair : new String(body, StandardCharsets.UTF_8).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return form;
    }

    /** The parts of a multipart/form-data body by name, their bytes as sent. */
    static Map<String, byte[]> parts(HttpExchange ex, byte[] body) {
        Map<String, byte[]> parts = new HashMap<>();
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split(Pattern.quote("--" + type.substring(type.indexOf("boundary=") + 9)))) {
            int head = part.indexOf("\r\n\r\n");
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(part);
            if (head > 0 && name.find() && name.start() < head)
                parts.put(name.group(1), part.substring(head + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1));
        }
        return parts;
    }

    static void send(HttpExchange ex, int code, String body) throws IOException {
        send(ex, code, body.getBytes(StandardCharsets.UTF_8));
    }

    static void send(HttpExchange ex, int code, byte[] body) throws IOException {
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        ex.getResponseBody().write(body);
        ex.close();
    }
}
