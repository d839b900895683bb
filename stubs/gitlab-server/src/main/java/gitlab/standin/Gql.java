// Stands in for GitLab's GraphQL endpoint: graphql-java over the schema resource, fields computed from Data.
package gitlab.standin;

import gitlab.standin.Data.*;
import graphql.ExecutionInput;
import graphql.GraphQL;
import graphql.schema.*;
import graphql.schema.idl.*;
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.util.*;
import java.util.function.Function;
import java.util.stream.Stream;

final class Gql {
    private final Data data;
    private final GraphQL graphQL;

    Gql(Data data) throws IOException {
        this.data = data;
        String sdl;
        try (InputStream in = Gql.class.getResourceAsStream("/gitlab-schema.graphqls")) {
            sdl = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        GraphQLScalarType time = GraphQLScalarType.newScalar().name("Time").description("ISO-8601 text").coercing(new Coercing<Object, String>() {
            @Override public String serialize(Object v) { return v.toString(); }
            @Override public Object parseValue(Object v) { return v.toString(); }
            @Override public Object parseLiteral(Object v) { return ((graphql.language.StringValue) v).getValue(); }
        }).build();
        RuntimeWiring wiring = RuntimeWiring.newRuntimeWiring().scalar(time)
            .type("Query", t -> t
                .dataFetcher("projects", e -> nodes(data.projects.stream()
                    .filter(p -> Data.contains(p.name, e.getArgument("search")) || Data.contains(p.fullPath, e.getArgument("search")))))
                .dataFetcher("project", e -> project(e.getArgument("fullPath"))))
            .type("Project", t -> t
                .dataFetcher("statistics", DataFetchingEnvironment::getSource)
                .dataFetcher("projectMembers", e -> nodes(((Project) e.getSource()).members.stream().map(data::user)
                    .filter(u -> u != null && (Data.contains(u.username, e.getArgument("search")) || Data.contains(u.name, e.getArgument("search"))))
                    .map(u -> Map.of("user", u))))
                .dataFetcher("pipelines", e -> {
                    List<String> iids = e.getArgument("iids");
                    String ref = e.getArgument("ref"), source = e.getArgument("source");
                    return nodes(first(((Project) e.getSource()).pipelines.stream()
                        .filter(p -> iids == null || iids.contains(String.valueOf(p.iid)))
                        .filter(p -> ref == null || ref.equals(p.ref))
                        .filter(p -> source == null || source.equals(p.source)), e.getArgument("first")));
                }))
            .type("MemberInterface", t -> t.typeResolver(e -> e.getSchema().getObjectType("ProjectMember")))
            .type("Pipeline", t -> t
                .dataFetcher("id", src((Pipeline p) -> "gid://gitlab/Ci::Pipeline/" + p.id))
                .dataFetcher("project", src((Pipeline p) -> p.project))
                .dataFetcher("jobs", e -> {
                    List<String> statuses = e.getArgument("statuses");
                    return nodes(first(((Pipeline) e.getSource()).jobs.stream()
                        .filter(j -> statuses == null || statuses.contains(j.status.toUpperCase(Locale.ROOT))), e.getArgument("first")));
                }))
            .type("CiJob", t -> t
                .dataFetcher("id", src((Job j) -> "gid://gitlab/Ci::" + (j.bridge ? "Bridge/" : "Build/") + j.id))
                .dataFetcher("shortSha", src((Job j) -> j.pipeline.sha.substring(0, 8)))
                .dataFetcher("webPath", src((Job j) -> "/" + j.pipeline.project.fullPath + "/-/jobs/" + j.id))
                .dataFetcher("status", src((Job j) -> j.status.toUpperCase(Locale.ROOT)))
                .dataFetcher("playable", src((Job j) -> j.status.equals("manual")))
                .dataFetcher("cancelable", src((Job j) -> Data.ACTIVE.contains(j.status)))
                .dataFetcher("retryable", src((Job j) -> !j.bridge && Set.of("failed", "canceled", "success").contains(j.status)))
                .dataFetcher("kind", src((Job j) -> j.bridge ? "BRIDGE" : "BUILD"))
                .dataFetcher("pipeline", src((Job j) -> j.pipeline))
                .dataFetcher("stage", src((Job j) -> Map.of("name", j.stage)))
                .dataFetcher("detailedStatus", src(Gql::detailedStatus))
                .dataFetcher("downstreamPipeline", src(this::downstream))
                .dataFetcher("artifacts", src((Job j) -> nodes(j.artifacts.stream().map(type -> Map.of("fileType", type,
                    "downloadPath", "/" + j.pipeline.project.fullPath + "/-/jobs/" + j.id + "/artifacts/download?file_type=" + type.toLowerCase(Locale.ROOT)))))))
            .build();
        graphQL = GraphQL.newGraphQL(new SchemaGenerator().makeExecutableSchema(new SchemaParser().parse(sdl), wiring)).build();
    }

    /** Runs one request body {@code {operationName, query, variables}}; returns the spec-shaped answer. */
    Map<String, Object> execute(Map<String, Object> body) {
        @SuppressWarnings("unchecked") Map<String, Object> vars = (Map<String, Object>) body.get("variables");
        return graphQL.execute(ExecutionInput.newExecutionInput().query((String) body.get("query"))
            .operationName((String) body.get("operationName")).variables(vars == null ? Map.of() : vars).build()).toSpecification();
    }

    private Project project(String fullPath) { return data.projects.stream().filter(p -> p.fullPath.equalsIgnoreCase(fullPath)).findFirst().orElse(null); }

    private Pipeline downstream(Job j) {
        Project p = j.downstream == null ? null : project(j.downstream.project);
        return p == null ? null : p.pipelines.stream().filter(x -> x.iid == j.downstream.iid).findFirst().orElse(null);
    }

    static Map<String, Object> detailedStatus(Job j) {
        String text = switch (j.status) { case "success" -> "passed"; case "waiting_for_resource" -> "waiting"; default -> j.status; };
        String label = j.status.equals("manual") ? "manual action"
            : j.status.equals("failed") && j.allowFailure ? "failed (allowed to fail)"
            : j.status.equals("success") && j.warnings ? "passed with warnings" : text;
        // hasDetails here follows whether the job has a trace, whereas GitLab sets it from whether
        // the user may read the job.
        return Map.of("text", text, "label", label, "hasDetails", j.trace != null);
    }

    private static <T> DataFetcher<Object> src(Function<T, Object> f) { return e -> f.apply(e.getSource()); }

    private static Map<String, Object> nodes(Stream<?> s) { return Map.of("nodes", s.toList()); }

    private static <T> Stream<T> first(Stream<T> s, Integer first) { return first == null ? s : s.limit(Math.max(0, first)); }
}
