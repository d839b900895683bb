// Stands in for GitLab's stored data (users, projects, refs, pipelines, jobs), loaded from the JSON data file.
package gitlab.standin;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import java.io.IOException;
import java.nio.file.Path;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.*;
import java.util.stream.Stream;

public final class Data {
    public Map<String, String> traces = Map.of();
    public List<User> users = List.of();
    public List<Project> projects = List.of();

    public static final class User { public String username, name, token; }

    public static final class Ref { public String name, date; }

    public static final class Project {
        public long id;
        public String name, fullPath;
        public double commitCount;
        public List<String> members = List.of();
        public List<Ref> branches = List.of(), tags = List.of();
        public List<Pipeline> pipelines = List.of();
    }

    public static final class Pipeline {
        public long id, iid;
        public String ref, sha, status, source, user, createdAt;
        public boolean tag;
        public List<Job> jobs = List.of();
        @JsonIgnore public Project project;
    }

    public static final class Job {
        public long id;
        public String name, stage, status, createdAt, startedAt, finishedAt, trace;
        public boolean allowFailure, warnings, bridge;
        public Downstream downstream;
        public List<String> artifacts = List.of();
        @JsonIgnore public Pipeline pipeline;
    }

    public static final class Downstream { public String project; public long iid; }

    static final Set<String> ACTIVE = Set.of("created", "waiting_for_resource", "preparing", "pending", "running", "scheduled");

    static Data load(Path file) throws IOException {
        Data d = new ObjectMapper().configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false).readValue(file.toFile(), Data.class);
        for (Project p : d.projects) {
            p.pipelines = new ArrayList<>(p.pipelines);
            p.pipelines.sort(Comparator.comparingLong((Pipeline x) -> x.id).reversed());
            for (Pipeline pl : p.pipelines) {
                pl.project = p;
                for (Job j : pl.jobs) {
                    j.pipeline = pl;
                    if (j.createdAt == null) j.createdAt = pl.createdAt;
                    if (j.trace != null) j.trace = d.traces.getOrDefault(j.trace, j.trace);
                }
            }
        }
        return d;
    }

    User userByToken(String token) { return token == null ? null : users.stream().filter(u -> token.equals(u.token)).findFirst().orElse(null); }

    User user(String username) { return users.stream().filter(u -> u.username.equals(username)).findFirst().orElse(null); }

    /** A project by numeric id or full path. */
    Project project(String idOrPath) {
        return projects.stream().filter(p -> p.fullPath.equalsIgnoreCase(idOrPath) || String.valueOf(p.id).equals(idOrPath)).findFirst().orElse(null);
    }

    static Stream<Job> jobs(Project p) { return p.pipelines.stream().flatMap(pl -> pl.jobs.stream()); }

    static boolean contains(String text, String search) {
        return search == null || text != null && text.toLowerCase(Locale.ROOT).contains(search.toLowerCase(Locale.ROOT));
    }

    /** Cancels an active job; once no job is active, the pipeline's status follows its jobs as GitLab derives it. */
    static void cancel(Job j) {
        if (!ACTIVE.contains(j.status)) return;
        String now = Instant.now().truncatedTo(ChronoUnit.SECONDS).toString();
        j.status = "canceled";
        j.finishedAt = now;
        Pipeline p = j.pipeline;
        if (p.jobs.stream().anyMatch(x -> ACTIVE.contains(x.status))) return;
        boolean failed = p.jobs.stream().anyMatch(x -> x.status.equals("failed") && !x.allowFailure);
        // Only failed, canceled and success are derived here, and success covers any other mix,
        // such as all skipped or manual jobs. GitLab's own composite status can also come out as
        // skipped or manual.
        p.status = failed ? "failed" : p.jobs.stream().anyMatch(x -> x.status.equals("canceled")) ? "canceled" : "success";
    }
}
