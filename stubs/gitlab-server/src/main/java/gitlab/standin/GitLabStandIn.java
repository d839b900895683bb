// Stands in for a GitLab server: its GraphQL endpoint and the REST v4 routes the plug-in calls, on loopback.
package gitlab.standin;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import gitlab.standin.Data.*;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.*;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.stream.Collectors;
import org.yaml.snakeyaml.*;
import org.yaml.snakeyaml.constructor.SafeConstructor;

public final class GitLabStandIn {
    private static final ObjectMapper JSON = new ObjectMapper();
    private static final Set<String> GLOBAL_KEYWORDS = Set.of("stages", "variables", "default", "include", "workflow", "image",
        "services", "before_script", "after_script", "cache");
    private final HttpServer server;
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final Data data;
    private final Gql gql;

    private GitLabStandIn(int port, Path dataFile) throws IOException {
        data = Data.load(dataFile);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        gql = new Gql(data);
        server.createContext("/", this::handle);
        server.setExecutor(executor);
        server.start();
    }

    public static GitLabStandIn start(int port, Path dataFile) throws IOException { return new GitLabStandIn(port, dataFile); }

    public int port() { return server.getAddress().getPort(); }

    public String url() { return "http://localhost:" + port(); }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        GitLabStandIn s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8929,
            Path.of(args.length > 1 ? args[1] : "stubs/gitlab-server/gitlab-data.json"));
        System.out.println(s.url());
    }

    /** An HTTP answer: status, body (JSON-able object, or text) and extra headers. */
    private record Reply(int status, Object body, Map<String, String> headers) {
        Reply(int status, Object body) { this(status, body, Map.of()); }
    }

    private static Reply error(int status, String message) { return new Reply(status, Map.of("message", message)); }

    private void handle(HttpExchange ex) throws IOException {
        Reply r;
        try {
            synchronized (data) { r = route(ex); }
        } catch (Exception e) {
            r = error(e instanceof IOException || e instanceof IllegalArgumentException ? 400 : 500, e.toString());
        }
        byte[] body = r.body instanceof String s ? s.getBytes(StandardCharsets.UTF_8) : JSON.writeValueAsBytes(r.body);
        ex.getResponseHeaders().set("Content-Type", r.body instanceof String ? "text/plain; charset=utf-8" : "application/json");
        r.headers.forEach(ex.getResponseHeaders()::set);
        ex.sendResponseHeaders(r.status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) ex.getResponseBody().write(body);
        ex.close();
    }

    @SuppressWarnings("unchecked")
    private Reply route(HttpExchange ex) throws IOException {
        // Only the PRIVATE-TOKEN header is read. GitLab also accepts an OAuth bearer token in
        // Authorization or a private_token query parameter, and both of those get 401 here.
        User user = data.userByToken(ex.getRequestHeaders().getFirst("PRIVATE-TOKEN"));
        if (user == null) return error(401, "401 Unauthorized");
        String method = ex.getRequestMethod();
        List<String> seg = Arrays.stream(ex.getRequestURI().getRawPath().split("/")).filter(s -> !s.isEmpty())
            .map(s -> URLDecoder.decode(s, StandardCharsets.UTF_8)).toList();
        Map<String, String> q = query(ex.getRequestURI().getRawQuery());
        if (seg.equals(List.of("api", "graphql")) && method.equals("POST"))
            return new Reply(200, gql.execute(JSON.readValue(ex.getRequestBody(), Map.class)));
        if (seg.size() < 5 || !seg.subList(0, 3).equals(List.of("api", "v4", "projects"))) return error(404, "404 Not Found");
        Project p = data.project(seg.get(3));
        if (p == null) return error(404, "404 Project Not Found");
        String rest = method + " " + String.join("/", seg.subList(4, seg.size()));
        if (rest.equals("GET pipelines")) return page(pipelines(p, q), q, this::pipelineJson);
        // Branches by name, tags newest first, as GitLab orders them by default.
        if (rest.equals("GET repository/branches")) return page(refs(p.branches, q, Comparator.comparing(r -> r.name)), q, GitLabStandIn::refJson);
        if (rest.equals("GET repository/tags")) return page(refs(p.tags, q, Comparator.comparing((Ref r) -> r.date).reversed()), q, GitLabStandIn::refJson);
        if (rest.equals("POST ci/lint")) return new Reply(200, lint((String) JSON.readValue(ex.getRequestBody(), Map.class).get("content")));
        if (rest.matches("POST jobs/\\d+/cancel|GET jobs/\\d+/trace")) {
            Job j = Data.jobs(p).filter(x -> String.valueOf(x.id).equals(seg.get(5))).findFirst().orElse(null);
            if (j == null) return error(404, "404 Not found");
            if (method.equals("GET")) return new Reply(200, j.trace == null ? "" : j.trace);
            Data.cancel(j);
            // GitLab answers a cancel with the whole job object, but only id and status are sent
            // here.
            return new Reply(201, Map.of("id", j.id, "status", j.status));
        }
        return error(404, "404 Not Found");
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw != null) for (String kv : raw.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) q.put(URLDecoder.decode(kv.substring(0, i), StandardCharsets.UTF_8), URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
        }
        return q;
    }

    /** One page of {@code items} with GitLab's pagination headers. */
    private static <T> Reply page(List<T> items, Map<String, String> q, java.util.function.Function<T, Object> json) {
        int perPage = Math.min(100, Math.max(1, Integer.parseInt(q.getOrDefault("per_page", "20"))));
        int page = Math.max(1, Integer.parseInt(q.getOrDefault("page", "1")));
        int total = items.size(), pages = Math.max(1, (total + perPage - 1) / perPage);
        List<Object> body = items.stream().skip((long) (page - 1) * perPage).limit(perPage).map(json).toList();
        // No Link header is sent, unlike GitLab, which adds one with first, next, prev and last
        // page URLs.
        return new Reply(200, body, Map.of("X-Page", "" + page, "X-Per-Page", "" + perPage, "X-Total", "" + total,
            "X-Total-Pages", "" + pages, "X-Next-Page", page < pages ? "" + (page + 1) : "", "X-Prev-Page", page > 1 ? "" + (page - 1) : ""));
    }

    private List<Pipeline> pipelines(Project p, Map<String, String> q) {
        String scope = q.get("scope");
        Set<String> seenRefs = new HashSet<>();
        // Other GitLab filters, such as order_by, sort, source and sha, are ignored here. An
        // unknown scope gives an empty list, while GitLab rejects a scope outside these five with
        // 400.
        return p.pipelines.stream()
            .filter(x -> !q.containsKey("ref") || q.get("ref").equals(x.ref))
            .filter(x -> !q.containsKey("status") || q.get("status").equals(x.status))
            .filter(x -> !q.containsKey("username") || q.get("username").equals(x.user))
            .filter(x -> scope == null || switch (scope) {
                case "running", "pending" -> scope.equals(x.status);
                case "finished" -> Set.of("success", "failed", "canceled", "skipped").contains(x.status);
                case "branches" -> !x.tag && seenRefs.add(x.ref);
                case "tags" -> x.tag && seenRefs.add(x.ref);
                default -> false;
            }).toList();
    }

    /** Refs whose name contains {@code search}, in the given order. */
    private static List<Ref> refs(List<Ref> refs, Map<String, String> q, Comparator<Ref> order) {
        // Search is a plain case-insensitive substring match, whereas GitLab also treats a leading
        // ^ or a trailing $ as anchors.
        return refs.stream().filter(r -> Data.contains(r.name, q.get("search"))).sorted(order).toList();
    }

    private Map<String, Object> pipelineJson(Pipeline p) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", p.id); m.put("iid", p.iid); m.put("status", p.status); m.put("ref", p.ref); m.put("created_at", p.createdAt);
        m.put("user", data.user(p.user) == null ? null : Map.of("username", p.user));
        return m;
    }

    private static Map<String, Object> refJson(Ref r) { return Map.of("name", r.name); }

    /** GitLab's CI lint: parses the YAML and checks its jobs. */
    static Map<String, Object> lint(String content) {
        List<String> errors = new ArrayList<>();
        try {
            Object doc = new Yaml(new SafeConstructor(new LoaderOptions())).load(content == null ? "" : content);
            if (!(doc instanceof Map<?, ?> map)) errors.add("Invalid configuration format");
            else {
                List<String> jobs = map.keySet().stream().map(String::valueOf)
                    .filter(k -> !GLOBAL_KEYWORDS.contains(k) && !k.startsWith(".")).collect(Collectors.toList());
                for (String job : jobs)
                    if (!(map.get(job) instanceof Map<?, ?> m && (m.containsKey("script") || m.containsKey("trigger"))))
                        errors.add("jobs:" + job + " config should implement a script: or a trigger: keyword");
                if (jobs.isEmpty()) errors.add("jobs config should contain at least one visible job");
            }
        } catch (org.yaml.snakeyaml.error.YAMLException e) {
            errors.add(e.getMessage());
        }
        Map<String, Object> m = new LinkedHashMap<>();
        // GitLab's project lint answer also carries merged_yaml and includes, and its checks cover
        // far more than job keys.
        m.put("valid", errors.isEmpty()); m.put("errors", errors); m.put("warnings", List.of());
        return m;
    }
}
