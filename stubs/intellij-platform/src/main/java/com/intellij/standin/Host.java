// Stand-in host for the IntelliJ Platform (no platform class): loads config, opens projects, makes services, shows the frame.
package com.intellij.standin;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.intellij.credentialStore.CredentialAttributes;
import com.intellij.ide.passwordSafe.PasswordSafe;
import com.intellij.notification.Notification;
import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.CommonDataKeys;
import com.intellij.openapi.actionSystem.DataProvider;
import com.intellij.openapi.components.PersistentStateComponent;
import com.intellij.openapi.components.State;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.wm.ToolWindow;
import com.intellij.openapi.wm.ToolWindowFactory;
import com.intellij.openapi.wm.ToolWindowManager;
import com.intellij.ui.components.AnActionLink;
import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Consumer;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;
import javax.xml.parsers.DocumentBuilderFactory;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public final class Host {
    private static final Logger LOG = Logger.getInstance(Host.class);
    private static final ObjectMapper MAPPER = new ObjectMapper().configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
    private static final Map<String, JsonNode> STATES = new ConcurrentHashMap<>();
    private static volatile JTabbedPane windows;
    private static volatile JPanel statusLine;

    private Host() {}

    /** A panel that answers CommonDataKeys.PROJECT with its project. */
    public static class ProjectPanel extends JPanel implements DataProvider {
        private final Project project;

        public ProjectPanel(Project project) {
            super(new BorderLayout());
            this.project = project;
        }

        @Override
        public Object getData(String dataId) { return CommonDataKeys.PROJECT.getName().equals(dataId) ? project : null; }
    }

    /** Reads passwords.json ({serviceName: password}) into PasswordSafe, then keeps state.json ({stateName: state}) for services made later. */
    public static void loadConfig(Path configDir) throws IOException {
        Path passwords = configDir.resolve("passwords.json"), states = configDir.resolve("state.json");
        if (Files.exists(passwords)) MAPPER.readTree(passwords.toFile()).fields().forEachRemaining(e ->
                PasswordSafe.getInstance().setPassword(new CredentialAttributes(e.getKey()), e.getValue().asText()));
        if (Files.exists(states)) MAPPER.readTree(states.toFile()).fields().forEachRemaining(e -> STATES.put(e.getKey(), e.getValue()));
    }

    /**
     * Makes a service (with a (Project) constructor when given a project and there is one, else the no-arg one), hands it
     * to register, then loads the state kept under its @State name, converted to the class of its getState() result.
     */
    @SuppressWarnings("unchecked")
    public static void newService(Class<?> cls, Project project, Consumer<Object> register) {
        Object service;
        try {
            Constructor<?> ctor;
            try {
                ctor = project == null ? cls.getDeclaredConstructor() : cls.getDeclaredConstructor(Project.class);
            } catch (NoSuchMethodException e) {
                ctor = cls.getDeclaredConstructor();
            }
            ctor.setAccessible(true);
            service = ctor.getParameterCount() == 1 ? ctor.newInstance(project) : ctor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create service " + cls.getName(), e);
        }
        register.accept(service);
        State state = cls.getAnnotation(State.class);
        JsonNode stored = state == null ? null : STATES.get(state.name());
        if (stored != null && service instanceof PersistentStateComponent) {
            PersistentStateComponent<Object> component = (PersistentStateComponent<Object>) service;
            Object current = component.getState();
            // The state's class comes from the getState() result here, so a null result skips
            // loading; the platform takes it from the component's type argument.
            if (current != null) component.loadState(MAPPER.convertValue(stored, current.getClass()));
        }
    }

    /** A new project with the tool windows and notification groups that the first META-INF/plugin.xml declares. */
    public static Project openProject(String name) {
        Project project = new Project(name);
        ClassLoader loader = Thread.currentThread().getContextClassLoader() != null
                ? Thread.currentThread().getContextClassLoader() : Host.class.getClassLoader();
        // Only the first descriptor found on the class path is read here, while the platform reads
        // the descriptor of every plugin.
        URL xml = loader.getResource("META-INF/plugin.xml");
        if (xml == null) return project;
        NodeList extensions;
        try (InputStream in = xml.openStream()) {
            extensions = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getElementsByTagName("extensions");
        } catch (Exception e) {
            throw new IllegalStateException("Cannot read " + xml, e);
        }
        for (int i = 0; i < extensions.getLength(); i++) {
            Element ext = (Element) extensions.item(i);
            if (!"com.intellij".equals(ext.getAttribute("defaultExtensionNs"))) continue;
            for (Node n = ext.getFirstChild(); n != null; n = n.getNextSibling()) {
                if (!(n instanceof Element)) continue;
                Element e = (Element) n;
                String id = e.getAttribute("id");
                if (!e.getTagName().equals("toolWindow")) continue;
                ToolWindow window = ToolWindowManager.getInstance(project).registerToolWindow(id,
                        Boolean.parseBoolean(e.getAttribute("canCloseContents")));
                // Each declared tool window is filled as soon as the project opens here; the
                // platform calls createToolWindowContent only when the window is first shown.
                try {
                    Constructor<?> ctor = loader.loadClass(e.getAttribute("factoryClass")).getDeclaredConstructor();
                    ctor.setAccessible(true);
                    ((ToolWindowFactory) ctor.newInstance()).createToolWindowContent(project, window);
                } catch (Exception ex) {
                    LOG.error("Cannot fill tool window " + id, ex);
                }
            }
        }
        return project;
    }

    /** Prints the notification and shows it, with its actions as links, on the frame's bottom line. */
    public static void notified(Notification n) {
        String text = "[" + n.getType() + "] " + n.getTitle() + ": " + n.getContent();
        System.out.println("Notification " + text);
        JPanel line = statusLine;
        if (line == null) return;
        SwingUtilities.invokeLater(() -> {
            line.removeAll();
            line.add(new JLabel(text));
            for (AnAction action : n.getActions()) line.add(new AnActionLink(action, "notification"));
            line.revalidate();
            line.repaint();
        });
    }

    /** Brings the tool window's tab forward in the frame. */
    public static void toolWindowShown(ToolWindow window) {
        JTabbedPane tabs = windows;
        if (tabs != null) SwingUtilities.invokeLater(() -> {
            int i = tabs.indexOfComponent(window.getComponent());
            if (i >= 0) tabs.setSelectedIndex(i);
        });
    }

    /** Arg 0: the config dir (default stubs/intellij-platform/config); opens project "demo" in a frame. */
    public static void main(String[] args) throws Exception {
        loadConfig(Path.of(args.length > 0 ? args[0] : "stubs/intellij-platform/config"));
        SwingUtilities.invokeAndWait(() -> {
            Project project = openProject("demo");
            ToolWindowManager manager = ToolWindowManager.getInstance(project);
            JTabbedPane tabs = new JTabbedPane();
            for (String id : manager.getToolWindowIds()) tabs.addTab(id, manager.getToolWindow(id).getComponent());
            JPanel line = new JPanel(new FlowLayout(FlowLayout.LEFT, 8, 2));
            line.add(new JLabel(" "));
            ProjectPanel root = new ProjectPanel(project);
            root.add(tabs, BorderLayout.CENTER);
            root.add(line, BorderLayout.SOUTH);
            windows = tabs;
            statusLine = line;
            JFrame frame = new JFrame("IntelliJ Platform stand-in: " + project.getName());
            frame.setContentPane(root);
            frame.setSize(1100, 700);
            frame.setLocationRelativeTo(null);
            frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
            frame.setVisible(true);
        });
    }
}
