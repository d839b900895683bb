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
        if (rest.equals("GET pipelines")) return page(pipelines(p, q), q, pl -> pipelineJson(pl, true));
        if (rest.equals("GET repository/branches")) return page(refs(p.branches, q, "name"), q, b -> refJson(p, b, true));
        if (rest.equals("GET repository/tags")) return page(refs(p.tags, q, "updated"), q, t -> refJson(p, t, false));
        if (rest.equals("POST ci/lint")) return new Reply(200, lint((String) JSON.readValue(ex.getRequestBody(), Map.class).get("content")));
        if (rest.matches("POST jobs/\\d+/cancel|GET jobs/\\d+/trace")) {
            Job j = Data.jobs(p).filter(x -> String.valueOf(x.id).equals(seg.get(5))).findFirst().orElse(null);
            if (j == null) return error(404, "404 Not found");
            if (method.equals("GET")) return new Reply(200, j.trace == null ? "" : j.trace);
            Data.cancel(j);
            return new Reply(201, jobJson(j));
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
        return new Reply(200, body, Map.of("X-Page", "" + page, "X-Per-Page", "" + perPage, "X-Total", "" + total,
            "X-Total-Pages", "" + pages, "X-Next-Page", page < pages ? "" + (page + 1) : "", "X-Prev-Page", page > 1 ? "" + (page - 1) : ""));
    }

    private List<Pipeline> pipelines(Project p, Map<String, String> q) {
        String scope = q.get("scope");
        Set<String> seenRefs = new HashSet<>();
        return p.pipelines.stream()
            .filter(x -> !q.containsKey("ref") || q.get("ref").equals(x.ref))
            .filter(x -> !q.containsKey("status") || q.get("status").equals(x.status))
            .filter(x -> !q.containsKey("source") || q.get("source").equals(x.source))
            .filter(x -> !q.containsKey("sha") || q.get("sha").equals(x.sha))
            .filter(x -> !q.containsKey("username") || q.get("username").equals(x.user))
            .filter(x -> scope == null || switch (scope) {
                case "running", "pending" -> scope.equals(x.status);
                case "finished" -> Set.of("success", "failed", "canceled", "skipped").contains(x.status);
                case "branches" -> !x.tag && seenRefs.add(x.ref);
                case "tags" -> x.tag && seenRefs.add(x.ref);
                default -> false;
            }).toList();
    }

    /** Refs whose name contains {@code search}; ordered by name or by date (updated), desc unless sort=asc. */
    private static List<Ref> refs(List<Ref> refs, Map<String, String> q, String defaultOrder) {
        String order = q.getOrDefault("order_by", defaultOrder);
        Comparator<Ref> c = Comparator.comparing((Ref r) -> order.equals("name") ? r.name : r.date);
        boolean asc = q.getOrDefault("sort", order.equals("name") ? "asc" : "desc").equals("asc");
        return refs.stream().filter(r -> Data.contains(r.name, q.get("search"))).sorted(asc ? c : c.reversed()).toList();
    }

    private Map<String, Object> userJson(String username) {
        User u = data.user(username);
        if (u == null) return null;
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", u.id); m.put("username", u.username); m.put("name", u.name); m.put("state", "active");
        return m;
    }

    private Map<String, Object> pipelineJson(Pipeline p, boolean withUser) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", p.id); m.put("iid", p.iid); m.put("project_id", p.project.id); m.put("status", p.status);
        m.put("ref", p.ref); m.put("sha", p.sha); m.put("source", p.source); m.put("tag", p.tag);
        m.put("web_url", url() + "/" + p.project.fullPath + "/-/pipelines/" + p.id);
        m.put("created_at", p.createdAt); m.put("updated_at", Data.updatedAt(p)); m.put("finished_at", p.finishedAt);
        if (withUser) m.put("user", userJson(p.user));
        return m;
    }

    private Map<String, Object> jobJson(Job j) {
        Pipeline p = j.pipeline;
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", j.id); m.put("name", j.name); m.put("stage", j.stage); m.put("status", j.status); m.put("ref", p.ref);
        m.put("tag", p.tag); m.put("allow_failure", j.allowFailure); m.put("created_at", j.createdAt);
        m.put("started_at", j.startedAt); m.put("finished_at", j.finishedAt);
        m.put("web_url", url() + "/" + p.project.fullPath + "/-/jobs/" + j.id);
        m.put("commit", Map.of("id", p.sha, "short_id", p.sha.substring(0, 8)));
        m.put("pipeline", pipelineJson(p, false));
        m.put("user", userJson(p.user));
        return m;
    }

    private Map<String, Object> refJson(Project p, Ref r, boolean branch) {
        User a = data.user(r.author);
        Map<String, Object> c = new LinkedHashMap<>();
        c.put("id", r.sha); c.put("short_id", r.sha.substring(0, 8)); c.put("title", r.title); c.put("message", r.title);
        c.put("author_name", a == null ? r.author : a.name); c.put("authored_date", r.date); c.put("committed_date", r.date);
        c.put("created_at", r.date);
        c.put("web_url", url() + "/" + p.fullPath + "/-/commit/" + r.sha);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("name", r.name);
        m.put("commit", c);
        if (branch) {
            m.put("merged", false); m.put("protected", r.isProtected); m.put("default", r.isDefault);
            m.put("developers_can_push", !r.isProtected); m.put("developers_can_merge", !r.isProtected); m.put("can_push", true);
            m.put("web_url", url() + "/" + p.fullPath + "/-/tree/" + r.name);
        } else {
            m.put("message", r.message); m.put("target", r.sha); m.put("release", null); m.put("protected", false); m.put("created_at", r.date);
        }
        return m;
    }

    /** GitLab's CI lint: parses the YAML and checks its jobs. */
    static Map<String, Object> lint(String content) {
        List<String> errors = new ArrayList<>();
        String merged = null;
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
                if (errors.isEmpty()) {
                    DumperOptions o = new DumperOptions();
                    o.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
                    merged = new Yaml(o).dump(map);
                }
            }
        } catch (org.yaml.snakeyaml.error.YAMLException e) {
            errors.add(e.getMessage());
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("valid", errors.isEmpty()); m.put("errors", errors); m.put("warnings", List.of()); m.put("merged_yaml", merged);
        return m;
    }
}
