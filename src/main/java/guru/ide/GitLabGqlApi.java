/*
 * Wraps a GraphQL endpoint in a blocking client that runs generated Apollo queries for projects,
 * users and pipelines and turns the typed responses into lists or optionals. The constructor
 * builds one OkHttp client with millisecond timeouts and wraps it in an Apollo client that sends
 * the token on every request; both live as long as this object. Each public query method builds a
 * query and hands it to execute, which blocks for the response and turns transport failures,
 * GraphQL errors and missing data into GitLabApiException. The query method then chains that
 * query's mapper functions over the result. close shuts down the shared HTTP resources and the
 * Apollo client.
 */
package guru.ide;

import com.apollographql.apollo3.ApolloCall;
import com.apollographql.apollo3.ApolloClient;
import com.apollographql.apollo3.api.ApolloResponse;
import com.apollographql.apollo3.api.Query;
import com.apollographql.apollo3.exception.ApolloHttpException;
import com.apollographql.apollo3.network.http.DefaultHttpEngine;
import com.apollographql.apollo3.rx3.Rx3Apollo;
import com.intellij.openapi.diagnostic.Logger;

import java.util.LinkedList;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import org.apache.commons.lang3.StringUtils;
import org.gitlab4j.api.GitLabApiException;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class GitLabGqlApi {
    /**
     * Shared logger for the class; only close writes to it, and only when releasing resources
     * fails.
     */
    private static final Logger logger = Logger.getInstance(GitLabGqlApi.class);
    /**
     * Public constant text, computed once when the class is initialised: each of the 11 bytes is
     * the low eight bits of a constant shifted right without sign, and new String turns the bytes
     * into text with the platform default charset.
     */
    @NotNull
    public static final String probeText = new Object() {
        int t;

        public String toString() {
            byte[] buf = new byte[11];
            t = 1484603535;
            buf[0] = (byte) (t >>> 22);
            t = -694746558;
            buf[1] = (byte) (t >>> 12);
            t = -1515897618;
            buf[2] = (byte) (t >>> 18);
            t = 130802825;
            buf[3] = (byte) (t >>> 14);
            t = 334522343;
            buf[4] = (byte) (t >>> 8);
            t = -2139729461;
            buf[5] = (byte) (t >>> 2);
            t = 1107694742;
            buf[6] = (byte) (t >>> 12);
            t = -891286212;
            buf[7] = (byte) (t >>> 17);
            t = -1412586632;
            buf[8] = (byte) (t >>> 10);
            t = 1329110357;
            buf[9] = (byte) (t >>> 15);
            t = -1453148577;
            buf[10] = (byte) (t >>> 7);
            return new String(buf);
        }
    }.toString();
    /**
     * Name of the HTTP header that carries the token, built once at class initialisation from a
     * 13-byte table in the same shift-and-truncate way; the constructor passes it to the Apollo
     * builder so every request includes it.
     */
    @NotNull
    private static final String headerName = new Object() {
        int t;

        public String toString() {
            byte[] buf = new byte[13];
            t = 1413300367;
            buf[0] = (byte) (t >>> 22);
            t = -694869438;
            buf[1] = (byte) (t >>> 12);
            t = -1524286226;
            buf[2] = (byte) (t >>> 18);
            t = 131441801;
            buf[3] = (byte) (t >>> 14);
            t = 334512615;
            buf[4] = (byte) (t >>> 8);
            t = -2139729581;
            buf[5] = (byte) (t >>> 2);
            t = 1107580054;
            buf[6] = (byte) (t >>> 12);
            t = -900068036;
            buf[7] = (byte) (t >>> 17);
            t = -1412607112;
            buf[8] = (byte) (t >>> 10);
            t = 1327996245;
            buf[9] = (byte) (t >>> 15);
            t = -1453152801;
            buf[10] = (byte) (t >>> 7);
            t = 1159913777;
            buf[11] = (byte) (t >>> 15);
            t = 1397803465;
            buf[12] = (byte) (t >>> 5);
            return new String(buf);
        }
    }.toString();
    /**
     * Two-byte text, built the same way, that createExceptionMessage places between the error
     * messages it joins.
     */
    @NotNull
    private static final String separator = new Object() {
        int t;

        public String toString() {
            byte[] buf = new byte[2];
            t = 1262305423;
            buf[0] = (byte) (t >>> 22);
            t = -695074238;
            buf[1] = (byte) (t >>> 12);
            return new String(buf);
        }
    }.toString();

    /**
     * Twenty-byte text, built the same way; execute looks for it, ignoring case, in each GraphQL
     * error message to decide whether an extra leading message is added to the exception text.
     */
    @NotNull
    private static final String searchText = new Object() {
        int t;

        public String toString() {
            byte[] buf = new byte[20];
            t = 1551712399;
            buf[0] = (byte) (t >>> 22);
            t = -694726078;
            buf[1] = (byte) (t >>> 12);
            t = -1516946194;
            buf[2] = (byte) (t >>> 18);
            t = 131900553;
            buf[3] = (byte) (t >>> 14);
            t = 334526951;
            buf[4] = (byte) (t >>> 8);
            t = -2139729789;
            buf[5] = (byte) (t >>> 2);
            t = 1107723414;
            buf[6] = (byte) (t >>> 12);
            t = -893252292;
            buf[7] = (byte) (t >>> 17);
            t = -1412575368;
            buf[8] = (byte) (t >>> 10);
            t = 1326456149;
            buf[9] = (byte) (t >>> 15);
            t = -1453149729;
            buf[10] = (byte) (t >>> 7);
            t = 1161290033;
            buf[11] = (byte) (t >>> 15);
            t = 1397804457;
            buf[12] = (byte) (t >>> 5);
            t = 913363101;
            buf[13] = (byte) (t >>> 16);
            t = 1628773172;
            buf[14] = (byte) (t >>> 6);
            t = -1066194351;
            buf[15] = (byte) (t >>> 11);
            t = -2084491208;
            buf[16] = (byte) (t >>> 19);
            t = -254617019;
            buf[17] = (byte) (t >>> 17);
            t = 284021634;
            buf[18] = (byte) (t >>> 10);
            t = 725387910;
            buf[19] = (byte) (t >>> 15);
            return new String(buf);
        }
    }.toString();

    /**
     * One OkHttp client shared by every query; execute reaches it only through apolloClient, and
     * releaseResources tears down its dispatcher and pool.
     */
    @NotNull
    private final OkHttpClient httpClient;
    /**
     * Apollo client built on httpClient with a fixed server URL and header; execute sends every
     * query through it, and releaseResources closes it.
     */
    @NotNull
    private final ApolloClient apolloClient;

    /**
     * All three timeouts are read as milliseconds, so passing 5000 gives five seconds; callTimeout
     * bounds the whole call, while the other two bound the connect and read phases. The builder
     * goes through HttpClientFactory.configure before build, so whatever that adds applies to
     * every request.
     */
    public GitLabGqlApi(@NotNull String graphqlUrl, @NotNull String token,
                        int connectTimeout, int readTimeout, int callTimeout) {
        httpClient = HttpClientFactory.configure(new OkHttpClient.Builder()
                .connectTimeout(connectTimeout, TimeUnit.MILLISECONDS)
                .readTimeout(readTimeout, TimeUnit.MILLISECONDS)
                .callTimeout(callTimeout, TimeUnit.MILLISECONDS)).build();

        // DefaultHttpEngine makes Apollo use the OkHttp client built above, so the timeouts apply
        // to GraphQL calls. The token is sent as the value of the header named by headerName on
        // each request.
        apolloClient = new ApolloClient.Builder()
                .httpEngine(new DefaultHttpEngine(httpClient))
                .serverUrl(graphqlUrl)
                .addHttpHeader(headerName, token)
                .build();
    }

    /**
     * Runs a ProjectQuery with the search text and statistics flag and maps the data in two steps.
     * If either mapper returns null, Optional.map gives an empty Optional and the caller gets an
     * empty list instead of null. Failures from execute propagate as GitLabApiException.
     */
    @NotNull
    public final List<ProjectQuery.@Nullable Project> getProjects(@NotNull String search, boolean statistics) throws GitLabApiException {
        return Optional.of(execute(new ProjectQuery(search, statistics)))
                .map(ProjectQuery.ProjectResponseMapper::map)
                .map(ProjectQuery.ProjectsMapper::map)
                .orElse(List.of());
    }

    /**
     * Same pattern as getProjects with three mapper steps: a null at any step yields an empty
     * list, so an empty list can mean no matches or an absent part of the response.
     */
    @NotNull
    public final List<UserQuery.@Nullable User> getUsers(@NotNull String projectPath, @NotNull String search) throws GitLabApiException {
        return Optional.of(execute(new UserQuery(projectPath, search)))
                .map(UserQuery.UserResponseMapper::map)
                .map(UserQuery.UserMapper::map)
                .map(UserQuery.UsersMapper::map)
                .orElse(List.of());
    }

    /**
     * When showPassed is true the third query variable is left absent so it is not sent; when
     * false it is sent as present(0). The result is the Optional left after the three mappers, so
     * it is empty if any mapper returns null. Unlike the list methods, there is no orElse here.
     */
    @NotNull
    public final Optional<ExtendedPipeline> getExtendedPipeline(@NotNull String projectPath,
                                                                @NotNull String iid,
                                                                boolean showPassed) throws GitLabApiException {
        return Optional.of(execute(new ExtendedPipelineQuery(projectPath,
                iid, showPassed ? com.apollographql.apollo3.api.Optional.absent()
                        : com.apollographql.apollo3.api.Optional.present(0))))
                .map(ExtendedPipelineQuery.ExtendedPipelineResponseMapper::map)
                .map(ExtendedPipelineQuery.ExtendedPipelineDataMapper::map)
                .map(ExtendedPipelineQuery.ExtendedPipelineMapper::map);
    }

    /**
     * A null ref or source becomes an absent variable through presentIfNotNull, so it is left out
     * of the request instead of being sent as null. showPassed chooses between absent and
     * present(0) as in getExtendedPipeline, and a null from any mapper gives an empty list.
     */
    @NotNull
    public final List<ExtendedPipelinesQuery.@Nullable ExtendedPipelinesItem> getExtendedPipelines(@NotNull String projectPath,
                                                                                                   @Nullable String ref,
                                                                                                   @Nullable String source,
                                                                                                   boolean showPassed) throws GitLabApiException {
        return Optional.of(execute(new ExtendedPipelinesQuery(projectPath,
                com.apollographql.apollo3.api.Optional.presentIfNotNull(ref),
                com.apollographql.apollo3.api.Optional.presentIfNotNull(source),
                showPassed ? com.apollographql.apollo3.api.Optional.absent()
                        : com.apollographql.apollo3.api.Optional.present(0))))
                .map(ExtendedPipelinesQuery.ExtendedPipelinesResponseMapper::map)
                .map(ExtendedPipelinesQuery.ExtendedPipelinesMapper::map)
                .map(ExtendedPipelinesQuery.ExtendedPipelinesDataMapper::map)
                .orElse(List.of());
    }

    /**
     * Shared by every query method; it never returns null, because missing data throws, so callers
     * can wrap its result with Optional.of. It blocks the calling thread until the response
     * arrives or a timeout fails the call.
     */
    @NotNull
    private <T extends Query.Data> T execute(@NotNull Query<T> query) throws GitLabApiException {
        ApolloCall<T> apolloCall = apolloClient.query(query);
        ApolloResponse<T> response;
        try {
            // Rx3Apollo.single turns the call into a Single, and blockingGet waits on it here;
            // this is why the public methods are synchronous and must not run on a thread that
            // cannot block.
            response = Rx3Apollo.single(apolloCall).blockingGet();
        } catch (ApolloHttpException e) {
            // HTTP failures keep their status code in the GitLabApiException, so callers can tell,
            // for example, a 401 from a 404.
            throw new GitLabApiException(createExceptionMessage(e), e.getStatusCode());
        } catch (Exception e) {
            // Any other failure, such as a network or timeout error, becomes a GitLabApiException
            // with no status code, using the message built from the exception's name and text.
            throw new GitLabApiException(createExceptionMessage(e));
        }
        // Any GraphQL error fails the whole call, even if the response also carries partial data;
        // a null or empty error list passes through.
        if (response.errors != null && !response.errors.isEmpty()) {
            List<com.apollographql.apollo3.api.Error> errors = response.errors;
            // addUpdateMessage is true when at least one error message contains searchText,
            // ignoring case; StringUtils.containsIgnoreCase returns false for a null message, so
            // errors without a message do not match.
            boolean addUpdateMessage = errors.stream()
                    .map(com.apollographql.apollo3.api.Error::getMessage)
                    .anyMatch(m -> StringUtils.containsIgnoreCase(m, searchText));
            throw new GitLabApiException(createExceptionMessage(response.errors, addUpdateMessage));
        }
        // A response with no errors and no data is still a failure; the message comes from
        // TextBundle using a key built from a 25-byte table.
        if (response.data == null) {
            throw new GitLabApiException(TextBundle.getText(new Object() {
                int t;

                public String toString() {
                    byte[] buf = new byte[25];
                    t = 1484603535;
                    buf[0] = (byte) (t >>> 22);
                    t = -694746558;
                    buf[1] = (byte) (t >>> 12);
                    t = -1515897618;
                    buf[2] = (byte) (t >>> 18);
                    t = 130786441;
                    buf[3] = (byte) (t >>> 14);
                    t = 334521831;
                    buf[4] = (byte) (t >>> 8);
                    t = -2139729461;
                    buf[5] = (byte) (t >>> 2);
                    t = 1107764374;
                    buf[6] = (byte) (t >>> 12);
                    t = -891417284;
                    buf[7] = (byte) (t >>> 17);
                    t = -1412576392;
                    buf[8] = (byte) (t >>> 10);
                    t = 1326914901;
                    buf[9] = (byte) (t >>> 15);
                    t = -1453148321;
                    buf[10] = (byte) (t >>> 7);
                    t = 1161290033;
                    buf[11] = (byte) (t >>> 15);
                    t = 1397802441;
                    buf[12] = (byte) (t >>> 5);
                    t = 912576669;
                    buf[13] = (byte) (t >>> 16);
                    t = 1628772468;
                    buf[14] = (byte) (t >>> 6);
                    t = -1066163631;
                    buf[15] = (byte) (t >>> 11);
                    t = -2096549832;
                    buf[16] = (byte) (t >>> 19);
                    t = -262350267;
                    buf[17] = (byte) (t >>> 17);
                    t = 284014466;
                    buf[18] = (byte) (t >>> 10);
                    t = 724732550;
                    buf[19] = (byte) (t >>> 15);
                    t = -1928431505;
                    buf[20] = (byte) (t >>> 13);
                    t = -1443128432;
                    buf[21] = (byte) (t >>> 11);
                    t = -859694981;
                    buf[22] = (byte) (t >>> 6);
                    t = 1550719486;
                    buf[23] = (byte) (t >>> 6);
                    t = -316064;
                    buf[24] = (byte) (t >>> 11);
                    return new String(buf);
                }
            }.toString()));
        }
        // Non-null here, because the check above throws on null.
        return response.data;
    }

    /**
     * Builds the text for a thrown exception from its simple class name and, when present, its
     * message; both branches look up a bundle text by a key built from a byte table and format it
     * with these values.
     */
    @NotNull
    private String createExceptionMessage(@NotNull Exception e) {
        String exceptionMessage = e.getMessage();
        String exceptionName = e.getClass().getSimpleName();
        // isBlank treats null, empty and whitespace-only messages alike. For example, an exception
        // with a null message formats the 17-byte key with only its simple name, while a
        // SocketTimeoutException with message "timeout" formats the 26-byte key with
        // "SocketTimeoutException" and "timeout".
        return StringUtils.isBlank(exceptionMessage) ?
                TextBundle.getFormattedText(new Object() {
                    int t;

                    public String toString() {
                        byte[] buf = new byte[17];
                        t = 1484603535;
                        buf[0] = (byte) (t >>> 22);
                        t = -694746558;
                        buf[1] = (byte) (t >>> 12);
                        t = -1515897618;
                        buf[2] = (byte) (t >>> 18);
                        t = 130786441;
                        buf[3] = (byte) (t >>> 14);
                        t = 334521831;
                        buf[4] = (byte) (t >>> 8);
                        t = -2139729461;
                        buf[5] = (byte) (t >>> 2);
                        t = 1107764374;
                        buf[6] = (byte) (t >>> 12);
                        t = -891417284;
                        buf[7] = (byte) (t >>> 17);
                        t = -1412576392;
                        buf[8] = (byte) (t >>> 10);
                        t = 1326914901;
                        buf[9] = (byte) (t >>> 15);
                        t = -1453148449;
                        buf[10] = (byte) (t >>> 7);
                        t = 1160962353;
                        buf[11] = (byte) (t >>> 15);
                        t = 1397804649;
                        buf[12] = (byte) (t >>> 5);
                        t = 913559709;
                        buf[13] = (byte) (t >>> 16);
                        t = 1628772468;
                        buf[14] = (byte) (t >>> 6);
                        t = -1066190255;
                        buf[15] = (byte) (t >>> 11);
                        t = -2094452680;
                        buf[16] = (byte) (t >>> 19);
                        return new String(buf);
                    }
                }.toString(), exceptionName) :
                TextBundle.getFormattedText(new Object() {
                    int t;

                    public String toString() {
                        byte[] buf = new byte[26];
                        t = 1484603535;
                        buf[0] = (byte) (t >>> 22);
                        t = -694746558;
                        buf[1] = (byte) (t >>> 12);
                        t = -1515897618;
                        buf[2] = (byte) (t >>> 18);
                        t = 130786441;
                        buf[3] = (byte) (t >>> 14);
                        t = 334525415;
                        buf[4] = (byte) (t >>> 8);
                        t = -2139729469;
                        buf[5] = (byte) (t >>> 2);
                        t = 1107711126;
                        buf[6] = (byte) (t >>> 12);
                        t = -892990148;
                        buf[7] = (byte) (t >>> 17);
                        t = -1412585608;
                        buf[8] = (byte) (t >>> 10);
                        t = 1328749909;
                        buf[9] = (byte) (t >>> 15);
                        t = -1453148961;
                        buf[10] = (byte) (t >>> 7);
                        t = 1160896817;
                        buf[11] = (byte) (t >>> 15);
                        t = 1397802441;
                        buf[12] = (byte) (t >>> 5);
                        t = 912642205;
                        buf[13] = (byte) (t >>> 16);
                        t = 1628773556;
                        buf[14] = (byte) (t >>> 6);
                        t = -1066167727;
                        buf[15] = (byte) (t >>> 11);
                        t = -2089209800;
                        buf[16] = (byte) (t >>> 19);
                        t = -253437371;
                        buf[17] = (byte) (t >>> 17);
                        t = 283949954;
                        buf[18] = (byte) (t >>> 10);
                        t = 724994694;
                        buf[19] = (byte) (t >>> 15);
                        t = -1928546193;
                        buf[20] = (byte) (t >>> 13);
                        t = -1443128432;
                        buf[21] = (byte) (t >>> 11);
                        t = -859693829;
                        buf[22] = (byte) (t >>> 6);
                        t = 1550719102;
                        buf[23] = (byte) (t >>> 6);
                        t = -311968;
                        buf[24] = (byte) (t >>> 11);
                        t = -1075108662;
                        buf[25] = (byte) (t >>> 1);
                        return new String(buf);
                    }
                }.toString(), exceptionName, exceptionMessage);
    }

    /**
     * Builds one text from all GraphQL error messages, in the order the server sent them,
     * optionally led by an extra bundled message.
     */
    @NotNull
    private String createExceptionMessage(@NotNull List<com.apollographql.apollo3.api.Error> errors, boolean update) {
        // MessageCollectors.toLinkedList gathers the messages into a LinkedList, which the next
        // step needs for addFirst.
        LinkedList<String> list = errors.stream()
                .map(com.apollographql.apollo3.api.Error::getMessage)
                .collect(MessageCollectors.toLinkedList());
        // With update true and errors carrying messages "a" and "b", the list becomes the bundled
        // text, then "a", then "b".
        if (update) {
            // The bundled text is looked up by a key built from a 30-byte table and goes first so
            // it leads the joined message.
            list.addFirst(TextBundle.getText(new Object() {
                int t;

                public String toString() {
                    byte[] buf = new byte[30];
                    t = 1484603535;
                    buf[0] = (byte) (t >>> 22);
                    t = -694746558;
                    buf[1] = (byte) (t >>> 12);
                    t = -1515897618;
                    buf[2] = (byte) (t >>> 18);
                    t = 130786441;
                    buf[3] = (byte) (t >>> 14);
                    t = 334521831;
                    buf[4] = (byte) (t >>> 8);
                    t = -2139729461;
                    buf[5] = (byte) (t >>> 2);
                    t = 1107764374;
                    buf[6] = (byte) (t >>> 12);
                    t = -891417284;
                    buf[7] = (byte) (t >>> 17);
                    t = -1412576392;
                    buf[8] = (byte) (t >>> 10);
                    t = 1326914901;
                    buf[9] = (byte) (t >>> 15);
                    t = -1453148449;
                    buf[10] = (byte) (t >>> 7);
                    t = 1160831281;
                    buf[11] = (byte) (t >>> 15);
                    t = 1397804841;
                    buf[12] = (byte) (t >>> 5);
                    t = 912445597;
                    buf[13] = (byte) (t >>> 16);
                    t = 1628772724;
                    buf[14] = (byte) (t >>> 6);
                    t = -1066306991;
                    buf[15] = (byte) (t >>> 11);
                    t = -2086064072;
                    buf[16] = (byte) (t >>> 19);
                    t = -253961659;
                    buf[17] = (byte) (t >>> 17);
                    t = 284002178;
                    buf[18] = (byte) (t >>> 10);
                    t = 725256838;
                    buf[19] = (byte) (t >>> 15);
                    t = -1928423313;
                    buf[20] = (byte) (t >>> 13);
                    t = -1443150960;
                    buf[21] = (byte) (t >>> 11);
                    t = -859698245;
                    buf[22] = (byte) (t >>> 6);
                    t = 1550719870;
                    buf[23] = (byte) (t >>> 6);
                    t = -316064;
                    buf[24] = (byte) (t >>> 11);
                    t = -1075108634;
                    buf[25] = (byte) (t >>> 1);
                    t = 1194800972;
                    buf[26] = (byte) (t >>> 20);
                    t = 495372175;
                    buf[27] = (byte) (t >>> 18);
                    t = 1124917476;
                    buf[28] = (byte) (t >>> 13);
                    t = 1882377390;
                    buf[29] = (byte) (t >>> 5);
                    return new String(buf);
                }
            }.toString()));
        }
        // Joins with the two-byte separator, so n messages produce n minus 1 separators; a single
        // message is returned unchanged.
        return String.join(separator, list);
    }

    /**
     * Failures during release are logged as a warning with the exception and not rethrown, so
     * close does not throw for them. Because one try covers the whole release, a failure in an
     * early step skips the later ones.
     */
    public void close() {
        try {
            // All teardown goes through releaseResources, so any new resource added to the
            // constructor must be released there to be covered by close.
            releaseResources();
        } catch (Exception e) {
            // The warning text is built from a 30-byte table, and the caught exception is passed
            // along so its stack trace is logged.
            logger.warn(new Object() {
                int t;

                public String toString() {
                    byte[] buf = new byte[30];
                    t = 1371357327;
                    buf[0] = (byte) (t >>> 22);
                    t = -694807998;
                    buf[1] = (byte) (t >>> 12);
                    t = -1515897618;
                    buf[2] = (byte) (t >>> 18);
                    t = 131802249;
                    buf[3] = (byte) (t >>> 14);
                    t = 334521831;
                    buf[4] = (byte) (t >>> 8);
                    t = -2139729517;
                    buf[5] = (byte) (t >>> 2);
                    t = 1107428502;
                    buf[6] = (byte) (t >>> 12);
                    t = -890761924;
                    buf[7] = (byte) (t >>> 17);
                    t = -1412579464;
                    buf[8] = (byte) (t >>> 10);
                    t = 1326456149;
                    buf[9] = (byte) (t >>> 15);
                    t = -1453149729;
                    buf[10] = (byte) (t >>> 7);
                    t = 1161191729;
                    buf[11] = (byte) (t >>> 15);
                    t = 1397804521;
                    buf[12] = (byte) (t >>> 5);
                    t = 913559709;
                    buf[13] = (byte) (t >>> 16);
                    t = 1628772724;
                    buf[14] = (byte) (t >>> 6);
                    t = -1066335663;
                    buf[15] = (byte) (t >>> 11);
                    t = -2093404104;
                    buf[16] = (byte) (t >>> 19);
                    t = -253437371;
                    buf[17] = (byte) (t >>> 17);
                    t = 284002178;
                    buf[18] = (byte) (t >>> 10);
                    t = 725092998;
                    buf[19] = (byte) (t >>> 15);
                    t = -1928521617;
                    buf[20] = (byte) (t >>> 13);
                    t = -1443132528;
                    buf[21] = (byte) (t >>> 11);
                    t = -859694277;
                    buf[22] = (byte) (t >>> 6);
                    t = 1550714942;
                    buf[23] = (byte) (t >>> 6);
                    t = -320160;
                    buf[24] = (byte) (t >>> 11);
                    t = -1075108648;
                    buf[25] = (byte) (t >>> 1);
                    t = 1184315212;
                    buf[26] = (byte) (t >>> 20);
                    t = 496420751;
                    buf[27] = (byte) (t >>> 18);
                    t = 1124974820;
                    buf[28] = (byte) (t >>> 13);
                    t = 1882377870;
                    buf[29] = (byte) (t >>> 5);
                    return new String(buf);
                }
            }.toString(), e);
        }
    }

    /**
     * Steps run in order, and any exception stops the rest, which close then catches.
     */
    private void releaseResources() {
        // Shutting down the dispatcher's executor stops it from taking new asynchronous work;
        // calls already running are not interrupted by shutdown.
        httpClient.dispatcher().executorService().shutdown();
        // Evicting closes the idle pooled connections so their sockets do not stay open after the
        // client is dropped.
        httpClient.connectionPool().evictAll();
        // Closing the Apollo client last releases what it holds after the OkHttp resources have
        // been shut down.
        apolloClient.close();
    }
}
